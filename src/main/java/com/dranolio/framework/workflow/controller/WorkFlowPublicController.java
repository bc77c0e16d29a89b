/*
 * Writes a process definition's resource as raw bytes to the response, located either through a
 * process instance or directly by definition ID, with a requested resource type. It also returns
 * the trace of a process instance's activity nodes as a response body. All lookups are done by
 * IActivitiFlowService; these handlers only pass parameters in and write the results out.
 */
package com.dranolio.framework.workflow.controller;

import com.dranolio.framework.workflow.service.IActivitiFlowService;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("workflow_public")
public class WorkFlowPublicController {
    /**
     * Optional injection; every handler dereferences it without a check.
     */
    @Autowired(required = false)
    protected IActivitiFlowService service;

    /**
     * 通过流程实例ID，自动获取流程定义图或xml
     * <p>
     * 该方法本身无返回值，资源内容直接写入响应流。
     *
     * @param resourceType
     *         请求的资源类型
     * @param processInstanceId
     *         流程实例ID
     * @param response
     *         返回参数需要用response的流
     */
    @RequestMapping("showInstRes")
    public void loadByProcessInstance(@RequestParam("type") String resourceType, @RequestParam("pid") String processInstanceId, HttpServletResponse response) throws Exception {
        // The service resolves the definition through the instance ID; arguments go as instance ID
        // first, then type.
        byte[] data = service.getProcessDefinitionResByPid(processInstanceId, resourceType);
        // The bytes are written as received; no content type is set here.
        response.getOutputStream().write(data);
    }

    /**
     * 通过流程定义ID来获取流程定义资源
     *
     * @param resourceType
     *         请求的资源类型
     * @param processDefinitionId
     *         流程定义ID
     * @param response
     *         返回参数需要用response的流
     */
    @RequestMapping("showRes")
    public void loadByDeployment(@RequestParam("id") String processDefinitionId,
                                 @RequestParam("type") String resourceType, HttpServletResponse response) throws Exception {
        // This service method takes definition ID then type.
        byte[] data = service.getProcessDefinitionRes(processDefinitionId, resourceType);
        response.getOutputStream().write(data);
    }

    /**
     * 跟踪流程实例的活动节点信息
     */
    @RequestMapping("traceInfo")
    @ResponseBody
    public List<Map<String,Object>> traceProcess(@RequestParam("pid") String processInstanceId) throws Exception{
        // @ResponseBody makes Spring convert the list of maps with its configured message
        // converters instead of resolving a view.
        List<Map<String,Object>> activityInfos = service.traceProcess(processInstanceId);
        return activityInfos;
    }
}
