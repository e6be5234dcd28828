/*
 * Submits a rating and tip for the current user. init checks connectivity, stores Constants.cid,
 * the two rating values and the tip amount in a new InfoSendTip, and then starts a background
 * thread. That thread passes the InfoSendTip with an empty InfoSendTipB and a TipResponse to
 * TransferAdapter.
 */
package com.syberel.post;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.postInfo.InfoSendTip;
import com.syberel.postInfo.InfoSendTipB;
import com.syberel.response.TipResponse;
import com.mirevio.json.adapter.TransferAdapter;

public class Sendtip {
	private InfoSendTip st;
	private InfoSendTipB stb;

	public void init(int goodpark, int goodsend, double tip) {
		Constants.isnetWorkConnected(Constants.context);
		st = new InfoSendTip();
		stb = new InfoSendTipB();
		st.setCid(Constants.cid);
		st.setGood_park(goodpark);
		st.setGood_send(goodsend);
		st.setTip(tip);
		// The thread reads st and stb from the fields when it runs, so calling init again first
		// can replace them.
		new Thread(new Runnable() {

			@Override
			public void run() {
				new TransferAdapter(Constants.context, ConstantPort.TipGood, st, stb,
						new TipResponse()).start();
			}
		}).start();

	}
}
