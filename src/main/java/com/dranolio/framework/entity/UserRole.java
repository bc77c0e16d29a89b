/*
 * Links one user to one role as a row of WRH_SYS_USER_ROLE, using its own generated key rather
 * than a composite key of the two ids. userId and roleId are plain Integers, so the provider
 * neither loads nor checks the user or role they point at. Nothing in this class stops the same
 * pair from being stored twice.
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
 * 用户角色
 *
 */
@Table(name="WRH_SYS_USER_ROLE")
@WrhBean("UserRole")
@Entity
public class UserRole implements IEntity {

    // Fields
    private Integer userRoleId;
    /**
     * managered is an Integer rather than a boolean, so it can be null as well as any number; how
     * its values are read is left to callers.
     */
    private Integer managered;
    private Integer roleId;
    private Integer userId;

    /** 用户角色ID  **/
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE)
    @Column(name="USER_ROLE_ID")
    public Integer getUserRoleId() {
        return userRoleId;
    }
    /**
     * USER_ROLE_ID comes from the TABLE generator on persist, so a new link starts with a null id.
     */
    public void setUserRoleId(Integer userRoleId) {
        this.userRoleId = userRoleId;
    }

    /** 是否可管理  **/
    @Column(name="MANAGERED")
    public Integer getManagered() {
        return managered;
    }
    public void setManagered(Integer managered) {
        this.managered = managered;
    }

    /** 角色ID  **/
    @Column(name="ROLE_ID")
    public Integer getRoleId() {
        return roleId;
    }
    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    /** 用户ID  **/
    @Column(name="USER_ID")
    public Integer getUserId() {
        return userId;
    }
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Dumps the four ids in declaration order.
     */
    @Override
    public String toString() {
        return new StringBuilder()
            .append("UserRole[")
            .append(",userRoleId=").append(userRoleId)
            .append(",managered=").append(managered)
            .append(",roleId=").append(roleId)
            .append(",userId=").append(userId)
            .append(']')
            .toString();
    }
}
