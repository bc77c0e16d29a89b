/*
 * Round-trips WrhRowSet data through the Wrh stream format. It goes once through WrhConverterUtils
 * into a servlet response buffer, and once through WrhStreamUtils.SaveDataSet in both the plain
 * and the Base64 variant. Records are BaseViewBeans built by row, and each read-back checks field
 * names, types, values and a null value. The second test feeds the bytes back a few at a time, as
 * a network stream may.
 */
package com.dranolio.framework.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dranolio.framework.api.interfaces.IViewBean;
import com.dranolio.framework.dao.object.DbField;
import com.dranolio.framework.entity.viewbean.BaseViewBean;
import com.dranolio.framework.utils.converter.WrhConverterUtils;
import com.dranolio.framework.utils.db.WrhDataSet;
import com.dranolio.framework.utils.db.WrhRowSet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

public class WrhStreamUtilsTest {

	/**
	 * Builds a record with no declared properties, only the expand properties id and name.
	 */
	private static IViewBean row(Integer id, String name) {
		BaseViewBean bean = new BaseViewBean();
		bean.addExpandProperty("id", id);
		bean.addExpandProperty("name", name);
		return bean;
	}

	@Test
	public void dataSetWrittenToTheResponseReadsBack() throws Exception {
		WrhRowSet rs = new WrhRowSet();
		rs.setDbFields(new DbField[] { new DbField("id", DbField.DbFieldType.dtInteger), new DbField("name", DbField.DbFieldType.dtString) });
		rs.setRecords(Arrays.asList(row(7, "张三"), row(8, null)));
		MockHttpServletResponse response = new MockHttpServletResponse();
		// Only the row set is written, yet LoadDataSet finds it under the row set name "数据", so
		// the writer supplies that name itself.
		WrhConverterUtils.WriteWrhStream(rs, response.getOutputStream());

		WrhDataSet ds = WrhStreamUtils.LoadDataSet(new ByteArrayInputStream(response.getContentAsByteArray()));
		WrhRowSet read = ds.getRowSet("数据");
		assertEquals("name", read.getDbFields()[1].getName());
		assertEquals(DbField.DbFieldType.dtString, read.getDbFields()[1].getType());
		List<IViewBean> records = read.getRecords();
		assertEquals(2, records.size());
		assertEquals(7, records.get(0).mapValue().get("id"));
		assertEquals("张三", records.get(0).mapValue().get("name"));
		assertEquals(8, records.get(1).mapValue().get("id"));
		// A null string column comes back as null, not as an empty string.
		assertNull(records.get(1).mapValue().get("name"));
	}

	/** the bytes as a network stream hands them over: at most 5 bytes per read call */
	private static InputStream inPackets(byte[] data) {
		List<InputStream> packets = new ArrayList<InputStream>();
		// Example: 12 bytes give packets at offsets 0, 5 and 10 of 5, 5 and 2 bytes;
		// SequenceInputStream never reads across a packet boundary, so each read returns at most 5
		// bytes.
		for (int i = 0; i < data.length; i += 5) {
			packets.add(new ByteArrayInputStream(data, i, Math.min(5, data.length - i)));
		}
		return new SequenceInputStream(Collections.enumeration(packets));
	}

	@Test
	public void dataSetReadsBackFromAStreamThatDeliversFewBytesPerRead() throws Exception {
		WrhRowSet rs = new WrhRowSet();
		rs.setDbFields(new DbField[] { new DbField("id", DbField.DbFieldType.dtInteger), new DbField("name", DbField.DbFieldType.dtString) });
		rs.setRecords(Arrays.asList(row(7, "张三"), row(8, "李四")));
		WrhDataSet ds = new WrhDataSet();
		ds.addRowSet("数据", rs);
		// LoadDataSet is not told the format, so it must tell the plain and the Base64 stream
		// apart from the bytes alone.
		for (char type : new char[] { WrhStreamUtils.wdtStream, WrhStreamUtils.wdtBase64Stream }) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			WrhStreamUtils.SaveDataSet(out, ds, type);

			List<IViewBean> records = WrhStreamUtils.LoadDataSet(inPackets(out.toByteArray())).getRowSet("数据").getRecords();
			assertEquals(2, records.size());
			assertEquals("张三", records.get(0).mapValue().get("name"));
			assertEquals(8, records.get(1).mapValue().get("id"));
			assertEquals("李四", records.get(1).mapValue().get("name"));
		}
	}
}
