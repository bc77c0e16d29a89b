/*
 * Maps a role: an internal name, a display description and a flag marking system roles, keyed by a
 * table-generated Integer. There is no version column, so concurrent edits overwrite each other.
 * There is also no equals or hashCode override, so two instances for the same row are equal only
 * if they are the same object.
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
 * 角色
 *
 */
@Table(name="WRH_SYS_ROLE")
@WrhBean("Role")
@Entity
public class Role implements IEntity {

    // Fields
    private Integer roleId;
    private String roleName;
    private String roleDesc;
    /**
     * Primitive boolean, so a new role is not a system role until setSys(true) is called. Nothing
     * in this class blocks changes to a system role.
     */
    private boolean sys;

    /** 角色编号 **/
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE)
    @Column(name="ROLE_ID")
    public Integer getRoleId() {
        return roleId;
    }
    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    /** 角色名称（如 ROLE_ADMIN） **/
    @Column(name="ROLE_NAME")
    public String getRoleName() {
        return roleName;
    }
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /** 角色显示名称 **/
    @Column(name="ROLE_DESC")
    public String getRoleDesc() {
        return roleDesc;
    }
    public void setRoleDesc(String roleDesc) {
        this.roleDesc = roleDesc;
    }

    /** 是否系统角色 **/
    @Column(name="SYS")
    public boolean isSys() {
        return sys;
    }
    public void setSys(boolean sys) {
        this.sys = sys;
    }

    @Override
    public String toString() {
        return new StringBuilder()
            .append("Role[")
            .append(",roleId=").append(roleId)
            .append(",roleName=").append(roleName)
            .append(",roleDesc=").append(roleDesc)
            .append(",sys=").append(sys)
            .append(']')
            .toString();
    }
}
