/*
 * Holds the phone, username, check number and an os_msg string for a registration request,
 * extending JsonAdapter. Only the username is transformed: its getter returns a UTF-8 URL-encoded
 * form while the field keeps the raw value.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//注册信息
public class InfoRegister extends JsonAdapter {
	private String phone;
	private String username;
	private String checknum;
	private String os_msg;
	public String getOs_msg() {
		return os_msg;
	}
	public void setOs_msg(String os_msg) {
		this.os_msg = os_msg;
	}
	/**
	 * os_msg is left out of this text.
	 */
	public String toString() {
		return "Register [phone=" + phone + ", username=" + username
				+ ", checknum=" + checknum + "]";
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getUsername() {
		// A space becomes "+" and a non-ASCII character becomes %XX bytes; if the encoding
		// exception is thrown, u stays null and null is returned.
		String u = null;
		try {
			u=URLEncoder.encode(username,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return u;
	}
	public void setUsername(String username) {		
		this.username = username;
	}
	public String getChecknum() {
		return checknum;
	}
	public void setChecknum(String checknum) {
		this.checknum = checknum;
	}
	
	
}
