/*
 * Shows a short toast asking to turn on GPS when the GPS provider is off; it checks only that
 * provider.
 */
package com.syberel.stopcar;

import android.content.Context;
import android.location.LocationManager;
import android.widget.Toast;

/**
 * GPS没有打开时提示用户
 */
public class GPS {
	public static void mytoast(Context context) {
		LocationManager lm = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			Toast.makeText(context, "请打开GPS定位", Toast.LENGTH_SHORT).show();
		}
	}
}
