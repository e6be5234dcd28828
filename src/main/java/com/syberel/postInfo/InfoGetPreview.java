/*
 * JsonAdapter subclass with no fields, so a request built from it carries nothing of its own.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

public class InfoGetPreview extends JsonAdapter {

	/**
	 * 获取实时视频   
	 */
}
