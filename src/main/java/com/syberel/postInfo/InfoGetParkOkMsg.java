/*
 * Request bean that carries only cid, sent through getCid.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

//APP向服务器获取停车完成信息
public class InfoGetParkOkMsg extends JsonAdapter {
	private String cid;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}
}
