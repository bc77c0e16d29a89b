/*
 * Reads and maintains roles and their links to users and permissions through the shared WrhDAO,
 * with every public call running in a Spring transaction. Lookup methods hand named query keys to
 * the DAO and return its row sets, or view beans that carry the role's editable permission list
 * under the "permission" expand property. saveRole branches on the bean's _status: -1 deletes the
 * role with its links, 1 inserts it, and any other value updates it. After an insert or update,
 * the stored role-permission rows are brought in line with the submitted permission ids.
 */
package com.dranolio.framework.service.admin;

import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.dao.DbUtils;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.dao.object.QueryInfo;
import com.dranolio.framework.entity.Permission;
import com.dranolio.framework.entity.Role;
import com.dranolio.framework.entity.RolePermission;
import com.dranolio.framework.entity.viewbean.PermissionViewBean;
import com.dranolio.framework.entity.viewbean.RoleViewBean;
import com.dranolio.framework.entity.viewbean.UserViewBean;
import com.dranolio.framework.security.SecurityBean;
import com.dranolio.framework.utils.common.ViewBeanUtils;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;
import com.dranolio.framework.utils.logger.WrhLogger;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("role_service")
@Transactional
public class RoleService {
	private static final WrhLogger log = WrhLogger.getLogger();
	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;
	
	/**
	 * Keys that select named statements in the DAO; the RS_ keys go to query calls that return
	 * rows, and the EXEC_ keys go to Execute calls that change rows.
	 */
	public static final String RS_QUERY_MANAGERED_ROLE = "admin.roleedit.query_managered_role";
	public static final String RS_QUERY_ALL_ROLE= "admin.roleedit.query_all_role";//查询所有角色
	public static final String RS_QUERY_ROLE_BY_ID = "admin.roleedit.query_role_by_id";
	public static final String RS_QUERY_ROLE_ONDELETE = "admin.roleedit.check_role_ondelete";
	public static final String RS_QUERY_ROLEPERMISSION_BY_ROLEID = "admin.roleedit.query_rolepermission_by_roleid";
	public static final String RS_QUERY_ROLEUSER = "admin.roleedit.query_roleuser";
	public static final String RS_QUERY_ROLEPERMISSION_FOREDIT = "admin.roleedit.query_rolepermission_foredit";
	public static final String EXEC_DEL_USERROLE = "admin.roleedit.del_userrole";
	public static final String EXEC_DEL_ROLEPERMISSION = "admin.roleedit.del_rolepermission";
	public static final String RS_QUERY_PERMISSION_NEEDINSERT = "admin.roleedit.permission_needinsert";
	public static final String EXEC_DEL_ROLEPERMISSION_NEEDDEL = "admin.roleedit.del_rolepermission_needdel";
	
	public WrhRowSet<RoleViewBean> getUserRole(Integer userid) throws WrhException{
		WrhRowSet rs = dao.QueryRowSet(RS_QUERY_MANAGERED_ROLE,new Object[]{userid});
		
		return rs;
	}
	
	public WrhRowSet<RoleViewBean> getAllRole() throws WrhException{
		WrhRowSet rs = dao.QueryRowSet(RS_QUERY_ALL_ROLE);
		return rs;
	}
	
	public RoleViewBean getRole(Integer roleId) throws WrhException{
		Role role = dao.get(Role.class, roleId);
		RoleViewBean roleViewBean = new RoleViewBean(role);
		// The editable permission list for this role is attached as the "permission" expand
		// property, which a view can read alongside the role's own fields.
		roleViewBean.addExpandProperty("permission", dao.Query(RS_QUERY_ROLEPERMISSION_FOREDIT, new Object[]{roleId}));
		return roleViewBean;
	}
	
	public RoleViewBean getNewRole(){
		RoleViewBean roleViewBean = new RoleViewBean();
		// Status 1 is the value saveRole treats as an insert, so a bean created here is saved as a
		// new role.
		roleViewBean.set_status(1);
		// The same edit query is run with a null role id, because no role exists yet to take
		// permissions from.
		roleViewBean.addExpandProperty("permission", dao.Query(RS_QUERY_ROLEPERMISSION_FOREDIT, new Object[]{null}));
		return roleViewBean;
	}
	
