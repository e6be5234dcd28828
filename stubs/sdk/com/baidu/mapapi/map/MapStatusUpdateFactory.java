/** Stand-in for Baidu's map SDK (not served): makes map status changes. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {
	// 只移动中心点，缩放级别不变
	public static MapStatusUpdate newLatLng(LatLng latLng) {
		return new MapStatusUpdate(latLng, null);
	}

	// 状态里没有中心点时保留当前中心点
	public static MapStatusUpdate newMapStatus(MapStatus status) {
		return new MapStatusUpdate(status.target, Float.valueOf(status.zoom));
	}
}
