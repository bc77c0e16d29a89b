/*
 * Extends commons-codec DigestUtils with string helpers. The single-string forms return their
 * argument as given, and null for null; the array forms split or join on the given separator
 * character.
 */
package com.dranolio.framework.utils.common;

public class DigestUtils extends org.apache.commons.codec.digest.DigestUtils {
	/**
	 * 解密字串
	 * 
	 * @param str
	 * @return
	 */
	public static String decodeSecure(String str) {
		if (str == null)
			return null;
		return str;
	}

	/**
	 * 加密字串
	 * 
	 * @param str
	 * @return
	 */
	public static String encodeSecure(String str) {
		if (str == null)
			return null;
		return str;
	}

	public static String[] decodeSecure(String str, char chr) {
		if (str == null)
			return null;
		return StringUtils.split(str, chr);
	}

	public static String encodeSecure(String[] arr, char chr) {
		if (arr == null)
			return null;
		return StringUtils.join(arr, chr);
	}
}
