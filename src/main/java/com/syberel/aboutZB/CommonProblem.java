/*
 * Displays the common questions page; its one control is a back button that closes the screen
 * through onBackPressed. If that id is absent from the inflated layout, findViewById returns null
 * and onCreate fails.
 */
package com.syberel.aboutZB;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.navisdk.R;

/**
 * 常见问题问答界面
 */
public class CommonProblem extends Activity {
	private Button btnback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdk_layout_message_dialog);
		btnback = (Button) findViewById(com.syberel.stopcar.R.id.about_btnback_problem);
		btnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

}
