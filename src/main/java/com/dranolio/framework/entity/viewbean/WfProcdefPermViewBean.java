/*
 * Holds one process-definition permission row as a view bean and converts it both ways with the
 * WfProcdefPerm entity. The entity constructor and copyFrom read the entity's six fields, and
 * transTo and createEntity write them back. mapValue flattens the same fields, the inherited
 * status and any extension properties into one map. Objects of any other type go to the
 * BaseViewBean versions of copyFrom and transTo.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.CodeDictType;
import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.WfProcdefPerm;

import java.util.HashMap;
import java.util.Map;

@WrhBean("WfProcdefPermViewBean")
public class WfProcdefPermViewBean extends BaseViewBean {

	private static final Class<WfProcdefPerm> ENTITY_CLASS = WfProcdefPerm.class;	
	
	/**
	 * WF_PROCDEF_PERM.DEF_ID 流程定义标识
	 * 
	 **/
	private String defId ;

	/**
	 * WF_PROCDEF_PERM.PROC_KEY 流程key
	 * 
	 **/
	private String procKey ;

	/**
	 * WF_PROCDEF_PERM.PROC_PERM_TYPE 流程权限类型
	 * 
	 **/
	private String procPermType ;

	/**
	 * WF_PROCDEF_PERM.ACTOR_TYPE 参与者类型
	 * 
	 **/
	private String actorType ;

	/**
	 * WF_PROCDEF_PERM.ACTOR_ATTR 参与者属性
	 * 
	 **/
	private String actorAttr ;

	/**
	 * WF_PROCDEF_PERM.COM_NO 所属公司编号
	 * 
	 **/
	private String comNo ;

	public WfProcdefPermViewBean() {
		super();
		
	}

	public WfProcdefPermViewBean(WfProcdefPerm entity) {
		this();
		
		// A non-null entity always takes the field-by-field branch of copyFrom; a null one fails
		// the instanceof test and goes to the base class instead.
		copyFrom(entity);
	}

	public String getDefId() {
		return this.defId;
	}

	public void setDefId(String defId) {
		this.defId = defId;
	}
	
	
	public String getProcKey() {
		return this.procKey;
	}

	public void setProcKey(String procKey) {
		this.procKey = procKey;
	}
	
	/**
	 * The dictionary type name is only attached here as an annotation; nothing in this class reads
	 * it.
	 */
	@CodeDictType("proc_perm_type")
	public String getProcPermType() {
		return this.procPermType;
	}

	public void setProcPermType(String procPermType) {
		this.procPermType = procPermType;
	}
	
	@CodeDictType("actor_type")
	public String getActorType() {
		return this.actorType;
	}

	public void setActorType(String actorType) {
		this.actorType = actorType;
	}
	
	
	public String getActorAttr() {
		return this.actorAttr;
	}

	public void setActorAttr(String actorAttr) {
		this.actorAttr = actorAttr;
	}
	
	
	public String getComNo() {
		return this.comNo;
	}

	public void setComNo(String comNo) {
		this.comNo = comNo;
	}
	

	@Override
	public Map<String, Object> mapValue() {
		Map<String, Object> map = new HashMap<String, Object>();
		
		map.put("defId", getDefId());
		map.put("procKey", getProcKey());
		map.put("procPermType", getProcPermType());
		map.put("actorType", getActorType());
		map.put("actorAttr", getActorAttr());
		map.put("comNo", getComNo());
		
		// Added after the six fields so the map also carries the inherited status under the key
		// "_status".
		map.put("_status", new Integer(this.get_status()));
		
		// putAll runs last, so an extension entry with a field's key replaces that field. For
		// example, an extension "comNo" of "B" overrides a field comNo of "A" in the returned map.
		if(getExpandProps()!=null) {
			map.putAll(getExpandProps());
		}
		
		return map;
	}

	@Override
	public void copyFrom(Object obj) {
		// instanceof is false for null too, so null and objects of other types both go to the base
		// implementation, and no field here changes.
		if (!(obj instanceof WfProcdefPerm)) {
			super.copyFrom(obj);
			return;
		}
		
		WfProcdefPerm bean = (WfProcdefPerm)obj;
		setDefId(bean.getDefId());
		setProcKey(bean.getProcKey());
		setProcPermType(bean.getProcPermType());
		setActorType(bean.getActorType());
		setActorAttr(bean.getActorAttr());
		setComNo(bean.getComNo());

	}
	
	@Override
	public void transTo(Object obj) {
	if (!(obj instanceof WfProcdefPerm)) {
			super.transTo(obj);
			return;
		}
		
		WfProcdefPerm bean = (WfProcdefPerm)obj;
		bean.setDefId(getDefId());
		bean.setProcKey(getProcKey());
		bean.setProcPermType(getProcPermType());
		bean.setActorType(getActorType());
		bean.setActorAttr(getActorAttr());
		bean.setComNo(getComNo());

	}

	@Override
	public Class entityClass() {
		return ENTITY_CLASS;
	}

	@Override
	public IEntity createEntity() {
		WfProcdefPerm bean = new WfProcdefPerm();
		// The new entity always passes the instanceof check in transTo, so every field of this
		// bean is set on it and the base transTo is never reached.
		transTo(bean);
		return bean;
	}
	
	@Override
	public String toString() {
		return "WfProcdefPermViewBean[" 
										+ ",defId=" + this.defId 
										+ ",procKey=" + this.procKey 
										+ ",procPermType=" + this.procPermType 
										+ ",actorType=" + this.actorType 
										+ ",actorAttr=" + this.actorAttr 
										+ ",comNo=" + this.comNo 
											+ "]";
	}
	

}
