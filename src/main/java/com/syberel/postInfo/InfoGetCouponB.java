/*
 * Coupon balance reply. remain_money is an int, so setRemain_money("12") stores 12, but a decimal
 * amount such as "12.5" throws NumberFormatException.
 */
package com.syberel.postInfo;

public class InfoGetCouponB {
	private int exec_success;
	private int remain_money;

	public int getExec_success() {
		return exec_success;
	}

	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}

	public int getRemain_money() {
		return remain_money;
	}

	public void setRemain_money(String remain_money) {
		this.remain_money = Integer.parseInt(remain_money);
	}

}
