/*
 * Manages user accounts: department listing and search, create and edit, department transfer, role
 * assignment, password reset, lock and enable flags, deletion and security codes, all through the
 * shared WrhDAO in Spring transactions. Create and edit go through saveUser, which can also apply
 * a comma list of role ids found in the bean's expand properties. All role changes end in the
 * private saveUserRole, which compares the requested ids with the stored UserRole rows, deletes
 * the ones not requested and inserts the new ones. Every state change is written to the business
 * log with the acting user, and edit views are built by getEditUser with the password fields
 * removed.
 */
package com.dranolio.framework.service.admin;

import com.dranolio.framework.api.bean.ActionMsgBean;
import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.entity.Dept;
import com.dranolio.framework.entity.Role;
import com.dranolio.framework.entity.User;
import com.dranolio.framework.entity.UserRole;
import com.dranolio.framework.entity.viewbean.RoleViewBean;
import com.dranolio.framework.entity.viewbean.UserViewBean;
import com.dranolio.framework.utils.common.PropertyUtils;
import com.dranolio.framework.utils.common.StringUtils;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;
import com.dranolio.framework.utils.logger.WrhLogger;

import java.lang.reflect.InvocationTargetException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("user_service")
@Transactional
public class UserService {
	private static final WrhLogger log = WrhLogger.getLogger();
	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;
	
	public static final String RS_QUERY_DEPTUSER = "admin.useredit.query_dept_user";
	public static final String RS_QUERY_USER_BY_NAME = "admin.useredit.query_user_by_name";
	public static final String RS_GET_USER_BY_USERNAME = "admin.useredit.get_user_by_username";
	public static final String RS_QUERY_USERROLE = "admin.useredit.query_userrole";
	
	/**
	 * Keys for named statements; the RS_ keys are passed to query calls, and the EXEC_ key is
	 * passed to Execute.
	 */
	private static final String RS_QUERY_USER_ROLE ="admin.useredit.query_user_role";
	private static final String RS_QUERY_USER_ROLE_FOREDIT ="admin.useredit.query_user_role_foredit";
	private static final String RS_QUERY_OTHER_USER_ROLE = "admin.useredit.query_other_user_role";
	private static final String RS_CHECK_USERNAME = "admin.useredit.check_user_name";
	private static final String RS_CHECK_USER_MANAGERROLE = "admin.useredit.check_user_managerrole";
	private static final String EXEC_DEL_USERROLE_BY_USERID = "admin.useredit.del_userrole_by_userid";
	

	public WrhRowSet<UserViewBean> queryDeptUser(Integer deptId) throws WrhException {
		return dao.QueryRowSet(RS_QUERY_DEPTUSER,new Object[]{deptId});
	}

	public WrhRowSet<UserViewBean> searchUser(LoginUserInfo info,String userName, String realName) throws WrhException {
		// The search is narrowed to the logged-in user's getComNo value, together with the user
		// name and real name given.
		return dao.QueryRowSet(RS_QUERY_USER_BY_NAME,new Object[]{info.getComNo(),userName,realName});
	}

