/*
 * Spring service that maintains report definitions and the roles allowed to use them, working
 * through the shared DAO with named queries inside transactions. Reads return row sets or tree
 * nodes. saveBbDefine dispatches on the view bean's status to delete, update or insert, and on
 * update it also grants any newly listed roles. getReportPath walks a reportlets directory into
 * the map field and lists what the map holds as tree nodes.
 */
package com.dranolio.framework.service.admin;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.api.bean.TreeNode;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.entity.BbDefine;
import com.dranolio.framework.entity.BbPermission;
import com.dranolio.framework.entity.viewbean.BbDefineViewBean;
import com.dranolio.framework.entity.viewbean.BbPermissionViewBean;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.logger.WrhLogger;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 报表维护服务类
 */
@Service("bbmaintain_service")
@Transactional
public class BbMaintainService {
	/* 日志记录 */
	private static final WrhLogger log = WrhLogger.getLogger();
	/*当前parh */
	private Map<Integer,File> map = new Hashtable<Integer,File>();
	/*dao*/
	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;
	
	public static final String RS_QUERY_ALL_BBDEFINE = "admin.bbmaintain.query_all_bbdefine";
	public static final String RS_QUERY_ALL_BBDEFINE_TOTREENODE = "admin.bbmaintain.query_all_bbdefine_totreenode";
	public static final String RS_QUERY_EXIST_BBPERMISSION = "admin.bbmaintain.query_exist_bbpermission";
	public static final String RS_QUERY_BBPERMISSION_BYBBID = "admin.bbmaintain.query_bbpermission_bybbid";
	
	/**
	 * 显示报表列表
	 * 
	 * @return List<TreeNode>
	 */
	public List<TreeNode> getAllBbDefineTreeNode(LoginUserInfo userinfo){
		// Every node gets the caller's comNo and username as extra properties.
		List<TreeNode> tree = dao.Query(RS_QUERY_ALL_BBDEFINE_TOTREENODE);
		for(TreeNode node: tree){
			node.addExpandProperty("comNo", userinfo.getComNo());
			node.addExpandProperty("userName",userinfo.getUsername());
		}
		return tree;
	}
	
	/**
	 * 查询所有的报表
	 * 
	 * @return WrhRowSet<BbDefineViewBean>
	 */
	public WrhRowSet<BbDefineViewBean> getAllBbDefine(){
		WrhRowSet<BbDefineViewBean> rs = dao.QueryRowSet(RS_QUERY_ALL_BBDEFINE);
		getReportPath();
		return rs;
	}
	
	/**
	 * 新加模块功能
	 * 
	 * @return BbDefineViewBean
	 */
	public BbDefineViewBean getNewBbDefine(){
		BbDefineViewBean bean = new BbDefineViewBean();
		// Status 1 marks the bean as new, so saveBbDefine inserts it.
		bean.set_status(1);
		return bean;
	}
	
	/**
	 * 显示单个已有的模块功能
	 * 
	 * @param bbId 模块ID
	 * @return BbDefineViewBean
	 */
	public BbDefineViewBean getBbDefine(Integer bbId){
		BbDefine bean = dao.get(BbDefine.class, bbId);
		BbDefineViewBean view = new BbDefineViewBean(bean);
		// Status 0 marks an existing record, so saveBbDefine updates it.
		view.set_status(0);
		return view;
	}

	/**
	 * 显示角色权限列表
	 * 
	 * @param info 用户信息
	 * @param bbId 模块ID
	 * @return WrhRowSet<BbPermissionViewBean>
	 */
	public WrhRowSet<BbPermissionViewBean> querybbpermission(LoginUserInfo info, Integer bbId) {
		WrhRowSet<BbPermissionViewBean> bbpermissions = dao.QueryRowSet(RS_QUERY_BBPERMISSION_BYBBID,new Object[]{bbId});
		return bbpermissions;
	}
	
