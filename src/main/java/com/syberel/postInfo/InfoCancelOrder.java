/*
 * Request bean whose only field, cid, goes out through getCid as cid.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

//APP向服务器取消订单
public class InfoCancelOrder extends JsonAdapter {
	private String cid;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}
}
