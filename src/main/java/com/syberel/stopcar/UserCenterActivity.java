/*
 * Shows the user center screen. After binding the views, it decodes the tx_1 drawable, passes it
 * through DrawBitmap.DrawCircleBitmap and sets the result on the image view. The back button calls
 * onBackPressed.
 */
package com.syberel.stopcar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.syberel.Info.DrawBitmap;

public class UserCenterActivity extends Activity {

	private ImageView iv;
	private Button btnback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter);
		// Must run before the lines below, which use iv and btnback.
		init();
		Bitmap bit = BitmapFactory.decodeResource(getResources(),
				R.drawable.tx_1);
		iv.setImageBitmap(new DrawBitmap().DrawCircleBitmap(bit));
		btnback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

	}

	private void init() {
		iv = (ImageView) findViewById(R.id.user_iv);
		btnback = (Button) findViewById(R.id.btnbackUserCenter);
	}

}
