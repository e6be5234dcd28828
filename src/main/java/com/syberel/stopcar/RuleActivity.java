/*
 * Shows the fee rules; its back button calls onBackPressed, so it leaves the same way as the
 * system back key.
 */
package com.syberel.stopcar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

/**
 * 计费规则
 */
public class RuleActivity extends Activity {
	private Button btnback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rules);
		btnback = (Button) findViewById(R.id.btnback4);
		btnback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				RuleActivity.this.onBackPressed();
			}
		});
	}

}
