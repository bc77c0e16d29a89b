/*
 * Maps rows of WRH_WF_WORKTASK_HIS to a JPA entity. It has the same 21 properties, Java types and
 * column names as Worktask, differing only in table and class name. Because the two match one to
 * one, moving data between them means calling each setter with the matching getter, and a column
 * added to one class has to be added to the other by hand. As in Worktask, every mapping
 * annotation is on a getter, so the provider uses property access. The key is produced by the
 * provider.
 */
package com.dranolio.framework.entity;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 历史工作任务
 *
 */
@Table(name="WRH_WF_WORKTASK_HIS")
@WrhBean("WorktaskHis")
@Entity
public class WorktaskHis implements IEntity {

    // Fields
    private String taskNo;
    /**
     * The fields are unannotated storage in the same order as Worktask's fields. Keeping that
     * order makes the two classes easy to compare side by side.
     */
    private String flowName;
    private String appNo;
    private String taskName;
    private String taskTitle;
    private String appCreator;
    /**
     * The three Timestamps are kept as the references passed to the setters, never copied or
     * compared. A row can therefore record any combination of creation, receipt and expiry times.
     */
    private Timestamp createTime;
    private Timestamp receiveTime;
    private Timestamp expireTime;
    /**
     * lastSender and lastItem hold the previous step, while sender and sendTime further down hold
     * the last hand-off. Each is stored exactly as set.
     */
    private String lastSender;
    private String lastItem;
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

    /** 任务编号  **/
    @Id
    @GeneratedValue(strategy=GenerationType.AUTO)
    @Column(name="TASK_NO")
    public String getTaskNo() {
        // TASK_NO here is generated by the provider under the AUTO strategy, just as in Worktask.
        // Its value is known after the entity is persisted.
        return taskNo;
    }
    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    /** 流程名称  **/
    @Column(name="FLOW_NAME")
    public String getFlowName() {
        return flowName;
    }
    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    /** 流程编号  **/
    @Column(name="APP_NO")
    public String getAppNo() {
        return appNo;
    }
    public void setAppNo(String appNo) {
        this.appNo = appNo;
    }

    /** 任务名  **/
    @Column(name="TASK_NAME")
    public String getTaskName() {
        return taskName;
    }
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /** 任务标题  **/
    @Column(name="TASK_TITLE")
    public String getTaskTitle() {
        return taskTitle;
    }
    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    /** 申请人  **/
    @Column(name="APP_CREATOR")
    public String getAppCreator() {
        return appCreator;
    }
    public void setAppCreator(String appCreator) {
        this.appCreator = appCreator;
    }

    /** 任务创建时间  **/
    @Column(name="CREATE_TIME")
    public Timestamp getCreateTime() {
        return createTime;
    }
    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    /** 任务签收时间  **/
    @Column(name="RECEIVE_TIME")
    public Timestamp getReceiveTime() {
        return receiveTime;
    }
    public void setReceiveTime(Timestamp receiveTime) {
        this.receiveTime = receiveTime;
    }

    /** 任务失效时间  **/
    @Column(name="EXPIRE_TIME")
    public Timestamp getExpireTime() {
        return expireTime;
    }
    public void setExpireTime(Timestamp expireTime) {
        this.expireTime = expireTime;
    }

    /** 上一步处理人  **/
    @Column(name="LAST_SENDER")
    public String getLastSender() {
        return lastSender;
    }
    public void setLastSender(String lastSender) {
        this.lastSender = lastSender;
    }

    /** 上一步处理事项  **/
    @Column(name="LAST_ITEM")
    public String getLastItem() {
        return lastItem;
    }
    public void setLastItem(String lastItem) {
        this.lastItem = lastItem;
    }

    /** URL  **/
    @Column(name="URL")
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    /** 参与者类型  **/
    @Column(name="ACTOR_TYPE")
    public String getActorType() {
        return actorType;
    }
    public void setActorType(String actorType) {
        this.actorType = actorType;
    }

    /** 参与者属性（部门，城市，角色或用户名）  **/
    @Column(name="ACTOR_ATTR")
    public String getActorAttr() {
        // The meaning of actorAttr depends on actorType, and the class never checks that the two
        // agree. When filling a history row, copy both from the same source so the pair stays
        // consistent.
        return actorAttr;
    }
    public void setActorAttr(String actorAttr) {
        this.actorAttr = actorAttr;
    }

    /** 流转人  **/
    @Column(name="SENDER")
    public String getSender() {
        return sender;
    }
    public void setSender(String sender) {
        this.sender = sender;
    }

    /** 流转时间  **/
    @Column(name="SEND_TIME")
    public Timestamp getSendTime() {
        return sendTime;
    }
    public void setSendTime(Timestamp sendTime) {
        this.sendTime = sendTime;
    }

    /** 任务状态（待办0、已办1、等待2）  **/
    @Column(name="TASK_STATE")
    public String getTaskState() {
        // The state is kept as text, so checks must use string equality, for example
        // "0".equals(getTaskState()), rather than numeric comparison.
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

    /** 部门编号  **/
    @Column(name="DEPT_ID")
    public Integer getDeptId() {
        // deptId is boxed and null whenever DEPT_ID is null, so unboxing without a check throws
        // NullPointerException.
        return deptId;
    }
    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }

    /** 隶属公司编号  **/
    @Column(name="COM_NO")
    public String getComNo() {
        return comNo;
    }
    public void setComNo(String comNo) {
        this.comNo = comNo;
    }

    @Override
    public String toString() {
        // Builds the same layout as Worktask's text but opens with "WorktaskHis[,taskNo=". It
        // covers all 21 fields in declaration order, with nulls printed as "null".
        return new StringBuilder()
            .append("WorktaskHis[")
            .append(",taskNo=").append(taskNo)
            .append(",flowName=").append(flowName)
            .append(",appNo=").append(appNo)
            .append(",taskName=").append(taskName)
            .append(",taskTitle=").append(taskTitle)
            .append(",appCreator=").append(appCreator)
            .append(",createTime=").append(createTime)
            .append(",receiveTime=").append(receiveTime)
            .append(",expireTime=").append(expireTime)
            .append(",lastSender=").append(lastSender)
            .append(",lastItem=").append(lastItem)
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
