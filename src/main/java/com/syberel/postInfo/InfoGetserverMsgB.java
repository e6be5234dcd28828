/*
 * Profile reply. username and intro pass through Decoder.hexDecoder, avatar is URL-decoded as
 * UTF-8, and exec_success and driveage are parsed to int. phone, lng and lat are stored unchanged.
 * Each setter converts only its own field, so the getters return the already converted values as
 * stored.
 */
package com.syberel.postInfo;

import com.syberel.util.Decoder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class InfoGetserverMsgB {
	/**
	 * 服务信息
	 * 
	 * @Variables exec_success 成功 avatar头像 username用户名 driveage驾龄
	 *            intro铭言
	 */

	private int exec_success;
	private String avatar;
	private int driveage;
	private String username;
	private String lng;// 经度
	private String lat;// 纬度
	private String intro;
	private String	phone;
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {

		this.username = Decoder.hexDecoder(username);
	}

	public int getDriveage() {
		return driveage;
	}

	public void setDriveage(String driveage) {

		// Drive age must be a whole number; "3.5" or non-numeric text throws
		// NumberFormatException.
		this.driveage = Integer.parseInt(driveage);
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = Decoder.hexDecoder(intro);
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		try {
			this.avatar = URLDecoder.decode(avatar,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			System.out.println("照片转码失败");
			e.printStackTrace();
		}
		// This runs even after a failed decode, printing the previous avatar value, which is null
		// on a new object.
		System.out.println("在InfoGetserverMsgB中   照片链接  "+this.avatar);
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public int getExec_success() {
		return exec_success;
	}

	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}
}
