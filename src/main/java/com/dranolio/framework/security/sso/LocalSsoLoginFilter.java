/*
 * Servlet filter that signs a request in from an ssokey parameter by looking the key up among the
 * users already online in this application. When nothing is authenticated yet, doFilter resolves
 * the key through getSsoUserDetails, puts the user info into the session, wraps the details in an
 * SsoAuthenticationToken, passes it through the authentication manager and stores the result in
 * the security context. Spring injects the three collaborators into the fields. The request always
 * goes on down the chain, whether or not a sign-in happened.
 */
package com.dranolio.framework.security.sso;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.security.UserDetailImpl;
import com.dranolio.framework.service.system.login.ILoginService;
import com.dranolio.framework.utils.onlineuser.OnlineUserManager;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

public class LocalSsoLoginFilter implements Filter{
	
	@Autowired
    private AuthenticationManager authenticationManager;
	@Autowired
	private OnlineUserManager userManager;
	@Autowired
	private ILoginService loginService;

	public AuthenticationManager getAuthenticationManager() {
        return authenticationManager;
    }

    public void setAuthenticationManager(
            AuthenticationManager authenticationManager) {
        this.authenticationManager = authenticationManager;
    }
    
	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse resp,
			FilterChain chain) throws IOException, ServletException {
		
		// Acts only on requests that are not yet authenticated, so a key never replaces an
		// existing login.
		if(SecurityContextHolder.getContext().getAuthentication() == null){
			
			HttpServletRequest request = (HttpServletRequest) req;
			String ssoKey = request.getParameter("ssokey");
			if(ssoKey != null){
				UserDetails detail = getSsoUserDetails(ssoKey);
				if(detail != null){
					try{
						// The cast holds because getSsoUserDetails returns only a UserDetailImpl
						// or null.
						request.getSession().setAttribute("loginUserInfo", ((UserDetailImpl)detail).getUserInfo());
						SsoAuthenticationToken auth = new SsoAuthenticationToken(ssoKey, detail, detail.getAuthorities());
						// The cast expects the manager to return an SsoAuthenticationToken; when
						// SsoAuthenticationProvider handles it, the same token comes back
						// unchanged.
						auth = (SsoAuthenticationToken) authenticationManager.authenticate(auth);
						SecurityContextHolder.getContext().setAuthentication(auth);
					}catch(AuthenticationException authenticationException){
						// A rejected token leaves the security context empty, but the
						// loginUserInfo session attribute set above stays.
						authenticationException.printStackTrace();
					}
				}
			}
		}
		chain.doFilter(req, resp);
	}
	
	/**
	 * Returns null for a key with no online user. Otherwise it builds details from that user's id
	 * and name, with authorities loaded fresh from the login service.
	 */
	public UserDetails getSsoUserDetails(String key) throws IOException{
		
		LoginUserInfo uInfo = userManager.getUserInfo(key);
		if(uInfo != null){
			UserDetailImpl detail = new UserDetailImpl(uInfo.getUserId(), uInfo.getUsername());
			detail.setAuthorities(loginService.loadAuthority(uInfo.getUserId()));
			LoginUserInfo u = null;
			try {
				// The detail gets a bean copy of the online record rather than the record itself.
				// If cloning fails, the detail's user info is null.
				u = (LoginUserInfo)BeanUtils.cloneBean(uInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
			detail.setUserInfo(u);
			return detail;
		}
		return null;
	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
	}

}
