/*
 * Offers only getters; nothing in the class changes the fields from 0.0.
 */
package com.syberel.Info;

/**
 * 服务生的位置
 */
public class WaiterInfo {
	private double latitude;// 纬度
	private double longitude;// 经度

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
