/*
 * Carries one role-permission record between the RolePermission entity and callers that work with
 * maps or view beans. copyFrom fills the four fields from an entity. transTo and createEntity
 * write them back. mapValue flattens them into a map. Any argument that is not a RolePermission
 * falls through to the BaseViewBean versions.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.RolePermission;

import java.util.HashMap;
import java.util.Map;

@WrhBean("RolePermissionViewBean")
public class RolePermissionViewBean extends BaseViewBean {

	private static final Class<RolePermission> ENTITY_CLASS = RolePermission.class;
	
	
	private Integer rolePermissionId;
	
	/**
	 * Primitive, so it starts as false, and mapValue stores a boxed Boolean that is never null,
	 * unlike the Integer ids.
	 */
	private boolean managered;
	
	private Integer permissionId;
	
	private Integer roleId;


	public RolePermissionViewBean() {
		
	}
	
	/**
	 * create view bean according entity.
	 * 
	 * @param entity
	 */
	public RolePermissionViewBean(RolePermission entity) {
		this();
		// A null entity fails the instanceof test in copyFrom and is handed on to
		// BaseViewBean.copyFrom.
		copyFrom(entity);
	}

	/**
	 * @return the rolePermissionId
	 */
	public Integer getRolePermissionId() {
		return rolePermissionId;
	}

	/**
	 * @param rolePermissionId the rolePermissionId to set
	 */
	public void setRolePermissionId(Integer rolePermissionId) {
		this.rolePermissionId = rolePermissionId;
	}

	/**
	 * @return the managered
	 */
	public boolean isManagered() {
		return managered;
	}

	/**
	 * @param managered the managered to set
	 */
	public void setManagered(boolean managered) {
		this.managered = managered;
	}

	/**
	 * @return the permissionId
	 */
	public Integer getPermissionId() {
		return permissionId;
	}

	/**
	 * @param permissionId the permissionId to set
	 */
	public void setPermissionId(Integer permissionId) {
		this.permissionId = permissionId;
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
	 * @return the properties as a map
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> mapValue() {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("rolePermissionId", this.getRolePermissionId());
		map.put("managered", this.isManagered());
		map.put("permissionId", this.getPermissionId());
		map.put("roleId", this.getRoleId());
		map.put("_status", new Integer(this.get_status()));
		// putAll runs last, so an expand prop with a field's name replaces it; for example an
		// expand prop roleId=7 overwrites the field value.
		if(this.getExpandProps() != null){
			map.putAll(this.getExpandProps());
		}
		return map;
	}
	
	/**
	 * @param obj the object to copy from
	 */
	public void copyFrom(Object obj) {
            // Covers null too, since instanceof is false for null.
            if(!(obj instanceof RolePermission)){
                super.copyFrom(obj);
                return;
            }

            RolePermission bean = (RolePermission)obj;
		setRolePermissionId(bean.getRolePermissionId());
		// The entity exposes this flag through an is-getter, matching isManagered here.
		setManagered(bean.isManagered());
		setPermissionId(bean.getPermissionId());
		setRoleId(bean.getRoleId());
		
	}

	/**
	 * @param obj the object to transform to.
	 */
	public void transTo(Object obj) {
            if(!(obj instanceof RolePermission)){
                super.transTo(obj);
                return;
            }

            RolePermission bean = (RolePermission)obj;
		bean.setRolePermissionId(getRolePermissionId());
		bean.setManagered(isManagered());
		bean.setPermissionId(getPermissionId());
		bean.setRoleId(getRoleId());
	}


	public Class entityClass() {
		return ENTITY_CLASS;
	}
	
	public IEntity createEntity() {
		// Only the four fields reach the new entity; _status and expand props are not passed on by
		// transTo.
		RolePermission bean = new RolePermission();
		transTo(bean);
		return bean;
	}

	public String toString() {
    	StringBuilder sb = new StringBuilder();
    	sb.append("RolePermissionViewBean");
    	// Every field is appended with a leading comma, so output reads like
    	// RolePermissionViewBean[,rolePermissionId=1,managered=false,permissionId=2,roleId=3].
    	sb.append("[")  		
   		.append(",rolePermissionId=").append(rolePermissionId)
   		.append(",managered=").append(managered)
   		.append(",permissionId=").append(permissionId)
   		.append(",roleId=").append(roleId)
  		.append("]");        
        return sb.toString();
	}
	
}
