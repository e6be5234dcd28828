/*
 * Walks the coupon flow. The page shows a QR code of the user's own coupon code, and Get starts
 * CaptureActivity for request 300. A camera preview frame holding a friend's QR code is decoded
 * there and returned as the "barcode" extra. Fed back to CouponActivity, the first claim succeeds,
 * while a repeat, a wrong or empty code and a cancelled scan each show a dialog. Expected codes
 * come from code().
 */
package com.syberel.stopcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syberel.Info.Constants;
import com.syberel.bar2.CaptureActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Native graphics makes QR bitmaps hold real pixels, which the decoding below needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponTest extends AppTestSupport {

	/**
	 * Wraps the cid in fixed digits, parses the result as a long, multiplies it by 5 and adds a
	 * fixed offset; parseLong throws if the cid is not numeric or the number overflows.
	 */
	private static String code(String cid) {
		return String.valueOf(423413 + Long.parseLong("1993" + cid + "85") * 5);
	}

	private static String dialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void ownCodeShownAndFriendsCodeScannedAndClaimedOnce() throws Exception {
		String friend = register("13800000002");
		Constants.cid = register("13800000001");
		CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class).setup().get();
		Bitmap qr = ((BitmapDrawable) ((ImageView) coupon.findViewById(R.id.coupon_iv)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// Decodes the shown bitmap's pixels with the QR reader, proving it encodes the user's own
		// code.
		assertEquals(code(Constants.cid), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

		coupon.findViewById(R.id.Coupon_btn_get).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(coupon).getNextStartedActivityForResult();
		assertEquals(300, asked.requestCode);
		Intent scan = asked.intent;
		Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		// A YUV 4:2:0 buffer for 640x480 holds 307200 luminance bytes plus half as many again for
		// chroma, 460800 bytes in all, filled with white.
		byte[] frame = new byte[640 * 480 * 3 / 2];
		Arrays.fill(frame, (byte) 255);
		BitMatrix matrix = new QRCodeWriter().encode(code(friend), BarcodeFormat.QR_CODE, 480, 480);
		// Draws the 480x480 QR into the top-left corner of the luminance plane, with dark modules
		// as 0 and a row stride of 640.
		for (int y = 0; y < 480; y++) {
			for (int x = 0; x < 480; x++) {
				frame[y * 640 + x] = (byte) (matrix.get(x, y) ? 0 : 255);
			}
		}
		// Hands the frame to the activity's camera callback as a preview frame, after which the
		// activity finishes with the decoded text.
		shadowOf((Camera) ReflectionHelpers.getField(capture, "camera")).invokePreviewCallback(frame);
		assertTrue(capture.isFinishing());
		Intent result = shadowOf(capture).getResultIntent();
		assertEquals(code(friend), result.getStringExtra("barcode"));

		shadowOf(coupon).receiveResult(scan, Activity.RESULT_OK, result);
		// The first claim succeeds, and the server logs 10 credited with a balance of 10.0.
		assertEquals("恭喜您成功领取10元优惠券", dialog());
		assertTrue(server.log().contains("COUPON " + Constants.cid + " from " + friend + ": 10, balance 10.0"));
		// The same code a second time is refused.
		shadowOf(coupon).receiveResult(scan, Activity.RESULT_OK, result);
		assertEquals("领取优惠券失败!,同一优惠券您只能领取一次！", dialog());
		shadowOf(coupon).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("barcode", "http://x"));
		assertEquals("您的优惠券不正确!", dialog());
		// Clears the dialogs so the next assertion cannot pass on the previous dialog's identical
		// message.
		ShadowAlertDialog.reset();
		shadowOf(coupon).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("barcode", ""));
		assertEquals("您的优惠券不正确!", dialog());
		ShadowAlertDialog.reset();
		// A cancelled scan with no data also shows the invalid-coupon message.
		shadowOf(coupon).receiveResult(scan, Activity.RESULT_CANCELED, null);
		assertEquals("您的优惠券不正确!", dialog());
	}
}
