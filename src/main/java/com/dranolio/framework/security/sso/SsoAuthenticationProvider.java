/*
 * Authentication provider for SsoAuthenticationToken that returns any token it is given unchanged,
 * so the filters that build the token from a resolved ssokey decide who is signed in.
 */
package com.dranolio.framework.security.sso;

import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;

public class SsoAuthenticationProvider implements AuthenticationProvider{

	@Override
	public Authentication authenticate(Authentication authentication)
			throws AuthenticationException {
		return authentication;
	}

	@Override
	public boolean supports(Class<?> authentication) {
		return (SsoAuthenticationToken.class.isAssignableFrom(authentication));
	}

}
