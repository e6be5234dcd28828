/*
 * Runs a swipeable guide of six full-screen images with a row of dot indicators. initview wraps
 * each drawable in an ImageView for the pager, initDots builds one tappable dot per image, and
 * currentIndex records which dot is highlighted. Swiping reports the new page through
 * onPageSelected and tapping a dot moves the pager; both paths end in setCurDot, which moves the
 * highlight.
 */
package com.syberel.stopcar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.syberel.welcom.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HowToUseActivity extends Activity implements OnClickListener,
		OnPageChangeListener {
	private ViewPager viewpager = null;
	private List<View> view = null;
	/**
	 * The length of this array sets both the page count and the dot count, so adding an image here
	 * adds a page and a dot.
	 */
	private int[] pics = { R.drawable.p1, R.drawable.p2, R.drawable.p3,
			R.drawable.p4, R.drawable.p5, R.drawable.p6 };
	private ImageView[] dots;
	private int currentIndex;
	private Button btnStartUse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome);
		initview();
		initDots();
	}

	public void initview() {
		view = new ArrayList<View>();
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		for (int i = 0; i < pics.length; i++) {
			ImageView iv = new ImageView(getApplicationContext());
			iv.setImageResource(pics[i]);
			iv.setScaleType(ScaleType.CENTER_CROP);

			view.add(iv);
		}
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		viewpager.setAdapter(new ViewPagerAdapter(view));
		viewpager.setOnPageChangeListener(this);
		// setCurDot(0) runs before initDots has built dots, but currentIndex is still 0, so the
		// equality guard returns before the array is touched.
		setCurView(0);
		setCurDot(0);
	}

	private void setCurView(int position) {
		if (position < 0 || position >= pics.length) {
			return;
		}
		viewpager.setCurrentItem(position);
		if (position == pics.length - 1 && btnStartUse != null) {
			btnStartUse.setVisibility(View.VISIBLE);
		}
	}

	private void setCurDot(int position) {
		// The equality check also skips a repeated selection, so when a tap leads to this method
		// being called twice for the same page, the second call changes nothing.
		if (position < 0 || position > pics.length - 1
				|| currentIndex == position) {
			return;
		}
		// The chosen dot is disabled and shown with on_button, the old one is re-enabled with
		// on_button_2, and only then does currentIndex move; going from 0 to 2 lights dot 2 and
		// dims dot 0.
		dots[position].setEnabled(false);
		dots[position].setImageResource(R.drawable.on_button);
		dots[currentIndex].setEnabled(true);
		dots[currentIndex].setImageResource(R.drawable.on_button_2);
		currentIndex = position;
	}

	private void initDots() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.viewgroup);
		dots = new ImageView[pics.length];
		for (int i = 0; i < pics.length; i++) {
			ImageView iv = new ImageView(getApplicationContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30,
					30);
			params.leftMargin = 5;
			params.rightMargin = 5;
			iv.setLayoutParams(params);
			dots[i] = iv;
			if (i == 0) {
				dots[i].setImageResource(R.drawable.on_button);
			} else {
				System.out.println("dots[i]  " + dots[i]);
				dots[i].setImageResource(R.drawable.on_button_2);
			}
			dots[i].setEnabled(true);
			dots[i].setOnClickListener(this);
			// The tag holds the dot's index, which onClick parses back to choose the page.
			dots[i].setTag(i);
			ll.addView(dots[i]);
		}
		currentIndex = 0;
		dots[currentIndex].setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		System.out.println("点已经被点击了");
		setCurView(Integer.parseInt(v.getTag().toString()));
		setCurDot(Integer.parseInt(v.getTag().toString()));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		setCurDot(arg0);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
