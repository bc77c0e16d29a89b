package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.CodeDictType;
import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.SysMessage;

import java.util.HashMap;
import java.util.Map;

/** <p>
 * Message [ java bean ]
 * </p> 
 */
@WrhBean("SysMessageViewBean")
public class SysMessageViewBean extends BaseViewBean {
	
	/**
	 * Class 
	 */
	private final static Class<SysMessage> ENTITY_CLASS = SysMessage.class;
	
	/*  Variable Define */
	private String msgId;
	private String sender;
	private String receiver;
	private String messages;
	private java.sql.Timestamp sendtime;
	/**
	 * Holds a code from the read_state dictionary, as tagged on getState.
	 */
	private String state;
	private java.sql.Timestamp readtime;
	private String remark;
	
	/** 
	 * Constructor
	 */
	public SysMessageViewBean() {
		
	}
	
	/** 
	 * Constructor
	 * @param entity SysMessage 业务实体
	 */
	public SysMessageViewBean(SysMessage entity) {
		// The no-arg constructor runs first, then fields are filled from the entity. A null entity
		// fails the instanceof test in copyFrom and is handed to BaseViewBean.copyFrom instead.
		this();
		copyFrom(entity);
	}

	/** 
	 * 获取 Method for 'SysMessageViewBean.msgId'
	 * @return String
	 */
	public String getMsgId() {
		return msgId;
	}
	/** 
	 * 设置 Method for 'SysMessageViewBean.msgId'
	 * @param msgId String
	 */
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	
	/** 
	 * 获取 Method for 'SysMessageViewBean.sender'
	 * @return String
	 */
	public String getSender() {
		return sender;
	}
	/** 
	 * 设置 Method for 'SysMessageViewBean.sender'
	 * @param sender String
	 */
	public void setSender(String sender) {
		this.sender = sender;
	}
	
	/** 
	 * 获取 Method for 'SysMessageViewBean.receiver'
	 * @return String
	 */
	public String getReceiver() {
		return receiver;
	}
	/** 
	 * 设置 Method for 'SysMessageViewBean.receiver'
	 * @param receiver String
	 */
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
	
	/** 
	 * 获取 Method for 'SysMessageViewBean.messages'
	 * @return String
	 */
	public String getMessages() {
		return messages;
	}
	/** 
	 * 设置 Method for 'SysMessageViewBean.messages'
	 * @param messages String
	 */
	public void setMessages(String messages) {
		this.messages = messages;
	}
	
	/** 
	 * 获取 Method for 'SysMessageViewBean.sendtime'
	 * @return java.sql.Timestamp
	 */
	public java.sql.Timestamp getSendtime() {
		return sendtime;
	}
	/** 
	 * 设置 Method for 'SysMessageViewBean.sendtime'
	 * @param sendtime java.sql.Timestamp
	 */
	public void setSendtime(java.sql.Timestamp sendtime) {
		this.sendtime = sendtime;
	}
	
	/** 
	 * 获取 Method for 'SysMessageViewBean.state'
	 * @return String
	 */
	@CodeDictType(value="read_state")
	public String getState() {
		return state;
	}
	/** 
	 * 设置 Method for 'SysMessageViewBean.state'
	 * @param state String
	 */
	public void setState(String state) {
		this.state = state;
	}
	
	/** 
	 * 获取 Method for 'SysMessageViewBean.readtime'
	 * @return java.sql.Timestamp
	 */
	public java.sql.Timestamp getReadtime() {
		return readtime;
	}
	/** 
	 * 设置 Method for 'SysMessageViewBean.readtime'
	 * @param readtime java.sql.Timestamp
	 */
	public void setReadtime(java.sql.Timestamp readtime) {
		this.readtime = readtime;
	}
	
	/** 
	 * 获取 Method for 'SysMessageViewBean.remark'
	 * @return String
	 */
	public String getRemark() {
		return remark;
	}
	/** 
	 * 设置 Method for 'SysMessageViewBean.remark'
	 * @param remark String
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	/**
	 * Each call builds a new HashMap, so callers may change it without touching this bean. Null
	 * fields are stored as null entries under their keys, not left out.
	 */
	@Override
	public Map<String, Object> mapValue() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("msgId", getMsgId());
		map.put("sender", getSender());
		map.put("receiver", getReceiver());
		map.put("messages", getMessages());
		map.put("sendtime", getSendtime());
		map.put("state", getState());
		map.put("readtime", getReadtime());
		map.put("remark", getRemark());
		// _status is boxed so it fits the Object-valued map.
		map.put("_status", new Integer(get_status()));
		// Extended properties are merged last, so an extended entry with a fixed key such as
		// "state" replaces the field value in the result.
		if(getExpandProps() != null) {
			map.putAll(getExpandProps());
		}
		return map;
	}
	
	/**
	 * Only a SysMessage is copied field by field. Any other object, or null, goes to the base
	 * class. The Timestamps kept are the instances the entity returns; no copy is made here.
	 */
	@Override
    public void copyFrom(Object obj) {
		if(!(obj instanceof SysMessage)) {
			super.copyFrom(obj);
			return;
		}
		SysMessage bean = (SysMessage)obj;
		this.setMsgId(bean.getMsgId());
		this.setSender(bean.getSender());
		this.setReceiver(bean.getReceiver());
		this.setMessages(bean.getMessages());
		this.setSendtime(bean.getSendtime());
		this.setState(bean.getState());
		this.setReadtime(bean.getReadtime());
		this.setRemark(bean.getRemark());
	}
	
	/**
	 * This is the reverse of copyFrom. All eight fields are written into the SysMessage, and nulls
	 * overwrite existing values. Other targets go to the base class.
	 */
	@Override
    public void transTo(Object obj) {
		if(!(obj instanceof SysMessage)) {
			super.transTo(obj);
			return;
		}
		SysMessage bean = (SysMessage)obj;
		bean.setMsgId(this.getMsgId());
		bean.setSender(this.getSender());
		bean.setReceiver(this.getReceiver());
		bean.setMessages(this.getMessages());
		bean.setSendtime(this.getSendtime());
		bean.setState(this.getState());
		bean.setReadtime(this.getReadtime());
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
	 * Returns a new SysMessage filled through transTo. _status and extended properties are not
	 * carried into the entity.
	 */
	@Override
    public IEntity createEntity() {
		SysMessage bean = new SysMessage();
		transTo(bean);
		return bean;
	}

	/**
	 * Field values are printed raw, so messages and remark appear in full and null fields print as
	 * "null".
	 */
	@Override
    public String toString() {
		StringBuilder retValue = new StringBuilder();
		retValue.append("SysMessageViewBean[")
		.append(",msgId=").append(msgId)
		.append(",sender=").append(sender)
		.append(",receiver=").append(receiver)
		.append(",messages=").append(messages)
		.append(",sendtime=").append(sendtime)
		.append(",state=").append(state)
		.append(",readtime=").append(readtime)
		.append(",remark=").append(remark).append(']');
		return retValue.toString();
	}
}
