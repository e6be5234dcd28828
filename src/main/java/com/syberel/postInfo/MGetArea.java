/*
 * Request body extending JsonAdapter that carries one integer area_id when asking for a car park's
 * service area.
 */
package com.syberel.postInfo;

import com.mirevio.json.adapter.JsonAdapter;

//APP向服务器申请车场服务区域
public class MGetArea extends JsonAdapter {
	private int area_id;
	public int getArea_id() {
		return area_id;
	}
	public void setArea_id(int area_id) {
		this.area_id = area_id;
	}

}
