/*
 * Displays the service agreement; the only interaction is a back button whose click calls
 * onBackPressed, which by default finishes the activity and returns to the caller.
 */
package com.syberel.aboutZB;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.navisdk.R;

/**
 * 服务协议。
 */
public class ServerRule extends Activity {
	/*
	 * 用于返回，服务协议的
	 */
	private Button btnback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdk_layout_network_dialog);
		btnback = (Button) findViewById(com.syberel.stopcar.R.id.about_btnback_server);
		btnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

}