	public List<RoleViewBean> checkRoleCanDelete(Integer[] ids) throws WrhException {
		QueryInfo info = new QueryInfo();
		info.setSql(RS_QUERY_ROLE_ONDELETE);
		// Joins the ids into a comma list by writing a comma before each one and then dropping the
		// first character; for ids {4, 7} this gives ",4,7" and then "4,7". An empty array leaves
		// the string empty, and no deletion is attempted.
		StringBuilder sb = new StringBuilder();
		for (Integer roleId : ids) {
			sb.append(',');
			sb.append(roleId);
		}
		if(sb.length()>0){
			sb.delete(0, 1);
		}
		info.addAttr("roleIds", sb.toString());
		List<RoleViewBean> list = ViewBeanUtils.entityListToView(dao.Query(info));
		// Each row the check query returns is a role that blocks deletion. System roles get the
		// message "this is a system permission", and all others get "this permission has users".
		for (RoleViewBean r : list) {
			if(r.isSys()){
				r.addExpandProperty("msg", "此权限为系统权限");
			}else{
				r.addExpandProperty("msg", "此权限下有用户");
			}
		}
		return list;
	}
	
	public void saveRole(LoginUserInfo userinfo,RoleViewBean bean,Integer[] permissions){
		Role role = (Role) bean.createEntity();
		// A status of -1 means delete; the role is re-read by id, and a missing role ends the call
		// without any change.
		if(bean.get_status()==-1){
			Role delRole = dao.get(Role.class, bean.getRoleId());
			if(delRole==null){
				return;
			}
			// The user-role and role-permission rows are removed before the role itself, so no
			// link row is left pointing at a role that is gone.
			Object[] params = {delRole.getRoleId()};
			//先删除用户角色
			dao.Execute(EXEC_DEL_USERROLE, params);
			//然后删除权限
			dao.Execute(EXEC_DEL_ROLEPERMISSION, params);
			//最后删除角色
			dao.delete(role);
			log.business(userinfo, "系统配置",new StringBuilder().append("删除角色-")
				.append(delRole.getRoleName()).append("(")
				.append(delRole.getRoleId()).append(")").toString());
			// The delete branch returns here so that the permission sync below runs only for
			// inserts and updates.
			return;
		}else if(bean.get_status()==1){
			//新增
			dao.insert(role);
			log.business(userinfo, "角色编辑",new StringBuilder().append("新增角色-")
				.append(role.getRoleName()).append("(")
				.append(role.getRoleId()).append(")").toString());
		}else{
			//更新
			dao.update(role);
		}
		// The role id is read after insert or update, so a new role's links use the id it holds
		// once it is saved.
		Object[] params = {role.getRoleId()};
		//保存角色权限关系
		StringBuilder sb = new StringBuilder();  
		for(Integer permissionId : permissions){
			if(permissionId!=null){
				sb.append(permissionId).append(',');
			}
		}
		if(sb.length()>0){
			sb.setCharAt(sb.length()-1, ' ');
		}else{
			sb.append("null");
		}
		QueryInfo queryInfo = new QueryInfo(RS_QUERY_PERMISSION_NEEDINSERT);
		queryInfo.addAttr("permissions", sb.toString());
		queryInfo.addParams("roleId", role.getRoleId());
		// The permissions returned for this list and role each become a new RolePermission row
		// marked managered, and the rows are inserted in one call.
		List<Permission> listPers = dao.Query(queryInfo);
		List<RolePermission> listRp = new ArrayList<RolePermission>();
		for (Permission p : listPers) {
			RolePermission rp = new RolePermission();
			rp.setRoleId(role.getRoleId());
			rp.setPermissionId(p.getPermissionId());
			rp.setManagered(true);
			listRp.add(rp);
		}
		dao.insert(listRp);
		//删除不需要的权限
		QueryInfo queryDel = new QueryInfo(EXEC_DEL_ROLEPERMISSION_NEEDDEL);
		queryDel.addAttr("permissions", sb.toString());
		queryDel.addParams("roleId", role.getRoleId());
		dao.Execute(queryDel);
	}

	public WrhRowSet<PermissionViewBean> getRolePermission(Integer roleId) throws WrhException {
		// Reads the role's permissions from SecurityBean rather than the DAO, then wraps them in a
		// row set that uses Permission's column fields, so callers get the same shape as a query
		// result.
		List<PermissionViewBean> list = SecurityBean.getBean().getRolePermission(roleId);
		WrhRowSet<PermissionViewBean> rs = new WrhRowSet<PermissionViewBean>();
		rs.setRecords(list);
		rs.setDbFields(DbUtils.getClassFields(Permission.class));
		return rs;
	}
	
	public WrhRowSet<UserViewBean> getRoleUser(Integer roleId) throws WrhException {
		WrhRowSet rs = dao.QueryRowSet(RS_QUERY_ROLEUSER,new Object[]{roleId});	
		return rs;
	}
	
}
