package com.dranolio.framework.utils.db;

import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.dao.object.DbField;
import com.dranolio.framework.entity.viewbean.BaseViewBean;
import com.dranolio.framework.entity.viewbean.CodeDictViewBean;
import com.dranolio.framework.utils.codedict.CodeDictManager;
import com.dranolio.framework.utils.common.ViewBeanUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.ConvertUtils;

/**
 * Holds records of T with a total count, the row class, field metadata and code dictionaries per
 * property.
 */
public class WrhRowSet<T extends IEntity> implements Serializable{
	
	private List<T> records = new ArrayList<T>();
	
	private static final String TOTALCOUNT_FIELDNAME = "totalCount";
	
	private static final String RECORDS_FIELDNAME = "records";

	/**
	 * 总记录数
	 */
	private int totalCount;

	/***
	 * RowSet的类型
	 */
	private Class<T> rowClass;

	/***
	 * 数据库字段信息
	 */
	private DbField[] dbFields;

	/***
	 * 字段属性的代码表
	 */
	private Map<String,List<CodeDictViewBean>> codeDefine = new HashMap<String,List<CodeDictViewBean>>();

	/**
	 * 默认构造器
	 */
	public WrhRowSet() {

	}

	/**
	 * 构造器
	 *
	 * @param list  对象集合
	 */
	public WrhRowSet(List<T> list) {
		// The given list is stored as is, not copied. fromMap clears it, which also empties the
		// caller's list.
		records = list;
	}

	/**
	 * 构造器
	 *
	 * @param values  对象集合
	 */
	public WrhRowSet(Collection<T> values) {
		// Copies into a new list, so the source collection is not changed later.
		records = new ArrayList<T>(values.size());
		records.addAll(values);
	}

	/**
	 * 添加码表属性
	 *
	 * @param propertyName 属性名称
	 * @param codeType 码表类型
	 */
	public void addCodeProperty(String propertyName,String codeType) {
		// Nothing is registered when the dictionary lookup returns null. An existing entry for the
		// property is replaced.
		List<CodeDictViewBean> codes = CodeDictManager.getCodeDict(codeType);
		if(codes!=null) codeDefine.put(propertyName, codes);
	}

	/**
	 * 添加码表属性
	 *
	 * @param propertyName 属性名称
	 * @param list 码表数据
	 */
	public void addCodeProperty(String propertyName,List<CodeDictViewBean> list) {
		if(list!=null) codeDefine.put(propertyName,list);
	}

	/**
	 * 获取码表属性
	 *
	 * @return 码表Map
	 */
	public Map<String,List<CodeDictViewBean>> codedicts() {
		return codeDefine;
	}

	/**
	 * 设置记录集
	 *
	 * @param records 记录
	 */
	public void setRecords(List<T> records) {
		this.records = records;
	}

	/**
	 * 获取记录集
	 *
	 * @return 记录
	 */
	public List<T> getRecords() {
		return records;
	}

	/**
	 * 设置总记录数
	 *
	 * @param totalCount 总记录数
	 */
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * 获取总记录数
	 *
	 * @return 总记录数
	 */
	public int getTotalCount() {
		return totalCount;
	}
	
	/**
	 * 把Map转换成WrhRowSet<T>类
	 *
	 * @param map Map
	 */
	public void fromMap(Map<String,Object> map) {
		// totalCount changes only when the key is present, but the records are always cleared,
		// even if "records" is absent.
		if(map.containsKey(TOTALCOUNT_FIELDNAME)) {
			totalCount = (Integer)ConvertUtils.convert(map.get(TOTALCOUNT_FIELDNAME),Integer.class);
		}
		records.clear();
		if(map.containsKey(RECORDS_FIELDNAME)) {
			// Without a row class the records are built as BaseViewBean.
			Class beanClass = rowClass == null ? BaseViewBean.class : rowClass;
			records.addAll(ViewBeanUtils.mapToBeanList((List)map.get(RECORDS_FIELDNAME), beanClass));
		}
	}

	/**
	 * 设置字段属性类型
	 *
	 * @param rowClass 字段属性类型
	 */
	public void setRowClass(Class<T> rowClass) {
		this.rowClass = rowClass;
	}

	/**
	 * 获取字段属性类型
	 *
	 * @return 字段属性类型
	 */
	public Class<T> getRowClass() {
		return rowClass;
	}

	/**
	 * 设置字段内容
	 *
	 * @param dbFields 字段内容
	 */
	public void setDbFields(DbField[] dbFields) {
		this.dbFields = dbFields;
	}

	/**
	 * 设置字段内容
	 *
	 * @param list 字段内容
	 */
	public void setDbFields(List<DbField> list) {
		// Copied into a new array, so later changes to the list are not seen.
		this.dbFields = list.toArray(new DbField[list.size()]);
	}

	/**
	 * 获取字段内容
	 *
	 * @return 字段内容
	 */
	public DbField[] getDbFields() {
		return dbFields;
	}
}
