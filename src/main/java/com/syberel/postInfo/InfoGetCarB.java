/*
 * Reply with three integer fields, exec_success, succeed and errorcode, each parsed from the
 * server's text by its setter. A decimal value such as "1.0", or any non-numeric text, makes
 * Integer.parseInt throw NumberFormatException, so every field must arrive as a plain integer
 * string.
 */
package com.syberel.postInfo;

public class InfoGetCarB {
	/**
	 * exec_success    执行succeed   成功Cid     表示请求失败       1和0     （是否绑定车牌号）
	 */
	private int exec_success;
	private int succeed;
	private int errorcode;

	public int getExec_success() {
		return exec_success;
	}

	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}

	public int getSucceed() {
		return succeed;
	}

	@Override
	public String toString() {
		return "InfoGetCarB [exec_success=" + exec_success + ", succeed="
				+ succeed + ", errorcode=" + errorcode + "]";
	}

	public void setSucceed(String succeed) {
		this.succeed = Integer.parseInt(succeed);
	}

	public int getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(String errorcode) {
		this.errorcode = Integer.parseInt(errorcode);
	}

}
