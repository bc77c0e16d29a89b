/*
 * Runs Activiti processes for users and mirrors them in the framework's own tables. startFlow and
 * completeTask drive the engine and then call syncTasks, which inserts a WfTask for each engine
 * task not yet stored and closes WfProcinst once the engine instance is gone. Finished tasks leave
 * WfTask through toHistory, which copies them into WfHistask. completeFlow and abortFlow both go
 * through endFlow, which collects the task IDs before deleting the engine instance. The form
 * helpers read form keys, deployment IDs and variables, and getRenderedForm renders a deployed
 * form resource with FreeMarker.
 */
package com.dranolio.framework.workflow.service;

import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.dao.jdbc.id.UUIDHexGenerator;
import com.dranolio.framework.entity.WfApprove;
import com.dranolio.framework.entity.WfHistask;
import com.dranolio.framework.entity.WfProcinst;
import com.dranolio.framework.entity.WfTask;
import com.dranolio.framework.utils.exception.WrhException;
import com.dranolio.framework.utils.template.FreeMarkerTemplate;
import com.dranolio.framework.workflow.WorkFlowForm;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.activiti.engine.FormService;
import org.activiti.engine.HistoryService;
import org.activiti.engine.IdentityService;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.history.HistoricVariableInstance;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.engine.task.IdentityLink;
import org.activiti.engine.task.IdentityLinkType;
import org.activiti.engine.task.Task;
import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 流程办理（Activiti引擎）。引擎中的流程实例和任务与WRH_WF_*表保持一致：
 * WfProcinst.procId是引擎的流程实例ID，WfProcinst.flowKey是流程定义ID，WfTask.taskId是引擎的任务ID；
 * 任务的办理人（assignee）即WfTask.sender，候选人为actorType user，候选组为actorType role。
 */
@Service("activiti_handler_service")
@Transactional
public class ActivitiHandlerService implements IActivitiHandlerService {

	/** 流程、任务状态（字典task_status）：进行中、结束、未完成（终止） */
	public static final String STATE_RUNNING = "01";
	public static final String STATE_END = "02";
	public static final String STATE_ABORT = "03";

	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;

	@Autowired
	private RepositoryService repositoryService;

	@Autowired
	private RuntimeService runtimeService;

	@Autowired
	private TaskService taskService;

	@Autowired
	private HistoryService historyService;

	@Autowired
	private FormService formService;

	@Autowired
	private IdentityService identityService;

	@Override
	public WorkFlowForm getFlowStartForm(String flowId) {
		ProcessDefinition pd = repositoryService.getProcessDefinition(flowId);
		WorkFlowForm wff = new WorkFlowForm();
		// flowKey holds the process definition ID, not the process key, which is the value
		// startFlow later passes to startProcessInstanceById.
		wff.setFlowKey(pd.getId());
		wff.setFlowName(pd.getName());
		wff.setWorkflow(true);
		wff.setDeploymentId(pd.getDeploymentId());
		// The start form key becomes the view URL; getRenderedForm can later load that resource
		// from the deployment whose ID is set just above.
		wff.setViewUrl(formService.getStartFormKey(pd.getId()));
		wff.setVariables(new HashMap<String, Object>());
		return wff;
	}

	/**
	 * 以procinst.flowKey（流程定义ID）、appNo（业务键）和表单值启动流程，写入WfProcinst及其第一个任务
	 */
	@Override
	public WfProcinst startFlow(WfProcinst procinst, Map<String, Object> form) {
		ProcessInstance pi;
		// The creator is set as the authenticated user only around the start call, so the engine
		// records them as the starter. The identity is held per thread, so the finally block
		// clears it even when starting fails.
		identityService.setAuthenticatedUserId(procinst.getCreator());
		try {
			// appNo becomes the business key, and form supplies the initial process variables.
			pi = runtimeService.startProcessInstanceById(procinst.getFlowKey(), procinst.getAppNo(), form);
		} finally {
			identityService.setAuthenticatedUserId(null);
		}
		ProcessDefinition pd = repositoryService.getProcessDefinition(pi.getProcessDefinitionId());
		procinst.setProcId(pi.getId());
		procinst.setFlowName(pd.getName());
		procinst.setWorkflow(true);
		procinst.setViewUrl(formService.getStartFormKey(pd.getId()));
		procinst.setProcState(STATE_RUNNING);
		// WfProcinst is inserted before syncTasks runs, because syncTasks updates it when a
		// process with no wait state has already ended.
		dao.insert(procinst);
		syncTasks(procinst);
		return procinst;
	}

	/**
	 * 签收：引擎任务的办理人改为userName（WfTask.sender已由调用者设置）
	 */
	@Override
	public void claim(WfTask task, String userName) {
		// Only the engine task changes here; this method writes nothing to WfTask.
		taskService.setAssignee(task.getTaskId(), userName);
	}

