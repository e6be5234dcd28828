/*
 * Tells whether all letters in a text are ASCII.
 */
package com.mirevio.voice.utils;

/**
 * 语言判断工具
 * 
 * */
public class LanguageUtils {
	/**
	 * 有字母且所有字母都是ASCII字母才算英文；数字、标点、空格不计。中英混合（含汉字）不算英文，没有字母也不算
	 */
	public static boolean isEnglish(String content) {
		boolean hasLetter = false;
		for (int i = 0; i < content.length(); i++) {
			char c = content.charAt(i);
			// A non-ASCII letter such as é fails at once; "Hi, 42" gives true and "42" gives
			// false.
			if (Character.isLetter(c)) {
				if (!(c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z')) {
					return false;
				}
				hasLetter = true;
			}
		}
		return hasLetter;
	}
}
