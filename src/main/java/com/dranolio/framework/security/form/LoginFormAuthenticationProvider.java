/*
 * Authenticates username/password tokens whose principal is a LoginFormBean. It hashes the
 * submitted password with MD5Cipher and passes the bean to ILoginService.checkLoginForm. A null
 * result means rejection, reported with whatever error message the service left on the bean. On
 * success it builds a new authenticated token around the returned UserDetails and its authorities,
 * keeping the original credentials and request details.
 */
package com.dranolio.framework.security.form;

import com.dranolio.framework.service.system.login.ILoginService;
import com.dranolio.framework.utils.common.crypto.MD5Cipher;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.util.Assert;

public class LoginFormAuthenticationProvider implements AuthenticationProvider,
		InitializingBean {

	@Autowired
	private ILoginService service;

	@Override
	public void afterPropertiesSet() throws Exception {
	}

	@Override
	public Authentication authenticate(Authentication authentication)
			throws AuthenticationException {
		Assert.isInstanceOf(UsernamePasswordAuthenticationToken.class,
				authentication, "不支持的登录类型");

		Object obj = authentication.getPrincipal();
		if (obj instanceof LoginFormBean) {
			LoginFormBean bean = (LoginFormBean) obj;
			// Overwrites the bean's password in place, so after this call the bean holds only the
			// hash.
			bean.setPassword(MD5Cipher.toMD5Encode(bean.getPassword()));

			UserDetails detail = service.checkLoginForm(bean);
			if (detail == null) {
				throw new BadCredentialsException(bean.getErrorMessage());
			} else {
				UsernamePasswordAuthenticationToken result = new UsernamePasswordAuthenticationToken(
						detail, authentication.getCredentials(),
						detail.getAuthorities());
				result.setDetails(authentication.getDetails());
				return result;
			}
		}
		// Tokens whose principal is not a LoginFormBean are returned unchanged and
		// unauthenticated.
		return authentication;
	}

	@Override
	public boolean supports(Class<?> authentication) {
		return (UsernamePasswordAuthenticationToken.class
				.isAssignableFrom(authentication));
	}
}
