/*
 * Request body naming a city. setCity URL-encodes the name with the platform default charset
 * before storing it, so getCity and toString return the encoded form.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

import java.net.URLEncoder;

/**
 * 获取同一城市全部服务区信息
 * 
 */
public class InfoGetServerAreaList extends JsonAdapter {

	private String city;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city =URLEncoder.encode(city);
	}

	@Override
	public String toString() {
		return "InfoGetServerAreaList [city=" + city + "]";
	}
}
