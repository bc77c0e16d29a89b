/*
 * Keeps one shared copy of the security configuration loaded through SecurityService: roles,
 * permissions, each role's permission list, URL rules and allowed IP rules. initSecurityManager
 * must run before anything else here, because getBean and the static checks read the manager field
 * directly. Every reload clears and refills its maps while holding the manager's monitor, and
 * readers lock the same monitor, so no check sees a half-built map.
 */
package com.dranolio.framework.security;

import com.dranolio.framework.ComponentFactory;
import com.dranolio.framework.entity.viewbean.PermissionViewBean;
import com.dranolio.framework.entity.viewbean.RolePermissionViewBean;
import com.dranolio.framework.entity.viewbean.RoleViewBean;
import com.dranolio.framework.security.filter.SecurityUrlConfig;
import com.dranolio.framework.service.security.SecurityService;
import com.dranolio.framework.utils.common.IpUtils;
import com.dranolio.framework.utils.db.WrhDataSet;
import com.dranolio.framework.utils.exception.WrhException;
import com.dranolio.framework.utils.logger.WrhLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.util.AntPathRequestMatcher;
import org.springframework.security.web.util.RequestMatcher;

public class SecurityBean {

	private static final WrhLogger log = WrhLogger.getLogger();

	/**
	 * 单例的安全管理器
	 */
	private static SecurityBean manager;

	/**
	 * Creates the instance only on the first call; later calls reload the same object, so
	 * references already obtained from getBean stay current.
	 */
	public static synchronized void initSecurityManager() {
		if (manager == null) {
			manager = new SecurityBean();
		}
		manager.reload();
	}

	public static SecurityBean getBean() {
		return manager;
	}

	private HashMap<Integer, List<PermissionViewBean>> rolePermission = new HashMap<Integer, List<PermissionViewBean>>();
	private HashMap<Integer, RoleViewBean> mapRoles = new HashMap<Integer, RoleViewBean>();
	private HashMap<Integer, PermissionViewBean> mapPermissions = new HashMap<Integer, PermissionViewBean>();

	/**
	 * Keyed by an Ant-style matcher for each configured URL; the value carries that URL and its
	 * role names. getUrlRoleDefine returns this map itself, so callers must iterate it under the
	 * manager's lock.
	 */
	private final Map<RequestMatcher, ConfigAttribute> requestMap = new HashMap<RequestMatcher, ConfigAttribute>();

	private List<String> listIpAccess = new ArrayList<String>();

	public List<PermissionViewBean> getRolePermission(Integer roleId) {
		return rolePermission.get(roleId);
	}

	public RoleViewBean getRole(Integer roleId) {
		return mapRoles.get(roleId);
	}

	public PermissionViewBean getPermission(Integer permissionId) {
		return mapPermissions.get(permissionId);
	}

	public Map<RequestMatcher, ConfigAttribute> getUrlRoleDefine() {
		return requestMap;
	}

	public static boolean checkSecurityIp(String ipaddress) {
		synchronized (manager) {
			return IpUtils.checkIP(manager.listIpAccess, ipaddress);
		}
	}

	/**
	 * 判断用户是否拥有某项权限
	 * 
	 * @param permissionName
	 * @return
	 */
	public static boolean isHasPermission(String permissionName) {
		// Maps each granted authority to a role by name, then looks for a permission with exactly
		// the given name in that role's list. Returns false when there is no authentication or no
		// match.
		Authentication auth = SecurityContextHolder.getContext()
				.getAuthentication();
		if (auth == null) {
			return false;
		}

		synchronized (manager) {
			for (GrantedAuthority gt : auth.getAuthorities()) {
				String roleName = gt.getAuthority();
				List<PermissionViewBean> listPermiss = null;

				for (RoleViewBean role : manager.mapRoles.values()) {
					if (roleName.equals(role.getRoleName())) {
						listPermiss = manager.rolePermission.get(role.getRoleId());
						break;
					}
				}
				if (listPermiss != null) {
					for (PermissionViewBean perm : listPermiss) {
						if (perm.getPermissionName().equals(permissionName)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * 重新加载安全IP
	 */
	public void reloadSecureIp() {
		SecurityService service = ComponentFactory
				.getBean(SecurityService.class);
		// The query runs before the lock is taken, so only the clear and rebuild block readers.
		List<String> listIpSet = service.querySecureIp();
		synchronized (manager) {
			listIpAccess.clear();

			for (String ipSet : listIpSet) {
				listIpAccess.addAll(IpUtils.buildRule(ipSet));
			}
		}
	}

	/**
	 * 初始化URL授权配置
	 */

	public void reloadUrlRole() throws WrhException {
		SecurityService service = ComponentFactory
				.getBean(SecurityService.class);

		synchronized (manager) {
			Map<String, List<String>> mapUrlRole = service.loadUrlAuthorities();

			requestMap.clear();

			for (Map.Entry<String, List<String>> urlRole : mapUrlRole.entrySet()) {
				requestMap.put(new AntPathRequestMatcher(urlRole.getKey()),
						new SecurityUrlConfig(urlRole.getKey(), urlRole
								.getValue()));
			}
		}
	}

	/**
	 * 加载角色权限配置
	 * 
	 * @throws WrhException
	 */
	public void reloadRole() throws WrhException {
		SecurityService service = ComponentFactory
				.getBean(SecurityService.class);
		// All three row sets come from one query result. All three maps are cleared first, so
		// roles and permissions deleted from the store disappear on reload.
		WrhDataSet ds = service.queryRoleSecurityConfig();
		synchronized (manager) {
			mapRoles.clear();
			rolePermission.clear();
			mapPermissions.clear();

			List<RoleViewBean> listRoles = ds.getRowSet(
					"system.security.query_all_role").getRecords();
			for (RoleViewBean role : listRoles) {
				mapRoles.put(role.getRoleId(), role);
			}

			List<PermissionViewBean> listPermissions = ds.getRowSet(
					"system.security.query_all_permission").getRecords();
			for (PermissionViewBean permission : listPermissions) {
				mapPermissions.put(permission.getPermissionId(), permission);
			}

			List<RolePermissionViewBean> list = ds.getRowSet(
					"system.security.query_all_rolepermission").getRecords();

			// Groups consecutive rows by role id and starts a new list whenever the id changes, so
			// each role's rows must arrive together: for roles 1,2,1 the second run of 1 replaces
			// its first list. Rows whose role or permission is not in the freshly loaded maps are
			// dropped.
			Integer lastRoleId = null;
			List listPermission = null;
			for (RolePermissionViewBean rp : list) {
				RoleViewBean role = mapRoles.get(rp.getRoleId());
				PermissionViewBean p = mapPermissions.get(rp.getPermissionId());

				if (role != null && p != null) {
					if (role.getRoleId().equals(lastRoleId)) {
						listPermission.add(p);
					} else {
						listPermission = new ArrayList<PermissionViewBean>();
						listPermission.add(p);
						rolePermission.put(role.getRoleId(), listPermission);
						lastRoleId = role.getRoleId();
					}
				}
			}
		}
	}

	public void reload() {
		try {
			// Runs roles, then URL rules, then IP rules. The first failure is logged and rethrown
			// as WrhException, and the sets after it keep their previous contents.
			reloadRole();
			reloadUrlRole();
			reloadSecureIp();
		} catch (Exception e) {
			log.error(e.getMessage());
			e.printStackTrace();
			throw new WrhException(e);
		}
	}

	/**
	 * 默认的Role
	 */
	public final static String DEFAULT_WORKUSER_ROLE = "ROLE_USER";

}
