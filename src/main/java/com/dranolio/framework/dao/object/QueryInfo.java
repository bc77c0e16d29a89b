/*
 * Collects what a caller needs to run a named SQL: the SQL name, ${name} text substitutions, extra
 * conditions, a sort clause and named parameter values. Only setOrder validates its input; attrs
 * and conditions are stored as given. Parameters live in a map that setParams replaces and
 * addParams extends.
 */
package com.dranolio.framework.dao.object;

import com.dranolio.framework.utils.exception.WrhException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 查询信息：sql名称、${}替换属性、查询条件、排序及命名参数
 */
public class QueryInfo {

	// sql名称
	private String sql;

	// ${name}替换属性
	private Map<String, String> attrs = new LinkedHashMap<String, String>();

	// 追加的查询条件，可以包含:name参数
	private String conditions;

	// 排序，格式为"字段 方向"
	private String order;

	// 命名参数
	private Map<String, Object> params = new HashMap<String, Object>();

	public QueryInfo() {
	}

	public QueryInfo(String sqlName) {
		this.sql = sqlName;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	/**
	 * 添加一个${name}替换属性，值原样替换到sql中
	 */
	public void addAttr(String name, String value) {
		// A repeated name replaces the earlier value but keeps its first position, since attrs is
		// a LinkedHashMap.
		attrs.put(name, value);
	}

	public Map<String, String> getAttrs() {
		return attrs;
	}

	public String getConditions() {
		return conditions;
	}

	public void setConditions(String conditions) {
		this.conditions = conditions;
	}

	/**
	 * 设置排序，结果为"字段 方向"，用在" order by "之后
	 *
	 * @param field
	 *            排序字段，为空时清除排序；只能由字母、数字、下划线和点组成
	 * @param direction
	 *            排序方向asc/desc，可以为空；其他值被忽略
	 */
	public void setOrder(String field, String direction) {
		// A null, empty or all-blank field clears any earlier order.
		if (field == null || field.trim().length() == 0) {
			this.order = null;
			return;
		}
		field = field.trim();
		// The sort field and direction usually come straight from request parameters and are
		// pasted into the SQL text, so only plain column names and asc/desc are accepted.
		for (int i = 0; i < field.length(); i++) {
			char c = field.charAt(i);
			// Any other character, including a space or a quote, throws. Example: "a.name" passes,
			// while "name desc" fails because of the space.
			if (!Character.isLetterOrDigit(c) && c != '_' && c != '.')
				throw new WrhException("排序字段不正确：" + field);
		}
		StringBuilder sb = new StringBuilder(field);
		if (direction != null) {
			direction = direction.trim();
			// Example: setOrder("name", " DESC ") yields "name DESC", keeping the given case,
			// while the direction "up" yields just "name".
			if ("asc".equalsIgnoreCase(direction) || "desc".equalsIgnoreCase(direction))
				sb.append(' ').append(direction);
		}
		this.order = sb.toString();
	}

	public String getOrder() {
		return order;
	}

	/**
	 * 设置全部命名参数，替换已有参数。传入的Map被复制，之后addParams不会改变它。
	 */
	public void setParams(Map<String, ?> params) {
		// A fresh map is made each time, so passing null clears all parameters.
		this.params = new HashMap<String, Object>();
		if (params != null) {
			this.params.putAll(params);
		}
	}

	public void addParams(String name, Object value) {
		// A name that is already present gets the new value.
		params.put(name, value);
	}

	public Map<String, ?> getParams() {
		// Returns the internal map itself, so changes made through it affect this query.
		return params;
	}
}
