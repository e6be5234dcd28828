/*
 * Runs a Baidu turn-by-turn navigation screen with an order panel shown above it. onCreate builds
 * the SDK map view and passes it to BNavigator along with the launching intent's extras. It then
 * starts guidance and sends the SDK's speech requests to BNTTSPlayer. A FragmentWaiter2 fills the
 * llwaiter panel. A receiver for "com.my.UIupdate" broadcasts reads an int "flag" extra and either
 * shows that panel, fetches server messages, opens PayActivity or closes the screen. Lifecycle
 * calls are passed on to BNavigator and BNMapController, and onDestroy undoes the receiver,
 * navigator and route-plan observer that onCreate set up.
 */
package com.syberel.navi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.BNavigatorTTSPlayer;
import com.baidu.navisdk.comapi.tts.IBNTTSPlayerListener;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;
import com.baidu.navisdk.ui.widget.BNNetworkingDialog;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.syberel.Info.Constants;
import com.syberel.fragment.FragmentWaiter2;
import com.syberel.map.Sp;
import com.syberel.post.CancelOrder;
import com.syberel.post.GetServerMessage2;
import com.syberel.stopcar.PayActivity;
import com.syberel.stopcar.R;

public class BNavigatorActivity extends Activity implements FragmentWaiter2.Waiterlistener2,
		BNNetworkingDialog.OnBackPressedListener, View.OnClickListener {

	private FragmentWaiter2 fw;
	private Button btnCloseFragmentwaiter;
	private Button btncancelOrder, btnback;
	private mybroadReceiver receiver;
	private TextView tvdistance, tvroad, tvtime;
	private LinearLayout llmap, llwaiter;
	/**
	 * llFlag1 becomes 1 only after a flag-1 broadcast, and until then map taps do nothing. llFlag
	 * records whether the last tap hid the panel (1) or showed it (0).
	 */
	private int llFlag1 = 0, llFlag = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.navi);
		// init must run before registerReceiver, because init creates the receiver instance that
		// is registered below.
		init();
		Constants.conFromnavi = 1;
		IntentFilter filter = new IntentFilter("com.my.UIupdate");
		// The priority only matters when the broadcast is sent as an ordered broadcast.
		filter.setPriority(1000);
		if (Build.VERSION.SDK_INT >= 33) {
			// From API 33 a runtime receiver for non-system broadcasts must say whether it is
			// exported. NOT_EXPORTED keeps out broadcasts sent by other apps.
			this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(receiver, filter);
		}
		fw = new FragmentWaiter2();
		// replace puts the fragment into the llwaiter container. commit only schedules the
		// transaction, so it is not applied at once.
		getFragmentManager().beginTransaction().replace(R.id.llwaiter, fw).commit();
		// 4.0以下销毁地图
		if (Build.VERSION.SDK_INT < 14) {
			BaiduNaviManager.getInstance().destroyNMapView();
		}
		MapGLSurfaceView mapView = BaiduNaviManager.getInstance().createNMapView(this);

		// BNavigator.init takes the extras the caller put on the intent and returns the guidance
		// view, which is added to llmap further down.
		View mView = BNavigator.getInstance().init(this, this.getIntent().getExtras(), mapView);
		mapView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Example: after a flag-1 broadcast, the first tap hides the panel and sets llFlag
				// to 1, and the second tap shows it again and sets llFlag to 0.
				if (llFlag1 == 1) {
					if (llFlag == 0) {
						llFlag = 1;
						llwaiter.setVisibility(View.GONE);
						Toast.makeText(getApplicationContext(), "再次点击地图本页面将重新出现", Toast.LENGTH_SHORT).show();
					} else {
						llFlag = 0;
						llwaiter.setVisibility(View.VISIBLE);
						Toast.makeText(getApplicationContext(), "再次点击地图本页面将隐藏", Toast.LENGTH_SHORT).show();
					}

				}
			}
		});
		llmap.addView(mView);
		// The listener is set before startNav, so its callbacks are in place when guidance begins.
		BNavigator.getInstance().setListener(mBNavigatorListener);
		BNavigator.getInstance().startNav();
		BNTTSPlayer.initPlayer();
		// Every SDK speech request goes to BNTTSPlayer, which is initialised on the line above.
		// The phone-call callbacks do nothing.
		BNavigatorTTSPlayer.setTTSPlayerListener(new IBNTTSPlayerListener() {

			@Override
			public int playTTSText(String text, int stop) {
				return BNTTSPlayer.playTTSText(text, stop);
			}

			@Override
			public void phoneHangUp() {
			}

			@Override
			public void phoneCalling() {

			}

			@Override
			public int getTTSState() {
				return BNTTSPlayer.getTTSState();
			}
		});
		// This observer ignores requests to download offline data, and onDestroy sets the observer
		// back to null.
		BNRoutePlaner.getInstance().setObserver(new RoutePlanObserver(this, new RoutePlanObserver.IJumpToDownloadListener() {
			@Override
			public void onJumpToDownloadOfflineData() {
			}
		}));
	}

	private void init() {

		tvdistance = (TextView) findViewById(R.id.BNivigator_activity_tv_distance);
		tvroad = (TextView) findViewById(R.id.BNivigator_activity_tv_road);
		tvtime = (TextView) findViewById(R.id.BNivigator_activity_tv_time);
		btncancelOrder = (Button) findViewById(R.id.BNivigator_activity_btn_cancel_order);
		btnback = (Button) findViewById(R.id.BNivigator_activity_btn_back);
		btnback.setOnClickListener(this);
		btncancelOrder.setOnClickListener(this);
		receiver = new mybroadReceiver();
		llmap = (LinearLayout) findViewById(R.id.llmap);
		llwaiter = (LinearLayout) findViewById(R.id.llwaiter);
	}

	@Override
	public void onResume() {
		BNavigator.getInstance().resume();
		super.onResume();
		BNMapController.getInstance().onResume();
	}

	@Override
	public void onPause() {
		BNavigator.getInstance().pause();
		super.onPause();
		BNMapController.getInstance().onPause();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		BNavigator.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the default finish does not happen here and closing is left to
		// the navigator's onPageJump callback.
		BNavigator.getInstance().onBackPressed();
	}

	/**
	 * Only page jumps and the start of navigation are acted on; the other callbacks are empty.
	 */
	private IBNavigatorListener mBNavigatorListener = new IBNavigatorListener() {

		/**
		 * 导航页面跳转的回调，跳转类型为 1 或 2 时关闭本页面
		 * 
		 * @param what
		 *            跳转消息类型
		 * @param obj
		 *            obj
		 */
		@Override
		public void onPageJump(int what, Object obj) {
			if (1 == what) {
				finish();
			} else if (2 == what) {
				finish();
			}
		}

		@Override
		public void notifyViewModeChanged(int viewMode) {
		}

		@Override
		public void onYawingRequestStart() {
		}

		@Override
		public void onYawingRequestSuccess() {
		}

		@Override
		public void notifySensorData(SensorData data) {
		}

		@Override
		public void notifyNmeaData(String data) {
		}

		@Override
		public void notifyLoacteData(LocData data) {
		}

		@Override
		public void notifyGPSStatusData(int data) {
		}

		@Override
		public void notifyStartNav() {
			// Closes the waiting dialog held by BaiduNaviManager once guidance has started.
			BaiduNaviManager.getInstance().dismissWaitProgressDialog();
		}
	};

	@Override
	public void onDestroy() {

		// Undoes the registration made in onCreate so the receiver does not outlive the activity.
		unregisterReceiver(receiver);
		BNavigator.destory();
		BNRoutePlaner.getInstance().setObserver(null);
		super.onDestroy();
	}

	@Override
	public void viewlistener(int i) {
		if (i == 1) {
			llwaiter.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.BNivigator_activity_btn_back:
			BNavigator.getInstance().onBackPressed();
			break;

		case R.id.BNivigator_activity_btn_cancel_order:
			// Asks for confirmation first. On the positive button, CancelOrder.init runs on the UI
			// thread. Only a result of 1 resets allState to 0 in memory and in Sp and closes the
			// screen; any other result leaves it open without a message.
			new AlertDialog.Builder(this).setMessage("您确定要取消订单吗").setNegativeButton("取消", null)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							CancelOrder co = new CancelOrder();
							if (co.init() == 1) {
								Constants.allState = 0;
								Sp.put("allState", 0);
								finish();
							}
						}

					}).create().show();
			break;
		}

	}

	class mybroadReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Every flag value is logged except 101 and 20.
			if (intent.getIntExtra("flag", 0) != 101 && intent.getIntExtra("flag", 0) != 20) {
				System.out.println("在navi 中收到的广播 " + intent.getIntExtra("flag", 0));
			}
			// If there is no flag extra it reads as 0, and 0 or any value without a case does
			// nothing.
			switch (intent.getIntExtra("flag", 0)) {
			case 6:

				// GetServerMessage2 sends its request on a new thread, so PayActivity opens
				// without waiting for the reply.
				GetServerMessage2 gsm = new GetServerMessage2();
				gsm.init();
				Intent it = new Intent(BNavigatorActivity.this, PayActivity.class);
				BNavigatorActivity.this.startActivity(it);
				break;
			case 5:
				GetServerMessage2 gsm2 = new GetServerMessage2();
				gsm2.init();
				break;
			case 1:
				// Shows the panel and enables the map-tap toggle.
				llFlag1 = 1;
				llwaiter.setVisibility(View.VISIBLE);
				break;
			case 3:

				System.out.println("开始关闭导航界面");
				finish();
				break;
			}
		}
	}

}
