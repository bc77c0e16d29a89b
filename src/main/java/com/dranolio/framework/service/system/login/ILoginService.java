/*
 * Login workflow contract: checkLoginForm validates the credentials and returns UserDetails or
 * null, loadAuthority and checkMacCode support it, and userLogin records the login once
 * authentication has succeeded.
 */
package com.dranolio.framework.service.system.login;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.security.UserDetailImpl;
import com.dranolio.framework.security.form.LoginFormBean;

import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

public interface ILoginService {
	/**
	 * 用户登录时入口方法，在认证成功后调用进行登录处理
	 * 
	 * @param userdetail
	 * @param loginIp
	 * @return
	 */
	public LoginUserInfo userLogin(UserDetailImpl userdetail, String loginIp);

	/**
	 * LoginService implements this as a no-op.
	 */
	public void userLogout(LoginUserInfo userinfo);

	/**
	 * 主要验证输入的用户名密码是否正确，
	 * 
	 * @param formBean
	 * @return
	 */
	public UserDetails checkLoginForm(LoginFormBean formBean);

	/**
	 * 验证输入的MAC地址是否为免安全码终端
	 * 
	 * @param macCode
	 * @return
	 */
	public boolean checkMacCode(String macCode);

	/**
	 * 根据用户id加载权限授权访问系统权限数组
	 * 
	 * @param userId
	 */
	public List<GrantedAuthority> loadAuthority(Integer userId);

}
