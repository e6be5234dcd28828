/*
 * Displays the version update notes with one back button, which ends the screen through
 * onBackPressed. The view comes from a navisdk layout while the id comes from the app's own R
 * class.
 */
package com.syberel.aboutZB;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.navisdk.R;

/**
 * 版本更新信息
 */
public class VersionInfo extends Activity {
	/*
	 * 用于返回，版本更新信息
	 */
	private Button btnback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdk_layout_newer_guide_dialog);
		btnback = (Button) findViewById(com.syberel.stopcar.R.id.about_btnback_version);
		btnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

}
