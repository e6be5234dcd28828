/*
 * First-run guide that pages through seven images in a ViewPager, with one dot per page kept in
 * step by setCurView, setCurDot and onPageSelected. A start button appears on the last page;
 * pressing it stores isFirstUse as false and opens PageActivity, so FirstActivity skips this
 * screen afterwards.
 */
package com.syberel.welcom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.baidu.navisdk.R;
import com.syberel.map.Sp;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一次打开应用程序时的欢迎界面
 */
public class WelcomActivity extends Activity implements OnClickListener,
		OnPageChangeListener {

	/*
	 * 控件
	 */
	private Button btnStartUse;
	private ViewPager viewpager = null;
	private ImageView dots[];
	private List<View> view = null;
	/**
	 * Index of the dot currently marked as selected; setCurDot keeps it equal to the selected
	 * page.
	 */
	private int currentIndex;

	/*
	 * 图片的资源
	 */
	private int[] pics = { R.drawable.nsdk_drawable_rg_bg_zoomin_prj_left_pressed,
			R.drawable.nsdk_drawable_rg_bg_zoomin_prj_left_pressed_night,
			R.drawable.nsdk_drawable_rg_bg_zoomin_prj_left_selector,
			R.drawable.nsdk_drawable_rg_bg_zoomin_prj_left_selector_night,
			R.drawable.nsdk_drawable_rg_bg_zoomout_prj_center_normal,
			R.drawable.nsdk_drawable_rg_bg_zoomout_prj_center_normal_night,
			R.drawable.nsdk_drawable_rg_bg_zoomout_prj_center_pressed };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(com.syberel.stopcar.R.layout.welcome);
		initview();
		initDots();
	}

	public void initview() {
		view = new ArrayList<View>();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		for (int i = 0; i < pics.length; i++) {
			ImageView iv = new ImageView(getApplicationContext());
			iv.setImageResource(pics[i]);
			iv.setScaleType(ScaleType.CENTER_CROP);
			view.add(iv);
		}
		btnStartUse = (Button) findViewById(com.syberel.stopcar.R.id.btnstartUse);
		btnStartUse.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Sp.put("isFirstUse", false);
				Intent i = new Intent(WelcomActivity.this, PageActivity.class);
				startActivity(i);
				finish();
			}
		});
		viewpager = (ViewPager) findViewById(com.syberel.stopcar.R.id.viewpager);
		viewpager.setAdapter(new ViewPagerAdapter(view));
		viewpager.setOnPageChangeListener(this);
		// Runs before initDots creates dots; setCurDot(0) returns early because currentIndex still
		// holds its default 0, so the null dots array is never read.
		setCurView(0);
		setCurDot(0);
	}

	/**
	 * 设置当前页
	 * 
	 * @param position
	 */
	private void setCurView(int position) {
		// Out-of-range positions are ignored; reaching index 6, the last of 7, shows the start
		// button, which onPageSelected hides again on other pages.
		if (position < 0 || position >= pics.length) {
			return;
		}
		viewpager.setCurrentItem(position);
		if (position == pics.length - 1) {
			btnStartUse.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置当前的小点的位置
	 * 
	 * @param positon
	 */
	private void setCurDot(int positon) {
		// Ignores an out-of-range index or the dot that is already current, so a second call for
		// the same page does nothing.
		if (positon < 0 || positon > pics.length - 1 || currentIndex == positon) {
			return;
		}
		// The new current dot is disabled with the normal image and the previous one re-enabled
		// with the night image, so exactly one dot is marked.
		dots[positon].setEnabled(false);
		dots[positon]
				.setImageResource(R.drawable.nsdk_drawable_rg_bg_zoomin_prj_left_normal);
		dots[currentIndex].setEnabled(true);
		dots[currentIndex]
				.setImageResource(R.drawable.nsdk_drawable_rg_bg_zoomin_prj_left_normal_night);
		currentIndex = positon;
	}

	/**
	 * 初始化每页对应的小点
	 */
	private void initDots() {
		LinearLayout ll = (LinearLayout) findViewById(com.syberel.stopcar.R.id.viewgroup);
		dots = new ImageView[pics.length];
		for (int i = 0; i < pics.length; i++) {
			ImageView iv = new ImageView(getApplicationContext());
			// Each dot is 30 by 30 pixels with 5 pixels on each side.
			LinearLayout.LayoutParams layoutparans = new LinearLayout.LayoutParams(
					30, 30);
			layoutparans.leftMargin = 5;
			layoutparans.rightMargin = 5;
			iv.setLayoutParams(layoutparans);
			dots[i] = iv;
			if (i == 0) {
				dots[i].setImageResource(R.drawable.nsdk_drawable_rg_bg_zoomin_prj_left_normal);
			} else {
				System.out.println("dots[i]  " + dots[i]);
				dots[i].setImageResource(R.drawable.nsdk_drawable_rg_bg_zoomin_prj_left_normal_night);
			}
			dots[i].setEnabled(true);
			dots[i].setOnClickListener(this);
			// The tag holds the page index that onClick parses back through toString.
			dots[i].setTag(i);
			ll.addView(dots[i]);
		}
		currentIndex = 0;
		dots[currentIndex].setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		// 设置点击事件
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
		// 滑动到最后一页时显示按钮
		setCurDot(arg0);
		// Swipes also arrive here, so the button shows only while the last page is selected.
		if (arg0 == pics.length - 1) {
			btnStartUse.setVisibility(View.VISIBLE);
		} else {
			btnStartUse.setVisibility(View.GONE);
		}
	}

	/**
	 * Empty and without super, so back does nothing; the start button is the only way on.
	 */
	@Override
	public void onBackPressed() {

	}

}
