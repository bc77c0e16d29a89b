/*
 * Carries one process instance to a form page, together with its current task, its approval
 * records, its deployment ID and its process variables. mapValue flattens all of this into a
 * single map, and expanded properties are applied last.
 */
package com.dranolio.framework.workflow;

import com.dranolio.framework.entity.viewbean.WfProcinstViewBean;

import java.util.List;
import java.util.Map;

/**
 * 流程表单：流程实例信息加上当前任务、复核记录、部署ID和流程变量，用于渲染流程表单页面。
 */
public class WorkFlowForm extends WfProcinstViewBean {

	/**
	 * 当前任务ID
	 */
	private String taskId;
	/**
	 * 当前任务名称
	 */
	private String taskName;
	/**
	 * 流程复核记录
	 */
	private List approves;
	/**
	 * 流程部署ID
	 */
	private String deploymentId;
	/**
	 * 流程变量
	 */
	private Map<String, Object> variables;

	public WorkFlowForm() {
		super();
	}

	/**
	 * 当前任务ID
	 */
	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	/**
	 * 当前任务名称
	 */
	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	/**
	 * 流程复核记录
	 */
	public List getApproves() {
		return approves;
	}

	public void setApproves(List approves) {
		this.approves = approves;
	}

	/**
	 * 流程部署ID
	 */
	public String getDeploymentId() {
		return deploymentId;
	}

	public void setDeploymentId(String deploymentId) {
		this.deploymentId = deploymentId;
	}

	/**
	 * 流程变量
	 */
	public Map<String, Object> getVariables() {
		return variables;
	}

	public void setVariables(Map<String, Object> variables) {
		this.variables = variables;
	}

	/**
	 * The process instance fields and _status come from the superclass; the form fields are added,
	 * and expanded properties are put in last again, so they still win over any field of the same
	 * name.
	 */
	@Override
	public Map<String, Object> mapValue() {
		Map<String, Object> map = super.mapValue();
		map.put("taskId", getTaskId());
		map.put("taskName", getTaskName());
		// approves is a raw List, so the map holds whatever element type the caller set;
		// ActivitiHandlerService fills it from a DAO query.
		map.put("approves", getApproves());
		map.put("deploymentId", getDeploymentId());
		// The variables map is stored whole under one key rather than merged into the top level,
		// so a caller reaches a variable through that key.
		map.put("variables", getVariables());
		if (getExpandProps() != null) {
			map.putAll(getExpandProps());
		}
		return map;
	}
}
