/*
 * Reply bean whose exec_success arrives as text.
 */
package com.syberel.postInfo;

//APP向服务器获取停车完成信息的返回
public class InfoGetParkOkMsgB {
	private int exec_success;
	private String oid;

	public int getExec_success() {
		return exec_success;
	}

	/**
	 * Parses the text, so "1" gives 1; null or non-numeric text throws NumberFormatException.
	 */
	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}
}
