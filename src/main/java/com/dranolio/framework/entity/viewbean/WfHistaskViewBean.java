/*
 * Carries the fields of a WfHistask entity between the entity and a mutable bean. copyFrom and the
 * WfHistask constructor read them in, transTo writes them out, and createEntity builds a new
 * WfHistask filled through transTo. mapValue returns the fifteen fields keyed by name, together
 * with the inherited _status and expand properties. Arguments of any other type, null included,
 * are handed to the base class's copyFrom or transTo.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.CodeDictType;
import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.WfHistask;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

@WrhBean("WfHistaskViewBean")
public class WfHistaskViewBean extends BaseViewBean {

	/**
	 * entityClass returns this. It matches the type that createEntity builds and that copyFrom and
	 * transTo test for.
	 */
	private static final Class<WfHistask> ENTITY_CLASS = WfHistask.class;

	/**
	 * 任务ID
	 */
    private String taskId;
    /**
	 * 流程ID
	 */
    private String procId;
    /**
	 * 任务名称
	 */
    private String taskName;
    /**
	 * 启动时间
	 */
    private Timestamp startTime;
    /**
	 * 过期时间
	 */
    private Timestamp expireTime;
    /**
	 * url
	 */
    private String url;
    /**
	 * 执行者类型
	 */
    private String actorType;
    /**
	 * 执行者属性
	 */
    private String actorAttr;
    /**
	 * 发送人
	 */
    private String sender;
    /**
	 * 发送时间
	 */
    private Timestamp sendTime;
    /**
	 * 任务状态
	 */
    private String taskState;
    /**
	 * attr1
	 */
    private String attr1;
    /**
	 * attr2
	 */
    private String attr2;
    /**
	 * deptId
	 */
    private Integer deptId;
    /**
	 * comNo
	 */
    private String comNo;

	/**
	 * Every field here is a reference type, so a bean made this way maps each field key to null in
	 * mapValue.
	 */
	public WfHistaskViewBean(){}

	/**
	 * Delegates to copyFrom after the no-argument constructor. A null entity fails the instanceof
	 * check and goes to the base class instead.
	 */
	public WfHistaskViewBean(WfHistask entity) {
		this();
		this.copyFrom(entity);
	}

	/**
	 * 任务ID
	 */
	public String getTaskId(){
		return taskId;
	}
	/**
	 * 任务ID
	 */
	public void setTaskId(String taskId){
		this.taskId=taskId;
	}
	/**
	 * 流程ID
	 */
	public String getProcId(){
		return procId;
	}
	/**
	 * 流程ID
	 */
	public void setProcId(String procId){
		this.procId=procId;
	}
	/**
	 * 任务名称
	 */
	public String getTaskName(){
		return taskName;
	}
	/**
	 * 任务名称
	 */
	public void setTaskName(String taskName){
		this.taskName=taskName;
	}
	/**
	 * 启动时间
	 */
	public Timestamp getStartTime(){
		return startTime;
	}
	/**
	 * 启动时间
	 */
	public void setStartTime(Timestamp startTime){
		this.startTime=startTime;
	}
	/**
	 * 过期时间
	 */
	public Timestamp getExpireTime(){
		return expireTime;
	}
	/**
	 * 过期时间
	 */
	public void setExpireTime(Timestamp expireTime){
		this.expireTime=expireTime;
	}
	/**
	 * url
	 */
	public String getUrl(){
		return url;
	}
	/**
	 * url
	 */
	public void setUrl(String url){
		this.url=url;
	}
	/**
	 * 执行者类型
	 */
	@CodeDictType("actor_type")
	public String getActorType(){
		return actorType;
	}
	/**
	 * 执行者类型
	 */
	public void setActorType(String actorType){
		this.actorType=actorType;
	}
	/**
	 * 执行者属性
	 */
	public String getActorAttr(){
		return actorAttr;
	}
	/**
	 * 执行者属性
	 */
	public void setActorAttr(String actorAttr){
		this.actorAttr=actorAttr;
	}
	/**
	 * 发送人
	 */
	public String getSender(){
		return sender;
	}
	/**
	 * 发送人
	 */
	public void setSender(String sender){
		this.sender=sender;
	}
	/**
	 * 发送时间
	 */
	public Timestamp getSendTime(){
		return sendTime;
	}
	/**
	 * 发送时间
	 */
	public void setSendTime(Timestamp sendTime){
		this.sendTime=sendTime;
	}
	/**
	 * 任务状态
	 */
	public String getTaskState(){
		return taskState;
	}
	/**
	 * 任务状态
	 */
	public void setTaskState(String taskState){
		this.taskState=taskState;
	}
	/**
	 * attr1
	 */
	public String getAttr1(){
		return attr1;
	}
	/**
	 * attr1
	 */
	public void setAttr1(String attr1){
		this.attr1=attr1;
	}
	/**
	 * attr2
	 */
	public String getAttr2(){
		return attr2;
	}
	/**
	 * attr2
	 */
	public void setAttr2(String attr2){
		this.attr2=attr2;
	}
	/**
	 * deptId
	 */
	public Integer getDeptId(){
		return deptId;
	}
	/**
	 * deptId
	 */
	public void setDeptId(Integer deptId){
		this.deptId=deptId;
	}
	/**
	 * comNo
	 */
	public String getComNo(){
		return comNo;
	}
	/**
	 * comNo
	 */
	public void setComNo(String comNo){
		this.comNo=comNo;
	}
	@Override
	public Map<String, Object> mapValue() {
		// A fresh HashMap is built on each call. Keys mirror the field names, and unset fields
		// become null-valued entries.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("taskId",getTaskId());
		map.put("procId",getProcId());
		map.put("taskName",getTaskName());
		map.put("startTime",getStartTime());
		map.put("expireTime",getExpireTime());
		map.put("url",getUrl());
		map.put("actorType",getActorType());
		map.put("actorAttr",getActorAttr());
		map.put("sender",getSender());
		map.put("sendTime",getSendTime());
		map.put("taskState",getTaskState());
		map.put("attr1",getAttr1());
		map.put("attr2",getAttr2());
		map.put("deptId",getDeptId());
		map.put("comNo",getComNo());
		// _status is not a field of this class. It comes from the inherited get_status and is
		// wrapped with Integer.valueOf.
		map.put("_status",Integer.valueOf(get_status()));
		// Merged after the field entries, so an expand property named taskState, for example,
		// would replace the field's value in the result. A null map is skipped.
		if(getExpandProps()!=null){
			map.putAll(getExpandProps());
		}
		return map;
	}
	@Override
	public void copyFrom(Object obj) {
		if(!(obj instanceof WfHistask)){
			super.copyFrom(obj);
			return;
		}
		WfHistask _bean = (WfHistask) obj;
		// Each field is overwritten with the entity's value, null included, in the same order as
		// mapValue. _status and the expand properties keep their values.
		setTaskId(_bean.getTaskId());
		setProcId(_bean.getProcId());
		setTaskName(_bean.getTaskName());
		setStartTime(_bean.getStartTime());
		setExpireTime(_bean.getExpireTime());
		setUrl(_bean.getUrl());
		setActorType(_bean.getActorType());
		setActorAttr(_bean.getActorAttr());
		setSender(_bean.getSender());
		setSendTime(_bean.getSendTime());
		setTaskState(_bean.getTaskState());
		setAttr1(_bean.getAttr1());
		setAttr2(_bean.getAttr2());
		setDeptId(_bean.getDeptId());
		setComNo(_bean.getComNo());
	}
	@Override
	public void transTo(Object obj) {
		if(!(obj instanceof WfHistask)){
			super.transTo(obj);
			return;
		}
		// Mirrors copyFrom: every field of the given WfHistask is replaced with this bean's value.
		WfHistask _bean = (WfHistask) obj;
		_bean.setTaskId(getTaskId());
		_bean.setProcId(getProcId());
		_bean.setTaskName(getTaskName());
		_bean.setStartTime(getStartTime());
		_bean.setExpireTime(getExpireTime());
		_bean.setUrl(getUrl());
		_bean.setActorType(getActorType());
		_bean.setActorAttr(getActorAttr());
		_bean.setSender(getSender());
		_bean.setSendTime(getSendTime());
		_bean.setTaskState(getTaskState());
		_bean.setAttr1(getAttr1());
		_bean.setAttr2(getAttr2());
		_bean.setDeptId(getDeptId());
		_bean.setComNo(getComNo());
	}
	@Override
	public Class entityClass() {
		return ENTITY_CLASS;
	}
	@Override
	public IEntity createEntity() {
		// The target is a new WfHistask, so transTo always takes its field branch and the base
		// class's transTo is not involved.
		WfHistask _bean = new WfHistask();
		this.transTo(_bean);
		return _bean;
	}
	@Override
	public String toString() {
		// Prints the fifteen fields but not _status or the expand properties. Each segment opens
		// with a comma, so the text begins "WfHistaskViewBean[,taskId=".
		return "WfHistaskViewBean["+
        	",taskId="  +taskId+
        	",procId="  +procId+
        	",taskName="  +taskName+
        	",startTime="  +startTime+
        	",expireTime="  +expireTime+
        	",url="  +url+
        	",actorType="  +actorType+
        	",actorAttr="  +actorAttr+
        	",sender="  +sender+
        	",sendTime="  +sendTime+
        	",taskState="  +taskState+
        	",attr1="  +attr1+
        	",attr2="  +attr2+
        	",deptId="  +deptId+
        	",comNo="  +comNo+
			"]";
	}
}
