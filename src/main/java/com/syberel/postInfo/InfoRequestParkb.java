/*
 * Server reply to a parking request, holding three integer codes: exec_succeed, succeed and
 * errorcode. Each setter receives a string and parses it with Integer.parseInt, so the values
 * arrive as text and a non-numeric one throws NumberFormatException.
 */
package com.syberel.postInfo;

//APP向服务器申请停车的服务器返回
public class InfoRequestParkb {
	private int exec_succeed;
	public int getExec_succeed() {
		return exec_succeed;
	}
	public void setExec_succeed(String exec_succeed) {
		this.exec_succeed = Integer.parseInt(exec_succeed);
	}
	public int getSucceed() {
		return succeed;
	}
	public void setSucceed(String succeed) {
		this.succeed = Integer.parseInt(succeed);
	}
	public int getErrorcode() {
		return errorcode;
	}
	@Override
	public String toString() {
		return "InfoRequestParkb [exec_succeed=" + exec_succeed + ", succeed="
				+ succeed + ", errorcode=" + errorcode + "]";
	}
	public void setErrorcode(String errorcode) {
		this.errorcode = Integer.parseInt(errorcode);
	}
	private int succeed;
	private int errorcode;

}
