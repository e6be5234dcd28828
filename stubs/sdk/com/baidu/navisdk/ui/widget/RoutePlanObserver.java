/** Stand-in for Baidu's navigation SDK (not served): route planning observer; the stand-in never asks for offline data. */
package com.baidu.navisdk.ui.widget;

import android.app.Activity;

public class RoutePlanObserver {

	public interface IJumpToDownloadListener {
		public void onJumpToDownloadOfflineData();
	}

	public RoutePlanObserver(Activity activity, IJumpToDownloadListener listener) {
	}
}
