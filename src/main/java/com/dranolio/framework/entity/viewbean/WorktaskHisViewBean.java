/*
 * Holds the fields of a WorktaskHis record as a view bean and moves them between the entity, this
 * bean and a flat map. copyFrom pulls values from an entity and transTo pushes them back.
 * createEntity builds a fresh entity through transTo, and mapValue flattens the fields for output.
 * The entity constructor runs copyFrom right after the no-arg constructor, so the usual path is
 * entity to bean on load and bean to entity on save. Every field is listed in six places (the
 * field, its accessors, mapValue, copyFrom, transTo and toString), so adding or renaming one means
 * editing all of them.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.WorktaskHis;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * WorktaskHisViewBean，对应实体类为com.wrh.framework.entity.WorktaskHis
 */
@WrhBean("WorktaskHisViewBean")
public class WorktaskHisViewBean extends BaseViewBean{

	/**
	 * Returned by entityClass; it names the same type that the instanceof checks in copyFrom and
	 * transTo test for.
	 */
	private static final Class<WorktaskHis> ENTITY_CLASS = WorktaskHis.class;
	
	public WorktaskHisViewBean(){
	}
	/**
	 * With a null entity the instanceof test in copyFrom is false, so the call goes to the
	 * superclass copyFrom and no field declared here is set.
	 */
	public WorktaskHisViewBean(WorktaskHis entity){
		this();
		copyFrom(entity);
	}
	
    /**
     * Every field starts as null, the Timestamps and the boxed deptId included, until a setter or
     * copyFrom fills it; no setter here checks or converts its value.
     */
    private String taskNo; // Worktask
    private String flowName; // 流程名称
    private String appNo; // 流程编号
    private String taskName; // 任务名
    private String taskTitle; // 任务标题
    private String appCreator; // 申请人
    private Timestamp createTime; // 任务创建时间
    private Timestamp receiveTime; // 任务签收时间
    private Timestamp expireTime; // 任务失效时间
    private String lastSender; // 上一步处理人
    private String lastItem; // 上一步处理事项
    private String url; // URL
    private String actorType; // 参与者类型
    private String actorAttr; // 城市，角色或用户名
    private String sender; // 流转人
    private Timestamp sendTime; // 流转时间
    /**
     * Kept as a String, so state checks must compare text such as "1", not the number 1.
     */
    private String taskState; // 任务状态（待办0、已办1、等待2）
    private String attr1; // attr1
    private String attr2; // attr2
    /**
     * Boxed Integer, so an unset department stays null in mapValue rather than turning into 0.
     */
    private Integer deptId; // 部门编号
    private String comNo; // 隶属公司编号

    public String getTaskNo(){
    	return taskNo;
    }
    public void setTaskNo(String taskNo){    
    	this.taskNo = taskNo;
    }
    
    public String getFlowName(){
    	return flowName;
    }
    public void setFlowName(String flowName){    
    	this.flowName = flowName;
    }
    
    public String getAppNo(){
    	return appNo;
    }
    public void setAppNo(String appNo){    
    	this.appNo = appNo;
    }
    
    public String getTaskName(){
    	return taskName;
    }
    public void setTaskName(String taskName){    
    	this.taskName = taskName;
    }
    
    public String getTaskTitle(){
    	return taskTitle;
    }
    public void setTaskTitle(String taskTitle){    
    	this.taskTitle = taskTitle;
    }
    
    public String getAppCreator(){
    	return appCreator;
    }
    public void setAppCreator(String appCreator){    
    	this.appCreator = appCreator;
    }
    
    public Timestamp getCreateTime(){
    	return createTime;
    }
    /**
     * Stores the given Timestamp reference as is; Timestamp is mutable, so a later change made
     * through the caller's reference also shows up here.
     */
    public void setCreateTime(Timestamp createTime){    
    	this.createTime = createTime;
    }
    
    public Timestamp getReceiveTime(){
    	return receiveTime;
    }
    public void setReceiveTime(Timestamp receiveTime){    
    	this.receiveTime = receiveTime;
    }
    
    public Timestamp getExpireTime(){
    	return expireTime;
    }
    public void setExpireTime(Timestamp expireTime){    
    	this.expireTime = expireTime;
    }
    
    public String getLastSender(){
    	return lastSender;
    }
    public void setLastSender(String lastSender){    
    	this.lastSender = lastSender;
    }
    
