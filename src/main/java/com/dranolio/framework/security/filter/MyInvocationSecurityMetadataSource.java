/*
 * Supplies Spring Security with the configuration attributes for a request by testing it against
 * every URL matcher that SecurityBean loaded. It collects all matching entries, not just the
 * first, under the SecurityBean lock, so a concurrent reload cannot change the map mid-iteration.
 * When nothing matches, getAttributes returns null rather than an empty list.
 */
package com.dranolio.framework.security.filter;

import com.dranolio.framework.security.SecurityBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.web.FilterInvocation;
import org.springframework.security.web.access.intercept.FilterInvocationSecurityMetadataSource;
import org.springframework.security.web.util.RequestMatcher;

public class MyInvocationSecurityMetadataSource implements
		FilterInvocationSecurityMetadataSource {

	@Override
	public Collection<ConfigAttribute> getAttributes(Object object)
			throws IllegalArgumentException {
		FilterInvocation fi = (FilterInvocation) object;
		HttpServletRequest request = fi.getRequest();
		Map<RequestMatcher, ConfigAttribute> requestMap = SecurityBean
				.getBean().getUrlRoleDefine();

		List<ConfigAttribute> listConfigAttribute = null;

		synchronized (SecurityBean.getBean()) {
			for (Map.Entry<RequestMatcher, ConfigAttribute> entry : requestMap
					.entrySet()) {
				if (entry.getKey().matches(request)) {
					if (listConfigAttribute == null) {
						listConfigAttribute = new ArrayList<ConfigAttribute>();
					}
					listConfigAttribute.add(entry.getValue());
				}
			}
		}
		return listConfigAttribute;
	}

	@Override
	public boolean supports(Class<?> clazz) {
		return true;
	}

	@Override
	public Collection<ConfigAttribute> getAllConfigAttributes() {
		return null;
	}
}
