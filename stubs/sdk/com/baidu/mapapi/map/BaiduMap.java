/**
 * Stand-in for Baidu's map SDK (not served): the map controller of a MapView. It keeps the overlays and the map
 * status (centre and zoom) and calls the app's listeners; nothing is drawn. Status changes are reported at once
 * (start, change, finish), without animation.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	// 地图上的覆盖物，按添加顺序
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	// 默认中心点（北京）和缩放级别
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
	private boolean myLocationEnabled;
	private OnMapClickListener mapClickListener;
	private OnMarkerDragListener markerDragListener;
	private OnMapStatusChangeListener mapStatusChangeListener;

	BaiduMap() {
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMarkerDragListener {
		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);

		void onMarkerDragStart(Marker marker);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	// 服务区列表在后台线程里添加覆盖物，所以覆盖物列表的操作都加锁
	public synchronized Overlay addOverlay(OverlayOptions options) {
		Overlay overlay;
		if (options instanceof MarkerOptions) {
			overlay = new Marker(this, (MarkerOptions) options);
		} else {
			// Circle and polygon options give a plain Overlay in this stub, while Baidu's map
			// returns its own Circle or Polygon types.
			overlay = new Overlay(this, options);
		}
		overlays.add(overlay);
		return overlay;
	}

	synchronized void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void setMapStatus(MapStatusUpdate update) {
		changeStatus(update);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		changeStatus(update);
	}

	private void changeStatus(MapStatusUpdate update) {
		statusChangeStart();
		moveTo(update.applyTo(status));
		statusChangeFinish();
	}

	/**
	 * Only stores the flag, which nothing reads, so no location layer appears, while Baidu's map
	 * turns on its my-location layer.
	 */
	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		markerDragListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		mapStatusChangeListener = listener;
	}

	/*
	 * 以下供 MapView 的触摸处理使用
	 */

	// 最上面的、离屏幕点 (x, y) 不超过 radius 像素的可拖动标注，没有则为 null
	synchronized Marker draggableMarkerAt(MapView view, float x, float y, float radius) {
		for (int i = overlays.size() - 1; i >= 0; i--) {
			Overlay overlay = overlays.get(i);
			if (overlay instanceof Marker) {
				Marker marker = (Marker) overlay;
				if (marker.isDraggable() && marker.getPosition() != null) {
					float[] p = view.toScreen(marker.getPosition());
					double dx = p[0] - x;
					double dy = p[1] - y;
					if (Math.sqrt(dx * dx + dy * dy) <= radius) {
						return marker;
					}
				}
			}
		}
		return null;
	}

	void click(LatLng point) {
		if (mapClickListener != null) {
			mapClickListener.onMapClick(point);
		}
	}

	void statusChangeStart() {
		if (mapStatusChangeListener != null) {
			mapStatusChangeListener.onMapStatusChangeStart(status);
		}
	}

	// 换到新的状态并报告 onMapStatusChange
	void moveTo(MapStatus newStatus) {
		status = newStatus;
		if (mapStatusChangeListener != null) {
			mapStatusChangeListener.onMapStatusChange(status);
		}
	}

	void statusChangeFinish() {
		if (mapStatusChangeListener != null) {
			mapStatusChangeListener.onMapStatusChangeFinish(status);
		}
	}

	void markerDragStart(Marker marker) {
		if (markerDragListener != null) {
			markerDragListener.onMarkerDragStart(marker);
		}
	}

	void markerDrag(Marker marker, LatLng position) {
		marker.setPosition(position);
		if (markerDragListener != null) {
			markerDragListener.onMarkerDrag(marker);
		}
	}

	void markerDragEnd(Marker marker) {
		if (markerDragListener != null) {
			markerDragListener.onMarkerDragEnd(marker);
		}
	}
}