    public String getLastItem(){
    	return lastItem;
    }
    public void setLastItem(String lastItem){    
    	this.lastItem = lastItem;
    }
    
    public String getUrl(){
    	return url;
    }
    public void setUrl(String url){    
    	this.url = url;
    }
    
    public String getActorType(){
    	return actorType;
    }
    public void setActorType(String actorType){    
    	this.actorType = actorType;
    }
    
    public String getActorAttr(){
    	return actorAttr;
    }
    public void setActorAttr(String actorAttr){    
    	this.actorAttr = actorAttr;
    }
    
    public String getSender(){
    	return sender;
    }
    public void setSender(String sender){    
    	this.sender = sender;
    }
    
    public Timestamp getSendTime(){
    	return sendTime;
    }
    public void setSendTime(Timestamp sendTime){    
    	this.sendTime = sendTime;
    }
    
    public String getTaskState(){
    	return taskState;
    }
    public void setTaskState(String taskState){    
    	this.taskState = taskState;
    }
    
    public String getAttr1(){
    	return attr1;
    }
    public void setAttr1(String attr1){    
    	this.attr1 = attr1;
    }
    
    public String getAttr2(){
    	return attr2;
    }
    public void setAttr2(String attr2){    
    	this.attr2 = attr2;
    }
    
    public Integer getDeptId(){
    	return deptId;
    }
    public void setDeptId(Integer deptId){    
    	this.deptId = deptId;
    }
    
    public String getComNo(){
    	return comNo;
    }
    public void setComNo(String comNo){    
    	this.comNo = comNo;
    }
    
    /**
     * Each key equals its field name, so renaming a key breaks any reader that looks values up by
     * name. Null fields are stored as null values, which HashMap accepts, so every field key is
     * present even when unset.
     */
    @Override
    public Map<String,Object> mapValue(){
        Map<String,Object> map = new HashMap<String, Object>();
		map.put("taskNo",getTaskNo());//Worktask
		map.put("flowName",getFlowName());//流程名称
		map.put("appNo",getAppNo());//流程编号
		map.put("taskName",getTaskName());//任务名
		map.put("taskTitle",getTaskTitle());//任务标题
		map.put("appCreator",getAppCreator());//申请人
		map.put("createTime",getCreateTime());//任务创建时间
		map.put("receiveTime",getReceiveTime());//任务签收时间
		map.put("expireTime",getExpireTime());//任务失效时间
		map.put("lastSender",getLastSender());//上一步处理人
		map.put("lastItem",getLastItem());//上一步处理事项
		map.put("url",getUrl());//URL
		map.put("actorType",getActorType());//参与者类型
		map.put("actorAttr",getActorAttr());//有部门，城市，角色或用户名
		map.put("sender",getSender());//流转人
		map.put("sendTime",getSendTime());//流转时间
		map.put("taskState",getTaskState());//任务状态（待办0、已办1、等待2）
		map.put("attr1",getAttr1());//attr1
		map.put("attr2",getAttr2());//attr2
		map.put("deptId",getDeptId());//部门编号
		map.put("comNo",getComNo());//隶属公司编号
		// _status goes in after the fields, boxed from the int that get_status() returns.
		map.put("_status",new Integer(get_status()));//状态信息
		// Expand props are merged last, so one that shares a field's name wins: with taskNo "T1"
		// and expand props {taskNo: "X"}, the map holds "X".
		if(this.getExpandProps()!=null)map.putAll(this.getExpandProps());
		return map;
	}
	
    /**
     * Any object that is not a WorktaskHis, null included, goes to the superclass copyFrom. A
     * WorktaskHis overwrites all 21 fields, copying nulls as well, so values set earlier on this
     * bean are not kept.
     */
    @Override
	public void copyFrom(Object obj){
		if(! (obj instanceof WorktaskHis)){
			super.copyFrom(obj);
		}else{
			WorktaskHis bean = (WorktaskHis)obj;
			this.setTaskNo(bean.getTaskNo());//Worktask
			this.setFlowName(bean.getFlowName());//流程名称
			this.setAppNo(bean.getAppNo());//流程编号
			this.setTaskName(bean.getTaskName());//任务名
			this.setTaskTitle(bean.getTaskTitle());//任务标题
			this.setAppCreator(bean.getAppCreator());//申请人
			this.setCreateTime(bean.getCreateTime());//任务创建时间
			this.setReceiveTime(bean.getReceiveTime());//任务签收时间
			this.setExpireTime(bean.getExpireTime());//任务失效时间
			this.setLastSender(bean.getLastSender());//上一步处理人
			this.setLastItem(bean.getLastItem());//上一步处理事项
			this.setUrl(bean.getUrl());//URL
			this.setActorType(bean.getActorType());//参与者类型
			this.setActorAttr(bean.getActorAttr());//有部门，城市，角色或用户名
			this.setSender(bean.getSender());//流转人
			this.setSendTime(bean.getSendTime());//流转时间
			this.setTaskState(bean.getTaskState());//任务状态（待办0、已办1、等待2）
			this.setAttr1(bean.getAttr1());//attr1
			this.setAttr2(bean.getAttr2());//attr2
			this.setDeptId(bean.getDeptId());//部门编号
			this.setComNo(bean.getComNo());//隶属公司编号
		}
	}

