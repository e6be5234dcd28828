/*
 * Drives the side menu of MainActivity. The user button reveals the menu items, and each item
 * starts an activity that is then built from its own intent. The test checks, in turn, the help
 * pager and its dots, the five about sub-pages and their back buttons, and the round avatar on the
 * user page. It also checks that the pay item is gated on Constants.allState and that the coupon
 * item sends unregistered users through registration first.
 */
package com.syberel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syberel.Info.Constants;
import com.syberel.stopcar.AppTestSupport;
import com.syberel.stopcar.MainActivity;
import com.syberel.stopcar.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes bitmap pixels hold real alpha values, which the avatar check needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest extends AppTestSupport {

	/**
	 * Returns the short class name of the next activity started from `from`, or null when none was
	 * started since the last query.
	 */
	private static String started(Activity from) {
		Intent in = shadowOf(from).getNextStartedActivity();
		return in == null ? null : in.getComponent().getShortClassName();
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Activity from, int button) throws Exception {
		from.findViewById(button).performClick();
		Intent in = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(in.getComponent().getClassName());
		return Robolectric.buildActivity(type, in).setup().get();
	}

	@Test
	public void sideMenuOpensItsPages() throws Exception {
		MainActivity main = openMain();
		idle();
		View pay = main.findViewById(R.id.btnMenu1);
		// The pay item is hidden until the user button opens the menu.
		assertFalse(pay.isShown());
		main.findViewById(R.id.btnuser).performClick();
		assertTrue(pay.isShown());

		Activity help = open(main, R.id.btnMenu2);
		ViewPager pager = (ViewPager) help.findViewById(R.id.viewpager);
		LinearLayout dots = (LinearLayout) help.findViewById(R.id.viewgroup);
		// The help page has six pages and six dots, and clicking dot 3 selects page index 3.
		assertEquals(6, pager.getAdapter().getCount());
		assertEquals(6, dots.getChildCount());
		dots.getChildAt(3).performClick();
		assertEquals(3, pager.getCurrentItem());

		Activity about = open(main, R.id.btnMenu3);
		// Each row pairs the about button that opens a page with the back button on that page;
		// names[] gives the expected class for each row in the same order.
		int[][] pages = { { R.id.about_btn_attention, R.id.about_btnback_attention },
				{ R.id.about_btn_problem, R.id.about_btnback_problem }, { R.id.about_btn_private, R.id.about_btnback_privacy },
				{ R.id.about_btn_rule, R.id.about_btnback_server }, { R.id.about_btn_version, R.id.about_btnback_version } };
		String[] names = { "AttentionUs", "CommonProblem", "PrivacyPolicy", "ServerRule", "VersionInfo" };
		for (int i = 0; i < pages.length; i++) {
			Activity page = open(about, pages[i][0]);
			assertEquals(names[i], page.getClass().getSimpleName());
			page.findViewById(pages[i][1]).performClick();
			assertTrue(names[i], page.isFinishing());
		}

		Activity user = open(main, R.id.btnMenuUserCenter);
		Bitmap round = ((BitmapDrawable) ((ImageView) user.findViewById(R.id.user_iv)).getDrawable()).getBitmap();
		// Shifting right by 24 leaves the alpha byte: a corner alpha of 0 with a centre alpha of
		// 255 shows the avatar was cropped to a circle.
		assertEquals(0, round.getPixel(0, 0) >>> 24);
		assertEquals(255, round.getPixel(round.getWidth() / 2, round.getHeight() / 2) >>> 24);

		// Both 0 and 100 mean there is no payable order, so the click shows a toast and starts
		// nothing; state 8 below opens PayActivity.
		for (int state : new int[] { 0, 100 }) {
			Constants.allState = state;
			// Clears toasts so the assertion sees this click's toast rather than the one from the
			// previous loop.
			ShadowToast.reset();
			pay.performClick();
			assertEquals("您没有需要支付的订单！", ShadowToast.getTextOfLatestToast());
			assertNull(started(main));
		}
		Constants.allState = 8;
		pay.performClick();
		assertEquals(".PayActivity", started(main));

		// While unregistered, the coupon item first opens RegisterActivity, and feeding result
		// code 1 back to the main screen then leads on to CouponActivity.
		main.findViewById(R.id.btnMenu4).performClick();
		Intent register = shadowOf(main).getNextStartedActivity();
		assertEquals(".RegisterActivity", register.getComponent().getShortClassName());
		shadowOf(main).receiveResult(register, 1, null);
		assertEquals(".CouponActivity", started(main));
		// With isRegister set, the same button goes straight to the coupon page.
		Constants.isRegister = true;
		main.findViewById(R.id.btnMenu4).performClick();
		assertEquals(".CouponActivity", started(main));
	}
}
