/*
 * Static string helpers: random tokens from a shared SecureRandom, UUIDs without dashes, parsing
 * of "host:port" listen addresses, a split and join pair that keeps empty fields, and slf4j-style
 * placeholder formatting. The only shared state is the random source.
 */
package com.dranolio.framework.utils.common;

import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.helpers.MessageFormatter;

/**
 * 字符串工具类
 */
public class StringUtils {

	/**
	 * 62 characters, so each output character carries about 5.95 bits of randomness.
	 */
	private static final char[] RANDOM_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();

	private static final SecureRandom RANDOM = new SecureRandom();

	private StringUtils() {
	}

	/**
	 * 字串是否为null或长度为0（空格不算空）
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 生成指定长度的随机字串（数字和大小写字母）
	 *
	 * @param length 长度
	 * @return 随机字串，长度小于等于0时为空字串
	 */
	public static String randomStr(int length) {
		if (length <= 0) {
			return "";
		}
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			// nextInt(62) draws uniformly, so every character is equally likely.
			chars[i] = RANDOM_CHARS[RANDOM.nextInt(RANDOM_CHARS.length)];
		}
		return new String(chars);
	}

	/**
	 * 生成32位16进制UUID（不含'-'）
	 */
	public static String generateUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 把"host:port"转换为地址。只有端口（"8080"或":8080"）或主机为"*"时，绑定所有地址；IPv6主机可写成"[::1]:8080"。
	 *
	 * @param address 地址字串
	 * @return 地址
	 */
	public static InetSocketAddress getAddress(String address) {
		if (address == null) {
			throw new IllegalArgumentException("address is null");
		}
		String str = address.trim();
		// The last colon is used, so a bracketed IPv6 host keeps its inner colons: "[::1]:8080"
		// splits into "[::1]" and "8080". With no colon, pos is -1, so the whole string is parsed
		// as the port and the host is empty. A non-numeric port throws NumberFormatException.
		int pos = str.lastIndexOf(':');
		String host = pos < 0 ? "" : str.substring(0, pos).trim();
		int port = Integer.parseInt(str.substring(pos + 1).trim());
		if (host.startsWith("[") && host.endsWith("]")) {
			host = host.substring(1, host.length() - 1);
		}
		// An empty or "*" host gives the wildcard address, so "8080", ":8080" and "*:8080" all
		// bind every interface.
		if (host.length() == 0 || "*".equals(host)) {
			return new InetSocketAddress(port);
		}
		return new InetSocketAddress(host, port);
	}

	/**
	 * 按字符分割，保留空串，是join的逆操作：split("a,,b", ',') 为 ["a","","b"]。
	 *
	 * @param str 字串，为null时返回null
	 * @param chr 分隔符
	 * @return 分割后的数组
	 */
	public static String[] split(String str, char chr) {
		if (str == null) {
			return null;
		}
		List<String> list = new ArrayList<String>();
		int start = 0;
		int pos;
		// Each separator closes one field, and the text after the last separator is always added.
		// So n separators give n+1 fields: "" gives [""] and "a," gives ["a",""].
		while ((pos = str.indexOf(chr, start)) >= 0) {
			list.add(str.substring(start, pos));
			start = pos + 1;
		}
		list.add(str.substring(start));
		return list.toArray(new String[list.size()]);
	}

	/**
	 * 用字符连接数组，null元素当作空串
	 *
	 * @param arr 数组，为null时返回null
	 * @param chr 分隔符
	 * @return 连接后的字串
	 */
	public static String join(String[] arr, char chr) {
		if (arr == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < arr.length; i++) {
			if (i > 0) {
				sb.append(chr);
			}
			// A null element leaves an empty field, so join(["a",null,"b"], ',') is "a,,b".
			// Splitting that back returns "" where the null was.
			if (arr[i] != null) {
				sb.append(arr[i]);
			}
		}
		return sb.toString();
	}

	/**
	 * 去掉开头的空白后，是否以prefix开头
	 */
	public static boolean startsWithTrim(String str, String prefix) {
		if (str == null || prefix == null) {
			return false;
		}
		return str.trim().startsWith(prefix);
	}

	/**
	 * 按slf4j的方式格式化：format("{}({})", "a", "b") 为 "a(b)"
	 *
	 * @param pattern 格式，{}为参数占位符
	 * @param args    参数
	 * @return 格式化后的字串
	 */
	public static String format(String pattern, Object... args) {
		// Placeholders without an argument stay as literal "{}", and arguments beyond the
		// placeholders are not written.
		return MessageFormatter.arrayFormat(pattern, args).getMessage();
	}
}
