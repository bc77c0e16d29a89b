/*
 * Declares the workflow engine's operations on process definitions and instances. These cover
 * listing definitions and running processes, deploying from an uploaded stream or the classpath,
 * redeploying, switching state by a boolean, deleting, and fetching definition or diagram bytes.
 * WfProcinstService calls deployProcessDefinition and uses the returned string as the key of its
 * own WfProcdefAttr row, so implementations must return the process key there.
 */
package com.dranolio.framework.workflow.service;

import com.dranolio.framework.utils.db.WrhRowSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface IActivitiFlowService {


	/**
	 * 获取流程定义
	 *
	 * @return
	 */
	WrhRowSet queryProcess();

	/**
	 * 获取正在运行的流程
	 *
	 * @return
	 */
	WrhRowSet queryRunningProcess();

	/**
	 * 删除流程定义
	 *
	 * @param id
	 */
	void deleteDeployment(String id);

	/**
	 * 更新流程定义状态
	 *
	 * @param procdefId
	 * @param state
	 */
	void updateProcessDefinitionState(String procdefId, boolean state);

	/**
	 * 发布流程定义文件
	 *
	 * @param fileName
	 * @param inputStream
	 */
	String deployProcessDefinition(String fileName, InputStream inputStream);

	/**
	 * 将流程定义文件生成图片
	 */
	void exportDiagrams();

	/**
	 * 更新流程
	 * @param procId
	 * @param state
	 */
	void updateProcessState(String procId, boolean state);

	/**
	 * 从类路径上发布流程定义
	 * @throws Exception
	 */
	void deployFromClasspath(String deployKey,String ...resources) throws Exception;

	/**
	 * 根据已有的发布id重新发布新版本
	 * @throws Exception
	 */
	void redeploy(String deployId, String ...resources) throws Exception;

	/**
	 * 从类路径上发布多个流程定义
	 * @throws Exception
	 */
	void deployAllFromClasspath(String classpathDir) throws Exception;

	/**
	 * 根据流程定义ID获取资源文件（png|bpmn）
	 * @param processDefinitionId
	 * @param resourceType
	 */
	byte[] getProcessDefinitionRes(String processDefinitionId, String resourceType) throws Exception;

	/**
	 * 根据流实例ID获取资源文件（png|bpmn）
	 * @param procId
	 * @param resourceType
	 * @throws IOException
	 */
	byte[] getProcessDefinitionResByPid(String procId, String resourceType) throws IOException;

	/**
	 * Returns a list of maps for the given process instance id; the keys in each map are set by
	 * the implementing class.
	 */
	List<Map<String, Object>> traceProcess(String processInstanceId) throws Exception;
}
