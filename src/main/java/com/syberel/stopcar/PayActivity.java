/*
 * Payment screen. onCreate registers a receiver for finish broadcasts and then asks for the cost;
 * code 3 fills in the amount, the waiter names and their photos. The pay button first sends the
 * ratings and tip once, then builds a signed pay request from Constants and passes it to the
 * WeChat SDK. onDestroy unregisters the receiver.
 */
package com.syberel.stopcar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syberel.Info.Constants;
import com.syberel.map.Sp;
import com.syberel.post.GetCost;
import com.syberel.post.Sendtip;
import com.syberel.util.GetServerBitmap;
import com.syberel.util.MyToast;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import mypost.PhoneUtil;

/**
 * 支付界面：显示应付金额，评价两位服务生，选小费，微信支付
 */
public class PayActivity extends Activity implements OnClickListener {
	private TextView tvMoney, tvName1, tvName2;
	private ImageView ivWaiter1, ivWaiter2;
	private RadioGroup rgPark, rgSend, rgTip;
	private Button btnDetails, btnPay;
	private mybroadReceiver receiver;

	/**
	 * "finish" 广播：3 获取费用成功，4 获取费用失败，1 退出程序
	 */
	class mybroadReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without the extra defaults to 2, which matches no branch and is ignored.
			int i = intent.getIntExtra("finish", 2);
			if (i == 3) {
				setCost();
			} else if (i == 4) {
				MyToast.ShowToast("获取费用失败");
			} else if (i == 1) {
				PayActivity.this.finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_valuate);
		init();
		// Registered before the cost request so its reply broadcast finds a listener.
		receiver = new mybroadReceiver();
		IntentFilter filter = new IntentFilter("finish");
		// From API 33 the receiver is registered as not exported, so other apps cannot send it
		// finish.
		if (Build.VERSION.SDK_INT >= 33) {
			this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(receiver, filter);
		}
		// 向服务器获取费用，结果由广播送回
		new GetCost().init();
	}

	private void init() {
		tvMoney = (TextView) findViewById(R.id.tvMoney);
		tvName1 = (TextView) findViewById(R.id.payActivity_tvNameWaiter1);
		tvName2 = (TextView) findViewById(R.id.payActivity_tvNameWaiter2);
		ivWaiter1 = (ImageView) findViewById(R.id.ivwawiter1);
		ivWaiter2 = (ImageView) findViewById(R.id.ivwawiter2);
		rgPark = (RadioGroup) findViewById(R.id.radioGroupPark);
		rgSend = (RadioGroup) findViewById(R.id.radioGroupSend);
		rgTip = (RadioGroup) findViewById(R.id.radioGroupTip);
		btnDetails = (Button) findViewById(R.id.btnDetails);
		btnPay = (Button) findViewById(R.id.btnpayBywei);
		btnDetails.setOnClickListener(this);
		btnPay.setOnClickListener(this);
	}

	// 显示应付金额和两位服务生
	private void setCost() {
		tvMoney.setText(Constants.cost_coupon + "元");
		tvName1.setText(Constants.username1);
		tvName2.setText(Constants.username2);
		// A null bitmap leaves the image view unchanged.
		Bitmap bit1 = new GetServerBitmap().initGet("waiter1.jpg");
		if (bit1 != null) {
			ivWaiter1.setImageBitmap(bit1);
		}
		Bitmap bit2 = new GetServerBitmap().initGet("waiter2.jpg");
		if (bit2 != null) {
			ivWaiter2.setImageBitmap(bit2);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnDetails:
			Intent in = new Intent(PayActivity.this, DetailsActivity.class);
			startActivity(in);
			break;
		case R.id.btnpayBywei:
			// Ratings and tip go out before payment, so they are sent even if the pay request
			// fails.
			sendTip();
			payByWeixin();
			break;
		}
	}

	// 评价和小费只发送一次，每次收到微信的回应后 WXPayEntryActivity 都清零
	private void sendTip() {
		if (Constants.haveSetTip == 0) {
			// 好评为1，差评为0
			int goodpark = rgPark.getCheckedRadioButtonId() == R.id.btngood1 ? 1 : 0;
			// An unchecked group returns -1, which counts as the bad rating 0.
			int goodsend = rgSend.getCheckedRadioButtonId() == R.id.btngood2 ? 1 : 0;
			new Sendtip().init(goodpark, goodsend, getTip());
			// Set only after sending, both in Constants and through Sp under the same name.
			Constants.haveSetTip = 1;
			Sp.put("haveSetTip", 1);
		}
	}

	// 小费：btnAdd0 到 btnAdd3 为 0 到 3 元
	private double getTip() {
		// No selection returns -1 and falls to 0, as btnAdd0 does.
		switch (rgTip.getCheckedRadioButtonId()) {
		case R.id.btnAdd1:
			return 1;
		case R.id.btnAdd2:
			return 2;
		case R.id.btnAdd3:
			return 3;
		default:
			return 0;
		}
	}

	// 微信支付，预支付单号为订单号
	private void payByWeixin() {
		IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		api.registerApp(Constants.APP_ID);
		PayReq req = new PayReq();
		req.appId = Constants.APP_ID;
		req.partnerId = Constants.MCH_ID;
		req.prepayId = Constants.oid;
		req.packageValue = "Sign=WXPay";
		// A random UUID without dashes gives a 32-hex-digit nonce.
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		// Seconds since the epoch, not milliseconds.
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		Map<String, String> map = new HashMap<String, String>();
		map.put("appid", req.appId);
		map.put("partnerid", req.partnerId);
		map.put("prepayid", req.prepayId);
		map.put("package", req.packageValue);
		map.put("noncestr", req.nonceStr);
		map.put("timestamp", req.timeStamp);
		// The key entry goes only into the map passed to getSign, never into the request itself.
		map.put("key", Constants.API_KEY);
		req.sign = PhoneUtil.getSign(map);
		api.sendReq(req);
	}

	@Override
	protected void onDestroy() {
		// Matches the registration in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

}
