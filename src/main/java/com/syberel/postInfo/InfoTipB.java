/*
 * Reply to a tip submission holding exec_success and tip_good as ints; both setters accept strings
 * and convert them with Integer.parseInt.
 */
package com.syberel.postInfo;

public class InfoTipB {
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
	return "InfoTipB [exec_success=" + exec_success + ", tip_good="
			+ tip_good + "]";
}

}
