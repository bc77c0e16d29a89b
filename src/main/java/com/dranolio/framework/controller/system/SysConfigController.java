/*
 * Exposes a single endpoint, refreshSqlCache, which calls the SQL manager's static cache reset and
 * replies with a fixed JSON success string. Errors surface as the declared WrhException rather
 * than as a JSON failure.
 */
package com.dranolio.framework.controller.system;

import com.dranolio.framework.dao.SqlManager;
import com.dranolio.framework.utils.exception.WrhException;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("system_sysconfig")
public class SysConfigController {
	
	@RequestMapping(value = "refreshSqlCache", method = { RequestMethod.GET, RequestMethod.POST })
	@ResponseBody
	public String refreshSqlCache() throws WrhException{
		SqlManager.resetCaches();
		return "{\"success\":true}";
	}
}
