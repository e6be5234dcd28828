/*
 * Asks the server whether the stored stop coordinates lie inside a service area, and returns true
 * only when in_area is 1.
 */
package com.syberel.post;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.postInfo.InfoGetServerArea;
import com.syberel.postInfo.InfoGetServerAreaB;
import com.syberel.response.GetServerAreaResponse;
import com.mirevio.json.adapter.TransferAdapter;

public class GetServerArea {
	private InfoGetServerArea gsa;
	private InfoGetServerAreaB gsab;
	private GetServerAreaResponse gsap;

	public GetServerArea() {

	}

	public Boolean init() {
		Constants.isnetWorkConnected(Constants.context);
		gsa = new InfoGetServerArea();
		gsab = new InfoGetServerAreaB();
		gsap = new GetServerAreaResponse();
		// Coordinates are sent as strings built by appending them to "".
		gsa.setLat(Constants.stopLatitude + "");
		gsa.setLng(Constants.stopLongitude + "");
		new TransferAdapter(Constants.context, ConstantPort.IsInServerArea, gsa, gsab, gsap).start();
		// Logs the area name from the reply before deciding the result.
		System.out.println("地址" + gsab.getArea());
		// 在区域内
		if (gsab.getIn_area() == 1) {
			return true;
		} else {
			return false;
		}
	}

	public void DrawPark() {

	}
}
