/*
 * Preview reply holding an exec_success flag parsed to int and a picture URL. The URL is decoded
 * as UTF-8 on the way in, so "%2F" becomes "/" and "+" becomes a space.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class InfoGetPreviewB extends JsonAdapter {

	/**
	 * 获取实时视频页面   （返回值）
	 */
	private int exec_success;
	private String pic_url;
	public int getExec_success() {
		return exec_success;
	}
	public void setExec_success(String exec_success) {
		this.exec_success = Integer.parseInt(exec_success);
	}
	public String getPic_url() {
		return pic_url;
	}
	public void setPic_url(String pic_url) {
		try {
			this.pic_url = URLDecoder.decode(pic_url,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			// On a failed decode pic_url keeps its previous value, null on a new object, and this
			// prints that old value.
			System.out.println("转换后的图片链接   "+this.pic_url);
			e.printStackTrace();
		}
	}
	
}
