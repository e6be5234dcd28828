/*
 * Queries the order state for the user_id stored in Sp and saves the result as an int in both
 * Constants.allState and Sp. A paid order is saved as 9; otherwise the server's state name is
 * turned into a number through the hash table. init returns true when the call succeeds and false
 * otherwise, and on false nothing is stored.
 */
package com.syberel.post;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.map.Sp;
import com.syberel.postInfo.InfoGetOrderState;
import com.syberel.postInfo.InfoGetOrderStateB;
import com.syberel.response.GetOrderStateResponse;
import com.mirevio.json.adapter.TransferAdapter;

import java.util.HashMap;

public class GetOrderState {
	private InfoGetOrderState gos;
	private InfoGetOrderStateB gosb;
	private GetOrderStateResponse gosr;
	/**
	 * The table is rebuilt on every init call.
	 */
	private HashMap<String, Integer> hash;
	/**
	 * Holds the last mapped state, which is kept between calls and logged before the next mapping.
	 */
	private int state = 0;

	public GetOrderState() {

	}

	public Boolean init() {
		Constants.isnetWorkConnected(Constants.context);
		hash = new HashMap<String, Integer>();
		// initHash writes into the map created on the line above, so it must come after it.
		initHash();
		gos = new InfoGetOrderState();
		gosb = new InfoGetOrderStateB();
		gosr = new GetOrderStateResponse();
		gos.setCid(Sp.get("user_id", ""));
		TransferAdapter ta = new TransferAdapter(Constants.context, ConstantPort.GetOrderState, gos, gosb, gosr);
		ta.start();
		if (gosb.getExec_success() == 1) {
			// Payment takes precedence: a paid order is stored as 9 whatever its state name is.
			if (gosb.getPayed() == 1) {
				Sp.put("allState", 9);
				Constants.allState = 9;
			} else {
				if (hash != null && gosb != null) {
					System.out.println("111111111111111111111111111111111111111111111111111111111111111111111"
							+ "state  " + state);
					System.out.println("hash  " + hash);
					System.out.println("gosb  " + gosb);
					// Example: "PARK_OK" maps to 5, which is stored in both places.
					state = hash.get(gosb.getOrderstate());
					Constants.allState = state;
					Sp.put("allState", state);
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Maps server state names to app states. NO_ORDER and CANCLED both become 0. The value 9 is
	 * not in the table because it comes only from the payed branch of init.
	 */
	public void initHash() {
		hash.put("SEND_SER_GETCAR", 100);
		hash.put("NO_ORDER", 0);
		hash.put("CANCLED", 0);
		hash.put("INIT", 1);
		hash.put("PARK_DISPATCHING_SERVER", 2);
		hash.put("PARK_REQ_ACT", 3);
		hash.put("PARK_CAR2SER", 4);
		hash.put("PARK_OK", 5);
		hash.put("SEND_DISPATCHING_SERVER", 6);
		hash.put("GETCAR_REQ_ACT", 7);
		hash.put("GETCAR_SER2CUS", 8);
		hash.put("UNFINISHED", 10);
		System.out.println("已经出师话了");
		System.out.println("yijin  hash" + hash);
	}
}
