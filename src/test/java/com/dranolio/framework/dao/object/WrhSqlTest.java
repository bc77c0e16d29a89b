/*
 * Unit tests for WrhSql compilation. Named :parameters become ? placeholders, and the argument
 * array follows placeholder order. ${} attributes are substituted before compiling. Extra
 * conditions join an existing WHERE with AND in parentheses or start a new WHERE, and a given
 * order replaces the statement's own. One test builds a small Spring context so DbUtils can map
 * properties to entity columns, and another checks SqlUtils field extraction.
 */
package com.dranolio.framework.dao.object;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dranolio.framework.ComponentFactory;
import com.dranolio.framework.dao.DbUtils;
import com.dranolio.framework.dao.dialect.MySQL5Dialect;
import com.dranolio.framework.dao.jdbc.orm.EntityProxyManager;
import com.dranolio.framework.dao.object.ConditionBean.OperatorType;
import com.dranolio.framework.entity.Syslog;
import com.dranolio.framework.utils.common.SqlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class WrhSqlTest {

	private static WrhSql sql(String text) {
		WrhSql sql = new WrhSql();
		sql.setSqlText(text);
		return sql;
	}

	/**
	 * Expects an even number of arguments that alternate key and value.
	 */
	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			map.put((String) kv[i], kv[i + 1]);
		}
		return map;
	}

	@Test
	public void namedParametersAttrsConditionAndOrder() {
		WrhSql sql = sql("select * from T where A = :a ${more} order by ID");
		Map<String, String> attrs = new HashMap<String, String>();
		attrs.put("more", "and B in (1,2) and C = :a");
		sql.addAttrs(attrs);
		sql.setConditionAndOrder("D = :d", "NAME desc");

		assertEquals("select * from T where A = ? and B in (1,2) and C = ? and (D = ?) order by NAME desc",
				sql.getCompiledSql());
		// :a appears twice, so its value is repeated: the placeholders for A, C and D give [1, 1,
		// "x"].
		assertArrayEquals(new Object[] { 1, 1, "x" }, sql.buildParams(map("a", 1, "d", "x")));
	}

	@Test
	public void conditionWithoutWhereAndColonsInLiterals() {
		WrhSql sql = sql("select * from T where A = ':no' and B = :b");
		// A colon inside a quoted literal is not a parameter, so ':no' stays as text.
		assertEquals("select * from T where A = ':no' and B = ?", sql.getCompiledSql());

		WrhSql noWhere = sql("select * from T");
		noWhere.setConditionAndOrder("A = :a", null);
		// With no WHERE in the text, the condition starts one and is not wrapped in parentheses.
		assertEquals("select * from T where A = ?", noWhere.getCompiledSql());
	}

	@Test
	public void cloneOfCompiledStatementTakesItsOwnConditions() {
		WrhSql cached = sql("select * from T where A = :a");
		// Compiling before cloning checks that the clone still recompiles with its added
		// condition, while the original keeps its single parameter.
		cached.getCompiledSql();

		WrhSql copy = cached.clone();
		copy.setConditionAndOrder("B = :b", null);
		assertEquals("select * from T where A = ? and (B = ?)", copy.getCompiledSql());
		assertArrayEquals(new Object[] { 1, 2 }, copy.buildParams(map("a", 1, "b", 2)));
		// the cached statement keeps its own parameters
		assertArrayEquals(new Object[] { 1 }, cached.buildParams(map("a", 1, "b", 2)));
	}

	@Test
	public void conditionsUseEntityColumns() {
		AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext();
		ctx.scan("com.dranolio.framework.entity");
		ctx.register(ComponentFactory.class);
		ctx.registerBeanDefinition("entityProxyManager", BeanDefinitionBuilder
				.genericBeanDefinition(EntityProxyManager.class).addPropertyValue("dialect", new MySQL5Dialect())
				.addDependsOn("ComponentFactory").getBeanDefinition());
		ctx.refresh();
		try {
			List<ConditionBean> list = new ArrayList<ConditionBean>();
			// Properties are matched to Syslog columns regardless of case, so loggroup finds
			// log_group; other has no mapped property and is kept as given.
			list.add(new ConditionBean("logTime", OperatorType.BIG_EQUIP, "2026-01-01"));
			list.add(new ConditionBean("loggroup", OperatorType.EQUIP, "g"));
			list.add(new ConditionBean("message", OperatorType.LIKE, "m"));
			list.add(new ConditionBean("other", OperatorType.SMALL, 5));

			QueryInfo info = new QueryInfo("system.dblog.find_dblog");
			info.setConditions(DbUtils.buildCondition(list, Syslog.class));
			info.setParams(DbUtils.buildConditionParams(list));
			info.setOrder(DbUtils.getEntityColumn("logTime", Syslog.class), "desc");

			WrhSql sql = sql("select * from WRH_SYS_LOG");
			sql.setConditionAndOrder(info.getConditions(), info.getOrder());
			// BIG_EQUIP gives >=, EQUIP gives =, LIKE gives a CONCAT pattern with % on both sides,
			// and SMALL gives <. The conditions are joined with AND and start the WHERE without
			// parentheses.
			assertEquals("select * from WRH_SYS_LOG where log_time>=? AND log_group=?"
					+ " AND message like CONCAT('%',CONCAT(?,'%')) AND other<? order by log_time desc",
					sql.getCompiledSql());
			assertArrayEquals(new Object[] { "2026-01-01", "g", "m", 5 }, sql.buildParams(info.getParams()));
		} finally {
			ctx.close();
		}
	}

	@Test
	public void sqlFieldsKeepFunctionArgumentsTogether() {
		// Fields come back last to first, and an alias replaces its expression. The comma inside
		// IFNULL does not split the field, and count(*) has no alias, so it is kept as written.
		assertArrayEquals(new String[] { "b", "NAME", "count(*)" },
				SqlUtils.getSqlFields("select count(*), IFNULL(NAME, 'none') as NAME, b from T"));
	}
}
