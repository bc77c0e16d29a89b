/*
 * Carries a menu entry's id, parent id, title, url, order and enabled flag between the Menu entity
 * and the view layer. copyFrom reads the six values from a Menu, transTo writes them back, and
 * createEntity makes a new Menu filled through transTo. An argument of any other type, null
 * included, falls through to the BaseViewBean methods. mapValue returns the six values plus the
 * base status and any expanded properties. toString prints the six fields only.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.Menu;

import java.util.HashMap;
import java.util.Map;

@WrhBean("MenuViewBean")
public class MenuViewBean extends BaseViewBean {

	private static final Class<Menu> ENTITY_CLASS = Menu.class;
	
	
	private Integer menuId;
	
	/**
	 * parentId is boxed, so it may be null. It is copied unchanged in both directions, with no
	 * check against menuId or any other menu.
	 */
	private Integer parentId;
	
	private String menuTitle;
	
	private String menuUrl;
	
	/**
	 * seq is boxed and copied as is, so an unset order appears as null under "seq" in mapValue.
	 */
	private Integer seq;
	
	/**
	 * Because this is a primitive, it defaults to false and can never be null.
	 */
	private boolean enabled;


	public MenuViewBean() {
		
	}
	
	/**
	 * create view bean according entity.
	 * 
	 * @param entity
	 */
	public MenuViewBean(Menu entity) {
		this();
		// A null entity fails the instanceof test in copyFrom and is handed to the base class
		// instead of being read.
		copyFrom(entity);
	}

	/**
	 * @return the menuId
	 */
	public Integer getMenuId() {
		return menuId;
	}

	/**
	 * @param menuId the menuId to set
	 */
	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
	}

	/**
	 * @return the parentId
	 */
	public Integer getParentId() {
		return parentId;
	}

	/**
	 * @param parentId the parentId to set
	 */
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	/**
	 * @return the menuTitle
	 */
	public String getMenuTitle() {
		return menuTitle;
	}

	/**
	 * @param menuTitle the menuTitle to set
	 */
	public void setMenuTitle(String menuTitle) {
		this.menuTitle = menuTitle;
	}

	/**
	 * @return the menuUrl
	 */
	public String getMenuUrl() {
		return menuUrl;
	}

	/**
	 * @param menuUrl the menuUrl to set
	 */
	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}

	/**
	 * @return the seq
	 */
	public Integer getSeq() {
		return seq;
	}

	/**
	 * @param seq the seq to set
	 */
	public void setSeq(Integer seq) {
		this.seq = seq;
	}

	/**
	 * @return the enabled
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * @param enabled the enabled to set
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * @return the properties as a map
	 */
	public Map<String, Object> mapValue() {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("menuId", this.getMenuId());
		map.put("parentId", this.getParentId());
		map.put("menuTitle", this.getMenuTitle());
		map.put("menuUrl", this.getMenuUrl());
		map.put("seq", this.getSeq());
		// The primitive flag is autoboxed to Boolean, so "enabled" is always present in the map as
		// true or false, never null.
		map.put("enabled", this.isEnabled());
		map.put("_status", new Integer(this.get_status()));
		// Expanded properties ("success", "msg", ...) are added last and win over a field of the
		// same name.
		if(this.getExpandProps() != null){
			map.putAll(this.getExpandProps());
		}
		return map;
	}
	
	/**
	 * @param obj the object to copy from
	 */
	public void copyFrom(Object obj) {
            // Only a Menu is copied field by field here. Null is never an instance of Menu, so it
            // also goes to the base class.
            if(!(obj instanceof Menu)){
                super.copyFrom(obj);
                return;
            }

            Menu bean = (Menu)obj;
		setMenuId(bean.getMenuId());
		setParentId(bean.getParentId());
		setMenuTitle(bean.getMenuTitle());
		setMenuUrl(bean.getMenuUrl());
		setSeq(bean.getSeq());
		setEnabled(bean.isEnabled());
	}

	/**
	 * @param obj the object to transform to.
	 */
	public void transTo(Object obj) {
            // The same type gate as copyFrom applies, so a non-Menu target is filled by the base
            // class, whose behaviour is defined there.
            if(!(obj instanceof Menu)){
                super.transTo(obj);
                return;
            }

            Menu bean = (Menu)obj;
		bean.setMenuId(getMenuId());
		bean.setParentId(getParentId());
		bean.setMenuTitle(getMenuTitle());
		bean.setMenuUrl(getMenuUrl());
		bean.setSeq(getSeq());
		bean.setEnabled(isEnabled());
	}


	public Class entityClass() {
		return ENTITY_CLASS;
	}
	
	public IEntity createEntity() {
		// The new Menu receives exactly the six properties set in transTo, and anything else on
		// Menu stays at its default.
		Menu bean = new Menu();
		transTo(bean);
		return bean;
	}

	public String toString() {
    	// _status and expanded properties are not part of this text.
    	StringBuilder sb = new StringBuilder();
    	sb.append("MenuViewBean");
    	// Produces text such as
    	// MenuViewBean[,menuId=3,parentId=1,menuTitle=Home,menuUrl=null,seq=2,enabled=true], with
    	// a comma straight after the bracket.
    	sb.append("[")  		
   		.append(",menuId=").append(menuId)
   		.append(",parentId=").append(parentId)
   		.append(",menuTitle=").append(menuTitle)
   		.append(",menuUrl=").append(menuUrl)
   		.append(",seq=").append(seq)
   		.append(",enabled=").append(enabled)
  		.append("]");        
        return sb.toString();
	}
	
}
