/*
 * Joins a role to a permission by their ids, one row per pair with a table-generated key, plus a
 * managered flag. Both ids are plain Integer columns, not relations, and the mapping declares no
 * uniqueness. Duplicate pairs and ids of missing rows are therefore not caught here. No version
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
 * 角色权限
 *
 */
@Table(name="WRH_SYS_ROLE_PERMISSION")
@WrhBean("RolePermission")
@Entity
public class RolePermission implements IEntity {

    // Fields
    private Integer rolePermissionId;
    /**
     * Primitive boolean, so a new row has managered false until it is set, and a null column value
     * cannot be held.
     */
    private boolean managered;
    private Integer permissionId;
    private Integer roleId;

    /** 角色权限编号 **/
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE)
    @Column(name="ROLE_PERMISSION_ID")
    public Integer getRolePermissionId() {
        return rolePermissionId;
    }
    public void setRolePermissionId(Integer rolePermissionId) {
        this.rolePermissionId = rolePermissionId;
    }

    /** 是否可管理 **/
    @Column(name="MANAGERED")
    public boolean isManagered() {
        return managered;
    }
    public void setManagered(boolean managered) {
        this.managered = managered;
    }

    /** 权限编号 **/
    @Column(name="PERMISSION_ID")
    public Integer getPermissionId() {
        return permissionId;
    }
    public void setPermissionId(Integer permissionId) {
        this.permissionId = permissionId;
    }

    /** 角色编号 **/
    @Column(name="ROLE_ID")
    public Integer getRoleId() {
        return roleId;
    }
    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    @Override
    public String toString() {
        // Null ids print as the text null. For example, a new instance gives
        // RolePermission[,rolePermissionId=null,managered=false,permissionId=null,roleId=null].
        return new StringBuilder()
            .append("RolePermission[")
            .append(",rolePermissionId=").append(rolePermissionId)
            .append(",managered=").append(managered)
            .append(",permissionId=").append(permissionId)
            .append(",roleId=").append(roleId)
            .append(']')
            .toString();
    }
}
