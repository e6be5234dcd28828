package com.mirevio.json.utils;

import com.mirevio.json.domain.Bracket;
import com.mirevio.json.domain.JsonEntry;
import com.mirevio.json.domain.SplitLocation;

// HandleJsonResponse 拆分返回字符串用的小工具
public class LocalStringUtils {

	// 去掉最外层的 { }
	public static void trimeBracketIfExists(StringBuilder sb) {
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
		return new JsonEntry(entry.substring(0, i), entry.substring(i + 1));
	}

	// 去掉空格和两边的双引号
	public static String trimeQuotoIfExists(String str) {
		String s = str.trim();
		if (s.length() > 1 && s.startsWith("\"") && s.endsWith("\"")) {
			s = s.substring(1, s.length() - 1);
		}
		return s;
	}

	// 移到下一个逗号分隔的条目；"[" 之前没有逗号了 end 就是 -1
	public static void getNextSplit(StringBuilder sb, SplitLocation location, Bracket bracket) {
		int start = location.getEnd() + 1;
		int end = sb.indexOf(",", start);
		if (end > bracket.getBracketStart()) {
			end = -1;
		}
		location.setStart(start);
		location.setEnd(end);
	}

	public static void trimFirstAndLast(StringBuilder sb) {
		sb.deleteCharAt(0);
		sb.deleteCharAt(sb.length() - 1);
	}
}
