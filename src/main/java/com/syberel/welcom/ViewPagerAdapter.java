/*
 * Pager adapter over a fixed list of ready-made views: pages are added to and removed from the
 * container but never rebuilt.
 */
package com.syberel.welcom;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页和使用帮助的适配器，每页一个View
 */
public class ViewPagerAdapter extends PagerAdapter {
	private List<View> views;

	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the view itself as the page key, so the two match by identity.
		return arg0 == arg1;
	}

	// 加入第position页
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view that is still attached to another parent makes addView throw.
		container.addView(views.get(position));
		return views.get(position);
	}

	// 移除划出的页
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

}
