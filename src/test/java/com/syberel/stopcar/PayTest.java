/*
 * Brings an order to delivery without MyService by polling c_new_msg by hand, then tests
 * PayActivity. It covers rating and tipping, paying through WXPayEntryActivity, confirming payment
 * with the server, and the details, complaint and rules screens reached from it. deliveredAndPay
 * moves the server two steps at a time and waits for Constants.new_msg_num to reach the count
 * expected after each pair. Each pair's messages are therefore handled before the next pair, and
 * before the request classes that depend on that state run.
 */
package com.syberel.stopcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mirevio.json.adapter.TransferAdapter;
import com.syberel.Info.Constants;
import com.syberel.post.AskPark;
import com.syberel.post.GetCar;
import com.syberel.postInfo.InfoRequestNewMsg;
import com.syberel.postInfo.InfoRequestNewMsgB;
import com.syberel.response.NewMessageResponse;
import com.syberel.stopcar.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTestSupport {

	/** 国贸停车到送达；每条消息像 MyService 轮询那样交给 NewMessageResponse */
	private PayActivity deliveredAndPay() throws Exception {
		Constants.cid = register("13800000001");
		// The stop position is near GUOMAO, inside the service area, so AskPark is accepted with
		// result 0.
		Constants.stopLatitude = 39.9095;
		Constants.stopLongitude = 116.46;
		Constants.initHash();
		assertEquals(0, new AskPark(app).init());
		valet(3, "DISPATCH", "ACCEPT");
		// The valet's name arrives asynchronously after acceptance, so the test waits for it
		// before moving on.
		waitUntil("parker", () -> Constants.username1 != null);
		valet(5, "PICK_UP", "PARKED");
		assertEquals(0, new GetCar().init());
		valet(8, "DISPATCH_RETURN", "ACCEPT_RETURN");
		waitUntil("returner", () -> Constants.username2 != null);
		valet(10, "GOT_CAR", "DELIVERED");
		assertEquals(8, Constants.allState);
		PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
		// The cost is fetched after the screen opens, so the amount text starts empty.
		waitUntil("cost", () -> text(pay, R.id.tvMoney).length() > 0);
		return pay;
	}

	/**
	 * Sends the steps to the server, then polls c_new_msg once per check until new_msg_num equals
	 * msg. Each reply goes to NewMessageResponse, and the expected counts passed in are 3, 5, 8
	 * and 10.
	 */
	private void valet(int msg, String... steps) throws Exception {
		for (String step : steps) {
			server.valet(Constants.cid, step);
		}
		InfoRequestNewMsg ask = new InfoRequestNewMsg();
		ask.setCid(Constants.cid);
		waitUntil("message " + msg, () -> {
			new TransferAdapter(app, "c_new_msg", ask, new InfoRequestNewMsgB(), new NewMessageResponse()).start();
			return Constants.new_msg_num == msg;
		});
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void payRatesTipsOnceAndConfirmsPaymentWithServer() throws Exception {
		PayActivity pay = deliveredAndPay();
		assertEquals("张建国", text(pay, R.id.payActivity_tvNameWaiter1));
		assertEquals("张建国", text(pay, R.id.payActivity_tvNameWaiter2));
		// Worked example: good on the first valet, bad on the second and one tap on the tip button
		// give "tip 2 good_park 1 good_send 0" in the server log.
		pay.findViewById(R.id.btngood1).performClick();
		pay.findViewById(R.id.btnbad2).performClick();
		pay.findViewById(R.id.btnAdd2).performClick();
		pay.findViewById(R.id.btnpayBywei).performClick();
		String tip = "TIP " + Constants.cid + " order " + Constants.oid + " tip 2 good_park 1 good_send 0";
		waitUntil("tip", () -> server.log().contains(tip));
		Intent first = shadowOf(pay).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), first.getComponent().getClassName());
		// Pay is tapped twice, yet the final assertion expects only one TIP line in the log.
		pay.findViewById(R.id.btnpayBywei).performClick();
		Intent second = shadowOf(pay).getNextStartedActivity();

		// Opening the pay result before the server has marked the order paid changes nothing: the
		// state stays 8 and havepayed stays 0.
		Robolectric.buildActivity(WXPayEntryActivity.class, first).setup();
		assertEquals(8, Constants.allState);
		assertEquals(0, Constants.havepayed);
		server.markPaid(Constants.cid);
		String paid = server.log().get(server.log().size() - 1);
		// The paid amount on the server must equal the amount shown, with the unit suffix removed.
		assertTrue(paid, paid.endsWith(": " + text(pay, R.id.tvMoney).replace("元", "")));
		// After the server marks the order paid, the second result confirms it. The state goes to
		// 0, havepayed to 1, and a CONFIRMED line is logged.
		Robolectric.buildActivity(WXPayEntryActivity.class, second).setup();
		assertEquals(0, Constants.allState);
		assertEquals(1, Constants.havepayed);
		assertTrue(server.log().contains("CONFIRMED " + Constants.cid + " order " + Constants.oid + ", coupon balance 0.0"));
		assertEquals(1, server.log().stream().filter(l -> l.startsWith("TIP ")).count());
	}

	@Test
	public void detailsShowCostsAndTakeComplaintsAndShowRules() throws Exception {
		PayActivity pay = deliveredAndPay();
		pay.findViewById(R.id.btnDetails).performClick();
		DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, shadowOf(pay).getNextStartedActivity())
				.setup().get();
		// Worked numbers: park 10.0 plus tip 20.0 plus oil 0.0 gives the total of 30.0, and the
		// coupon line shows 30.0 too.
		assertEquals("30.0", text(details, R.id.DetailstvAllMoney));
		assertEquals("10.0元", text(details, R.id.DetailstvParkPrice));
		assertEquals("20.0元", text(details, R.id.DetailstvTipPrice));
		assertEquals("0.0元", text(details, R.id.DetailstvOilPrice));
		assertEquals("30.0元", text(details, R.id.DetailstvCoupon));

		details.findViewById(R.id.btnComplaint).performClick();
		Intent complaint = shadowOf(details).getNextStartedActivity();
		AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class, complaint).setup().get();
		((EditText) advice.findViewById(R.id.advice_et_advice)).setText("车上有划痕");
		advice.findViewById(R.id.advice_btn_commit).performClick();
		assertEquals("您的投诉建议我们已经接收，我们会处理好您说的问题",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("xiaoyan: 投诉提交成功，我们会及时处理", spoken());
		assertTrue(server.log().contains("REMARK " + Constants.cid + " order " + Constants.oid + ": 车上有划痕"));
		// A fresh complaint screen with an empty text box is expected to be refused with the
		// submit-failed toast.
		advice = Robolectric.buildActivity(AdviceActivity.class, complaint).setup().get();
		advice.findViewById(R.id.advice_btn_commit).performClick();
		assertEquals("提交投诉失败！", ShadowToast.getTextOfLatestToast());
		// With the server stopped, the same text now fails with the network-failure toast instead.
		server.stop();
		((EditText) advice.findViewById(R.id.advice_et_advice)).setText("车上有划痕");
		advice.findViewById(R.id.advice_btn_commit).performClick();
		assertEquals("网络连接失败！", ShadowToast.getTextOfLatestToast());

		details.findViewById(R.id.btnrule).performClick();
		RuleActivity rules = Robolectric.buildActivity(RuleActivity.class, shadowOf(details).getNextStartedActivity())
				.setup().get();
		rules.findViewById(R.id.btnback4).performClick();
		assertTrue(rules.isFinishing());
	}
}
