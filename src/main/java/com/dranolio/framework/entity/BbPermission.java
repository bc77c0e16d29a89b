/*
 * Links a report to a role through a table-generated relation row, holding one report id and one
 * role id per row, plus a remark and an optimistic-lock version. Both links are plain Integer
 * columns, not JPA associations, so nothing in this mapping checks that the ids exist. Deleting a
 * report or role leaves these rows behind unless other code removes them, and nothing here stops
 * the same pair from being stored twice.
 */
package com.dranolio.framework.entity;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

/**
 * 报表权限
 *
 */
@Table(name="WRH_SYS_BB_PERMISSION")
@WrhBean("BbPermission")
@Entity
public class BbPermission implements IEntity {

    // Fields
    private Integer relaId;
    private Integer bbId;
    private Integer roleId;
    private String remark;
    /**
     * Starts at 0 on a new instance. An update from a stale copy fails the version check rather
     * than overwriting.
     */
    private int version;

    /** 关联主键 **/
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE)
    @Column(name="RELA_ID")
    public Integer getRelaId() {
        return relaId;
    }
    public void setRelaId(Integer relaId) {
        this.relaId = relaId;
    }

    /** 报表编号 **/
    @Column(name="BB_ID")
    public Integer getBbId() {
        return bbId;
    }
    public void setBbId(Integer bbId) {
        this.bbId = bbId;
    }

    /** 角色编号 **/
    @Column(name="ROLE_ID")
    public Integer getRoleId() {
        return roleId;
    }
    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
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
            .append("BbPermission[")
            .append(",relaId=").append(relaId)
            .append(",bbId=").append(bbId)
            .append(",roleId=").append(roleId)
            .append(",remark=").append(remark)
            .append(",version=").append(version)
            .append(']')
            .toString();
    }
}
