package com.dranolio.framework.utils.converter;

import com.dranolio.framework.api.interfaces.IEntity;
import com.dranolio.framework.api.interfaces.IViewBean;
import com.dranolio.framework.dao.DbUtils;
import com.dranolio.framework.dao.object.DbField;
import com.dranolio.framework.utils.common.WrhStreamUtils;
import com.dranolio.framework.utils.data.json.JSONReader;
import com.dranolio.framework.utils.data.json.JSONWriter;
import com.dranolio.framework.utils.db.WrhDataSet;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * <b>数据类型转换</b>
 *
 */
public class WrhConverterUtils {
	/**
	 * 写JSON数据
	 *
	 * @param value 对象
	 * @return 写之后的内容
	 */
	static public String WriteJson(Object value) {
		// A null value gives an empty string, not the JSON literal null.
		if(value == null)
			return "";
		JSONWriter writer = new JSONWriter();		
		return writer.write(value);
	}
	
	/**
	 * 把对象转换为 Map值
	 *
	 * @param entry 对象
	 * @return 转换为Map之后的内容
	 */
	static public Map<String,Object> getEntityMap(IViewBean entry) {
		// Null values are dropped. Integer and Short become "i:", Long "l:", Date "d:" with epoch
		// milliseconds, and anything else "s:" plus toString(). Booleans stay untyped. For
		// example, 42 becomes "i:42" and 42L becomes "l:42".
		Map<String,Object> map = new HashMap<String,Object>();
		for(Map.Entry<String, Object> en : entry.mapValue().entrySet()) {
			Object value = en.getValue();
			if(value == null)
				continue;
			if(value instanceof Integer || value instanceof Short)
				map.put(en.getKey(), "i:"+value.toString());
			else if(value instanceof Boolean)
				map.put(en.getKey(), value);
			else if(value instanceof Long)
				map.put(en.getKey(), "l:"+value.toString());
			else if(value instanceof Date)
				map.put(en.getKey(), "d:"+((Date)value).getTime());	//长整型毫秒
			else
				map.put(en.getKey(), "s:"+value.toString());
		}
		return map;
	}
	
	/**
	 * 写JSON数据
	 *
	 * @param value 对象
	 * @param writer Writer
	 * @throws IOException 操作异常
	 */
	static public void WriteJson(Object value,Writer writer) throws IOException {
		// A view bean is written as its mapValue() map rather than as the bean itself.
		if(value instanceof IViewBean)
			value = ((IViewBean)value).mapValue();
		String json = WriteJson(value);
		writer.write(json);
	}

	/**
	 * 写XML数据
	 *
	 * @param value 对象
	 * @return 转换完成的
	 */
	static public String WriteXml(Object value) {
		if(value == null) {
			return "";
		}
		// The value is taken apart by the same JSONWriter as WriteJson and written as XML under
		// <data>: a map entry as <entry key="...">, a list item as <item>, a simple value as text.
		Document doc = DocumentHelper.createDocument();
		appendXml(doc.addElement("data"), new JSONReader().read(new JSONWriter().write(value)));
		return doc.asXML();
	}

	static private void appendXml(Element element, Object value) {
		if(value instanceof Map) {
			for(Map.Entry<?,?> en : ((Map<?,?>)value).entrySet())
				appendXml(element.addElement("entry").addAttribute("key", String.valueOf(en.getKey())), en.getValue());
		} else if(value instanceof List) {
			for(Object item : (List<?>)value)
				appendXml(element.addElement("item"), item);
		} else if(value != null) {
			element.setText(value.toString());
		}
	}
	/**
	 * 写XML数据
	 *
	 * @param value 对象
	 * @param writer Writer
	 * @throws IOException 操作异常
	 */
	static public void WriteXml(Object value,Writer writer) throws IOException {
		String xml = WriteXml(value);
		writer.write(xml);
	}

	/**
	 * 写流
	 *
	 * @param value 对象
	 * @param outputStream 输出流
	 * @throws IOException 流异常
	 */
	static public void WriteWrhStream(Object value,ServletOutputStream outputStream) throws IOException {
		// A RowSet or entity is wrapped in a DataSet under the name "数据". Any other type, or null,
		// writes a plain message with the default charset and returns without throwing.
		WrhDataSet ds = null;
		if(value instanceof WrhRowSet) {
			ds = new WrhDataSet();
			ds.addRowSet("数据", (WrhRowSet)value);
		} else if(value instanceof WrhDataSet) {
			ds = (WrhDataSet)value;
		} else if(value instanceof IEntity) {
			WrhRowSet rs = new WrhRowSet();
			// The entity's class fields become the columns, and the entity itself is the only
			// record.
			List<DbField> list= DbUtils.getClassFields(value.getClass());
			rs.setDbFields(list.toArray(new DbField[list.size()]));
			List records = new ArrayList();
			records.add(value);
			rs.setRecords(records);
			ds = new WrhDataSet();
			ds.addRowSet("数据", rs);
		}
		if(ds == null) {
			outputStream.write(("不支持的数据格式:" + value).getBytes());
			return;
		}
		WrhStreamUtils.SaveDataSet(outputStream, ds,'E');
	}

	/**
	 * 读取JSON数据
	 *
	 * @param value 对象
	 * @param beanClazz 类
	 * @return 转换为WrhRowSet对象
	 */
	static public WrhRowSet readJsonRowSet(String value, Class beanClazz) {
		WrhRowSet rowset = new WrhRowSet();
		JSONReader reader = new JSONReader();
		HashMap map = (HashMap) reader.read(value);
		// The row class must be set before fromMap, which uses it to build the records; without it
		// rows become BaseViewBean.
		rowset.setRowClass(beanClazz);
		rowset.fromMap(map);
		return rowset;
	}

	/**
	 * 读取JSON数据
	 *
	 * @param value 对象
	 * @param clazz 类
	 * @return 转换为IViewBean对象
	 */
	static public IViewBean readJsonView(String value,Class clazz) {
		JSONReader reader = new JSONReader();
		try {
			HashMap map = (HashMap) reader.read(value);
			// clazz needs an accessible no-arg constructor. If instantiation fails, a WrhException
			// is thrown.
			IViewBean bean = (IViewBean) clazz.newInstance();
			bean.copyFrom(map);
			return bean;
		} catch (InstantiationException e) {
			throw new WrhException(e);
		} catch (IllegalAccessException e) {
			throw new WrhException(e);
		}
	}

	/**
	 * 读取JSON数据
	 *
	 * @param value 对象
	 * @return 转换为WrhDataSet对象
	 */
	static public WrhDataSet readJsonDataSet(String value) {
		WrhDataSet ds = new WrhDataSet();
		return ds;
	}

}
