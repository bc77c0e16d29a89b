package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.Resource;

import java.util.HashMap;
import java.util.Map;

@WrhBean("ResourceViewBean")
public class ResourceViewBean extends BaseViewBean {

	private static final Class<Resource> ENTITY_CLASS = Resource.class;
	
	
	private Integer resId;
	
	private String resUrl;
	
	private Integer permissionId;
	
	private String remark;


	public ResourceViewBean() {
		
	}
	
	/**
	 * create view bean according entity.
	 * 
	 * @param entity
	 */
	public ResourceViewBean(Resource entity) {
		// The fields are still null when copyFrom fills them from the entity.
		this();
		copyFrom(entity);
	}

	/**
	 * @return the resId
	 */
	public Integer getResId() {
		return resId;
	}

	/**
	 * @param resId the resId to set
	 */
	public void setResId(Integer resId) {
		this.resId = resId;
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
	 * @return the properties as a map
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> mapValue() {
		// An unset field is stored as a null value, not left out of the map.
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("resId", this.getResId());
		map.put("resUrl", this.getResUrl());
		map.put("permissionId", this.getPermissionId());
		map.put("remark", this.getRemark());
		map.put("_status", new Integer(this.get_status()));
		// Expanded properties override field entries with the same key, because they are added
		// after them.
		if(this.getExpandProps() != null){
			map.putAll(this.getExpandProps());
		}
		return map;
	}
	
	/**
	 * @param obj the object to copy from
	 */
	public void copyFrom(Object obj) {
            // null fails instanceof, so it is sent to the base class along with other types.
            if(!(obj instanceof Resource)){
                super.copyFrom(obj);
                return;
            }

            Resource bean = (Resource)obj;
		setResId(bean.getResId());
		setResUrl(bean.getResUrl());
		setPermissionId(bean.getPermissionId());
		setRemark(bean.getRemark());
		
	}

	/**
	 * @param obj the object to transform to.
	 */
	public void transTo(Object obj) {
            if(!(obj instanceof Resource)){
                super.transTo(obj);
                return;
            }

            Resource bean = (Resource)obj;
		bean.setResId(getResId());
		bean.setResUrl(getResUrl());
		bean.setPermissionId(getPermissionId());
		bean.setRemark(getRemark());
	}


	public Class entityClass() {
		return ENTITY_CLASS;
	}
	
	public IEntity createEntity() {
		// Because this is a new Resource, transTo always copies the four fields.
		Resource bean = new Resource();
		transTo(bean);
		return bean;
	}

	public String toString() {
    	// _status and expanded properties are not printed.
    	StringBuilder sb = new StringBuilder();
    	sb.append("ResourceViewBean");
    	sb.append("[")  		
   		.append(",resId=").append(resId)
   		.append(",resUrl=").append(resUrl)
   		.append(",permissionId=").append(permissionId)
   		.append(",remark=").append(remark)
  		.append("]");        
        return sb.toString();
	}
	
}
