/*
 * Declares the engine-side task handling that WorkFlowHandlerService delegates to: start forms,
 * starting instances, claiming, completing, ending and aborting flows, filling a WorkFlowForm and
 * rendering a deployed form. WorkFlowHandlerService calls claim and fillTaskInfo only after its
 * own database work, and only when the stored WfProcinst reports isWorkflow().
 */
package com.dranolio.framework.workflow.service;

import com.dranolio.framework.entity.WfProcinst;
import com.dranolio.framework.entity.WfTask;
import com.dranolio.framework.workflow.WorkFlowForm;

import java.util.Map;

public interface IActivitiHandlerService {


	/**
	 * 获取启动表单视图地址
	 *
	 * @param flowId
	 * @return
	 */
	WorkFlowForm getFlowStartForm(String flowId);

	/**
	 * Receives a WfProcinst already holding an application number, creator data, create time and
	 * flow key, with variables that include "_ACT_COM" set to the creator's company.
	 */
	WfProcinst startFlow(WfProcinst procinst,Map<String, Object> form);

	/**
	 * 签收任务
	 *
	 * @param task
	 * @param userName
	 */
	void claim(WfTask task, String userName);

	/**
	 * 根据流程实例id获取任务信息（自由流程）
	 *
	 * @param procId
	 * @return
	 */
	WorkFlowForm getProcessInfo(String procId);

	/**
	 * 完成任务（自由流程）
	 *
	 * @param task
	 * @param form
	 */
	void completeTask(WfTask task, Map<String, Object> form);

	/**
	 * 完成流程（自由流程）
	 *
	 * @param taskId
	 */
	void completeFlow(String taskId);

	/**
	 * 终止流程（自由流程）
	 *
	 * @param procId
	 * @param justify
	 */
	void abortFlow(String procId, String justify);

	/**
	 * 根据实现情况填充工作流表单对象
	 * @param wff
	 */
	void fillTaskInfo(WorkFlowForm wff);

	String getRenderedForm(String deploymentId, String formId, Map<String,Object> params);

}
