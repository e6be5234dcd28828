/*
 * Requests the cost for Constants.cid on a new thread, and init returns at once. Nothing is read
 * back here, so any use of the reply is left to the objects passed to TransferAdapter.
 */
package com.syberel.post;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.postInfo.InfoGetCost;
import com.syberel.postInfo.InfoGetCostB;
import com.syberel.response.GetCostResponse;
import com.mirevio.json.adapter.TransferAdapter;

public class GetCost {
	private InfoGetCost gc;
	private InfoGetCostB gcb;

	public GetCost() {

	}

	public void init() {
		gc = new InfoGetCost();
		gcb = new InfoGetCostB();
		gc.setCid(Constants.cid);
		// gc and gcb are filled before the thread starts, and Thread.start makes those writes
		// visible to the new thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				TransferAdapter ta = new TransferAdapter(Constants.context, ConstantPort.GetCost, gc, gcb,
						new GetCostResponse());
				ta.start();
			}
		}).start();
	}
}
