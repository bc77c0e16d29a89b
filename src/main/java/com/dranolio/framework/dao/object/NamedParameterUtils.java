/*
 * Compiles a WrhSql's text into JDBC form in one left-to-right scan. Characters are copied to the
 * output and each :name becomes ?, with the names collected in order, so the name at position k
 * supplies placeholder k+1. Quoted text and comments are copied whole, so colons inside them never
 * become parameters.
 */
package com.dranolio.framework.dao.object;

import java.util.ArrayList;
import java.util.List;

/**
 * 命名参数解析：把sql中的:name参数替换成jdbc标准的?，并按出现顺序记录参数名
 */
public class NamedParameterUtils {

	private NamedParameterUtils() {
	}

	/**
	 * 编译WrhSql：解析sqlText中的:name参数，生成编译后的sql和参数名列表。
	 * 同一个参数名出现多次时，每次都记录一次，例如"a=:x or b=:x"的参数名为[x, x]。
	 * 字符串('...')、带引号的标识符("..."和`...`)、注释中的冒号以及"::"不作为参数。
	 *
	 * @param sql
	 */
	public static void compileWrhSql(WrhSql sql) {
		List<String> names = new ArrayList<String>();
		String text = sql.getSqlText();
		// Null text gives a null compiled SQL and an empty name list instead of failing.
		String compiled = text == null ? null : parse(text, names);
		sql.setParamsAndSql(names, compiled);
	}

	/**
	 * Copies text to the result, replacing each :name outside literals and comments with ? and
	 * adding the name to names.
	 */
	private static String parse(String text, List<String> names) {
		int len = text.length();
		StringBuilder sb = new StringBuilder(len);
		int i = 0;
		while (i < len) {
			char c = text.charAt(i);
			if (c == '\'' || c == '"' || c == '`') {
				// A quoted literal or identifier runs to the matching quote. A doubled quote ('')
				// closes and reopens it, which gives the same result. A backslash escapes the next
				// character inside strings (MySQL's default), but not inside backquotes.
				int end = i + 1;
				while (end < len) {
					char e = text.charAt(end);
					if (e == '\\' && c != '`') {
						// Stepping two characters passes over the escaped one, so \' does not end
						// a string; end may go past len, which the min below caps.
						end += 2;
						continue;
					}
					if (e == c)
						break;
					end++;
				}
				// An unclosed quote copies through to the end of the text. Example: 'a:b' is
				// copied as it is, with no parameter.
				end = Math.min(end + 1, len);
				sb.append(text, i, end);
				i = end;
			} else if (c == '-' && i + 1 < len && text.charAt(i + 1) == '-') {
				// Line comment up to the end of the line.
				int end = text.indexOf('\n', i);
				// The newline itself is not consumed here; the plain-character branch copies it on
				// the next pass.
				end = end < 0 ? len : end;
				sb.append(text, i, end);
				i = end;
			} else if (c == '/' && i + 1 < len && text.charAt(i + 1) == '*') {
				// Block comment.
				int end = text.indexOf("*/", i + 2);
				// An unterminated block comment runs to the end of the text.
				end = end < 0 ? len : end + 2;
				sb.append(text, i, end);
				i = end;
			} else if (c == ':') {
				if (i + 1 < len && text.charAt(i + 1) == ':') {
					// "::" (a cast in some databases) is kept as it is.
					sb.append("::");
					i += 2;
					continue;
				}
				int end = i + 1;
				// Example: ":id2)" yields the name id2, and the ) is copied on the next pass.
				while (end < len && isNameChar(text.charAt(end))) {
					end++;
				}
				if (end == i + 1) {
					// A colon not followed by a name, e.g. MySQL's ":=", is kept.
					sb.append(c);
					i++;
				} else {
					names.add(text.substring(i + 1, end));
					sb.append('?');
					i = end;
				}
			} else {
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	private static boolean isNameChar(char c) {
		// Character.isLetterOrDigit accepts any Unicode letter or digit, so non-ASCII names count
		// as names.
		return Character.isLetterOrDigit(c) || c == '_';
	}
}
