/*
 * Asks the server to confirm payment for the order in Constants.cid and Constants.oid, and returns
 * the payed value from the reply holder.
 */
package com.syberel.post;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.postInfo.InfoAffirmPayed;
import com.syberel.postInfo.InfoAffirmPayedB;
import com.syberel.response.AfferPayedResponse;
import com.mirevio.json.adapter.TransferAdapter;

public class AffirmPayed {
	private InfoAffirmPayed ap;
	private InfoAffirmPayedB apb;

	public AffirmPayed() {

	}

	public int init() {
		ap = new InfoAffirmPayed();
		apb = new InfoAffirmPayedB();
		ap.setCid(Constants.cid);
		ap.setOid(Constants.oid);
		TransferAdapter ta = new TransferAdapter(Constants.context, ConstantPort.AffirmPayed, ap, apb, new AfferPayedResponse());
		ta.start();
		// This is read as soon as start() returns, so it is whatever TransferAdapter has written
		// into apb by that point.
		return apb.getPayed();
	}
}
