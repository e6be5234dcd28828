/*
 * Tests RegisterActivity. A checknum is requested only for a well-formed phone number, and the
 * entered code must match the one the server sent. Success stores the user id and the registered
 * flag and returns result 1 to the caller. An unreachable server ends in a failure toast with
 * every progress dialog closed. type() fills a field, clicks a button and idles, so toasts and
 * server calls are finished before the assertions.
 */
package com.syberel.stopcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.syberel.aboutZB.ServerRule;
import com.syberel.map.Sp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTestSupport {

	private static final String PHONE = "13800138000";
	private RegisterActivity reg;

	private void open() {
		reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
	}

	private void type(int field, String text, int button) {
		((EditText) reg.findViewById(field)).setText(text);
		reg.findViewById(button).performClick();
		idle();
	}

	@Test
	public void checknumIsSentOnlyToValidPhone() {
		open();
		// A five-digit number is refused locally: nothing reaches the server, and the confirm
		// button stays disabled.
		type(R.id.etphoneNumber, "12345", R.id.btnGetChecknum);
		assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
		assertTrue(server.log().isEmpty());
		assertFalse(reg.findViewById(R.id.btnChecknum).isEnabled());
		type(R.id.etphoneNumber, PHONE, R.id.btnGetChecknum);
		assertEquals("验证码发送成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("xiaoyan: 验证码发送成功，请注意关注短信", spoken());
		assertTrue(smsCode(PHONE).matches("\\d{4}"));
		// A number with a different prefix is also accepted and gets its own four-digit code.
		type(R.id.etphoneNumber, "18112345678", R.id.btnGetChecknum);
		assertTrue(smsCode("18112345678").matches("\\d{4}"));
	}

	@Test
	public void registerWithSmsCode() {
		open();
		type(R.id.etphoneNumber, PHONE, R.id.btnGetChecknum);
		type(R.id.etCheckNumber, "", R.id.btnChecknum);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// A wrong code keeps the screen open with the button enabled and stores no user id.
		type(R.id.etCheckNumber, "0000", R.id.btnChecknum);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(reg.isFinishing());
		assertTrue(reg.findViewById(R.id.btnChecknum).isEnabled());
		assertNull(Sp.get("user_id", (String) null));
		type(R.id.etCheckNumber, smsCode(PHONE), R.id.btnChecknum);
		// The first user registered on a fresh server receives id "1001".
		assertEquals("1001", Sp.get("user_id", ""));
		assertTrue(Sp.get("isRegister", false));
		assertEquals(MainActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, shadowOf(reg).getResultCode());
		assertTrue(reg.isFinishing());

		// 服务器不回答：重试几次后放弃，每次重试的进度框都关掉了
		server.stop();
		open();
		type(R.id.etphoneNumber, PHONE, R.id.btnGetChecknum);
		type(R.id.etCheckNumber, "1234", R.id.btnChecknum);
		assertEquals("注册失败，请重试", ShadowToast.getTextOfLatestToast());
		// More than one shown dialog means the request was retried. Each retry's progress dialog
		// must be closed afterwards.
		assertTrue(ShadowDialog.getShownDialogs().size() > 1);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void agreementOpensAndCloses() {
		open();
		// The agreement link opens ServerRule, and its back button finishes it.
		reg.findViewById(R.id.btnLookDeal).performClick();
		Intent rule = shadowOf(reg).getNextStartedActivity();
		assertEquals(ServerRule.class.getName(), rule.getComponent().getClassName());
		ServerRule page = Robolectric.buildActivity(ServerRule.class, rule).setup().get();
		page.findViewById(R.id.about_btnback_server).performClick();
		assertTrue(page.isFinishing());
	}
}
