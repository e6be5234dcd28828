/*
 * Reply holding two integer flags. Each setter parses the server's text, so null or non-numeric
 * input throws NumberFormatException.
 */
package com.syberel.postInfo;

public class InfoAffirmMsgB {
	/**
	 * 响应
	 */
	private int exec_success;
	private int affirmed;

	public int getExec_success() {
		return exec_success;
	}

	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}

	public int getAffirmed() {
		return affirmed;
	}

	public void setAffirmed(String affirmed) {
		this.affirmed = Integer.parseInt(affirmed);
	}

}
