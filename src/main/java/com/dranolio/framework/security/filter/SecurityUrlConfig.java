/*
 * Holds the roles that protect one URL and answers whether a set of granted authorities includes
 * any of them. UrlRoleVoter asks it through isGranted.
 */
package com.dranolio.framework.security.filter;

import java.util.Collection;
import java.util.List;

import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.core.GrantedAuthority;

/**
 * 一个URL的授权配置：拥有其中任一角色即可访问
 */
public class SecurityUrlConfig implements ConfigAttribute {

	private static final long serialVersionUID = 1L;

	private final String url;

	private final List<String> roles;

	public SecurityUrlConfig(String url, List<String> roles) {
		this.url = url;
		this.roles = roles;
	}

	/**
	 * 多个角色不能用一个字符串表示，由 {@link #isGranted(Collection)} 判断
	 */
	@Override
	public String getAttribute() {
		return null;
	}

	/**
	 * Compares each authority string exactly against the role list and stops at the first hit. An
	 * empty authority collection or an empty role list gives false.
	 */
	public boolean isGranted(Collection<? extends GrantedAuthority> authorities) {
		for (GrantedAuthority authority : authorities) {
			if (roles.contains(authority.getAuthority())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return url + roles;
	}
}
