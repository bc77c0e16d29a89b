/*
 * Authenticates two kinds of users and records their logins. checkLoginForm sends work users
 * through an IP, MAC-code or security-code gate before the password check. It looks up web users
 * by a name whose type it infers from the format. Either path returns a UserDetailImpl with role
 * authorities, or null with an error message set on the form bean. userLogin then stamps the login
 * IP and time.
 */
package com.dranolio.framework.service.system.login;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.entity.Dept;
import com.dranolio.framework.entity.Role;
import com.dranolio.framework.entity.User;
import com.dranolio.framework.security.SecurityBean;
import com.dranolio.framework.security.UserDetailImpl;
import com.dranolio.framework.security.form.LoginFormBean;
import com.dranolio.framework.service.admin.DeptService;
import com.dranolio.framework.utils.common.StringUtils;
import com.dranolio.framework.utils.logger.WrhLogger;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LoginService implements ILoginService {
	private WrhLogger log = WrhLogger.getLogger();

	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;

	@Autowired
	private DeptService deptservice;

	/**
	 * Keys of the named queries and statements that WrhDAO resolves.
	 */
	public static final String RS_LOAD_USER_BY_NAME = "system.login.query_user_by_name";
	public static final String RS_LOAD_WEBUSER_BY_NAME = "system.login.query_webuser_by_name";
	public static final String RS_QUERY_WEBUSER_ROLE = "system.login.query_webuser_role";
	public static final String UPDATE_WEBUSER_LOGININFO = "system.login.update_webuser_logininfo";

	public static final String RS_QUERY_USERROLE = "system.login.query_userrole";
	public static final String RS_MACCODE_ISEXISTS = "system.login.maccode_isexists";

	@Override
	public LoginUserInfo userLogin(UserDetailImpl userdetail, String loginIp) {
		// Work users are loaded by id and updated as entities; the company name comes from the
		// company-level dept that matches the user's own dept comNo.
		if (!userdetail.isWebUser()) {
			User user = dao.get(User.class, userdetail.getUserId());
			user.setLoginIp(loginIp);
			user.setLoginTime(new Timestamp(System.currentTimeMillis()));
			dao.update(user);
			LoginUserInfo userinfo = new LoginUserInfo(user);
			Dept dept = dao.get(Dept.class, user.getDeptId());
			Dept comDept = deptservice.getComDeptByComNo(dept.getComNo());
			userinfo.setComNo(dept.getComNo());
			userinfo.setComName(comDept.getDeptName());
			userinfo.setDeptName(dept.getDeptName());// Workuser
			return userinfo;
		} else {
			// Web users are read again by name with loginType 0, the plain-username lookup, and
			// their login info is written through a named statement.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("loginName", userdetail.getUsername());
			params.put("loginType", 0);
			User u = (User) dao.QuerySingle(
					LoginService.RS_LOAD_WEBUSER_BY_NAME, params);
			// Clearing the map lets it be reused, so the update gets only userId, loginIp and
			// loginTime.
			params.clear();
			params.put("userId", userdetail.getUserId());
			params.put("loginIp", loginIp);
			params.put("loginTime", new Timestamp(System.currentTimeMillis()));
			dao.Execute(LoginService.UPDATE_WEBUSER_LOGININFO, params);
			LoginUserInfo userinfo = new LoginUserInfo(u);
			return userinfo;
		}
	}

	@Override
	public void userLogout(LoginUserInfo userinfo) {
	}

	private UserDetails CheckWorkUserLoginForm(LoginFormBean bean) {
		// 如果是安全IP，则不需要验证安全码
		boolean isSafe = false;
		boolean isSafeMac = false;
		// A trusted IP passes the gate outright; otherwise the form must give at least a MAC code
		// or a security code.
		if (SecurityBean.checkSecurityIp(bean.getIpAddress())) {
			isSafe = true;
		} else {
			if (StringUtils.isEmpty(bean.getMacCode())
					&& StringUtils.isEmpty(bean.getValidateCode())) {
				bean.setErrorMessage("非信任ip，请通过客户端或者使用安全码登录！");
				return null;
			} else if (!StringUtils.isEmpty(bean.getMacCode())
					&& checkMacCode(bean.getMacCode())) {
				isSafe = true;
				isSafeMac = true;
			}
		}
		User u = (User) dao.QuerySingle(LoginService.RS_LOAD_USER_BY_NAME,
				new Object[] { bean.getUsername() });
		// An unknown name gets the same message as a wrong password.
		if (u == null) {
			bean.setErrorMessage("用户名或密码错误！");
			return null;
		} else if (!isSafe) {
			if (!StringUtils.isEmpty(bean.getValidateCode())) {// 如果输入了安全码，则应该验证安全码
				// The code must match and its expiry must lie strictly in the future; a null
				// expiry always fails.
				if (u.getSecurityExpired() == null
						|| (u.getSecurityExpired().getTime() <= System
								.currentTimeMillis())
						|| !bean.getValidateCode().equals(u.getSecurityCode())) {
					bean.setErrorMessage("安全码验证错误或安全码已过期！");
					return null;
				}
				isSafe = true;// 验证通过
			}
		}
		// Reached only with an unregistered MAC code and no security code.
		if (!isSafe) {
			bean.setErrorMessage("非授权设备使用本系统，请使用客户端或录入安全码登录！");
			return null;
		}
		// The password is compared only after the device gate, so an untrusted device sees the
		// gate message even when the password is wrong.
		if (!bean.getPassword().equals(u.getPassword())) {
			bean.setErrorMessage("用户名或密码错误！");
			return null;
		}
		UserDetailImpl userinfo = new UserDetailImpl(u);
		userinfo.setAuthorities(loadAuthority(u.getUserId()));
		userinfo.setSafeMacCode(isSafeMac);
		return userinfo;
	}

	private UserDetails CheckWebUserLoginForm(LoginFormBean bean) {
		// 0:用户名 1:手机号 2:身份证号
		int loginType = 0;
		// A name made of 1, then 3, 4, 5 or 8, then 5 to 9 more digits (7 to 11 digits in all) is
		// treated as a phone number.
		if (bean.getUsername().matches("^1[3|4|5|8][0-9]\\d{4,8}$")) {
			loginType = 1;
		} else if (bean.getUsername()
				.matches(
						"^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$")) {
			// An 18-character ID matches: six digits starting non-zero, a four-digit year starting
			// non-zero, month 01 to 12, day 00 to 31, three digits, then a digit or X.
			loginType = 2;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("loginName", bean.getUsername());
		params.put("loginType", loginType);
		User u = (User) dao.QuerySingle(LoginService.RS_LOAD_WEBUSER_BY_NAME,
				params);
		// Web users skip the device gate; a missing user and a wrong password give the same
		// message.
		if (u == null || !bean.getPassword().equals(u.getPassword())) {
			bean.setErrorMessage("用户名或密码错误！");
			return null;
		}
		UserDetailImpl userinfo = new UserDetailImpl(u);
		userinfo.setWebUser(true);
		// Web-user roles come from their own query rather than from loadAuthority.
		List<Role> roles = dao.Query(LoginService.RS_QUERY_WEBUSER_ROLE,
				new Object[] { u.getUserId() });
		List<GrantedAuthority> grantedAuthorities = new ArrayList<GrantedAuthority>(
				roles.size());
		for (Role role : roles) {
			grantedAuthorities.add(new GrantedAuthorityImpl(role.getRoleName()));
		}
		userinfo.setAuthorities(grantedAuthorities);
		userinfo.setSafeMacCode(false);
		return userinfo;
	}

	@Override
	public UserDetails checkLoginForm(LoginFormBean bean) {
		if (bean.isWorkUser()) {
			return CheckWorkUserLoginForm(bean);
		}
		return CheckWebUserLoginForm(bean);
	}

	/**
	 * 根据用户id加载权限授权访问系统权限数组
	 * 
	 * @param userId
	 */
	@Override
	public List<GrantedAuthority> loadAuthority(Integer userId) {
		// Each role name becomes one authority; no roles gives an empty list, not null.
		List<Role> roles = dao.Query(LoginService.RS_QUERY_USERROLE,
				new Object[] { userId });
		List<GrantedAuthority> grantedAuthorities = new ArrayList<GrantedAuthority>(
				roles.size());
		for (Role role : roles) {
			grantedAuthorities.add(new GrantedAuthorityImpl(role.getRoleName()));
		}
		return grantedAuthorities;
	}

	@Override
	public boolean checkMacCode(String macCode) {
		// Any non-null row from the existence query counts as a registered terminal.
		Object obj = dao.QuerySingle(LoginService.RS_MACCODE_ISEXISTS,
				new Object[] { macCode });
		if (obj != null) {
			return true;
		}
		return false;
	}

}
