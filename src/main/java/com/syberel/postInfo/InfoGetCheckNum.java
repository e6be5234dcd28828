/*
 * Request bean with one field, the phone number text, sent as phone.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

//APP向服务器获取验证码
public class InfoGetCheckNum extends JsonAdapter {
	private String phone;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
