/*
 * Request bean with cid and coordinates; lat and lng are strings here, so the caller must format
 * the numbers before setting them.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

//APP向服务器刷新用户位置
public class InfoFreshLocation extends JsonAdapter {
	private String cid;
	private String lat;
	private String lng;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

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
