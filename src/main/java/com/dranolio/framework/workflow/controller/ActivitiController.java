/*
 * Serves the management pages for process definitions: listing them, deleting a deployment,
 * uploading a definition file, and reading and saving each definition's attached attributes and
 * permissions. Every handler passes its request values to the shared WfProcinstService. It then
 * either puts the result into the Model for the view or returns a message. Handlers that return
 * void put data into the Model and leave the choice of view to Spring's default resolution.
 */
package com.dranolio.framework.workflow.controller;

import com.dranolio.framework.api.bean.ActionMsgBean;
import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.api.interfaces.IAppEnvironment;
import com.dranolio.framework.entity.viewbean.ActReProcdefViewBean;
import com.dranolio.framework.entity.viewbean.WfProcdefAttrViewBean;
import com.dranolio.framework.entity.viewbean.WfProcdefPermViewBean;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.logger.WrhLogger;
import com.dranolio.framework.workflow.service.WfProcinstService;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 流程定义的控制器。
 * <p>
 * 所有关于流程定义的操作都会使用本控制器，包括上传、查询、删除。
 */
@Controller("workflow_process")
public class ActivitiController {
    /**
     * Static logger shared by all instances; only the deploy path writes to it, when the uploaded
     * file cannot be read.
     */
    private static final WrhLogger log = WrhLogger.getLogger("workflow");
    /**
     * Required injection: the application context fails to start if no WfProcinstService bean
     * exists.
     */
    @Autowired
    WfProcinstService service;
    @Autowired
    IAppEnvironment env;

    /**
     * 查询所有的流程定义。
     *
     * @param model
     *         页面参数封装类
     * @param userinfo
     *         当前登录的用户信息
     */
    @RequestMapping("all")
    public void processList(Model model, LoginUserInfo userinfo) {
        // The logged-in user is passed through, so the service builds the listed rows for that
        // user.
        WrhRowSet rs = service.queryMgrProcess(userinfo);
        // The code property for column com_no is registered under COM_NO before the row set is
        // handed to the view.
        rs.addCodeProperty("com_no", "COM_NO");

        // The list page reads its rows under the plural key "models", while the single-bean
        // handlers below use "model".
        model.addAttribute("models", rs);
    }

    @RequestMapping("delete")
    public ActionMsgBean delete(LoginUserInfo userinfo, @RequestParam("deploymentId") String deploymentId) {
        // The success message is built unconditionally after the call, so a failed delete reaches
        // the client only as an exception from the service.
        service.deleteDeployment(userinfo, deploymentId);
        return new ActionMsgBean(true, "流程删除成功");
    }

    /**
     * 发布流程的控制器。
     * <p>
     * <b>注意</b>：使用该服务，需要SpringMVC能正常处理文件上传，即必须配置MultipartResolver
     *
     * @param userinfo
     *         当前登录的用户信息
     * @param file
     *         上传的流程文件
     *
     * @return 返回给客户端的导入提示信息
     */
    @RequestMapping("deploy")
    @ResponseBody
    public String deploy(LoginUserInfo userinfo, @RequestParam("file") MultipartFile file) {
        // The client-side file name travels with the stream so the service gets both when
        // deploying.
        String fileName = file.getOriginalFilename();
        try {
            // Any IOException raised inside this block is reported to the user as an unreadable
            // file, not rethrown.
            InputStream fileInputStream = file.getInputStream();
            service.deployProcessDefinition(userinfo, fileName, fileInputStream);
        } catch (IOException e) {
            log.error("error on deploy process, because of file input stream", e);
            return "导入失败，无法读取流程文件";
        }

        // Because of @ResponseBody this text is written directly as the response body, not
        // resolved as a view name.
        return "导入成功，请关闭窗口";
    }

    /**
     * 取出流程定义的信息，用于修改其附属信息。
     *
     * @param model
     *         页面参数封装类
     * @param processDefinitionId
     *         流程定义的ID
     */
    @RequestMapping("editprocdef")
    public void getProcdefInfo(Model model, @RequestParam("id") String processDefinitionId) {
        // The definition ID comes from request parameter "id"; the returned view bean fills the
        // edit form under "model".
        ActReProcdefViewBean view = service.getProcdefInfo(processDefinitionId);
        model.addAttribute("model", view);
    }

    /**
     * 取出流程定义的权限列表
     */
    @RequestMapping("getProcdefPerms")
    public void getProcdefPerms(Model model, @RequestParam("procKey") String procKey) {
        // Permissions are looked up by the process key from parameter procKey, not by the
        // definition ID that editprocdef uses.
        model.addAttribute("model", service.getProcdefPerms(procKey));
    }

    /**
     * 保存流程定义的附属信息。
     *
     * @param view
     *         保存的附属信息
     */
    @RequestMapping("saveprocdef")
    public void saveProcdefInfo(Model model, WfProcdefAttrViewBean view) {
        // Spring binds the bean from request fields; the message is added only after the save
        // returns, so an exception leaves no success message.
        service.saveProcdefInfo(view);
        model.addAttribute("model", new ActionMsgBean(true, "操作成功"));
    }

    @RequestMapping("saveprocdefPerm")
    public void saveProcdefPerm(Model model, WfProcdefPermViewBean view) {
        // Same save-then-report order for permission beans.
        service.saveProcdefPerm(view);
        model.addAttribute("model", new ActionMsgBean(true, "操作成功"));
    }
}
