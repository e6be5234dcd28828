/** Stand-in for Baidu's navigation SDK (not served): the route guide page, showing the two route ends above the map view. */
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class BNavigator {

	private static BNavigator sInstance;
	private IBNavigatorListener mListener;

	public static BNavigator getInstance() {
		if (sInstance == null) {
			sInstance = new BNavigator();
		}
		return sInstance;
	}

	public static void destory() {
		sInstance = null;
	}

	// 上方文字为起终点（BaiduNaviManager.launchNavigator放入的键），下方为地图view，点击直接到达地图view
	public View init(Activity activity, Bundle params, MapGLSurfaceView mapView) {
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		TextView tv = new TextView(activity);
		tv.setText("起点: " + params.getDouble("start_lat") + "," + params.getDouble("start_lng")
				+ "\n终点: " + params.getDouble("end_lat") + "," + params.getDouble("end_lng"));
		root.addView(tv);
		root.addView(mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}

	public void setListener(IBNavigatorListener listener) {
		mListener = listener;
	}

	public void startNav() {
		mListener.notifyStartNav();
	}

	// 1：退出导航页
	public void onBackPressed() {
		mListener.onPageJump(1, null);
	}

	public void resume() {
	}

	public void pause() {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}
}
