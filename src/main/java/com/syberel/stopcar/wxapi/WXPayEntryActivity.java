/*
 * Receives WeChat pay callbacks: onCreate and onNewIntent hand the incoming intent to the IWXAPI,
 * which reports back through onResp. Creation also clears the haveSetTip state, registers a
 * receiver for the "finish" broadcast that closes this activity, and at once starts MainActivity.
 * For a pay response, onResp asks the server through AffirmPayed and, on 1, records the paid state
 * in Constants and Sp.
 */
package com.syberel.stopcar.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.syberel.Info.Constants;
import com.syberel.map.Sp;
import com.syberel.post.AffirmPayed;
import com.syberel.stopcar.MainActivity;
import com.syberel.stopcar.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
	private TextView tv;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
	 */
	mybroadReceiver receiver;
	private Intent finishActivity;
	
	class mybroadReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Defaults to 2 when the extra is missing, so only an explicit value of 1 closes the
			// activity.
			int exit_child = intent.getIntExtra("finish",2);
			if(exit_child==1){
				WXPayEntryActivity.this.finish(); 
			}
		}		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        
        receiver = new mybroadReceiver();
        System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
    	
    	Constants.haveSetTip = 0;
    	// Cleared in both the static field and Sp.
    	Sp.put("haveSetTip", 0);
		
		IntentFilter filter = new IntentFilter("finish");
		this.registerReceiver(receiver, filter);
		
		Intent i = new Intent(WXPayEntryActivity.this, MainActivity.class);
		startActivity(i);
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so getIntent returns it, then hands it to the API for a fresh
		// onResp.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}
	
	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		Log.e("===", resp.toString());
		System.out.println(resp.getType()+"resp.getType()");
		System.out.println("5ConstantsAPI.COMMAND_PAY_BY_WX");
		
		// 5: 微信支付的 COMMAND_PAY_BY_WX
		if (resp.getType()==5) {
			System.out.println("微信支付已经成功，向服务器询问是否成功");
			// 向服务器确认是否已支付
			AffirmPayed payed = new AffirmPayed();
			// A return of 1 means the server confirmed payment. Any other value leaves the stored
			// state unchanged.
			int num = payed.init();
			if(num == 1){
				//改变状态
				Constants.allState = 0;
				Sp.put("allState",0);
				//已经支付成功
				Constants.havepayed = 1;
				// Cost is reset only in Sp, as the float 0f, while havepayed is kept in both
				// Constants and Sp.
				Sp.put("cost", 0f);
				Sp.put("havepayed", 1);
				System.out.println("支付成功");
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
}
