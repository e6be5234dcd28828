/*
 * Runs the registration screen, where the user enters a phone number, requests an SMS code and
 * then submits that code. funGetChecknum checks the number's format, starts a 6-second resend
 * countdown and sends the code request through TransferAdapter into getcnb. funChecknum builds the
 * register request into reb. On success it stores the returned id in Sp and Constants, speaks a
 * confirmation, opens MainActivity and finishes. If exec_success is not 1, it retries by calling
 * itself while RegisterTime lasts.
 */
package com.syberel.stopcar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.aboutZB.ServerRule;
import com.syberel.map.Sp;
import com.syberel.postInfo.InfoGetCheckNum;
import com.syberel.postInfo.InfoGetCheckNumb;
import com.syberel.postInfo.InfoRegister;
import com.syberel.postInfo.InfoRegisterb;
import com.syberel.response.GetcheckNumResponse;
import com.syberel.response.RegisterResponse;
import com.syberel.util.MyToast;
import com.mirevio.json.adapter.TransferAdapter;
import com.mirevio.json.domain.JsonConstants;
import com.mirevio.voice.domain.VoiceConstant;
import com.mirevio.voice.ui.CanSpeechActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends CanSpeechActivity implements OnClickListener {
	private Button btnback;
	private Button btnlookDeal;
	/** 获得验证码 */
	private Button btnGetCheckNum;
	/** 注册 */
	private Button btnCheckNum;
	private EditText etcheckNum;
	private EditText etphone;
	private EditText etname;
	private ProgressDialog dialog;
	private InfoGetCheckNum getcn;
	private InfoGetCheckNumb getcnb;
	/**
	 * Filled by the register request. Registersuccess reads its id, so Register() must have
	 * replaced it first.
	 */
	private InfoRegisterb reb;
	private InfoRegister register;
	/**
	 * Retry budget used when exec_success is not 1. The post-decrement in funChecknum counts it
	 * down from 5, and it is reset to 5 only after the budget runs out.
	 */
	private int RegisterTime = 5;
	private CountDownTimer timer;

	static {
		VoiceConstant.APPID = "YOUR_VOICE_APPID";
		JsonConstants.url = "http://203.0.113.10/method/app_bound.php";
		JsonConstants.appkey = "YOUR_APP_KEY";
		JsonConstants.secret = "YOUR_APP_SECRET";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VoiceConstant.APPID = "YOUR_VOICE_APPID";
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register);
		init();
	}

	private void init() {
		etname = (EditText) findViewById(R.id.usecenter_et_name);
		etphone = (EditText) findViewById(R.id.etphoneNumber);
		etcheckNum = (EditText) findViewById(R.id.etCheckNumber);
		btnGetCheckNum = (Button) findViewById(R.id.btnGetChecknum);
		btnCheckNum = (Button) findViewById(R.id.btnChecknum);
		btnlookDeal = (Button) findViewById(R.id.btnLookDeal);
		// Register stays disabled until GetCheckNum accepts a phone number and sends the code
		// request.
		btnCheckNum.setEnabled(false);
		btnback = (Button) findViewById(R.id.btnBack1);
		btnCheckNum.setOnClickListener(this);
		btnGetCheckNum.setOnClickListener(this);
		btnback.setOnClickListener(this);
		btnlookDeal.setOnClickListener(this);

		// 6000 ms with 1000 ms ticks. The label uses integer division, so 5999 ms left shows 5,
		// and the button stays unclickable until onFinish.
		timer = new CountDownTimer(6000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				btnGetCheckNum.setClickable(false);
				btnGetCheckNum.setText(millisUntilFinished / 1000 + "秒后重发");

			}

			@Override
			public void onFinish() {
				btnGetCheckNum.setText("重新获取");
				btnGetCheckNum.setClickable(true);
			}
		};
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnBack1:
			onBackPressed();
			break;
		case R.id.btnGetChecknum:
			funGetChecknum();
			break;
		case R.id.btnChecknum:
			funChecknum();
			break;
		case R.id.btnLookDeal:

			Intent intent = new Intent(RegisterActivity.this, ServerRule.class);

			startActivity(intent);

			break;
		default:
			break;
		}

	}

	public void funChecknum() {

		// Offline, this method does nothing and shows no message, unlike funGetChecknum.
		if (Constants.isnetWorkConnected(getApplicationContext())) {
			if (etcheckNum == null
					|| etcheckNum.getText().toString().trim().length() == 0) {

				MyToast.ShowToast("请输入验证码");
			} else {
				// Disabled during the request to block repeated taps. Both failure branches
				// re-enable it.
				btnCheckNum.setEnabled(false);

				dialog = ProgressDialog.show(RegisterActivity.this, null,
						"正在努力的注册中");

				Register();

				// exec_success 1 means the request went through. register_succ 1 means the server
				// accepted the registration.
				if (reb.getExec_success() == 1) {

					if (reb.getRegister_succ() == 1) {
						Registersuccess();
						if (dialog != null) {
							dialog.dismiss();
						}
						readContent.read("注册成功");

						Intent i = new Intent(RegisterActivity.this,
								MainActivity.class);

						startActivity(i);
						Toast.makeText(getApplicationContext(), "注册成功！",
								Toast.LENGTH_SHORT).show();
						// Returns result code 1 to the caller before finishing.
						setResult(1);
						finish();
					} else {
						if (dialog != null) {
							dialog.dismiss();
						}
						// Registration was refused. The button comes back so the user can try
						// again, and no message is shown.
						btnCheckNum.setEnabled(true);

					}

				} else {

					// 请求未成功时重试，最多 RegisterTime 次
					if (RegisterTime-- > 0) {
						// 重试时会再弹出一个进度框，先关掉这一个
						dialog.dismiss();
						// Each recursive call shows a new dialog and sends again. Starting from 5,
						// the check passes at 5, 4, 3, 2 and 1, so there are up to 6 attempts
						// before the failure toast.
						funChecknum();

					} else {
						if (dialog != null) {
							dialog.dismiss();
						}

						MyToast.ShowToast("注册失败，请重试");
						btnCheckNum.setEnabled(true);
						// The failed post-decrement left the value at -1. Resetting it to 5 gives
						// the next tap a full retry budget.
						RegisterTime = 5;

					}

				}

			}

		}

	}

	public void funGetChecknum() {

		if (!(Constants.isnetWorkConnected(getApplicationContext()))) {
			Toast.makeText(getApplicationContext(), "请检查您的网络连接！",
					Toast.LENGTH_SHORT).show();

		} else {

			GetCheckNum();

			// getcnb is recreated on every call, so only this request's has_send decides whether
			// the success message is spoken.
			if (getcnb.getHas_send() == 1) {

				readContent.read("验证码发送成功，请注意关注短信");

			}

		}

	}

	private void Registersuccess() {
		// The id and registered flag go into Sp and are also mirrored in static Constants fields.
		Sp.put("user_id", reb.getId());
		Sp.put("isRegister", true);
		Constants.isRegister = true;
		Constants.cid = reb.getId();
	}

	private void Register() {

		// Fresh request and response objects on every call, so a retry reads this attempt's reb
		// and not an older one.
		register = new InfoRegister();
		reb = new InfoRegisterb();

		register.setPhone(etphone.getText().toString().trim());
		register.setChecknum(etcheckNum.getText().toString().trim());
		// The username is the fixed string "11". etname is not read here.
		register.setUsername("11");

		RegisterResponse registerResponse = new RegisterResponse();

		new TransferAdapter(getApplicationContext(), ConstantPort.Register, register,
				reb, registerResponse).start();

	}

	private void GetCheckNum() {

		getcn = new InfoGetCheckNum();
		getcnb = new InfoGetCheckNumb();

		GetcheckNumResponse getcnresponse = new GetcheckNumResponse();
		String phone = etphone.getText().toString().trim();
		// The countdown, the request and the register-button change all happen only for a number
		// that passes checkMobileNumber. Otherwise only a toast is shown.
		if (checkMobileNumber(phone)) {

			getcn.setPhone(etphone.getText().toString().trim());

			timer.start();
			new TransferAdapter(getApplicationContext(), ConstantPort.GetCheckNum, getcn,
					getcnb, getcnresponse).start();
			// Enabled and restyled blue as soon as the code request starts.
			btnCheckNum.setEnabled(true);
			btnCheckNum.setBackgroundResource(R.drawable.btn_blue);
			btnCheckNum.setTextColor(getResources().getColor(R.color.TextWhite));

		} else {
			MyToast.ShowToast("请输入正确的手机号码！");

		}
	}

	/**
	 * 验证手机格式
	 */
	public static boolean checkMobileNumber(String mobileNumber) {
		// Accepts either an 11-digit mobile number with a 13 to 19 prefix, excluding 154, or a
		// landline such as 010-12345678 or 0755-1234567. For example, 13812345678 matches.
		// matches() requires the whole string to fit even though ^ and $ bind only to the outer
		// alternatives. Any exception, such as a NullPointerException for null input, gives false.
		boolean flag = false;
		try {
			Pattern regex = Pattern
					.compile("^(((13[0-9])|(14[0-9])|(15([0-3]|[5-9]))|(16[0-9])|(17([0-4]|[5-9]))|(18[0-9])|(19[0-9]))\\d{8})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$");
			Matcher matcher = regex.matcher(mobileNumber);
			flag = matcher.matches();
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
