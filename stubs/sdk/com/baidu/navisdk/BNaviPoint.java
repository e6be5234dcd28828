/** Stand-in for Baidu's navigation SDK (not served): a route end point. */
package com.baidu.navisdk;

public class BNaviPoint {

	public enum CoordinateType {
		BD09_MC, BD09LL
	}

	private double mLongitude, mLatitude;

	// 坐标类型与名称不影响替身
	public BNaviPoint(double lng, double lat, String name, CoordinateType type) {
		mLongitude = lng;
		mLatitude = lat;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public double getLatitude() {
		return mLatitude;
	}
}
