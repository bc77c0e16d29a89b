/*
 * Renders the login page after deciding whether the client counts as safe. A client is safe if the
 * request declares it, if SecurityBean accepts its IP, or if the login service accepts its machine
 * code. worklogin marks the request as a workbench user and then runs the same logic. Each session
 * also gets a random key that is stored once and reused.
 */
package com.dranolio.framework.controller.login;

import com.dranolio.framework.security.SecurityBean;
import com.dranolio.framework.service.system.login.ILoginService;
import com.dranolio.framework.utils.common.StringUtils;
import com.dranolio.framework.utils.exception.WrhException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Controller("login")
public class LoginController {
	
	@Autowired
	private ILoginService service;

	@RequestMapping(value="/index", method = { RequestMethod.GET,RequestMethod.POST})
	public String index(Model model,HttpServletRequest request,@RequestParam(value="isSafe",required=false,defaultValue="false") boolean isSafe,@RequestParam(value="macCode",required=false)String macCode) throws WrhException {
		// An explicit isSafe=true skips the IP check entirely.
		if (!isSafe) {
			String ipAddress = request.getRemoteAddr();
			isSafe = SecurityBean.checkSecurityIp(ipAddress);
		}
		//判断是否需要授权码登录
		if(!isSafe && !StringUtils.isEmpty(macCode)){
			if(!service.checkMacCode(macCode)){
				model.addAttribute("maccode", macCode);
				return "login/macerror";
			}else{
				isSafe =true;
			}
		}
		
		// The key is created once per session as 8 random characters and kept for later requests
		// in that session.
		String key =(String) request.getSession().getAttribute("key");
		if(key == null){
			key=StringUtils.randomStr(8);
			request.getSession().setAttribute("key", key);
		}
		// The view receives the final safe flag from whichever check decided it.
		model.addAttribute("isSafe", isSafe);
		return "login/index";
	}
	/**
	 * 标记为工作台用户后进入登录页
	 */
	@RequestMapping(value="/worklogin", method = { RequestMethod.GET,RequestMethod.POST})
	public String worklogin(Model model,HttpServletRequest request,@RequestParam(value="isSafe",required=false,defaultValue="false") boolean isSafe,@RequestParam(value="macCode",required=false)String macCode) throws WrhException {
		// Set before delegating, so the login view rendered by index can see it.
		request.setAttribute("workuser", "true");
		return index(model, request, isSafe, macCode);
	}

	@RequestMapping(value= "/regmaccode", method = { RequestMethod.GET,RequestMethod.POST})
	public void regmaccode(Model model,@RequestParam(value="maccode",required=false)String maccode) throws WrhException {
		
	}
}
