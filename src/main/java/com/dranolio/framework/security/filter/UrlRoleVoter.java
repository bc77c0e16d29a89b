/*
 * Spring Security voter that turns SecurityUrlConfig entries into a grant, deny or abstain
 * decision. Other attribute types are ignored, and supports(Class) accepts every secured object
 * type.
 */
package com.dranolio.framework.security.filter;

import java.util.Collection;

import org.springframework.security.access.AccessDecisionVoter;
import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.core.Authentication;

/**
 * 对 {@link SecurityUrlConfig} 投票：用户拥有URL的任一角色时同意，否则拒绝；没有URL授权配置时弃权
 */
public class UrlRoleVoter implements AccessDecisionVoter<Object> {

	@Override
	public boolean supports(ConfigAttribute attribute) {
		return attribute instanceof SecurityUrlConfig;
	}

	@Override
	public boolean supports(Class<?> clazz) {
		return true;
	}

	@Override
	public int vote(Authentication authentication, Object object, Collection<ConfigAttribute> attributes) {
		// Starts as abstain, so a call with no SecurityUrlConfig leaves the decision to other
		// voters. A config that matches returns granted at once, and one that fails sets denied.
		// With one failing config followed by one passing config, the result is still granted.
		int result = ACCESS_ABSTAIN;
		for (ConfigAttribute attribute : attributes) {
			if (attribute instanceof SecurityUrlConfig) {
				if (((SecurityUrlConfig) attribute).isGranted(authentication.getAuthorities())) {
					return ACCESS_GRANTED;
				}
				result = ACCESS_DENIED;
			}
		}
		return result;
	}
}
