/*
 * Sends a cancel-order request for Constants.cid and returns the reply's cancelled value, or 0
 * when the call did not succeed.
 */
package com.syberel.post;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.postInfo.InfoCancelOrder;
import com.syberel.postInfo.InfoCancelOrderB;
import com.syberel.response.CancelOrderResponse;
import com.mirevio.json.adapter.TransferAdapter;

public class CancelOrder {
	private InfoCancelOrder co;
	private InfoCancelOrderB cob;
	private CancelOrderResponse cos;

	public CancelOrder() {

	}

	public int init() {
		Constants.isnetWorkConnected(Constants.context);
		co = new InfoCancelOrder();
		cob = new InfoCancelOrderB();
		cos = new CancelOrderResponse();
		co.setCid(Constants.cid);
		TransferAdapter ta = new TransferAdapter(Constants.context, ConstantPort.CancellOrder, co, cob, cos);
		ta.start();
		// A failed call and a server that does not cancel both give 0, so BNavigatorActivity,
		// which only acts on 1, treats them the same.
		if (cob.getExec_success() == 1) {
			return cob.getCancled();
		} else {
			return 0;
		}
	}
}
