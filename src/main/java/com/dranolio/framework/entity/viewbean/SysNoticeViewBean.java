package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.CodeDictType;
import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.SysNotice;

import java.util.HashMap;
import java.util.Map;

/** <p>
 * Notice [ java bean ]
 * </p> 
 */
@WrhBean("SysNoticeViewBean")
public class SysNoticeViewBean extends BaseViewBean {
	
	/**
	 * Class 
	 */
	private final static Class<SysNotice> ENTITY_CLASS = SysNotice.class;
	
	/*  Variable Define */
	private Integer ntId;
	private String sender;
	private String messages;
	private java.sql.Timestamp sendtime;
	/**
	 * Holds a code from the update_state dictionary, as tagged on getState.
	 */
	private String state;
	private String remark;
	
	/** 
	 * Constructor
	 */
	public SysNoticeViewBean() {
		
	}
	
	/** 
	 * Constructor
	 * @param entity SysNotice 业务实体
	 */
	public SysNoticeViewBean(SysNotice entity) {
		// The no-arg constructor runs first, then fields are filled from the entity. A null entity
		// is handed to BaseViewBean.copyFrom.
		this();
		copyFrom(entity);
	}

	/** 
	 * 获取 Method for 'SysNoticeViewBean.ntId'
	 * @return Integer
	 */
	public Integer getNtId() {
		return ntId;
	}
	/** 
	 * 设置 Method for 'SysNoticeViewBean.ntId'
	 * @param ntId Integer
	 */
	public void setNtId(Integer ntId) {
		this.ntId = ntId;
	}
	
	/** 
	 * 获取 Method for 'SysNoticeViewBean.sender'
	 * @return String
	 */
	public String getSender() {
		return sender;
	}
	/** 
	 * 设置 Method for 'SysNoticeViewBean.sender'
	 * @param sender String
	 */
	public void setSender(String sender) {
		this.sender = sender;
	}
	
	/** 
	 * 获取 Method for 'SysNoticeViewBean.messages'
	 * @return String
	 */
	public String getMessages() {
		return messages;
	}
	/** 
	 * 设置 Method for 'SysNoticeViewBean.messages'
	 * @param messages String
	 */
	public void setMessages(String messages) {
		this.messages = messages;
	}
	
	/** 
	 * 获取 Method for 'SysNoticeViewBean.sendtime'
	 * @return java.sql.Timestamp
	 */
	public java.sql.Timestamp getSendtime() {
		return sendtime;
	}
	/** 
	 * 设置 Method for 'SysNoticeViewBean.sendtime'
	 * @param sendtime java.sql.Timestamp
	 */
	public void setSendtime(java.sql.Timestamp sendtime) {
		this.sendtime = sendtime;
	}
	
	/** 
	 * 获取 Method for 'SysNoticeViewBean.state'
	 * @return String
	 */
	@CodeDictType(value="update_state")
	public String getState() {
		return state;
	}
	/** 
	 * 设置 Method for 'SysNoticeViewBean.state'
	 * @param state String
	 */
	public void setState(String state) {
		this.state = state;
	}
	
	/** 
	 * 获取 Method for 'SysNoticeViewBean.remark'
	 * @return String
	 */
	public String getRemark() {
		return remark;
	}
	/** 
	 * 设置 Method for 'SysNoticeViewBean.remark'
	 * @param remark String
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	/**
	 * Each call returns a new HashMap. Null fields stay in it as null entries.
	 */
	@Override
	public Map<String, Object> mapValue() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ntId", getNtId());
		map.put("sender", getSender());
		map.put("messages", getMessages());
		map.put("sendtime", getSendtime());
		map.put("state", getState());
		map.put("remark", getRemark());
		// _status is boxed so it fits the Object-valued map.
		map.put("_status", new Integer(get_status()));
		// Extended properties are merged last, so any with a fixed key such as "ntId" replace the
		// field value.
		if(getExpandProps() != null) {
			map.putAll(getExpandProps());
		}
		return map;
	}
	
	/**
	 * Only a SysNotice is copied field by field. Other objects and null are delegated to the base
	 * class.
	 */
	@Override
    public void copyFrom(Object obj) {
		if(!(obj instanceof SysNotice)) {
			super.copyFrom(obj);
			return;
		}
		SysNotice bean = (SysNotice)obj;
		this.setNtId(bean.getNtId());
		this.setSender(bean.getSender());
		this.setMessages(bean.getMessages());
		this.setSendtime(bean.getSendtime());
		this.setState(bean.getState());
		this.setRemark(bean.getRemark());
	}
	
	/**
	 * Writes all six fields into the SysNotice, and nulls overwrite its values. Other targets go
	 * to the base class.
	 */
	@Override
    public void transTo(Object obj) {
		if(!(obj instanceof SysNotice)) {
			super.transTo(obj);
			return;
		}
		SysNotice bean = (SysNotice)obj;
		bean.setNtId(this.getNtId());
		bean.setSender(this.getSender());
		bean.setMessages(this.getMessages());
		bean.setSendtime(this.getSendtime());
		bean.setState(this.getState());
		bean.setRemark(this.getRemark());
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
	 * The new entity gets only the six fields. _status and extended properties stay on this bean.
	 */
	@Override
    public IEntity createEntity() {
		SysNotice bean = new SysNotice();
		transTo(bean);
		return bean;
	}

	@Override
    public String toString() {
		StringBuilder retValue = new StringBuilder();
		retValue.append("SysNoticeViewBean[")
		.append(",ntId=").append(ntId)
		.append(",sender=").append(sender)
		.append(",messages=").append(messages)
		.append(",sendtime=").append(sendtime)
		.append(",state=").append(state)
		.append(",remark=").append(remark).append(']');
		return retValue.toString();
	}
}
