/*
 * Servlet filter that signs a request in from an ssokey parameter by asking a remote service about
 * the key. getSsoUserDetails fills the key into the ssoUrl template, reads the response, decrypts
 * it with the configured key, parses it as XML and builds user details and login info from it.
 * doFilter then authenticates the resulting token through the manager, stores it in the security
 * context and runs the success handler's login steps. ssoUrl, key, handler and
 * authenticationManager all arrive through setters and must be set before the first request that
 * carries ssokey.
 */
package com.dranolio.framework.security.sso;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.entity.User;
import com.dranolio.framework.security.UserDetailImpl;
import com.dranolio.framework.security.form.MyLoginSuccessHandler;
import com.dranolio.framework.utils.common.IOUtils;
import com.dranolio.framework.utils.common.StringUtils;
import com.dranolio.framework.utils.common.XmlUtils;
import com.dranolio.framework.utils.common.crypto.DESCipher;
import com.dranolio.framework.utils.logger.WrhLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dom4j.Document;
import org.dom4j.Element;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

public class SsoLoginFilter implements Filter{
	
	private String ssoUrl;
	private String key;
	private static WrhLogger log = WrhLogger.getLogger();
	private MyLoginSuccessHandler handler;
	
	public MyLoginSuccessHandler getHandler() {
		return handler;
	}

	public void setHandler(MyLoginSuccessHandler handler) {
		this.handler = handler;
	}

	private AuthenticationManager authenticationManager;
	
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
		
		// Requests that are already authenticated skip the remote lookup entirely.
		if(SecurityContextHolder.getContext().getAuthentication() == null){
			
			HttpServletRequest request = (HttpServletRequest) req;
			String ssoKey = request.getParameter("ssokey");
			if(ssoKey != null){
				UserDetails detail = getSsoUserDetails(ssoKey);
				if(detail != null){
					try{
						SsoAuthenticationToken auth = new SsoAuthenticationToken(ssoKey, detail, detail.getAuthorities());
						auth = (SsoAuthenticationToken) authenticationManager.authenticate(auth);
						SecurityContextHolder.getContext().setAuthentication(auth);
						// Runs only after the context holds the token, so the handler already sees
						// the logged-in user.
						handler.doLoginProcess(request, (HttpServletResponse) resp, auth);
					}catch(org.springframework.security.core.AuthenticationException authenticationException){
						// A rejected token leaves the request anonymous; the chain still runs
						// below.
						authenticationException.printStackTrace();
					}
				}
			}
		}
		
		chain.doFilter(req, resp);
	}
	
	public UserDetails getSsoUserDetails(String key) throws IOException{
		
		// The key is URL-encoded before it is substituted; for example, a template ending in
		// ?k={key} with key "a b" yields ?k=a+b.
		URL url = new URL(ssoUrl.replace("{key}", URLEncoder.encode(key, "UTF-8")));
		URLConnection connection = url.openConnection();
		InputStream in = null;

		try{
			connection.connect(); // 创建连接
	        in = connection.getInputStream(); // 读取流
	
	        // The whole body is read as text in the platform charset and trimmed. It is then
	        // passed with the configured key to DESCipher.decodeBase64, and that string result is
	        // turned back into bytes for the XML parser.
	        String encoded = new String(IOUtils.readInputStream(in));
	        byte[] bytes = DESCipher.decodeBase64(getKey(), encoded.trim()).getBytes();
	        Document doc = XmlUtils.createDocument(new ByteArrayInputStream(bytes));
	        Element root = doc.getRootElement();
	        // USERID, USERNAME, REALNAME and DEPTNAME default to null when absent. ROLE defaults
	        // to an empty string, so the split below always has a string to work on.
	        String userid = XmlUtils.getNodeText(root, "USERID", null);
	        String userName = XmlUtils.getNodeText(root, "USERNAME", null);
	        String realName = XmlUtils.getNodeText(root, "REALNAME", null);
	        String deptName = XmlUtils.getNodeText(root, "DEPTNAME", null);
	        String role = XmlUtils.getNodeText(root, "ROLE", "");
	        
	        User u = new User();
	        // A missing or non-numeric USERID throws here and lands in the catch, so the method
	        // returns null.
	        u.setUserId(new Integer(userid));
	        u.setUserName(userName);
	        u.setRealName(realName);
	        UserDetailImpl userdetail = new UserDetailImpl(u);
	        
	        // ROLE is a comma list. Blank entries are dropped and ROLE_USER is always added, so
	        // "ADMIN,,AUDIT" gives ADMIN, AUDIT, ROLE_USER.
	        String[] arrRoles = role.split(",");
	        List<GrantedAuthority> grantedAuthorities = new ArrayList<GrantedAuthority>(arrRoles.length);
	        for(String roleName : arrRoles){
	        	if(!StringUtils.isEmpty(roleName)){
	        		grantedAuthorities.add(new GrantedAuthorityImpl(roleName));
	        	}
	        }
	        grantedAuthorities.add(new GrantedAuthorityImpl("ROLE_USER"));
	        userdetail.setAuthorities(grantedAuthorities);
	        
	        LoginUserInfo userinfo = new LoginUserInfo(u);
	        userinfo.setDeptName(deptName);
	        userdetail.setUserInfo(userinfo);
	        
	        return userdetail;
	        
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Runs on every path, including the early return of the details.
			if(in !=null)org.apache.commons.io.IOUtils.closeQuietly(in);
		}
		return null;
	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getSsoUrl() {
		return ssoUrl;
	}

	public void setSsoUrl(String ssoUrl) {
		this.ssoUrl = ssoUrl;
	}

}