	@Override
	public WorkFlowForm getProcessInfo(String procId) {
		WfProcinst proc = dao.get(WfProcinst.class, procId);
		WorkFlowForm wff = new WorkFlowForm();
		wff.copyFrom(proc);
		// The approval records come from a statement keyed on WorkFlowHandlerService and take
		// procId as their only argument.
		wff.setApproves(dao.Query(WorkFlowHandlerService.RS_QUERY_PROC_APPROVE, new Object[] { procId }));
		Map<String, Object> vars = new HashMap<>();
		// Variables and tasks are read only for workflow instances; any other instance gets an
		// empty variable map. Variables come from history, so an ended instance still shows them.
		if (proc.isWorkflow()) {
			for (HistoricVariableInstance v : historyService.createHistoricVariableInstanceQuery().processInstanceId(procId).list()) {
				vars.put(v.getVariableName(), v.getValue());
			}
			ProcessDefinition pd = repositoryService.createProcessDefinitionQuery().processDefinitionId(proc.getFlowKey()).singleResult();
			// If the definition no longer exists, the view URL is cleared so that no form is
			// looked up in a missing deployment.
			if (pd == null)
				wff.setViewUrl(null);
			else
				wff.setDeploymentId(pd.getDeploymentId());
			// With several open tasks, for example parallel branches, only the last one returned
			// is kept. With no open task, taskId and taskName stay unset.
			for (Task t : taskService.createTaskQuery().processInstanceId(procId).list()) {
				wff.setTaskId(t.getId());
				wff.setTaskName(t.getName());
			}
		}
		wff.setVariables(vars);
		return wff;
	}

	/**
	 * 完成任务：引擎任务以task.sender为办理人完成，WfTask移入WfHistask并记一条审批记录
	 * （表单中的apprResult、apprOpinion），再写入新任务，或结束WfProcinst
	 */
	@Override
	public void completeTask(WfTask task, Map<String, Object> form) {
		// The assignee is set to the sender first, so the engine records who completed the task
		// even when it was only offered to candidates.
		taskService.setAssignee(task.getTaskId(), task.getSender());
		taskService.complete(task.getTaskId(), form);
		// toHistory runs only after the engine has completed the task, so an exception from
		// complete leaves the WfTask row untouched.
		toHistory(task, STATE_END);
		WfApprove appr = new WfApprove();
		appr.setApprId(UUIDHexGenerator.generateUUID());
		appr.setProcId(task.getProcId());
		appr.setApprUserType("user");
		appr.setApprUser(task.getSender());
		// apprResult and apprOpinion come from the same map passed to the engine. A missing key is
		// recorded as null, and any other value is stored as its toString.
		appr.setApprResult(form.get("apprResult") == null ? null : form.get("apprResult").toString());
		appr.setApprOpinion(form.get("apprOpinion") == null ? null : form.get("apprOpinion").toString());
		appr.setApprTime(now());
		appr.setVerson(0);
		dao.insert(appr);
		// WfProcinst is read fresh, so syncTasks can add the next tasks and mark the instance
		// ended if this was its last task.
		syncTasks(dao.get(WfProcinst.class, task.getProcId()));
	}

	/**
	 * 由任务直接结束整个流程
	 */
	@Override
	public void completeFlow(String taskId) {
		// The engine instance is deleted with the reason "completed" and recorded as STATE_END
		// rather than STATE_ABORT. The task must still have a WfTask row.
		endFlow(dao.get(WfTask.class, taskId).getProcId(), "completed", STATE_END);
	}

	@Override
	public void abortFlow(String procId, String justify) {
		endFlow(procId, justify, STATE_ABORT);
	}

	/**
	 * 当前任务的表单（任务的formKey）、部署ID和流程变量
	 */
	@Override
	public void fillTaskInfo(WorkFlowForm wff) {
		// The task ID must name an active task; otherwise singleResult yields null and the next
		// line throws NullPointerException.
		Task t = taskService.createTaskQuery().taskId(wff.getTaskId()).singleResult();
		wff.setViewUrl(formService.getTaskFormKey(t.getProcessDefinitionId(), t.getTaskDefinitionKey()));
		wff.setDeploymentId(repositoryService.getProcessDefinition(t.getProcessDefinitionId()).getDeploymentId());
		// getVariables returns what the task can see, including process-level variables.
		wff.setVariables(taskService.getVariables(t.getId()));
	}

