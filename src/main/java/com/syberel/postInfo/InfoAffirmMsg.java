/*
 * Request body that marks a message as read. It carries the user id and the message id as plain
 * strings, extends JsonAdapter, and toString lists both fields.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

public class InfoAffirmMsg extends JsonAdapter {

	/**
	 * 向服务器取出确认信息已读
	 * 
	 * @Variables cid 用户名 c_msg_id消息id
	 */

	private String cid;
	private String c_msg_id;

	@Override
	public String toString() {
		return "InfoAffirmMsg [cid=" + cid + ", c_msg_id=" + c_msg_id + "]";
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getC_msg_id() {
		return c_msg_id;
	}

	public void setC_msg_id(String c_msg_id) {
		this.c_msg_id = c_msg_id;
	}

}
