/*
 * Manages login-access records through the login-access service. all, show and edit load data into
 * the "model" attribute and let the view follow the request path. new prepares a blank record for
 * the same edit form, and saveone stores a record and replies with a fixed JSON success. Saving
 * does not touch the security bean; refreshCache is the handler here that asks it to reload its
 * secure-IP data.
 */
package com.dranolio.framework.controller.system;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.entity.viewbean.LoginaccessViewBean;
import com.dranolio.framework.security.SecurityBean;
import com.dranolio.framework.service.system.LoginaccessService;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;

import java.sql.Timestamp;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 登录IP控制
 * 
 */
@Controller("system_loginaccess")
public class LoginaccessController {
	@Autowired
	private LoginaccessService service;

	@RequestMapping(value = "all", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void getAll(Model model, LoginUserInfo userinfo) {
		WrhRowSet rs = this.service.getAllLoginaccess();
		model.addAttribute("model", rs);
	}

	@RequestMapping(value = "show", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void forShow(Model model, LoginUserInfo userinfo,
			@RequestParam("accessId") Integer accessId) {
		// show and edit load the same bean by accessId and differ only in the view chosen from the
		// path.
		LoginaccessViewBean view = this.service.getLoginaccess(accessId);
		model.addAttribute("model", view);
	}

	@RequestMapping(value = "edit", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void forEdit(Model model, LoginUserInfo userinfo,
			@RequestParam("accessId") Integer accessId) {
		LoginaccessViewBean view = this.service.getLoginaccess(accessId);
		model.addAttribute("model", view);
	}

	@RequestMapping(value = "new", method = { RequestMethod.GET,
			RequestMethod.POST })
	public String forNew(Model model, LoginUserInfo userinfo) {
		LoginaccessViewBean view = new LoginaccessViewBean();
		// Same status 1 that the other "new" handlers set on a blank bean.
		view.set_status(1);
		// The creation time is taken when the blank form is built, so it marks when the form was
		// opened. The stored value is whatever comes back in the posted bean.
		view.setCreateTime(new Timestamp(System.currentTimeMillis()));
		model.addAttribute("model", view);
		return "/system/loginaccess/edit";
	}

	@RequestMapping(value = "saveone", method = { RequestMethod.GET,
			RequestMethod.POST })
	@ResponseBody
	public String save(Model model, LoginUserInfo userinfo, LoginaccessViewBean bean) {
		// An exception from the service ends the request before the success string is written.
		this.service.saveLoginaccess(bean);
		return "{\"success\":true}";
	}
	
	@RequestMapping(value = "refreshCache", method = { RequestMethod.POST,
			RequestMethod.GET })
	@ResponseBody
	public String refreshCache(Model model) throws WrhException {
		// Reloads the security bean's secure-IP data so saved records can take effect.
		SecurityBean.getBean().reloadSecureIp();
		return "{\"success\":true}";
	}
}
