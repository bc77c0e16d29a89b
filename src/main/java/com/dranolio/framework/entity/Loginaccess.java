/*
 * Maps a login access rule: a type and a state tagged with dictionary types, the resource string
 * the rule applies to with its display name, a creation time and a remark. The key is
 * table-generated and a version column guards updates. The getters carry the mapping, so the
 * provider uses property access. This class only stores the rule; nothing here applies it to a
 * login.
 */
package com.dranolio.framework.entity;

import com.dranolio.framework.annotations.CodeDictType;
import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

/**
 * 登录访问控制
 *
 */
@Table(name="WRH_SYS_LOGINACCESS")
@WrhBean("Loginaccess")
@Entity
public class Loginaccess implements IEntity {

    // Fields
    private Integer accessId;
    private String accessType;
    /**
     * res and resName are independent strings; setting one does not update the other, so callers
     * must keep them consistent.
     */
    private String res;
    private String resName;
    private String state;
    /**
     * createTime is not filled automatically; a new instance holds null until a caller sets it.
     */
    private Timestamp createTime;
    private String remark;
    /**
     * Primitive int starting at 0. Each update raises it, and an update from a copy holding an
     * older value is rejected.
     */
    private int version;

    /** 访问控制编号 **/
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE)
    @Column(name="ACCESS_ID")
    public Integer getAccessId() {
        return accessId;
    }
    public void setAccessId(Integer accessId) {
        this.accessId = accessId;
    }

    /** 访问控制类型 **/
    @CodeDictType("login_access_type")
    @Column(name="ACCESS_TYPE")
    public String getAccessType() {
        return accessType;
    }
    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    /** 控制资源 **/
    @Column(name="RES")
    public String getRes() {
        return res;
    }
    public void setRes(String res) {
        this.res = res;
    }

    /** 资源名称 **/
    @Column(name="RES_NAME")
    public String getResName() {
        return resName;
    }
    public void setResName(String resName) {
        this.resName = resName;
    }

    /** 状态 **/
    @CodeDictType("update_state")
    @Column(name="STATE")
    public String getState() {
        return state;
    }
    /**
     * Takes any string; the update_state tag on the getter names a dictionary type but does not
     * restrict the value here.
     */
    public void setState(String state) {
        this.state = state;
    }

    /** 创建时间 **/
    @Column(name="CREATE_TIME")
    public Timestamp getCreateTime() {
        return createTime;
    }
    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    /** 备注 **/
    @Column(name="REMARK")
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** 版本号 **/
    @Version
    @Column(name="VERSION")
    public int getVersion() {
        return version;
    }
    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return new StringBuilder()
            .append("Loginaccess[")
            .append(",accessId=").append(accessId)
            .append(",accessType=").append(accessType)
            .append(",res=").append(res)
            .append(",resName=").append(resName)
            .append(",state=").append(state)
            .append(",createTime=").append(createTime)
            .append(",remark=").append(remark)
            .append(",version=").append(version)
            .append(']')
            .toString();
    }
}
