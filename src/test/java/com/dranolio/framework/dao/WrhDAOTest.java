/*
 * Integration tests for WrhDAO, where each test writes through the DAO and reads the result back.
 * They check optimistic versioning, the three ID strategies, paged row sets with total counts,
 * QueryInfo conditions and ordering, and named-parameter updates. They also check that untyped
 * columns land in expanded properties, that TableIdGenerator reserves blocks, and what SQL an
 * entity proxy builds. The log helper inserts WRH_SYS_LOG rows that several tests query back by
 * user name, and the sequence row written by the generator test is deleted explicitly in a finally
 * block.
 */
package com.dranolio.framework.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dranolio.framework.api.bean.PageConfig;
import com.dranolio.framework.dao.jdbc.id.TableIdGenerator;
import com.dranolio.framework.dao.jdbc.orm.EntityProxyUtils;
import com.dranolio.framework.dao.jdbc.orm.IEntityProxy;
import com.dranolio.framework.dao.object.QueryInfo;
import com.dranolio.framework.entity.CodeDict;
import com.dranolio.framework.entity.Dept;
import com.dranolio.framework.entity.SysMessage;
import com.dranolio.framework.entity.Syslog;
import com.dranolio.framework.entity.User;
import com.dranolio.framework.entity.viewbean.BaseViewBean;
import com.dranolio.framework.entity.viewbean.SyslogViewBean;
import com.dranolio.framework.test.WrhSpringContextLoaderImp;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/**
 * The DAO against the MariaDB database of the README, each test rolled back.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = WrhSpringContextLoaderImp.class)
@Transactional
public class WrhDAOTest {

	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;

	@Autowired
	private DataSource dataSource;

	/**
	 * Inserts a log row and returns it with the generated logId filled in; the message is derived
	 * from the user.
	 */
	private Syslog log(String user, String group, Timestamp time) {
		Syslog log = new Syslog();
		log.setUsername(user);
		log.setLogGroup(group);
		log.setMessage("message of " + user);
		log.setIp("127.0.0.1");
		log.setLogTime(time);
		dao.insert(log);
		return log;
	}

	@Test
	public void entityLifecycleWithVersionCheck() {
		Dept dept = new Dept();
		dept.setDeptName("测试部");
		dept.setComNo("01");
		dept.setParentId(1);
		dept.setDeptType("2");
		dao.insert(dept);
		assertNotNull(dept.getDeptId());

		Dept read = dao.get(Dept.class, dept.getDeptId());
		assertEquals("测试部", read.getDeptName());
		// Two copies with the same version let the test show that updating one makes the other
		// stale.
		Dept stale = dao.get(Dept.class, dept.getDeptId());

		read.setDeptName("改名");
		dao.update(read);
		// update bumps the version on the object it was given, so read moves from n to n+1 while
		// stale stays at n.
		assertEquals(read.getVersion(), stale.getVersion() + 1);
		assertEquals("改名", dao.get(Dept.class, dept.getDeptId()).getDeptName());
		try {
			// stale still carries the old version, so the DAO must refuse it with WrhException
			// instead of overwriting the rename.
			dao.update(stale);
			fail("a stale version must not update");
		} catch (WrhException expected) {
		}

		dao.delete(read);
		assertNull(dao.get(Dept.class, dept.getDeptId()));
	}

	@Test
	public void idGenerators() {
		Syslog first = log("a", "g", new Timestamp(0));
		Syslog second = log("a", "g", new Timestamp(0));
		// Syslog IDs are consecutive, so the second insert gets the first ID plus one.
		assertEquals(first.getLogId() + 1, (long) second.getLogId());

		SysMessage msg = new SysMessage();
		msg.setMessages("hi");
		dao.insert(msg);
		// SysMessage gets a generated 32-character lowercase hex ID.
		assertTrue(msg.getMsgId().matches("[0-9a-f]{32}"));
		assertEquals("hi", dao.get(SysMessage.class, msg.getMsgId()).getMessages());

		CodeDict code = new CodeDict();
		// CodeDict keeps the ID set here, and get then finds the row by that ID.
		code.setDictId(987654);
		code.setCodeType("test");
		code.setCodeNo("1");
		code.setCodeName("测试");
		dao.insert(code);
		assertEquals("测试", dao.get(CodeDict.class, 987654).getCodeName());
	}

	@Test
	public void pagedRowSetCountsAllRows() {
		// The unpaged size is the reference. With more than three rows, a page of two starting at
		// offset 1 is always full.
		int all = dao.QueryRowSet("system.sysconfig.query_all_codetype").getRecords().size();
		assertTrue(all > 3);
		PageConfig page = new PageConfig();
		page.setLimit(2);
		page.setOffset(1);
		WrhRowSet rs = dao.QueryRowSet("system.sysconfig.query_all_codetype", page);
		// getTotalCount reports every matching row, not just the page. With 10 rows, limit 2 and
		// offset 1, the page holds 2 records and the total is 10.
		assertEquals(all, rs.getTotalCount());
		assertEquals(Math.min(2, all - 1), rs.getRecords().size());
	}

	@Test
	public void queryInfoWithConditionsAndOrder() {
		Timestamp t = Timestamp.valueOf("2001-01-01 00:00:00");
		log("daotest", "g1", t);
		// Two g1 rows a second apart plus one g2 row: the condition must drop the g2 row, and the
		// ascending order must put the earlier g1 row first.
		log("daotest", "g1", new Timestamp(t.getTime() + 1000));
		log("daotest", "g2", t);

		QueryInfo info = new QueryInfo("system.dblog.find_dblog");
		info.setConditions("USERNAME = :user and LOG_GROUP = :group");
		info.addParams("user", "daotest");
		info.addParams("group", "g1");
		// The order clause is SQL, so the logTime property is first turned into its column name.
		info.setOrder(DbUtils.getEntityColumn("logTime", Syslog.class), "asc");
		List<SyslogViewBean> rows = dao.QueryRowSet(info).getRecords();
		assertEquals(2, rows.size());
		assertEquals(t, rows.get(0).getLogTime());
	}

	@Test
	public void executeWithNamedParameters() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", 1);
		params.put("loginIp", "10.1.2.3");
		params.put("loginTime", new Timestamp(System.currentTimeMillis()));
		// Execute returns the number of affected rows; user 1 must exist for exactly one row to
		// change.
		assertEquals(1, dao.Execute("system.login.update_webuser_logininfo", params));
		assertEquals("10.1.2.3", dao.get(User.class, 1).getLoginIp());
	}

	@Test
	public void datetimeColumnWithoutPropertyIsReadAsTimestamp() {
		Timestamp t = Timestamp.valueOf("2001-01-01 10:11:12");
		log("daotest", "g1", t);
		// The alias logged matches no BaseViewBean property, so the value lands in expanded
		// properties and must come back as a Timestamp equal to the inserted one.
		List<BaseViewBean> rows = dao.Query("$select LOG_TIME as logged from WRH_SYS_LOG where USERNAME = ?",
				new Object[] { "daotest" });
		assertEquals(t, rows.get(0).getExpandProps().get("logged"));
	}

	@Test
	public void tableIdGeneratorReservesBlockForNewSequence() throws Exception {
		TableIdGenerator generator = new TableIdGenerator();
		generator.setDataSource(dataSource);
		generator.setSeqName("DAOTEST_BLOCK");
		generator.afterPropertiesSet();
		try {
			// For a new sequence, generate(3) reserves a block and returns it highest first, and
			// the next single ID continues above the block.
			assertEquals(Arrays.<Serializable> asList(3, 2, 1), Arrays.asList(generator.generate(3)));
			assertEquals(4, generator.generate());
		} finally {
			// The sequence row is deleted explicitly so that later runs start this sequence fresh
			// again.
			Connection conn = dataSource.getConnection();
			try {
				conn.createStatement().executeUpdate(
						"delete from Wrh_seq_nextid where sequence_name = 'DAOTEST_BLOCK'");
			} finally {
				conn.close();
			}
		}
	}

	/** An entity whose table and column annotations name nothing, with a primitive id and fields and an Integer version. */
	@Entity
	@Table(schema = "dranolio")
	public static class ProxyRow {
		@Id
		private long rowId;
		@Column(nullable = false)
		private String title;
		/**
		 * The primitive float, short and char must appear in the insert parameters boxed as Float,
		 * Short and Character.
		 */
		private float rate;
		private short level;
		private char mark;
		@Version
		private Integer version;

		public long getRowId() { return rowId; }
		public void setRowId(long rowId) { this.rowId = rowId; }
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public float getRate() { return rate; }
		public void setRate(float rate) { this.rate = rate; }
		public short getLevel() { return level; }
		public void setLevel(short level) { this.level = level; }
		public char getMark() { return mark; }
		public void setMark(char mark) { this.mark = mark; }
		public Integer getVersion() { return version; }
		public void setVersion(Integer version) { this.version = version; }
	}

	@Test
	public void proxyOfEntityWithUnnamedAnnotationsAndPrimitiveProperties() throws Exception {
		// null is passed as the second argument, so the proxy is built from ProxyRow's annotations
		// alone.
		IEntityProxy proxy = EntityProxyUtils.createEntityProxy(ProxyRow.class, null);
		ProxyRow row = new ProxyRow();
		row.setTitle("t");
		row.setRate(1.5f);
		row.setLevel((short) 2);
		row.setMark('m');
		row.setVersion(3);
		proxy.setId(row, 7L);
		assertEquals(7L, proxy.getId(row));

		String insert = proxy.getInsertSql();
		// With no table name given, the class name is used, and the schema from @Table does not
		// prefix it.
		assertTrue(insert, insert.startsWith("INSERT INTO ProxyRow ("));
		// Columns are paired with parameters by position, so the check ignores column order;
		// columns with no name come out as upper-case field names such as ROWID.
		String[] columns = insert.substring(insert.indexOf('(') + 1, insert.indexOf(')')).split(",");
		Object[] params = proxy.preparedInsertParams(row);
		Map<String, Object> values = new HashMap<String, Object>();
		for (int i = 0; i < columns.length; i++) {
			values.put(columns[i], params[i]);
		}
		Map<String, Object> expected = new HashMap<String, Object>();
		expected.put("ROWID", 7L);
		expected.put("TITLE", "t");
		expected.put("RATE", 1.5f);
		expected.put("LEVEL", (short) 2);
		expected.put("MARK", 'm');
		expected.put("VERSION", 3);
		assertEquals(expected, values);

		// addVersion increments the Integer version in place, from 3 to 4.
		proxy.addVersion(row);
		assertEquals(Integer.valueOf(4), row.getVersion());
	}
}
