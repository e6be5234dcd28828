/** Stand-in for Baidu's map SDK (not served): a change of the map status, applied by BaiduMap.setMapStatus / animateMapStatus. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
	// 新的中心点，为 null 时保留当前中心点
	private final LatLng target;
	// 新的缩放级别，为 null 时保留当前级别
	private final Float zoom;

	MapStatusUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	MapStatus applyTo(MapStatus current) {
		return new MapStatus(target != null ? target : current.target,
				zoom != null ? zoom.floatValue() : current.zoom);
	}
}
