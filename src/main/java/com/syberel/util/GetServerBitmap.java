/*
 * Passes a URL and picture name to Util.loadPictureFromNet, and separately decodes a named picture
 * from the "4.19" folder on external storage into a Bitmap. Both public methods catch every
 * exception and only print it, so a caller of initGet sees any failure as a null Bitmap.
 */
package com.syberel.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 从服务器下载图片
 */
public class GetServerBitmap {
	/**
	 * 	从网络下载图片，首先初始化
	 */
	public void initload(String myUrl, String picName) {
		try {
			Util.loadPictureFromNet(myUrl, picName);
		} catch (Exception e) {
			System.out.println("下载图片出错");
			e.printStackTrace();
		}
	}

	/**
	 * 从文件夹中加载图片
	 */
	public Bitmap initGet(String picName) {
		Bitmap bitmap = null;

		try {
			bitmap = loadPictureFromFile(picName);
		} catch (Exception e) {
			System.out.println("下载图片出错");
			e.printStackTrace();
		}
		return bitmap;

	}

	/**
	 * 从文件加载图片
	 */
	private Bitmap loadPictureFromFile(String picName)
			throws IOException {
		Bitmap bit = null;

		File dir = new File(Environment.getExternalStorageDirectory(), "4.19");

		File file = new File(dir, picName);
		// A missing file is not an error here: decoding is skipped and null is returned, just as
		// when decodeStream cannot read the data.
		if (file.exists()) {
			FileInputStream fis = new FileInputStream(file);
			bit = BitmapFactory.decodeStream(fis);
			fis.close();
		}
		return bit;
	}
}
