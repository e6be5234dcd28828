/*
 * End-to-end tests that drive MainActivity against the ParkServer back end. They cover asking to
 * park at fixed map points, refusals, registering on demand, an order's whole life from dispatch
 * to payment, a busy rejection, cancelling, and asking for the car on an order restored at start.
 * Most tests call order() to register, open the main screen, centre the map on GUOMAO and tap the
 * park button. server.valet then moves the order on the server, and step() waits for MyService
 * polling to carry the change into Constants.allState. Only tests that need polling build
 * MyService from the started-service intent, and the @After method destroys it so it does not
 * outlive the test.
 */
package com.syberel.stopcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.mirevio.json.adapter.TransferAdapter;
import com.syberel.Info.Constants;
import com.syberel.map.Sp;
import com.syberel.postInfo.InfoRequestNewMsg;
import com.syberel.postInfo.InfoRequestNewMsgB;
import com.syberel.postInfo.InfoRequestPark;
import com.syberel.postInfo.InfoRequestParkb;
import com.syberel.response.AskParkResponse;
import com.syberel.response.AffirmMsgResponse;
import com.syberel.service.MyService;

import java.io.File;
import java.util.Collections;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.ParkServer;

public class OrderTest extends AppTestSupport {

	/**
	 * The tests show what each point means. GUOMAO is accepted, XIDAN is refused as not open, and
	 * TIANANMEN as outside the service area. FUTIAN is in a different service area from an order
	 * placed at GUOMAO.
	 */
	static final double[] GUOMAO = { 39.9101, 116.4625 }, XIDAN = { 39.9101, 116.3725 }, TIANANMEN = { 39.9088, 116.3975 },
			FUTIAN = { 22.5401, 114.0575 };

	private String cid;
	private MainActivity main;
	private ActivityController<MainActivity> screen;
	private ServiceController<MyService> service;

	@After
	public void stopMyService() throws Exception {
		if (service != null) {
			service.destroy();
		}
	}

	/**
	 * The controller is kept so that lifecycle calls such as pause and resume can be driven later.
	 * main is used for view lookups.
	 */
	private void open() {
		screen = startMain();
		main = screen.get();
	}

