/*
 * Moves the four fields of a WfProcdefAttr between the entity and this bean through copyFrom and
 * transTo, and createEntity builds a new entity via transTo. mapValue exposes the fields by name,
 * plus the inherited _status and the expand properties, which are merged last. Arguments that are
 * not a WfProcdefAttr, null included, go to the base class's copyFrom or transTo.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.WfProcdefAttr;

import java.util.HashMap;
import java.util.Map;

@WrhBean("WfProcdefAttrViewBean")
public class WfProcdefAttrViewBean extends BaseViewBean {

	private static final Class<WfProcdefAttr> ENTITY_CLASS = WfProcdefAttr.class;

	/**
	 * 流程KEY
	 */
    private String procKey;
    /**
	 * 管理员用户
	 */
    private String mgrUser;
    /**
	 * 公司码
	 */
    private String comNo;
    /**
	 * 版本号
	 */
    private int version;

	/**
	 * version is a primitive int, so it starts at 0 and mapValue always stores a number for it,
	 * never null.
	 */
	public WfProcdefAttrViewBean(){}

	/**
	 * Fills the fields through copyFrom. A null entity reaches the base class's copyFrom instead.
	 */
	public WfProcdefAttrViewBean(WfProcdefAttr entity) {
		this();
		this.copyFrom(entity);
	}

	/**
	 * 流程KEY
	 */
	public String getProcKey(){
		return procKey;
	}
	/**
	 * 流程KEY
	 */
	public void setProcKey(String procKey){
		this.procKey=procKey;
	}
	/**
	 * 管理员用户
	 */
	public String getMgrUser(){
		return mgrUser;
	}
	/**
	 * 管理员用户
	 */
	public void setMgrUser(String mgrUser){
		this.mgrUser=mgrUser;
	}
	/**
	 * 公司码
	 */
	public String getComNo(){
		return comNo;
	}
	/**
	 * 公司码
	 */
	public void setComNo(String comNo){
		this.comNo=comNo;
	}
	/**
	 * 版本号
	 */
	public int getVersion(){
		return version;
	}
	/**
	 * 版本号
	 */
	public void setVersion(int version){
		this.version=version;
	}
	@Override
	public Map<String, Object> mapValue() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("procKey",getProcKey());
		map.put("mgrUser",getMgrUser());
		map.put("comNo",getComNo());
		map.put("version",getVersion());
		map.put("_status",Integer.valueOf(get_status()));
		// Put last, so an expand property keyed comNo would override the field value. Skipped when
		// the map is null.
		if(getExpandProps()!=null){
			map.putAll(getExpandProps());
		}
		return map;
	}
	@Override
	public void copyFrom(Object obj) {
		if(!(obj instanceof WfProcdefAttr)){
			super.copyFrom(obj);
			return;
		}
		// All four fields are overwritten, while _status and the expand properties are untouched.
		WfProcdefAttr _bean = (WfProcdefAttr) obj;
		setProcKey(_bean.getProcKey());
		setMgrUser(_bean.getMgrUser());
		setComNo(_bean.getComNo());
		setVersion(_bean.getVersion());
	}
	@Override
	public void transTo(Object obj) {
		if(!(obj instanceof WfProcdefAttr)){
			super.transTo(obj);
			return;
		}
		WfProcdefAttr _bean = (WfProcdefAttr) obj;
		_bean.setProcKey(getProcKey());
		_bean.setMgrUser(getMgrUser());
		_bean.setComNo(getComNo());
		_bean.setVersion(getVersion());
	}
	@Override
	public Class entityClass() {
		return ENTITY_CLASS;
	}
	@Override
	public IEntity createEntity() {
		// Always a new WfProcdefAttr, so transTo copies the four fields into it.
		WfProcdefAttr _bean = new WfProcdefAttr();
		this.transTo(_bean);
		return _bean;
	}
	@Override
	public String toString() {
		return "WfProcdefAttrViewBean["+
        	",procKey="  +procKey+
        	",mgrUser="  +mgrUser+
        	",comNo="  +comNo+
        	",version="  +version+
			"]";
	}
}
