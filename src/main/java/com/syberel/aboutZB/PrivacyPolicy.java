/*
 * Displays the privacy policy text, with a back button that leaves through the default
 * onBackPressed handling. The button id must exist in the set layout, or the listener call throws.
 */
package com.syberel.aboutZB;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.navisdk.R;

/**
 * 关于我们的隐私通则
 */
public class PrivacyPolicy extends Activity {
	/*
	 * 用于返回，隐私条例的
	 */
	private Button btnback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdk_layout_dialog);
		btnback = (Button) findViewById(com.syberel.stopcar.R.id.about_btnback_privacy);
		btnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

}
