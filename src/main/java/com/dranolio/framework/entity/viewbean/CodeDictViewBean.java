/*
 * Moves a CodeDict entry between the entity and the map and bean forms that BaseViewBean handles.
 * Direct field copying happens only when the other side is a CodeDict; maps, other view beans and
 * plain objects take the base class's generic routes. createEntity yields a new CodeDict filled by
 * transTo, and mapValue adds _status and any extra properties to the seven fields.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.CodeDict;

import java.util.HashMap;
import java.util.Map;

@WrhBean("CodeDictViewBean")
public class CodeDictViewBean extends BaseViewBean {

	private static final Class<CodeDict> ENTITY_CLASS = CodeDict.class;

// Properties

	private Integer dictId;

	private String codeName;

	private String codeNo;

	private String codeType;

	private Integer seq;

	private String treeUrl;

	private Integer parentId;


// Constructors

	public CodeDictViewBean() {}

	public CodeDictViewBean(CodeDict entity) {
		this();
		// A CodeDict instance is copied field by field, while a null falls through to the base
		// class's fallback.
		copyFrom(entity);

	}

// Property accessors

	public Integer getDictId() {
		return this.dictId;

	}

	public void setDictId(Integer value) {
		this.dictId = value;

	}	

	public String getCodeName() {
		return this.codeName;

	}

	public void setCodeName(String value) {
		this.codeName = value;

	}	

	public String getCodeNo() {
		return this.codeNo;

	}

	public void setCodeNo(String value) {
		this.codeNo = value;

	}	

	public String getCodeType() {
		return this.codeType;

	}

	public void setCodeType(String value) {
		this.codeType = value;

	}	

	public Integer getSeq() {
		return this.seq;

	}

	public void setSeq(Integer value) {
		this.seq = value;

	}	

	public String getTreeUrl() {
		return this.treeUrl;

	}

	public void setTreeUrl(String value) {
		this.treeUrl = value;

	}	

	public Integer getParentId() {
		return this.parentId;

	}

	public void setParentId(Integer value) {
		this.parentId = value;

	}	


	public Map<String, Object> mapValue(){
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("dictId", getDictId());
		map.put("codeName", getCodeName());
		map.put("codeNo", getCodeNo());
		map.put("codeType", getCodeType());
		map.put("seq", getSeq());
		map.put("treeUrl", getTreeUrl());
		// Null Integer fields such as parentId stay null in the map; only _status is boxed from a
		// primitive.
		map.put("parentId", getParentId());
		map.put("_status", new Integer(get_status()));

		// Merged last, so an extra seq or parentId entry overrides the field value.
		if (getExpandProps() != null) {
			map.putAll(getExpandProps());
		}

		return map;

	}
	/**
	 * When the input is a CodeDict, _status and the extra properties stay unchanged.
	 */
	public void copyFrom(Object values) {
		if (!(values instanceof CodeDict)) {
			super.copyFrom(values);
		} else {
			CodeDict bean = (CodeDict) values;
		
			setDictId(bean.getDictId());				
			setCodeName(bean.getCodeName());				
			setCodeNo(bean.getCodeNo());				
			setCodeType(bean.getCodeType());				
			setSeq(bean.getSeq());				
			setTreeUrl(bean.getTreeUrl());				
			setParentId(bean.getParentId());				
		}

	}

	/**
	 * Copies all seven fields into the given CodeDict, nulls included; other targets go through
	 * BeanUtils in the base class.
	 */
	public void transTo(Object values) {
		if (!(values instanceof CodeDict)) {
			super.transTo(values);
		} else {
			CodeDict bean = (CodeDict) values;
		
			bean.setDictId(getDictId());				
			bean.setCodeName(getCodeName());				
			bean.setCodeNo(getCodeNo());				
			bean.setCodeType(getCodeType());				
			bean.setSeq(getSeq());				
			bean.setTreeUrl(getTreeUrl());				
			bean.setParentId(getParentId());				

		}

	} 

	public Class entityClass() {

		return ENTITY_CLASS;

	}

	public IEntity createEntity() {

		// transTo then sets the seven fields of this new entity from this bean.
		CodeDict bean = new CodeDict();

		transTo(bean);
		return bean;
	}
	
	
	public String toString() {

		// Output starts CodeDictViewBean[,dictId=, with a comma after the bracket, and omits
		// _status and extra properties.
		return new StringBuilder().append("CodeDictViewBean[").append(",dictId=").append(dictId).append(",codeName=").append(codeName).append(",codeNo=").append(codeNo).append(",codeType=").append(codeType).append(",seq=").append(seq).append(",treeUrl=").append(treeUrl).append(",parentId=").append(parentId).append(']').toString();
	}

}
