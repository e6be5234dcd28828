/*
 * Cost reply. Seven amounts are stored as doubles parsed with Double.parseDouble: cost,
 * cost_server, oil_cost, wash_cost, cost_inpark, cost_coupon and coupon. oid is kept as text and
 * exec_success as an int. No amount is derived from another here; each holds exactly what its
 * setter received, and toString lists them in an order different from the field declarations.
 */
package com.syberel.postInfo;

public class InfoGetCostB {
	/**
	 * Parsed with Integer.parseInt, unlike the amounts: "1.0" throws here, while setCost("1.0")
	 * stores 1.0.
	 */
	private int exec_success;
	private double cost;
	private double cost_server;
	private double oil_cost;
	private double wash_cost;

	private double cost_inpark;
	private double cost_coupon;
	private double coupon;
	/**
	 * Kept as raw text with no parsing, so any id format is accepted, null included.
	 */
	private String oid;
	

	@Override
	public String toString() {
		return "InfoGetCostB [cost=" + cost + ", cost_inpark=" + cost_inpark
				+ ", oil_cost=" + oil_cost + ", wash_cost=" + wash_cost
				+ ", cost_server=" + cost_server + ", cost_coupon="
				+ cost_coupon + ", coupon=" + coupon + ", oid=" + oid
				+ ", exec_success=" + exec_success + "]";
	}

	public double getCost_server() {
		return cost_server;
	}

	public void setCost_server(String cost_server) {
		this.cost_server = Double.parseDouble(cost_server);
	}

	public double getOil_cost() {
		return oil_cost;
	}

	public void setOil_cost(String oil_cost) {
		this.oil_cost = Double.parseDouble(oil_cost);
	}

	public double getWash_cost() {
		return wash_cost;
	}

	public void setWash_cost(String wash_cost) {
		this.wash_cost = Double.parseDouble(wash_cost);
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public double getCost() {
		return cost;
	}

	public double getCost_coupon() {
		return cost_coupon;
	}

	public void setCost_coupon(String cost_coupon) {
		this.cost_coupon = Double.parseDouble(cost_coupon);
	}

	public double getCoupon() {
		return coupon;
	}

	public void setCoupon(String coupon) {
		this.coupon = Double.parseDouble(coupon);
	}

	public void setCost(String cost) {
		// Double.parseDouble trims surrounding whitespace and accepts exponent forms, so " 2.5 "
		// gives 2.5 and "1e2" gives 100.0. Null throws NullPointerException.
		this.cost = Double.parseDouble(cost);
	}

	public double getCost_inpark() {
		return cost_inpark;
	}

	public void setCost_inpark(String cost_inpark) {
		this.cost_inpark = Double.parseDouble(cost_inpark);
	}
	
	public int getExec_success() {
		return exec_success;
	}

	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}

}
