/*
 * Supplies security data through WrhDAO by named query resource. loadUrlAuthorities turns menu and
 * resource rows into a map from URL patterns to the role names allowed on them. The query methods
 * gather roles, permissions and permitted login addresses into lists or WrhDataSet bundles keyed
 * by their resource names.
 */
package com.dranolio.framework.service.security;

import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.entity.Role;
import com.dranolio.framework.entity.viewbean.BaseViewBean;
import com.dranolio.framework.utils.db.WrhDataSet;
import com.dranolio.framework.utils.exception.WrhException;
import com.dranolio.framework.utils.logger.WrhLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("security_service")
@Transactional
public class SecurityService {

	@SuppressWarnings("unused")
	private WrhLogger log = WrhLogger.getLogger();
	
	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;

    public final static String RS_QUERY_ROLEPERMISSION="system.security.query_rolepermission";
    
    // 查询所有角色
    public final static String RS_QUERY_ALL_ROLE="system.security.query_all_role";
    
    // 查询所有角色权限
    public final static String RS_QUERY_ALL_ROLEPERMISSION="system.security.query_all_rolepermission";
    
    // 查询指定角色的权限
    public final static String RS_QUERY_ROLE_ROLEPERMISSION="system.security.query_rolepermission_by_roleid";
    
	// 查询所有权限
	public final static String RS_QUERY_ALL_PERMISSION="system.security.query_all_permission";

    // 查询角色对应的url 允许配置的地址
    public final static String RS_QUERY_URL_ROLE="system.security.query_url_role";
    
    // 查询权限对应的url 允许配置的地址
    public final static String RS_QUERY_URL_PERMISSION="system.security.query_url_permission";
	
	// 查询允许登录地址
	public final static String RS_QUERY_SECURITY_IP="system.security.query_security_ip";
	

    /*---------------------- 加载资源权限相关方法 ----------------------*/
	/**
	 * 加载url与其允许访问角色的对应关系
	 * @throws WrhException
	 */
	@SuppressWarnings("unchecked")
	public Map<String,List<String>> loadUrlAuthorities() throws WrhException
	{
		Map<String,List<String>> urlAuthorities=new HashMap<String,List<String>>();
		
		List<BaseViewBean> listUrlRole=dao.Query(RS_QUERY_URL_ROLE);
		String lastUrl=null;
		for(BaseViewBean mapUrlRole:listUrlRole)
		{
			// Rows are BaseViewBean whose columns sit in getExpandProps under menu_url, res_url
			// and role_name.
			String menu=(String) mapUrlRole.getExpandProps().get("menu_url");
			String res=(String) mapUrlRole.getExpandProps().get("res_url");
			String role=(String) mapUrlRole.getExpandProps().get("role_name");
			// A missing res becomes empty so it concatenates cleanly; rows without a menu are
			// dropped, and an empty menu string would make charAt(0) throw.
			res=(res==null?"":res);//对res的空值判断
			if(menu==null) continue;//验证条件不为空
			String url=null;
			if(menu.startsWith("cmp_")) //comps的页面
			{
				// cmp_ becomes a leading slash and every underscore a slash: menu cmp_sys_user
				// with res list.do gives /sys/user/list.do**.
				url=menu.replace("cmp_", "/").replace('_', '/')+"/"+res+"**";
			}
			else if(menu.charAt(0)=='/')
			{
				url=menu+res+"**";
			}
			else continue;
			
			// Rows sharing a pattern append their role to one list; a repeated role is added
			// again, and a null role is stored as null.
			if(urlAuthorities.containsKey(url))
			{
				urlAuthorities.get(url).add(role);
			}
			else
			{
				List<String> listRole=new ArrayList<String>();
				listRole.add(role);
				urlAuthorities.put(url, listRole);
			}
		}
		return urlAuthorities;
	}
	
	
    /*---------------------- 角色权限管理相关方法 ----------------------*/
	/**
	 * 查询角色配置相关信息
	 * @return 角色、角色权限及权限的数据集
	 * @throws WrhException
	 */
	public WrhDataSet queryRoleSecurityConfig() throws WrhException
	{
		WrhDataSet ds=new WrhDataSet();
		// Each row set is stored under its own resource name, which callers use to fetch it from
		// the data set.
		ds.addRowSet(RS_QUERY_ALL_ROLE, dao.QueryRowSet(RS_QUERY_ALL_ROLE));
		ds.addRowSet(RS_QUERY_ALL_ROLEPERMISSION, dao.QueryRowSet(RS_QUERY_ALL_ROLEPERMISSION));
		ds.addRowSet(RS_QUERY_ALL_PERMISSION, dao.QueryRowSet(RS_QUERY_ALL_PERMISSION));
		return ds;
	}
	
	/**
	 * 查询允许登录的地址
	 * @return 地址范围
	 */
	public List<String> querySecureIp() {
		List<String> list=dao.Query(RS_QUERY_SECURITY_IP);
		return list;
	}
	
	/**
	 * 查询指定角色信息
	 * @param roleId 角色编号
	 * @throws WrhException
	 */
	public WrhDataSet queryRoleConfig(Integer roleId) throws WrhException
	{
		WrhDataSet ds=new WrhDataSet();

		// The role goes in as the ROLE parameter, beside its permissions as a row set keyed by
		// RS_QUERY_ROLE_ROLEPERMISSION.
		Role role=dao.load(Role.class, roleId);
		ds.addParam("ROLE", role);
		
		ds.addRowSet(RS_QUERY_ROLE_ROLEPERMISSION, 
				dao.QueryRowSet(RS_QUERY_ROLE_ROLEPERMISSION, new Object[]{roleId}));
		
		return ds;
	}

}
