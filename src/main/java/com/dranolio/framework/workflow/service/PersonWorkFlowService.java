/*
 * Serves the current user's side of workflows: flows they may start, their to-do and done task
 * lists, starting a flow, claiming, viewing and completing a task. Each method reads the
 * LoginUserInfo passed in, runs a named query through WrhDAO or loads a WfTask, and hands engine
 * work to WorkFlowHandlerService. Claiming is a two-step exchange: a call without forceClaim only
 * returns a prompt, and the claim is written only when forceClaim is true.
 */
package com.dranolio.framework.workflow.service;

import com.dranolio.framework.api.bean.ActionMsgBean;
import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.api.bean.PageConfig;
import com.dranolio.framework.dao.DbUtils;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.dao.object.ConditionBean;
import com.dranolio.framework.dao.object.QueryInfo;
import com.dranolio.framework.entity.User;
import com.dranolio.framework.entity.WfProcinst;
import com.dranolio.framework.entity.WfTask;
import com.dranolio.framework.entity.viewbean.WfTaskViewBean;
import com.dranolio.framework.service.admin.UserService;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;
import com.dranolio.framework.utils.logger.WrhLogger;
import com.dranolio.framework.workflow.WorkFlowForm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service("workflow_persion_service")
@Transactional
public class PersonWorkFlowService {

	private static final WrhLogger log = WrhLogger.getLogger();

	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;

	/**
	 * Optional injection lets the context start without this bean; every method that delegates to
	 * it assumes it is present.
	 */
	@Autowired(required = false)
	WorkFlowHandlerService service;

	@Autowired
	private UserService userService;

	public static final String RS_QUERY_PROC_FORSTART = "system.workfow.query_proc_forstart";

	public static final String RS_QUERY_TASK_TODO = "system.workflow.query_task_todo";
	
	public static final String RS_QUERY_TASK_HIS = "system.workflow.query_task_hisdo";

	public static final String RS_QUERY_TASK_INFO = "system.workflow.get_task_info";

	/**
	 * Passes userId, userName and comNo as named parameters to a query named by a literal, not by
	 * RS_QUERY_PROC_FORSTART.
	 */
	public WrhRowSet procforStart(LoginUserInfo userinfo) {
		Map<String, Object> params = new HashMap<>();
		params.put("userId", userinfo.getUserId());
		params.put("userName", userinfo.getUsername());
		params.put("comNo", userinfo.getComNo());
		return dao.QueryRowSet("system.workflow.query_proc_forstart", params);
	}

	/**
	 * 
	 * 查询待办事项（待阅）
	 * 
	 * @param userinfo
	 * @return
	 */
	public WrhRowSet queryTaskTodo(LoginUserInfo userinfo) {
		Map<String, Object> params = new HashMap<>();
		params.put("userId", userinfo.getUserId());
		params.put("comNo", userinfo.getComNo());
		return dao.QueryRowSet(RS_QUERY_TASK_TODO, params);
	}
	
	/**
	 * Paged done-task query: the caller's conditions are mapped to WfTask columns, and sorting is
	 * applied only when the page names a sort field.
	 */
	public WrhRowSet<WfTaskViewBean> queryTaskDone(LoginUserInfo userinfo, List<ConditionBean> list, PageConfig page) {
		QueryInfo info = new QueryInfo(PersonWorkFlowService.RS_QUERY_TASK_HIS);
		// The caller's list is modified in place, and conditions and parameters are built from it
		// afterwards, so the result is always limited to tasks the current user sent.
		list.add(new ConditionBean("sender", ConditionBean.OperatorType.EQUIP, userinfo.getUsername()));
		info.setConditions(DbUtils.buildCondition(list, WfTask.class));
		info.setParams(DbUtils.buildConditionParams(list));
		String sort = page.getSortField();
		if (!StringUtils.isEmpty(sort)) {
			info.setOrder(DbUtils.getEntityColumn(page.getSortField(), WfTask.class), page.getOrder());
		}
		return dao.QueryRowSet(info, page);
	}
	
	/**
	 * 
	 * 查询已完成流程
	 * 
	 * @param userinfo
	 * @return
	 */
	public WrhRowSet<WfTaskViewBean> queryTaskDone(LoginUserInfo userinfo) {
		// Unpaged variant: filters only by userName, with no company or other conditions.
		Map<String, Object> params = new HashMap<>();
		params.put("userName", userinfo.getUsername());
		return dao.QueryRowSet(RS_QUERY_TASK_HIS, params);
	}

