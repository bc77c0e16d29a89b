/*
 * Parses JSON text into plain Java maps, lists and scalars. It uses one shared Jackson
 * ObjectMapper set up once in the static block, and wraps parse errors in WrhException.
 */
package com.dranolio.framework.utils.data.json;

import com.dranolio.framework.utils.exception.WrhException;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 读取JSON字串
 * <p>
 * 对象读成 java.util.LinkedHashMap（HashMap的子类），数组读成 java.util.ArrayList，
 * 数字为Integer、Long、BigInteger或Double。也接受单引号字串和不带引号的属性名。
 */
public class JSONReader {

	private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

	static {
		// Both relaxations apply to every read, so {name:'x'} parses to a map with the key "name"
		// and the value "x".
		OBJECT_MAPPER.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
		OBJECT_MAPPER.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
	}

	public JSONReader() {
	}

	/**
	 * 读取JSON字串
	 *
	 * @param json JSON字串
	 * @return Map、List或简单值；json为null或空白时为null
	 */
	public Object read(String json) {
		// Callers get null both for blank text and for the JSON literal null.
		if (json == null || json.trim().length() == 0) {
			return null;
		}
		try {
			return OBJECT_MAPPER.readValue(json, Object.class);
		} catch (IOException e) {
			// Jackson's processing exceptions extend IOException, so malformed text also ends up
			// here as an unchecked WrhException.
			throw new WrhException(e);
		}
	}
}
