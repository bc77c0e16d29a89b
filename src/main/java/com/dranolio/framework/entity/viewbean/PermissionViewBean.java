package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.Permission;

import java.util.HashMap;
import java.util.Map;

@WrhBean("PermissionViewBean")
public class PermissionViewBean extends BaseViewBean {

	private static final Class<Permission> ENTITY_CLASS = Permission.class;
	
	
	private Integer permissionId;
	
	private String permissionName;
	
	private String permissionLabel;
	
	private Integer seq;
	
	private Integer menuId;
	
	private String resUrl;
	
	private String remark;
	
	/**
	 * This is a primitive, so it starts at 0 and is never null in the map, unlike the other
	 * fields.
	 */
	private int version;


	public PermissionViewBean() {
		
	}
	
	/**
	 * create view bean according entity.
	 * 
	 * @param entity
	 */
	public PermissionViewBean(Permission entity) {
		// copyFrom is overridable and is resolved on this object, so a subclass override runs here
		// as well.
		this();
		copyFrom(entity);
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
	 * @return the permissionName
	 */
	public String getPermissionName() {
		return permissionName;
	}

	/**
	 * @param permissionName the permissionName to set
	 */
	public void setPermissionName(String permissionName) {
		this.permissionName = permissionName;
	}

	/**
	 * @return the permissionLabel
	 */
	public String getPermissionLabel() {
		return permissionLabel;
	}

	/**
	 * @param permissionLabel the permissionLabel to set
	 */
	public void setPermissionLabel(String permissionLabel) {
		this.permissionLabel = permissionLabel;
	}

	/**
	 * @return the seq
	 */
	public Integer getSeq() {
		return seq;
	}

	/**
	 * @param seq the seq to set
	 */
	public void setSeq(Integer seq) {
		this.seq = seq;
	}

	/**
	 * @return the menuId
	 */
	public Integer getMenuId() {
		return menuId;
	}

	/**
	 * @param menuId the menuId to set
	 */
	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
	}

	/**
	 * @return the resUrl
	 */
	public String getResUrl() {
		return resUrl;
	}

	/**
	 * @param resUrl the resUrl to set
	 */
	public void setResUrl(String resUrl) {
		this.resUrl = resUrl;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the version
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(int version) {
		this.version = version;
	}
	
	/**
	 * @return the properties as a map
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> mapValue() {
		// Fields that are not set become null values, so the map always has one key per field plus
		// "_status".
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("permissionId", this.getPermissionId());
		map.put("permissionName", this.getPermissionName());
		map.put("permissionLabel", this.getPermissionLabel());
		map.put("seq", this.getSeq());
		map.put("menuId", this.getMenuId());
		map.put("resUrl", this.getResUrl());
		map.put("remark", this.getRemark());
		map.put("version", this.getVersion());
		map.put("_status", new Integer(this.get_status()));
		// Expanded properties are written last. A key that matches a field, such as "menuId",
		// replaces that field's value.
		if(this.getExpandProps() != null){
			map.putAll(this.getExpandProps());
		}
		return map;
	}
	
	/**
	 * @param obj the object to copy from
	 */
	public void copyFrom(Object obj) {
            // Any argument that is not a Permission, including null, is left to the base class.
            if(!(obj instanceof Permission)){
                super.copyFrom(obj);
                return;
            }

            Permission bean = (Permission)obj;
		setPermissionId(bean.getPermissionId());
		setPermissionName(bean.getPermissionName());
		setPermissionLabel(bean.getPermissionLabel());
		setSeq(bean.getSeq());
		setMenuId(bean.getMenuId());
		setResUrl(bean.getResUrl());
		setRemark(bean.getRemark());
		setVersion(bean.getVersion());
		
	}

	/**
	 * @param obj the object to transform to.
	 */
	public void transTo(Object obj) {
            // For a target that is not a Permission, nothing below runs and the base class handles
            // it.
            if(!(obj instanceof Permission)){
                super.transTo(obj);
                return;
            }

            Permission bean = (Permission)obj;
		bean.setPermissionId(getPermissionId());
		bean.setPermissionName(getPermissionName());
		bean.setPermissionLabel(getPermissionLabel());
		bean.setSeq(getSeq());
		bean.setMenuId(getMenuId());
		bean.setResUrl(getResUrl());
		bean.setRemark(getRemark());
		bean.setVersion(getVersion());
	}


	public Class entityClass() {
		return ENTITY_CLASS;
	}
	
	public IEntity createEntity() {
		// The target is a Permission, so transTo takes the field-copy branch.
		Permission bean = new Permission();
		transTo(bean);
		return bean;
	}

	public String toString() {
    	// Only the declared fields are printed; _status and expanded properties are not.
    	StringBuilder sb = new StringBuilder();
    	sb.append("PermissionViewBean");
    	sb.append("[")  		
   		.append(",permissionId=").append(permissionId)
   		.append(",permissionName=").append(permissionName)
   		.append(",permissionLabel=").append(permissionLabel)
   		.append(",seq=").append(seq)
   		.append(",menuId=").append(menuId)
   		.append(",resUrl=").append(resUrl)
   		.append(",remark=").append(remark)
   		.append(",version=").append(version)
  		.append("]");        
        return sb.toString();
	}
	
}
