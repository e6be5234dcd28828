/*
 * Tip request body extending JsonAdapter, like InfoSendTip but with string setters: tip is kept as
 * text, while good_park and good_send are parsed to int with Integer.parseInt.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

//APP向服务器提交给服务生的小费
public class InfoTip extends JsonAdapter{
	private String cid;
	private String tip;
	private int good_park;
	private int good_send;
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getTip() {
		return tip;
	}
	public String toString() {
		return "InfoTip [cid=" + cid + ", tip=" + tip + ", good_park="
				+ good_park + ", good_send=" + good_send + "]";
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	public int getGood_park() {
		return good_park;
	}
	/**
	 * "5" stores 5; an empty or non-numeric string throws NumberFormatException and the rating
	 * keeps its old value, 0 by default.
	 */
	public void setGood_park(String good_park) {
		this.good_park = Integer.parseInt(good_park);
	}
	public int getGood_send() {
		return good_send;
	}
	public void setGood_send(String good_send) {
		this.good_send = Integer.parseInt(good_send);
	}
	
	

}
