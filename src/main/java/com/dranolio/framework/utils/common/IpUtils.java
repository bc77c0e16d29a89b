/*
 * Parses and matches IPv4 rules. buildRule splits a rule string, keeps only well-formed entries
 * and orders range ends through normalize. checkIP turns the address into a 32-bit number held in
 * a long and tests it against each rule. Both paths share parseIp and parseOctet, which return -1
 * for anything invalid, so a negative value means rejected throughout.
 */
package com.dranolio.framework.utils.common;

import java.util.ArrayList;
import java.util.List;

/**
 * IP地址规则工具类（只支持IPv4）
 * <p>
 * 规则串由逗号、分号或空白分隔的若干条规则组成，每条规则为以下之一：
 * <ul>
 * <li>单个地址：<code>192.168.1.10</code></li>
 * <li>通配符：某几段为<code>*</code>，如 <code>192.168.1.*</code>、<code>10.*.*.*</code>；必须写满四段</li>
 * <li>地址范围（含两端）：<code>192.168.1.10-192.168.1.50</code></li>
 * </ul>
 * 例如 <code>"127.0.0.1; 192.168.1.*, 10.0.0.1-10.0.0.99"</code>。
 * 格式不对的规则被忽略。{@link #buildRule(String)} 把规则串拆成单条规则（去掉空白，范围两端按大小排好），
 * {@link #checkIP(List, String)} 判断地址是否符合其中任意一条。
 */
public class IpUtils {

	private IpUtils() {
	}

	/**
	 * 把规则串拆成单条规则
	 *
	 * @param ipSet 规则串，可为null
	 * @return 有效的单条规则，不会为null
	 */
	public static List<String> buildRule(String ipSet) {
		List<String> rules = new ArrayList<String>();
		if (ipSet == null) {
			return rules;
		}
		// Runs of separators count as one, so "a,, b" yields two items. A leading separator yields
		// an empty first item, which normalize drops.
		for (String item : ipSet.split("[,;\\s]+")) {
			String rule = normalize(item);
			if (rule != null) {
				rules.add(rule);
			}
		}
		return rules;
	}

	/**
	 * 判断地址是否符合任意一条规则
	 *
	 * @param rules 规则（buildRule的结果）
	 * @param ip    IPv4地址
	 * @return 符合时为true；规则为空或地址不是IPv4时为false
	 */
	public static boolean checkIP(List<String> rules, String ip) {
		if (rules == null || ip == null) {
			return false;
		}
		// Valid addresses range from 0 to 4294967295, which fits in a long without going negative,
		// so -1 can only mean invalid.
		long addr = parseIp(ip.trim());
		if (addr < 0) {
			return false;
		}
		for (String rule : rules) {
			// Rules are trimmed again so that lists not built by buildRule still match. Each rule
			// is re-parsed on every call.
			if (rule != null && matches(rule.trim(), addr)) {
				return true;
			}
		}
		return false;
	}

	private static boolean matches(String rule, long addr) {
		int dash = rule.indexOf('-');
		if (dash >= 0) {
			long from = parseIp(rule.substring(0, dash).trim());
			long to = parseIp(rule.substring(dash + 1).trim());
			if (from < 0 || to < 0) {
				return false;
			}
			return addr >= Math.min(from, to) && addr <= Math.max(from, to);
		}
		String[] parts = rule.split("\\.", -1);
		if (parts.length != 4) {
			return false;
		}
		for (int i = 0; i < 4; i++) {
			if ("*".equals(parts[i])) {
				continue;
			}
			int octet = parseOctet(parts[i]);
			if (octet < 0 || octet != ((addr >> (8 * (3 - i))) & 0xFF)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 检查并规范一条规则，无效时返回null
	 */
	private static String normalize(String item) {
		String rule = item.trim();
		if (rule.length() == 0) {
			return null;
		}
		int dash = rule.indexOf('-');
		if (dash >= 0) {
			long from = parseIp(rule.substring(0, dash).trim());
			long to = parseIp(rule.substring(dash + 1).trim());
			if (from < 0 || to < 0) {
				return null;
			}
			return toIp(Math.min(from, to)) + "-" + toIp(Math.max(from, to));
		}
		String[] parts = rule.split("\\.", -1);
		if (parts.length != 4) {
			return null;
		}
		for (String part : parts) {
			if (!"*".equals(part) && parseOctet(part) < 0) {
				return null;
			}
		}
		return rule;
	}

	/**
	 * 把IPv4地址转换为数值，无效时返回-1
	 */
	private static long parseIp(String ip) {
		String[] parts = ip.split("\\.", -1);
		if (parts.length != 4) {
			return -1;
		}
		long value = 0;
		for (String part : parts) {
			int octet = parseOctet(part);
			if (octet < 0) {
				return -1;
			}
			value = (value << 8) | octet;
		}
		return value;
	}

	private static int parseOctet(String part) {
		// Allows at most three characters, all digits, so signs, spaces and "1000" are rejected
		// before parseInt, which therefore cannot throw here.
		if (part.length() == 0 || part.length() > 3) {
			return -1;
		}
		for (int i = 0; i < part.length(); i++) {
			char c = part.charAt(i);
			if (c < '0' || c > '9') {
				return -1;
			}
		}
		int value = Integer.parseInt(part);
		return value > 255 ? -1 : value;
	}

	private static String toIp(long value) {
		return ((value >> 24) & 0xFF) + "." + ((value >> 16) & 0xFF) + "." + ((value >> 8) & 0xFF) + "." + (value & 0xFF);
	}
}
