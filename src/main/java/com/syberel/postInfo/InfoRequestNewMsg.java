/*
 * Request bean that carries only cid, sent through getCid.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

//APP向服务器请求新消息
public class InfoRequestNewMsg extends JsonAdapter {
	private String cid;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}
}
