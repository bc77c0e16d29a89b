package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.SysSms;

import java.util.HashMap;
import java.util.Map;

/** <p>
 * SMS短信 [ java bean ]
 * </p> 
 */
@WrhBean("SysSmsViewBean")
public class SysSmsViewBean extends BaseViewBean {
	
	/**
	 * Class 
	 */
	private final static Class<SysSms> ENTITY_CLASS = SysSms.class;
	
	/*  Variable Define */
	private Long smsId;
	private String sender;
	private String receiver;
	private String message;
	private String sendState;
	private String direction;
	private java.sql.Timestamp rcvtime;
	/**
	 * The spelling snditme is shared by the accessors, the map key, copying and the entity's
	 * getSnditme/setSnditme. A rename has to change all of them together.
	 */
	private java.sql.Timestamp snditme;
	
	/** 
	 * Constructor
	 */
	public SysSmsViewBean() {
		
	}
	
	/** 
	 * Constructor
	 * @param entity SysSms 业务实体
	 */
	public SysSmsViewBean(SysSms entity) {
		// The no-arg constructor runs first, then fields are filled from the entity. A null entity
		// is handed to BaseViewBean.copyFrom.
		this();
		copyFrom(entity);
	}

	/** 
	 * 获取 Method for 'SysSmsViewBean.smsId'
	 * @return Long
	 */
	public Long getSmsId() {
		return smsId;
	}
	/** 
	 * 设置 Method for 'SysSmsViewBean.smsId'
	 * @param smsId Long
	 */
	public void setSmsId(Long smsId) {
		this.smsId = smsId;
	}
	
	/** 
	 * 获取 Method for 'SysSmsViewBean.sender'
	 * @return String
	 */
	public String getSender() {
		return sender;
	}
	/** 
	 * 设置 Method for 'SysSmsViewBean.sender'
	 * @param sender String
	 */
	public void setSender(String sender) {
		this.sender = sender;
	}
	
	/** 
	 * 获取 Method for 'SysSmsViewBean.receiver'
	 * @return String
	 */
	public String getReceiver() {
		return receiver;
	}
	/** 
	 * 设置 Method for 'SysSmsViewBean.receiver'
	 * @param receiver String
	 */
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
	
	/** 
	 * 获取 Method for 'SysSmsViewBean.message'
	 * @return String
	 */
	public String getMessage() {
		return message;
	}
	/** 
	 * 设置 Method for 'SysSmsViewBean.message'
	 * @param message String
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	
	/** 
	 * 获取 Method for 'SysSmsViewBean.sendState'
	 * @return String
	 */
	public String getSendState() {
		return sendState;
	}
	/** 
	 * 设置 Method for 'SysSmsViewBean.sendState'
	 * @param sendState String
	 */
	public void setSendState(String sendState) {
		this.sendState = sendState;
	}
	
	/** 
	 * 获取 Method for 'SysSmsViewBean.direction'
	 * @return String
	 */
	public String getDirection() {
		return direction;
	}
	/** 
	 * 设置 Method for 'SysSmsViewBean.direction'
	 * @param direction String
	 */
	public void setDirection(String direction) {
		this.direction = direction;
	}
	
	/** 
	 * 获取 Method for 'SysSmsViewBean.rcvtime'
	 * @return java.sql.Timestamp
	 */
	public java.sql.Timestamp getRcvtime() {
		return rcvtime;
	}
	/** 
	 * 设置 Method for 'SysSmsViewBean.rcvtime'
	 * @param rcvtime java.sql.Timestamp
	 */
	public void setRcvtime(java.sql.Timestamp rcvtime) {
		this.rcvtime = rcvtime;
	}
	
	/** 
	 * 获取 Method for 'SysSmsViewBean.snditme'
	 * @return java.sql.Timestamp
	 */
	public java.sql.Timestamp getSnditme() {
		return snditme;
	}
	/** 
	 * 设置 Method for 'SysSmsViewBean.snditme'
	 * @param snditme java.sql.Timestamp
	 */
	public void setSnditme(java.sql.Timestamp snditme) {
		this.snditme = snditme;
	}
	
	/**
	 * Each call returns a new HashMap with one key per field. Null values are kept as entries.
	 */
	@Override
	public Map<String, Object> mapValue() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("smsId", getSmsId());
		map.put("sender", getSender());
		map.put("receiver", getReceiver());
		map.put("message", getMessage());
		map.put("sendState", getSendState());
		map.put("direction", getDirection());
		map.put("rcvtime", getRcvtime());
		map.put("snditme", getSnditme());
		// _status is boxed so it fits the Object-valued map.
		map.put("_status", new Integer(get_status()));
		// Extended properties are merged last and win over fixed keys such as "sendState".
		if(getExpandProps() != null) {
			map.putAll(getExpandProps());
		}
		return map;
	}
	
	/**
	 * Only a SysSms is copied field by field. Other objects and null go to the base class.
	 * Timestamps are kept as the instances the entity returns.
	 */
	@Override
    public void copyFrom(Object obj) {
		if(!(obj instanceof SysSms)) {
			super.copyFrom(obj);
			return;
		}
		SysSms bean = (SysSms)obj;
		this.setSmsId(bean.getSmsId());
		this.setSender(bean.getSender());
		this.setReceiver(bean.getReceiver());
		this.setMessage(bean.getMessage());
		this.setSendState(bean.getSendState());
		this.setDirection(bean.getDirection());
		this.setRcvtime(bean.getRcvtime());
		this.setSnditme(bean.getSnditme());
	}
	
	/**
	 * Writes all eight fields into the SysSms, and nulls overwrite its values. Other targets go to
	 * the base class.
	 */
	@Override
    public void transTo(Object obj) {
		if(!(obj instanceof SysSms)) {
			super.transTo(obj);
			return;
		}
		SysSms bean = (SysSms)obj;
		bean.setSmsId(this.getSmsId());
		bean.setSender(this.getSender());
		bean.setReceiver(this.getReceiver());
		bean.setMessage(this.getMessage());
		bean.setSendState(this.getSendState());
		bean.setDirection(this.getDirection());
		bean.setRcvtime(this.getRcvtime());
		bean.setSnditme(this.getSnditme());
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
	 * Returns a new SysSms filled through transTo. _status and extended properties are not carried
	 * into it.
	 */
	@Override
    public IEntity createEntity() {
		SysSms bean = new SysSms();
		transTo(bean);
		return bean;
	}

	/**
	 * Field values are printed raw, so the message text appears in full.
	 */
	@Override
    public String toString() {
		StringBuilder retValue = new StringBuilder();
		retValue.append("SysSmsViewBean[")
		.append(",smsId=").append(smsId)
		.append(",sender=").append(sender)
		.append(",receiver=").append(receiver)
		.append(",message=").append(message)
		.append(",sendState=").append(sendState)
		.append(",direction=").append(direction)
		.append(",rcvtime=").append(rcvtime)
		.append(",snditme=").append(snditme).append(']');
		return retValue.toString();
	}
}
