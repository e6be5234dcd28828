package com.syberel.welcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.syberel.map.Sp;
import com.syberel.stopcar.AppTestSupport;
import com.syberel.stopcar.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestSupport {

	@Test
	public void firstLaunchShowsGuideAndRemembersIt() {
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		Intent next = shadowOf(first).getNextStartedActivity();
		assertEquals(WelcomActivity.class.getName(), next.getComponent().getClassName());

		WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewpager);
		View start = welcome.findViewById(R.id.btnstartUse);
		LinearLayout dots = (LinearLayout) welcome.findViewById(R.id.viewgroup);
		assertEquals(7, dots.getChildCount());
		pager.setCurrentItem(6);
		assertEquals(View.VISIBLE, start.getVisibility());
		dots.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(View.GONE, start.getVisibility());
		dots.getChildAt(6).performClick();
		start.performClick();
		assertFalse(Sp.get("isFirstUse", true));
		assertEquals(PageActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}
}
