/*
 * Splash screen that shows a fixed image, then after half a second opens RegisterActivity or
 * MainActivity based on the stored isRegister flag and finishes. It also holds helpers: getUrl
 * fills myUrl through TransferAdapter, loadPictureFromNet needs that myUrl to save the picture as
 * zunbo/load.jpg, and loadPictureFromFile decodes that same file into bit.
 */
package com.syberel.welcom;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.map.Sp;
import com.syberel.postInfo.InfoGetPreview;
import com.syberel.postInfo.InfoGetPreviewB;
import com.syberel.response.GetPreviewResponse;
import com.syberel.stopcar.MainActivity;
import com.syberel.stopcar.R;
import com.syberel.stopcar.RegisterActivity;
import com.mirevio.json.adapter.TransferAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PageActivity extends Activity {
	private ImageView iv;
	private Bitmap bit;
	private InfoGetPreview gp;
	private InfoGetPreviewB gpb;
	private GetPreviewResponse gpr;
	private String myUrl;
	private SharedPreferences mSharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.page);
		iv = (ImageView) findViewById(R.id.ivload);
		iv.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_zoomout_prj_center_pressed_night);
		// The Handler is created on the main thread, so the routing runs there after 500 ms,
		// giving the splash image time to show.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Refreshes the shared Constants.isRegister from Sp so later screens see the
				// stored value; a missing key counts as not registered.
				Constants.isRegister = Sp.get("isRegister", false);
				if (!Constants.isRegister) {
					Intent i = new Intent(PageActivity.this,
							RegisterActivity.class);
					startActivity(i);
					finish();
				} else {
					Intent i = new Intent(PageActivity.this, MainActivity.class);
					startActivity(i);
					finish();
				}
			}
		}, 500);

	
	}

	// 加载图片
	private void loadPictureFromFile() throws FileNotFoundException {
		File dir = new File(Environment.getExternalStorageDirectory(), "zunbo");

		File file = new File(dir, "load.jpg");
		FileInputStream fis = new FileInputStream(file);
		BitmapFactory bf = new BitmapFactory();
		bit = BitmapFactory.decodeStream(fis);

	}

	// 获取图片地址
	private void getUrl() {
		gp = new InfoGetPreview();
		gpb = new InfoGetPreviewB();
		gpr = new GetPreviewResponse();
		new TransferAdapter(PageActivity.this, ConstantPort.Getpreview, gp, gpb,
				gpr).start();
		// The result is read right after start(); myUrl changes only when exec_success is 1,
		// otherwise it keeps its earlier value, null at first.
		if (gpb.getExec_success() == 1) {
			myUrl = gpb.getPic_url();
		}
	}

	// 加载网络图片
	private void loadPictureFromNet() throws Exception {
		URL url = new URL(myUrl);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		InputStream is = conn.getInputStream();
		// 	 	SDcard上创建
		File dir = new File(Environment.getExternalStorageDirectory(), "zunbo");
		if (!dir.exists()) {
			dir.mkdir();
		}
		// Overwrites any earlier load.jpg, the same path loadPictureFromFile reads.
		File file = new File(dir, "load.jpg");
		FileOutputStream fos = new FileOutputStream(file);

		BufferedInputStream bis = new BufferedInputStream(is);

		byte[] buff = new byte[1024];
		int l;
		// Copies in 1024-byte chunks until read returns -1; a short last read of, say, 300 bytes
		// writes only those 300.
		while ((l = bis.read(buff)) != -1) {
			fos.write(buff, 0, l);
		}
		fos.close();
		bis.close();
		is.close();
		System.out.println("读取完成");
	}

	/**
	 * Empty and without super, so the back key does nothing while the splash waits to route.
	 */
	@Override
	public void onBackPressed() {
		
	}

}
