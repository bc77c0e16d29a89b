/*
 * Carries a role's id, name, description and system flag between the Role entity and the view
 * layer. copyFrom reads the four values from a Role, transTo writes them into one, and
 * createEntity builds a new Role through transTo. An argument of any other type, null included, is
 * handled by the BaseViewBean methods. mapValue returns the four values plus the base status and
 * any expanded properties.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.Role;

import java.util.HashMap;
import java.util.Map;

@WrhBean("RoleViewBean")
public class RoleViewBean extends BaseViewBean {

	private static final Class<Role> ENTITY_CLASS = Role.class;
	
	
	/**
	 * roleId is boxed, so a role not yet saved can carry null here, and that null is passed on
	 * unchanged by transTo.
	 */
	private Integer roleId;
	
	private String roleName;
	
	private String roleDesc;
	
	/**
	 * Because this is a primitive, it defaults to false and can never be null.
	 */
	private boolean sys;


	public RoleViewBean() {
		
	}
	
	/**
	 * create view bean according entity.
	 * 
	 * @param entity
	 */
	public RoleViewBean(Role entity) {
		this();
		// A null entity is not read here: copyFrom's instanceof test fails and the base class
		// receives it.
		copyFrom(entity);
	}

	/**
	 * @return the roleId
	 */
	public Integer getRoleId() {
		return roleId;
	}

	/**
	 * @param roleId the roleId to set
	 */
	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	/**
	 * @return the roleName
	 */
	public String getRoleName() {
		return roleName;
	}

	/**
	 * @param roleName the roleName to set
	 */
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/**
	 * @return the roleDesc
	 */
	public String getRoleDesc() {
		return roleDesc;
	}

	/**
	 * @param roleDesc the roleDesc to set
	 */
	public void setRoleDesc(String roleDesc) {
		this.roleDesc = roleDesc;
	}

	/**
	 * @return the sys
	 */
	public boolean isSys() {
		return sys;
	}

	/**
	 * @param sys the sys to set
	 */
	public void setSys(boolean sys) {
		this.sys = sys;
	}
	
	/**
	 * @return the properties as a map
	 */
	public Map<String, Object> mapValue() {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("roleId", this.getRoleId());
		map.put("roleName", this.getRoleName());
		map.put("roleDesc", this.getRoleDesc());
		// The primitive flag is autoboxed, so "sys" is always present as true or false.
		map.put("sys", this.isSys());
		map.put("_status", new Integer(this.get_status()));
		// Expanded properties ("permission", "msg", ...) are added last and win over a field of
		// the same name.
		if(this.getExpandProps() != null){
			map.putAll(this.getExpandProps());
		}
		return map;
	}
	
	/**
	 * @param obj the object to copy from
	 */
	public void copyFrom(Object obj) {
            // Only a Role is copied field by field, and null falls through to the base class
            // because it fails instanceof.
            if(!(obj instanceof Role)){
                super.copyFrom(obj);
                return;
            }

            Role bean = (Role)obj;
		setRoleId(bean.getRoleId());
		setRoleName(bean.getRoleName());
		setRoleDesc(bean.getRoleDesc());
		setSys(bean.isSys());
	}

	/**
	 * @param obj the object to transform to.
	 */
	public void transTo(Object obj) {
            // A non-Role target goes to the base class's transTo, which decides what, if anything,
            // is written.
            if(!(obj instanceof Role)){
                super.transTo(obj);
                return;
            }

            Role bean = (Role)obj;
		bean.setRoleId(getRoleId());
		bean.setRoleName(getRoleName());
		bean.setRoleDesc(getRoleDesc());
		bean.setSys(isSys());
	}


	public Class entityClass() {
		return ENTITY_CLASS;
	}
	
	public IEntity createEntity() {
		// The new Role gets exactly roleId, roleName, roleDesc and sys, and any other property
		// stays at its default.
		Role bean = new Role();
		transTo(bean);
		return bean;
	}

	public String toString() {
    	// _status and expanded properties are not part of this text.
    	StringBuilder sb = new StringBuilder();
    	sb.append("RoleViewBean");
    	// Produces text such as RoleViewBean[,roleId=2,roleName=admin,roleDesc=null,sys=true],
    	// with a comma right after the bracket.
    	sb.append("[")  		
   		.append(",roleId=").append(roleId)
   		.append(",roleName=").append(roleName)
   		.append(",roleDesc=").append(roleDesc)
   		.append(",sys=").append(sys)
  		.append("]");        
        return sb.toString();
	}
	
}
