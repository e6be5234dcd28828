/**
 * Stand-in for the SlidingMenu library (not served): a FrameLayout holding a "behind" container (the
 * menu, hidden at start, leaving the behind offset free on the right) under an "above" container (the
 * activity's content). toggle() shows the menu and slides the content right so that only the behind
 * offset of it stays visible, and back. No dragging, shadow or fading.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_NONE = 2;
	public static final int SLIDING_CONTENT = 1;

	private FrameLayout mAbove, mBehind;
	private int mBehindOffset;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		mBehind.setVisibility(View.GONE);
		addView(mBehind, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mAbove = new FrameLayout(context);
		addView(mAbove, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	// 没有拖动，触摸模式不起作用
	public void setTouchModeAbove(int mode) {
	}

	// 不画阴影
	public void setShadowWidthRes(int resId) {
	}

	// 不做渐变
	public void setFadeDegree(float f) {
	}

	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getContext().getResources().getDimensionPixelSize(resId);
		((FrameLayout.LayoutParams) mBehind.getLayoutParams()).rightMargin = mBehindOffset;
		mBehind.requestLayout();
	}

	// 只做SLIDING_CONTENT：把android.R.id.content的子view移到above里，自己放进content
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View v = content.getChildAt(0);
			content.removeViewAt(0);
			mAbove.addView(v);
		}
		content.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int res) {
		LayoutInflater.from(getContext()).inflate(res, mBehind, true);
	}

	// 打开：菜单显示，内容右移到只剩behind offset可见；关闭：复原
	public void toggle() {
		if (mBehind.getVisibility() == View.VISIBLE) {
			mBehind.setVisibility(View.GONE);
			mAbove.setTranslationX(0);
		} else {
			mBehind.setVisibility(View.VISIBLE);
			mAbove.setTranslationX(getWidth() - mBehindOffset);
		}
	}
}
