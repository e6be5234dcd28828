/*
 * Order-state reply. exec_success and payed are parsed from text to int, while orderstate is kept
 * as the raw string, so any state value, letters included, is accepted without conversion.
 */
package com.syberel.postInfo;

public class InfoGetOrderStateB {
	private int exec_success;
	private String orderstate;
	private int payed;

	public int getPayed() {
		return payed;
	}

	public void setPayed(String payed) {
		this.payed = Integer.parseInt(payed);
	}

	public int getExec_success() {
		return exec_success;
	}

	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}

	public String getOrderstate() {
		return orderstate;
	}

	@Override
	public String toString() {
		return "InfoGetOrderStateB [exec_success=" + exec_success
				+ ", orderstate=" + orderstate + ", payed=" + payed + "]";
	}

	public void setOrderstate(String orderstate) {
		this.orderstate = orderstate;
	}

}
