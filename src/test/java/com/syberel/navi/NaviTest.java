/*
 * Covers the navigation page. navi() registers a user, opens the main screen, orders at a located
 * point and builds BNavigatorActivity from the intent the main screen started. It caches that
 * intent, so a second call only rebuilds the page. Broadcasts of com.my.UIupdate carrying a flag
 * drive the waiter panel, the pay page and closing. Cancelling goes through a confirmation dialog,
 * and its outcome depends on the valet state held by ParkServer.
 */
package com.syberel.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syberel.Info.Constants;
import com.syberel.fragment.FragmentWaiter2;
import com.syberel.map.Sp;
import com.syberel.stopcar.AppTestSupport;
import com.syberel.stopcar.MainActivity;
import com.syberel.stopcar.PayActivity;
import com.syberel.stopcar.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

public class NaviTest extends AppTestSupport {

	private String cid;
	private Intent started;
	private ActivityController<BNavigatorActivity> page;

	/** 国贸下单后点导航：由 MainActivity 启动的 intent 建导航页 */
	private BNavigatorActivity navi() {
		// Only the first call in a test creates the user and the order; later calls reuse
		// `started` and build a fresh page, which backAndCancelClosePage relies on after its first
		// page closes.
		if (started == null) {
			cid = register("13800000016");
			MainActivity main = openMain();
			locate(39.9095, 116.4600);
			main.findViewById(R.id.btnUseYibo).performClick();
			View ask = main.findViewById(R.id.btnasknavi);
			assertEquals(View.VISIBLE, ask.getVisibility());
			ask.performClick();
			started = shadowOf(main).getNextStartedActivity();
			assertEquals(BNavigatorActivity.class.getName(), started.getComponent().getClassName());
		}
		page = Robolectric.buildActivity(BNavigatorActivity.class, started).setup();
		return page.get();
	}

	private void broadcast(int flag) {
		// Flags 1, 3 and 6 are used below, and idle() lets the receiver run on the main looper
		// before the assertions.
		app.sendBroadcast(new Intent("com.my.UIupdate").putExtra("flag", flag));
		idle();
	}

	/**
	 * Clicks cancel, checks the dialog text, confirms it and returns whether the page then began
	 * finishing.
	 */
	private boolean confirmCancel(BNavigatorActivity navi) {
		navi.findViewById(R.id.BNivigator_activity_btn_cancel_order).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("您确定要取消订单吗", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		return navi.isFinishing();
	}

	@Test
	public void navigatesToDropOffWithWaiterPanel() throws Exception {
		BNavigatorActivity navi = navi();
		assertEquals(39.9095, started.getDoubleExtra("start_lat", 0), 1e-9);
		assertEquals(116.46, started.getDoubleExtra("start_lng", 0), 1e-9);
		assertEquals(39.9094, started.getDoubleExtra("end_lat", 0), 1e-9);
		assertEquals(116.46, started.getDoubleExtra("end_lng", 0), 1e-9);
		// The first child of llmap is the route view: its child 0 is the text with the start and
		// end coordinates, and child 1 is the map.
		ViewGroup route = (ViewGroup) ((ViewGroup) navi.findViewById(R.id.llmap)).getChildAt(0);
		assertEquals("起点: " + Constants.startLatitude + "," + Constants.startLongitude + "\n终点: "
				+ Constants.stopLatitude + "," + Constants.stopLongitude,
				((TextView) route.getChildAt(0)).getText().toString());

		View waiter = navi.findViewById(R.id.llwaiter);
		View map = route.getChildAt(1);
		// Before a flag 1 broadcast, clicking the map leaves the waiter panel hidden; afterwards
		// each click toggles the panel, and the hiding click shows the hint toast.
		map.performClick();
		assertEquals(View.GONE, waiter.getVisibility());
		broadcast(1);
		assertEquals(View.VISIBLE, waiter.getVisibility());
		map.performClick();
		assertEquals(View.GONE, waiter.getVisibility());
		assertEquals("再次点击地图本页面将重新出现", ShadowToast.getTextOfLatestToast());
		map.performClick();
		assertEquals(View.VISIBLE, waiter.getVisibility());
		// 打电话回来：服务生面板仍只有一个接收器
		page.pause().stop().restart().resume();
		int panels = 0;
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
			panels += w.getBroadcastReceiver() instanceof FragmentWaiter2.mybroadReceiver ? 1 : 0;
		}
		assertEquals(1, panels);

		// The server moves the order through DISPATCH and ACCEPT; flag 6 then starts PayActivity,
		// and the waiter's details are fetched in the background, hence the poll.
		server.valet(cid, "DISPATCH");
		server.valet(cid, "ACCEPT");
		broadcast(6);
		assertEquals(PayActivity.class.getName(), shadowOf(navi).getNextStartedActivity().getComponent().getClassName());
		waitUntil("waiter fetched", () -> "13900000001".equals(Constants.sid1));
		assertEquals("张建国", Constants.username1);

		// Once the car is picked up, confirming cancel keeps the page open, sends no CANCEL and
		// sets allState to 1; flag 3 then closes the page.
		server.valet(cid, "PICK_UP");
		assertFalse(confirmCancel(navi));
		assertFalse(server.log().contains("CANCEL " + cid));
		assertEquals(1, Constants.allState);
		broadcast(3);
		assertTrue(navi.isFinishing());
	}

	@Test
	public void backAndCancelClosePage() {
		BNavigatorActivity navi = navi();
		// The back button closes the page; the rebuilt page, still before pickup, closes on a
		// confirmed cancel, sends CANCEL and resets allState to 0 both in Constants and in
		// preferences.
		navi.findViewById(R.id.BNivigator_activity_btn_back).performClick();
		assertTrue(navi.isFinishing());
		assertTrue(confirmCancel(navi()));
		assertTrue(server.log().contains("CANCEL " + cid));
		assertEquals(0, Constants.allState);
		assertEquals(0, Sp.get("allState", 1));
	}
}
