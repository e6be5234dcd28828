/*
 * Reply to the app's request for new messages, holding an execution flag, the new message text and
 * a message id. Only the flag is converted: setExec_success parses its string with
 * Integer.parseInt and throws on non-numeric input.
 */
package com.syberel.postInfo;

//APP向服务器请求新消息
public class InfoRequestNewMsgB {
	private int exec_success;
private String new_msg;
private String c_msg_id;
public String getC_msg_id() {
	return c_msg_id;
}
public void setC_msg_id(String c_msg_id) {
	this.c_msg_id = c_msg_id;
}
@Override
public String toString() {
	return "InfoRequestNewMsgB [exec_success=" + exec_success + ", new_msg="
			+ new_msg + ", c_msg_id=" + c_msg_id + "]";
}
public int getExec_success() {
	return exec_success;
}
public void setExec_success(String exec_success) {
	this.exec_success = Integer.parseInt(exec_success);
}
public String getNew_msg() {
	return new_msg;
}
public void setNew_msg(String new_msg) {
	this.new_msg = new_msg;
}
}
