/*
 * Turns a POST login request into an unauthenticated token with a LoginFormBean principal and
 * hands it to the authentication manager. Before that it rejects non-POST requests, optionally
 * runs the captcha check, and classifies the user as a work user from the configured pattern. It
 * also decides whether the client is exempt from needing a validation code: either its address
 * passes SecurityBean's IP rules or it sent a userKey that decrypts with the session's key.
 * Requests that are not exempt and have no validateCode parameter are rejected.
 */
package com.dranolio.framework.security.form;

import com.dranolio.framework.api.AppEnvironmentConfig;
import com.dranolio.framework.security.SecurityBean;
import com.dranolio.framework.service.system.login.ILoginService;
import com.dranolio.framework.utils.common.crypto.DESCipher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.util.StringUtils;

/**
 * 自定义登录处理
 * 
 */
public class MyUsernamePasswordAuthenticationFilter extends
		UsernamePasswordAuthenticationFilter {

	@Autowired
	private ILoginService service;

	private String validateCodeParameter = "validateCode";

	@Autowired
    private AppEnvironmentConfig config;

    /**
     * Off unless set to true through setOpenValidateCode.
     */
    private boolean openValidateCode = false;
    
	@Override
	public Authentication attemptAuthentication(HttpServletRequest request,
			HttpServletResponse response) throws AuthenticationException {
		if (!"POST".equals(request.getMethod())) {
			throw new BadCredentialsException("不支持非POST方式的请求!");
		}

		if (isOpenValidateCode()) {
			checkValidateCode(request);
		}

		String ipAddress = request.getRemoteAddr();
		String username = obtainUsername(request);
		String password = obtainPassword(request);
		boolean isWorkUser = true;
		
		if(!StringUtils.isEmpty(config.getWorkUserRegex())){
			// The whole username must match. For example, with pattern w\d+ the name w123 is a
			// work user and xw123 is not.
			isWorkUser = username.matches(config.getWorkUserRegex());
		}

		// Requires SecurityBean to be initialised, since this reads its shared IP rules.
		boolean isSafe = SecurityBean.checkSecurityIp(ipAddress);
		String userKey = request.getParameter("userKey");
		String macCode = null;

		if (!StringUtils.isEmpty(userKey)) {
			String key = (String) request.getSession().getAttribute("key");
			try {
				// Decrypts with the session attribute key. Any exception rejects the login; on
				// success the decoded value becomes macCode and the request counts as exempt.
				macCode = DESCipher.decodeHex(key, userKey);
				isSafe = true;// 如果有特征码的存在，则认为此次可以免验证码登录
			} catch (Exception e) {
				throw new BadCredentialsException("非法操作，系统已记录此次非法登录信息!");
			}
		}
		// Read from the fixed name validateCode, not from validateCodeParameter, so renaming that
		// parameter does not affect this check.
		String validateCode = request.getParameter("validateCode");
		if (!isSafe && StringUtils.isEmpty(validateCode)) {
			throw new BadCredentialsException("非法授权访问本系统，本次操作已记录!");
		}

		// Credentials are null here; the password travels only inside the bean.
		UsernamePasswordAuthenticationToken authRequest = new UsernamePasswordAuthenticationToken(
				new LoginFormBean(username, password, ipAddress, macCode,
                        validateCode, isWorkUser), null);

		setDetails(request, authRequest);

		return this.getAuthenticationManager().authenticate(authRequest);
	}

	public void checkValidateCode(HttpServletRequest request) {
		String jcaptchaCode = obtainValidateCodeParameter(request);
		if (jcaptchaCode == null) {
			throw new BadCredentialsException("验证码超时,请重新获取!");
		}
		boolean valid = true;

		if (!valid) {
			throw new BadCredentialsException("验证码不正确,请重新输入!");
		}
	}

	public String obtainValidateCodeParameter(HttpServletRequest request) {
		Object obj = request.getParameter(getValidateCodeParameter());
		return obj == null ? "" : obj.toString().trim();
	}

	protected String obtainUsername(HttpServletRequest request) {
		Object obj = request.getParameter(getUsernameParameter());
		// In all three obtain methods, null parameters become empty strings and values are
		// trimmed, so a missing username reaches the service as "" rather than null.
		return obj == null ? "" : obj.toString().trim();
	}

	protected String obtainPassword(HttpServletRequest request) {
		Object obj = request.getParameter(getPasswordParameter());
		return obj == null ? "" : obj.toString().trim();
	}

	public String getValidateCodeParameter() {
		return validateCodeParameter;
	}

	public void setValidateCodeParameter(String validateCodeParameter) {
		this.validateCodeParameter = validateCodeParameter;
	}

    /**
     * @return 是否开启验证码
     */
    public boolean isOpenValidateCode() {
        return openValidateCode;
    }

    /**
     * 设置是否开启验证码
     *
     * @param openValidateCode
     */
    public void setOpenValidateCode(boolean openValidateCode) {
        this.openValidateCode = openValidateCode;
    }


}
