/*
 * Request bean with cid, oid and the free-text remark; each goes out under its getter's name, so
 * getRemark becomes remark.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

//APP向服务器提交意见
public class InfoSendAdvice extends JsonAdapter {
	private String cid;
	private String oid;
	private String remark;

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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
