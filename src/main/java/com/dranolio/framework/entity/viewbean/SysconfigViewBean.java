package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.Sysconfig;

import java.util.HashMap;
import java.util.Map;

/** <p>
 * 配置参数 [ java bean ]
 * </p> 
 */
@WrhBean("SysconfigViewBean")
public class SysconfigViewBean extends BaseViewBean {
	
	/**
	 * Class 
	 */
	private final static Class<Sysconfig> ENTITY_CLASS = Sysconfig.class;
	
	/*  Variable Define */
	private String configName;
	private String configValue;
	private String groupname;
	
	/** 
	 * Constructor
	 */
	public SysconfigViewBean() {
		
	}
	
	/** 
	 * Constructor
	 * @param entity Sysconfig 业务实体
	 */
	public SysconfigViewBean(Sysconfig entity) {
		// A null entity fails the instanceof test in copyFrom and is handed to
		// BaseViewBean.copyFrom.
		this();
		copyFrom(entity);
	}

	/** 
	 * 获取 Method for 'SysconfigViewBean.configName'
	 * @return String
	 */
	public String getConfigName() {
		return configName;
	}
	/** 
	 * 设置 Method for 'SysconfigViewBean.configName'
	 * @param configName String
	 */
	public void setConfigName(String configName) {
		this.configName = configName;
	}
	
	/** 
	 * 获取 Method for 'SysconfigViewBean.configValue'
	 * @return String
	 */
	public String getConfigValue() {
		return configValue;
	}
	/** 
	 * 设置 Method for 'SysconfigViewBean.configValue'
	 * @param configValue String
	 */
	public void setConfigValue(String configValue) {
		this.configValue = configValue;
	}
	
	/** 
	 * 获取 Method for 'SysconfigViewBean.groupname'
	 * @return String
	 */
	public String getGroupname() {
		return groupname;
	}
	/** 
	 * 设置 Method for 'SysconfigViewBean.groupname'
	 * @param groupname String
	 */
	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}
	
	/**
	 * Each call returns a new HashMap. Null values stay in it as entries.
	 */
	@Override
	public Map<String, Object> mapValue() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("configName", getConfigName());
		map.put("configValue", getConfigValue());
		map.put("groupname", getGroupname());
		// _status is boxed so it fits the Object-valued map.
		map.put("_status", new Integer(get_status()));
		// Extended properties are merged last, so an entry named "configValue" would replace the
		// field value.
		if(getExpandProps() != null) {
			map.putAll(getExpandProps());
		}
		return map;
	}
	
	/**
	 * Only a Sysconfig is copied field by field. Other objects and null go to the base class.
	 */
	@Override
    public void copyFrom(Object obj) {
		if(!(obj instanceof Sysconfig)) {
			super.copyFrom(obj);
			return;
		}
		Sysconfig bean = (Sysconfig)obj;
		this.setConfigName(bean.getConfigName());
		this.setConfigValue(bean.getConfigValue());
		this.setGroupname(bean.getGroupname());
	}
	
	/**
	 * Writes all three fields into the Sysconfig, and nulls overwrite its values.
	 */
	@Override
    public void transTo(Object obj) {
		if(!(obj instanceof Sysconfig)) {
			super.transTo(obj);
			return;
		}
		Sysconfig bean = (Sysconfig)obj;
		bean.setConfigName(this.getConfigName());
		bean.setConfigValue(this.getConfigValue());
		bean.setGroupname(this.getGroupname());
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
	 * The new entity gets only the three fields, not _status or extended properties.
	 */
	@Override
    public IEntity createEntity() {
		Sysconfig bean = new Sysconfig();
		transTo(bean);
		return bean;
	}

	@Override
    public String toString() {
		StringBuilder retValue = new StringBuilder();
		retValue.append("SysconfigViewBean[")
		.append(",configName=").append(configName)
		.append(",configValue=").append(configValue)
		.append(",groupname=").append(groupname).append(']');
		return retValue.toString();
	}
}
