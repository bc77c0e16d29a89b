/*
 * Named row sets plus a parameter map, both kept in insertion order. JSONWriter writes it as
 * {"rowsets":..., "params":...}. The getters return the live maps, so callers can change the
 * contents directly.
 */
package com.dranolio.framework.utils.db;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 数据集：按名称保存的若干 WrhRowSet 及参数
 */
public class WrhDataSet implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 记录集，按加入的顺序保存
	 */
	private Map<String, WrhRowSet> rowsets = new LinkedHashMap<String, WrhRowSet>();

	/**
	 * 参数
	 */
	private Map<String, Object> params = new LinkedHashMap<String, Object>();

	public WrhDataSet() {
	}

	/**
	 * 添加记录集，同名的记录集被替换
	 *
	 * @param name   名称
	 * @param rowset 记录集
	 */
	public void addRowSet(String name, WrhRowSet rowset) {
		// LinkedHashMap.put keeps a replaced name at its original position, so replacing a row set
		// does not move it to the end.
		rowsets.put(name, rowset);
	}

	/**
	 * 取记录集
	 *
	 * @param name 名称
	 * @return 记录集，没有时为null
	 */
	public WrhRowSet getRowSet(String name) {
		return rowsets.get(name);
	}

	/**
	 * 取所有记录集
	 *
	 * @return 名称到记录集的Map（LinkedHashMap）
	 */
	public Map<String, WrhRowSet> getRowsets() {
		return rowsets;
	}

	/**
	 * 添加参数，同名的参数被替换
	 *
	 * @param name  名称
	 * @param value 值
	 */
	public void addParam(String name, Object value) {
		// A null value is stored as a real entry and is written out as a null param.
		params.put(name, value);
	}

	/**
	 * 取所有参数
	 *
	 * @return 名称到值的Map（LinkedHashMap）
	 */
	public Map<String, Object> getParams() {
		return params;
	}
}
