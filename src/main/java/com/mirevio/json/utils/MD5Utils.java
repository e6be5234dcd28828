/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns 32 lowercase hex digits.
 */
package com.mirevio.json.utils;

import java.security.MessageDigest;

public class MD5Utils {

	// UTF-8 字节的 MD5，小写十六进制
	public static String string2MD5(String str) {
		byte[] digest;
		try {
			digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			int v = b & 0xff;
			// Pads values below 16, so byte 10 gives 0a, not a.
			if (v < 16) {
				sb.append('0');
			}
			sb.append(Integer.toHexString(v));
		}
		return sb.toString();
	}
}
