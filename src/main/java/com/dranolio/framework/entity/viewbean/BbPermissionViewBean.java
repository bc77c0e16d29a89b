/*
 * Links the fields of a BbPermission entity, its three ids, remark and version, to the map and
 * bean forms that BaseViewBean handles. copyFrom and transTo copy directly when the other side is
 * a BbPermission and defer to the base class otherwise. createEntity makes a new BbPermission and
 * fills it through transTo.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.BbPermission;

import java.util.HashMap;
import java.util.Map;

@WrhBean("BbPermissionViewBean")
public class BbPermissionViewBean extends BaseViewBean {

	private static final Class<BbPermission> ENTITY_CLASS = BbPermission.class;

	// Properties

	/**
	 * 关联主键
	 */

	private Integer relaId;
	/**
	 * 主键
	 */

	private Integer bbId;
	/**
	 * 角色编号
	 */

	private Integer roleId;
	/**
	 * 备注
	 */

	private String remark;

	/**
	 * Primitive int: it defaults to 0 and never holds null, unlike the three Integer ids.
	 */
	private int version;

	// Constructors

	public BbPermissionViewBean() {
	}

	public BbPermissionViewBean(BbPermission entity) {
		this();
		copyFrom(entity);

	}

	// Property accessors

	/**
	 * 关联主键
	 */
	public Integer getRelaId() {
		return this.relaId;

	}

	/**
	 * 关联主键
	 */
	public void setRelaId(Integer value) {
		this.relaId = value;

	}

	/**
	 * 主键
	 */
	public Integer getBbId() {
		return this.bbId;

	}

	/**
	 * 主键
	 */
	public void setBbId(Integer value) {
		this.bbId = value;

	}

	/**
	 * 角色编号
	 */
	public Integer getRoleId() {
		return this.roleId;

	}

	/**
	 * 角色编号
	 */
	public void setRoleId(Integer value) {
		this.roleId = value;

	}

	/**
	 * 备注
	 */
	public String getRemark() {
		return this.remark;

	}

	/**
	 * 备注
	 */
	public void setRemark(String value) {
		this.remark = value;

	}

	public int getVersion() {
		return this.version;

	}

	public void setVersion(int value) {
		this.version = value;

	}

	public Map<String, Object> mapValue() {
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("relaId", getRelaId());
		map.put("bbId", getBbId());
		map.put("roleId", getRoleId());
		map.put("remark", getRemark());
		// Autoboxed to Integer here, so the map never holds null for version.
		map.put("version", getVersion());
		map.put("_status", new Integer(get_status()));

		// Extra properties go in last and replace any field or _status entry with the same key.
		if (getExpandProps() != null) {
			map.putAll(getExpandProps());
		}

		return map;

	}

	public void copyFrom(Object values) {
		// A null argument or any other type goes to the base class.
		if (!(values instanceof BbPermission)) {
			super.copyFrom(values);
		} else {
			BbPermission bean = (BbPermission) values;

			setRelaId(bean.getRelaId());
			setBbId(bean.getBbId());
			setRoleId(bean.getRoleId());
			setRemark(bean.getRemark());
			setVersion(bean.getVersion());
		}

	}

	public void transTo(Object values) {
		if (!(values instanceof BbPermission)) {
			super.transTo(values);
		} else {
			BbPermission bean = (BbPermission) values;

			bean.setRelaId(getRelaId());
			bean.setBbId(getBbId());
			bean.setRoleId(getRoleId());
			bean.setRemark(getRemark());
			// Every field is written, null ids included, replacing the entity's current values.
			bean.setVersion(getVersion());

		}

	}

	public Class entityClass() {

		return ENTITY_CLASS;

	}

	public IEntity createEntity() {

		BbPermission bean = new BbPermission();

		transTo(bean);
		return bean;
	}

	public String toString() {

		// A comma follows the opening bracket, and _status and extra properties are omitted.
		return new StringBuilder().append("BbPermissionViewBean[")
				.append(",relaId=").append(relaId).append(",bbId=").append(bbId)
				.append(",roleId=").append(roleId).append(",remark=")
				.append(remark).append(",version=").append(version).append(']')
				.toString();
	}

}
