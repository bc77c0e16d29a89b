/*
 * Serialises arbitrary objects to JSON in two stages. convert walks the value recursively and
 * rebuilds it from maps, lists and plain values, and then the shared Jackson mapper writes that
 * tree. Framework types are routed first, then maps, iterables and arrays, then other JDK types as
 * text, and finally bean getters. An identity map of the objects on the current path stops cycles.
 * The date formats belong to each instance, so one writer converts under its own lock.
 */
package com.dranolio.framework.utils.data.json;

import com.dranolio.framework.ComponentFactory;
import com.dranolio.framework.api.bean.TreeNode;
import com.dranolio.framework.api.bean.mapper.DefaultTreeMapper;
import com.dranolio.framework.api.bean.mapper.IMapper;
import com.dranolio.framework.api.interfaces.IViewBean;
import com.dranolio.framework.utils.common.PropertyUtils;
import com.dranolio.framework.utils.db.WrhDataSet;
import com.dranolio.framework.utils.db.WrhRowSet;
import com.dranolio.framework.utils.exception.WrhException;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeansException;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 把对象写成JSON字串
 * <p>
 * 对象先转换为由Map、List和简单值组成的树，再由Jackson输出：
 * <ul>
 * <li>null、字串、数字、布尔原样输出；java.sql.Date 为 yyyy-MM-dd，java.sql.Time 为 HH:mm:ss，其他日期为 yyyy-MM-dd HH:mm:ss</li>
 * <li>TreeNode 和 WrhRowSet 由配置的 IMapper（Spring中的IMapper Bean）转换；没有配置或Spring尚未启动时用 DefaultTreeMapper</li>
 * <li>WrhDataSet 为 {"rowsets":{名称:记录集}, "params":{...}}</li>
 * <li>其他视图Bean取 mapValue()；Map、集合、数组逐项转换；其他Bean取其可读属性</li>
 * </ul>
 * 循环引用处输出null。
 */
public class JSONWriter {

	private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

	/**
	 * Fallback used whenever Spring supplies no IMapper.
	 */
	private static final IMapper DEFAULT_MAPPER = new DefaultTreeMapper();

	/**
	 * 从Spring取得的IMapper，第一次使用时取得
	 */
	private static volatile IMapper mapper;

	/**
	 * SimpleDateFormat is not thread-safe; these formats are only reached from convert, which
	 * write runs inside synchronized(this).
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	private final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * 正在转换的对象，用于发现循环引用
	 */
	private final IdentityHashMap<Object, Object> converting = new IdentityHashMap<Object, Object>();

	public JSONWriter() {
	}

	/**
	 * 把对象写成JSON字串
	 *
	 * @param value 对象，可为null
	 * @return JSON字串，null时为"null"
	 */
	public String write(Object value) {
		try {
			Object tree;
			// The lock covers both clearing the cycle map and the walk, because both use instance
			// state. Jackson then writes the finished tree outside the lock.
			synchronized (this) {
				// Cleared first in case an earlier walk ended in an exception, although the
				// finally in convert normally leaves it empty.
				converting.clear();
				tree = convert(value);
			}
			return OBJECT_MAPPER.writeValueAsString(tree);
		} catch (JsonProcessingException e) {
			throw new WrhException(e);
		}
	}

	/**
	 * Spring中配置的IMapper；Spring未启动时用默认的（不缓存），没有配置时缓存默认的
	 */
	private static IMapper getMapper() {
		// Reads the volatile field once into a local, so the check and the return see the same
		// value. Two threads may both look up the bean on first use; the later store wins.
		IMapper m = mapper;
		if (m != null) {
			return m;
		}
		// A NullPointerException is taken to mean Spring is not started. The default is then
		// returned without caching, so a later call can still pick up the configured bean. A
		// BeansException, for no bean or several, caches the default so the lookup is not retried.
		try {
			m = ComponentFactory.getBean(IMapper.class);
		} catch (NullPointerException e) {
			// ComponentFactory has no bean factory yet.
			return DEFAULT_MAPPER;
		} catch (BeansException e) {
			// No (or no unique) IMapper bean.
			m = DEFAULT_MAPPER;
		}
		mapper = m;
		return m;
	}

	private Object convert(Object value) {
		// Immutable scalars pass through for Jackson to write natively. They never enter the cycle
		// map, so the same string may repeat freely.
		if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
			return value;
		}
		// Other CharSequence types, such as StringBuilder, become their current text.
		if (value instanceof Character || value instanceof CharSequence) {
			return value.toString();
		}
		if (value instanceof Date) {
			return formatDate((Date) value);
		}
		if (value instanceof Calendar) {
			return formatDate(((Calendar) value).getTime());
		}
		// Enums are written by constant name, not by toString.
		if (value instanceof Enum) {
			return ((Enum<?>) value).name();
		}
		if (value instanceof Class) {
			return ((Class<?>) value).getName();
		}
		// Checked before the generic array branch, which would otherwise turn the bytes into a
		// list of numbers.
		if (value instanceof byte[]) {
			// Jackson writes it as base64.
			return value;
		}
		// Char arrays become one string instead of a list of single characters.
		if (value instanceof char[]) {
			return new String((char[]) value);
		}

