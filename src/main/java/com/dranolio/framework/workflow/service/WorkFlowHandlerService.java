/*
 * Runs workflow instances and tasks across two paths: tasks kept only in local tables, and
 * processes driven through IActivitiHandlerService. createProcinst prepares an instance with an
 * application number and the authenticated creator. startNFlow, sendNFlowTask and
 * completeNFlowTask move local tasks along by inserting them and moving finished ones into
 * WfHistask. claim and getTaskInfo consult WfProcinst.isWorkflow() to decide whether the engine
 * handler is also called. All methods share the WrhDAO and run in the class-level transaction.
 */
package com.dranolio.framework.workflow.service;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.api.bean.PageConfig;
import com.dranolio.framework.dao.DbUtils;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.dao.jdbc.id.TableIdGenerator;
import com.dranolio.framework.dao.jdbc.id.UUIDHexGenerator;
import com.dranolio.framework.dao.object.ConditionBean;
import com.dranolio.framework.dao.object.QueryInfo;
import com.dranolio.framework.entity.WfHistask;
import com.dranolio.framework.entity.WfProcinst;
import com.dranolio.framework.entity.WfTask;
import com.dranolio.framework.entity.viewbean.WfProcinstViewBean;
import com.dranolio.framework.entity.viewbean.WfTaskViewBean;
import com.dranolio.framework.security.UserDetailImpl;
import com.dranolio.framework.utils.common.StringUtils;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.logger.WrhLogger;
import com.dranolio.framework.workflow.WorkFlowForm;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("workflow_handler_service")
@Transactional
public class WorkFlowHandlerService {

	private static final WrhLogger log = WrhLogger.getLogger();

	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;

	/**
	 * Table-backed generator for application numbers; its result is cast to String in
	 * createProcinst.
	 */
	@Autowired
	@Qualifier("appNoIdGererator")
	private TableIdGenerator appNoGenerator;

	/**
	 * Optional injection; the engine path and the pure delegating methods assume it is present.
	 */
	@Autowired(required = false)
	private IActivitiHandlerService activitiHandlerService;

	public static final String RS_QUERY_TASK_TODO = "system.workflow.query_task_todo";

	public static final String RS_QUERY_TASK_HIS = "system.workflow.query_task_hisdo";

	private static final String RS_QUERY_TASK_BYAPPNO = "system.workflow.get_task_byappno";

	private static final String RS_QUERY_PROCINST_BYAPPNO = "system.workflow.get_procinst_byappno";

	public static final String RS_QUERY_PROC_APPROVE = "system.workflow.query_proc_approve";

	public static final String RS_QUERY_PROC_HISTASK = "system.workflow.query_proc_histask";

	public static final String RS_QUERY_PROC_CURTASK = "system.workflow.query_proc_curtask";

	public static final String RS_QUERY_WFPROCINST = "system.workflow.query_proc_curtask";

	/**
	 * Paged instance list from the RS_QUERY_PROC_CURTASK query, with conditions and sort field
	 * mapped to WfProcinst columns.
	 */
	public WrhRowSet<WfProcinstViewBean> queryWfProcinst(List<ConditionBean> list, PageConfig page) {
		QueryInfo info = new QueryInfo(WorkFlowHandlerService.RS_QUERY_PROC_CURTASK);
		info.setConditions(DbUtils.buildCondition(list, WfProcinst.class));
		info.setParams(DbUtils.buildConditionParams(list));
		String sort = page.getSortField();
		if (!StringUtils.isEmpty(sort)) {
			info.setOrder(DbUtils.getEntityColumn(page.getSortField(), WfProcinst.class), page.getOrder());
		}
		return dao.QueryRowSet(info, page);
	}

	/**
	 * 
	 * 查询待阅流程
	 * 
	 * @param userinfo
	 * @return
	 */
	public WrhRowSet queryTaskTodo(LoginUserInfo userinfo) {
		Map<String, Object> params = new HashMap<>();
		params.put("userId", userinfo.getUserId());
		params.put("comNo", userinfo.getComNo());
		// Unlike PersonWorkFlowService, the department id is passed as well as user and company.
		params.put("deptId", userinfo.getDeptId());
		return dao.QueryRowSet(RS_QUERY_TASK_TODO, params);
	}

	/**
	 * 
	 * 查询已完成流程
	 * 
	 * @param userinfo
	 * @return
	 */
	public WrhRowSet<WfTaskViewBean> queryTaskDone(LoginUserInfo userinfo) {
		// A trailing "%", the SQL LIKE wildcard, is added, so a query that compares with LIKE
		// matches every company code starting with this one: "01" becomes "01%". A null company
		// becomes "null%".
		String comNo = userinfo.getComNo() + "%";
		Map<String, Object> params = new HashMap<>();
		params.put("userId", userinfo.getUserId());
		params.put("comNo", comNo);
		return dao.QueryRowSet(RS_QUERY_TASK_HIS, params);
	}

	/**
	 * Builds the instance in memory only; it is inserted by startNFlow or by the engine handler's
	 * startFlow.
	 */
	public WfProcinst createProcinst() {
		WfProcinst flow = new WfProcinst();
		flow.setAppNo((String) appNoGenerator.generate());
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		if (auth != null) {
			// The principal is cast to UserDetailImpl, so the authentication must carry that type;
			// with no authentication the creator fields stay unset.
			LoginUserInfo u = ((UserDetailImpl) auth.getPrincipal()).getUserInfo();
			flow.setCreator(u.getUsername());
			flow.setCreatorDept(u.getDeptId());
			flow.setCreatorCom(u.getComNo());
		}
		flow.setCreateTime(new Timestamp(System.currentTimeMillis()));
		return flow;
	}

