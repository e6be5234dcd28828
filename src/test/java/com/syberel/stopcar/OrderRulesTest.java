/*
 * Checks the rules that turn server messages and order-state names into the app's numeric order
 * state in Constants.allState, and the retry budgets of the waiter-info and cost requests. Each
 * test starts from a newly registered customer. The message test feeds replies straight into
 * NewMessageResponse with no network. The retry test runs GetServerMessage2 and GetCost, then asks
 * the server how often each method was hit. The state test moves the order on the server step by
 * step and reads it back through GetOrderState.
 */
package com.syberel.stopcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mirevio.json.adapter.ResponseHook;
import com.mirevio.json.adapter.Secretable;
import com.mirevio.json.adapter.TransferAdapter;
import com.mirevio.json.domain.JsonResponseDomain;
import com.syberel.Info.Constants;
import com.syberel.map.Sp;
import com.syberel.post.AskPark;
import com.syberel.post.GetCar;
import com.syberel.post.GetCost;
import com.syberel.post.GetOrderState;
import com.syberel.post.GetServerMessage2;
import com.syberel.postInfo.InfoGetCost;
import com.syberel.postInfo.InfoGetCostB;
import com.syberel.postInfo.InfoGetserverMsg;
import com.syberel.postInfo.InfoGetserverMsgB;
import com.syberel.postInfo.InfoRequestNewMsgB;
import com.syberel.response.NewMessageResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;

public class OrderRulesTest extends AppTestSupport {

	private String cid;

	@Before
	public void customer() {
		// The chained assignment keeps the global Constants.cid equal to the local copy used when
		// requests are built by hand below.
		cid = Constants.cid = register("13800000009");
	}

	private void message(String name) {
		// Builds the reply a new-message poll would return, with a fixed message id of "1", and
		// hands it to NewMessageResponse directly, skipping the transfer.
		InfoRequestNewMsgB msg = new InfoRequestNewMsgB();
		msg.setNew_msg(name);
		msg.setC_msg_id("1");
		new NewMessageResponse().handle(new JsonResponseDomain(msg, null));
	}

	/** 服务器回答里的 times_used：这个方法被请求的次数，连这一次 */
	private int timesUsed(String method, Secretable request, Object reply) {
		// A one-element array lets the anonymous hook pass the response out. seen[0] is read right
		// after start(), so this helper needs the hook to have run before start() returns;
		// otherwise getTimes_used is called on null.
		final JsonResponseDomain[] seen = new JsonResponseDomain[1];
		new TransferAdapter(app, method, request, reply, new ResponseHook() {
			public void handle(JsonResponseDomain response) {
				seen[0] = response;
			}
		}).start();
		return seen[0].getTimes_used();
	}

	/**
	 * Checks both the in-memory state and the copy persisted under "allState". The -1 default
	 * makes a key that was never written fail instead of matching state 0.
	 */
	private void assertOrderState(int state) {
		assertTrue(new GetOrderState().init());
		assertEquals(state, Constants.allState);
		assertEquals(state, Sp.get("allState", -1));
	}

	@Test
	public void messageCountsOnlyWhenItsCodeRisesAndBusyResets() {
		Constants.initHash();
		// The expectations below trace the rule. DISPATCHING_SERVER gives 2, and an unknown name
		// leaves it at 2. SERVER_BUSY zeroes new_msg_num. After a manual reset, SENDCAR then
		// NO_SERVER_FOR_GETCAR end at 5 with a count of 5, and a further SENDCAR gives 6.
		message("C_DISPATCHING_SERVER");
		assertEquals(2, Constants.allState);
		message("C_NOT_KNOWN");
		assertEquals(2, Constants.allState);
		message("C_SERVER_BUSY");
		assertEquals(0, Constants.new_msg_num);
		// allState is put back to 0 by hand so the next dispatch message starts again from the
		// idle state.
		Constants.allState = 0;
		message("C_DISPATCHING_SERVER");
		assertEquals(2, Constants.allState);
		message("C_DISPATCHING_SERVER_SENDCAR");
		message("C_NO_SERVER_FOR_GETCAR");
		assertEquals(5, Constants.allState);
		assertEquals(5, Constants.new_msg_num);
		message("C_DISPATCHING_SERVER_SENDCAR");
		assertEquals(6, Constants.allState);
		// With the state forced back to 5, repeating SENDCAR and then DISPATCHING_SERVER leaves it
		// at 5.
		Constants.allState = 5;
		message("C_DISPATCHING_SERVER_SENDCAR");
		message("C_DISPATCHING_SERVER");
		assertEquals(5, Constants.allState);
	}

	@Test
	public void waiterAndCostRequestsRetryThenGiveUp() throws Exception {
		// Worked number: a retry budget of 2 means one request plus two retries, which is 3 calls.
		// The probe in timesUsed is the 4th, hence 4. The budget counter is expected to end at -1.
		Constants.get_server_info_time = 2;
		new GetServerMessage2().init();
		waitUntil("waiter retries", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return Constants.get_server_info_time == -1 && QUIET.call();
			}
		});
		InfoGetserverMsg waiter = new InfoGetserverMsg();
		waiter.setCid(cid);
		assertEquals(4, timesUsed("c_get_s_msg", waiter, new InfoGetserverMsgB()));

		final List<Integer> finish = new ArrayList<Integer>();
		// Collects the "finish" extra of every "finish" broadcast. Exactly one, carrying 4, is
		// expected once the cost retries run out.
		app.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				finish.add(intent.getIntExtra("finish", 0));
			}
		}, new IntentFilter("finish"));
		Constants.get_cost_time = 2;
		new GetCost().init();
		waitUntil("cost retries", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return !finish.isEmpty() && QUIET.call();
			}
		});
		// Idling once more after the first broadcast gives any duplicate a chance to arrive before
		// the list is compared.
		idle();
		assertEquals(Arrays.asList(4), finish);
		InfoGetCost cost = new InfoGetCost();
		cost.setCid(cid);
		// As with the waiter, a budget of 2 gives 3 cost requests, plus this probe, which makes 4.
		assertEquals(4, timesUsed("c_get_cost", cost, new InfoGetCostB()));
	}

	@Test
	public void orderStateNamesMapToAppStates() {
		assertOrderState(0);
		// A stop position is needed before AskPark. Its 0 result is an accepted request, and it
		// moves the order from 0 to 1.
		Constants.stopLatitude = 39.91;
		Constants.stopLongitude = 116.4625;
		assertEquals(0, new AskPark(app).init());
		assertOrderState(1);
		String[] steps = { "DISPATCH", "ACCEPT", "PICK_UP", "PARKED", "DISPATCH_RETURN", "ACCEPT_RETURN", "GOT_CAR",
				"DELIVERED" };
		// The two arrays run in parallel. GOT_CAR maps to 100, not to a number between 7 and 8,
		// and DELIVERED then gives 8.
		int[] states = { 2, 3, 4, 5, 6, 7, 100, 8 };
		for (int i = 0; i < steps.length; i++) {
			// Index 4 is DISPATCH_RETURN, so the customer asks for the car through GetCar before
			// the server dispatches the return valet.
			if (i == 4) {
				assertEquals(0, new GetCar().init());
			}
			server.valet(cid, steps[i]);
			assertOrderState(states[i]);
		}
		// Payment recorded on the server is the last step and maps to 9.
		server.markPaid(cid);
		assertOrderState(9);
	}
}
