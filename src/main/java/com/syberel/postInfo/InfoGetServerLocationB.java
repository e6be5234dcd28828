/*
 * Location reply. exec_success is parsed to int, while lng and lat are kept as unparsed strings,
 * so any numeric use needs its own conversion, for example with Double.parseDouble. toString
 * labels the object GetServerLocationB.
 */
package com.syberel.postInfo;

public class InfoGetServerLocationB {
	private int exec_success;
	private String lng;
	private String lat;

	public int getExec_success() {
		return exec_success;
	}

	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}

	public String getLng() {
		return lng;
	}

	@Override
	public String toString() {
		return "GetServerLocationB [exec_success=" + exec_success + ", lng="
				+ lng + ", lat=" + lat + "]";
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

}
