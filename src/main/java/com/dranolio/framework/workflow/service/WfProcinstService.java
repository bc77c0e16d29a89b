/*
 * Manages process definitions for administrators: a code-dictionary list, the definitions a user
 * manages, a paged list of process instances, the company and manager attribute row kept per
 * process key, its permission rows, and deployment or deletion. Deployment goes through
 * IActivitiFlowService, and the key it returns links the engine's definition to the local
 * WfProcdefAttr row, which getProcdefInfo and saveProcdefInfo later read and change.
 */
package com.dranolio.framework.workflow.service;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.api.bean.PageConfig;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.dao.DbUtils;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.dao.object.ConditionBean;
import com.dranolio.framework.dao.object.QueryInfo;
import com.dranolio.framework.entity.ActReProcdef;
import com.dranolio.framework.entity.User;
import com.dranolio.framework.entity.WfProcdefAttr;
import com.dranolio.framework.entity.WfProcinst;
import com.dranolio.framework.entity.viewbean.ActReProcdefViewBean;
import com.dranolio.framework.entity.viewbean.CodeDictViewBean;
import com.dranolio.framework.entity.viewbean.WfProcdefAttrViewBean;
import com.dranolio.framework.entity.viewbean.WfProcdefPermViewBean;
import com.dranolio.framework.entity.viewbean.WfProcinstViewBean;
import com.dranolio.framework.utils.codedict.CodeDictManager;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.logger.WrhLogger;

import java.io.InputStream;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service("wfprocinst_service")
@Transactional
public class WfProcinstService {

	private static final WrhLogger log = WrhLogger.getLogger("");

	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;

	public static final String RS_QUERY_WFPROCINST = "workflow.wfprocinst.query_wfprocinst";

	public static final String RS_GETPROCINST_CODEDICT = "workflow.wfprocinst.query_procdef_codedict";

	/**
	 * Optional injection; deployProcessDefinition and deleteDeployment assume the bean is present.
	 */
	@Autowired(required = false)
    IActivitiFlowService service;

	public List<CodeDictViewBean> getProcinstAsDict() {
		return dao.Query("system.workflow.query_procdef_codedict");
	}

	/**
	 * 
	 * 查询工作流管理中的所有定义
	 * 
	 * @param userinfo
	 * @return
	 */
	public WrhRowSet queryMgrProcess(LoginUserInfo userinfo) {
		// The username is the only positional parameter of the query.
		return dao.QueryRowSet("system.workflow.query_procdef", new Object[] { userinfo.getUsername() });
	}

	/**
	 * 
	 * 查询正在运行的流程
	 * 
	 * @param list
	 * @param page
	 * @return
	 */
	public WrhRowSet<WfProcinstViewBean> queryWfProcinst(List<ConditionBean> list, PageConfig page) {
		// Conditions are mapped to WfProcinst columns; sorting is applied only when the page names
		// a sort field.
		QueryInfo info = new QueryInfo("system.workflow.query_wfprocinst");
		info.setConditions(DbUtils.buildCondition(list, WfProcinst.class));
		info.setParams(DbUtils.buildConditionParams(list));
		String sort = page.getSortField();
		if (!StringUtils.isEmpty(sort)) {
			info.setOrder(DbUtils.getEntityColumn(page.getSortField(), WfProcinst.class), page.getOrder());
		}
		return dao.QueryRowSet(info, page);
	}

	/**
	 * The attribute row is looked up by the definition's key, not its id, so every version of one
	 * process shares the same company and manager.
	 */
	public ActReProcdefViewBean getProcdefInfo(String processDefinitionId) {
		ActReProcdef bean = dao.get(ActReProcdef.class, processDefinitionId);
		WfProcdefAttr attr = dao.get(WfProcdefAttr.class, bean.getKey());
		ActReProcdefViewBean view = new ActReProcdefViewBean(bean);
		// Each lookup result is used directly, so the definition, its attribute row and the
		// manager's user record must all exist.
		view.addExpandProperty("comNo", attr.getComNo());
		view.addExpandProperty("mgrUser", attr.getMgrUser());
		User u = (User) dao.QuerySingle("admin.useredit.get_user_by_username", new Object[] { attr.getMgrUser() });
		view.addExpandProperty("mgrUserName", u.getRealName());
		// The company name is resolved from the "COM_NO" code dictionary using the stored company
		// number.
		view.addExpandProperty("comName", CodeDictManager.getCodeDictText("COM_NO", attr.getComNo()));
		return view;
	}

	public WrhRowSet<WfProcdefPermViewBean> getProcdefPerms(String procKey) {
		return dao.QueryRowSet("system.workflow.query_procdef_perms", new Object[] { procKey });
	}

	/**
	 * Only the manager and company are changed; the attribute row for the given key must already
	 * exist.
	 */
	public void saveProcdefInfo(WfProcdefAttrViewBean view) {
		WfProcdefAttr attr = dao.get(WfProcdefAttr.class, view.getProcKey());
		attr.setMgrUser(view.getMgrUser());
		attr.setComNo(view.getComNo());
		dao.update(attr);
	}
	

	public WfProcdefPermViewBean saveProcdefPerm(WfProcdefPermViewBean view) {
		IEntity en = view.createEntity();
		// 行状态：-1 删除，0 更新，1 新增
		switch (view.get_status()) {
		case -1:
			dao.delete(en);
			break;
		case 1:
			dao.insert(en);
			break;
		case 0:
			dao.update(en);
			break;
		default:
			break;
		}
		// Copies the entity's state back into the view, so the caller gets what was passed to the
		// DAO.
		view.copyFrom(en);
		return view;
	}
	
	public void deployProcessDefinition(LoginUserInfo userinfo, String fileName, InputStream fileInputStream) {
		String procKey = service.deployProcessDefinition(fileName, fileInputStream);
		WfProcdefAttr attr = dao.get(WfProcdefAttr.class, procKey);
		// The row is created only on a key's first deployment. Example: user U of company C first
		// deploys key K, which stores (K, C, U); a later upload of K by another user keeps C and
		// U.
		if (attr == null) {
			attr = new WfProcdefAttr();
			attr.setProcKey(procKey);
			attr.setComNo(userinfo.getComNo());
			attr.setMgrUser(userinfo.getUsername());
			dao.insert(attr);
		}
	}

	public void deleteDeployment(LoginUserInfo userinfo, String deploymentId) {
		service.deleteDeployment(deploymentId);
	}
}
