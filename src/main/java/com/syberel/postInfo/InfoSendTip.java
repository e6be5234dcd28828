/*
 * Request body, extending JsonAdapter, for sending a tip: a cid, a boxed Double tip amount and two
 * integer ratings, good_park and good_send. Unlike InfoTip, every setter takes an already typed
 * value, so nothing is parsed here.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

//APP向服务器提交给服务生的小费
public class InfoSendTip extends JsonAdapter{
	private String cid;
	/**
	 * Boxed, so it stays null until setTip is called and getTip can return null.
	 */
	private Double tip;
	private int good_park;
	private int good_send;
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public Double getTip() {
		return tip;
	}
	public void setTip(Double tip) {
		this.tip = tip;
	}
	public int getGood_park() {
		return good_park;
	}
	public String toString() {
		return "InfoSendTip [cid=" + cid + ", tip=" + tip + ", good_park="
				+ good_park + ", good_send=" + good_send + "]";
	}
	public void setGood_park(int good_park) {
		this.good_park = good_park;
	}
	public int getGood_send() {
		return good_send;
	}
	public void setGood_send(int good_send) {
		this.good_send = good_send;
	}

}
