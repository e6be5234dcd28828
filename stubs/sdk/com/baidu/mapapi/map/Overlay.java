/** Stand-in for Baidu's map SDK (not served): something drawn on the map, kept in its BaiduMap's overlay list. */
package com.baidu.mapapi.map;

public class Overlay {
	private final BaiduMap map;
	// 生成该覆盖物的选项
	private final OverlayOptions options;

	Overlay(BaiduMap map, OverlayOptions options) {
		this.map = map;
		this.options = options;
	}

	public void remove() {
		map.removeOverlay(this);
	}
}
