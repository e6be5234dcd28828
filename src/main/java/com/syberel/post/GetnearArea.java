/*
 * Sends the device's start coordinates as a near-area request. init checks connectivity, fills a
 * new InfoGetNearArea with latitude and longitude as text, and hands it to TransferAdapter
 * together with an empty InfoGetNearAreaB and a GetNearAreaResponse.
 */
package com.syberel.post;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.postInfo.InfoGetNearArea;
import com.syberel.postInfo.InfoGetNearAreaB;
import com.syberel.response.GetNearAreaResponse;
import com.mirevio.json.adapter.TransferAdapter;

public class GetnearArea {
	private InfoGetNearArea na;
	private InfoGetNearAreaB nab;

	public void init() {
		// The connectivity check's result is not used, so init goes on to build and send the
		// request either way.
		Constants.isnetWorkConnected(Constants.context);
		na = new InfoGetNearArea();
		nab = new InfoGetNearAreaB();
		// String concatenation turns each numeric coordinate into its decimal text, so 31.5 is
		// sent as "31.5".
		na.setLat(Constants.startLatitude + "");
		na.setLng(Constants.startLongitude + "");
		new TransferAdapter(Constants.context, ConstantPort.GetNearArea, na, nab,
				new GetNearAreaResponse()).start();
	}
}