	/**
	 * Moves the map centre, then waits for quiet and idles. This way the centre is in place before
	 * the next click sends a request, and the server logs the centred coordinates.
	 */
	private void centre(double[] place) throws Exception {
		Constants.mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(place[0], place[1])));
		waitUntil("map settles", QUIET);
		idle();
	}

	private View view(int id) {
		return main.findViewById(id);
	}

	/**
	 * Only VISIBLE counts, so both INVISIBLE and GONE read as hidden.
	 */
	private boolean shown(int id) {
		return view(id).getVisibility() == View.VISIBLE;
	}

	/** 注册的用户在国贸中心请求停车 */
	private void order() throws Exception {
		cid = register("13800000001");
		open();
		centre(GUOMAO);
		view(R.id.btnUseYibo).performClick();
		idle();
	}

	/** 服务器上一位车童走一步，MyService 两秒后取到消息 */
	private void step(String step, final int state) throws Exception {
		server.valet(cid, step);
		pass(Duration.ofSeconds(2));
		// The wait needs the expected state and quiet together, so that UI work triggered by the
		// message is finished before the assertions.
		waitUntil(step, new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return Constants.allState == state && QUIET.call();
			}
		});
		idle();
	}

	/**
	 * Ten seconds of clock let the delayed panel and speech that follow an acceptance appear.
	 */
	private void waitTimer() throws Exception {
		pass(Duration.ofSeconds(10));
		waitUntil("timer", QUIET);
		idle();
	}

	/**
	 * Each call removes one intent from the started-activity queue, so calls must follow the order
	 * of the clicks.
	 */
	private Intent started() {
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * Taps cancel, checks the confirmation text, then confirms with the positive button and idles
	 * so the server answer is handled.
	 */
	private void confirmCancel() {
		view(R.id.mainActivity_btn_Cancell_order).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确定要取消订单吗", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void askParkAcceptedStartsOrderAndSecondRequestRestoresIt() throws Exception {
		order();
		assertEquals("xiaoyan: 停车请求成功，请开车前往，", spoken());
		assertTrue(server.log().contains("ORDER " + cid + " 国贸 39.91,116.4625"));
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(1, Constants.allState);
		assertTrue(shown(R.id.llTopView) && shown(R.id.btnasknavi) && !shown(R.id.llfragment2));

		// The server has already moved to DISPATCH before the second tap. That tap therefore
		// restores the existing order at state 2 and does not place a new one.
		server.valet(cid, "DISPATCH");
		view(R.id.btnUseYibo).performClick();
		assertEquals("xiaoyan: 欢迎回到示例停车,您有正在处理中的订单", spoken());
		assertEquals(2, Constants.allState);
		assertTrue(shown(R.id.llTopView) && !shown(R.id.llfragment2));
	}

	@Test
	public void askParkRefusalsAndNoAnswer() throws Exception {
		register("13800000002");
		open();
		Object[][] cases = { { XIDAN, "对不起，服务区现在没有营业" }, { TIANANMEN, "对不起，目的地不在服务区" } };
		for (Object[] c : cases) {
			centre((double[]) c[0]);
			view(R.id.btnUseYibo).performClick();
			assertEquals("xiaoyan: " + c[1], spoken());
			// After a refusal the park button stays enabled so the user can try again.
			assertTrue(view(R.id.btnUseYibo).isEnabled());
		}
		server.stop();
		view(R.id.btnUseYibo).performClick();
		assertEquals("您的网络不给力，请求停车失败", ShadowToast.getTextOfLatestToast());

		// 新的服务器不认识这位用户
		server = new ParkServer();
		centre(GUOMAO);
		view(R.id.btnUseYibo).performClick();
		assertEquals("xiaoyan: 请注册", spoken());
		IntentForResult register = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(100, register.requestCode);
		assertEquals(RegisterActivity.class.getName(), register.intent.getComponent().getClassName());
	}

	@Test
	public void askParkUnregisteredRegistersFirstThenAsks() throws Exception {
		open();
		centre(GUOMAO);
		view(R.id.btnUseYibo).performClick();
		IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(100, asked.requestCode);
		// Without a registered user no request reaches the server before registration.
		assertTrue(server.log().isEmpty());

		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, asked.intent).setup().get();
		((EditText) register.findViewById(R.id.etphoneNumber)).setText("13800000003");
		register.findViewById(R.id.btnGetChecknum).performClick();
		((EditText) register.findViewById(R.id.etCheckNumber)).setText(smsCode("13800000003"));
		register.findViewById(R.id.btnChecknum).performClick();
		// Hands the register screen's result back to MainActivity, and only then is the park
		// request sent.
		shadowOf(main).receiveResult(asked.intent, shadowOf(register).getResultCode(), null);
		assertEquals("xiaoyan: 停车请求成功，请开车前往，", spoken());
		assertEquals(1, Constants.allState);
		// Index 2 is used because the checknum and registration requests are logged first.
		assertTrue(server.log().get(2).startsWith("ORDER " + Sp.get("user_id", "")));
	}

	@Test
	public void orderProgressesFromDispatchToPayment() throws Exception {
		order();
		// Creating the service from the intent MainActivity started is what makes the polling in
		// step() run.
		service = Robolectric.buildService(MyService.class, shadowOf(app).getNextStartedService()).create();
		locate(39.9095, 116.4600);
		step("DISPATCH", 2);
		assertEquals("xiaoyan: 正在为您分配停车车童", spoken());
		step("ACCEPT", 3);
		assertEquals("张建国", Constants.username1);
		assertEquals("13900000001", Sp.get("ser_phone1", ""));
		// Accepting the order also writes the valet's photo under external storage.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "4.19/waiter1.jpg").length() > 0);
		waitTimer();
		assertEquals("xiaoyan: 已经为您分配服务生", spoken());
		assertTrue(shown(R.id.llinfo));
		assertEquals("停车十年，零事故：请放心交给我", ((TextView) view(R.id.tvControduction)).getText().toString());
		Object customer = ((Map<?, ?>) ReflectionHelpers.getField(server, "customers")).get(cid);
		// The server's customer record holds the latitude given to locate(), so the app has
		// reported the user's position.
		assertEquals(39.9095, (Double) ReflectionHelpers.getField(customer, "lat"), 1e-9);

		// 服务生面板：打电话、发短信、关闭，都在屏幕之内
		for (int id : new int[] { R.id.btnCallWaiter, R.id.btnSendMegWaiter, R.id.btncloseWaiter })
			assertTrue(view(id).getGlobalVisibleRect(new Rect()));
		view(R.id.btnCallWaiter).performClick();
		assertEquals("tel:13900000001", started().getDataString());
		// 打完电话回来，面板上还是这位服务生
		screen.pause().stop().restart().resume();
		assertEquals("停车十年，零事故：请放心交给我", ((TextView) view(R.id.tvControduction)).getText().toString());
		view(R.id.btnSendMegWaiter).performClick();
		Intent sms = started();
		assertEquals(Intent.ACTION_VIEW + " smsto:13900000001", sms.getAction() + " " + sms.getDataString());
		assertEquals("张建国,我是示例停车用户， ", sms.getStringExtra("sms_body"));
		view(R.id.btncloseWaiter).performClick();
		assertTrue(!shown(R.id.llinfo) && shown(R.id.llSmallInfo));

		step("PICK_UP", 4);
		assertEquals("xiaoyan: 服务生已经接车", spoken());
		app.sendBroadcast(new Intent("service").putExtra("serviceFlag", 3));
		app.sendBroadcast(new Intent("com.my.UIupdate").putExtra("flag", 11));
		idle();
		assertEquals("0", ((TextView) view(R.id.tvsendTime)).getText().toString());
		assertEquals("张建国", ((TextView) view(R.id.mainActivity_tv_waiter_name)).getText().toString());
		// Four more seconds of clock let the car marker reach the parked position.
		pass(Duration.ofSeconds(4));
		waitUntil("car marker", QUIET);
		assertEquals(39.91, Constants.carMarker.getPosition().latitude, 1e-9);
		view(R.id.mainActivity_btn_call).performClick();
		Intent call = started();
		assertEquals(Intent.ACTION_CALL + " tel:13900000001", call.getAction() + " " + call.getDataString());

		step("PARKED", 5);
		assertEquals("50001", Constants.oid);
		assertTrue(shown(R.id.Mainactivity_getcar));
		view(R.id.Mainactivity_getcar).performClick();
		step("DISPATCH_RETURN", 6);
		// BUSY_RETURN drops the state from 6 back to 5 and shows the get-car button again, so the
		// customer can retry.
		step("BUSY_RETURN", 5);
		assertEquals("xiaoyan: 对不起，暂时没有空闲车童，请稍后再试", spoken());
		assertTrue(shown(R.id.Mainactivity_getcar));
		view(R.id.Mainactivity_getcar).performClick();
		step("DISPATCH_RETURN", 6);
		// 另一位用户的停车占住了张建国，送车的是李卫东
		String other = register("13800000004");
		// Registering a second user happened above, so user_id is set back to the first customer.
		Sp.put("user_id", cid);
		InfoRequestPark park = new InfoRequestPark();
		park.setCid(other);
		park.setLat(39.91);
		park.setLng(116.4625);
		// The other customer's park request is sent directly, so the server's first valet is busy
		// with that order. The return of this customer's car then goes to the second valet.
		new TransferAdapter(app, "c_park_req", park, new InfoRequestParkb(), new AskParkResponse()).start();
		server.valet(other, "DISPATCH");
		server.valet(other, "ACCEPT");
		// State 6 is what step() waits for here; only after the timer does it reach 7.
		step("ACCEPT_RETURN", 6);
		waitTimer();
		assertEquals(7, Constants.allState);
		assertEquals("xiaoyan: 服务生已经接收您的取车请求", spoken());
		assertEquals("李卫东", ((TextView) view(R.id.mainActivity_tv_waiter_name)).getText().toString());
		assertEquals("13900000002", Sp.get("ser_phone2", ""));
		view(R.id.mainActivity_btn_call).performClick();
		assertEquals("tel:13900000002", started().getDataString());
		view(R.id.mainActivity_btn_sendMsg).performClick();
		Intent sms2 = started();
		assertEquals("smsto:13900000002 李卫东,我是示例停车用户， ", sms2.getDataString() + " " + sms2.getStringExtra("sms_body"));
		view(R.id.btnCallWaiter).performClick();
		assertEquals("tel:13900000002", started().getDataString());
		view(R.id.btnSendMegWaiter).performClick();
		Intent sms3 = started();
		assertEquals("smsto:13900000002 李卫东,我是示例停车用户， ", sms3.getDataString() + " " + sms3.getStringExtra("sms_body"));
		// GOT_CAR maps to 100 and DELIVERED to 8. Delivery opens PayActivity.
		step("GOT_CAR", 100);
		step("DELIVERED", 8);
		assertEquals(PayActivity.class.getName(), started().getComponent().getClassName());

		InfoRequestNewMsg ask = new InfoRequestNewMsg();
		ask.setCid(cid);
		InfoRequestNewMsgB queue = new InfoRequestNewMsgB();
		// After delivery the message queue is expected to be empty, so a direct poll answers
		// NO_MSG.
		new TransferAdapter(app, "c_new_msg", ask, queue, new AffirmMsgResponse()).start();
		assertEquals("NO_MSG", queue.getNew_msg());
	}

	@Test
	public void noValetFreeEndsTheOrder() throws Exception {
		order();
		service = Robolectric.buildService(MyService.class, shadowOf(app).getNextStartedService()).create();
		step("DISPATCH", 2);
		// A BUSY answer while dispatching ends the order at 0, shows the busy dialog and returns
		// to the start panel.
		step("BUSY", 0);
		assertEquals("对不起，系统繁忙，暂时不能为您提供服务", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(shown(R.id.llfragment2) && !shown(R.id.llTopView));
	}

	@Test
	public void cancelBeforePickUpOnlyEndsOrder() throws Exception {
		order();
		// Discards the MyService start so it is not left in the started-service queue.
		shadowOf(app).getNextStartedService();
		confirmCancel();
		assertEquals("xiaoyan: 取消订单成功", spoken());
		assertEquals(0, Constants.allState);
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(shown(R.id.llfragment2) && !shown(R.id.llTopView));
		assertTrue(server.log().contains("CANCEL " + cid));

		view(R.id.btnUseYibo).performClick();
		server.valet(cid, "DISPATCH");
		server.valet(cid, "ACCEPT");
		server.valet(cid, "PICK_UP");
		confirmCancel();
		assertEquals("xiaoyan: 取消订单失败", spoken());
		// No service runs in this test, so allState stays at the 1 set by the second park request
		// even though the server has reached PICK_UP. The refused cancel leaves it there.
		assertEquals(1, Constants.allState);
		// Only the first, successful cancel is recorded on the server.
		assertEquals(1, Collections.frequency(server.log(), "CANCEL " + cid));
	}

	@Test
	public void getCarAnswersOnOrderRestoredAtStart() throws Exception {
		order();
		for (String step : new String[] { "DISPATCH", "ACCEPT", "PICK_UP", "PARKED" }) {
			server.valet(cid, step);
		}
		// Reopening the main screen loads the parked order from the server, giving state 5 and the
		// get-car button.
		open();
		assertEquals(5, Constants.allState);
		assertTrue(shown(R.id.Mainactivity_getcar) && !shown(R.id.llTopView));

		Object[][] cases = { { FUTIAN, "请求取车地点和订单上的不在同一个服务区" }, { XIDAN, "服务区没有营业" },
				{ TIANANMEN, "不在服务区" } };
		for (Object[] c : cases) {
			centre((double[]) c[0]);
			view(R.id.Mainactivity_getcar).performClick();
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
			assertTrue(shown(R.id.Mainactivity_getcar));
		}
		centre(GUOMAO);
		view(R.id.Mainactivity_getcar).performClick();
		assertEquals("您的请求已经发送成功，请前往目的地", ShadowToast.getTextOfLatestToast());
		assertEquals("xiaoyan: 请求取车成功", spoken());
		assertEquals(39.91, Constants.DestinationMarker.getPosition().latitude, 1e-9);
		assertFalse(shown(R.id.Mainactivity_getcar));

		// Once the return is dispatched on the server, another get-car click is refused and the
		// button comes back.
		server.valet(cid, "DISPATCH_RETURN");
		view(R.id.Mainactivity_getcar).performClick();
		assertEquals("不存在活跃订单", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(R.id.Mainactivity_getcar));
	}
}
