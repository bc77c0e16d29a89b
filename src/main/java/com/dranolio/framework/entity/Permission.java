/*
 * Maps a permission row: an internal name, a display label, a sort number, the owning menu id, a
 * resource URL and a remark, with a table-generated key and a version column. The menu link is a
 * plain Integer rather than a relation, so deleting a menu leaves its permissions pointing at a
 * missing id unless other code removes them. Updates from a stale copy are rejected by the version
 * check.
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
 * 权限
 *
 */
@Table(name="WRH_SYS_PERMISSION")
@WrhBean("Permission")
@Entity
public class Permission implements IEntity {

    // Fields
    private Integer permissionId;
    private String permissionName;
    private String permissionLabel;
    private Integer seq;
    private Integer menuId;
    /**
     * resUrl is a single string here. Resource rows also carry a resUrl next to a permissionId,
     * and nothing in this class keeps the two in step.
     */
    private String resUrl;
    private String remark;
    /**
     * Starts at 0 and is raised by the provider on each update. Copying it between rows can make
     * the next update fail the check.
     */
    private int version;

    /** 权限编号 **/
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE)
    @Column(name="PERMISSION_ID")
    public Integer getPermissionId() {
        return permissionId;
    }
    public void setPermissionId(Integer permissionId) {
        this.permissionId = permissionId;
    }

    /** 权限名称 **/
    @Column(name="PERMISSION_NAME")
    public String getPermissionName() {
        return permissionName;
    }
    /**
     * permissionName and permissionLabel are set independently; neither setter trims, checks or
     * derives the other.
     */
    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    /** 权限显示名 **/
    @Column(name="PERMISSION_LABEL")
    public String getPermissionLabel() {
        return permissionLabel;
    }
    public void setPermissionLabel(String permissionLabel) {
        this.permissionLabel = permissionLabel;
    }

    /** 排序号 **/
    @Column(name="SEQ")
    public Integer getSeq() {
        return seq;
    }
    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    /** 所属菜单编号 **/
    @Column(name="MENU_ID")
    public Integer getMenuId() {
        return menuId;
    }
    public void setMenuId(Integer menuId) {
        this.menuId = menuId;
    }

    /** 资源地址 **/
    @Column(name="RES_URL")
    public String getResUrl() {
        return resUrl;
    }
    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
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
            .append("Permission[")
            .append(",permissionId=").append(permissionId)
            .append(",permissionName=").append(permissionName)
            .append(",permissionLabel=").append(permissionLabel)
            .append(",seq=").append(seq)
            .append(",menuId=").append(menuId)
            .append(",resUrl=").append(resUrl)
            .append(",remark=").append(remark)
            .append(",version=").append(version)
            .append(']')
            .toString();
    }
}
