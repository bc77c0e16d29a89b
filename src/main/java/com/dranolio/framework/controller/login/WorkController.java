/*
 * Backs the logged-in user's workbench: the main page with a menu tree, personal info, password
 * change, the welcome page of system notices and a message check. Handlers take the LoginUserInfo
 * resolved for the request and read or update through PersonService and SysNoticeService.
 */
package com.dranolio.framework.controller.login;

import com.dranolio.framework.api.bean.ActionMsgBean;
import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.entity.viewbean.SysNoticeViewBean;
import com.dranolio.framework.service.person.PersonService;
import com.dranolio.framework.service.system.SysNoticeService;
import com.dranolio.framework.utils.common.TreeUtils;
import com.dranolio.framework.utils.data.json.JSONWriter;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("work")
public class WorkController {
	@Autowired
	PersonService service;
	
	@Autowired
	private SysNoticeService noticeService;
 
	@RequestMapping(value="index",method={ RequestMethod.GET,RequestMethod.POST})
	public void index(Model model,LoginUserInfo userInfo) throws WrhException {
		// TreeUtils turns the person's menu entries into a tree. userInfo must not be null,
		// because its user id is read directly.
		model.addAttribute("menu", TreeUtils.getTree(service.getPersonMenu(userInfo.getUserId())));
		model.addAttribute("userInfo",userInfo);
	}

	@RequestMapping(value="myinfo",method={ RequestMethod.GET,RequestMethod.POST})
	public void myinfo(Model model,LoginUserInfo info) throws WrhException {
		model.addAttribute("model", service.getMyInfo(info));
	}

	@RequestMapping(value="changepw",method={ RequestMethod.GET,RequestMethod.POST})
	@ResponseBody
	public String changePw(Model model,LoginUserInfo info,@RequestParam(value="oldpw") String oldpw,@RequestParam(value="newpw") String newpw) throws WrhException {
		// changepw returns null on success and an error message otherwise.
		String msg =service.changepw(info, oldpw, newpw);
		if(msg == null){
			// Success is a fixed JSON string, while a failure is serialized from an ActionMsgBean
			// that carries the message.
			return "{\"success\":true}";
		}else{
			return new JSONWriter().write(new ActionMsgBean(false, msg));
		}
	}

	@RequestMapping(value="welcome",method={ RequestMethod.GET,RequestMethod.POST})
	public void welcome(Model model,LoginUserInfo info,@RequestParam(value="_params",required=false) String params ) throws WrhException {
		// All notices are loaded, and only their records list is passed to the view.
		WrhRowSet<SysNoticeViewBean> set = noticeService.getAllSysNotice();
		model.addAttribute("model", set.getRecords());
	}
	
	@RequestMapping(value="/personMessage",method={ RequestMethod.GET,RequestMethod.POST})
	public void getPersonMessage(Model model,LoginUserInfo info) throws WrhException {
		// Always answers with the same success bean and a fixed message, and looks up no messages.
		model.addAttribute("model", new ActionMsgBean(true,"无消息"));
	}
}
