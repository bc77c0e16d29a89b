/*
 * Maps a menu item: title, URL, sort number and enabled flag, with a parent menu id so items form
 * a tree. The key is table-generated and there is no version column. The parent link is a plain
 * Integer column rather than a relation, so nothing here checks that the parent exists.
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
 * 功能菜单
 *
 */
@Table(name="WRH_SYS_MENU")
@WrhBean("Menu")
@Entity
public class Menu implements IEntity {

    // Fields
    private Integer menuId;
    private Integer parentId;
    private String menuTitle;
    private String menuUrl;
    /**
     * Ordering by seq is left to the caller; it is an Integer and may be null.
     */
    private Integer seq;
    /**
     * Primitive boolean, so a new instance is disabled until setEnabled(true) is called, and a
     * null column value cannot be held.
     */
    private boolean enabled;

    /** 菜单编号 **/
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE)
    @Column(name="MENU_ID")
    public Integer getMenuId() {
        return menuId;
    }
    public void setMenuId(Integer menuId) {
        this.menuId = menuId;
    }

    /** 上级菜单编号 **/
    @Column(name="PARENT_ID")
    public Integer getParentId() {
        return parentId;
    }
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    /** 菜单标题 **/
    @Column(name="MENU_TITLE")
    public String getMenuTitle() {
        return menuTitle;
    }
    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    /** 菜单地址 **/
    @Column(name="MENU_URL")
    public String getMenuUrl() {
        return menuUrl;
    }
    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    /** 排序号 **/
    @Column(name="SEQ")
    public Integer getSeq() {
        return seq;
    }
    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    /** 是否启用 **/
    @Column(name="ENABLED")
    public boolean isEnabled() {
        return enabled;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * For example, a new instance prints
     * Menu[,menuId=null,parentId=null,menuTitle=null,menuUrl=null,seq=null,enabled=false].
     */
    @Override
    public String toString() {
        return new StringBuilder()
            .append("Menu[")
            .append(",menuId=").append(menuId)
            .append(",parentId=").append(parentId)
            .append(",menuTitle=").append(menuTitle)
            .append(",menuUrl=").append(menuUrl)
            .append(",seq=").append(seq)
            .append(",enabled=").append(enabled)
            .append(']')
            .toString();
    }
}
