/*
 * Payment reply with two integer flags, exec_success and payed, each parsed from text by its
 * setter. setPayed("1") stores 1, non-numeric text throws NumberFormatException, and toString
 * shows both flags.
 */
package com.syberel.postInfo;

public class InfoPayB {
	/**
	 * exec_success int 执行成功 payed int 是否支付确认成功 1 0 表格失败
	 */
	private int exec_success;

	private int payed;

	public int getExec_success() {
		return exec_success;
	}

	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}

	public int getPayed() {
		return payed;
	}

	public void setPayed(String payed) {
		this.payed = Integer.parseInt(payed);
	}

	@Override
	public String toString() {
		return "InfoPayB [exec_success=" + exec_success + ", payed=" + payed
				+ "]";
	}
}