	public WorkFlowForm getFlowStartForm(LoginUserInfo userinfo, String flowId) {
		return service.getFlowStartForm(flowId);
	}

	/**
	 * createProcinst supplies the application number and creator fields; the flow key and title
	 * are added here and the instance is then started through the handler service. flowVars must
	 * be a non-null, mutable map.
	 */
	public ActionMsgBean startFlow(LoginUserInfo userinfo, String flowKey, Map<String, Object> flowVars) {
		WfProcinst flow = service.createProcinst();
		flow.setFlowKey(flowKey);
		// Stores the creator's company in the caller's map so the engine receives it as a
		// variable; it is null when createProcinst found no authentication.
		flowVars.put("_ACT_COM", flow.getCreatorCom());
		// Example: appNo "100", real name "R" and department "D" give the title
		// "申请号：100-,创建人：R(D)".
		flow.setFlowTitle("申请号：" + flow.getAppNo() + "-" + ",创建人：" + userinfo.getRealname() + "(" + userinfo.getDeptName() + ")");
		service.startFlow(flow, flowVars);
		return new ActionMsgBean(true, "流程创建成功，申请号：" + flow.getAppNo());
	}

	/**
	 * 任务领取（签收）
	 *
	 * @param userinfo
	 *            当前用户
	 * @param taskId
	 *            任务id
	 * @param forceClaim
	 *            是否强制签收
	 * @return ActionMsgBean 操作结果
	 */
	public ActionMsgBean claim(LoginUserInfo userinfo, String taskId, boolean forceClaim) {
		// Result order: a missing task fails, the current holder succeeds silently, a forced claim
		// is written, and otherwise a prompt is returned without writing anything.
		WfTask task = dao.get(WfTask.class, taskId);
		if (task == null)
			return new ActionMsgBean(false, "此环节不存在，或已经由其他人办理！");
		// The user already holds the task, so nothing is written and no prompt is needed.
		if (userinfo.getUsername().equals(task.getSender()))
			return new ActionMsgBean(true, null);
		if (forceClaim) {
			service.claim(task, userinfo.getUsername());
			return new ActionMsgBean(true, null);
		}
		// An unclaimed task still needs a second call with forceClaim true to be claimed.
		if (task.getSender() == null) {
			return new ActionMsgBean(true, "是否签收并办理此流程！");
		}
		// The prompt names the current holder when their account exists and falls back to the
		// generic prompt otherwise.
		User u = userService.getUserByUsername(task.getSender());
		if (u == null)
			return new ActionMsgBean(true, "是否签收并办理此流程！");
		else
			return new ActionMsgBean(true, "此流程已由" + u.getRealName() + "(" + u.getUserName() + ")签收办理，是否继续签收！");
	}

	/**
	 * 获取任务信息
	 * 
	 * @param userinfo
	 * @param taskId
	 * @return
	 */
	public WorkFlowForm getTaskInfo(LoginUserInfo userinfo, String taskId) {
		// Unlike claim and completeTask, a missing task here throws WrhException instead of
		// returning a failed ActionMsgBean.
		WfTask ta = dao.get(WfTask.class, taskId);
		if (ta == null)
			throw new WrhException("此环节不存在，或者已经由其他人办理！");
		return service.getTaskInfo(ta);
	}

	public ActionMsgBean completeTask(LoginUserInfo userinfo, String taskId, Map<String, Object> variables) {
		WfTask task = dao.get(WfTask.class, taskId);
		if (task == null)
			return new ActionMsgBean(false, "此环节不存在，或者已经有其他人办理！");
		// The sender is overwritten with the current user whoever claimed the task before, so the
		// completed task records who actually sent it.
		task.setSender(userinfo.getUsername());
		service.completeTask(task, variables);
		return new ActionMsgBean(true, "任务发送成功！");
	}

	public WorkFlowForm getProcessInfo(String processId) {
		return service.getProcessInfo(processId);
	}

	/**
	 * 
	 * 获取表单预览输出
	 * 
	 * @param deploymentId
	 * @param formName
	 * @param params
	 * @return
	 */
	public String getRenderedForm(String deploymentId, String formName, Map<String, Object> params) {
		return service.getRenderedForm(deploymentId, formName, params);
	}

}
