/*
 * Serves as an about menu: onCreate inflates the layout, initView looks up six buttons and
 * registers the activity itself as their single click listener, and onClick dispatches on the
 * clicked view's id. Five of the buttons each start a separate information screen, while the back
 * button closes this one the same way the system back key does.
 */
package com.syberel.stopcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.syberel.aboutZB.AttentionUs;
import com.syberel.aboutZB.CommonProblem;
import com.syberel.aboutZB.PrivacyPolicy;
import com.syberel.aboutZB.ServerRule;
import com.syberel.aboutZB.VersionInfo;

public class AboatYIbo extends Activity implements OnClickListener{
	private Button btnAttention,btnproblem,btnPrivate,btnrule,btnback;
	private Button btnVersion;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_yibo);
		initView();
	}
	/**
	 * Must run after setContentView, since findViewById finds views only in the inflated layout;
	 * every button found here is routed to onClick below.
	 */
	private void initView()
	{
		btnAttention=(Button) findViewById(R.id.about_btn_attention);
		btnAttention.setOnClickListener(this);
		btnproblem=(Button) findViewById(R.id.about_btn_problem);
		btnproblem.setOnClickListener(this);
		btnPrivate=(Button) findViewById(R.id.about_btn_private);
		btnPrivate.setOnClickListener(this);
		btnrule=(Button) findViewById(R.id.about_btn_rule);
		btnrule.setOnClickListener(this);
		btnVersion=(Button) findViewById(R.id.about_btn_version);
		btnVersion.setOnClickListener(this);
		btnback=(Button) findViewById(R.id.btnbackAbout);
		btnback.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		Intent in=null;
		// Dispatch is by view id, so a new button needs both a listener in initView and a case
		// here; ids without a case fall to default and do nothing.
		switch (v.getId()) {
		case R.id.about_btn_problem:
			in=new Intent(AboatYIbo.this,CommonProblem.class);
			startActivity(in);
			break;
		case R.id.about_btn_rule:
			in=new Intent(AboatYIbo.this,ServerRule.class);
			startActivity(in);
			break;
		case R.id.about_btn_private:
			in=new Intent(AboatYIbo.this,PrivacyPolicy.class);
			startActivity(in);
			break;
		case R.id.about_btn_attention:
			in=new Intent(AboatYIbo.this,AttentionUs.class);
			startActivity(in);
			break;
		case R.id.about_btn_version:
			in=new Intent(AboatYIbo.this,VersionInfo.class);
			startActivity(in);
			break;
		case R.id.btnbackAbout:
			AboatYIbo.this.onBackPressed();
			break;
		default:
			break;
		}
	}

}
