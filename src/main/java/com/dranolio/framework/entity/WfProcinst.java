/*
 * Maps one process instance row in WRH_WF_PROCINST. It records who created the instance and in
 * which department and company, plus its definition key and name, a title, a state, create and end
 * times and a view URL. A flag records whether the instance is a workflow at all. PROC_ID is a
 * String key assigned by the caller. VERSION is an @Version column, so each update through the
 * provider increments it, and a stale concurrent update is rejected.
 */
package com.dranolio.framework.entity;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

/**
 * 流程实例
 *
 */
@Table(name="WRH_WF_PROCINST")
@WrhBean("WfProcinst")
@Entity
public class WfProcinst implements IEntity {

    // Fields
    private String procId;
    private String appNo;
    private String flowName;
    private String flowTitle;
    private String creator;
    /**
     * creatorDept is an Integer department id and creatorCom a String company code, stored side by
     * side with no mapped relations.
     */
    private Integer creatorDept;
    private String creatorCom;
    /**
     * This is a primitive boolean, so a new instance is false until setWorkflow(true) is called.
     */
    private boolean workflow;
    private Timestamp createTime;
    /**
     * endTime stays null until a caller sets it; nothing in this class sets it when procState
     * changes.
     */
    private Timestamp endTime;
    private String procState;
    /**
     * flowKey is a plain String with no mapped relation to any definition entity.
     */
    private String flowKey;
    private String viewUrl;
    private int version;

    /** 流程实例标识  **/
    @Id
    @Column(name="PROC_ID")
    public String getProcId() {
        return procId;
    }
    /**
     * No generator fills the instance id, so the caller must set it before persist.
     */
    public void setProcId(String procId) {
        this.procId = procId;
    }

    /** 应用id  **/
    @Column(name="APP_NO")
    public String getAppNo() {
        return appNo;
    }
    public void setAppNo(String appNo) {
        this.appNo = appNo;
    }

    /** 流程定义名称  **/
    @Column(name="FLOW_NAME")
    public String getFlowName() {
        return flowName;
    }
    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    /** 流程标题  **/
    @Column(name="FLOW_TITLE")
    public String getFlowTitle() {
        return flowTitle;
    }
    public void setFlowTitle(String flowTitle) {
        this.flowTitle = flowTitle;
    }

    /** 创建人  **/
    @Column(name="CREATOR")
    public String getCreator() {
        return creator;
    }
    public void setCreator(String creator) {
        this.creator = creator;
    }

    /** 创建人部门标识  **/
    @Column(name="CREATOR_DEPT")
    public Integer getCreatorDept() {
        return creatorDept;
    }
    public void setCreatorDept(Integer creatorDept) {
        this.creatorDept = creatorDept;
    }

    /** 创建人所属公司code  **/
    @Column(name="CREATOR_COM")
    public String getCreatorCom() {
        return creatorCom;
    }
    public void setCreatorCom(String creatorCom) {
        this.creatorCom = creatorCom;
    }

    /** 是否工作流  **/
    @Column(name="WORKFLOW")
    public boolean isWorkflow() {
        return workflow;
    }
    public void setWorkflow(boolean workflow) {
        this.workflow = workflow;
    }

    /** 流程实例创建时间  **/
    @Column(name="CREATE_TIME")
    public Timestamp getCreateTime() {
        return createTime;
    }
    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    /** 流程实例结束时间  **/
    @Column(name="END_TIME")
    public Timestamp getEndTime() {
        return endTime;
    }
    public void setEndTime(Timestamp endTime) {
        this.endTime = endTime;
    }

    /** 流程实例状态  **/
    @Column(name="PROC_STATE")
    public String getProcState() {
        return procState;
    }
    public void setProcState(String procState) {
        this.procState = procState;
    }

    /** 流程定义标识  **/
    @Column(name="FLOW_KEY")
    public String getFlowKey() {
        return flowKey;
    }
    public void setFlowKey(String flowKey) {
        this.flowKey = flowKey;
    }

    /** 视图路径  **/
    @Column(name="VIEW_URL")
    public String getViewUrl() {
        return viewUrl;
    }
    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    /** 版本号  **/
    @Version
    @Column(name="VERSION")
    public int getVersion() {
        return version;
    }
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Dumps all fourteen fields in declaration order, with version last.
     */
    @Override
    public String toString() {
        return new StringBuilder()
            .append("WfProcinst[")
            .append(",procId=").append(procId)
            .append(",appNo=").append(appNo)
            .append(",flowName=").append(flowName)
            .append(",flowTitle=").append(flowTitle)
            .append(",creator=").append(creator)
            .append(",creatorDept=").append(creatorDept)
            .append(",creatorCom=").append(creatorCom)
            .append(",workflow=").append(workflow)
            .append(",createTime=").append(createTime)
            .append(",endTime=").append(endTime)
            .append(",procState=").append(procState)
            .append(",flowKey=").append(flowKey)
            .append(",viewUrl=").append(viewUrl)
            .append(",version=").append(version)
            .append(']')
            .toString();
    }
}
