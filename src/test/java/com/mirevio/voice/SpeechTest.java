/*
 * Checks the speech path of MainActivity and ReadContent. Opening the main screen speaks a welcome
 * in one voice, and English text is read in another. Volume keys step the music stream one unit at
 * a time, while other keys are not consumed. ReadContent needs an APPID and accepts speeds from 0
 * to 100. What was spoken is read back through spoken(), the last "voice: text" log line.
 */
package com.mirevio.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.mirevio.voice.domain.VoiceConstant;
import com.mirevio.voice.utils.LanguageUtils;
import com.syberel.stopcar.AppTestSupport;
import com.syberel.stopcar.MainActivity;
import com.syberel.stopcar.RegisterActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class SpeechTest extends AppTestSupport {

	@Test
	public void speakingScreenSpeaksAndTakesVolumeKeys() {
		MainActivity main = openMain();
		// The Chinese welcome uses xiaoyan, and the all-English sentence below switches to
		// catherine, which matches the LanguageUtils.isEnglish results at the end.
		assertEquals("xiaoyan: 欢迎使用示例停车", spoken());
		ReadContent readContent = ReflectionHelpers.getField(main, "readContent");
		readContent.read("Your car is parked.");
		assertEquals("catherine: Your car is parked.", spoken());

		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// Starting at 5 makes one up press give 6 and two down presses give 4, so each press moves
		// the volume exactly one step.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// The menu key returns false, so it is not consumed, and the volume stays at 4.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// 别的键照常：返回键关掉说话的页面
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// Both the down and the up event are sent so that the back press completes as a real one
		// would.
		register.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		register.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(register.isFinishing());
	}

	@Test
	public void readContentRulesAndLanguage() {
		// APPID is a static restored before each test, so setting it to null here affects only
		// this test; the constructor must then throw with this message.
		VoiceConstant.APPID = null;
		try {
			new ReadContent(app);
			fail("no APPID");
		} catch (IllegalArgumentException e) {
			assertEquals("请先初始化APPID", e.getMessage());
		}
		VoiceConstant.APPID = "test";
		ReadContent readContent = new ReadContent(app);
		// -1 and 101 lie just outside the accepted range, while 0 and 100 just inside must pass
		// without throwing.
		for (int speed : new int[] { -1, 101 }) {
			try {
				readContent.setSpeed(speed);
				fail("speed " + speed);
			} catch (IllegalArgumentException e) {
			}
		}
		readContent.setSpeed(0);
		readContent.setSpeed(100);
		readContent.read("好");
		// Reads the parameter map of the synthesizer field after read(), showing that the last
		// setSpeed(100) reached it as the string "100".
		Map<String, String> params = ReflectionHelpers.getField(ReflectionHelpers.getField(readContent, "mTts"), "mParams");
		assertEquals("100", params.get("speed"));

		assertFalse(LanguageUtils.isEnglish("欢迎使用示例停车"));
		assertTrue(LanguageUtils.isEnglish("Welcome, car 1!"));
		// Mixed Chinese and English text counts as not English.
		assertFalse(LanguageUtils.isEnglish("欢迎 welcome"));
	}
}
