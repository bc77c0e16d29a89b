/*
 * Holds one named SQL or HQL statement with named parameters and compiles it lazily into JDBC text
 * with ? markers plus an ordered list of parameter names. addAttrs and setConditionAndOrder
 * rewrite the text, then clear the compiled flag and the cached count query, so the next
 * getCompiledSql or buildParams call compiles again. Compiling may prepend the entity proxy's
 * select-all-fields SQL, then passes the object to NamedParameterUtils.compileWrhSql. getCountSql
 * derives a count(*) query that shares the same parameter names.
 */
package com.dranolio.framework.dao.object;

import com.dranolio.framework.ComponentFactory;
import com.dranolio.framework.dao.jdbc.ResultSetConvertor;
import com.dranolio.framework.dao.jdbc.orm.EntityProxyManager;
import com.dranolio.framework.dao.jdbc.orm.IEntityProxy;
import com.dranolio.framework.utils.common.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用户定义的数据库操作和SQL语句对象
 */
public class WrhSql<T> {

	public enum SqlType {
		HQL, SQL
	};

	// 是否已经编译过，对sqlText进行过格式化和参数提取
	private volatile boolean compiled = false;

	// 编译后的sql,参数全部为jdbc标准的?
	private String compiledSql = null;

	// 脚本名称
	private String name;

	// 查询结果映射器
	private ResultSetConvertor rowConvert;

	/**
	 * 参数名称--编译时从sql中提取的参数名，按出现顺序排列
	 */
	private List<String> parameterNames = new ArrayList<String>();

	/**
	 * 查询的结果对象类型
	 */
	private Class<T> rowClass;

	// SQL语句
	private String sqlText;

	// 类型: hql / sql
	private SqlType type;

	/**
	 * Cached count query. It is volatile so that the double-checked build in getCountSql publishes
	 * a fully built object, and it is reset to null whenever addAttrs or setConditionAndOrder
	 * change sqlText.
	 */
	private volatile WrhSql countSql;

	public WrhSql() {
	};

	public WrhSql(String name, String type) {
		this.name = name;
		this.type = SqlType.valueOf(type);
	}

	/**
	 * Replaces every ${key} with its value and keeps looping until no copy of that key is left.
	 * For example, 'select * from ${t} a join ${t} b' with t=users becomes 'select * from users a
	 * join users b'. sqlText must be set when the map is non-empty.
	 */
	public void addAttrs(Map<String, String> mapAttrs) {
		if (mapAttrs == null || mapAttrs.isEmpty())
			return;
		StringBuilder sb = new StringBuilder(sqlText.length() + 100);
		sb.append(sqlText);
		int inx = -1;
		for (Map.Entry<String, String> en : mapAttrs.entrySet()) {
			String strAttrName = new StringBuilder("${").append(en.getKey()).append("}").toString();
			String strAttr = en.getValue();
			while ((inx = sb.indexOf(strAttrName)) != -1) {
				sb.replace(inx, inx + strAttrName.length(), strAttr);
			}
		}
		sqlText = sb.toString();
		compiled = false;
		countSql = null;
	}

	/**
	 * countSql is not copied, so the clone builds its own count query. The parameter list is a
	 * fresh copy, so clearing it in setParamsAndSql on one object leaves the other unchanged.
	 */
	@Override
	public WrhSql clone() {
		WrhSql sql = new WrhSql();
		sql.compiled = this.compiled;
		sql.compiledSql = this.compiledSql;
		sql.type = this.type;
		sql.rowClass = this.rowClass;
		sql.rowConvert = this.rowConvert;
		sql.name = this.name;
		sql.sqlText = this.sqlText;

		sql.parameterNames = new ArrayList<String>(this.parameterNames);
		return sql;
	}

	public WrhSql getCountSql() {
		if (countSql == null) {
			synchronized (this) {
				if (countSql == null)
					countSql = buildCountSql();
			}
		}
		return countSql;
	}

	/**
	 * Produces 'select count(*) from (<sql>)  countAlias_'. It shares this object's parameter-name
	 * list, so values bind in the same order. getCompiledSql has just run, so compiled is true and
	 * the count object never tries to compile its null sqlText.
	 */
	private WrhSql buildCountSql() {
		WrhSql sqlCount = new WrhSql();
		String sql = getCompiledSql();
		sqlCount.compiledSql = new StringBuilder("select count(*) from (").append(sql).append(")  countAlias_")
				.toString();
		sqlCount.compiled = this.compiled;
		sqlCount.type = SqlType.SQL;
		sqlCount.parameterNames = this.parameterNames;
		sqlCount.rowConvert = ResultSetConvertor.DEFAULT_OBJECT_CONVERTOR;
		return sqlCount;
	}

