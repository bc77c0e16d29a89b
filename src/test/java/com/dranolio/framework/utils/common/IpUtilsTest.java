/*
 * Checks the IP allow-list rules, that MD5Cipher yields the same lowercase hex digest as
 * commons-codec, and StringUtils placeholder formatting with split and join.
 */
package com.dranolio.framework.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranolio.framework.utils.common.crypto.MD5Cipher;

import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;

public class IpUtilsTest {

	@Test
	public void exactWildcardAndRangeRules() {
		List<String> rules = IpUtils.buildRule("127.0.0.1, 192.168.1.*; 10.0.0.9-10.0.0.2");
		assertTrue(IpUtils.checkIP(rules, "127.0.0.1"));
		assertTrue(IpUtils.checkIP(rules, "192.168.1.200"));
		assertTrue(IpUtils.checkIP(rules, "10.0.0.5"));
		assertFalse(IpUtils.checkIP(rules, "127.0.0.2"));
		assertFalse(IpUtils.checkIP(rules, "192.168.2.1"));
		assertFalse(IpUtils.checkIP(rules, "10.0.0.10"));
		// An IPv6 loopback address matches none of the IPv4 rules.
		assertFalse(IpUtils.checkIP(rules, "0:0:0:0:0:0:0:1"));
	}

	@Test
	public void loginHashMatchesStoredPasswords() {
		// LoginFormAuthenticationProvider hashes what is typed with MD5Cipher,
		// UserService stores passwords with DigestUtils.md5Hex
		assertEquals(DigestUtils.md5Hex("123456"), MD5Cipher.toMD5Encode("123456"));
		assertEquals("0192023a7bbd73250516f069df18b500", MD5Cipher.toMD5Encode("admin123"));
	}

	@Test
	public void formatAndSplitJoin() {
		assertEquals("a(b)-1", StringUtils.format("{}({})-{}", "a", "b", 1));
		// Two separators in a row give an empty middle field, so three parts, and join puts both
		// commas back.
		String[] parts = StringUtils.split("a,,b", ',');
		assertEquals(3, parts.length);
		assertEquals("a,,b", StringUtils.join(parts, ','));
	}
}
