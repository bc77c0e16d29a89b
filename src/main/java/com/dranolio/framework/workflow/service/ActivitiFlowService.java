/*
 * Administers Activiti process definitions and instances. It lists them through named DAO queries
 * and deploys from uploads or the classpath. It also deletes, suspends or activates definitions
 * and instances, exports PNG diagrams, returns the BPMN or image resource, and traces an
 * instance's activities with their diagram coordinates. Engine work goes through the injected
 * Repository, Runtime and History services. Deleting a deployment first hands every running
 * instance to IActivitiHandlerService.abortFlow, so the WRH_WF_* rows close along with the engine
 * data. Each public call runs in one Spring transaction.
 */
package com.dranolio.framework.workflow.service;

import com.dranolio.framework.api.interfaces.IAppEnvironment;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

import org.activiti.bpmn.model.BpmnModel;
import org.activiti.bpmn.model.GraphicInfo;
import org.activiti.engine.HistoryService;
import org.activiti.engine.ProcessEngineConfiguration;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.history.HistoricActivityInstance;
import org.activiti.engine.repository.Deployment;
import org.activiti.engine.repository.DeploymentBuilder;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.runtime.ProcessInstance;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 流程定义与流程实例（Activiti引擎）：发布、删除、挂起/激活、资源文件和跟踪信息。
 */
@Service("activiti_flow_service")
@Transactional
public class ActivitiFlowService implements IActivitiFlowService {

	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;

	@Autowired
	private RepositoryService repositoryService;

	@Autowired
	private RuntimeService runtimeService;

	@Autowired
	private HistoryService historyService;

	@Autowired
	private ProcessEngineConfiguration processEngineConfiguration;

	@Autowired
	private IActivitiHandlerService handlerService;

	@Autowired
	private IAppEnvironment env;

	@Override
	public WrhRowSet queryProcess() {
		// Runs the named statement with no parameters.
		return dao.QueryRowSet("system.workflow.query_all_procdef");
	}

	@Override
	public WrhRowSet queryRunningProcess() {
		return dao.QueryRowSet("system.workflow.query_running_process");
	}

	/**
	 * 删除发布：先终止其运行中的流程实例（同时结束WRH_WF_*中的流程），历史保留
	 */
	@Override
	public void deleteDeployment(String id) {
		// Every running instance is aborted first. This lets the non-cascading deleteDeployment
		// below go through, and it closes each instance's WfTask and WfProcinst rows through the
		// handler with the given reason.
		for (ProcessInstance pi : runtimeService.createProcessInstanceQuery().deploymentId(id).list()) {
			handlerService.abortFlow(pi.getId(), "流程定义已删除");
		}
		repositoryService.deleteDeployment(id);
	}

	@Override
	public void updateProcessDefinitionState(String procdefId, boolean state) {
		// true activates the definition and false suspends it; a suspended definition cannot start
		// new instances.
		if (state)
			repositoryService.activateProcessDefinitionById(procdefId);
		else
			repositoryService.suspendProcessDefinitionById(procdefId);
	}

	/**
	 * 发布BPMN文件（.bpmn、.bpmn20.xml），或连同表单一起打包的zip/bar文件；返回（第一个）流程定义的key
	 */
	@Override
	public String deployProcessDefinition(String fileName, InputStream inputStream) {
		DeploymentBuilder builder = repositoryService.createDeployment().name(fileName);
		// The extension check ignores case, so "Flow.ZIP" is read as an archive. Any other name,
		// including .bpmn and .bpmn20.xml, is added as one resource under the file name, and the
		// engine uses that suffix to recognise it as BPMN.
		String lower = fileName.toLowerCase();
		if (lower.endsWith(".zip") || lower.endsWith(".bar"))
			builder.addZipInputStream(new ZipInputStream(inputStream));
		else
			builder.addInputStream(fileName, inputStream);
		Deployment deployment = builder.deploy();
		List<ProcessDefinition> list = repositoryService.createProcessDefinitionQuery().deploymentId(deployment.getId()).list();
		// When a deployment holds several definitions, only the key of the first one in query
		// order is returned. When it holds none, for example a zip of forms only, the method
		// returns null.
		return list.isEmpty() ? null : list.get(0).getKey();
	}

	/**
	 * 每个流程定义生成一张图片，写到文档目录下（流程定义ID中的冒号换成下划线）
	 */
	@Override
	public void exportDiagrams() {
		for (ProcessDefinition pd : repositoryService.createProcessDefinitionQuery().list()) {
			BpmnModel model = repositoryService.getBpmnModel(pd.getId());
			// Definitions with no diagram coordinates are skipped because no picture can be laid
			// out. For the others, an ID such as "leave:3:2504" becomes the file
			// "leave_3_2504.png".
			if (model.getLocationMap().isEmpty())
				continue;
			try (InputStream in = processEngineConfiguration.getProcessDiagramGenerator().generatePngDiagram(model)) {
				// FileUtils creates missing parent directories and overwrites an existing file. An
				// IOException ends the loop, and images already written are kept.
				FileUtils.copyInputStreamToFile(in, env.getDocFile(pd.getId().replace(':', '_') + ".png"));
			} catch (IOException e) {
				throw new WrhException(e);
			}
		}
	}

