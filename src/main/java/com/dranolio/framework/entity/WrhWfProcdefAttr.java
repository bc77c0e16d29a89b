/*
 * Maps WRH_WF_PROCDEF_ATTR, one row per process key, holding a managing user and company code,
 * with a version column for optimistic locking.
 */
package com.dranolio.framework.entity;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

/**
 * 流程定义属性
 *
 */
@Table(name="WRH_WF_PROCDEF_ATTR")
@WrhBean("WrhWfProcdefAttr")
@Entity
public class WrhWfProcdefAttr implements IEntity {

    // Fields
    private String procKey;
    private String mgrUser;
    private String comNo;
    private int version;

    /** 流程KEY  **/
    @Id
    @Column(name="PROC_KEY")
    public String getProcKey() {
        // The key has no @GeneratedValue, so the caller assigns procKey before persisting.
        return procKey;
    }
    public void setProcKey(String procKey) {
        this.procKey = procKey;
    }

    /** 管理员用户  **/
    @Column(name="MGR_USER")
    public String getMgrUser() {
        return mgrUser;
    }
    public void setMgrUser(String mgrUser) {
        this.mgrUser = mgrUser;
    }

    /** 公司码  **/
    @Column(name="COM_NO")
    public String getComNo() {
        return comNo;
    }
    public void setComNo(String comNo) {
        this.comNo = comNo;
    }

    /** 版本号  **/
    @Version
    @Column(name="VERSION")
    public int getVersion() {
        // With @Version, the provider raises this number on each update and makes the update
        // conditional on the old value. If another transaction changed the row first, the update
        // fails with an OptimisticLockException. As a primitive int, the version starts at 0 on a
        // new object, and setting a stale number by hand makes the next update fail.
        return version;
    }
    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return new StringBuilder()
            .append("WrhWfProcdefAttr[")
            .append(",procKey=").append(procKey)
            .append(",mgrUser=").append(mgrUser)
            .append(",comNo=").append(comNo)
            .append(",version=").append(version)
            .append(']')
            .toString();
    }
}
