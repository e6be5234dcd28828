/*
 * Fetches server messages for Constants.cid on a new thread, so init returns before the request
 * finishes. BNavigatorActivity depends on this when it opens PayActivity right after calling init.
 */
package com.syberel.post;

import android.content.SharedPreferences;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.postInfo.InfoGetserverMsg;
import com.syberel.postInfo.InfoGetserverMsgB;
import com.syberel.response.GetServerMsgResponse;
import com.mirevio.json.adapter.TransferAdapter;

public class GetServerMessage2 {
	private InfoGetserverMsg gsm;
	private InfoGetserverMsgB gsmb;
	private GetServerMsgResponse gsmr;
	private SharedPreferences sp;

	public GetServerMessage2() {

	}

	public void init() {
		Constants.isnetWorkConnected(Constants.context);
		gsm = new InfoGetserverMsg();
		gsmb = new InfoGetserverMsgB();
		gsmr = new GetServerMsgResponse();
		// The request fields are set before Thread.start, which guarantees the new thread sees
		// them.
		gsm.setCid(Constants.cid);
		new Thread(new Runnable() {

			@Override
			public void run() {
				TransferAdapter ta = new TransferAdapter(Constants.context, ConstantPort.GetServerMsg, gsm, gsmb, gsmr);
				ta.start();
			}
		}).start();
	}
}
