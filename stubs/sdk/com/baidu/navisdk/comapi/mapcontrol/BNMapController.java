/** Stand-in for Baidu's navigation SDK (not served): map control, nothing to drive. */
package com.baidu.navisdk.comapi.mapcontrol;

public class BNMapController {

	private static BNMapController sInstance;

	public static BNMapController getInstance() {
		if (sInstance == null) {
			sInstance = new BNMapController();
		}
		return sInstance;
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
