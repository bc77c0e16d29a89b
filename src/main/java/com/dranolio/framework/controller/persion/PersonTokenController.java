/*
 * Answers a GET on "thirdlogin" by writing straight into the response body the third-party login
 * token that the online-user manager holds for the caller's HTTP session.
 */
package com.dranolio.framework.controller.persion;

import com.dranolio.framework.utils.exception.WrhException;
import com.dranolio.framework.utils.onlineuser.OnlineUserManager;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 获取当前会话的第三方登录令牌
 * 
 */
@Controller("person_token")
public class PersonTokenController {

	@Autowired
	OnlineUserManager userManager;

	@RequestMapping(value = "thirdlogin", method = RequestMethod.GET)
	@ResponseBody
	public String getThirdLoginToken(Model model, HttpSession session)
			throws WrhException {
		// When no session is supplied, the manager is not consulted and null is returned.
		if (session == null)
			return null;
		// The lookup is keyed by the session id alone, not by any user field.
		return userManager.getThirdLoginToken(session.getId());
	}

}
