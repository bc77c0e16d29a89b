/*
 * Spring service for departments and companies, using the shared DAO's named queries inside
 * transactions. A company number with % appended selects that company's departments, either as a
 * row set or as tree nodes for a popup menu. saveDept dispatches on the bean's status: -1 deletes
 * the department when the check query counts nothing under it. Any other status requires an
 * existing parent, which supplies the company number before an insert or update. Outcomes are
 * reported back through the bean's success and msg expand properties.
 */
package com.dranolio.framework.service.admin;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.api.bean.TreeNode;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.entity.Dept;
import com.dranolio.framework.entity.viewbean.DeptViewBean;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;
import com.dranolio.framework.utils.logger.WrhLogger;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("dept_service")
@Transactional
public class DeptService {
	
	WrhLogger log = WrhLogger.getLogger();
	
	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;
	
	public static final String RS_QUERY_COM_DEPT_POP = "admin.deptedit.query_com_dept_pop";
	public static final String RS_QUERY_COM_BY_COMNO = "admin.deptedit.query_com_by_comno";
	public static final String RS_QUERY_ALL_DEPT = "admin.deptedit.query_all_dept";
	public static final String RS_QUERY_COM_CHILD_DEPT = "admin.deptedit.query_com_childdept";
	public static final String RS_CHECK_DEPT_ONDELETE = "admin.deptedit.check_dept_ondelete";
	
	public WrhRowSet<DeptViewBean> getComDept(String comNo) throws WrhException {
		// For example, comNo "01" is passed as "01%".
		String strComParam = comNo + '%';
		return dao.QueryRowSet(RS_QUERY_COM_CHILD_DEPT, new Object[]{strComParam});
	}
	
	public List<TreeNode> getComDeptPopMenu(String comNo) throws WrhException {
		String strComParam = comNo + '%';
		List<Dept> list = dao.Query(RS_QUERY_COM_DEPT_POP, new Object[]{strComParam});
		List<TreeNode> listMenu = new ArrayList<TreeNode>();
		for(Dept dept : list){
			TreeNode item = new TreeNode();
			item.setId(dept.getDeptId().toString());
			// Every row needs a non-null parent id, or toString throws here.
			item.setParentId(dept.getParentId().toString());
			item.setText(dept.getDeptName());
			// Type "1" marks a company node; any other type, including null, is shown as a
			// department.
			if("1".equals(dept.getDeptType()))
				item.setIconCls("icon_com");
			else
				item.setIconCls("icon_dept");
			listMenu.add(item);
		}
		return listMenu;
	}
	
	public WrhRowSet<DeptViewBean> getAllDept() throws WrhException {
		return dao.QueryRowSet(RS_QUERY_ALL_DEPT);
	}
	
	public Dept getDept(Integer deptId) throws WrhException {
		return dao.get(Dept.class, deptId);
	}
	
	public Dept getComDeptByComNo(String comNo) throws WrhException {
		return(Dept) dao.QuerySingle(RS_QUERY_COM_BY_COMNO, new Object[]{comNo});
	}
	
	public DeptViewBean saveDept(LoginUserInfo userinfo ,DeptViewBean dept) throws WrhException {
		if(dept.get_status() == -1){
			// The check query returns a count, and any positive count blocks the delete, leaving
			// the status at -1.
			int iCount = ((Number)dao.QuerySingle(RS_CHECK_DEPT_ONDELETE, new Object[]{dept.getDeptId()})).intValue();
			if(iCount>0){
				dept.addExpandProperty("msg", "下面有户，不允许删除");
			}else{
				Dept dbDept = getDept(dept.getDeptId());
				if(dbDept != null){
					log.business(userinfo, "系统配置", new StringBuilder("删除部门：(").append(dbDept.getDeptId()).append(")").append(dbDept.getDeptName()).toString());
					dao.delete(dbDept);
				}
				// The status becomes 0 even when the row was already gone.
				dept.set_status(0);
			}
		}else{
			// A save needs an existing parent, and the department always takes the parent's comNo,
			// overriding any value sent in.
			Integer parentId = dept.getParentId();
			if(parentId == null){
				dept.addExpandProperty("success", new Boolean(false));
				dept.addExpandProperty("msg", "无上级部门");
				return dept;
			}
			Dept parent = dao.get(Dept.class, parentId);
			if(parent == null){
				dept.addExpandProperty("success", new Boolean(false));
				dept.addExpandProperty("msg", "无法找到上级部门！");
				return dept;
			}else{
				dept.setComNo(parent.getComNo());
			}
			if(dept.get_status() == 1){
				// The status is reset before the insert, so the returned bean counts as existing
				// on its next save.
				dept.set_status(0);
				Dept en = (Dept) dept.createEntity();
				dao.insert(en);
				dept.copyFrom(en);
				log.business(userinfo, "系统配置", new StringBuilder("增加部门：(").append(dept.getDeptId()).append(")").append(dept.getDeptName()).toString());
			}else{
				// Status 0, or any value other than -1 and 1, ends in an update.
				dao.update(dept.createEntity());
			}
		}
		// Both deletes and saves reach this line, so a blocked delete also returns success true
		// along with its msg.
		dept.addExpandProperty("success", new Boolean(true));
		return dept;
	}
}
