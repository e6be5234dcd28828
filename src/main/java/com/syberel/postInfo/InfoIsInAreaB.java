/*
 * In-area reply that keeps every field as text. in_area and server_state start as "3", so if the
 * reply never sets them the getters still return "3" rather than null. exec_success stays null
 * until it is set.
 */
package com.syberel.postInfo;

public class InfoIsInAreaB {

	private String exec_success;
	private String in_area = "3";
	private String server_state="3";
	

	public String getServer_state() {
		return server_state;
	}

	public void setServer_state(String server_state) {
		this.server_state = server_state;
	}

	@Override
	public String toString() {
		return "InfoIsInAreaB [exec_success=" + exec_success + ", in_area="
				+ in_area + ", server_state=" + server_state + "]";
	}

	public String getExec_success() {
		return exec_success;
	}

	public void setExec_success(String exec_success) {
		this.exec_success = exec_success;
	}

	public String getIn_area() {
		return in_area;
	}

	public void setIn_area(String in_area) {
		this.in_area = in_area;
	}

}
