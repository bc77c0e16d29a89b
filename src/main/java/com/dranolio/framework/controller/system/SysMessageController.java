/*
 * Manages system messages through the message service. all, show and edit fill the "model"
 * attribute and leave the view to the request path. new sends a blank status-1 bean to the edit
 * view by name, and saveone stores a posted bean and replies with fixed JSON success.
 */
package com.dranolio.framework.controller.system;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.entity.viewbean.SysMessageViewBean;
import com.dranolio.framework.service.system.SysMessageService;
import com.dranolio.framework.utils.db.WrhRowSet;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 登录提示信息
 * 
 */
@Controller("system_sysmessage")
public class SysMessageController {
	@Autowired
	private SysMessageService service;

	@RequestMapping(value = "all", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void getAll(Model model, LoginUserInfo userinfo) {
		WrhRowSet rs = this.service.getAllSysMessage();
		model.addAttribute("model", rs);
	}

	@RequestMapping(value = "show", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void forShow(Model model, LoginUserInfo userinfo,
			@RequestParam("msgId") String msgId) {
		// Message ids are strings here, unlike the numeric ids in the other controllers. show and
		// edit load the same bean and differ only in the view chosen from the path.
		SysMessageViewBean view = this.service.getSysMessage(msgId);
		model.addAttribute("model", view);
	}

	@RequestMapping(value = "edit", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void forEdit(Model model, LoginUserInfo userinfo,
			@RequestParam("msgId") String msgId) {
		SysMessageViewBean view = this.service.getSysMessage(msgId);
		model.addAttribute("model", view);
	}

	@RequestMapping(value = "new", method = { RequestMethod.GET,
			RequestMethod.POST })
	public String forNew(Model model, LoginUserInfo userinfo) {
		SysMessageViewBean view = new SysMessageViewBean();
		// Status 1 is the value the other "new" handlers also set on a blank bean for the edit
		// form.
		view.set_status(1);
		model.addAttribute("model", view);
		return "/system/sysmessage/edit";
	}

	@RequestMapping(value = "saveone", method = { RequestMethod.GET,
			RequestMethod.POST })
	@ResponseBody
	public String save(Model model, LoginUserInfo userinfo, SysMessageViewBean bean) {
		// An exception from the service ends the request before the success string is written.
		this.service.saveSysMessage(bean);
		return "{\"success\":true}";
	}

}
