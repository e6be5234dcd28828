/*
 * Mutable latitude and longitude of the user as doubles; both are 0.0 until the setters run.
 */
package com.syberel.Info;

/**
 * 用户的位置
 */
public class UserInfo {
	private double latitude;// 纬度
	private double longitude;// 经度

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
