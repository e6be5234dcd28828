/*
 * Launches the app the way the system would and follows it screen by screen. The loop builds each
 * activity from the intent the previous one started and lets the main looper run for one second.
 * It then prints and captures the screen, and stops when no further activity was started. The back
 * end is stopped in the finally block even if a screen fails to build.
 */
package com.syberel.stopcar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.ParkServer;

/**
 * 启动程序（不是测试）：起动后台替身，像 Android 一样启动清单里的 launcher，
 * 依次创建应用启动的每个 Activity，打印其类名和屏幕上的文字并把画面存为 target/start-*.png，
 * 停在第一个等待用户操作的画面。运行：mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		ParkServer server = new ParkServer();
		try {
			Application app = RuntimeEnvironment.getApplication();
			Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(app.getPackageName());
			// Resolves the manifest's launcher within this package. setClassName then makes the
			// intent explicit, so getComponent() works at the top of the loop.
			ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
			intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
			for (int n = 1; intent != null; n++) {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				Activity activity = Robolectric.buildActivity(type, intent).setup().get();
				// One second of looper time lets delayed posts, such as a splash hand-off, run
				// before capture and before the next started intent is read.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				show(activity, n);
				intent = shadowOf(app).getNextStartedActivity();
			}
		} finally {
			server.stop();
		}
	}

	private static void show(Activity activity, int n) throws Exception {
		System.out.println("== " + activity.getClass().getName());
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		// Needs a laid-out decor view: a width or height of 0 makes createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File file = new File("target", "start-" + n + "-" + activity.getClass().getSimpleName() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality argument of 100 has no effect.
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("   picture: " + file);
	}

	private static void printTexts(View view) {
		// A view that is not VISIBLE is skipped along with all its children, even visible ones.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
