/*
 * Searches the system log using filters sent as one JSON string in the "data" request parameter.
 * Each non-empty filter becomes a ConditionBean on a log column. The list, together with the
 * paging settings, goes to the syslog service, whose row set is put under "model" for the view
 * chosen by the request path.
 */
package com.dranolio.framework.controller.system;

import com.dranolio.framework.api.bean.PageConfig;
import com.dranolio.framework.dao.object.ConditionBean;
import com.dranolio.framework.service.system.SyslogService;
import com.dranolio.framework.utils.common.DateUtils;
import com.dranolio.framework.utils.data.json.JSONReader;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;

import java.sql.Date;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Controller("system_syslog")
public class SyslogController {
	@Autowired
	SyslogService service;

	@RequestMapping(value = "show", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void show(Model model, @RequestParam("data") String value,
			PageConfig pageConfig) throws WrhException {
		// The cast expects the parsed value to be a HashMap; any other JSON shape fails with a
		// ClassCastException before any filter is read.
		HashMap map = (HashMap) new JSONReader().read(value);
		List<ConditionBean> list = new ArrayList<ConditionBean>();
		try {
			// StringUtils.isEmpty treats null and "" as empty, so absent keys add no condition.
			// The start bound is inclusive.
			if (!StringUtils.isEmpty(map.get("startRq"))) {
				list.add(new ConditionBean("logTime",
						ConditionBean.OperatorType.BIG_EQUIP, DateUtils
								.parseDate((String) map.get("startRq"))));
			}
			if (!StringUtils.isEmpty(map.get("endRq"))) {
				// Adds 86,400,000 ms (one day) to the parsed end date and uses a strict less-than.
				// If the date parses to the start of a day, entries anywhere on that day still
				// match.
				list.add(new ConditionBean("logTime",
						ConditionBean.OperatorType.SMALL, new Date(DateUtils
								.parseDate((String) map.get("endRq"))
								.getTime() + 3600 * 24 * 1000)));
			}
			// username, loggroup and ip are exact-match filters on columns of the same name.
			if (!StringUtils.isEmpty(map.get("username"))) {
				list.add(new ConditionBean("username",
						ConditionBean.OperatorType.EQUIP,
						(String) map.get("username")));
			}
			if (!StringUtils.isEmpty(map.get("loggroup"))) {
				list.add(new ConditionBean("loggroup",
						ConditionBean.OperatorType.EQUIP,
						(String) map.get("loggroup")));
			}
			if (!StringUtils.isEmpty(map.get("msg"))) {
				// The msg key maps to the message column and uses LIKE; the value is passed as
				// given.
				list.add(new ConditionBean("message",
						ConditionBean.OperatorType.LIKE,
						(String) map.get("msg")));
			}
			if (!StringUtils.isEmpty(map.get("ip"))) {
				list.add(new ConditionBean("ip", ConditionBean.OperatorType.EQUIP,
						(String) map.get("ip")));
			}
			// When no filter is set, the empty list is passed as is, together with the paging
			// settings.
			WrhRowSet rs = service.findSyslog(list, pageConfig);
			model.addAttribute("model", rs);
		} catch (ParseException e) {
			// A date that fails to parse skips the query and is reported as an error.
			throw new WrhException(e);
		}
	}
}
