/*
 * Compares the installed versionName with the one from GetVersion and, when they differ, shows an
 * upgrade dialog whose button downloads the package on a new thread and then opens the installer.
 * The ProgressDialog field pd is built on the UI thread and then updated and dismissed by the
 * download thread, so it must be set before that thread starts. start needs an Activity context,
 * kept for getVersion and installApk.
 */
package com.syberel.welcom;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.baidu.navisdk.R;
import com.syberel.Info.Constants;
import com.syberel.post.GetVersion;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * 检查版本是否需要更新
 */
public class TestVersion {
	private String myVersion, SerVersion;
	private Context context;

	public void start(Context context) {
		this.context = context;
		// 获取到自己的版本号
		myVersion = getVersion();
		System.out.println("我的版本号   " + myVersion);
		// 从服务器获取最新的版本号
		try {
			// Runs on the calling thread; if it throws, SerVersion keeps its earlier value, null
			// on the first call, and no dialog appears.
			SerVersion = new GetVersion().init();
			System.out.println("最新版本好        " + SerVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 比较版本
		if (myVersion != null && SerVersion != null
				&& (!myVersion.equals(SerVersion))) {
			// 版本变化时对话框提示
			// 必须更新
			if (Constants.must_update == 1) {
				// Any string difference counts as new, so 1.10 against 1.9 prompts too; with
				// must_update equal to 1 the dialog offers only the upgrade button.
				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				dialog.setTitle("版本升级").setMessage("出现新的版本，请务必更新，否则无法使用！\n ");
				dialog.setPositiveButton("立即升级", new OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Set on the shared field before the thread starts, because LoadAPK reads
						// pd to set its maximum and progress.
						pd = new ProgressDialog(context);
						pd.setCancelable(false);// 设置是否可以通过点击Back键取消
						pd.setIcon(R.drawable.nsdk_drawable_rg_assist_turn_inferry);
						pd.setTitle("正在下载"); // 设置标题
						pd.setMessage("我正在努力的下载着。。"); // 设置显示的信息
						/* 设置风格为长形 */
						pd.setProgressStyle(pd.STYLE_HORIZONTAL);
						pd.show(); // 设置完下载就去下载
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Looper.prepare();
									System.out.println("进入了下载线程");
									// 下载最新的版本
									LoadAPK();
									// 下载完了：处理完已有的消息 loop 就返回，线程结束
									Looper.myLooper().quitSafely();
									Looper.loop();
								} catch (Exception e) {
									e.printStackTrace();
									// 下载失败也关掉进度框，不然它挡住整个应用
									pd.dismiss();
								}

							}
						}).start();

					}
				});
				dialog.create();
				dialog.show();
				// 不必须更新
			} else {
				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				dialog.setTitle("版本升级").setMessage("检测到新版本，请及时升级！\n "+Constants.note);
				dialog.setPositiveButton("立即升级", new OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						pd = new ProgressDialog(context);
						pd.setCancelable(false);// 设置是否可以通过点击Back键取消
						pd.setIcon(R.drawable.nsdk_drawable_rg_assist_turn_inferry);
						pd.setTitle("正在下载"); // 设置标题
						pd.setMessage("我正在努力的下载着。。"); // 设置显示的信息
						/* 设置风格为长形 */
						pd.setProgressStyle(pd.STYLE_HORIZONTAL);
						pd.show(); // 设置完下载就去下载
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Looper.prepare();
									System.out.println("进入了下载线程");
									// 下载最新的版本
									LoadAPK();
									// 下载完了：处理完已有的消息 loop 就返回，线程结束
									Looper.myLooper().quitSafely();
									Looper.loop();
								} catch (Exception e) {
									e.printStackTrace();
									// 下载失败也关掉进度框，不然它挡住整个应用
									pd.dismiss();
								}

							}
						}).start();

					}
				});
				// A null listener still closes the dialog when tapped, so this button just
				// postpones the upgrade to the next start call.
				dialog.setNeutralButton("下次再说", null);
				dialog.create();
				dialog.show();
			}

		}
	}

	ProgressDialog pd;
	InputStream is;

	/*
	 * 从服务器下载更新包
	 */
	private void LoadAPK() throws Exception {
		System.out.println("进入了函数");
		System.out.println("Constants.ApkUrl    " + Constants.ApkUrl);
		URL url = new URL(Constants.ApkUrl);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		DecimalFormat df = new DecimalFormat("##.00");
		// Size label in megabytes: a 3,145,728-byte body gives 3,145,728 / 1,048,576 = 3.0, which
		// ##.00 formats as 3.00, then M is appended.
		String filesize = df.format(conn.getContentLength() / (1024 * 1024.0))
				+ "M";
		pd.setProgressNumberFormat(filesize);
		// Maximum and progress both count KiB; the 3 MiB example gives a maximum of 3072.
		pd.setMax(conn.getContentLength() / 1024);
		InputStream is = conn.getInputStream();

		File dir = new File(Environment.getExternalStorageDirectory(), "zunbo");
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = new File(dir, "尊泊.apk");
		FileOutputStream fos = new FileOutputStream(file);

		BufferedInputStream bis = new BufferedInputStream(is);

		byte[] buff = new byte[1024];
		int len = 0;
		int total = 0;
		while ((len = bis.read(buff)) != -1) {
			// 每读一次更新进度条
			fos.write(buff, 0, len);
			total += len;
			// The running byte total becomes KiB by integer division, so 5000 bytes shows as 4.
			pd.setProgress(total / 1024);
		}
		pd.dismiss();
		fos.close();
		bis.close();
		is.close();
		System.out.println("下载apk完成");
		System.out.println("fiel " + file);
		// Called on the download thread once the file is fully written and closed.
		installApk(file);

	}

	/**
	 * 获取当前app的版本号
	 */
	private String getVersion() {
		PackageManager mpackageManager = context.getPackageManager();
		PackageInfo info;
		String version = null;
		try {
			// Only versionName is used; if the package is not found version stays null, which
			// makes start skip the comparison.
			info = mpackageManager.getPackageInfo(context.getPackageName(), 0);
			version = info.versionName;

		} catch (NameNotFoundException e) {
			System.out.println("没有找到包的名字");
			e.printStackTrace();
		}
		return version;
	}

	// 安装应用程序
	protected void installApk(File file) {
		// ACTION_VIEW with the package-archive MIME type on a file Uri hands the downloaded file
		// to the system installer.
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);

	}

}
