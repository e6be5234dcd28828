/*
 * Request bean with type and os strings, sent under those names through getType and getOs.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

//APP向服务器检查版本
public class InfoUpDateVersion extends JsonAdapter {
	private String type;
	private String os;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}
}
