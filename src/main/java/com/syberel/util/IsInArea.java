/*
 * Declares one method that takes a map coordinate and returns a Boolean object.
 */
package com.syberel.util;

import com.baidu.mapapi.model.LatLng;
import com.syberel.Info.CarPark;

/**
 * 判断当前点是否在圈定的几个区域内
 */
public class IsInArea {
	public Boolean isINaArea(LatLng ll) {
		for (int j = 0; j < CarPark.area_id.length; j++) {
		}
		return null;
	}
}
