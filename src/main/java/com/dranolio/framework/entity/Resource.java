/*
 * Maps one resource URL to its permission by permission id, with a remark, keyed by a
 * table-generated Integer. The mapping declares no uniqueness, so several rows can hold the same
 * permissionId or the same URL. Nothing here checks that the permission exists, and no version
 * column is declared.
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

/**
 * 权限资源
 *
 */
@Table(name="WRH_SYS_RESOURCE")
@WrhBean("Resource")
@Entity
public class Resource implements IEntity {

    // Fields
    private Integer resId;
    private String resUrl;
    /**
     * A plain Integer column, not a relation, so loading a Resource never loads its Permission.
     */
    private Integer permissionId;
    private String remark;

    /** 资源编号 **/
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE)
    @Column(name="RES_ID")
    public Integer getResId() {
        return resId;
    }
    public void setResId(Integer resId) {
        this.resId = resId;
    }

    /** 资源地址 **/
    @Column(name="RES_URL")
    public String getResUrl() {
        return resUrl;
    }
    /**
     * The URL is stored exactly as given; no normalisation is done.
     */
    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    /** 所属权限编号 **/
    @Column(name="PERMISSION_ID")
    public Integer getPermissionId() {
        return permissionId;
    }
    public void setPermissionId(Integer permissionId) {
        this.permissionId = permissionId;
    }

    /** 备注 **/
    @Column(name="REMARK")
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        return new StringBuilder()
            .append("Resource[")
            .append(",resId=").append(resId)
            .append(",resUrl=").append(resUrl)
            .append(",permissionId=").append(permissionId)
            .append(",remark=").append(remark)
            .append(']')
            .toString();
    }
}
