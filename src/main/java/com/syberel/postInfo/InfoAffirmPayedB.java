/*
 * Payment-confirmation reply with payed and exec_success flags. The setters parse text to int, so
 * null or non-numeric input throws NumberFormatException, and toString prints both flags.
 */
package com.syberel.postInfo;

public class InfoAffirmPayedB {

	private int payed;
	private int exec_success;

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
		return "InfoAffirmPayedB [exec_success=" + exec_success + ", payed="
				+ payed + "]";
	}
}
