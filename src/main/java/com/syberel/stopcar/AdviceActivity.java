/*
 * Collects a written complaint or suggestion and submits it to the server. commitAdvice builds a
 * request from the stored cid and oid plus the trimmed text, shows a progress dialog and starts a
 * TransferAdapter with this activity as its hook. handle then closes the dialog and reads the
 * reply object sab to choose between a spoken confirmation with a closing dialog and an error
 * toast.
 */
package com.syberel.stopcar;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.postInfo.InfoSendAdvice;
import com.syberel.postInfo.InfoSendAdviceB;
import com.syberel.util.MyToast;
import com.mirevio.json.adapter.ResponseHook;
import com.mirevio.json.adapter.TransferAdapter;
import com.mirevio.json.domain.JsonResponseDomain;
import com.mirevio.voice.ui.CanSpeechActivity;

public class AdviceActivity extends CanSpeechActivity implements ResponseHook {
	private Button btnback, btncommit;
	private EditText etAdvice, etPhone;
	private InfoSendAdvice sa;
	private InfoSendAdviceB sab;
	private ProgressDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.advice_activity);
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		btnback = (Button) findViewById(R.id.btnbackAdvice);
		btncommit = (Button) findViewById(R.id.advice_btn_commit);
		etAdvice = (EditText) findViewById(R.id.advice_et_advice);
		etPhone = (EditText) findViewById(R.id.advice_et_phone);
		btnback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AdviceActivity.this.onBackPressed();
			}
		});
		btncommit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				commitAdvice();
			}
		});
	}

	/**
	 * Fresh request and reply objects are created on each tap, so sab always refers to the reply
	 * object of the most recent submit.
	 */
	private void commitAdvice() {
		sa = new InfoSendAdvice();
		sab = new InfoSendAdviceB();
		sa.setCid(Constants.cid);
		sa.setOid(Constants.oid);
		sa.setRemark(etAdvice.getText().toString().trim());
		dialog = ProgressDialog.show(this, null, "正在访问服务器，请稍后");
		new TransferAdapter(Constants.context, ConstantPort.sendAdcvice, sa, sab, this)
				.start();
	}

	@Override
	public void handle(JsonResponseDomain response) {
		if (dialog != null) {
			dialog.dismiss();
		}
		// Both flags must equal 1 for success: an exec_success of anything else is reported as a
		// network failure, and a zero remarked with a successful exec is reported as a rejected
		// complaint.
		if (sab.getExec_success() == 1) {
			if (sab.getRemarked() == 1) {
				readContent.read("投诉提交成功，我们会及时处理");
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// The dialog cannot be cancelled, so the user can leave only through its button,
				// which finishes the activity and returns to the previous screen.
				builder.setCancelable(false).setMessage("您的投诉建议我们已经接收，我们会处理好您说的问题")
						.setPositiveButton("我知道了",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										AdviceActivity.this.finish();
									}
								}).create().show();
			} else {
				MyToast.ShowToast("提交投诉失败！");
			}
		} else {
			MyToast.ShowToast("网络连接失败！");
		}
	}
}
