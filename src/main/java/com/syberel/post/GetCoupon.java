/*
 * Sends a coupon request on the calling thread without setting any fields on the request object.
 * Nothing is read back here, so any use of the reply is left to the objects given to
 * TransferAdapter.
 */
package com.syberel.post;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.postInfo.InfoGetCouponB;
import com.syberel.postInfo.InfoGetcoupon;
import com.syberel.response.GetCouponResonse;
import com.mirevio.json.adapter.TransferAdapter;

public class GetCoupon {

	private InfoGetcoupon gc;
	private InfoGetCouponB gcb;

	public GetCoupon() {

	}

	public void init() {
		Constants.isnetWorkConnected(Constants.context);
		gc = new InfoGetcoupon();
		gcb = new InfoGetCouponB();
		TransferAdapter td = new TransferAdapter(Constants.context, ConstantPort.GetCoupon, gc, gcb, new GetCouponResonse());
		td.start();
	}
}
