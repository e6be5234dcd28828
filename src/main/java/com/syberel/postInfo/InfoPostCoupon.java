/*
 * Request bean with two ids, sent as cid1 and cid2, since getName only lowercases the first letter
 * after get.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

//APP向服务器提交优惠券 cid1自己 cid2朋友
public class InfoPostCoupon extends JsonAdapter {
	private String cid1;
	private String cid2;

	public String getCid1() {
		return cid1;
	}

	public void setCid1(String cid1) {
		this.cid1 = cid1;
	}

	public String getCid2() {
		return cid2;
	}

	public void setCid2(String cid2) {
		this.cid2 = cid2;
	}
}
