/*
 * Drives a user's own process work: what they may start, to-do and done tasks, starting a flow,
 * claiming and completing tasks, and showing a task or process with its form. Requests go to
 * PersonWorkFlowService, and results are added to the Model. JSON text in the data and _flowvars
 * parameters is parsed with JSONReader into maps, used either as query conditions for the done
 * list or as process variables. The show handlers share getRenderedForm, which merges the form's
 * mapped values with the user and then supplies the form either as a URL or as server-rendered
 * HTML.
 */
package com.dranolio.framework.workflow.controller;

import com.dranolio.framework.api.bean.ActionMsgBean;
import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.api.bean.PageConfig;
import com.dranolio.framework.dao.object.ConditionBean;
import com.dranolio.framework.utils.common.DateUtils;
import com.dranolio.framework.utils.common.StringUtils;
import com.dranolio.framework.utils.data.json.JSONReader;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;
import com.dranolio.framework.workflow.WorkFlowForm;
import com.dranolio.framework.workflow.service.PersonWorkFlowService;

import java.sql.Date;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 个人流程处理控制器
 */
@Controller("workflow_person")
public class PersonWorkFlowController {
    /**
     * Logger named after the runtime class, so a subclass logs under its own name.
     */
    protected Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Optional injection: the field stays null when no PersonWorkFlowService bean is present, and
     * every handler dereferences it.
     */
    @Autowired(required = false)
    protected PersonWorkFlowService service;


    /**
     * 我可以发起的流程
     */
    @RequestMapping("procforStart")
    public void procforStart(Model model, LoginUserInfo userinfo) {
        WrhRowSet rs = service.procforStart(userinfo);
        model.addAttribute("model", rs);
    }

    /**
     * 我的待办事宜
     */
    @RequestMapping("taskTodo")
    public void taskTodo(Model model, LoginUserInfo userinfo) {
        WrhRowSet rs = service.queryTaskTodo(userinfo);
        model.addAttribute("model", rs);
    }

    /**
     * 我的已办事宜
     */
    @RequestMapping(value = "taskHis", method = {RequestMethod.GET, RequestMethod.POST})
    public void taskHis(Model model, LoginUserInfo userinfo, @RequestParam(value = "data", required = false, defaultValue = "{}")String value, PageConfig pageConfig) throws WrhException {
        // The parameter defaults to "{}", so with no data the parsed map is empty and the else
        // branch below applies; the cast expects the reader to return a HashMap for a JSON object.
        HashMap<String, Object> map = (HashMap<String, Object>) new JSONReader().read(value);
        List<ConditionBean> list = new ArrayList<ConditionBean>();
        try {
            // An empty filter still narrows the list: the else branch keeps only tasks sent at or
            // after the current moment.
            if(!map.isEmpty()) {
                // Each filter key adds a condition only when its value is a non-empty string;
                // values are cast to String, so the client must send them as strings.
                if (!StringUtils.isEmpty((String) map.get("startRq"))) {
                    // Inclusive lower bound: sendTime must be at or after the parsed start date.
                    list.add(new ConditionBean("sendTime", ConditionBean.OperatorType.BIG_EQUIP, DateUtils.parseDate((String) map.get("startRq"))));
                }

                if (!StringUtils.isEmpty((String) map.get("endRq"))) {
                    // The end date is made inclusive of its whole day: if endRq parses to midnight
                    // of day D, one day is added and a strict less-than is used, so tasks sent at
                    // any time on D still match.
                    list.add(new ConditionBean("sendTime", ConditionBean.OperatorType.SMALL, new Date(DateUtils.parseDate((String) map.get("endRq")).getTime() + DateUtils.MILLIS_PER_DAY)));
                }

                if (!StringUtils.isEmpty((String) map.get("flowName"))) {
                    // flowName, taskName and flowTitle are matched with LIKE, while appNo must
                    // match exactly.
                    list.add(new ConditionBean("flow_Name", ConditionBean.OperatorType.LIKE, (String) map.get("flowName")));
                }

                if (!StringUtils.isEmpty((String) map.get("appNo"))) {
                    list.add(new ConditionBean("app_No", ConditionBean.OperatorType.EQUIP, (String) map.get("appNo")));
                }

                if (!StringUtils.isEmpty((String) map.get("taskName"))) {
                    list.add(new ConditionBean("taskName", ConditionBean.OperatorType.LIKE, (String) map.get("taskName")));
                }

                if (!StringUtils.isEmpty((String) map.get("flowTitle"))) {
                    list.add(new ConditionBean("flow_Title", ConditionBean.OperatorType.LIKE, (String) map.get("flowTitle")));
                }
            }
            else {
                // The default bound is the current instant, not the start of today, so earlier
                // tasks of the same day are excluded.
                list.add(new ConditionBean("sendTime", ConditionBean.OperatorType.BIG_EQUIP, new Date(System.currentTimeMillis())));
            }

            // The conditions go to the service together with the paging settings; the page of rows
            // reaches the view under "model".
            WrhRowSet rs = service.queryTaskDone(userinfo, list, pageConfig);
            model.addAttribute("model", rs);
        } catch (ParseException e) {
            // A malformed startRq or endRq surfaces as a WrhException wrapping the parse error.
            throw new WrhException(e);
        }
    }

