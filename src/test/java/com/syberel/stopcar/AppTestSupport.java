/*
 * Base class for these Robolectric tests. Before each test it restores the recorded initial values
 * of static fields, grants the location, phone and camera permissions and starts a new ParkServer.
 * After each test it quits the loopers of the app's unnamed threads, waits until those threads end
 * and stops the server. Its helpers register a user through the app's own request adapters, open
 * the main screen, feed GPS fixes, run the main looper, poll conditions and read back the last
 * spoken line.
 */
package com.syberel.stopcar;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.mirevio.json.adapter.TransferAdapter;
import com.mirevio.json.domain.JsonConstants;
import com.mirevio.voice.domain.VoiceConstant;
import com.syberel.Info.CarPark;
import com.syberel.Info.Constants;
import com.syberel.map.SearchPlace;
import com.syberel.map.Sp;
import com.syberel.postInfo.InfoGetCheckNum;
import com.syberel.postInfo.InfoGetCheckNumb;
import com.syberel.postInfo.InfoRegister;
import com.syberel.postInfo.InfoRegisterb;
import com.syberel.response.GetcheckNumResponse;
import com.syberel.response.RegisterResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import backend.ParkServer;

/**
 * 测试的共同部分：每个测试都有新的后台替身，应用的静态状态回到初值。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	/**
	 * The non-final static fields of these classes are recorded once and restored before every
	 * test.
	 */
	private static final Class<?>[] STATEFUL = { Constants.class, CarPark.class, SearchPlace.class,
			JsonConstants.class, VoiceConstant.class };
	/**
	 * Holds the snapshot for the whole sandbox; it is null until the first test runs.
	 */
	private static Map<Field, Object> initial;

	protected ParkServer server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		resetStatics();
		app = RuntimeEnvironment.getApplication();
		// Set before any activity is built, since the app reads its context from Constants.
		Constants.context = app;
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
				Manifest.permission.CAMERA);
		server = new ParkServer();
	}

	/** 应用自己起的线程（未命名的 Thread-n，含一直 loop 的）都结束了才停服务器，不让它们跑进下一个测试 */
	@After
	public void stopServer() throws Exception {
		// Quitting these loopers lets looping threads return, and only then can QUIET report that
		// no such thread remains.
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			if (looper.getThread().getName().startsWith("Thread-")) {
				looper.quit();
			}
		}
		waitUntil("the app's threads end", QUIET);
		server.stop();
	}

	/**
	 * Returns true once no live thread keeps a default "Thread-" name.
	 */
	protected static final Callable<Boolean> QUIET = new Callable<Boolean>() {
		public Boolean call() {
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.getName().startsWith("Thread-")) {
					return false;
				}
			}
			return true;
		}
	};

	/** 静态字段在同一个沙箱里跨测试保留：第一次记下初值（界面类的静态块已运行），之后每次还原 */
	private static void resetStatics() throws Exception {
		if (initial == null) {
			Class.forName(RegisterActivity.class.getName());
			Class.forName(MainActivity.class.getName());
			initial = new HashMap<Field, Object>();
			for (Class<?> type : STATEFUL) {
				for (Field field : type.getDeclaredFields()) {
					// Only static, non-final fields are recorded, since they alone can be
					// reassigned without an instance.
					if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
						field.setAccessible(true);
						initial.put(field, field.get(null));
					}
				}
			}
		}
		for (Map.Entry<Field, Object> entry : initial.entrySet()) {
			// Every recorded field is reassigned, including ones a test set to null, such as
			// VoiceConstant.APPID in SpeechTest.
			entry.getKey().set(null, entry.getValue());
		}
	}

	/** 像 RegisterActivity 一样经服务器注册，并像它一样记下用户 */
	protected String register(String phone) {
		InfoGetCheckNum ask = new InfoGetCheckNum();
		ask.setPhone(phone);
		// The checknum request makes the server log an SMS line, which smsCode reads back for the
		// register request; the reply is read right after start(), so the call must have filled it
		// by then.
		new TransferAdapter(app, "get_checknum", ask, new InfoGetCheckNumb(), new GetcheckNumResponse()).start();
		InfoRegister register = new InfoRegister();
		register.setPhone(phone);
		register.setChecknum(smsCode(phone));
		register.setUsername("11");
		InfoRegisterb reply = new InfoRegisterb();
		new TransferAdapter(app, "c_register", register, reply, new RegisterResponse()).start();
		// Stores the id and the registered flag in preferences, as the app does after registering.
		Sp.put("user_id", reply.getId());
		Sp.put("isRegister", true);
		return reply.getId();
	}

	/** 打开主界面；firstGetArea 为 1，服务区列表不先等十秒 */
	protected static MainActivity openMain() {
		return startMain().get();
	}

	/** 同 openMain，留下控制器：测试可以让主界面停下再回来 */
	protected static ActivityController<MainActivity> startMain() {
		Sp.put("firstGetArea", 1);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** 服务器日志里发给这个号码的最后一条验证码 */
	protected String smsCode(String phone) {
		String code = null;
		// Scans the whole log and keeps the last match, so a newer code wins; from "SMS <phone>:
		// 4821" it returns "4821", and it returns null when no line matches.
		for (String line : server.log()) {
			if (line.startsWith("SMS " + phone + ": ")) {
				code = line.substring(line.lastIndexOf(' ') + 1);
			}
		}
		return code;
	}

	/** 设备给出一次 GPS 定位 */
	protected void locate(double lat, double lng) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		// Runs the tasks the location listener posted to the main looper.
		idle();
	}

	protected static void idle() {
		// Runs every main-looper task due now without advancing the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 让主线程和后台线程一起跑，直到条件成立（最多十秒） */
	protected static void waitUntil(String what, Callable<Boolean> done) throws Exception {
		// 500 rounds with a 20 ms sleep give about ten seconds; each round first idles the main
		// looper, so callbacks posted from background threads can run.
		for (int i = 0; i < 500; i++) {
			idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting until " + what);
	}

	/** 时间前进（主线程的延时任务依次执行） */
	protected static void pass(Duration time) {
		// Advances the main looper's clock by `time`, running delayed tasks as they fall due.
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	/** 语音替身最后说的一句（"声音: 文字"） */
	protected static String spoken() {
		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("SpeechSynthesizer");
		// Returns null when nothing has been spoken yet.
		return items.isEmpty() ? null : items.get(items.size() - 1).msg;
	}
}
