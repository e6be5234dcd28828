/*
 * Wraps a LocationClient, and InitLocation replaces that client's options with a new set; nothing
 * else in the class touches the client.
 */
package com.syberel.stopcar;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 设置定位参数
 */
public class SetLocation {
	private LocationClient mLocationClient;

	public SetLocation(LocationClient mLocationClient) {
		this.mLocationClient = mLocationClient;
	}

	public void InitLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开GPS
		option.setCoorType("bd09ll");// 返回百度经纬度坐标
		option.setScanSpan(5000);// 每5秒定位一次
		mLocationClient.setLocOption(option);
	}
}
