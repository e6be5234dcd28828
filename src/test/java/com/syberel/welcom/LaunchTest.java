/*
 * Tests the launch path. FirstActivity sends a first-time user to the WelcomActivity guide and
 * later users to the PageActivity splash. The splash moves on to RegisterActivity or MainActivity
 * according to the stored isRegister flag. A further test covers the double-back exit from
 * MainActivity, which also finishes a WXPayEntryActivity that is already open.
 */
package com.syberel.welcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.syberel.map.Sp;
import com.syberel.stopcar.AppTestSupport;
import com.syberel.stopcar.MainActivity;
import com.syberel.stopcar.R;
import com.syberel.stopcar.RegisterActivity;
import com.syberel.stopcar.wxapi.WXPayEntryActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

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
		// Seven dots for seven pages; the start button shows only on the last page, index 6.
		assertEquals(7, dots.getChildCount());
		pager.setCurrentItem(6);
		assertEquals(View.VISIBLE, start.getVisibility());
		// Tapping a dot jumps the pager to that page, and leaving the last page hides the start
		// button again.
		dots.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(View.GONE, start.getVisibility());
		dots.getChildAt(6).performClick();
		start.performClick();
		// Starting from the guide stores isFirstUse as false, so the next launch skips it.
		assertFalse(Sp.get("isFirstUse", true));
		assertEquals(PageActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterLaunchGoesBySplashToRegisterOrMain() {
		Sp.put("isFirstUse", false);
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		Intent page = shadowOf(first).getNextStartedActivity();
		assertEquals(PageActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(RegisterActivity.class.getName(), splash(page));
		Sp.put("isRegister", true);
		assertEquals(MainActivity.class.getName(), splash(page));
	}

	private String splash(Intent page) {
		PageActivity activity = Robolectric.buildActivity(PageActivity.class, page).setup().get();
		pass(Duration.ofMillis(400));
		// Worked timing: nothing has started after 400 ms, but by 500 ms the splash is finishing
		// and has started its next screen. The hand-off delay therefore lies between 400 and 500
		// ms.
		assertNull(shadowOf(activity).getNextStartedActivity());
		pass(Duration.ofMillis(100));
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void backTwiceWithinThreeSecondsLeavesTheApp() throws Exception {
		// Opened first so the test can check that leaving from the main screen also finishes this
		// activity.
		WXPayEntryActivity listener = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		MainActivity main = openMain();
		idle();
		back(main);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing() || listener.isFinishing());
		back(main);
		idle();
		assertTrue(main.isFinishing());
		assertTrue(listener.isFinishing());
		// Only the first back press shows the toast; the second one leaves without another.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	private static void back(MainActivity main) {
		// Only ACTION_DOWN is dispatched, with no matching ACTION_UP.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
