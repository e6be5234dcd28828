/*
 * Reply telling whether submitted feedback was accepted, kept as two integers, exec_success and
 * remarked, that each setter parses from a string with Integer.parseInt.
 */
package com.syberel.postInfo;

//返回意见是否提交成功
public class InfoSendAdviceB {
private int exec_success;
private int remarked;
public int getExec_success() {
	return exec_success;
}
public void setExec_success(String exec_success) {
	
	this.exec_success = Integer.parseInt(exec_success);
}
public int getRemarked() {
	return remarked;
}
public void setRemarked(String remarked) {
	this.remarked = Integer.parseInt(remarked);
}
@Override
public String toString() {
	return "InfoSendAdviceB [exec_success=" + exec_success + ", remarked="
			+ remarked + "]";
}
}
