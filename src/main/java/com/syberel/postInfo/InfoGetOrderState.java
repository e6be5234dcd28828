/*
 * Request bean that carries only cid, sent through getCid.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

//APP向服务器获取订单状态
public class InfoGetOrderState extends JsonAdapter {
	private String cid;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}
}
