/**
 * Stand-in for Baidu's location SDK (not served): the location client. While started it takes the fixes of
 * Android's GPS provider (on the main looper) and hands each to its listeners. The fix's coordinates are passed on
 * as they are: the stand-in does no conversion to BD09.
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
	private final LocationManager locationManager;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

	private final LocationListener gpsListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			deliver(location);
		}
	};

	public LocationClient(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * The option is only kept: start() never reads it, so scan span and coordinate type change
	 * nothing here, while Baidu's client uses them for the report interval and coordinate system.
	 */
	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		try {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener,
					Looper.getMainLooper());
			// 先给出最近一次的 GPS 位置（稍后在主线程）
			final Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (last != null) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (started) {
							deliver(last);
						}
					}
				});
			}
		} catch (SecurityException e) {
			// 没有定位权限：和真正的 SDK 一样不抛出，只是没有位置
		}
	}

	public void stop() {
		started = false;
		locationManager.removeUpdates(gpsListener);
	}

	private void deliver(Location location) {
		BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude());
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onReceiveLocation(fix);
		}
	}
}
