/*
 * Launch screen that routes to WelcomActivity on first use, or to PageActivity otherwise, and
 * finishes itself either way.
 */
package com.syberel.welcom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.R;
import com.syberel.Info.Constants;
import com.syberel.map.Sp;

/**
 * 欢迎界面
 */
public class FirstActivity extends Activity {
	private boolean isFirstUse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdk_layout_rg_main_layout);
		Constants.context = this;
		// A missing key reads as true, so a fresh install sees the welcome pages; WelcomActivity
		// stores false when its start button is pressed.
		isFirstUse = Sp.get("isFirstUse", true);
		if (isFirstUse) {
			Intent i = new Intent(FirstActivity.this, WelcomActivity.class);
			startActivity(i);
			finish();
		}else{
			Intent i = new Intent(FirstActivity.this,PageActivity.class);
			startActivity(i);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		
	}
	
}
