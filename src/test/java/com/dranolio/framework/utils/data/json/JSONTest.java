/*
 * Round-trips a nested map through JSONWriter and JSONReader. The map holds a list with a null, a
 * Timestamp, a DeptViewBean with a status and an expand property, and a WrhRowSet holding that
 * bean. Objects come back as HashMaps, arrays as Lists, and the bean as a flat map of its
 * properties.
 */
package com.dranolio.framework.utils.data.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranolio.framework.entity.viewbean.DeptViewBean;
import com.dranolio.framework.utils.db.WrhRowSet;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JSONTest {

	@SuppressWarnings("unchecked")
	@Test
	public void viewBeanRowSetAndNestedValuesRoundTrip() {
		DeptViewBean dept = new DeptViewBean();
		dept.setDeptId(7);
		dept.setDeptName("财务部");
		dept.set_status(1);
		dept.addExpandProperty("extra", "x");

		Map<String, Object> nested = new HashMap<String, Object>();
		nested.put("list", Arrays.asList(1, "two", null));
		nested.put("time", Timestamp.valueOf("2026-12-16 08:30:00"));
		WrhRowSet rows = new WrhRowSet(Arrays.asList(dept));
		rows.setTotalCount(1);
		nested.put("rows", rows);
		nested.put("dept", dept);

		Object read = new JSONReader().read(new JSONWriter().write(nested));

		assertTrue(read instanceof HashMap);
		Map<String, Object> map = (Map<String, Object>) read;
		assertEquals(Arrays.asList(1, "two", null), map.get("list"));
		// A Timestamp is written as text in yyyy-MM-dd HH:mm:ss form and read back as that String,
		// not as a Timestamp.
		assertEquals("2026-12-16 08:30:00", map.get("time"));

		Map<String, Object> bean = (Map<String, Object>) map.get("dept");
		// assertEquals(7, ...) compares boxed Integers, so the reader must give Integer, not Long,
		// for small whole numbers.
		assertEquals(7, bean.get("deptId"));
		assertEquals("财务部", bean.get("deptName"));
		assertEquals(1, bean.get("_status"));
		assertEquals("x", bean.get("extra"));

		// a row set is written through the configured IMapper: records and count, whatever their keys
		Map<String, Object> rowSet = (Map<String, Object>) map.get("rows");
		assertTrue(rowSet.containsValue(Arrays.asList(bean)));
		assertTrue(rowSet.containsValue(1));
	}

	@Test
	public void readsArraysAsLists() {
		Object read = new JSONReader().read("[{\"a\":[true,1.5]}]");
		assertTrue(read instanceof List);
		// 1.5 comes back as a Double and true as a Boolean.
		assertEquals(Arrays.asList(true, 1.5), ((Map<?, ?>) ((List<?>) read).get(0)).get("a"));
	}
}
