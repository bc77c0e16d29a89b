package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.Syslog;

import java.util.HashMap;
import java.util.Map;

/** <p>
 * 系统日志 [ java bean ]
 * </p> 
 */
@WrhBean("SyslogViewBean")
public class SyslogViewBean extends BaseViewBean {
	
	/**
	 * Class 
	 */
	private final static Class<Syslog> ENTITY_CLASS = Syslog.class;
	
	/*  Variable Define */
	private Long logId;
	private String message;
	private String username;
	private String ip;
	private String logGroup;
	private java.sql.Timestamp logTime;
	
	/** 
	 * Constructor
	 */
	public SyslogViewBean() {
		
	}
	
	/** 
	 * Constructor
	 * @param entity Syslog 业务实体
	 */
	public SyslogViewBean(Syslog entity) {
		// The no-arg constructor runs first, then fields are filled from the entity. A null entity
		// is handed to BaseViewBean.copyFrom.
		this();
		copyFrom(entity);
	}

	/** 
	 * 获取 Method for 'SyslogViewBean.logId'
	 * @return Long
	 */
	public Long getLogId() {
		return logId;
	}
	/** 
	 * 设置 Method for 'SyslogViewBean.logId'
	 * @param logId Long
	 */
	public void setLogId(Long logId) {
		this.logId = logId;
	}
	
	/** 
	 * 获取 Method for 'SyslogViewBean.message'
	 * @return String
	 */
	public String getMessage() {
		return message;
	}
	/** 
	 * 设置 Method for 'SyslogViewBean.message'
	 * @param message String
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	
	/** 
	 * 获取 Method for 'SyslogViewBean.username'
	 * @return String
	 */
	public String getUsername() {
		return username;
	}
	/** 
	 * 设置 Method for 'SyslogViewBean.username'
	 * @param username String
	 */
	public void setUsername(String username) {
		this.username = username;
	}
	
	/** 
	 * 获取 Method for 'SyslogViewBean.ip'
	 * @return String
	 */
	public String getIp() {
		return ip;
	}
	/** 
	 * 设置 Method for 'SyslogViewBean.ip'
	 * @param ip String
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}
	
	/** 
	 * 获取 Method for 'SyslogViewBean.logGroup'
	 * @return String
	 */
	public String getLogGroup() {
		return logGroup;
	}
	/** 
	 * 设置 Method for 'SyslogViewBean.logGroup'
	 * @param logGroup String
	 */
	public void setLogGroup(String logGroup) {
		this.logGroup = logGroup;
	}
	
	/** 
	 * 获取 Method for 'SyslogViewBean.logTime'
	 * @return java.sql.Timestamp
	 */
	public java.sql.Timestamp getLogTime() {
		return logTime;
	}
	/** 
	 * 设置 Method for 'SyslogViewBean.logTime'
	 * @param logTime java.sql.Timestamp
	 */
	public void setLogTime(java.sql.Timestamp logTime) {
		this.logTime = logTime;
	}
	
	/**
	 * Each call returns a new HashMap. Null fields are kept as null entries.
	 */
	@Override
	public Map<String, Object> mapValue() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("logId", getLogId());
		map.put("message", getMessage());
		map.put("username", getUsername());
		map.put("ip", getIp());
		map.put("logGroup", getLogGroup());
		map.put("logTime", getLogTime());
		// _status is boxed so it fits the Object-valued map.
		map.put("_status", new Integer(get_status()));
		// Extended properties are merged last and replace any fixed key they share, such as
		// "username".
		if(getExpandProps() != null) {
			map.putAll(getExpandProps());
		}
		return map;
	}
	
	/**
	 * Only a Syslog is copied field by field. Other objects and null are delegated to the base
	 * class. logTime keeps the Timestamp instance the entity returns.
	 */
	@Override
    public void copyFrom(Object obj) {
		if(!(obj instanceof Syslog)) {
			super.copyFrom(obj);
			return;
		}
		Syslog bean = (Syslog)obj;
		this.setLogId(bean.getLogId());
		this.setMessage(bean.getMessage());
		this.setUsername(bean.getUsername());
		this.setIp(bean.getIp());
		this.setLogGroup(bean.getLogGroup());
		this.setLogTime(bean.getLogTime());
	}
	
	/**
	 * Writes all six fields into the Syslog, and nulls overwrite its values. Other targets go to
	 * the base class.
	 */
	@Override
    public void transTo(Object obj) {
		if(!(obj instanceof Syslog)) {
			super.transTo(obj);
			return;
		}
		Syslog bean = (Syslog)obj;
		bean.setLogId(this.getLogId());
		bean.setMessage(this.getMessage());
		bean.setUsername(this.getUsername());
		bean.setIp(this.getIp());
		bean.setLogGroup(this.getLogGroup());
		bean.setLogTime(this.getLogTime());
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
	 * Returns a new Syslog filled through transTo. _status and extended properties are not carried
	 * into it.
	 */
	@Override
    public IEntity createEntity() {
		Syslog bean = new Syslog();
		transTo(bean);
		return bean;
	}

	/**
	 * Field values are printed raw, so message appears in full.
	 */
	@Override
    public String toString() {
		StringBuilder retValue = new StringBuilder();
		retValue.append("SyslogViewBean[")
		.append(",logId=").append(logId)
		.append(",message=").append(message)
		.append(",username=").append(username)
		.append(",ip=").append(ip)
		.append(",logGroup=").append(logGroup)
		.append(",logTime=").append(logTime).append(']');
		return retValue.toString();
	}
}
