/*
 * Reply with freshed and exec_success stored as ints parsed from text, so non-numeric input throws
 * NumberFormatException. toString labels the object FreshLocationb.
 */
package com.syberel.postInfo;

public class InfoFreshLocationb {

	private int freshed;
	private int exec_success;

	public int getExec_success() {
		return exec_success;
	}

	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}

	@Override
	public String toString() {
		return "FreshLocationb [freshed=" + freshed + ", exec_success="
				+ exec_success + "]";
	}

	public int getFreshed() {
		return freshed;
	}

	public void setFreshed(String freshed) {
		this.freshed = Integer.parseInt(freshed);
	}

}
