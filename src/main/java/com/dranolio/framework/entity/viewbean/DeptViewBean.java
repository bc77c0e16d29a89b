package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.CodeDictType;
import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.Dept;

import java.util.HashMap;
import java.util.Map;

@WrhBean("DeptViewBean")
public class DeptViewBean extends BaseViewBean {

	private static final Class<Dept> ENTITY_CLASS = Dept.class;
	
	
	private Integer deptId;
	
	private String comNo;
	
	private String deptName;
	
	private String description;
	
	private Integer parentId;
	
	private Integer seq;
		
	/**
	 * Because this is a primitive, it defaults to 0 and can never be null, unlike the Integer
	 * fields around it.
	 */
	private int version;
	
	private String deptType;
	
	private String deptState;


	public DeptViewBean() {
		
	}
	
	/**
	 * create view bean according entity.
	 * 
	 * @param entity
	 */
	public DeptViewBean(Dept entity) {
		// The fields start at their defaults (null, or 0 for version) before copyFrom fills them
		// from the entity.
		this();
		copyFrom(entity);
	}

	/**
	 * @return the deptId
	 */
	public Integer getDeptId() {
		return deptId;
	}

	/**
	 * @param deptId the deptId to set
	 */
	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}

	/**
	 * @return the comNo
	 */
	public String getComNo() {
		return comNo;
	}

	/**
	 * @param comNo the comNo to set
	 */
	public void setComNo(String comNo) {
		this.comNo = comNo;
	}

	/**
	 * @return the deptName
	 */
	public String getDeptName() {
		return deptName;
	}

	/**
	 * @param deptName the deptName to set
	 */
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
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
	 * @return the version
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * @return the deptType
	 */
	@CodeDictType(value = "dept_type")
	public String getDeptType() {
		return deptType;
	}

	/**
	 * @param deptType the deptType to set
	 */
	public void setDeptType(String deptType) {
		this.deptType = deptType;
	}

	/**
	 * @return the deptState
	 */
	@CodeDictType(value = "update_state")
	public String getDeptState() {
		return deptState;
	}

	/**
	 * @param deptState the deptState to set
	 */
	public void setDeptState(String deptState) {
		this.deptState = deptState;
	}
	
	/**
	 * @return the properties as a map
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> mapValue() {
		// Integer and String fields that are not set appear as null values. "version" is always a
		// boxed int.
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("deptId", this.getDeptId());
		map.put("comNo", this.getComNo());
		map.put("deptName", this.getDeptName());
		map.put("description", this.getDescription());
		map.put("parentId", this.getParentId());
		map.put("seq", this.getSeq());
		map.put("version", this.getVersion());
		map.put("deptType", this.getDeptType());
		map.put("deptState", this.getDeptState());
		map.put("_status", new Integer(this.get_status()));
		// Expanded properties are added after the fields, so an entry keyed like a field, for
		// example "deptName", overwrites it.
		if(this.getExpandProps() != null){
			map.putAll(this.getExpandProps());
		}
		return map;
	}
	
	/**
	 * @param obj the object to copy from
	 */
	public void copyFrom(Object obj) {
            // A null or non-Dept argument is passed to the base class, and this bean's fields stay
            // as they were.
            if(!(obj instanceof Dept)){
                super.copyFrom(obj);
                return;
            }

            Dept bean = (Dept)obj;
		setDeptId(bean.getDeptId());
		setComNo(bean.getComNo());
		setDeptName(bean.getDeptName());
		setDescription(bean.getDescription());
		setParentId(bean.getParentId());
		setSeq(bean.getSeq());
		setVersion(bean.getVersion());
		setDeptType(bean.getDeptType());
		setDeptState(bean.getDeptState());
		
	}

	/**
	 * @param obj the object to transform to.
	 */
	public void transTo(Object obj) {
            // A non-Dept target, including null, is handled by the base class instead of the field
            // copy below.
            if(!(obj instanceof Dept)){
                super.transTo(obj);
                return;
            }

            Dept bean = (Dept)obj;
		bean.setDeptId(getDeptId());
		bean.setComNo(getComNo());
		bean.setDeptName(getDeptName());
		bean.setDescription(getDescription());
		bean.setParentId(getParentId());
		bean.setSeq(getSeq());
		bean.setVersion(getVersion());
		bean.setDeptType(getDeptType());
		bean.setDeptState(getDeptState());
	}


	public Class entityClass() {
		return ENTITY_CLASS;
	}
	
	public IEntity createEntity() {
		// A new Dept is passed, so transTo always copies the nine fields directly.
		Dept bean = new Dept();
		transTo(bean);
		return bean;
	}

	public String toString() {
    	// _status and expanded properties are not part of this text.
    	StringBuilder sb = new StringBuilder();
    	sb.append("DeptViewBean");
    	sb.append("[")  		
   		.append(",deptId=").append(deptId)
   		.append(",comNo=").append(comNo)
   		.append(",deptName=").append(deptName)
   		.append(",description=").append(description)
   		.append(",parentId=").append(parentId)
   		.append(",seq=").append(seq)
   		.append(",version=").append(version)
   		.append(",deptType=").append(deptType)
   		.append(",deptState=").append(deptState)
  		.append("]");        
        return sb.toString();
	}
	
}
