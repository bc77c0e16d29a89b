/*
 * Single sign-on authentication whose credentials are the sso key and whose principal is the
 * already loaded user object. It marks itself authenticated with the given authorities.
 */
package com.dranolio.framework.security.sso;

import java.util.Collection;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

/**
 * 单点登录凭证：ssoKey 为登录凭据，principal 为已加载的用户信息
 */
public class SsoAuthenticationToken extends AbstractAuthenticationToken {

	private static final long serialVersionUID = 1L;

	private final String ssoKey;

	private final Object principal;

	public SsoAuthenticationToken(String ssoKey, Object principal,
			Collection<? extends GrantedAuthority> authorities) {
		super(authorities);
		this.ssoKey = ssoKey;
		this.principal = principal;
		// Set in the constructor rather than by callers, so every instance reports
		// isAuthenticated() as true from the start.
		setAuthenticated(true);
	}

	@Override
	public Object getCredentials() {
		return ssoKey;
	}

	@Override
	public Object getPrincipal() {
		return principal;
	}
}