	/**
	 * 保存功能<br>
	 * 分为三种操作 <br>
	 * -1 删除功能 <br> 
	 * 0 保存已有功能 <br>
	 * 1 保存新功能 <br>
	 * 
	 * @param bean 
	 * @return int
	 */
	public int saveBbDefine(BbDefineViewBean bean){
		IEntity en = bean.createEntity();
		// Status -1 deletes, 0 updates and 1 inserts. Any other value stores nothing, but the
		// entity is still copied back onto the bean.
		switch(bean.get_status()){
			case -1://删除
				dao.delete(en);
				break;
			case 0://保存被修改的
				String roleIds = null;
				if (bean.getExpandProps() != null) {
					// roleIds is an optional comma list in the expand properties. For example,
					// "3,,7" grants roles 3 and 7, skipping the empty part; a non-numeric part
					// throws NumberFormatException.
					roleIds = (String) bean.getExpandProps().get("roleIds");
				}
				if (roleIds != null) {
					List<Integer> listRoleIds = new ArrayList<Integer>();
					for (String roleIdPart : roleIds.split(",")) {
						if (!roleIdPart.isEmpty()) {
							listRoleIds.add(new Integer(roleIdPart));
						}
					}
					// New permissions are inserted before the definition is updated, both within
					// the same transaction.
					saveBBpermission(bean.getBbId(),
							listRoleIds.toArray(new Integer[listRoleIds.size()]));
				}
				dao.update(en);
				break;
			case 1://保存新的
				dao.insert(en);
				break;
		}
		// Callers read the outcome from the bean; the returned int is always 0.
		bean.copyFrom(en);
		return 0;
	}
	
	/**
	 * 保存报表权限配置 <br>
	 * 
	 * @param roleIds
	 */
	private void saveBBpermission(Integer bbId,Integer[] roleIds) {
		// Only roles not already present are inserted; roles missing from roleIds are never
		// removed.
		List<Integer> existRoleId = dao.Query(RS_QUERY_EXIST_BBPERMISSION, new Object[]{bbId});
		List<BbPermission> permissionList = new ArrayList<BbPermission>();
		for (Integer roleId : roleIds) {
			// The existing ids are compared as BigDecimal, so each Integer id is converted first;
			// an Integer is never equal to a BigDecimal in contains.
			BigDecimal roleIdBigDecimal = new BigDecimal(roleId.intValue());
			if (!existRoleId.contains(roleIdBigDecimal)) {
				BbPermission permission = new BbPermission();
				permission.setRoleId(roleId);
				permission.setBbId(bbId);
				permissionList.add(permission);
			}
		}
		dao.insert(permissionList);
	}
	
	//********************查找报表路径*******************
	public List<TreeNode> getReportPath(){
		List<TreeNode> list = new ArrayList<>();
		String reportPath="/../../reportlets";
		File reportDir = new File(reportPath); 
		new File("");// 参数为空
		
		System.getProperty("user.dir");
		BbMaintainService.class.getResource("BbMaintainService.class");
		Thread.currentThread().getContextClassLoader().getResource("");
		ClassLoader.getSystemResource("");
		// Depth starts at 0, and fileList raises it to 1 for the direct entries of reportDir.
		fileList(reportDir,0);
		// The keys run from 1 up to the deepest level reached with no gaps, because a level is
		// entered only from the one above it, so this loop reaches every stored entry.
		for(int i = 1; i<=map.size(); i++){
			TreeNode node = new TreeNode();
			node.setId(String.valueOf(i));
			node.setText(map.get(i).getAbsolutePath());
			list.add(node);
		}
		return list;
	}
	
	/**
	 * 
	 * 
	 * @param file
	 * @param depth 当前路径深度
	 */
	private void fileList(File file,int depth){		
		depth++;
		File[] files = file.listFiles();
		// listFiles returns null for a path that is not a readable directory, which ends that
		// branch of the walk.
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory())
					fileList(f,depth);
				// Entries share their depth as the key, so each level keeps only the last entry
				// written there, after that entry's own subdirectories were walked.
				map.put(depth, f);
			}
		} else {
			return;
		}	
	}
}