	/**
	 * 用FreeMarker渲染发布包（deploymentId为部署ID）中名为formId的表单资源
	 */
	@Override
	public String getRenderedForm(String deploymentId, String formId, Map<String, Object> params) {
		// formId is the resource name inside the deployment and is read as UTF-8. A missing
		// resource gives a null stream, which the InputStreamReader constructor rejects with
		// NullPointerException.
		try (InputStream in = repositoryService.getResourceAsStream(deploymentId, formId)) {
			// A new Configuration is built for every call, so nothing is cached between renders;
			// params is the data model, and template errors surface as WrhException.
			Template template = new Template(formId, new InputStreamReader(in, StandardCharsets.UTF_8), new Configuration(Configuration.VERSION_2_3_32));
			StringWriter out = new StringWriter();
			new FreeMarkerTemplate(template).process(params, out);
			return out.toString();
		} catch (IOException e) {
			throw new WrhException(e);
		}
	}

	/**
	 * 引擎中新出现的任务写入WfTask；流程实例已结束时结束WfProcinst
	 */
	private void syncTasks(WfProcinst procinst) {
		// Repeating the sync is harmless: tasks whose ID already has a WfTask row are skipped, so
		// only tasks created since the last sync are inserted.
		for (Task t : taskService.createTaskQuery().processInstanceId(procinst.getProcId()).list()) {
			if (dao.get(WfTask.class, t.getId()) != null)
				continue;
			WfTask task = new WfTask();
			task.setTaskId(t.getId());
			task.setProcId(procinst.getProcId());
			task.setTaskName(t.getName());
			task.setStartTime(new Timestamp(t.getCreateTime().getTime()));
			if (t.getDueDate() != null)
				task.setExpireTime(new Timestamp(t.getDueDate().getTime()));
			task.setUrl(formService.getTaskFormKey(t.getProcessDefinitionId(), t.getTaskDefinitionKey()));
			// The engine assignee becomes the sender; it is null for a task that has not been
			// claimed.
			task.setSender(t.getAssignee());
			// Only candidate links count. The first candidate user wins and stops the loop, while
			// a candidate group holds only until a user appears. Links [group g1, user u1] give
			// user u1, and [group g1, group g2] give role g1.
			for (IdentityLink link : taskService.getIdentityLinksForTask(t.getId())) {
				if (!IdentityLinkType.CANDIDATE.equals(link.getType()))
					continue;
				if (link.getUserId() != null) {
					task.setActorType("user");
					task.setActorAttr(link.getUserId());
					break;
				}
				if (task.getActorType() == null) {
					task.setActorType("role");
					task.setActorAttr(link.getGroupId());
				}
			}
			task.setTaskState(STATE_RUNNING);
			dao.insert(task);
		}
		// A count of zero means the engine has finished the instance, so WfProcinst gets an end
		// time and STATE_END.
		if (runtimeService.createProcessInstanceQuery().processInstanceId(procinst.getProcId()).count() == 0) {
			procinst.setEndTime(now());
			procinst.setProcState(STATE_END);
			dao.update(procinst);
		}
	}

	/**
	 * 结束引擎中的流程实例，它的WfTask移入WfHistask，WfProcinst以state结束
	 */
	private void endFlow(String procId, String reason, String state) {
		// Task IDs are collected before the instance is deleted, because the runtime task query
		// returns nothing afterwards.
		List<String> taskIds = new ArrayList<>();
		for (Task t : taskService.createTaskQuery().processInstanceId(procId).list()) {
			taskIds.add(t.getId());
		}
		// The existence check lets endFlow also close the rows of an instance the engine has
		// already ended, without calling deleteProcessInstance on it.
		if (runtimeService.createProcessInstanceQuery().processInstanceId(procId).count() > 0)
			runtimeService.deleteProcessInstance(procId, reason);
		for (String id : taskIds) {
			WfTask task = dao.get(WfTask.class, id);
			// Engine tasks that have no WfTask row are skipped.
			if (task != null)
				toHistory(task, state);
		}
		// The WfProcinst row is required; if dao.get returns null, the next line throws.
		WfProcinst proc = dao.get(WfProcinst.class, procId);
		proc.setEndTime(now());
		proc.setProcState(state);
		dao.update(proc);
	}

	private void toHistory(WfTask task, String state) {
		// sendTime and the state are set on the task before copying so that WfHistask receives
		// them. copyProperties matches properties by name and ignores those only one side has.
		task.setSendTime(now());
		task.setTaskState(state);
		WfHistask his = new WfHistask();
		try {
			PropertyUtils.copyProperties(his, task);
		} catch (Exception e) {
			throw new WrhException(e);
		}
		// The active row is deleted and the history row inserted within the caller's transaction.
		dao.delete(task);
		dao.insert(his);
	}

	private static Timestamp now() {
		return new Timestamp(System.currentTimeMillis());
	}
}
