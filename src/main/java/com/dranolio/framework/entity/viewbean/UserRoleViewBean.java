package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.UserRole;

import java.util.HashMap;
import java.util.Map;

/** <p>
 * 用户角色 [ java bean ]
 * </p> 
 */
@WrhBean("UserRoleViewBean")
public class UserRoleViewBean extends BaseViewBean {
	
	/**
	 * Class 
	 */
	private final static Class<UserRole> ENTITY_CLASS = UserRole.class;
	
	/*  Variable Define */
	private Integer userRoleId;
	/**
	 * Nullable Integer. A null passes through mapping and copying unchanged and is never unboxed
	 * to 0.
	 */
	private Integer managered;
	private Integer roleId;
	private Integer userId;
	
	/** 
	 * Constructor
	 */
	public UserRoleViewBean() {
		
	}
	
	/** 
	 * Constructor
	 * @param entity UserRole 业务实体
	 */
	public UserRoleViewBean(UserRole entity) {
		// A null entity fails the instanceof test in copyFrom and is handed to
		// BaseViewBean.copyFrom.
		this();
		copyFrom(entity);
	}

	/** 
	 * 获取 Method for 'UserRoleViewBean.userRoleId'
	 * @return Integer
	 */
	public Integer getUserRoleId() {
		return userRoleId;
	}
	/** 
	 * 设置 Method for 'UserRoleViewBean.userRoleId'
	 * @param userRoleId Integer
	 */
	public void setUserRoleId(Integer userRoleId) {
		this.userRoleId = userRoleId;
	}
	
	/** 
	 * 获取 Method for 'UserRoleViewBean.managered'
	 * @return Integer
	 */
	public Integer getManagered() {
		return managered;
	}
	/** 
	 * 设置 Method for 'UserRoleViewBean.managered'
	 * @param managered Integer
	 */
	public void setManagered(Integer managered) {
		this.managered = managered;
	}
	
	/** 
	 * 获取 Method for 'UserRoleViewBean.roleId'
	 * @return Integer
	 */
	public Integer getRoleId() {
		return roleId;
	}
	/** 
	 * 设置 Method for 'UserRoleViewBean.roleId'
	 * @param roleId Integer
	 */
	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}
	
	/** 
	 * 获取 Method for 'UserRoleViewBean.userId'
	 * @return Integer
	 */
	public Integer getUserId() {
		return userId;
	}
	/** 
	 * 设置 Method for 'UserRoleViewBean.userId'
	 * @param userId Integer
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	
	/**
	 * Each call returns a new HashMap. Null ids stay in it as entries.
	 */
	@Override
	public Map<String, Object> mapValue() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userRoleId", getUserRoleId());
		map.put("managered", getManagered());
		map.put("roleId", getRoleId());
		map.put("userId", getUserId());
		// _status is boxed so it fits the Object-valued map.
		map.put("_status", new Integer(get_status()));
		// Extended properties are merged last and replace any fixed key they share, such as
		// "roleId".
		if(getExpandProps() != null) {
			map.putAll(getExpandProps());
		}
		return map;
	}
	
	/**
	 * Only a UserRole is copied field by field. Other objects and null go to the base class.
	 */
	@Override
    public void copyFrom(Object obj) {
		if(!(obj instanceof UserRole)) {
			super.copyFrom(obj);
			return;
		}
		UserRole bean = (UserRole)obj;
		this.setUserRoleId(bean.getUserRoleId());
		this.setManagered(bean.getManagered());
		this.setRoleId(bean.getRoleId());
		this.setUserId(bean.getUserId());
	}
	
	/**
	 * Writes all four fields into the UserRole, and nulls overwrite its values.
	 */
	@Override
    public void transTo(Object obj) {
		if(!(obj instanceof UserRole)) {
			super.transTo(obj);
			return;
		}
		UserRole bean = (UserRole)obj;
		bean.setUserRoleId(this.getUserRoleId());
		bean.setManagered(this.getManagered());
		bean.setRoleId(this.getRoleId());
		bean.setUserId(this.getUserId());
	}	
	
	/**
	 * Get viewBean related entity Class
	 * @return {@link Class}
	 */
	@Override
    public Class entityClass() {
		return ENTITY_CLASS;
	}
	
	/**
	 * The new entity gets only the four fields, not _status or extended properties.
	 */
	@Override
    public IEntity createEntity() {
		UserRole bean = new UserRole();
		transTo(bean);
		return bean;
	}

	@Override
    public String toString() {
		StringBuilder retValue = new StringBuilder();
		retValue.append("UserRoleViewBean[")
		.append(",userRoleId=").append(userRoleId)
		.append(",managered=").append(managered)
		.append(",roleId=").append(roleId)
		.append(",userId=").append(userId).append(']');
		return retValue.toString();
	}
}
