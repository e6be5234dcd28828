/** Stand-in for Baidu's map SDK (not served): a marker overlay; a draggable one can be moved by a drag on the MapView. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
	// 当前位置，拖动后会改变
	private LatLng position;
	private final boolean draggable;

	Marker(BaiduMap map, MarkerOptions options) {
		super(map, options);
		this.position = options.position;
		this.draggable = options.draggable;
	}

	public LatLng getPosition() {
		return position;
	}

	void setPosition(LatLng position) {
		this.position = position;
	}

	boolean isDraggable() {
		return draggable;
	}
}
