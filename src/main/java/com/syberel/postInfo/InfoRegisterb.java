/*
 * Carries a registration reply: two integer status flags and an id. Both flag setters take strings
 * and parse them with Integer.parseInt, so a non-numeric value throws NumberFormatException and
 * leaves the field unchanged.
 */
package com.syberel.postInfo;

public class InfoRegisterb {
	private int register_succ ;//标记注册状态

	//标记接收请求的接口是否执行
	private int exec_success;
	public int getRegister_succ() {
		return register_succ;
	}
	public String toString() {
		return "Registerb [register_succ=" + register_succ + ", exec_success="
				+ exec_success + ", id=" + id + "]";
	}
	public void setRegister_succ(String register_succ) {
		this.register_succ = Integer.parseInt(register_succ);
	}
	public int getExec_success() {
		return exec_success;
	}
	public void setExec_success(String exec_succee) {
		this.exec_success = Integer.parseInt(exec_succee);
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	private String id;
	
	
}
