/*
 * Exercises the main screen's map against ParkServer. GPS fixes set the start point, the stored
 * preferences and the address hint, and they centre the map only on the first fix unless
 * navigation was requested. Dragging the map checks whether the centre lies in a service area and
 * switches the panels, and the area list draws polygons and park markers. Searching places a
 * draggable drop-off marker. Overlays and markers are read by reflection from the map's overlay
 * list, and drags are converted from degrees to pixel offsets using the zoom.
 */
package com.syberel.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.model.LatLng;
import com.syberel.Info.CarPark;
import com.syberel.Info.Constants;
import com.syberel.stopcar.AppTestSupport;
import com.syberel.stopcar.MainActivity;
import com.syberel.stopcar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MapTest extends AppTestSupport {

	/**
	 * These three fields are set by open(), which each test must call before using them.
	 */
	private MainActivity main;
	private BaiduMap map;
	private MapView view;

	private void open() {
		main = openMain();
		view = (MapView) main.findViewById(R.id.bmapView);
		map = view.getMap();
	}

	@Test
	public void locationFixCentresMapOnceAndShowsAddressAndPerson() {
		open();
		assertEquals("xiaoyan: 欢迎使用示例停车", spoken());
		// The first fix is stored in Constants, in preferences as a float and as a
		// reverse-geocoded address.
		locate(39.9095, 116.4600);
		assertEquals(39.9095, Constants.startLatitude, 1e-9);
		assertEquals(116.46f, Sp.get("startLongitude", 0f), 1e-4);
		assertAt(39.9095, 116.4600, map.getMapStatus().target);
		assertEquals("北京市北京市朝阳区", Constants.bigAddress1);
		assertEquals("建国门外大街1号", Constants.DetailAddress1);
		assertEquals("北京市北京市朝阳区", Sp.get("bigAddress1", ""));
		assertEquals("朝阳区建国门外大街1号", text(R.id.editSerch1).getHint().toString());
		// A second fix leaves the map target at the first fix.
		locate(39.9087, 116.3975);
		assertAt(39.9095, 116.4600, map.getMapStatus().target);
		// After btnNavi is tapped, the next fix recentres the map and moves the single person
		// marker there.
		main.findViewById(R.id.btnNavi).performClick();
		locate(39.9100, 116.3730);
		assertAt(39.9100, 116.3730, map.getMapStatus().target);
		List<MarkerOptions> people = markers(R.drawable.nsdk_drawable_rg_assist_accident);
		assertEquals(1, people.size());
		assertAt(39.9100, 116.3730, Constants.personMarker.getPosition());
		assertAt(39.9100, 116.3730, (LatLng) ReflectionHelpers.getField(people.get(0), "position"));
	}

	@Test
	public void serviceAreasOfTheCityAreDrawn() throws Exception {
		// The stored city address decides which city's service areas are requested.
		Sp.put("bigAddress1", "北京市北京市朝阳区");
		open();
		// Park markers arrive from a background request, so the test polls until all 10 are on the
		// map.
		waitUntil("park markers", new Callable<Boolean>() {
			public Boolean call() {
				return markers(R.drawable.nsdk_drawable_rg_hud_turn_right_front).size() == 10;
			}
		});
		List<PolygonOptions> areas = overlays(PolygonOptions.class);
		assertEquals(2, areas.size());
		// Expected fill and stroke colours for each polygon, listed in area order.
		int[][] colours = { { 0x3574bff8, 0xff56a7ed }, { 0x40a9a9a9, 0xffa9a9a9 } };
		for (int i = 0; i < 2; i++) {
			assertEquals(colours[i][0], (int) ReflectionHelpers.getField(areas.get(i), "fillColor"));
			Object stroke = ReflectionHelpers.getField(areas.get(i), "stroke");
			assertEquals(colours[i][1], (int) ReflectionHelpers.getField(stroke, "color"));
			assertEquals(CarPark.latLng[i].getMaploc(), ReflectionHelpers.getField(areas.get(i), "points"));
		}
		assertEquals(1, CarPark.area_id[0]);
		assertEquals(2, CarPark.area_id[1]);
		assertEquals(0, CarPark.is_open[1]);
		assertAt(39.910, 116.3725, CarPark.center[1]);
		assertEquals(4, CarPark.latLng[0].getMaploc().size());
		// Every park marker sits at one of the two area centres, so all 10 must match one of them
		// exactly.
		int atCentre = 0;
		for (MarkerOptions park : markers(R.drawable.nsdk_drawable_rg_hud_turn_right_front)) {
			LatLng p = (LatLng) ReflectionHelpers.getField(park, "position");
			atCentre += p.latitude == 39.910 && (p.longitude == 116.4625 || p.longitude == 116.3725) ? 1 : 0;
		}
		assertEquals(10, atCentre);
	}

	@Test
	public void movingTheMapShowsThePanelOfTheCentre() throws Exception {
		open();
		// A centre outside any area shows the no-area and help panels and the pc_ic_2 centre icon.
		drag(39.9100, 116.3730);
		waitFor(R.id.llNoArea, View.VISIBLE);
		assertEquals(View.VISIBLE, main.findViewById(R.id.llHelpNoArea).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.llUseYibo).getVisibility());
		assertEquals(R.drawable.pc_ic_2, background());
		// A centre inside an area shows the use panel and the pc_ic icon.
		drag(39.9095, 116.4600);
		waitFor(R.id.llUseYibo, View.VISIBLE);
		assertEquals(View.GONE, main.findViewById(R.id.llGoToArea).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.llNoArea).getVisibility());
		assertEquals(R.drawable.pc_ic, background());
		// A centre near but outside an area shows the go-to-area panel.
		drag(39.9087, 116.3975);
		waitFor(R.id.llGoToArea, View.VISIBLE);
		assertEquals(View.GONE, main.findViewById(R.id.llUseYibo).getVisibility());
	}

	@Test
	public void failedAreaCheckIsRetriedThenToasts() throws Exception {
		open();
		// With the server stopped, every area check fails.
		server.stop();
		ShadowLog.clear();
		drag(39.9095, 116.4600);
		waitUntil("toast", new Callable<Boolean>() {
			public Boolean call() {
				return "您的网络不给力".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The failed check leaves four lines under the "error :" tag before the toast, and the
		// go-to-area panel stays visible.
		assertEquals(4, ShadowLog.getLogsForTag("error :").size());
		assertEquals(View.VISIBLE, main.findViewById(R.id.llGoToArea).getVisibility());
	}

	@Test
	public void goToAreaMovesToTheNearestAreaCentre() throws Exception {
		open();
		// A fix near the areas triggers loading the area list, which the test awaits by counting
		// polygons.
		locate(39.9100, 116.3730);
		waitUntil("areas", new Callable<Boolean>() {
			public Boolean call() {
				return overlays(PolygonOptions.class).size() == 2;
			}
		});
		drag(39.9087, 116.3975);
		main.findViewById(R.id.btnGotoArea).performClick();
		// From centre (39.9087, 116.3975), area 2's centre at longitude 116.3725 is 0.025 away,
		// against 0.065 to 116.4625, so the map moves to CarPark.center[1].
		assertAt(39.910, 116.3725, map.getMapStatus().target);
	}

	@Test
	public void searchSetsDraggableDropOffPoint() {
		open();
		locate(39.9087, 116.3975);
		text(R.id.editSerch1).setText("国贸");
		main.findViewById(R.id.btnSerch1).performClick();
		idle();
		// The search text resolves to (39.9095, 116.4600), and the stop point, the marker and the
		// map centre all move there.
		assertAt(39.9095, 116.4600, new LatLng(Constants.stopLatitude, Constants.stopLongitude));
		assertAt(39.9095, 116.4600, SearchPlace.marker.getPosition());
		assertAt(39.9095, 116.4600, map.getMapStatus().target);
		assertEquals(true, ReflectionHelpers.getField(SearchPlace.marker, "draggable"));
		// Pressing at the view centre, where the marker is, and moving 100 px right and 50 px down
		// drags the marker, not the map.
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x + 100, y + 50);
		touch(MotionEvent.ACTION_UP, x + 100, y + 50);
		// Degrees per pixel at the current zoom: at zoom 16 this is 360 / 16777216, about 2.1e-5,
		// so +100 px in x adds 100·dpp to longitude and +50 px in y subtracts 50·dpp from
		// latitude.
		double dpp = 360 / (256 * Math.pow(2, map.getMapStatus().zoom));
		assertAt(39.9095 - 50 * dpp, 116.46 + 100 * dpp, new LatLng(Constants.stopLatitude, Constants.stopLongitude));
		assertAt(39.9095, 116.4600, map.getMapStatus().target);
		// An unknown place shows a toast and keeps the dragged stop point.
		text(R.id.editSerch1).setText("火星");
		main.findViewById(R.id.btnSerch1).performClick();
		idle();
		assertEquals("对不起，地点没有找到", ShadowToast.getTextOfLatestToast());
		assertAt(39.9095 - 50 * dpp, 116.46 + 100 * dpp, new LatLng(Constants.stopLatitude, Constants.stopLongitude));
	}

	private EditText text(int id) {
		return (EditText) main.findViewById(id);
	}

	/**
	 * Returns the resource id that the centre view's background drawable was created from.
	 */
	private int background() {
		return shadowOf(main.findViewById(R.id.tvCenterView).getBackground()).getCreatedFromResId();
	}

	/**
	 * Panels change after a background area check, so this polls until the view has the wanted
	 * visibility.
	 */
	private void waitFor(final int id, final int visibility) throws Exception {
		waitUntil("panel", new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(id).getVisibility() == visibility;
			}
		});
	}

	/** 在地图上拖动，使中心移到 (lat, lng) */
	private void drag(double lat, double lng) {
		// The finger moves opposite to the desired shift in longitude and with it in latitude:
		// shifting the centre 0.001° east at a dpp of 2e-5 means moving 50 px left.
		LatLng start = map.getMapStatus().target;
		double dpp = 360 / (256 * Math.pow(2, map.getMapStatus().zoom));
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x - (float) ((lng - start.longitude) / dpp), y + (float) ((lat - start.latitude) / dpp));
		touch(MotionEvent.ACTION_UP, x - (float) ((lng - start.longitude) / dpp), y + (float) ((lat - start.latitude) / dpp));
		assertAt(lat, lng, map.getMapStatus().target);
	}

	private void touch(int action, float x, float y) {
		// Down time and event time are the same moment, with no meta state.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/**
	 * Each axis is compared with a tolerance of 1e-4 degrees.
	 */
	private static void assertAt(double lat, double lng, LatLng p) {
		assertEquals(lat, p.latitude, 1e-4);
		assertEquals(lng, p.longitude, 1e-4);
	}

	private <T> List<T> overlays(Class<T> type) {
		List<T> found = new ArrayList<T>();
		// The overlay list is iterated under the map's monitor, because tests poll it while
		// background work adds overlays.
		synchronized (map) {
			for (Object overlay : (List<?>) ReflectionHelpers.getField(map, "overlays")) {
				Object options = ReflectionHelpers.getField(overlay, "options");
				if (type.isInstance(options)) {
					found.add(type.cast(options));
				}
			}
		}
		return found;
	}

	/**
	 * Park markers (turn_right_front) and the person marker (accident) are told apart only by the
	 * resource id of their icon.
	 */
	private List<MarkerOptions> markers(int icon) {
		List<MarkerOptions> found = new ArrayList<MarkerOptions>();
		for (MarkerOptions m : overlays(MarkerOptions.class)) {
			Object bitmap = ReflectionHelpers.getField(m, "icon");
			if ((int) ReflectionHelpers.getField(bitmap, "resourceId") == icon) {
				found.add(m);
			}
		}
		return found;
	}
}
