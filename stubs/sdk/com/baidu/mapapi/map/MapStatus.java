/** Stand-in for Baidu's map SDK (not served): the map's centre (target) and zoom level. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
	public final LatLng target;
	public final float zoom;

	MapStatus(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	public static final class Builder {
		private float zoom;

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		/**
		 * 没有中心点，应用时保留地图当前的中心点
		 */
		public MapStatus build() {
			return new MapStatus(null, zoom);
		}
	}
}
