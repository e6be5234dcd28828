/*
 * Service-area reply. exec_success, in_area and area_id are parsed from text to int, and the area
 * name is passed through Decoder.hexDecoder before it is stored. The MapPoint list is stored
 * exactly as given.
 */
package com.syberel.postInfo;

import com.syberel.Info.MapPoint;
import com.syberel.util.Decoder;

import java.util.ArrayList;

public class InfoGetServerAreaB {
	private int exec_success;
	private int in_area;
	private int area_id;
	private String area_name;
	/**
	 * Stored by reference: setArea neither copies nor checks the list, so later changes to the
	 * caller's list show through getArea.
	 */
	private ArrayList<MapPoint> area;

	public int getIn_area() {
		return in_area;
	}

	public void setIn_area(String in_area) {
		this.in_area = Integer.parseInt(in_area);
	}

	public int getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = Integer.parseInt(area_id);
	}

	public int getExec_success() {
		return exec_success;
	}

	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		// The stored name is the decoder's output, not the received text, so getArea_name and
		// toString return the decoded form.
		this.area_name = Decoder.hexDecoder(area_name);
	}

	public ArrayList<MapPoint> getArea() {
		return area;
	}

	public void setArea(ArrayList<MapPoint> area) {
		this.area = area;
	}

	@Override
	public String toString() {
		return "InfoGetServerAreaB [exec_success=" + exec_success
				+ ", in_area=" + in_area + ", area_id=" + area_id
				+ ", area_name=" + area_name + ", area=" + area + "]";
	}
}