	/**
	 * Synchronized, and it checks compiled again, so concurrent first callers compile only once.
	 * The expanded text is written back to sqlText, so a later recompile no longer sees a leading
	 * 'from' and does not prepend the field list twice.
	 */
	private synchronized void doCompile() {
		if (compiled)
			return;
		StringBuilder sb = new StringBuilder();
		sb.append(sqlText);
		if (getRowClass() != null) {
			String lowerSql = getSqlText().toLowerCase();

			// Only text that starts with 'from', after trimming and in any case, gets the field
			// list; if rowClass has no proxy, the call throws.
			if (StringUtils.startsWithTrim(lowerSql, "from")) {

				EntityProxyManager manager = ComponentFactory.getBean(EntityProxyManager.class);
				IEntityProxy proxy = EntityProxyManager.getEntityProxy(rowClass);
				if (proxy == null)
					throw new RuntimeException(new StringBuilder("sql不正确：").append(sqlText).toString());
				sb.insert(0, proxy.getSelectAllFieldSql());
			}
		}
		sqlText = sb.toString();
		NamedParameterUtils.compileWrhSql(this);
		compiled = true;
	}

	// 获取最终执行的sql
	public String getCompiledSql() {
		if (!compiled)
			doCompile();
		return compiledSql;
	}

	public String getName() {
		return name;
	}

	public Class<T> getRowClass() {
		return rowClass;
	}

	public String getSqlText() {
		return sqlText;
	}

	public SqlType getType() {
		return type;
	}

	/**
	 * 根据查询条件和排序，拼接新的sql
	 * 
	 * @param condition
	 * @param order
	 */
	public void setConditionAndOrder(String condition, String order) {
		// Indices come from the original text. For example, 'select * from t where a=1 order by b'
		// with condition 'c=2' and order 'd' becomes 'select * from t where a=1 and (c=2) order by
		// d'. If there is no order clause, the condition goes at the old end of the text, ahead of
		// the appended order by.
		if (StringUtils.isEmpty(condition) && StringUtils.isEmpty(order))
			return;

		StringBuilder sb = new StringBuilder(sqlText);
		String lowerSqlText = sqlText.toLowerCase();
		int inxOrder = lowerSqlText.indexOf(" order ");
		int inxWhere = lowerSqlText.indexOf(" where ");

		if (!StringUtils.isEmpty(order)) {
			if (inxOrder > 0) {
				sb.delete(inxOrder, sb.length());
			}
			sb.append(" order by ");
			sb.append(order);
		}

		if (!StringUtils.isEmpty(condition)) {
			if (inxWhere > 0) {
				sb.insert(inxOrder > 0 ? inxOrder : sqlText.length(),
						new StringBuilder(" and (").append(condition).append(")").toString());
			} else {
				sb.insert(inxOrder > 0 ? inxOrder : sqlText.length(),
						new StringBuilder(" where ").append(condition).toString());
			}
		}
		sqlText = sb.toString();
		compiled = false;
		countSql = null;
	}

	public void setName(String name) {
		this.name = name;
	}

	void setParamsAndSql(List<String> parameterNames, String sql) {
		this.parameterNames.clear();
		this.parameterNames.addAll(parameterNames);
		this.compiledSql = sql;
	}

	public void setRowClass(Class<T> rowClass) {
		this.rowClass = rowClass;
	}

	public void setSqlText(String sqlText) {
		this.sqlText = sqlText;
	}

	public void setType(SqlType type) {
		this.type = type;
	}

	/**
	 * Builds the positional values by looking up each compiled name in order. A name that appears
	 * twice gives its value twice, a missing key gives null, and params must not be null.
	 */
	public Object[] buildParams(Map<String, ?> params) {
		if (!compiled)
			doCompile();
		Object[] array = new Object[parameterNames.size()];
		for (int i = 0; i < parameterNames.size(); i++) {
			array[i] = params.get(parameterNames.get(i));
		}
		return array;
	}

	public ResultSetConvertor getRowConvert() {
		return rowConvert;
	}

	public void setRowConvert(ResultSetConvertor rowConvert) {
		this.rowConvert = rowConvert;
	}

}
