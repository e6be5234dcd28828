/*
 * Reply to a tip submission with two integer fields, exec_success and tip_good, each parsed from a
 * string by Integer.parseInt in its setter; non-numeric text throws.
 */
package com.syberel.postInfo;

public class InfoSendTipB {
	private int exec_success;
	private int tip_good;
	public int getExec_success() {
		return exec_success;
	}
	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}
	public int getTip_good() {
		return tip_good;
	}
	public void setTip_good(String tip_good) {
		this.tip_good = Integer.parseInt(tip_good);
	}
	@Override
	public String toString() {
		return "InfoSendTipB [exec_success=" + exec_success + ", tip_good="
				+ tip_good + "]";
	}

}
