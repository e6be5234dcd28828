/*
 * Sends a get-car request with the user id and the stop coordinates as strings. It returns 0 on
 * success, or 5 plus the server error code otherwise.
 */
package com.syberel.post;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.postInfo.InfoGetCar;
import com.syberel.postInfo.InfoGetCarB;
import com.syberel.response.GetCarResponse;
import com.mirevio.json.adapter.TransferAdapter;

public class GetCar {
	private InfoGetCar gc;
	private InfoGetCarB gcb;
	private GetCarResponse gcr;

	public GetCar() {
	}

	public int init() {
		Constants.isnetWorkConnected(Constants.context);
		gc = new InfoGetCar();
		gcb = new InfoGetCarB();
		gcr = new GetCarResponse();
		gc.setCid(Constants.cid);
		gc.setLat(Constants.stopLatitude + "");
		gc.setLng(Constants.stopLongitude + "");
		TransferAdapter ta = new TransferAdapter(Constants.context, ConstantPort.RequestGetCar, gc, gcb, gcr);
		ta.start();
		// There is no exec-success check here, so only succeed decides the result; for example
		// succeed 0 with errorcode 2 returns 7.
		if (gcb.getSucceed() == 1) {
			return 0;
		} else {
			return 5 + gcb.getErrorcode();
		}
	}
}
