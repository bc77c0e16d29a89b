/*
 * Handles both outcomes of a form login. On success it first records the login: it fetches or
 * creates the LoginUserInfo, stamps it with the client address and session id, stores it in the
 * session and OnlineUserManager, and writes a business log. It then answers with JSON for ajax
 * logins or with a redirect for others. On failure it answers ajax requests with a JSON error
 * message and redirects others to loginUrl.
 */
package com.dranolio.framework.security.form;

import com.dranolio.framework.api.bean.ActionMsgBean;
import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.security.SecurityBean;
import com.dranolio.framework.security.UserDetailImpl;
import com.dranolio.framework.service.system.login.ILoginService;
import com.dranolio.framework.utils.common.StringUtils;
import com.dranolio.framework.utils.data.json.JSONWriter;
import com.dranolio.framework.utils.logger.WrhLogger;
import com.dranolio.framework.utils.onlineuser.OnlineUserManager;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.security.web.authentication.SavedRequestAwareAuthenticationSuccessHandler;

public class MyLoginSuccessHandler extends
		SavedRequestAwareAuthenticationSuccessHandler implements
		AuthenticationSuccessHandler, AuthenticationFailureHandler {
	private static WrhLogger logger = WrhLogger.getLogger();
	@Autowired
	private ILoginService service;
	@Autowired
	private OnlineUserManager manager;

	private String loginUrl;
	private String workTargetUrl = "/work/index.spr";

	public String getWorkTargetUrl() {
		return workTargetUrl;
	}

	public void setWorkTargetUrl(String workTargetUrl) {
		this.workTargetUrl = workTargetUrl;
	}

	public void doLoginProcess(HttpServletRequest request,
			HttpServletResponse response, Authentication auth) {
		HttpSession session = request.getSession();
		UserDetailImpl userDetail = (UserDetailImpl) auth.getPrincipal();

		LoginUserInfo userinfo = null;

		// userLogin runs only when this principal carries no user info yet; otherwise the stored
		// info is reused. The address and session id are refreshed below in both cases.
		if (userDetail.getUserInfo() == null) {
			userinfo = service.userLogin(userDetail, request.getRemoteAddr());
			userDetail.setUserInfo(userinfo);
		} else {
			userinfo = userDetail.getUserInfo();
		}

		userinfo.setIpAddress(request.getRemoteAddr());
		userinfo.setSessionId(session.getId());

		session.setAttribute("loginUserInfo", userinfo);
		manager.addUserInfo(userinfo);
		logger.business(userinfo, "系统消息", StringUtils.format(
				"{}({})-SessionId:{},登录地址:{}", userinfo.getRealname(),
				userinfo.getUsername(), userinfo.getSessionId(),
				userinfo.getIpAddress()));
	}

	@Override
	public void onAuthenticationSuccess(HttpServletRequest request,
			HttpServletResponse response, Authentication authentication)
			throws ServletException, IOException {
		doLoginProcess(request, response, authentication);

		String ajax = request.getParameter("ajax");
		boolean isWorkUser = false;
		// A user is a work user when any granted authority equals ROLE_USER; this only decides the
		// landing page.
		for (GrantedAuthority g : authentication.getAuthorities()) {
			if (SecurityBean.DEFAULT_WORKUSER_ROLE.equals(g.getAuthority())) {
				isWorkUser = true;
				break;
			}
		}
		if ("true".equals(ajax)) {
			StringBuilder sb = new StringBuilder();
			// Builds the JSON by hand. For example, context /app and a work user give
			// {"success":true ,"page":"/app/work/index.spr"}.
			sb.append("{\"success\":true ");
			sb.append(",\"page\":\"");
			sb.append(request.getContextPath());
			if (isWorkUser) {
				sb.append(getWorkTargetUrl());
			} else {
				sb.append(this.getDefaultTargetUrl());
			}
			sb.append("\"}");

			response.getWriter().write(sb.toString());
		} else {
			// Non-ajax work users get a script that sets the top window's location, which also
			// leaves any frame the login page was shown in. Everyone else goes through the
			// superclass's saved-request redirect.
			if (isWorkUser) {
				response.getWriter().write(
						new StringBuilder("<script>top.location.href='")
								.append(request.getContextPath())
								.append(getWorkTargetUrl())
								.append("'</script>").toString());
			} else {
				super.onAuthenticationSuccess(request, response,
						authentication);
				return;
			}
		}
	}

	@Override
	public void onAuthenticationFailure(HttpServletRequest request,
			HttpServletResponse response, AuthenticationException exception)
			throws IOException, ServletException {
		// Set before getWriter is called, so the message text is written as UTF-8.
		response.setCharacterEncoding("UTF-8");

		String message = exception.getLocalizedMessage();

		String ajax = request.getParameter("ajax");

		// The message is the exception's localized text, which for a rejected login is the text
		// the provider or filter put into BadCredentialsException.
		if ("true".equals(ajax)) {
			response.getWriter().write(
					new JSONWriter().write(new ActionMsgBean(false, message)));
		} else {
			super.getRedirectStrategy().sendRedirect(request, response,
					loginUrl);
		}
	}

	public String getLoginUrl() {
		return loginUrl;
	}

	public void setLoginUrl(String loginUrl) {
		this.loginUrl = loginUrl;
	}

}
