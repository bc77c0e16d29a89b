/*
 * Maps a report definition row: name, type, URL, group, remark and creation time, keyed by a
 * table-generated Integer id and guarded by a version column. The JPA annotations are on the
 * getters, so the provider uses property access and the fields are only their backing store.
 * Because of @Version, an update made from a copy whose version is older than the stored one is
 * rejected by the provider instead of overwriting newer data.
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
import javax.persistence.Version;

/**
 * 报表定义
 *
 */
@Table(name="WRH_SYS_BB_DEFINE")
@WrhBean("BbDefine")
@Entity
public class BbDefine implements IEntity {

    // Fields
    private Integer bbId;
    private String bbName;
    private String bbType;
    /**
     * createTime is only copied in and out here; nothing in this class fills it when a row is
     * created.
     */
    private Timestamp createTime;
    private String remark;
    private String bbUrl;
    /**
     * Primitive int, so a new instance starts at version 0, and the provider increments it on each
     * successful update. Setting it by hand can make the next update fail the optimistic lock
     * check.
     */
    private int version;
    private String groupName;

    /** 报表编号 **/
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE)
    @Column(name="BB_ID")
    public Integer getBbId() {
        return bbId;
    }
    /**
     * The id stays null until the provider assigns it from its table generator at persist time.
     */
    public void setBbId(Integer bbId) {
        this.bbId = bbId;
    }

    /** 报表名称 **/
    @Column(name="BB_NAME")
    public String getBbName() {
        return bbName;
    }
    public void setBbName(String bbName) {
        this.bbName = bbName;
    }

    /** 报表类型 **/
    @Column(name="BB_TYPE")
    public String getBbType() {
        return bbType;
    }
    public void setBbType(String bbType) {
        this.bbType = bbType;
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

    /** 报表地址 **/
    @Column(name="BB_URL")
    public String getBbUrl() {
        return bbUrl;
    }
    public void setBbUrl(String bbUrl) {
        this.bbUrl = bbUrl;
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

    /** 分组名称 **/
    @Column(name="GROUP_NAME")
    public String getGroupName() {
        return groupName;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String toString() {
        return new StringBuilder()
            .append("BbDefine[")
            .append(",bbId=").append(bbId)
            .append(",bbName=").append(bbName)
            .append(",bbType=").append(bbType)
            .append(",createTime=").append(createTime)
            .append(",remark=").append(remark)
            .append(",bbUrl=").append(bbUrl)
            .append(",version=").append(version)
            .append(",groupName=").append(groupName)
            .append(']')
            .toString();
    }
}