		// Identity decides, not equals. Only an object met again while its own conversion is still
		// running becomes null; a list that contains itself is written as [null].
		if (converting.containsKey(value)) {
			// circular reference
			return null;
		}
		converting.put(value, value);
		try {
			return convertComposite(value);
		} finally {
			// Removing the entry in finally keeps the map to the current path. An object shared by
			// two siblings is therefore written in full both times, and an exception leaves no
			// stale entry.
			converting.remove(value);
		}
	}

	private Object convertComposite(Object value) {
		// Framework types are tested before Map and Iterable, so any of them that also implements
		// one of those still takes its own route.
		if (value instanceof TreeNode) {
			// The mapper's result goes through convert again, so it may be any structure convert
			// understands.
			return convert(getMapper().mapperTree((TreeNode) value));
		}
		if (value instanceof WrhRowSet) {
			return convert(getMapper().mapperRowSet((WrhRowSet) value));
		}
		if (value instanceof WrhDataSet) {
			WrhDataSet ds = (WrhDataSet) value;
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			// The key order "rowsets" then "params" is fixed by the LinkedHashMap. Each row set
			// inside is converted through the WrhRowSet branch.
			map.put("rowsets", convert(ds.getRowsets()));
			map.put("params", convert(ds.getParams()));
			return map;
		}
		if (value instanceof IViewBean) {
			return convert(((IViewBean) value).mapValue());
		}
		if (value instanceof Map) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			for (Map.Entry<?, ?> en : ((Map<?, ?>) value).entrySet()) {
				// Keys go through String.valueOf, so a null key becomes "null". Keys with the same
				// string form, such as 1 and "1", overwrite each other, and the later entry wins.
				map.put(String.valueOf(en.getKey()), convert(en.getValue()));
			}
			return map;
		}
		if (value instanceof Iterable) {
			List<Object> list = new ArrayList<Object>();
			for (Object item : (Iterable<?>) value) {
				list.add(convert(item));
			}
			return list;
		}
		// Handles primitive and object arrays alike through reflection; byte[] and char[] were
		// handled earlier.
		if (value.getClass().isArray()) {
			int length = Array.getLength(value);
			List<Object> list = new ArrayList<Object>(length);
			for (int i = 0; i < length; i++) {
				list.add(convert(Array.get(value, i)));
			}
			return list;
		}
		String className = value.getClass().getName();
		// Checked before bean reflection, so JDK classes are never introspected for getters.
		if (className.startsWith("java.") || className.startsWith("javax.")) {
			// Other JDK types (File, URI, UUID, Locale ...) are written as text.
			return value.toString();
		}
		return convertBean(value);
	}

	/**
	 * 取Bean的可读属性（class除外）
	 */
	private Map<String, Object> convertBean(Object bean) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		try {
			for (PropertyDescriptor prop : PropertyUtils.getPropertyDescriptors(bean.getClass())) {
				// Every property with a getter is written, including inherited ones; "class" is
				// excluded because getClass would otherwise appear on every bean.
				if (prop.getReadMethod() == null || "class".equals(prop.getName())) {
					continue;
				}
				try {
					// public getters of non-public classes
					prop.getReadMethod().setAccessible(true);
				} catch (RuntimeException e) {
					// not allowed: try the normal call
				}
				// Each value goes back through convert, so nested beans, dates and cycles are
				// handled the same way as at the top level.
				map.put(prop.getName(), convert(prop.getReadMethod().invoke(bean)));
			}
		} catch (IllegalAccessException e) {
			throw new WrhException(e);
		} catch (InvocationTargetException e) {
			// Wraps the getter's own exception rather than the reflection wrapper, so the message
			// shows the real failure.
			throw new WrhException(e.getCause() == null ? e : e.getCause());
		}
		return map;
	}

	private String formatDate(Date date) {
		// java.sql.Date and java.sql.Time extend java.util.Date, so they must be tested before the
		// full pattern; java.sql.Timestamp falls through to yyyy-MM-dd HH:mm:ss.
		if (date instanceof java.sql.Date) {
			return dateFormat.format(date);
		}
		if (date instanceof java.sql.Time) {
			return timeFormat.format(date);
		}
		return timestampFormat.format(date);
	}
}