    /**
     * Works in the opposite direction to copyFrom. A WorktaskHis target receives all 21 fields
     * from this bean, nulls included, and any other object goes to the superclass transTo.
     */
    @Override
	public void transTo(Object obj){
		if(! (obj instanceof WorktaskHis)){
			super.transTo(obj);
		}else{
			WorktaskHis bean = (WorktaskHis)obj;
			bean.setTaskNo(this.getTaskNo());//Worktask
			bean.setFlowName(this.getFlowName());//流程名称
			bean.setAppNo(this.getAppNo());//流程编号
			bean.setTaskName(this.getTaskName());//任务名
			bean.setTaskTitle(this.getTaskTitle());//任务标题
			bean.setAppCreator(this.getAppCreator());//申请人
			bean.setCreateTime(this.getCreateTime());//任务创建时间
			bean.setReceiveTime(this.getReceiveTime());//任务签收时间
			bean.setExpireTime(this.getExpireTime());//任务失效时间
			bean.setLastSender(this.getLastSender());//上一步处理人
			bean.setLastItem(this.getLastItem());//上一步处理事项
			bean.setUrl(this.getUrl());//URL
			bean.setActorType(this.getActorType());//参与者类型
			bean.setActorAttr(this.getActorAttr());//有部门，城市，角色或用户名
			bean.setSender(this.getSender());//流转人
			bean.setSendTime(this.getSendTime());//流转时间
			bean.setTaskState(this.getTaskState());//任务状态（待办0、已办1、等待2）
			bean.setAttr1(this.getAttr1());//attr1
			bean.setAttr2(this.getAttr2());//attr2
			bean.setDeptId(this.getDeptId());//部门编号
			bean.setComNo(this.getComNo());//隶属公司编号
		}
	}

	@Override
	public Class entityClass() {
		return ENTITY_CLASS;
	}

	/**
	 * The new entity gets only what transTo sets, so an entity field with no counterpart in this
	 * bean keeps whatever the entity's no-arg constructor leaves in it.
	 */
	@Override
	public IEntity createEntity() {
		WorktaskHis bean = new WorktaskHis();
		this.transTo(bean);
		return bean;
	}
    
    
    /**
     * String concatenation prints null fields as "null": with taskNo "T1" and flowName null, the
     * text begins "WorktaskHisViewBean[,taskNo=T1,flowName=null". _status and expand props are not
     * included.
     */
    @Override
    public String toString(){
    	return new StringBuilder("WorktaskHisViewBean[").append(","+"taskNo"+"="+taskNo)
        .append(","+"flowName"+"="+flowName)
        .append(","+"appNo"+"="+appNo)
        .append(","+"taskName"+"="+taskName)
        .append(","+"taskTitle"+"="+taskTitle)
        .append(","+"appCreator"+"="+appCreator)
        .append(","+"createTime"+"="+createTime)
        .append(","+"receiveTime"+"="+receiveTime)
        .append(","+"expireTime"+"="+expireTime)
        .append(","+"lastSender"+"="+lastSender)
        .append(","+"lastItem"+"="+lastItem)
        .append(","+"url"+"="+url)
        .append(","+"actorType"+"="+actorType)
        .append(","+"actorAttr"+"="+actorAttr)
        .append(","+"sender"+"="+sender)
        .append(","+"sendTime"+"="+sendTime)
        .append(","+"taskState"+"="+taskState)
        .append(","+"attr1"+"="+attr1)
        .append(","+"attr2"+"="+attr2)
        .append(","+"deptId"+"="+deptId)
        .append(","+"comNo"+"="+comNo)
        .append(']').toString();
    }
    
}
