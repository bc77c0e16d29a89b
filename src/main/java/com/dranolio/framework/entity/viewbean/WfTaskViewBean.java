/*
 * Carries one workflow task row as a view bean and converts it both ways with the WfTask entity.
 * The entity constructor and copyFrom read its fifteen fields, and transTo and createEntity write
 * them back. mapValue flattens the fields, the inherited status and any extension properties into
 * a map keyed by field name. Every field is a reference type, so each stays null until it is set.
 * Any other object type goes to the BaseViewBean versions of copyFrom and transTo.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.CodeDictType;
import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.WfTask;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

@WrhBean("WfTaskViewBean")
public class WfTaskViewBean extends BaseViewBean {

	/**
	 * Returned by entityClass; this is the entity type the bean converts to and from.
	 */
	private static final Class<WfTask> ENTITY_CLASS = WfTask.class;	
	
	/**
	 * WF_TASK.TASK_ID 任务id
	 * 
	 **/
	private String taskId ;

	/**
	 * WF_TASK.PROC_ID 流程实例标识
	 * 
	 **/
	private String procId ;

	/**
	 * WF_TASK.TASK_NAME 任务名称
	 * 
	 **/
	private String taskName ;

	/**
	 * WF_TASK.START_TIME 起始时间
	 * 
	 **/
	private Timestamp startTime ;

	/**
	 * WF_TASK.EXPIRE_TIME 到期时间
	 * 
	 **/
	private Timestamp expireTime ;

	/**
	 * WF_TASK.URL 地址
	 * 
	 **/
	private String url ;

	/**
	 * WF_TASK.ACTOR_TYPE 参与者类型
	 * 
	 **/
	private String actorType ;

	/**
	 * WF_TASK.ACTOR_ATTR 参与者属性
	 * 
	 **/
	private String actorAttr ;

	/**
	 * WF_TASK.SENDER 发送人
	 * 
	 **/
	private String sender ;

	/**
	 * WF_TASK.SEND_TIME 发送时间
	 * 
	 **/
	private Timestamp sendTime ;

	/**
	 * WF_TASK.TASK_STATE 任务状态
	 * 
	 **/
	private String taskState ;

	/**
	 * WF_TASK.ATTR1 扩展属性1
	 * 
	 **/
	private String attr1 ;

	/**
	 * WF_TASK.ATTR2 扩展属性2
	 * 
	 **/
	private String attr2 ;

	/**
	 * WF_TASK.DEPT_ID 部门标识
	 * 
	 **/
	private Integer deptId ;

	/**
	 * WF_TASK.COM_NO 所属公司编号
	 * 
	 **/
	private String comNo ;

	public WfTaskViewBean() {
		super();
		
	}

	public WfTaskViewBean(WfTask entity) {
		this();
		
		// A null entity fails the instanceof test in copyFrom and goes to the base class, so every
		// task field stays null.
		copyFrom(entity);
	}

	public String getTaskId() {
		return this.taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	
	
	public String getProcId() {
		return this.procId;
	}

	public void setProcId(String procId) {
		this.procId = procId;
	}
	
	
	public String getTaskName() {
		return this.taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	
	
	public Timestamp getStartTime() {
		return this.startTime;
	}

	public void setStartTime(Timestamp startTime) {
		this.startTime = startTime;
	}
	
	
	public Timestamp getExpireTime() {
		return this.expireTime;
	}

	public void setExpireTime(Timestamp expireTime) {
		this.expireTime = expireTime;
	}
	
	
	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * The dictionary type name is only attached as an annotation; nothing in this class reads it.
	 */
	@CodeDictType("actor_type")
	public String getActorType() {
		return this.actorType;
	}

	public void setActorType(String actorType) {
		this.actorType = actorType;
	}
	
	
	public String getActorAttr() {
		return this.actorAttr;
	}

	public void setActorAttr(String actorAttr) {
		this.actorAttr = actorAttr;
	}
	
	
	public String getSender() {
		return this.sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}
	
	
	public Timestamp getSendTime() {
		return this.sendTime;
	}

	public void setSendTime(Timestamp sendTime) {
		this.sendTime = sendTime;
	}
	
	
	public String getTaskState() {
		return this.taskState;
	}

	public void setTaskState(String taskState) {
		this.taskState = taskState;
	}
	
	
	public String getAttr1() {
		return this.attr1;
	}

	public void setAttr1(String attr1) {
		this.attr1 = attr1;
	}
	
	
	public String getAttr2() {
		return this.attr2;
	}

	public void setAttr2(String attr2) {
		this.attr2 = attr2;
	}
	
	
	public Integer getDeptId() {
		return this.deptId;
	}

	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}
	
	
	public String getComNo() {
		return this.comNo;
	}

	public void setComNo(String comNo) {
		this.comNo = comNo;
	}
	

	@Override
	public Map<String, Object> mapValue() {
		Map<String, Object> map = new HashMap<String, Object>();
		
		// Keys match the field names, so a caller reading "taskId" gets the same value as
		// getTaskId. Null fields are stored as null values rather than left out, since HashMap
		// accepts null values.
		map.put("taskId", getTaskId());
		map.put("procId", getProcId());
		map.put("taskName", getTaskName());
		map.put("startTime", getStartTime());
		map.put("expireTime", getExpireTime());
		map.put("url", getUrl());
		map.put("actorType", getActorType());
		map.put("actorAttr", getActorAttr());
		map.put("sender", getSender());
		map.put("sendTime", getSendTime());
		map.put("taskState", getTaskState());
		map.put("attr1", getAttr1());
		map.put("attr2", getAttr2());
		map.put("deptId", getDeptId());
		map.put("comNo", getComNo());
		
		// Added after the fields so the map also carries the inherited status under "_status".
		map.put("_status", new Integer(this.get_status()));
		
		// Extension properties are merged last, so one keyed "taskState" or "attr1" replaces the
		// field value of that name in the returned map.
		if(getExpandProps()!=null) {
			map.putAll(getExpandProps());
		}
		
		return map;
	}

	@Override
	public void copyFrom(Object obj) {
		// instanceof is false for null and for any non-WfTask object, so both go to the base
		// implementation and none of these fields changes.
		if (!(obj instanceof WfTask)) {
			super.copyFrom(obj);
			return;
		}
		
		WfTask bean = (WfTask)obj;
		setTaskId(bean.getTaskId());
		setProcId(bean.getProcId());
		setTaskName(bean.getTaskName());
		setStartTime(bean.getStartTime());
		setExpireTime(bean.getExpireTime());
		setUrl(bean.getUrl());
		setActorType(bean.getActorType());
		setActorAttr(bean.getActorAttr());
		setSender(bean.getSender());
		setSendTime(bean.getSendTime());
		setTaskState(bean.getTaskState());
		setAttr1(bean.getAttr1());
		setAttr2(bean.getAttr2());
		setDeptId(bean.getDeptId());
		setComNo(bean.getComNo());

	}
	
	@Override
	public void transTo(Object obj) {
	// Only a WfTask target receives the fields below; other targets are handed to the base
	// implementation untouched by this class.
	if (!(obj instanceof WfTask)) {
			super.transTo(obj);
			return;
		}
		
		WfTask bean = (WfTask)obj;
		bean.setTaskId(getTaskId());
		bean.setProcId(getProcId());
		bean.setTaskName(getTaskName());
		bean.setStartTime(getStartTime());
		bean.setExpireTime(getExpireTime());
		bean.setUrl(getUrl());
		bean.setActorType(getActorType());
		bean.setActorAttr(getActorAttr());
		bean.setSender(getSender());
		bean.setSendTime(getSendTime());
		bean.setTaskState(getTaskState());
		bean.setAttr1(getAttr1());
		bean.setAttr2(getAttr2());
		bean.setDeptId(getDeptId());
		bean.setComNo(getComNo());

	}

	@Override
	public Class entityClass() {
		return ENTITY_CLASS;
	}

	@Override
	public IEntity createEntity() {
		WfTask bean = new WfTask();
		// The new entity always takes the WfTask branch of transTo, so all fifteen fields are set
		// on it before it is returned.
		transTo(bean);
		return bean;
	}
	
	@Override
	public String toString() {
		return "WfTaskViewBean[" 
										+ ",taskId=" + this.taskId 
										+ ",procId=" + this.procId 
										+ ",taskName=" + this.taskName 
										+ ",startTime=" + this.startTime 
										+ ",expireTime=" + this.expireTime 
										+ ",url=" + this.url 
										+ ",actorType=" + this.actorType 
										+ ",actorAttr=" + this.actorAttr 
										+ ",sender=" + this.sender 
										+ ",sendTime=" + this.sendTime 
										+ ",taskState=" + this.taskState 
										+ ",attr1=" + this.attr1 
										+ ",attr2=" + this.attr2 
										+ ",deptId=" + this.deptId 
										+ ",comNo=" + this.comNo 
											+ "]";
	}
	

}
