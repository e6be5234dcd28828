/*
 * Asks the server whether the position held in Constants.IsinLat and Constants.IsinLng lies inside
 * a service area. The request is started from a new background thread, so init returns at once.
 */
package com.syberel.post;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.postInfo.InfoIsInArea;
import com.syberel.postInfo.InfoIsInAreaB;
import com.syberel.response.IsIsAreaResponse;
import com.mirevio.json.adapter.TransferAdapter;

public class IsInArea {
	private InfoIsInArea ia;
	private InfoIsInAreaB iab;
	int time=3;

	public void init() {
		ia = new InfoIsInArea();
		iab = new InfoIsInAreaB();
		// When IsinLat is null, nothing is built or sent and init returns without side effects
		// beyond the two new objects.
		if (Constants.IsinLat != null) {

			ia.setLat(Constants.IsinLat);
			ia.setLng(Constants.IsinLng);
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					new TransferAdapter(Constants.context, ConstantPort.IsInServerArea,
							ia, iab, new IsIsAreaResponse()).start();
					
				}
			}).start();
			
		}
	}
}
