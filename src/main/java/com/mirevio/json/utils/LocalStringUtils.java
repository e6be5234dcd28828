/*
 * Helpers for cutting a JSON reply apart by hand. They strip the outer braces, find the first list
 * bracket, walk comma-separated entries with a SplitLocation, split each entry at its first colon
 * and unquote values. Commas and backslash-escaped characters inside double quotes never end an
 * entry.
 */
package com.mirevio.json.utils;

import com.mirevio.json.domain.Bracket;
import com.mirevio.json.domain.JsonEntry;
import com.mirevio.json.domain.SplitLocation;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONTokener;

// HandleJsonResponse 拆分返回字符串用的小工具
public class LocalStringUtils {

	// 去掉最外层的 { }
	public static void trimeBracketIfExists(StringBuilder sb) {
		// A lone { is left as it is, and {} becomes empty; the length check keeps trimFirstAndLast
		// from running on one character.
		if (sb.length() > 1 && sb.charAt(0) == '{' && sb.charAt(sb.length() - 1) == '}') {
			trimFirstAndLast(sb);
		}
	}

	// 第一个 "[" 和第一个 "]" 的位置
	public static Bracket initBracket(StringBuilder sb) {
		return new Bracket(sb.indexOf("["), sb.indexOf("]"));
	}

	// "key":value 在第一个冒号处分开
	public static JsonEntry getJsonEntry(String entry) {
		int i = entry.indexOf(":");
		// Needs a colon: with none, indexOf gives -1 and substring throws.
		return new JsonEntry(entry.substring(0, i), entry.substring(i + 1));
	}

	// 去掉空格和两边的双引号，还原引号里转义的字符（\" \\ \/ \\uXXXX 等）
	public static String trimeQuotoIfExists(String str) {
		String s = str.trim();
		if (s.length() > 1 && s.startsWith("\"") && s.endsWith("\"")) {
			try {
				// Parses the quoted literal, so "A\/B" becomes A/B; if parsing fails, only the two
				// quotes are dropped.
				s = new JSONTokener(s).nextValue().toString();
			} catch (JSONException e) {
				s = s.substring(1, s.length() - 1);
			}
		}
		return s;
	}

	// 移到下一个逗号分隔的条目；"[" 之前没有逗号了 end 就是 -1
	public static void getNextSplit(StringBuilder sb, SplitLocation location, Bracket bracket) {
		int start = location.getEnd() + 1;
		int end = indexOfOutsideQuotes(sb, ',', start);
		// With no [ the bracket start is -1, so any comma counts as past it and end is always -1.
		if (end > bracket.getBracketStart()) {
			end = -1;
		}
		location.setStart(start);
		location.setEnd(end);
	}

	// from 之后第一个不在引号里的 c；引号里的 \" 不结束引号。没有就是 -1
	public static int indexOfOutsideQuotes(CharSequence str, char c, int from) {
		boolean quoted = false;
		for (int i = from; i < str.length(); i++) {
			char ch = str.charAt(i);
			// A backslash inside quotes skips the next character, so in "a\",b",c the first comma
			// outside quotes is at index 7. The search must begin outside quotes.
			if (quoted && ch == '\\') {
				i++;
			} else if (ch == '"') {
				quoted = !quoted;
			} else if (ch == c && !quoted) {
				return i;
			}
		}
		return -1;
	}

	// 在不在引号里的逗号处分开："key":value 条目的值里可以有逗号
	public static String[] splitOutsideQuotes(String str) {
		ArrayList<String> parts = new ArrayList<String>();
		int start = 0;
		int end;
		while ((end = indexOfOutsideQuotes(str, ',', start)) != -1) {
			parts.add(str.substring(start, end));
			start = end + 1;
		}
		// The text after the last comma is always added, so an empty string gives one empty part
		// and a trailing comma gives an empty last part.
		parts.add(str.substring(start));
		return parts.toArray(new String[parts.size()]);
	}

	public static void trimFirstAndLast(StringBuilder sb) {
		sb.deleteCharAt(0);
		sb.deleteCharAt(sb.length() - 1);
	}
}
