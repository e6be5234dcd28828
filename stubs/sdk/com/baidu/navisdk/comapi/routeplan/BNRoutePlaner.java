/** Stand-in for Baidu's navigation SDK (not served): the route planner, which only holds its observer. */
package com.baidu.navisdk.comapi.routeplan;

import com.baidu.navisdk.ui.widget.RoutePlanObserver;

public class BNRoutePlaner {

	private static BNRoutePlaner sInstance;
	private RoutePlanObserver mObserver;

	public static BNRoutePlaner getInstance() {
		if (sInstance == null) {
			sInstance = new BNRoutePlaner();
		}
		return sInstance;
	}

	public void setObserver(RoutePlanObserver observer) {
		mObserver = observer;
	}
}
