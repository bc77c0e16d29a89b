/*
 * Serves the process instance search page: init supplies a dictionary of flow types, and search
 * turns a JSON filter into a list of ConditionBean objects and queries one page of instances
 * through WfProcinstService. Each present filter adds one condition. Unlike the personal done-task
 * search, an empty filter adds no condition at all.
 */
package com.dranolio.framework.workflow.controller;

import com.dranolio.framework.api.bean.PageConfig;
import com.dranolio.framework.dao.object.ConditionBean;
import com.dranolio.framework.utils.common.DateUtils;
import com.dranolio.framework.utils.data.json.JSONReader;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;
import com.dranolio.framework.workflow.service.WfProcinstService;

import java.sql.Date;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 流程实例查询控制器
 */
@Controller("workflow_wfprocinst")
public class WfProcinstController {
    /**
     * Optional injection; stays null when no WfProcinstService bean exists.
     */
    @Autowired(required = false)
    WfProcinstService service;

    /**
     * 查询出流程类型字典
     */
    @RequestMapping("init")
    public void init(Model model) {
        // The dictionary is exposed to the view under flowTypeDict.
        model.addAttribute("flowTypeDict", service.getProcinstAsDict());
    }

    /**
     * 查询流程
     *
     * @param model 页面参数封装类
     * @param value 查询条件
     */
    @RequestMapping(value = "search", method = {RequestMethod.GET, RequestMethod.POST})
    public void search(Model model, @RequestParam("data") String value, PageConfig pageConfig) throws WrhException {
        // Unlike taskHis, data is required here with no default and must be a JSON object, since
        // the result is cast to HashMap.
        HashMap<String, Object> map = (HashMap<String, Object>) new JSONReader().read(value);
        List<ConditionBean> list = new ArrayList<ConditionBean>();
        try {
            // Spring's StringUtils.isEmpty accepts any object and treats null and "" as empty, so
            // absent keys add no condition.
            if (!org.springframework.util.StringUtils.isEmpty(map.get("startRq"))) {
                // Inclusive lower bound on flowStartTime from the parsed start date.
                list.add(new ConditionBean("flowStartTime", ConditionBean.OperatorType.BIG_EQUIP, DateUtils.parseDate((String) map.get("startRq"))));
            }

            if (!org.springframework.util.StringUtils.isEmpty(map.get("endRq"))) {
                // Whole end day included: midnight of day D plus one day, compared with strict
                // less-than, admits instances started at any time on D.
                list.add(new ConditionBean("flowStartTime", ConditionBean.OperatorType.SMALL, new Date(DateUtils.parseDate((String) map.get("endRq")).getTime() + DateUtils.MILLIS_PER_DAY)));
            }

            if (!org.springframework.util.StringUtils.isEmpty(map.get("creator"))) {
                // The remaining filters are exact matches; each value is cast to String, so they
                // must arrive as JSON strings.
                list.add(new ConditionBean("creator", ConditionBean.OperatorType.EQUIP, (String) map.get("creator")));
            }

            if (!org.springframework.util.StringUtils.isEmpty(map.get("flowType"))) {
                // flowType is compared against column key_.
                list.add(new ConditionBean("key_", ConditionBean.OperatorType.EQUIP, (String) map.get("flowType")));
            }
            if (!org.springframework.util.StringUtils.isEmpty(map.get("procState"))) {
                list.add(new ConditionBean("procState", ConditionBean.OperatorType.EQUIP, (String) map.get("procState")));
            }

            if (!org.springframework.util.StringUtils.isEmpty(map.get("appNo"))) {
                list.add(new ConditionBean("appNo", ConditionBean.OperatorType.EQUIP, (String) map.get("appNo")));
            }

            // With no filters the list is empty and the query is limited only by the paging
            // settings.
            WrhRowSet rs = service.queryWfProcinst(list, pageConfig);
            model.addAttribute("model", rs);
        } catch (ParseException e) {
            // A malformed date is rethrown as a WrhException wrapping the parse error.
            throw new WrhException(e);
        }
    }
}
