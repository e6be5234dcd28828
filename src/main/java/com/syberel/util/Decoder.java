/*
 * Single helper that rebuilds text from pairs of hex digits.
 */
package com.syberel.util;

import java.io.UnsupportedEncodingException;

public class Decoder {

	/**
	 * 服务器的十六进制编码（每个 UTF-8 字节两位，大小写均可）还原成文字，null 仍为 null。
	 */
	public static String hexDecoder(String hex) {
		if (hex == null) {
			return null;
		}
		// Two digits make one byte, so "6869" gives hi; an odd last digit is ignored, and non-hex
		// text throws NumberFormatException.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		try {
			return new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
