/*
 * Shows the follow-us page with a single back button whose click runs onBackPressed, which by
 * default Activity behaviour finishes this screen. The layout comes from the navisdk resources and
 * the button id from com.syberel.stopcar.R.
 */
package com.syberel.aboutZB;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.navisdk.R;

/**
 * 关注我们界面
 */
public class AttentionUs extends Activity {
	/*
	 * 用于返回
	 */
	private Button   btnback;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdk_layout_common_progress_dialog_animation);
		btnback=(Button) findViewById(com.syberel.stopcar.R.id.about_btnback_attention);
		btnback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

}