	@Override
	public void updateProcessState(String procId, boolean state) {
		if (state)
			runtimeService.activateProcessInstanceById(procId);
		else
			runtimeService.suspendProcessInstanceById(procId);
	}

	@Override
	public void deployFromClasspath(String deployKey, String... resources) throws Exception {
		// Each call creates a new deployment named deployKey and leaves any existing deployment
		// with that name in place. Each process key it contains therefore gets a new definition
		// version.
		DeploymentBuilder builder = repositoryService.createDeployment().name(deployKey);
		for (String res : resources)
			builder.addClasspathResource(res);
		builder.deploy();
	}

	@Override
	public void redeploy(String deployId, String... resources) throws Exception {
		// singleResult returns null for an unknown ID, and old.getName() then throws
		// NullPointerException. The old deployment is kept; the new one only reuses its name.
		Deployment old = repositoryService.createDeploymentQuery().deploymentId(deployId).singleResult();
		deployFromClasspath(old.getName(), resources);
	}

	@Override
	public void deployAllFromClasspath(String classpathDir) throws Exception {
		// classpath*: searches every classpath root, and "*.bpmn*" matches both "x.bpmn" and
		// "x.bpmn20.xml" directly inside classpathDir. Each file becomes its own deployment named
		// after it, with no duplicate filtering, so a second call deploys every file again.
		Resource[] list = new PathMatchingResourcePatternResolver().getResources("classpath*:" + classpathDir + "/*.bpmn*");
		for (Resource res : list) {
			try (InputStream in = res.getInputStream()) {
				repositoryService.createDeployment().name(res.getFilename()).addInputStream(res.getFilename(), in).deploy();
			}
		}
	}

	@Override
	public byte[] getProcessDefinitionRes(String processDefinitionId, String resourceType) throws IOException {
		ProcessDefinition pd = repositoryService.getProcessDefinition(processDefinitionId);
		// "png" or "image", in any case, selects the diagram resource; any other type, including
		// null, selects the BPMN XML. When the chosen resource name is null, an empty array is
		// returned instead of failing.
		String name = "png".equalsIgnoreCase(resourceType) || "image".equalsIgnoreCase(resourceType) ? pd.getDiagramResourceName() : pd.getResourceName();
		if (name == null)
			return new byte[0];
		try (InputStream in = repositoryService.getResourceAsStream(pd.getDeploymentId(), name)) {
			return IOUtils.toByteArray(in);
		}
	}

	@Override
	public byte[] getProcessDefinitionResByPid(String procId, String resourceType) throws IOException {
		// The instance is looked up in history, so finished instances also resolve. For an unknown
		// ID, singleResult returns null and the chain throws NullPointerException.
		return getProcessDefinitionRes(historyService.createHistoricProcessInstanceQuery().processInstanceId(procId).singleResult().getProcessDefinitionId(), resourceType);
	}

	/**
	 * 流程实例经过的活动（按开始时间），每个带上它在流程图中的位置；current表示尚未结束
	 */
	@Override
	public List<Map<String, Object>> traceProcess(String processInstanceId) throws Exception {
		List<Map<String, Object>> list = new ArrayList<>();
		BpmnModel model = null;
		// Ordering by start time and then by ID keeps activities that started in the same instant
		// in a stable order.
		for (HistoricActivityInstance act : historyService.createHistoricActivityInstanceQuery().processInstanceId(processInstanceId)
				.orderByHistoricActivityInstanceStartTime().asc().orderByHistoricActivityInstanceId().asc().list()) {
			// The BPMN model is loaded once, from the first activity's definition, because all
			// activities of one instance share it. An instance with no history returns an empty
			// list and never loads a model.
			if (model == null)
				model = repositoryService.getBpmnModel(act.getProcessDefinitionId());
			Map<String, Object> info = new HashMap<>();
			info.put("activityId", act.getActivityId());
			info.put("activityName", act.getActivityName());
			info.put("activityType", act.getActivityType());
			info.put("assignee", act.getAssignee());
			info.put("startTime", act.getStartTime());
			info.put("endTime", act.getEndTime());
			// current is true for any activity that has no end time yet, such as an open user
			// task.
			info.put("current", act.getEndTime() == null);
			GraphicInfo g = model.getGraphicInfo(act.getActivityId());
			// Activities with no diagram info get no x, y, width or height keys, so callers must
			// check that these keys exist.
			if (g != null) {
				info.put("x", g.getX());
				info.put("y", g.getY());
				info.put("width", g.getWidth());
				info.put("height", g.getHeight());
			}
			list.add(info);
		}
		return list;
	}
}
