/*
 * Describes one query filter: a property name, a comparison operator from OperatorType, an
 * optional column prefix and the value to compare against. The class only holds these values and
 * has no logic of its own.
 */
package com.dranolio.framework.dao.object;

public class ConditionBean {


	private String propName;
	private OperatorType operator;
	private String colPrefix;
	private Object value;

	public enum OperatorType {
        EQUIP, BIG_EQUIP, SMALL, SMALL_EQUIP, BIG, LIKE, LEFT_LIKE, RIGHT_LIKE;
	}


    /**
     * value has no setter, so unlike the other three fields it cannot change after construction.
     */
    public Object getValue() {
		return value;
	}

	/**
	 * Leaves colPrefix null; the four-argument form is the only way to set it at construction.
	 */
	public ConditionBean(String propName,OperatorType operator,Object value){
		this.propName = propName;
		this.operator = operator;
		this.value = value;
	}

	public ConditionBean(String propName, OperatorType operator, String colPrefix, Object value) {
		this.propName = propName;
		this.operator = operator;
		this.colPrefix = colPrefix;
		this.value = value;

	}

	public String getPropName() {
		return propName;
	}

	public void setPropName(String propName) {
		this.propName = propName;
	}

	public OperatorType getOperator() {
		return operator;
	}

	public void setOperator(OperatorType operator) {
		this.operator = operator;
	}

	public String getColPrefix() {
		return colPrefix;
	}

	public void setColPrefix(String colPrefix) {
		this.colPrefix = colPrefix;
	}

}
