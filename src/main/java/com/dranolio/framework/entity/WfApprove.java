/*
 * JPA entity for table WRH_WF_APPROVE, registered with WrhBean as "WfApprove". One row holds a
 * review step of the process identified by PROC_ID: the reviewer and reviewer type, the result,
 * the opinion, the time, and a VERSON value. The mappings sit on the getters, so the provider uses
 * property access. The layout matches Approve, except that PROC_ID replaces APP_NO and the id has
 * no generator.
 */
package com.dranolio.framework.entity;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 流程复核表
 *
 */
@Table(name="WRH_WF_APPROVE")
@WrhBean("WfApprove")
@Entity
public class WfApprove implements IEntity {

    // Fields
    private String apprId;
    /**
     * Links the review to a process only through the PROC_ID string; there is no relationship
     * mapping.
     */
    private String procId;
    private String apprUserType;
    private String apprUser;
    private String apprResult;
    private String apprOpinion;
    /**
     * The Timestamp keeps the time of day along with the date.
     */
    private Timestamp apprTime;
    private Integer verson;

    /** 序列ID  **/
    @Id
    @Column(name="APPR_ID")
    public String getApprId() {
        return apprId;
    }
    public void setApprId(String apprId) {
        this.apprId = apprId;
    }

    /** 流程单号  **/
    @Column(name="PROC_ID")
    public String getProcId() {
        return procId;
    }
    public void setProcId(String procId) {
        this.procId = procId;
    }

    /** 操作人员类型  **/
    @Column(name="APPR_USER_TYPE")
    public String getApprUserType() {
        return apprUserType;
    }
    public void setApprUserType(String apprUserType) {
        this.apprUserType = apprUserType;
    }

    /** 操作人员  **/
    @Column(name="APPR_USER")
    public String getApprUser() {
        return apprUser;
    }
    public void setApprUser(String apprUser) {
        this.apprUser = apprUser;
    }

    /** 操作结果  **/
    @Column(name="APPR_RESULT")
    public String getApprResult() {
        return apprResult;
    }
    public void setApprResult(String apprResult) {
        this.apprResult = apprResult;
    }

    /** 复核意见  **/
    @Column(name="APPR_OPINION")
    public String getApprOpinion() {
        return apprOpinion;
    }
    public void setApprOpinion(String apprOpinion) {
        this.apprOpinion = apprOpinion;
    }

    /** 处理时刻  **/
    @Column(name="APPR_TIME")
    public Timestamp getApprTime() {
        return apprTime;
    }
    public void setApprTime(Timestamp apprTime) {
        this.apprTime = apprTime;
    }

    /** 操作版本  **/
    @Column(name="VERSON")
    public Integer getVerson() {
        return verson;
    }
    public void setVerson(Integer verson) {
        this.verson = verson;
    }

    @Override
    public String toString() {
        // Every entry, the first one included, is prefixed with a comma, so the output starts
        // 'WfApprove[,apprId='.
        return new StringBuilder()
            .append("WfApprove[")
            .append(",apprId=").append(apprId)
            .append(",procId=").append(procId)
            .append(",apprUserType=").append(apprUserType)
            .append(",apprUser=").append(apprUser)
            .append(",apprResult=").append(apprResult)
            .append(",apprOpinion=").append(apprOpinion)
            .append(",apprTime=").append(apprTime)
            .append(",verson=").append(verson)
            .append(']')
            .toString();
    }
}
