/*
 * Reply with exec_success and has_send stored as ints parsed from text. setHas_send("1") stores 1,
 * and non-numeric text throws NumberFormatException.
 */
package com.syberel.postInfo;

public class InfoGetCheckNumb {
	private int exec_success;
	private int has_send;

	public int getExec_success() {
		return exec_success;
	}

	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}

	public int getHas_send() {
		return has_send;
	}

	public void setHas_send(String has_send) {
		this.has_send = Integer.parseInt(has_send);
	}

	@Override
	public String toString() {
		return "GetCheckNumb [exec_success=" + exec_success + ", has_send="
				+ has_send + "]";
	}

}
