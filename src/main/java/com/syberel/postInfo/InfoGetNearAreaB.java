/*
 * Reply type paired with the near-area request in GetnearArea. exec_success and area_id arrive as
 * text and are parsed to int, so a missing or non-numeric value throws NumberFormatException.
 */
package com.syberel.postInfo;

public class InfoGetNearAreaB {
	private int exec_success;
	private int area_id;

	@Override
	public String toString() {
		return "InfoGetNearAreaB [exec_success=" + exec_success + ", area_id="
				+ area_id + "]";
	}

	public int getExec_success() {
		return exec_success;
	}

	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}

	public int getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = Integer.parseInt(area_id);
	}

}
