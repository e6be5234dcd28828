/** Stand-in for Baidu's navigation SDK (not served): engine start-up and route launch, no real engine. */
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class BaiduNaviManager {

	private static BaiduNaviManager sInstance;

	public interface OnStartNavigationListener {
		public void onJumpToNavigator(Bundle configParams);

		public void onJumpToDownloader();
	}

	public static BaiduNaviManager getInstance() {
		if (sInstance == null) {
			sInstance = new BaiduNaviManager();
		}
		return sInstance;
	}

	// 引擎立即启动成功，不校验key
	public void initEngine(Activity activity, String sdcardDir,
			BNaviEngineManager.NaviEngineInitListener listener,
			LBSAuthManagerListener authListener) {
		listener.engineInitStart();
		listener.engineInitSuccess();
	}

	// 不算路：把起终点放进Bundle交给导航页（BNavigator读回）
	public void launchNavigator(Activity activity, BNaviPoint start, BNaviPoint end,
			int mode, boolean realGps, int strategy, OnStartNavigationListener listener) {
		Bundle b = new Bundle();
		b.putDouble("start_lat", start.getLatitude());
		b.putDouble("start_lng", start.getLongitude());
		b.putDouble("end_lat", end.getLatitude());
		b.putDouble("end_lng", end.getLongitude());
		listener.onJumpToNavigator(b);
	}

	public MapGLSurfaceView createNMapView(Activity activity) {
		return new MapGLSurfaceView(activity);
	}

	public void destroyNMapView() {
	}

	// 没有等待框
	public void dismissWaitProgressDialog() {
	}
}
