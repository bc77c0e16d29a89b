/*
 * Serves system configuration, permissions, code types and the code dictionary through named
 * queries on the shared DAO. It also draws new dictionary ids from a table-based id generator.
 * saveCodeDict keeps a tree path for each dictionary entry. A root stores its own id, and a child
 * stores the parent's path plus "|" and its own id, inheriting the parent's code type. Deleting an
 * entry that has children is refused with a failure message. saveCodeType uses the plain status
 * switch. Both save methods report success through an ActionMsgBean.
 */
package com.dranolio.framework.service.system;

import com.dranolio.framework.api.bean.ActionMsgBean;
import com.dranolio.framework.api.bean.PageConfig;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.dao.jdbc.id.TableIdGenerator;
import com.dranolio.framework.entity.CodeDict;
import com.dranolio.framework.entity.CodeType;
import com.dranolio.framework.entity.viewbean.CodeDictViewBean;
import com.dranolio.framework.entity.viewbean.CodeTypeViewBean;
import com.dranolio.framework.entity.viewbean.PermissionViewBean;
import com.dranolio.framework.entity.viewbean.SysconfigViewBean;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("sys_service")
@Transactional
public class SysconfigService {

	// ============下列常量为执行数据库的SQL语句==========================
	/** 查询系统配置表 */
	public static final String RS_QUERY_SYSCONFIG = "system.sysconfig.query_sysconfig";

	/** 按照CODE_STYPE的值来获取实体对象 */
	public static final String RS_QUERY_CODETYPE_CODE = "system.sysconfig.query_codetype_code";
	/** 在内存中缓存的字典表查询结果 */
	public static final String RS_QUERY_CACHE_CODEDICT = "system.sysconfig.query_cache_codedict";
	/** 按分组查询系统配置表 */
	public static final String RS_QUERY_SYSCONFIG_GROUP = "system.sysconfig.query_sysconfig_bygroup";
	/** 查询系统所有权限 */
	public static final String RS_QUERY_ALL_PERMISSION = "system.sysconfig.query_all_permission";
	/** 查询所有字典类型 */
	public static final String RS_QUERY_ALL_CODETYPE = "system.sysconfig.query_all_codetype";

	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;

	/**
	 * Supplies ids for new dictionary entries, keyed by the table name passed to generate.
	 */
	@Autowired
	@Qualifier("commonGererator")
	private TableIdGenerator idGenerator;

	public WrhRowSet<CodeTypeViewBean> getAllCodeType() throws WrhException {
		WrhRowSet<CodeTypeViewBean> w = dao
				.QueryRowSet(RS_QUERY_ALL_CODETYPE);
		return w;
	}
	
	/**
	 * 查询系统权限列表
	 * @return
	 * @throws WrhException
	 */
	public WrhRowSet<PermissionViewBean> getAllPermission(
			PageConfig pageConfig) throws WrhException {
		// The PageConfig is handed to the DAO so the permission list is paged.
		return dao
				.QueryRowSet(RS_QUERY_ALL_PERMISSION, pageConfig);
	}
	/**
	 * 查询所有配置项内容
	 * @return
	 * @throws WrhException
	 */
	public WrhRowSet<SysconfigViewBean> getAllSysconfig() throws WrhException {
		return dao
				.QueryRowSet(RS_QUERY_SYSCONFIG);
	}
	/**
	 * 获取内存中缓存的代码字典表
	 * @return
	 * @throws WrhException
	 */
	public List<CodeDictViewBean> getCacheCodeDict() throws WrhException {
		// Returns a plain List rather than a row set.
		return dao.Query(RS_QUERY_CACHE_CODEDICT);
	}
	
	/**
	 * 查找字典项内容
	 * @param dictId
	 * @return
	 */
	public CodeDictViewBean getCodeDict(Integer dictId) {
		return new CodeDictViewBean(dao.get(CodeDict.class, dictId));
	}
	
	/**
	 * 获取字典项类
	 * @param typeId
	 * @return
	 */
	public CodeTypeViewBean getCodeType(Integer typeId) {
		return new CodeTypeViewBean(dao.get(CodeType.class, typeId));
	}
	
	/**
	 * 根据codeType获取所有字典表内容
	 * @param codeType
	 * @return
	 * @throws WrhException
	 */
	public WrhRowSet<CodeDictViewBean> getCodeTypeList(String codeType)
			throws WrhException {
		WrhRowSet<CodeDictViewBean> w = dao
				.QueryRowSet(RS_QUERY_CODETYPE_CODE, new Object[] { codeType });
		return w;
	}

	/**
	 * 保存数据字典项
	 * @param bean
	 * @return
	 */
	public ActionMsgBean saveCodeDict(CodeDictViewBean bean) {
		// On delete, a missing entry is skipped silently and the method still reports success.
		if (bean.get_status() == -1) {
			CodeDict codedict = dao.get(CodeDict.class, bean.getDictId());
			if (codedict != null) {
				// Counts child entries of this dictionary id; any count above 0 stops the delete.
				int childCount = ((Number)dao.QuerySingle(
						"system.sysconfig.query_codedict_childcount",
						new Object[]{codedict.getDictId()})).intValue();
				if (childCount > 0) {
					// The refusal returns before anything is deleted.
					return new ActionMsgBean(false, "此代码存在下级，请先删除下级代码！");
				}
				dao.delete(codedict);
			}
		} else {
			CodeDict codedict = (CodeDict) bean.createEntity();
			if(bean.get_status() == 1){
				
				// The id is assigned before the tree path is built, because the path embeds the
				// entry's own id.
				codedict.setDictId((Integer)this.idGenerator.generate("WRH_SYS_CODEDICT"));
			}
			// A null or 0 parent id marks a root, so id 12 gets tree path "12".
			if(codedict.getParentId()==null||codedict.getParentId().intValue()==0){
				//新加根点数据字点
				codedict.setTreeUrl(codedict.getDictId().toString());
			}else{
				//根据父点信息，更新TreeURL,将分类码号同步一下
				CodeDict parent = dao.get(CodeDict.class, codedict.getParentId());
				// The child takes the parent's code type, so a parent with path "12" and a child
				// with id 37 gives "12|37".
				codedict.setCodeType(parent.getCodeType());
				codedict.setTreeUrl(parent.getTreeUrl()+ "|"+codedict.getDictId());
			}
			// Only status 1 inserts; every other non-delete status updates.
			if (bean.get_status() == 1) {
				dao.insert(codedict);
			} else {
				dao.update(codedict);
			}
		}
		return new ActionMsgBean(true, "保存成功");
	}
	public ActionMsgBean saveCodeType(CodeTypeViewBean view) {
		// No children check and no copy-back are done for code types; the success message is
		// returned on every path.
		IEntity en = view.createEntity();
		// -1：删除，0：修改，1：新增
		switch (view.get_status()) {
		case -1:
			dao.delete(en);
			break;
		case 0:
			dao.update(en);
			break;
		case 1:
			dao.insert(en);
			break;
		}

		return new ActionMsgBean(true, "保存成功");
	}
}