	public UserViewBean saveUser(LoginUserInfo logininfo,UserViewBean en) throws WrhException {
		User user = null;
		String roleIds = null;
		// Role ids arrive as one comma string under the "roleIds" expand property. When that
		// property is absent, the user's roles are left unchanged.
		if (en.getExpandProps() != null){
			roleIds = (String) en.getExpandProps().get("roleIds");
		}
		if (en.get_status() == 1){//新增
			user = (User) en.createEntity();
			// A new user is always given the same fixed default password, stored as its MD5 hex
			// digest, along with the current time as its creation time.
			user.setPassword(DigestUtils.md5Hex("123456"));
			user.setCreateTime(new Timestamp(System.currentTimeMillis()));
			dao.insert(user);
		}else{
			Integer userid = en.getUserId();
			// On edit, the submitted values are copied onto the stored user, leaving out id, user
			// name, password and its history, hint and timestamps, and login data. This keeps a
			// form from overwriting those fields.
			Map map = en.mapValue();
			map.remove("userId");
			map.remove("userName");
			map.remove("password");
			map.remove("hisPassword1");
			map.remove("hisPassword2");
			map.remove("hisPassword3");
			map.remove("hisPassword4");
			map.remove("hisPassword5");
			map.remove("passwordHint");
			map.remove("passwordUpdateTime");
			map.remove("loginIp");
			map.remove("loginTime");
			map.remove("createTime");
			user = dao.get(User.class,userid);
			// If reflection fails, the stack trace is printed and the user is still updated,
			// possibly with only some fields copied.
			try {
				PropertyUtils.copyProperties(user,map);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			dao.update(user);			
		}
		
		if (roleIds != null){
			List<Integer> listRoleIds = new ArrayList<Integer>();
			// Empty parts are skipped, so "2,,5," gives [2, 5]. A part that is not an integer
			// throws NumberFormatException.
			for (String part : roleIds.split(",")){
				if (!part.isEmpty()){
					listRoleIds.add(new Integer(part));
				}
			}
			saveUserRole(logininfo,user,listRoleIds.toArray(new Integer[listRoleIds.size()]),true);
		}
			
		// The result is rebuilt through getEditUser, so the password, hint and password update
		// time are never sent back.
		return getEditUser(user);
	}
	
	public int checkUsername(String username) throws WrhException{
		// The query's single value is read as a Number and returned as an int.
		return ((Number)dao.QuerySingle(RS_CHECK_USERNAME , new Object[]{username})).intValue();
	}
	
	public  UserViewBean getEditUser(User user){
		UserViewBean editUser = new UserViewBean();
		editUser.copyFrom(user);
		// The department name is looked up from the user's deptId and added as the "deptName"
		// expand property.
		Dept dept = dao.get(Dept.class, user.getDeptId());
		editUser.addExpandProperty("deptName", dept.getDeptName());
		editUser.setPassword(null);
		editUser.setPasswordHint(null);
		editUser.setPasswordUpdateTime(null);
		return editUser;
	}
	
	public UserViewBean getEditUser(Integer userid) throws WrhException{
		User user = dao.get(User.class, userid);
		return getEditUser(user);
	}
	
	public WrhRowSet saveTranseferDept(LoginUserInfo userinfo, Integer deptId, Integer newDeptId,Integer[] userIds) throws WrhException {
		Dept oldDept = dao.get(Dept.class, deptId);
		Dept newDept = dao.get(Dept.class, newDeptId);
		StringBuilder sb = new StringBuilder();
		sb.append("将用户");
		// Each user is moved and appended to the log text as "(userName)realName,", then the old
		// and new department ids and names are appended once at the end.
		for(Integer userId:userIds){
			User user = dao.get(User.class, userId);
			user.setDeptId(newDeptId);
			sb.append('(').append(user.getUserName()).append(')').append(user.getRealName()).append(',');
			dao.update(user);
		}
		sb.append(String.format("从(%d)%s调整到(%d)%s部门下", oldDept.getDeptId(),oldDept.getDeptName()
				,newDept.getDeptId(),newDept.getDeptName()));
		log.business(userinfo, "系统配置", sb.toString());
		// The list returned is for the original department, not the new one.
		return this.queryDeptUser(deptId);
	}
	
	public int saveUserRole(LoginUserInfo userinfo,Integer userId,Integer[] roleIds) throws WrhException{
		User user = dao.get(User.class, userId);
		saveUserRole(userinfo, user, roleIds,true);
		return 0;
	}
	
	/**
	 * Copies the source user's roles to each target. The array is cloned for each target because
	 * saveUserRole sets matched entries to null in place, and a shared array would hide those
	 * roles from later targets.
	 */
	public int saveCopyUserRole(LoginUserInfo userinfo,Integer userId,Integer[] toUserId) throws WrhException{
		List<UserRole> roles = dao.Query(RS_QUERY_USERROLE,new Object[]{userId});
		Integer[] roleIds = new Integer[roles.size()];
		for(int i=0;i<roles.size();i++){
			roleIds[i] = roles.get(i).getRoleId();
		}
		Integer[] managerRoles = getUserManagerRole(userinfo, roleIds);
		for(int i=0;i<toUserId.length;i++){
			User user = dao.get(User.class, toUserId[i]);
			saveUserRole(userinfo, user, managerRoles.clone(), false);
		}
		return 0;
	}
	
	private void saveUserRole(LoginUserInfo userinfo,User user,Integer[] roleIds,boolean check)throws WrhException{
		// Each stored role is looked for in roleIds. A match sets that entry to null so it is not
		// inserted again, and no match deletes the row. With stored {1, 2} and requested {2, 3},
		// role 1 is deleted, 2 is kept, and only 3 is inserted.
		List<UserRole> roles = dao.Query(RS_QUERY_USERROLE,new Object[]{user.getUserId()});
		boolean delFlag = false;
		for(UserRole userrole:roles){
			Integer roleId = userrole.getRoleId();
			//默认没找到新增的roleID，需要将其删除
			delFlag = true;
			for(int i=0;i<roleIds.length;i++){
				Integer newRoleId = roleIds[i];
				if(newRoleId!=null){
					if(roleId.intValue()==newRoleId.intValue()){
						roleIds[i] = null;
						delFlag = false;
						break;
					}
				}
			}
			if(delFlag){
				// The deletion is logged only when the role still exists, but the link row is
				// deleted either way.
				Role role = dao.get(Role.class, roleId);
				if(role!=null){
					log.business(userinfo, "系统配置", String.format("为用户(%d)%s删除角色%s", 
							user.getUserId(),user.getUserName(),role.getRoleName()));
				}
				dao.delete(userrole);
			}
		}
		Integer[] addRoleIds = null;
		// With check, the remaining ids go through getUserManagerRole; without it, they are used
		// as they are, and nulls are skipped below either way. A duplicate id in the request is
		// inserted once for each time it appears.
		if(check){
			addRoleIds = getUserManagerRole(userinfo, roleIds);			
		}else{
			addRoleIds = roleIds;
		}
		for(Integer roleId:addRoleIds){
			if(roleId!=null){
				Role role = dao.get(Role.class, roleId);
				UserRole userRole = new UserRole();
				userRole.setRoleId(roleId);
				userRole.setUserId(user.getUserId());
				dao.insert(userRole);
				log.business(userinfo, "系统配置", String.format("为用户(%d)%s添加角色%s", 
						user.getUserId(),user.getUserName(),role.getRoleName()));
			}
		}
	}
	
	public User getUserByUsername(String username){
		return (User)dao.QuerySingle(RS_GET_USER_BY_USERNAME, new Object[]{username});
	}
	
	@SuppressWarnings("unchecked")
	public WrhRowSet<RoleViewBean> queryUserRoleForEdit(LoginUserInfo userinfo,Integer userId) throws WrhException {
		WrhRowSet<RoleViewBean> rsRoles = dao.QueryRowSet(RS_QUERY_USER_ROLE_FOREDIT, new Object[]{userId});
		return rsRoles;
	}
	
	/**
	 * Returns a new array of the non-null ids in their original order, so {null, 3, null, 5} gives
	 * {3, 5}.
	 */
	private Integer[] getUserManagerRole(LoginUserInfo userinfo,Integer[] roleIds)throws WrhException {
		List<Integer> list = new ArrayList<Integer>(roleIds.length);
		for(Integer roleId:roleIds){
			if(roleId!=null){
				list.add(roleId);
			}
		}
		return list.toArray(new Integer[list.size()]);
	}

	public void resetPassword(LoginUserInfo userinfo, Integer userId) {
		User user = dao.load(User.class, userId);
		// Reset sets the same fixed default digest that saveUser gives new users and stamps the
		// password update time.
		String password = DigestUtils.md5Hex("123456");
		user.setPassword(password);
		user.setPasswordUpdateTime(new Timestamp(System.currentTimeMillis()));
		dao.update(user);
		log.business(userinfo, "系统消息", String.format("重置(%s)%s密码", user.getUserName(),user.getRealName()));
	}

	public void lockUser(LoginUserInfo userinfo, Integer userId, boolean locked) {
		User user = dao.load(User.class, userId);
		// Nothing is written or logged when the flag already has the requested value. Locking
		// records the lock time, and unlocking clears it.
		if(locked != user.isLocked()){
			user.setLocked(locked);
			if(user.isLocked()){
				user.setLockTime( new Timestamp(System.currentTimeMillis()) );
				log.business(userinfo, "系统配置", String.format("锁定(%s)%s操作员！", user.getUserName(),user.getRealName()));
			}else{
				user.setLockTime(null);
				log.business(userinfo, "系统配置", String.format("解除(%s)%s操作员锁定状态！", user.getUserName(),user.getRealName()));
			}
			dao.update(user);
		}
	}

	public void enabledUser(LoginUserInfo userinfo, Integer userId, boolean enabled) {
		User user = dao.load(User.class, userId);
		// Only a change of state is saved. Disabling is logged as deleting the operator, and
		// enabling is logged as removing that deleted state.
		if(enabled != user.isEnabled()){
			user.setEnabled(enabled);
			if(user.isEnabled()){
				log.business(userinfo, "系统配置", String.format("解除(%s)%s操作员删除状态！", user.getUserName(),user.getRealName()));
			}else{
				log.business(userinfo, "系统配置", String.format("删除(%s)%s操作员！", user.getUserName(),user.getRealName()));
			}
			dao.update(user);
		}
	}
	
	public ActionMsgBean deleteUser(LoginUserInfo userinfo, Integer userId){
		User user = dao.load(User.class, userId);
		if(user != null){
			// Only a user who has never logged in is removed, with their user-role rows deleted
			// first. A user who has logged in gets a failure message suggesting they be set to
			// discarded instead. A missing user is reported as success.
			if(user.getLoginTime() == null){
				dao.Execute(EXEC_DEL_USERROLE_BY_USERID, new Object[]{userId});
				dao.delete(user);
				log.business(userinfo, "系统配置",String.format("删除操作员：(%s)%s！", user.getUserName(),user.getRealName()));
				return new ActionMsgBean(true, new StringBuilder().append("操作员").append(user.getUserName()).append("成功删除！").toString());
			}else{
				return new ActionMsgBean(false, "用户已经登录，不能再删除，你可以将用户状态设置为废弃！");
			}
		}else{
			return new ActionMsgBean(true, "用户不存在或已经被删除！");
		}
	}
	
	public ActionMsgBean createSecurityCode(LoginUserInfo userinfo, Integer userId) {
		ActionMsgBean ret = new ActionMsgBean();
		User u = dao.get(User.class, userId);
		if(u == null){
			return new ActionMsgBean(false, "用户不存在！");
		}else{
			// The code is 6 random characters and expires 7 days from now, which is
			// 7*24*60*60*1000 = 604,800,000 ms; this product fits in an int.
			String securityCode = StringUtils.randomStr(6);
			u.setSecurityCode(securityCode);
			u.setSecurityExpired(new Date(System.currentTimeMillis() + 7*24*60*60*1000));
			dao.update(u);			
		}
		// The success message embeds the code and its expiry with HTML line breaks and asks the
		// operator to keep them.
		return new ActionMsgBean(true, new StringBuilder().append("操作员(").append(u.getRealName()).append(")的安全码创建成功<br/>安全码：")
			.append(u.getSecurityCode()).append("<br/>有效期：").append(u.getSecurityExpired()).append("<br/>请注意保存！").toString());
	}

}
