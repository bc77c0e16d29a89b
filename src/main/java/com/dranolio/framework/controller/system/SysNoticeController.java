/*
 * Manages notices through the notice service. show hands the view a plain list of notice records,
 * and all hands it the full row set. edit loads one notice by id. new asks the service for a blank
 * notice built for the current user. savenew and saveone both store the posted bean and reply with
 * fixed JSON success. Each handler returns nothing or a body, so views follow the request path.
 */
package com.dranolio.framework.controller.system;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.entity.viewbean.SysNoticeViewBean;
import com.dranolio.framework.service.system.SysNoticeService;
import com.dranolio.framework.utils.db.WrhRowSet;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 通知管理
 * 
 */
@Controller("system_sysnotice")
public class SysNoticeController {
	@Autowired
	private SysNoticeService service;

	@RequestMapping(value = "show", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void forShow(Model model, LoginUserInfo userinfo) {
		// show unwraps the row set to its record list, while getAll passes the whole row set, so
		// the two views receive different shapes.
		WrhRowSet<SysNoticeViewBean> rs = this.service.getAllSysNotice();
		List<SysNoticeViewBean> noticeList = rs.getRecords();
		model.addAttribute("model", noticeList);
	}

	@RequestMapping(value = "all", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void getAll(Model model, LoginUserInfo userinfo) {
		WrhRowSet rs = this.service.getAllSysNotice();
		model.addAttribute("model", rs);
	}

	@RequestMapping(value = "edit", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void forEdit(Model model, LoginUserInfo userinfo,
			@RequestParam("ntId") Integer ntId) {
		// Loads the notice by its numeric id for the edit view.
		SysNoticeViewBean view = this.service.getSysNotice(ntId);
		model.addAttribute("model", view);
	}

	@RequestMapping(value = "new", method = { RequestMethod.GET,
			RequestMethod.POST })
	public void forNew(Model model, LoginUserInfo userinfo) {
		// Unlike the other "new" handlers, the blank notice comes from the service and is given
		// the current user. The view follows the request path rather than being named.
		SysNoticeViewBean view = this.service.getNewSysNotice(userinfo);
		model.addAttribute("model", view);
	}

	@RequestMapping(value = "savenew", method = { RequestMethod.GET,
			RequestMethod.POST })
	@ResponseBody
	public String saveNew(Model model, LoginUserInfo userinfo,
			SysNoticeViewBean bean) {
		// savenew and saveone make the same service call and reply the same way.
		this.service.saveSysNotice(bean);
		return "{\"success\":true}";
	}

	@RequestMapping(value = "saveone", method = { RequestMethod.GET,
			RequestMethod.POST })
	@ResponseBody
	public String save(Model model, LoginUserInfo userinfo, SysNoticeViewBean bean) {
		this.service.saveSysNotice(bean);
		return "{\"success\":true}";
	}
}