	/**
	 * 发起流程
	 */
	public WfTask startNFlow(WfProcinst flow, WfTask task) {
		flow.setCreateTime(new Timestamp(System.currentTimeMillis()));
		flow.setProcId(UUIDHexGenerator.generateUUID());
		dao.insert(flow);
		task.setTaskId(UUIDHexGenerator.generateUUID());
		task.setProcId(flow.getProcId());
		task.setStartTime(flow.getCreateTime());
		task.setTaskState("00");
		dao.insert(task);
		return task;
	}

	/**
	 * 发起工作流
	 * 
	 * @param flow
	 * @param variables
	 * @return
	 */
	public WfProcinst startFlow(WfProcinst flow, Map<String, Object> variables) {
		return activitiHandlerService.startFlow(flow, variables);
	}

	/**
	 * 获取发起工作流的参数
	 * 
	 * @param flowId
	 * @return
	 */
	public WorkFlowForm getFlowStartForm(String flowId) {
		return activitiHandlerService.getFlowStartForm(flowId);
	}
	
	/**
	 * The holder is saved locally first; the engine is told only for engine-driven instances. The
	 * instance for the task's procId must exist.
	 */
	public void claim(WfTask task, String userName) {
		task.setSender(userName);
		dao.update(task);
		WfProcinst procinst = dao.get(WfProcinst.class, task.getProcId());
		if (procinst.isWorkflow())
			activitiHandlerService.claim(task, userName);
	}
	
	/**
	 * Builds the form from the instance plus this task's id and name, with approval rows found by
	 * procId. Engine instances are filled in by the handler, while local ones show the task's own
	 * URL.
	 */
	public WorkFlowForm getTaskInfo(WfTask ta) {
		WfProcinst proc = dao.get(WfProcinst.class, ta.getProcId());
		WorkFlowForm wff = new WorkFlowForm();
		wff.copyFrom(proc);
		wff.setTaskId(ta.getTaskId());
		wff.setTaskName(ta.getTaskName());
		wff.setApproves(dao.Query(RS_QUERY_PROC_APPROVE, new Object[] { ta.getProcId() }));
		if (proc.isWorkflow()) {
			activitiHandlerService.fillTaskInfo(wff);
		} else {
			wff.setViewUrl(ta.getUrl());
		}
		return wff;
	}
	
	/**
	 * 
	 * 查询正在运行的任务流程
	 * 
	 * @param processId
	 * @return
	 */
	public WorkFlowForm getProcessInfo(String processId) {
		return activitiHandlerService.getProcessInfo(processId);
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
		return activitiHandlerService.getRenderedForm(deploymentId, formName, params);
	}
	
	/**
	 * 流程发送到下一流程
	 * 
	 * @param task
	 * @param newTask
	 */
	public void sendNFlowTask(WfTask task, WfTask newTask) {
		completeNFlowTask(task);
		newTask.setProcId(task.getProcId());
		newTask.setTaskId(UUIDHexGenerator.generateUUID());
		newTask.setStartTime(new Timestamp(System.currentTimeMillis()));
		newTask.setTaskState(ActivitiHandlerService.STATE_RUNNING);
		dao.insert(newTask);
	}

	/**
	 * 认领流程并完成流程
	 * 
	 * @param task
	 */
	public void completeNFlowTask(WfTask task) {
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		if (auth != null) {
			LoginUserInfo u = ((UserDetailImpl) auth.getPrincipal()).getUserInfo();
			task.setSender(u.getUsername());
		}
		task.setSendTime(new Timestamp(System.currentTimeMillis()));
		task.setTaskState(ActivitiHandlerService.STATE_END);
		WfHistask his = new WfHistask();
		try {
			PropertyUtils.copyProperties(his, task);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The delete and the insert run in one transaction, so a runtime failure on the insert
		// also rolls back the delete.
		dao.delete(task);
		dao.insert(his);
	}

	/**
	 * 完成任务
	 * 
	 * @param task
	 * @param variables
	 */
	public void completeTask(WfTask task, Map<String, Object> variables) {
		activitiHandlerService.completeTask(task, variables);
	}

	/**
	 * 
	 * 查询正在运行的任务
	 * 
	 * @param appNo
	 * @return
	 */
	public WfTask getTaskByAppNo(String appNo) {
		// QuerySingle's result is cast to WfTask.
		return (WfTask) dao.QuerySingle(RS_QUERY_TASK_BYAPPNO, new Object[] { appNo });
	}

	/**
	 * 
	 * 查询流程实例
	 * 
	 * @param appNo
	 * @return
	 */
	public WfProcinst getProcinstByAppNo(String appNo) {
		return (WfProcinst) dao.QuerySingle(RS_QUERY_PROCINST_BYAPPNO, new Object[] { appNo });
	}

	/**
	 * 完成流程(自由流程专用)
	 * 
	 * @param procId
	 * 
	 */
	public void completeFlow(String procId) {
		// An unknown id does nothing. Only the instance's end time and state change; its tasks are
		// left as they are.
		WfProcinst flow = dao.get(WfProcinst.class, procId);
		if (flow != null) {
			flow.setEndTime(new Timestamp(System.currentTimeMillis()));
			flow.setProcState(ActivitiHandlerService.STATE_END);
			dao.update(flow);
		}
	}

	public void abortFlow(String procId, String reason) {// 终止流程
		activitiHandlerService.abortFlow(procId, reason);
	}

}
