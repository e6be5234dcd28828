/*
 * Thin layer over the mypost helpers for the device sn and request signing, plus a picture
 * downloader.
 */
package com.syberel.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import mypost.PhoneUtil;

import org.json.JSONObject;

public class Util {

	public static String getSn(Context context) {
		return PhoneUtil.getSn(context);
	}

	// 请求的签名
	public static String getSign(JSONObject json) {
		return mypost.Util.getSign(json);
	}

	/**
	 * 下载图片到 SD 卡的 4.19 文件夹，GetServerBitmap 从那里读取
	 */
	public static void loadPictureFromNet(String url, String picName) throws Exception {
		// Creates the folder if needed; a file with the same name is overwritten.
		File dir = new File(Environment.getExternalStorageDirectory(), "4.19");
		dir.mkdirs();
		URLConnection conn = new URL(url).openConnection();
		// Five-second limits on connecting and on reading; a network failure goes up to the caller
		// as an exception.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		InputStream is = conn.getInputStream();
		FileOutputStream fos = new FileOutputStream(new File(dir, picName));
		byte[] buff = new byte[1024];
		int len;
		while ((len = is.read(buff)) != -1) {
			fos.write(buff, 0, len);
		}
		fos.close();
		is.close();
	}
}
