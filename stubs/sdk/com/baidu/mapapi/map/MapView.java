/**
 * Stand-in for Baidu's map SDK (not served): the map view. Nothing is drawn; it holds four child views as the real
 * one does (0 surface, 1 logo, 2 zoom controls, 3 scale) and turns touches into the map's events:
 * a tap reports onMapClick, a drag pans the map, a drag starting on a draggable marker moves that marker.
 * Projection: the view's centre is the map's target, degrees per pixel = 360 / (256 * 2^zoom), y grows southwards.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
	// 按下点离标注多近（像素）时拖动标注
	private static final float MARKER_TOUCH_RADIUS = 30;

	private final BaiduMap map = new BaiduMap();
	private final View zoomControls;
	private final int touchSlop;

	// 当前触摸的状态
	private float downX, downY, lastX, lastY;
	private boolean dragging;
	private Marker dragMarker;
	private MapStatus dragStartStatus;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 0 地图表面
		addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// 1 标志
		addView(new ImageView(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
		// 2 缩放按钮
		zoomControls = new LinearLayout(context);
		addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		// 3 比例尺
		addView(new View(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
		zoomControls.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	// 没有要暂停、恢复或释放的东西
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			lastX = x;
			lastY = y;
			dragging = false;
			dragStartStatus = map.getMapStatus();
			dragMarker = map.draggableMarkerAt(this, x, y, MARKER_TOUCH_RADIUS);
			break;
		case MotionEvent.ACTION_MOVE:
			track(x, y);
			break;
		case MotionEvent.ACTION_UP:
			if (x != lastX || y != lastY) {
				track(x, y);
			}
			if (dragging) {
				endDrag();
			} else {
				// 点击
				map.click(fromScreen(x, y));
				performClick();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				endDrag();
			}
			break;
		}
		return true;
	}

	// 手指移到 (x, y)：超过 touch slop 后开始拖动
	private void track(float x, float y) {
		lastX = x;
		lastY = y;
		if (!dragging) {
			float dx = x - downX;
			float dy = y - downY;
			if (dx * dx + dy * dy <= touchSlop * touchSlop) {
				return;
			}
			dragging = true;
			if (dragMarker != null) {
				map.markerDragStart(dragMarker);
			} else {
				map.statusChangeStart();
			}
		}
		if (dragMarker != null) {
			// 标注移到手指下的点
			map.markerDrag(dragMarker, fromScreen(x, y));
		} else {
			// 地图随手指移动
			double dpp = degreesPerPixel(dragStartStatus.zoom);
			LatLng start = dragStartStatus.target;
			map.moveTo(new MapStatus(new LatLng(start.latitude + (y - downY) * dpp,
					start.longitude - (x - downX) * dpp), dragStartStatus.zoom));
		}
	}

	private void endDrag() {
		if (dragMarker != null) {
			map.markerDragEnd(dragMarker);
		} else {
			map.statusChangeFinish();
		}
		dragging = false;
		dragMarker = null;
	}

	/**
	 * Latitude and longitude share one degrees-per-pixel scale, so this projection is linear in
	 * latitude, unlike the Mercator projection of Baidu's map.
	 */
	private static double degreesPerPixel(float zoom) {
		return 360.0 / (256 * Math.pow(2, zoom));
	}

	// 经纬度 -> 视图内的像素位置 {x, y}
	float[] toScreen(LatLng point) {
		MapStatus status = map.getMapStatus();
		double dpp = degreesPerPixel(status.zoom);
		return new float[] {
				(float) (getWidth() / 2.0 + (point.longitude - status.target.longitude) / dpp),
				(float) (getHeight() / 2.0 - (point.latitude - status.target.latitude) / dpp) };
	}

	// 视图内的像素位置 -> 经纬度
	LatLng fromScreen(float x, float y) {
		MapStatus status = map.getMapStatus();
		double dpp = degreesPerPixel(status.zoom);
		return new LatLng(status.target.latitude - (y - getHeight() / 2.0) * dpp,
				status.target.longitude + (x - getWidth() / 2.0) * dpp);
	}
}
