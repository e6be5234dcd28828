/*
 * Order-cancel reply storing exec_success and cancled as ints parsed from strings. For example,
 * setCancled("1") stores 1, while "abc" or null throws NumberFormatException.
 */
package com.syberel.postInfo;

public class InfoCancelOrderB {
	private int exec_success;
	private int cancled;

	@Override
	public String toString() {
		return "InfoCancelOrderB [exec_success=" + exec_success + ", cancled="
				+ cancled + "]";
	}

	public int getExec_success() {
		return exec_success;
	}

	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}

	public int getCancled() {
		return cancled;
	}

	public void setCancled(String cancled) {
		this.cancled = Integer.parseInt(cancled);
	}

}
