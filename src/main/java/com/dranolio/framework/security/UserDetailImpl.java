/*
 * Adapts a user record to the Spring Security UserDetails contract. It carries the id, name,
 * password and the enabled and locked flags copied from User, plus authorities and login extras
 * that callers set afterwards. Account and credential expiry are never reported.
 */
package com.dranolio.framework.security;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.entity.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * 登录用户的安全信息
 */
public class UserDetailImpl implements UserDetails {

	private static final long serialVersionUID = 1L;

	private Integer userId;

	private String username;

	private String password;

	/**
	 * Defaults to true, so an instance built from id and name alone counts as enabled; the User
	 * constructor overwrites it.
	 */
	private boolean enabled = true;

	private boolean locked;

	/** 是否为外网用户 **/
	private boolean webUser;

	/** 是否通过客户端机器码登录 **/
	private boolean safeMacCode;

	/**
	 * Starts empty rather than null, so getAuthorities has a list until setAuthorities replaces
	 * it. The field itself is returned, so changes made through getAuthorities alter this
	 * instance.
	 */
	private List<GrantedAuthority> authorities = new ArrayList<GrantedAuthority>();

	private LoginUserInfo userInfo;

	/**
	 * Delegates id and name to the two-argument constructor, then copies the password and both
	 * flags. The user must not be null.
	 */
	public UserDetailImpl(User user) {
		this(user.getUserId(), user.getUserName());
		this.password = user.getPassword();
		this.enabled = user.isEnabled();
		this.locked = user.isLocked();
	}

	/**
	 * Leaves the password null and locked false.
	 */
	public UserDetailImpl(Integer userId, String username) {
		this.userId = userId;
		this.username = username;
	}

	public Integer getUserId() {
		return userId;
	}

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public Collection<GrantedAuthority> getAuthorities() {
		return authorities;
	}

	public void setAuthorities(List<GrantedAuthority> authorities) {
		this.authorities = authorities;
	}

	@Override
	public boolean isAccountNonExpired() {
		return true;
	}

	@Override
	public boolean isAccountNonLocked() {
		// Spring Security expects true for a usable account, so the stored locked flag is negated.
		return !locked;
	}

	@Override
	public boolean isCredentialsNonExpired() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public boolean isWebUser() {
		return webUser;
	}

	public void setWebUser(boolean webUser) {
		this.webUser = webUser;
	}

	public boolean isSafeMacCode() {
		return safeMacCode;
	}

	public void setSafeMacCode(boolean safeMacCode) {
		this.safeMacCode = safeMacCode;
	}

	public LoginUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(LoginUserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
