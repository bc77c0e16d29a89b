/*
 * Lists running process instances and switches one between active and suspended through
 * IActivitiFlowService, reporting the outcome as an ActionMsgBean.
 */
package com.dranolio.framework.workflow.controller;

import com.dranolio.framework.api.bean.ActionMsgBean;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.workflow.service.IActivitiFlowService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 流程实例的控制器
 */
@Controller("workflow_running")
public class ProcessInstanceController {
    /**
     * Optional injection; the handlers use the field without a null check.
     */
    @Autowired(required = false)
    IActivitiFlowService service;

    @RequestMapping("all")
    public void all(Model model) {
        WrhRowSet rs = service.queryRunningProcess();
        model.addAttribute("models", rs);
    }

    @RequestMapping("update")
    public ActionMsgBean updateState(@RequestParam("state") String state, @RequestParam("id") String processInstanceId) {
        // state must be exactly "active" or "suspend", compared case-sensitively; true activates
        // and false suspends. Any other value, such as "Active", changes nothing and returns a
        // failure message.
        if (state.equals("active")) {
            service.updateProcessState(processInstanceId, true);
            return new ActionMsgBean(true, new StringBuilder("已激活ID为[").append(processInstanceId).append("]的流程实例。").toString());
        } else if (state.equals("suspend")) {
            service.updateProcessState(processInstanceId, false);
            return new ActionMsgBean(true, new StringBuilder("已挂起ID为[").append(processInstanceId).append("]的流程实例。").toString());
        } else
            return new ActionMsgBean(false, "参数类型错误");
    }
}
