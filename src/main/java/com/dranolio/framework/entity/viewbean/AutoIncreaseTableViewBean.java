/*
 * Holds a sequence record taken from or bound for an AutoIncreaseTable entity: name, current
 * value, prefix, type, length and date prefix. The constructor that takes an entity runs copyFrom,
 * and createEntity runs transTo. Both methods handle the entity type directly and pass every other
 * type to BaseViewBean. mapValue exposes the same six fields, plus _status and any extra
 * properties, as a map keyed by field name.
 */
package com.dranolio.framework.entity.viewbean;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.entity.AutoIncreaseTable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

@WrhBean("AutoIncreaseTableViewBean")
public class AutoIncreaseTableViewBean extends BaseViewBean {

	/**
	 * Returned by entityClass; createEntity instantiates the same type.
	 */
	private static final Class<AutoIncreaseTable> ENTITY_CLASS = AutoIncreaseTable.class;

// Properties

	/**
	 * 序列名称
	 */

	private String seqName;
	/**
	 * 序列当前值
	 */

	private BigDecimal seqValue;
	/**
	 * 前置标识
	 */

	private String prefix;
	/**
	 * 序列类型
	 */

	private String type;
	/**
	 * 序号长度
	 */

	private Integer length;
	/**
	 * 日期标识
	 */

	private String datePrefix;


// Constructors

	public AutoIncreaseTableViewBean() {}

	public AutoIncreaseTableViewBean(AutoIncreaseTable entity) {
		this();
		// Runs this class's copyFrom, so an AutoIncreaseTable is copied field by field; a null
		// argument is not an instance and reaches the base class instead.
		copyFrom(entity);

	}

// Property accessors

	/**
	 * 序列名称
	 */
	public String getSeqName() {
		return this.seqName;

	}

	/**
	 * 序列名称
	 */
	public void setSeqName(String value) {
		this.seqName = value;

	}	

	/**
	 * 序列当前值
	 */
	public BigDecimal getSeqValue() {
		return this.seqValue;

	}

	/**
	 * 序列当前值
	 */
	public void setSeqValue(BigDecimal value) {
		this.seqValue = value;

	}	

	/**
	 * 前置标识
	 */
	public String getPrefix() {
		return this.prefix;

	}

	/**
	 * 前置标识
	 */
	public void setPrefix(String value) {
		this.prefix = value;

	}	

	/**
	 * 序列类型
	 */
	public String getType() {
		return this.type;

	}

	/**
	 * 序列类型
	 */
	public void setType(String value) {
		this.type = value;

	}	

	/**
	 * 序号长度
	 */
	public Integer getLength() {
		return this.length;

	}

	/**
	 * 序号长度
	 */
	public void setLength(Integer value) {
		this.length = value;

	}	

	/**
	 * 日期标识
	 */
	public String getDatePrefix() {
		return this.datePrefix;

	}

	/**
	 * 日期标识
	 */
	public void setDatePrefix(String value) {
		this.datePrefix = value;

	}	


	public Map<String, Object> mapValue(){
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("seqName", getSeqName());
		// seqValue goes into the map as the BigDecimal itself, with no conversion to another
		// number type.
		map.put("seqValue", getSeqValue());
		map.put("prefix", getPrefix());
		map.put("type", getType());
		map.put("length", getLength());
		map.put("datePrefix", getDatePrefix());
		map.put("_status", new Integer(get_status()));

		// Applied after the six fields and _status, so an extra entry named seqValue or _status
		// replaces them.
		if (getExpandProps() != null) {
			map.putAll(getExpandProps());
		}

		return map;

	}
	/**
	 * Only the six sequence fields change here; _status and the extra properties keep their
	 * values.
	 */
	public void copyFrom(Object values) {
		if (!(values instanceof AutoIncreaseTable)) {
			super.copyFrom(values);
		} else {
			AutoIncreaseTable bean = (AutoIncreaseTable) values;
		
			setSeqName(bean.getSeqName());				
			setSeqValue(bean.getSeqValue());				
			setPrefix(bean.getPrefix());				
			setType(bean.getType());				
			setLength(bean.getLength());				
			setDatePrefix(bean.getDatePrefix());				
		}

	}

	/**
	 * The target gets every field, null ones included; non-entity targets are filled by the base
	 * class through BeanUtils.
	 */
	public void transTo(Object values) {
		if (!(values instanceof AutoIncreaseTable)) {
			super.transTo(values);
		} else {
			AutoIncreaseTable bean = (AutoIncreaseTable) values;
		
			bean.setSeqName(getSeqName());				
			bean.setSeqValue(getSeqValue());				
			bean.setPrefix(getPrefix());				
			bean.setType(getType());				
			bean.setLength(getLength());				
			bean.setDatePrefix(getDatePrefix());				

		}

	} 

	public Class entityClass() {

		return ENTITY_CLASS;

	}

	public IEntity createEntity() {

		AutoIncreaseTable bean = new AutoIncreaseTable();

		transTo(bean);
		return bean;
	}
	
	
	/**
	 * The field list follows the bracket with a leading comma and leaves out _status and extra
	 * properties.
	 */
	public String toString() {

		return new StringBuilder().append("AutoIncreaseTableViewBean[").append(",seqName=").append(seqName).append(",seqValue=").append(seqValue).append(",prefix=").append(prefix).append(",type=").append(type).append(",length=").append(length).append(",datePrefix=").append(datePrefix).append(']').toString();
	}

}
