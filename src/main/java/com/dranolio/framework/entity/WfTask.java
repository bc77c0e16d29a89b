/*
 * Maps one row of WRH_WF_TASK to a JPA entity: a task inside a process instance, with its timing,
 * actor, sender and state columns. The @Id and every @Column sit on the getters, so the
 * persistence provider uses property access and reads and writes through each getter and setter
 * pair. The class holds plain values and a text form for output, with no other logic.
 */
package com.dranolio.framework.entity;

import com.dranolio.framework.annotations.CodeDictType;
import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 流程任务
 *
 */
@Table(name="WRH_WF_TASK")
@WrhBean("WfTask")
@Entity
public class WfTask implements IEntity {

    // Fields
    private String taskId;
    /**
     * The fields carry no annotations, because the mapping lives on the getters. A field can be
     * renamed on its own, but renaming a getter changes the property the provider sees.
     */
    private String procId;
    private String taskName;
    private Timestamp startTime;
    private Timestamp expireTime;
    private String url;
    private String actorType;
    private String actorAttr;
    private String sender;
    private Timestamp sendTime;
    private String taskState;
    private String attr1;
    private String attr2;
    private Integer deptId;
    private String comNo;

    /** 任务ID  **/
    @Id
    @Column(name="TASK_ID")
    public String getTaskId() {
        // taskId has no @GeneratedValue, so the caller must assign the key before the entity is
        // persisted. The provider does not create one.
        return taskId;
    }
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /** 流程实例标识  **/
    @Column(name="PROC_ID")
    public String getProcId() {
        return procId;
    }
    public void setProcId(String procId) {
        this.procId = procId;
    }

    /** 任务名称  **/
    @Column(name="TASK_NAME")
    public String getTaskName() {
        return taskName;
    }
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /** 起始时间  **/
    @Column(name="START_TIME")
    public Timestamp getStartTime() {
        return startTime;
    }
    /**
     * Timestamps are stored as the reference passed in, not a copy. Mutating that Timestamp
     * afterwards also changes the value this entity holds.
     */
    public void setStartTime(Timestamp startTime) {
        this.startTime = startTime;
    }

    /** 到期时间  **/
    @Column(name="EXPIRE_TIME")
    public Timestamp getExpireTime() {
        return expireTime;
    }
    public void setExpireTime(Timestamp expireTime) {
        this.expireTime = expireTime;
    }

    /** 地址  **/
    @Column(name="URL")
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    /** 参与者类型  **/
    @CodeDictType("actor_type")
    @Column(name="ACTOR_TYPE")
    public String getActorType() {
        // This is the only property of the entity marked with @CodeDictType, carrying the value
        // "actor_type". The other string columns have no such marker.
        return actorType;
    }
    public void setActorType(String actorType) {
        this.actorType = actorType;
    }

    /** 参与者属性  **/
    @Column(name="ACTOR_ATTR")
    public String getActorAttr() {
        return actorAttr;
    }
    public void setActorAttr(String actorAttr) {
        this.actorAttr = actorAttr;
    }

    /** 发送人  **/
    @Column(name="SENDER")
    public String getSender() {
        return sender;
    }
    public void setSender(String sender) {
        this.sender = sender;
    }

    /** 发送时间  **/
    @Column(name="SEND_TIME")
    public Timestamp getSendTime() {
        return sendTime;
    }
    public void setSendTime(Timestamp sendTime) {
        this.sendTime = sendTime;
    }

    /** 任务状态  **/
    @Column(name="TASK_STATE")
    public String getTaskState() {
        return taskState;
    }
    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    /** 扩展属性1  **/
    @Column(name="ATTR1")
    public String getAttr1() {
        return attr1;
    }
    public void setAttr1(String attr1) {
        this.attr1 = attr1;
    }

    /** 扩展属性2  **/
    @Column(name="ATTR2")
    public String getAttr2() {
        return attr2;
    }
    public void setAttr2(String attr2) {
        this.attr2 = attr2;
    }

    /** 部门标识  **/
    @Column(name="DEPT_ID")
    public Integer getDeptId() {
        // deptId is a boxed Integer, so a row whose DEPT_ID is null maps to null here. Unboxing it
        // into an int without a check throws NullPointerException.
        return deptId;
    }
    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }

    /** 所属公司编号  **/
    @Column(name="COM_NO")
    public String getComNo() {
        return comNo;
    }
    public void setComNo(String comNo) {
        this.comNo = comNo;
    }

    @Override
    public String toString() {
        // Appends every field in declaration order, and null fields print as "null". The text
        // opens with a comma straight after the bracket, for example
        // WfTask[,taskId=T1,procId=null,taskName=Approve,...]. It reads fields only and triggers
        // no persistence work.
        return new StringBuilder()
            .append("WfTask[")
            .append(",taskId=").append(taskId)
            .append(",procId=").append(procId)
            .append(",taskName=").append(taskName)
            .append(",startTime=").append(startTime)
            .append(",expireTime=").append(expireTime)
            .append(",url=").append(url)
            .append(",actorType=").append(actorType)
            .append(",actorAttr=").append(actorAttr)
            .append(",sender=").append(sender)
            .append(",sendTime=").append(sendTime)
            .append(",taskState=").append(taskState)
            .append(",attr1=").append(attr1)
            .append(",attr2=").append(attr2)
            .append(",deptId=").append(deptId)
            .append(",comNo=").append(comNo)
            .append(']')
            .toString();
    }
}
