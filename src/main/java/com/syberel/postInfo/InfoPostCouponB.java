/*
 * Coupon-submit reply with three integer fields parsed from text: exec_success, write_success and
 * money. Non-numeric or decimal input to any setter throws NumberFormatException.
 */
package com.syberel.postInfo;

public class InfoPostCouponB {

	private int exec_success;
	private int write_success;
	private int money;//输入的金额数量

	/**
	 * money is left out of the printed text, so log lines show only the two flags.
	 */
	@Override
	public String toString() {
		return "InfoPostCouponB [exec_success=" + exec_success
				+ ", write_success=" + write_success + "]";
	}

	public int getExec_success() {
		return exec_success;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = Integer.parseInt(money);
	}

	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}

	public int getWrite_success() {
		return write_success;
	}

	public void setWrite_success(String write_success) {
		this.write_success = Integer.parseInt(write_success);
	}

}
