/** Stand-in for Baidu's navigation SDK (not served): the navigator's callbacks. */
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;

public interface IBNavigatorListener {
	public void onPageJump(int what, Object obj);

	public void notifyViewModeChanged(int viewMode);

	public void onYawingRequestStart();

	public void onYawingRequestSuccess();

	public void notifySensorData(SensorData data);

	public void notifyNmeaData(String data);

	public void notifyLoacteData(LocData data);

	public void notifyGPSStatusData(int data);

	public void notifyStartNav();
}
