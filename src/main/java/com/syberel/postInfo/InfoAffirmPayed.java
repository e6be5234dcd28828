/*
 * Request bean with cid and oid; each getter's value is sent under the getter name without get,
 * with the first letter lowercased.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

//APP向服务器确认已支付
public class InfoAffirmPayed extends JsonAdapter {
	private String cid;
	private String oid;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}
}
