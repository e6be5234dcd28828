/*
 * Request bean with cid and coordinates as doubles, unlike the string lat and lng of the other
 * request beans; both start at 0.0.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

//APP向服务器申请停车
public class InfoRequestPark extends JsonAdapter {
	private String cid;
	private double lat;
	private double lng;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}
}
