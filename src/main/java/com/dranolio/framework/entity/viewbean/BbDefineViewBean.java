/*
 * Holds a definition record that mirrors a BbDefine entity: id, name, type, creation time, remark,
 * URL, version and group name. copyFrom and transTo copy these eight fields directly when the
 * other side is a BbDefine. For maps, other view beans and other objects they defer to
 * BaseViewBean. createEntity turns the bean back into a new BbDefine through transTo.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.BbDefine;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

@WrhBean("BbDefineViewBean")
public class BbDefineViewBean extends BaseViewBean {

	private static final Class<BbDefine> ENTITY_CLASS = BbDefine.class;

	// Properties

	private Integer bbId;

	private String bbName;

	private String bbType;

	private Timestamp createTime;

	private String remark;

	private String bbUrl;

	/**
	 * A primitive, so a new bean reports version 0 rather than null, and mapValue stores it boxed.
	 */
	private int version;

	private String groupName;

	// Constructors

	public BbDefineViewBean() {
	}

	public BbDefineViewBean(BbDefine entity) {
		this();
		// Dispatches to this class's copyFrom, which takes the direct field copy when the entity
		// is a BbDefine.
		copyFrom(entity);

	}

	// Property accessors

	public Integer getBbId() {
		return this.bbId;

	}

	public void setBbId(Integer value) {
		this.bbId = value;

	}

	public String getBbName() {
		return this.bbName;

	}

	public void setBbName(String value) {
		this.bbName = value;

	}

	public String getBbType() {
		return this.bbType;

	}

	public void setBbType(String value) {
		this.bbType = value;

	}

	public Timestamp getCreateTime() {
		return this.createTime;

	}

	public void setCreateTime(Timestamp value) {
		this.createTime = value;

	}

	public String getRemark() {
		return this.remark;

	}

	public void setRemark(String value) {
		this.remark = value;

	}

	public String getBbUrl() {
		return this.bbUrl;

	}

	public void setBbUrl(String value) {
		this.bbUrl = value;

	}

	public int getVersion() {
		return this.version;

	}

	public void setVersion(int value) {
		this.version = value;

	}

	public String getGroupName() {
		return this.groupName;

	}

	public void setGroupName(String value) {
		this.groupName = value;

	}

	public Map<String, Object> mapValue() {
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("bbId", getBbId());
		map.put("bbName", getBbName());
		map.put("bbType", getBbType());
		map.put("createTime", getCreateTime());
		map.put("remark", getRemark());
		map.put("bbUrl", getBbUrl());
		map.put("version", getVersion());
		map.put("groupName", getGroupName());
		// Present in every map from this method; extra properties merged next can replace it or
		// any field with the same key.
		map.put("_status", new Integer(get_status()));

		if (getExpandProps() != null) {
			map.putAll(getExpandProps());
		}

		return map;

	}

	public void copyFrom(Object values) {
		if (!(values instanceof BbDefine)) {
			// Maps and other view beans end up in ViewBeanUtils through the base class, not in the
			// setters below.
			super.copyFrom(values);
		} else {
			BbDefine bean = (BbDefine) values;

			setBbId(bean.getBbId());
			setBbName(bean.getBbName());
			setBbType(bean.getBbType());
			setCreateTime(bean.getCreateTime());
			setRemark(bean.getRemark());
			setBbUrl(bean.getBbUrl());
			// Only these fields are read from the entity; _status and the extra properties on this
			// bean are kept.
			setVersion(bean.getVersion());
			setGroupName(bean.getGroupName());
		}

	}

	public void transTo(Object values) {
		if (!(values instanceof BbDefine)) {
			super.transTo(values);
		} else {
			BbDefine bean = (BbDefine) values;

			bean.setBbId(getBbId());
			bean.setBbName(getBbName());
			bean.setBbType(getBbType());
			bean.setCreateTime(getCreateTime());
			bean.setRemark(getRemark());
			bean.setBbUrl(getBbUrl());
			// Passes the int as is, while the other fields may pass null and overwrite the
			// entity's values.
			bean.setVersion(getVersion());
			bean.setGroupName(getGroupName());

		}

	}

	public Class entityClass() {

		return ENTITY_CLASS;

	}

	public IEntity createEntity() {

		// Starts from a new BbDefine, so nothing from an earlier entity carries over.
		BbDefine bean = new BbDefine();

		transTo(bean);
		return bean;
	}

	public String toString() {

		// Produces output such as BbDefineViewBean[,bbId=4,bbName=Monthly,...,groupName=null],
		// without _status or extra properties.
		return new StringBuilder().append("BbDefineViewBean[")
				.append(",bbId=").append(bbId).append(",bbName=")
				.append(bbName).append(",bbType=").append(bbType)
				.append(",createTime=").append(createTime).append(",remark=")
				.append(remark).append(",bbUrl=").append(bbUrl)
				.append(",version=").append(version).append(",groupName=")
				.append(groupName).append(']').toString();
	}

}
