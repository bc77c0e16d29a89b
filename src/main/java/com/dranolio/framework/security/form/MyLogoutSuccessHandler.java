/*
 * After logout, records the end of the user's session. It calls ILoginService.userLogout, removes
 * the user from OnlineUserManager by session id and writes a business log, then lets the
 * superclass redirect to the target URL. Nothing is recorded when there is no authentication.
 */
package com.dranolio.framework.security.form;

import com.dranolio.framework.ComponentFactory;
import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.security.UserDetailImpl;
import com.dranolio.framework.service.system.login.ILoginService;
import com.dranolio.framework.utils.common.StringUtils;
import com.dranolio.framework.utils.logger.WrhLogger;
import com.dranolio.framework.utils.onlineuser.OnlineUserManager;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.AbstractAuthenticationTargetUrlRequestHandler;
import org.springframework.security.web.authentication.logout.LogoutSuccessHandler;

public class MyLogoutSuccessHandler extends
		AbstractAuthenticationTargetUrlRequestHandler implements
		LogoutSuccessHandler {

	private static WrhLogger logger = WrhLogger.getLogger();

	@Autowired
	private ILoginService service;
	@Autowired
	private OnlineUserManager manager;

	@Override
	public void onLogoutSuccess(HttpServletRequest request,
			HttpServletResponse response, Authentication authentication)
			throws IOException, ServletException {

		if (authentication != null) {
			HttpSession session = request.getSession();
			UserDetailImpl userDetail = (UserDetailImpl) authentication
					.getPrincipal();
			// A principal flagged with a safe machine code skips all logout bookkeeping and is
			// redirected to the default target with isSafe=true appended.
			if (userDetail.isSafeMacCode()) {
				getRedirectStrategy().sendRedirect(
						request,
						response,
						getDefaultTargetUrl() + "?isSafe=true");
				return;
			}

			LoginUserInfo userinfo = userDetail.getUserInfo();

			if (session != null) {
				// Looked up again from ComponentFactory, shadowing the injected field of the same
				// name.
				ILoginService service = ComponentFactory
						.getBean(ILoginService.class);
				service.userLogout(userinfo);
				// Removal uses the session id stored on the user info at login, the same key
				// MyLoginSuccessHandler added it under.
				manager.removeUserInfo(userinfo.getSessionId());
				logger.business(userinfo, "系统消息", StringUtils.format(
						"{}({})-SessionId:{},退出登录！", userinfo.getRealname(),
						userinfo.getUsername(), userinfo.getSessionId()));
			}
		}

		super.handle(request, response, authentication);
	}

}
