/*
 * Crops a bitmap to a circle. It first paints an opaque disc, then draws the image with SRC_IN, so
 * only the pixels over the disc remain.
 */
package com.syberel.Info;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * 把图片裁成圆形（头像）
 */
public class DrawBitmap {
	public Bitmap DrawCircleBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int size = Math.min(width, height);// 取短边
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// 先画圆
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// 再画图片中间的正方形部分，只留下圆内的部分
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Centers the square on the longer side: a 200x100 image gives size 100, left 50, top 0
		// and a source rect from 50,0 to 150,100.
		int left = (width - size) / 2;
		int top = (height - size) / 2;
		Rect src = new Rect(left, top, left + size, top + size);
		Rect dst = new Rect(0, 0, size, size);
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}
}
