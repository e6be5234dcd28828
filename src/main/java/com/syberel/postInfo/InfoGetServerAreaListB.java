/*
 * One row of a city's service-area list. Only exec_success is parsed to int; area_id, name,
 * is_open, loc and center are stored as raw strings. Every setter, and also getArea_id, prints a
 * marker line to standard output each time it runs, and setIs_open and setLoc also print the new
 * value.
 */
package com.syberel.postInfo;

public class InfoGetServerAreaListB {

	private int exec_success;
	/**
	 * Kept as text, unlike the int area_id in InfoGetServerAreaB, so any numeric use needs its own
	 * conversion.
	 */
	private String area_id;
	private String name;
	private String is_open;
	private String loc;
	private String center;

	public int getExec_success() {
		return exec_success;
	}

	public void setExec_success(String exec_success) {
		System.out.println("qqqqqqqqqqqqqqqqqqqqqqqq11111");
		this.exec_success = Integer.parseInt(exec_success);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		System.out.println("qqqqqqqqqqqqqqqqqqqqqqqq22222222");
		this.name = name;
	}

	public String getArea_id() {
		System.out.println("qqqqqqqqqqqqqqqqqqqqqqqq33333333");
		return area_id;
	}

	public void setArea_id(String area_id) {
		System.out.println("qqqqqqqqqqqqqqqqqqqqqqqq44444444");
		this.area_id = area_id;
	}

	public String getIs_open() {
		return is_open;
	}

	public void setIs_open(String is_open) {
		System.out.println("qqqqqqqqqqqqqqqqqqqqqqqq5555555555");
		this.is_open = is_open;
		System.out.println("this.is_open     "+this.is_open);
	}

	public String getLoc() {
		return loc;
	}

	public void setLoc(String loc) {
		System.out.println("qqqqqqqqqqqqqqqqqqqqqqqq66666");
		this.loc = loc;
		System.out.println("this.loc        "+this.loc);
	}

	public String getCenter() {
		return center;
	}

	public void setCenter(String center) {
		System.out.println("qqqqqqqqqqqqqqqqqqqqqqqq");
		this.center = center;
	}

	@Override
	public String toString() {
		return "InfoGetServerAreaListB [exec_success=" + exec_success
				+ ", area_id=" + area_id + ", name=" + name + ", is_open="
				+ is_open + ", loc=" + loc + ", center=" + center + "]";
	}
}
