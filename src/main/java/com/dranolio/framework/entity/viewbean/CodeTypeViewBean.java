package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.CodeDictType;
import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.CodeType;

import java.util.HashMap;
import java.util.Map;

@WrhBean("CodeTypeViewBean")
public class CodeTypeViewBean extends BaseViewBean {

	private static final Class<CodeType> ENTITY_CLASS = CodeType.class;
	
	
	private Integer typeId;
	
	private String codeType;
	
	private String moduleName;
	
	private Integer seq;
	
	private String remark;


	public CodeTypeViewBean() {
		
	}
	
	/**
	 * create view bean according entity.
	 * 
	 * @param entity
	 */
	public CodeTypeViewBean(CodeType entity) {
		// copyFrom is called only after this(), so the fields start null and are then filled from
		// the entity.
		this();
		copyFrom(entity);
	}

	/**
	 * @return the typeId
	 */
	public Integer getTypeId() {
		return typeId;
	}

	/**
	 * @param typeId the typeId to set
	 */
	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	/**
	 * @return the codeType
	 */
	public String getCodeType() {
		return codeType;
	}

	/**
	 * @param codeType the codeType to set
	 */
	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	/**
	 * @return the moduleName
	 */
	@CodeDictType(value = "module")
	public String getModuleName() {
		return moduleName;
	}

	/**
	 * @param moduleName the moduleName to set
	 */
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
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
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	/**
	 * @return the properties as a map
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> mapValue() {
		// Fields that are not set are stored as null values, so each key below is always present
		// in the map.
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("typeId", this.getTypeId());
		map.put("codeType", this.getCodeType());
		map.put("moduleName", this.getModuleName());
		map.put("seq", this.getSeq());
		map.put("remark", this.getRemark());
		map.put("_status", new Integer(this.get_status()));
		// Expanded properties go in last, so one keyed "seq" or "_status" replaces the value put
		// above.
		if(this.getExpandProps() != null){
			map.putAll(this.getExpandProps());
		}
		return map;
	}
	
	/**
	 * @param obj the object to copy from
	 */
	public void copyFrom(Object obj) {
            // instanceof is false for null, so a null argument also goes to the base class and no
            // field here is touched.
            if(!(obj instanceof CodeType)){
                super.copyFrom(obj);
                return;
            }

            CodeType bean = (CodeType)obj;
		setTypeId(bean.getTypeId());
		setCodeType(bean.getCodeType());
		setModuleName(bean.getModuleName());
		setSeq(bean.getSeq());
		setRemark(bean.getRemark());
		
	}

	/**
	 * @param obj the object to transform to.
	 */
	public void transTo(Object obj) {
            if(!(obj instanceof CodeType)){
                super.transTo(obj);
                return;
            }

            CodeType bean = (CodeType)obj;
		bean.setTypeId(getTypeId());
		bean.setCodeType(getCodeType());
		bean.setModuleName(getModuleName());
		bean.setSeq(getSeq());
		bean.setRemark(getRemark());
	}


	public Class entityClass() {
		return ENTITY_CLASS;
	}
	
	public IEntity createEntity() {
		// The target is a CodeType, so transTo always takes the field-copy branch here and never
		// the base-class one.
		CodeType bean = new CodeType();
		transTo(bean);
		return bean;
	}

	public String toString() {
    	// Only the five fields are printed. _status and the expanded properties are left out.
    	StringBuilder sb = new StringBuilder();
    	sb.append("CodeTypeViewBean");
    	sb.append("[")  		
   		.append(",typeId=").append(typeId)
   		.append(",codeType=").append(codeType)
   		.append(",moduleName=").append(moduleName)
   		.append(",seq=").append(seq)
   		.append(",remark=").append(remark)
  		.append("]");        
        return sb.toString();
	}
	
}
