/*
 * Manages queued SMS records through the SMS service. all, show and edit fill the "model"
 * attribute and let the view follow the request path. new sends a blank status-1 bean to the edit
 * view by name, and saveone stores a posted bean and replies with fixed JSON success.
 */
package com.dranolio.framework.controller.system;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.entity.viewbean.SysSmsViewBean;
import com.dranolio.framework.service.system.SysSmsService;
import com.dranolio.framework.utils.db.WrhRowSet;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 短信发送队列
 * 
 */
@Controller("system_syssms")
public class SysSmsController {
	@Autowired
	private SysSmsService service;

	@RequestMapping(value = "all", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void getAll(Model model, LoginUserInfo userinfo) {
		WrhRowSet rs = this.service.getAllSysSms();
		model.addAttribute("model", rs);
	}

	@RequestMapping(value = "show", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void forShow(Model model, LoginUserInfo userinfo,
			@RequestParam("smsId") Long smsId) {
		// SMS ids are Long values. show and edit load the same bean and differ only in the view
		// chosen from the path.
		SysSmsViewBean view = this.service.getSysSms(smsId);
		model.addAttribute("model", view);
	}

	@RequestMapping(value = "edit", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void forEdit(Model model, LoginUserInfo userinfo,
			@RequestParam("smsId") Long smsId) {
		SysSmsViewBean view = this.service.getSysSms(smsId);
		model.addAttribute("model", view);
	}

	@RequestMapping(value = "new", method = { RequestMethod.GET,
			RequestMethod.POST })
	public String forNew(Model model, LoginUserInfo userinfo) {
		SysSmsViewBean view = new SysSmsViewBean();
		// Status 1 is the same value the other "new" handlers set before the shared edit form.
		view.set_status(1);
		model.addAttribute("model", view);
		return "/system/syssms/edit";
	}

	@RequestMapping(value = "saveone", method = { RequestMethod.GET,
			RequestMethod.POST })
	@ResponseBody
	public String save(Model model, LoginUserInfo userinfo, SysSmsViewBean bean) {
		// An exception from the service ends the request before the success string is written.
		this.service.saveSysSms(bean);
		return "{\"success\":true}";
	}

}
