/*
 * Latitude and longitude of one boundary point, held as text; number values in a reply are read
 * back as strings.
 */
package com.syberel.Info;

/**
 * 服务区边界上的一个点
 */
public class MapPoint {
	private String lat;// 纬度
	private String lng;// 经度

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}
}
