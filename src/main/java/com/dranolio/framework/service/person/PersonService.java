/*
 * Handles actions a logged-in user takes on their own account: reading their menu tree, viewing
 * their profile and changing their password. Each method takes the identity from LoginUserInfo or
 * a user id and reads or writes User through WrhDAO inside a class-level transaction.
 */
package com.dranolio.framework.service.person;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.api.bean.TreeNode;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.entity.User;
import com.dranolio.framework.entity.viewbean.UserViewBean;
import com.dranolio.framework.service.admin.UserService;
import com.dranolio.framework.utils.exception.WrhException;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用于处理个人相关事务的service
 */
@Service("person_service")
@Transactional
public class PersonService{

	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;
	
	@Autowired
	private UserService service;

	// 个人目录相关SQL的查询资源名
	public static final String RS_PERSONMENU = "system.person.query_personmenu";

	/**
	 * 根据用户编号查询其个人目录。
	 * @param userid 用户编号
	 * @return 用户个人目录列表
	 * @throws WrhException
	 */
	@SuppressWarnings("unchecked")
	public List<TreeNode> getPersonMenu(Integer userid)
			throws WrhException {
		Map<String, Object> params = new HashMap<String, Object>();
		// The resource reads the id from the userId key of this map.
		params.put("userId", userid);
		return dao.Query(RS_PERSONMENU, params);
	} 
	
	/**
	 * 获取当前用户信息
	 * @param userinfo 当前登录信息
	 * @return 当前用户信息
	 * @throws WrhException
	 */
	public UserViewBean getMyInfo(LoginUserInfo userinfo) throws WrhException{
		// 获取用户基本信息
		UserViewBean u = new UserViewBean(dao.get(User.class, userinfo.getUserId()));
		// Company and department names come from the login info rather than the loaded User.
		u.addExpandProperty("comName", userinfo.getComName());
		u.addExpandProperty("deptName", userinfo.getDeptName());
		return u;
	}
	
	/**
	 * 用户密码修改。
	 * @param userinfo 当前登录信息
	 * @param oldpw 原密码明文。
	 * @param newpw 新密码明文。
	 * @return 错误信息。null表示修改成功。
	 * @throws WrhException
	 */
	public String changepw(LoginUserInfo userinfo,String oldpw,String newpw) throws WrhException{
		User user = dao.get(User.class,userinfo.getUserId());
		if(user!=null){
			// Passwords are kept as MD5 hex, so the old password is checked by hashing it and
			// comparing the result with the stored value.
			String md5code = DigestUtils.md5Hex(oldpw);
			if(!md5code.equals(user.getPassword())){
				return "原密码输入错误，请重新输入！";
			}else{
				user.setPassword(DigestUtils.md5Hex(newpw));
				// The change time is recorded alongside the new hash.
				user.setPasswordUpdateTime(new Timestamp(System.currentTimeMillis()));
				dao.update(user);
			}
		}
		// null also comes back when no user has that id, so callers cannot tell that case from
		// success.
		return null;
	}
}
