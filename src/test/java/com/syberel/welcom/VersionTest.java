/*
 * Drives MainActivity's start-up version check against the test server and checks the update
 * dialogs it raises. A forced update hides the neutral button and, once accepted, saves the APK to
 * external storage and starts an install intent for it. An optional update shows its notes and a
 * later button that closes the dialog. Each step opens a fresh MainActivity and calls idle() so
 * the check has answered before the latest dialog is read.
 */
package com.syberel.welcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.syberel.stopcar.AppTestSupport;
import com.syberel.stopcar.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class VersionTest extends AppTestSupport {

	/**
	 * Returns the most recent alert dialog and fails unless its message is exactly the given text.
	 */
	private static AlertDialog dialog(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void mustUpdateDownloadsAndInstalls() throws Exception {
		server.publishVersion("1.1", true, "修复");
		MainActivity main = openMain();
		idle();
		// The notes 修复 were published, yet the forced message ends in a bare newline and space, so
		// a forced update does not show its notes.
		AlertDialog dialog = dialog("出现新的版本，请务必更新，否则无法使用！\n ");
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil("install intent", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		File apk = new File(Environment.getExternalStorageDirectory(), "zunbo/尊泊.apk");
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("android_c_park_1.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
	}

	@Test
	public void mayUpdateOffersLaterAndSameVersionAsksNothing() throws Exception {
		openMain();
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		server.publishVersion("1.1", false, "新增优惠券");
		openMain();
		idle();
		AlertDialog dialog = dialog("检测到新版本，请及时升级！\n 新增优惠券");
		Button later = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("下次再说", later.getText().toString());
		later.performClick();
		idle();
		assertFalse(dialog.isShowing());

		// 下载失败：进度框也关掉
		openMain();
		idle();
		// The server is stopped only after idle(), so the version check has already answered and
		// the dialog shows, but the download that the click starts fails.
		server.stop();
		dialog("检测到新版本，请及时升级！\n 新增优惠券").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		waitUntil("the progress closes", () -> !progress.isShowing());
	}
}
