/*
 * Request bean that carries only cid, sent as cid through getCid.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

//APP向服务器获取服务生位置
public class InfoGetServerLocation extends JsonAdapter {
	private String cid;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}
}
