/*
 * Reply to the service-area request: a list of MapPoint locations, an execution flag, a server
 * state and a center given as longitude and latitude. The integer fields are parsed from strings
 * with Integer.parseInt and the center coordinates with Float.parseFloat, while the list is stored
 * as the same object passed to setLoc.
 */
package com.syberel.postInfo;

import com.syberel.Info.MapPoint;

import java.util.ArrayList;

//APP向服务器申请车场服务区域,服务器返回
public class MGetAreaB {
	private ArrayList<MapPoint> loc;
	private int exec_success;
	private int server_state;

	public int getServer_state() {
		return server_state;
	}
	public void setServer_state(String server_state) {
		this.server_state = Integer.parseInt(server_state);
	}

	public float getLng_center() {
		return lng_center;
	}
	/**
	 * A float keeps about seven significant digits, so a coordinate like 116.404321 is held only
	 * to about four decimal places.
	 */
	public void setLng_center(String lng_center) {
		this.lng_center = Float.parseFloat(lng_center);
	}
	public float getLat_center() {
		return lat_center;
	}
	public void setLat_center(String lat_center) {
		this.lat_center = Float.parseFloat(lat_center);
	}
	private float lng_center;
	private float lat_center;
	@Override
	public String toString() {
		return "MGetAreaB [loc=" + loc + ", exec_success=" + exec_success
				+ ", server_state=" + server_state + ", lng_center="
				+ lng_center + ", lat_center=" + lat_center + "]";
	}
	public int getExec_success() {
		return exec_success;
	}
	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}
	public ArrayList<MapPoint> getLoc() {
		return loc;
	}
	public void setLoc(ArrayList<MapPoint> loc) {
		this.loc = loc;
	}

}
