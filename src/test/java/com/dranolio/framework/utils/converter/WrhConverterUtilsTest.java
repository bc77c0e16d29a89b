/*
 * Checks that WriteXml turns a map into XML that parses back: a root data element, one entry per
 * key with a key attribute, list values as item children, and text with &, < and > escaped so the
 * parser returns it unchanged.
 */
package com.dranolio.framework.utils.converter;

import static org.junit.Assert.assertEquals;

import com.dranolio.framework.utils.common.XmlUtils;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.dom4j.Document;
import org.junit.Test;

public class WrhConverterUtilsTest {

	@Test
	public void writeXmlGivesXml() throws Exception {
		Map<String, Object> value = new LinkedHashMap<String, Object>();
		value.put("name", "张三 & <李四>");
		value.put("ids", Arrays.asList(7, 8));

		String xml = WrhConverterUtils.WriteXml(value);

		Document doc = XmlUtils.createDocument(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		assertEquals("张三 & <李四>", doc.selectSingleNode("/data/entry[@key='name']").getText());
		assertEquals(2, doc.selectNodes("/data/entry[@key='ids']/item").size());
		// XPath positions start at 1, so item[2] is the second list element, 8.
		assertEquals("8", doc.selectSingleNode("/data/entry[@key='ids']/item[2]").getText());
	}
}