    /**
     * 展示启动类型流程的表单界面
     * <p>
     * 根据流程定义的ID，显示启动的流程表单。在显示时，会预先赋值 {@code userInfo}值，
     * 以及所有与所传入的flowId相关的属性（{@link WorkFlowForm#mapValue()}值）。
     *
     * @param model
     *         带出的参数
     * @param userinfo
     *         用户信息
     * @param flowId
     *         流程定义ID
     */
    @RequestMapping("showFlowStart")
    public void showFlowStart(Model model, LoginUserInfo userinfo, @RequestParam("flowId") String flowId) {
        // The start form is looked up by process definition ID for this user.
        WorkFlowForm wff = service.getFlowStartForm(userinfo, flowId);
        getRenderedForm(model, userinfo, wff);

        // flowId is added after the form values, so it replaces any same-named entry from
        // mapValue.
        model.addAttribute("flowId", flowId);
    }

    @RequestMapping("startflow")
    public void startflow(Model model, LoginUserInfo userinfo, @RequestParam("flowId") String flowId,
                          @RequestParam(value = "_flowvars", required = false) String json) {
        // An absent or empty _flowvars starts the flow with an empty variable map; otherwise the
        // JSON object becomes the variables.
        Map<String, Object> vars = StringUtils.isEmpty(json) ? new HashMap<String, Object>() : (Map<String, Object>) new JSONReader().read(json);
        // Whatever the service returns for the new flow is exposed to the view under "model".
        model.addAttribute("model", service.startFlow(userinfo, flowId, vars));
    }

    /**
     * 签收任务
     *
     * @param taskId
     *         任务ID
     * @param userinfo
     *         用户信息
     * @param forceClaim
     *         是否强制修改已签收任务的签收人
     *
     * @return 处理信息
     */
    @RequestMapping("claim")
    public ActionMsgBean claim(Model model, @RequestParam("taskId") String taskId, LoginUserInfo userinfo, @RequestParam(value = "forceClaim", required = false, defaultValue = "false") boolean forceClaim) {
        // forceClaim is false when the parameter is absent; how an already claimed task is handled
        // is left to the service.
        return service.claim(userinfo, taskId, forceClaim);
    }

    /**
     * 显示流程表单界面
     * <p>
     * 根据任务ID，生成对应的流程表单。在对表单赋值时，会提前为表单赋值{@code userInfo}，
     * 以及{@link WorkFlowForm#mapValue()}中的所有值。
     *
     * @param taskId
     *         显示的流程表单的任务ID
     *
     * @return 显示表单的视图名称
     */
    @RequestMapping("showTask")
    public String showTask(Model model, LoginUserInfo userinfo, @RequestParam("taskId") String taskId) {
        // The service returns the task's form, which also says whether the task belongs to a
        // workflow.
        WorkFlowForm wff = service.getTaskInfo(userinfo, taskId);
        // Non-workflow tasks skip form rendering: only the mapped values go to the model, without
        // userInfo, and a separate view is returned.
        if (!wff.isWorkflow()) {
            model.addAllAttributes(wff.mapValue());
            return "/workflow/person/showNFlowTask";
        } else {
            getRenderedForm(model, userinfo, wff);
            return "/workflow/person/showFlowTask";
        }
    }

    private void getRenderedForm(Model model, LoginUserInfo userinfo, WorkFlowForm wff) {
        // userInfo is added to the map from mapValue, and the same map is later passed to the
        // renderer, so the template sees the user beside the form values.
        Map<String, Object> params = wff.mapValue();
        params.put("userInfo", userinfo);

        // All values reach the model before the form branch, so the view has them whichever form
        // case applies.
        model.addAllAttributes(params);
        String viewUrl = wff.getViewUrl();
        // Three cases follow: an empty view URL gives an empty _formHtml. A "url:" prefix, checked
        // case-insensitively, gives _formUrl with the prefix cut from the original text, e.g.
        // "URL:/form/a" becomes "/form/a". Anything else is treated as a template that the service
        // renders with the deployment ID and params into _formHtml.
        if (StringUtils.isEmpty(viewUrl)) {
            model.addAttribute("_formHtml", "");
        } else if (viewUrl.toLowerCase().startsWith("url:")) {
            model.addAttribute("_formUrl", viewUrl.substring("url:".length()));
        } else {
            model.addAttribute("_formHtml", service.getRenderedForm(wff.getDeploymentId(), wff.getViewUrl(), params));
        }
    }

    /**
     * 完成任务
     * <p>
     * 至此，该应用的流程已走完一个任务。
     *
     * @param taskId
     *         要完成的任务ID
     * @param userinfo
     *         用户信息
     *
     * @return 处理信息
     */
    @RequestMapping(value = "complete", method = {RequestMethod.POST, RequestMethod.GET})
    public ActionMsgBean complete(@RequestParam("id") String taskId, LoginUserInfo userinfo,
                                  @RequestParam(value = "_flowvars", required = false) String json) {
        // Variables are parsed as in startflow; here the task ID comes from parameter "id".
        Map<String, Object> vars = StringUtils.isEmpty(json) ? new HashMap<String, Object>() : (Map<String, Object>) new JSONReader().read(json);
        return service.completeTask(userinfo, taskId, vars);
    }

    /**
     * 查询流程签转过程
     *
     * @param processId
     *         流程ID
     */
    @RequestMapping(value = "showProcess", method = {RequestMethod.POST, RequestMethod.GET})
    public void showProcess(Model model, LoginUserInfo userinfo, @RequestParam("processId") String processId) {
        // The process is looked up by ID alone; the user only enters through the rendered form
        // values.
        WorkFlowForm wff = service.getProcessInfo(processId);
        getRenderedForm(model, userinfo, wff);
        // Process variables are added last, so they replace same-named form values or userInfo in
        // the model.
        model.addAllAttributes(wff.getVariables());
    }
}
