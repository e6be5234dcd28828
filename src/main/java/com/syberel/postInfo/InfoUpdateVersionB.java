/*
 * Version-check reply with an execution flag, a version string, a download URL, a note and a
 * must_update flag. The two integer flags are parsed from strings, and apk_url and note are
 * URL-decoded as UTF-8 when set, so their getters return decoded text.
 */
package com.syberel.postInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

//APP向服务器更新版本的返回
public class InfoUpdateVersionB {
	private int exec_success;
	private String version;
	private String apk_url;
	private String note;
	private int must_update;
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public int getExec_success() {
		return exec_success;
	}
	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}
	public String getApk_url() {
		return apk_url;
	}
	/**
	 * Decoding turns "%2F" into "/" and "+" into a space; if UnsupportedEncodingException is
	 * thrown, the stack trace is printed and apk_url keeps its previous value.
	 */
	public void setApk_url(String apk_url) {	
		try {
			this.apk_url = URLDecoder.decode(apk_url,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	public String getNote() {
		return note;
	}
	/**
	 * Same decoding as setApk_url, so a note of "a+b" is stored as "a b".
	 */
	public void setNote(String note) {	
		try {
			this.note = URLDecoder.decode(note,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	@Override
	public String toString() {
		return "InfoUpdateVersionB [exec_success=" + exec_success
				+ ", version=" + version + ", apk_url=" + apk_url + ", note="
				+ note + ", must_update=" + must_update + "]";
	}
	public int getMust_update() {
		return must_update;
	}
	public void setMust_update(String must_update) {
		this.must_update = Integer.parseInt(must_update);
	}
	
	

}
