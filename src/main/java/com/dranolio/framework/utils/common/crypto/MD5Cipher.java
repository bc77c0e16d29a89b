/*
 * Produces the lowercase hex MD5 digest of a string's UTF-8 bytes through commons-codec, and
 * returns null for null.
 */
package com.dranolio.framework.utils.common.crypto;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * MD5摘要，结果与 UserService 保存密码时的 DigestUtils.md5Hex 相同
 */
public class MD5Cipher {

	private MD5Cipher() {
	}

	/**
	 * 取字串（UTF-8）的MD5值
	 *
	 * @param str 字串，为null时返回null
	 * @return 32位小写16进制串
	 */
	public static String toMD5Encode(String str) {
		if (str == null) {
			return null;
		}
		return DigestUtils.md5Hex(str);
	}
}
