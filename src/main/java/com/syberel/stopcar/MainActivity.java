/*
 * Runs the main map screen of a valet parking app. The user pans the map to choose a drop-off or
 * pick-up point, asks for parking or for the car back, and then follows the order through its
 * stages. One integer order state, kept in Constants.allState and saved in Sp under "allState",
 * decides which panels initFragment shows. That state is loaded at startup by
 * getInfoFromSharedPrerences. It then changes with request results, broadcasts handled by
 * mybroadReceiver, and returns from registration, payment and navigation. Coordinates, waiter
 * details, the map and the context are shared with helper classes through static fields in
 * Constants. So initview must run before anything that uses its views, and a new state must be
 * saved before initFragment runs.
 */
package com.syberel.stopcar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.syberel.Info.Constants;
import com.syberel.Info.DrawBitmap;
import com.syberel.fragment.FragmentSlidingMenu;
import com.syberel.fragment.FragmentWaiter;
import com.syberel.map.AddCovering;
import com.syberel.map.MyLocationListener;
import com.syberel.map.SearchPlace;
import com.syberel.map.Sp;
import com.syberel.navi.BNavigatorActivity;
import com.syberel.post.AskPark;
import com.syberel.post.CancelOrder;
import com.syberel.post.GetArealistThread;
import com.syberel.post.GetCar;
import com.syberel.post.GetOrderState;
import com.syberel.post.GetParkOkMsg;
import com.syberel.post.GetServerArea;
import com.syberel.post.GetnearArea;
import com.syberel.post.IsInArea;
import com.syberel.postInfo.InfoIsInArea;
import com.syberel.postInfo.InfoIsInAreaB;
import com.syberel.service.MyService;
import com.syberel.util.GetServerBitmap;
import com.syberel.util.MyToast;
import com.syberel.welcom.TestVersion;
import com.mirevio.json.domain.JsonConstants;
import com.mirevio.voice.domain.VoiceConstant;
import com.mirevio.voice.ui.CanSpeechActivity;

import java.util.HashMap;

/**
 * Acts as the click listener for every button and as the callback target for the waiter fragment
 * and the sliding-menu fragment.
 */
public class MainActivity extends CanSpeechActivity implements
		View.OnClickListener, FragmentWaiter.Waiterlistener,
		FragmentSlidingMenu.FragmentmenuListener {
	static {
		// 语音功能与接口配置
		VoiceConstant.APPID = "YOUR_APP_ID";

		// These request settings are assigned when the class loads, and onCreate assigns the same
		// values again.
		JsonConstants.url = "http://203.0.113.10/method/app_bound.php";
		JsonConstants.appkey = "YOUR_APP_KEY";
		JsonConstants.secret = "YOUR_SECRET";
	}

	private TextView tvbtn, tvposition;
	private Intent finishActivity;
	// 地图相关
	private BaiduMap mBaiduMap;
	public BDLocationListener myListener;
	/**
	 * Stays 0 until the end of onCreate, then becomes 1. In state 2, initFragment checks it to
	 * choose between the in-progress layout and the idle layout.
	 */
	private int justCreat = 0;
	protected MapView mMapView;

	// 地图覆盖物
	private Marker markerDestination;

	// 连续点击事件时间
	private long current_time1 = 0, current_time2 = 0;

	/**
	 * A message with what 2 shows a toast saying the service areas could not be fetched. Messages
	 * 3 and 4, and any other value, are ignored here.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				MyToast.ShowToast("网络不好，获取服务区失败！");
				break;
			case 3:
			case 4:
				break;
			}
			super.handleMessage(msg);
		}

	};

	// 起点
	private BNaviPoint mStartPoint;
	// 目的地
	private BNaviPoint mEndPoint;
	/**
	 * Becomes true only when the navigation engine's init listener reports success.
	 */
	private boolean mIsEngineInitSuccess = false;
	private SharedPreferences sp;
	public LocationClient mLocationClient = null;

	// 控件
	private TextView tvdestinatoion;
	private EditText editSearch1, editSearch2;
	private LinearLayout llBtnMakeSure, llfragment1, llfragment2, llfragment3,
			llfragmentTime, llfragmentGetcar, llTopview, llHelpNoArea,
			llNoArea, llGoToArea, llsmallInfo, lluseyibo;

	private LinearLayout llwaiterInfo;
	private Button btnasknavi, btnwaiterCall, btnwaiterSendmsg;

	private Button btnChoose, btnMakeSurePoint, btnGetcar, btncancel,
			btnclosefragmentgetcar, btnmenu1, btnuser, btnConsult;
	private Button btnnavi, btnuser1, btnUseyibo, btnUseyibo2;
	private Button btnGoToArea, btnCancellOrder, btnDaohang;
	private Button btnserch1, btnserch2;

	private TextView tvsendwaitername, tvsendlength, tvsendTime, tvtext1,
			tvtext2, tvTitle;
	private ImageView ivwaiter, WaiterImage;
	private TextView tvInfowaiterName;

	// 地图标点
	private Marker marker1, marker2;

	String s = "";

	/**
	 * Holds flags by name; initHash seeds "isin_server_area" with 0.
	 */
	private HashMap<String, Integer> hash;

	private InfoIsInArea ia;
	private InfoIsInAreaB iab;

	private SlidingMenu menu;
	private FragmentWaiter fw;
	private Fragment f3;
	private FragmentSlidingMenu fragmentmenu;
	private TextView tvCategory, tvCenterView;
	private mybroadReceiver receiver;
	/**
	 * Retry budget for area checks that come back with isin 3. The receiver refills it to 3 once
	 * it runs out.
	 */
	int isInAreatime = 3;

	private Intent service;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The map SDK has to be initialized before the layout with the MapView is inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_main);

		VoiceConstant.APPID = "YOUR_APP_ID";
		JsonConstants.url = "http://203.0.113.10/method/app_bound.php";
		JsonConstants.appkey = "YOUR_APP_KEY";
		JsonConstants.secret = "YOUR_SECRET";
		GPS.mytoast(getApplicationContext());

		// 初始化
		initview();

		hash = new HashMap<String, Integer>();
		initHash();
		// 从SharedPreferences得到基本信息
		getInfoFromSharedPrerences();
		// fw is created in initview, so this replace only works after initview has run.
		getFragmentManager().beginTransaction().replace(R.id.llinfo, fw)
				.commit();

		// 监听
		setlistener();
		service = new Intent(this, MyService.class);
		// mLocationClient is also created in initview. The listener gets the map so that location
		// fixes can be drawn on it.
		myListener = new MyLocationListener(mBaiduMap, mLocationClient,
				getApplicationContext());
		mLocationClient.registerLocationListener(myListener);
		new SetLocation(mLocationClient).InitLocation();

		mBaiduMap.setMyLocationEnabled(true);

		// Publishes the map through Constants so other classes can add or remove overlays on it.
		Constants.mBaiduMap = mBaiduMap;
		mLocationClient.start();
		readContent.read("欢迎使用示例停车");
		choosePoint();

		// 当前状态隐藏车
		if (Constants.allState < 4 && Constants.carMarker != null) {
			// Before state 4 the car has not been parked, so a car marker left over from an
			// earlier order is removed.
			Constants.carMarker.remove();
		}

		Constants.mBaiduMap = mBaiduMap;

		// The one receiver handles both UI-update broadcasts and area-check broadcasts. The
		// priority only matters for ordered broadcasts on the first filter.
		IntentFilter filter = new IntentFilter("com.my.UIupdate");
		IntentFilter filter1 = new IntentFilter("isinArea");
		filter.setPriority(100);
		this.registerReceiver(receiver, filter);
		this.registerReceiver(receiver, filter1);

		// Refreshes the order state before initFragment lays out the panels from the saved state.
		new GetOrderState().init();
		initFragment();

		setSlidingMenu();

		// 版本检测
		new TestVersion().start(this);

		// 设置地图缩放大小
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build()));
		// Indices shift after the first removal, so these two calls remove the children that were
		// at positions 1 and 3 to begin with.
		mMapView.removeViewAt(1);
		mMapView.removeViewAt(2);
		// 不显示缩放按钮
		mMapView.showZoomControls(false);
		getCityArea();

		// Each time a pan or zoom finishes, the map centre is used. In idle state 0 it becomes the
		// candidate spot: it is checked against the service area and reverse-geocoded into
		// editSearch1. In state 5 it becomes the pick-up destination. Every other state ignores
		// map movement.
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			public void onMapStatusChangeStart(MapStatus arg0) {

			}

			public void onMapStatusChangeFinish(MapStatus arg0) {
				if (Constants.allState == 0) {
					// The centre is stored as strings in Constants and parsed back into doubles
					// just below to build the LatLng.
					Constants.IsinLat = mBaiduMap.getMapStatus().target.latitude
							+ "";
					Constants.IsinLng = mBaiduMap.getMapStatus().target.longitude
							+ "";
					getIsInArea();
					new SearchPlace(MainActivity.this.getApplicationContext(), mBaiduMap, "", "")
							.getAddress1(
									new LatLng(Double
											.parseDouble(Constants.IsinLat),
											Double
													.parseDouble(Constants.IsinLng)),
									editSearch1);
				} else if (Constants.allState == 5) {
					Constants.DesLatitude = mBaiduMap.getMapStatus().target.latitude;
					Constants.DesLongitude = mBaiduMap.getMapStatus().target.longitude;
					new SearchPlace(MainActivity.this.getApplicationContext(), mBaiduMap, "", "")
							.getAddress1(new LatLng(Constants.DesLatitude,
									Constants.DesLongitude), editSearch1);
				}
			}

			public void onMapStatusChange(MapStatus arg0) {

			}
		});
		// 启动监听服务
		if (!Constants.isServiceRunning(getApplicationContext(), "MyService")) {
				// The monitoring service only starts when an order is already in progress, that
				// is, for any state above 0.
				if (Constants.allState> 0) {
					startService(service);
				}
		} else {
			Toast.makeText(getApplicationContext(), "请检查您的网络连接",
					Toast.LENGTH_SHORT).show();
		}
		// Set last, so the initFragment call made earlier in onCreate still sees 0.
		justCreat = 1;

	}

	/**
	 * Only starts the check here. When an area-check broadcast arrives with isin 3, the receiver
	 * calls this again to retry.
	 */
	public void getIsInArea()// 判断具体地址是否在服务区
	{
		new IsInArea().init();
	}

	/**
	 * Fetches the area list on a background thread with priority 1, the lowest thread priority,
	 * and only when the network is up. Otherwise it only shows a toast.
	 */
	public void getCityArea() {
		if (Constants.isnetWorkConnected()) {
			GetArealistThread g = new GetArealistThread();
			g.setPriority(1);
			g.start();
		} else {
			MyToast.ShowToast("网络不好！获取服务区失败！");

		}

	}

	// 设置等待服务生
	public void setWaiterInfo() {
		// States up to 5 belong to the parking leg, so the first waiter's photo and name are
		// shown. Higher states belong to the return leg and use the second waiter. If the image
		// download returns null, the old image stays.
		int allstate = Sp.get("allState", 0);
		if (allstate <= 5) {
			Bitmap bit1 = new GetServerBitmap().initGet("waiter1.jpg");
			if (bit1 != null) {
				ivwaiter.setImageBitmap(new DrawBitmap()
						.DrawCircleBitmap(bit1));
				bit1.recycle();
			}

			tvCategory.setText("您的泊车服务生");
			tvInfowaiterName.setText(Constants.username1);

		} else {
			Bitmap bit2 = new GetServerBitmap().initGet("waiter2.jpg");
			if (bit2 != null) {
				ivwaiter.setImageBitmap(new DrawBitmap()
						.DrawCircleBitmap(bit2));
				bit2.recycle();
			}
			tvCategory.setText("您的送车服务生");
			tvInfowaiterName.setText(Constants.username2);
		}
	}

	// 设置顶部的信息
	public void setTopView() {
		// Fills the top banner from the saved state. States 1 to 3 show the drop-off address, 6
		// shows the pick-up address, 4 shows the parking waiter, and 7 and 100 show the returning
		// waiter. States 0, 5 and 8 leave the banner unchanged.
		switch (Sp.get("allState", 0)) {
		case 0:
			break;
		case 1:// 请求停车
		case 2:// 请求停车成功
		case 3:// 停车了
			tvTitle.setText("下车位置");
			if (Constants.bigAddress1 != null)
				tvtext2.setText(Constants.bigAddress1);
			if (Constants.DetailAddress1 != null)
				tvtext1.setText(Constants.DetailAddress1);
			break;
		case 4:
			tvTitle.setText("泊车中");
			if (Constants.username1 != null)
				tvtext1.setText(Constants.username1);
			tvtext2.setText("正在为您泊车");
			break;
		case 5:
			break;
		case 6:// 取车中
			tvTitle.setText("取车位置");
			if (Constants.bigAddress1 != null)
				tvtext2.setText(Constants.bigAddress1);
			if (Constants.DetailAddress1 != null)
				tvtext1.setText(Constants.DetailAddress1);
			break;
		case 7:
			tvTitle.setText("取车中");
			if (Constants.username2 != null)
				tvtext1.setText(Constants.username2);
			tvtext2.setText("正在为您取车");
			break;
		case 8:

			break;
		case 100:
			tvTitle.setText("送车中");
			if (Constants.username2 != null)
				tvtext1.setText(Constants.username2);
			tvtext2.setText("您的车正在从停车场驶来");

			break;
		default:
			break;
		}
	}

	// 初始化Fragment的状态
	private void initFragment() {
		// Reads the state from Sp, not from Constants.allState, so a caller must save a new state
		// with Sp.put before calling. For example, the cancel dialog writes 0 to both before
		// calling this.
		switch (Sp.get("allState", 0)) {
		case 0:
			// 没有请求过停车
			btnUseyibo.setEnabled(true);
			// Parkstate 1 shows the request button. Any other value switches the centre pin image
			// and shows the no-service panels instead.
			if (Constants.Parkstate == 1) {
				btnasknavi.setVisibility(View.GONE);
				llfragment2.setVisibility(View.VISIBLE);
				lluseyibo.setVisibility(View.VISIBLE);
				llGoToArea.setVisibility(View.VISIBLE);
				llsmallInfo.setVisibility(View.GONE);
				llwaiterInfo.setVisibility(View.GONE);
				btnGetcar.setVisibility(View.GONE);
				tvCenterView.setVisibility(View.VISIBLE);
				llTopview.setVisibility(View.GONE);
				btnCancellOrder.setVisibility(View.VISIBLE);

			} else {
				btnasknavi.setVisibility(View.GONE);
				llfragment2.setVisibility(View.VISIBLE);
				lluseyibo.setVisibility(View.GONE);
				llGoToArea.setVisibility(View.VISIBLE);
				llsmallInfo.setVisibility(View.GONE);
				llwaiterInfo.setVisibility(View.GONE);
				btnGetcar.setVisibility(View.GONE);
				tvCenterView
						.setBackgroundResource(R.drawable.pc_ic_2);
				tvCenterView.setVisibility(View.VISIBLE);
				llTopview.setVisibility(View.GONE);
				llNoArea.setVisibility(View.VISIBLE);
				llHelpNoArea.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			// 请求停车去接我了
			new AddCovering().drawcover(mBaiduMap, new LatLng(
					Constants.stopLatitude, Constants.stopLongitude));
			// State 1: a marker has just been drawn at the saved stop point. The navigate button
			// and the banner replace the search panel.
			btnasknavi.setVisibility(View.VISIBLE);
			llfragment2.setVisibility(View.GONE);
			lluseyibo.setVisibility(View.GONE);
			llGoToArea.setVisibility(View.GONE);
			llsmallInfo.setVisibility(View.GONE);
			llwaiterInfo.setVisibility(View.GONE);
			btnGetcar.setVisibility(View.GONE);
			tvCenterView.setVisibility(View.GONE);
			llTopview.setVisibility(View.VISIBLE);
			llNoArea.setVisibility(View.GONE);
			llHelpNoArea.setVisibility(View.GONE);
			setTopView();
			break;
		case 2:
			// Only true once onCreate has finished. On the first pass, the else branch shows the
			// idle layout and sets justCreat to 1 itself.
			if (justCreat == 1) {
				// 请求停车已经接我了
				btnasknavi.setVisibility(View.VISIBLE);
				llfragment2.setVisibility(View.GONE);
				lluseyibo.setVisibility(View.GONE);
				llGoToArea.setVisibility(View.GONE);
				llsmallInfo.setVisibility(View.GONE);
				llwaiterInfo.setVisibility(View.GONE);
				btnGetcar.setVisibility(View.GONE);
				tvCenterView.setVisibility(View.GONE);
				llTopview.setVisibility(View.VISIBLE);
				setTopView();
			} else {
				// 从登陆页面返回到主页面 销毁了所有页面
				btnUseyibo.setEnabled(true);
				// Setting the flag here means a second call in state 2 during the same activity
				// life shows the in-progress layout.
				justCreat = 1;
				btnasknavi.setVisibility(View.GONE);
				llfragment2.setVisibility(View.VISIBLE);
				lluseyibo.setVisibility(View.VISIBLE);
				llGoToArea.setVisibility(View.VISIBLE);
				llsmallInfo.setVisibility(View.GONE);
				llwaiterInfo.setVisibility(View.GONE);
				btnGetcar.setVisibility(View.GONE);
				tvCenterView.setVisibility(View.VISIBLE);
				llTopview.setVisibility(View.GONE);
				btnCancellOrder.setVisibility(View.VISIBLE);

			}
			break;
		case 3:
			// 请求停车停到停车场了
			btnasknavi.setVisibility(View.VISIBLE);
			llfragment2.setVisibility(View.GONE);
			lluseyibo.setVisibility(View.GONE);
			llGoToArea.setVisibility(View.GONE);
			llsmallInfo.setVisibility(View.GONE);
			llwaiterInfo.setVisibility(View.VISIBLE);
			btnGetcar.setVisibility(View.GONE);
			tvCenterView.setVisibility(View.GONE);
			llTopview.setVisibility(View.VISIBLE);
			llNoArea.setVisibility(View.GONE);
			llHelpNoArea.setVisibility(View.GONE);
			setTopView();
			break;
		case 4:
			// 停车已经被停到停车场了
			btnasknavi.setVisibility(View.GONE);
			llfragment2.setVisibility(View.GONE);
			lluseyibo.setVisibility(View.GONE);
			llGoToArea.setVisibility(View.GONE);
			// State 4: the car is parked, so the compact waiter summary is shown and cancelling is
			// hidden.
			llsmallInfo.setVisibility(View.VISIBLE);
			llwaiterInfo.setVisibility(View.GONE);
			btnGetcar.setVisibility(View.GONE);
			tvCenterView.setVisibility(View.GONE);
			llTopview.setVisibility(View.VISIBLE);
			btnCancellOrder.setVisibility(View.GONE);
			llNoArea.setVisibility(View.GONE);
			llHelpNoArea.setVisibility(View.GONE);
			setTopView();
			setWaiterInfo();
			break;
		case 5:
			// 开启了取车
			btnasknavi.setVisibility(View.GONE);
			llfragment2.setVisibility(View.VISIBLE);
			lluseyibo.setVisibility(View.GONE);
			llGoToArea.setVisibility(View.GONE);
			llsmallInfo.setVisibility(View.GONE);
			llwaiterInfo.setVisibility(View.GONE);
			// State 5 brings back the search panel and shows the get-car button, so the map centre
			// can set the pick-up point.
			btnGetcar.setVisibility(View.VISIBLE);
			tvCenterView.setVisibility(View.VISIBLE);
			llTopview.setVisibility(View.GONE);
			btnCancellOrder.setVisibility(View.GONE);
			llNoArea.setVisibility(View.GONE);
			llHelpNoArea.setVisibility(View.GONE);
			break;
		case 6:
			// 取车已经接单了
			btnasknavi.setVisibility(View.GONE);
			llfragment2.setVisibility(View.GONE);
			lluseyibo.setVisibility(View.GONE);
			llGoToArea.setVisibility(View.GONE);
			llsmallInfo.setVisibility(View.GONE);
			llwaiterInfo.setVisibility(View.GONE);
			btnGetcar.setVisibility(View.GONE);
			tvCenterView.setVisibility(View.GONE);
			llTopview.setVisibility(View.VISIBLE);
			btnCancellOrder.setVisibility(View.GONE);
			llNoArea.setVisibility(View.GONE);
			llHelpNoArea.setVisibility(View.GONE);
			setTopView();
			break;
		case 7:
			// 正在取车
		case 100:
			// 正在送车
			btnasknavi.setVisibility(View.GONE);
			llfragment2.setVisibility(View.GONE);
			lluseyibo.setVisibility(View.GONE);
			llGoToArea.setVisibility(View.GONE);
			llsmallInfo.setVisibility(View.VISIBLE);
			llwaiterInfo.setVisibility(View.GONE);
			btnGetcar.setVisibility(View.GONE);
			tvCenterView.setVisibility(View.GONE);
			llTopview.setVisibility(View.VISIBLE);
			btnCancellOrder.setVisibility(View.GONE);
			llNoArea.setVisibility(View.GONE);
			llHelpNoArea.setVisibility(View.GONE);
			setTopView();
			setWaiterInfo();

			break;
		case 8:
			// 送车结束
			System.out.println("送车完成");
			btnasknavi.setVisibility(View.GONE);
			llfragment2.setVisibility(View.VISIBLE);
			lluseyibo.setVisibility(View.VISIBLE);
			llGoToArea.setVisibility(View.VISIBLE);
			llsmallInfo.setVisibility(View.GONE);
			llwaiterInfo.setVisibility(View.GONE);
			btnGetcar.setVisibility(View.GONE);
			tvCenterView.setVisibility(View.VISIBLE);
			llTopview.setVisibility(View.GONE);
			btnCancellOrder.setVisibility(View.VISIBLE);
			llNoArea.setVisibility(View.GONE);
			llHelpNoArea.setVisibility(View.GONE);
			// Delivery is finished, so the monitoring service is stopped before the payment screen
			// opens.
			stopService(service);
			Intent intent = new Intent(this, PayActivity.class);
			startActivity(intent);
			break;
		case 9:
			// 取车完成
			btnUseyibo.setEnabled(true);
			btnCancellOrder.setVisibility(View.VISIBLE);
			btnasknavi.setVisibility(View.GONE);
			llfragment2.setVisibility(View.VISIBLE);
			lluseyibo.setVisibility(View.GONE);
			llGoToArea.setVisibility(View.VISIBLE);
			llsmallInfo.setVisibility(View.GONE);
			llwaiterInfo.setVisibility(View.GONE);
			btnGetcar.setVisibility(View.GONE);
			tvCenterView.setVisibility(View.VISIBLE);
			llTopview.setVisibility(View.GONE);
			break;
		case 10:
			// 已经付钱
			btnUseyibo.setEnabled(true);
			btnCancellOrder.setVisibility(View.VISIBLE);
			btnasknavi.setVisibility(View.GONE);
			llfragment2.setVisibility(View.VISIBLE);
			lluseyibo.setVisibility(View.GONE);
			llGoToArea.setVisibility(View.VISIBLE);
			llsmallInfo.setVisibility(View.GONE);
			llwaiterInfo.setVisibility(View.GONE);
			btnGetcar.setVisibility(View.GONE);
			tvCenterView.setVisibility(View.VISIBLE);
			llTopview.setVisibility(View.GONE);
			// 跳到支付页面
			Intent intent1 = new Intent(this, PayActivity.class);
			// State 10 also opens the payment screen each time this layout is applied.
			startActivity(intent1);

			break;
		default:
			break;
		}
	}

	// 获得用户的基本信息
	private void getInfoFromSharedPrerences() {
		// Resets the saved cost to 0 on every launch, before the other values are loaded.
		Sp.put("cost", 0f);
		Constants.havepayed = Sp.get("havepayed", 0);
		Constants.haveSetTipnum = Sp.get("haveSetTipnum", 0);
		Constants.haveSetTip = Sp.get("haveSetTip", 0);
		Constants.new_msg_num = Sp.get("new_msg_num", 0);

		// 订单oid
		Constants.oid = Sp.get("oid", "0");
		// 是否注册
		Constants.isRegister = Sp.get("isRegister", false);
		// 用户id
		Constants.cid = Sp.get("user_id", "");
		// 得到所有的状态
		Constants.allState = Sp.get("allState", 0);
		// Unset coordinates fall back to 12.0f. Car coordinates are saved as strings, so a
		// non-numeric value would make parseDouble throw NumberFormatException.
		Constants.flag = Sp.get("flag", 0);
		Constants.flag1 = Sp.get("flag1", 0);
		Constants.bigAddress1 = Sp.get("bigAddress1", "中国");
		Constants.DetailAddress1 = Sp.get("DetailAddress1", "示范停车场");
		Constants.startLatitude = Sp.get("startLatitude",
				12.0f);
		Constants.startLongitude = Sp.get("startLongitude",
				12.0f);
		Constants.stopLatitude = Sp.get("stopLatitude", 12.0f);
		Constants.stopLongitude = Sp
				.get("stopLongitude", 12.0f);
		// 接单服务生和取车服务生
		Constants.sid1 = Sp.get("ser_phone1", "0000");
		Constants.username1 = Sp.get("ser_username1", "示例泊车师");
		Constants.sid2 = Sp.get("ser_phone2", "0000");
		Constants.username2 = Sp.get("ser_username2", "示例泊车师");
		Constants.intro1 = Sp.get("ser_intro1", "我是最好的示例服务生！");
		Constants.intro2 = Sp.get("ser_intro2", "我是最好的示例服务生！");

		Constants.carLatitude = Double.parseDouble(Sp.get("carLatitude",
				"0.0"));
		Constants.carLongitude = Double.parseDouble(Sp.get("carLongitude",
				"0.0"));

	}

	/**
	 * Map taps only hide the cursor and restore the hint. Taps on a point of interest return
	 * false, so the map does not count them as handled.
	 */
	public void choosePoint() {
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}

			public void onMapClick(LatLng arg0) {

				editSearch1.setCursorVisible(false);
				editSearch1.setHint("你想在哪里停车？");

			}
		});

	}

	// 叫车
	private void getCar() {
		// Turns GetCar codes 0 to 4 into spoken messages. Every failure code (1 to 4) also sets
		// flag1 to 1, both in Constants and in Sp.
		int getcar = new GetCar().init();
		switch (getcar) {
		case 0:
			readContent.read("取车请求成功");
			break;
		case 1:
			readContent.read("对不起，服务区没有营业");
			Constants.flag1 = 1;
			Sp.put("flag1", 1);
			break;
		case 2:
			readContent.read("对不起，您的取车地点不在服务区，请重新确定取车点");
			Constants.flag1 = 1;
			Sp.put("flag1", 1);
			break;
		case 3:
			readContent.read("对不起，您还没有停车");
			Constants.flag1 = 1;
			Sp.put("flag1", 1);
			break;
		case 4:
			readContent.read("对不起，您的车没有停在本服务区");
			Constants.flag1 = 1;
			Sp.put("flag1", 1);
			break;
		}
	};

	/**
	 * State 0 checks the area, then registers or requests parking. State 4 checks the area, then
	 * requests pick-up. A failed check re-arms map-click handling, and other states do nothing.
	 */
	private void display() {
		if (Constants.allState == 0) {
			boolean b = new GetServerArea().init();

			if (b) {
				// 检测结束是否服务区后请求停车
				registerAndRequestPark();
			} else {
				readContent.read("对不起，您选择的区域不在示例服务区");
				choosePoint();

			}

		} else if (Constants.allState == 4)
		{
			// 检测结束是否在服务区 后发送取车请求
			boolean b = new GetServerArea().init();
			if (b) {
				GetCarAndResponse();
			} else {
				readContent.read("您选择的区域不在服务区，请重新选择");
				choosePoint();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnUseYibo:
			// 设置目标地点的位置
			setDestinationLatlng();
			// The button stays disabled until a result path in RequestParkAndResponse or
			// onActivityResult enables it again, which blocks duplicate parking requests.
			btnUseyibo.setEnabled(false);
			// 注册或申请停车
			registerAndRequestPark();

			break;

		case R.id.btnGotoArea:
			new GetnearArea().init();
			break;
		case R.id.btnConsult:
			// ACTION_CALL dials straight away and needs the CALL_PHONE permission.
			Intent IntentCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:00000000000"));
			startActivity(IntentCall);
			break;
		case R.id.mainActivity_btn_call:
			// 拨打服务生电话
			callwaiter();
			break;
		case R.id.mainActivity_btn_sendMsg:
			// 编辑服务生短信
			sendMsg();
			break;
		case R.id.btnasknavi:
			StartNavi();

			break;
		case R.id.mainActivity_btn_Cancell_order:
			btnCancellOrder.setEnabled(false);
			// 自定义对话框
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The dialog cannot be dismissed without a choice, so one of its two buttons always
			// runs and enables the cancel button again.
			builder.setCancelable(false);
			builder.setMessage("您确定要取消订单吗")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							btnCancellOrder.setEnabled(true);
						}
					})
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Only a return value of 1 counts as a successful cancel.
							int i = new CancelOrder().init();
							if (i == 1) {
								readContent.read("取消订单成功");
								btnUseyibo.setEnabled(true);
								stopService(service);
								// The state goes back to idle in memory and in Sp before
								// initFragment, because initFragment reads Sp.
								Constants.allState = 0;
								Sp.put("allState", 0);
								// 未读短信数清零
								Constants.new_msg_num = 0;
								Sp.put("new_msg_num", 0);
								initFragment();
								btnCancellOrder.setEnabled(true);
							} else
							{
								readContent.read("取消订单失败");
								btnCancellOrder.setEnabled(true);
							};
						}
					}).create().show();
			break;
		case R.id.Mainactivity_getcar:
			setDestinationLatlng();
			GetCarAndResponse();
			break;
		// 侧边栏
		case R.id.btnuser:

			menu.toggle();
			break;
		case R.id.btnNavi:
			// Only clears the centring flag; nothing on the map changes here.
			Constants.isSetcenter = 0;

			break;
		case R.id.btnSerch1:

			// Searches the typed text inside a fixed city and shows the request panel, whatever
			// the search result turns out to be.
			SearchPlace searchPlace1 = new SearchPlace(getApplicationContext(),
					mBaiduMap, "北京", editSearch1.getText().toString().trim());
			searchPlace1.init();
			lluseyibo.setVisibility(View.VISIBLE);

			break;
		case R.id.editSerch1:
			// The reverse of the map-click handler: clicking the field shows the cursor and clears
			// the hint.
			editSearch1.setCursorVisible(true);
			editSearch1.setHint("");
			break;
		// 取车Fragment
		case R.id.btnCloseFragment2:
			llfragmentGetcar.setVisibility(View.GONE);
			break;
		// 注册
		case R.id.btnMenu1:
			Intent i = new Intent(this, RegisterActivity.class);
			startActivity(i);
			break;

		default:
			break;
		}
	}

	/**
	 * States up to 5 message the first waiter and later states the second. smsto: with an sms_body
	 * extra opens the messaging app with the greeting filled in.
	 */
	private void sendMsg() {
		if (Constants.allState <= 5) {
			Uri uri = Uri.parse("smsto:" + Constants.sid1);
			Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
			sendIntent.putExtra(
					"sms_body",
					Constants.username1 + "," + "我是示例停车用户， ");
			startActivity(sendIntent);
		} else {
			Uri uri = Uri.parse("smsto:" + Constants.sid2);
			Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
			sendIntent.putExtra("sms_body", Constants.username2 + ","
					+ "我是示例停车用户， ");
			startActivity(sendIntent);
		}

	}

	/**
	 * Same split as sendMsg, written as below 6. Integer states give the same boundary as 5 or
	 * less.
	 */
	private void callwaiter() {
		if (Constants.allState < 6) {

			Intent call = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + Constants.sid1));
			startActivity(call);
		} else {
			Intent call = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + Constants.sid2));
			startActivity(call);
		}

	}

	/**
	 * Uses the map centre shifted 0.0001 degrees of latitude south, which is about 11 m. Sp keeps
	 * it as a float: with about 7 significant digits, 39.9041234 is stored as roughly 39.90412, an
	 * error of about 1 m.
	 */
	private void setDestinationLatlng() {
		Constants.stopLatitude = mBaiduMap.getMapStatus().target.latitude
				- 0.0001;
		Constants.stopLongitude = mBaiduMap.getMapStatus().target.longitude;
		Sp.put("stopLatitude", (float) Constants.stopLatitude);
		Sp.put("stopLongitude", (float) Constants.stopLongitude);
		new SearchPlace(getApplicationContext(), mBaiduMap, "", "")
				.getAddress1(new LatLng(Constants.stopLatitude,
						Constants.stopLongitude), editSearch1);
	}

	// 注册申请泊车
	public void registerAndRequestPark() {
		if (Constants.isRegister) {
			RequestParkAndResponse();
		} else {
			// 跳转注册页面
			Intent intent = new Intent(MainActivity.this,
					RegisterActivity.class);
			this.startActivityForResult(intent, 100);
		}
	}

	/**
	 * The request code is not checked, so any returning activity with result code 1 fetches the
	 * order state. It then requests parking if idle, or reports the existing order.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Enabled again on every return, so a cancelled registration does not leave the request
		// button stuck.
		btnUseyibo.setEnabled(true);
		if (resultCode == 1) {
			new GetOrderState().init();
			System.out.println("Constants.allState      " + Constants.allState);
			if (Constants.allState == 0) {
				RequestParkAndResponse();

			} else {
				// 提示有正在处理中的订单
				readContent.read("欢迎回到示例停车,您有正在处理中的订单");
				initFragment();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Only the views wired here send clicks to onClick. An id handled there but not registered
	 * here never reaches it.
	 */
	private void setlistener() {
		editSearch1.setOnClickListener(this);
		btnserch1.setOnClickListener(this);
		btnuser.setOnClickListener(this);
		btnnavi.setOnClickListener(this);
		mMapView.setOnClickListener(this);
		btnUseyibo.setOnClickListener(this);
		btnasknavi.setOnClickListener(this);
		btnGoToArea.setOnClickListener(this);
		btnConsult.setOnClickListener(this);
		btnwaiterCall.setOnClickListener(this);
		btnwaiterSendmsg.setOnClickListener(this);
		btnCancellOrder.setOnClickListener(this);
		btnGetcar.setOnClickListener(this);

	}

	// 初始化控件
	private void initview() {
		// Besides finding views, this creates the receiver, the map reference, the location client
		// and both fragments. The later steps of onCreate use all of them.
		Constants.isnetWorkConnected(getApplicationContext());
		tvCenterView = (TextView) findViewById(R.id.tvCenterView);
		receiver = new mybroadReceiver();
		tvsendwaitername = (TextView) findViewById(R.id.tvwaitername);
		tvsendTime = (TextView) findViewById(R.id.tvsendTime);
		tvdestinatoion = (TextView) findViewById(R.id.tvDestination);
		editSearch1 = (EditText) findViewById(R.id.editSerch1);
		btnuser = (Button) findViewById(R.id.btnuser);
		btnConsult = (Button) findViewById(R.id.btnConsult);
		btnserch1 = (Button) findViewById(R.id.btnSerch1);
		btnGoToArea = (Button) findViewById(R.id.btnGotoArea);
		btnclosefragmentgetcar = (Button) findViewById(R.id.btnCloseFragment2);
		btnnavi = (Button) findViewById(R.id.btnNavi);
		btnUseyibo = (Button) findViewById(R.id.btnUseYibo);
		btnCancellOrder = (Button) findViewById(R.id.mainActivity_btn_Cancell_order);
		btnGetcar = (Button) findViewById(R.id.Mainactivity_getcar);

		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		btnasknavi = (Button) findViewById(R.id.btnasknavi);
		llwaiterInfo = (LinearLayout) findViewById(R.id.llinfo);
		llTopview = (LinearLayout) findViewById(R.id.llTopView);
		llfragment2 = (LinearLayout) findViewById(R.id.llfragment2);
		llHelpNoArea = (LinearLayout) findViewById(R.id.llHelpNoArea);
		llNoArea = (LinearLayout) findViewById(R.id.llNoArea);
		llGoToArea = (LinearLayout) findViewById(R.id.llGoToArea);
		llsmallInfo = (LinearLayout) findViewById(R.id.llSmallInfo);

		mLocationClient = new LocationClient(getApplicationContext());
		WaiterImage = (ImageView) findViewById(R.id.ivWaiter);
		lluseyibo = (LinearLayout) findViewById(R.id.llUseYibo);
		btnwaiterCall = (Button) findViewById(R.id.mainActivity_btn_call);
		btnwaiterSendmsg = (Button) findViewById(R.id.mainActivity_btn_sendMsg);
		ivwaiter = (ImageView) findViewById(R.id.mainActivity_iv_waiter);
		tvInfowaiterName = (TextView) findViewById(R.id.mainActivity_tv_waiter_name);
		tvtext2 = (TextView) findViewById(R.id.mainActivity_tv_2);
		tvtext1 = (TextView) findViewById(R.id.mainActivity_tv_1);
		tvTitle = (TextView) findViewById(R.id.mainActivity_tv_title);
		// Later code builds AskPark and the receiver's alert dialog from this application context.
		Constants.context = getApplicationContext();
		fw = new FragmentWaiter();
		fragmentmenu = new FragmentSlidingMenu();
		tvCategory = (TextView) findViewById(R.id.mainActivity_tv_waiter_category);

		// These shared counters and the main-created flag are set back to their starting values on
		// every creation.
		Constants.get_server_info_time = 5;
		Constants.get_cost_time = 5;
		Constants.mainJustCreat = 0;
	}

	@Override
	protected void onDestroy() {
		// The service and the receiver are stopped even when an order is still active. The map
		// view is destroyed before super, following the map view lifecycle.
		mLocationClient.stop();
		stopService(service);
		unregisterReceiver(receiver);
		mMapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
		System.out.println("main onResume()");
		System.out.println("vConstants.havepayed  " + Constants.havepayed);

		// After payment, leftover destination and car markers are cleared and the layout is
		// rebuilt. The flag is then cleared in memory and in Sp so this runs only once.
		if (Constants.havepayed == 1) {
			System.out.println("清除覆盖物");
			if (Constants.DestinationMarker != null) {
				Constants.DestinationMarker.remove();
			}
			if (Constants.carMarker != null) {
				Constants.carMarker.remove();
			}

			new GetOrderState().init();
			initFragment();
			Constants.havepayed = 0;
			Sp.put("havepayed", 0);
		}
		// 从navi来的
		if (Constants.conFromnavi == 1) {
			initFragment();
			Constants.conFromnavi = 0;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();

	}

	private void StartNavi() {
		// Starts the navigation engine with the external storage path, which is null when no card
		// is mounted. Then it builds the route and asks the navigator to launch.
		GPS.mytoast(this.getApplicationContext());
		BaiduNaviManager.getInstance().initEngine(this, getSdcardDir(),
				mNaviEngineInitListener, new LBSAuthManagerListener() {
					public void onAuthResult(int status, String msg) {
					}
				});

		naviPoint();
		launchNavigator();

	}

	private void naviPoint() {
		// BNaviPoint takes longitude before latitude. The route runs from the saved start point to
		// the saved stop point, both in BD09LL coordinates.
		mStartPoint = new BNaviPoint(Constants.startLongitude,
				Constants.startLatitude, "", BNaviPoint.CoordinateType.BD09LL);
		mEndPoint = new BNaviPoint(Constants.stopLongitude,
				Constants.stopLatitude, "", BNaviPoint.CoordinateType.BD09LL);

	}

	private void launchNavigator() {
		BaiduNaviManager.getInstance().launchNavigator(this, mStartPoint,
				mEndPoint, 2, true, 1,
				new BaiduNaviManager.OnStartNavigationListener() {

					// The route parameters prepared by the SDK are passed unchanged in the extras
					// of BNavigatorActivity.
					public void onJumpToNavigator(Bundle configParams) {
						Intent intent = new Intent(MainActivity.this,
								BNavigatorActivity.class);
						intent.putExtras(configParams);
						startActivity(intent);
					}

					public void onJumpToDownloader() {

					}
				}

		);

	}

	/**
	 * 导航引擎初始化监听
	 */
	private BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener() {
		public void engineInitSuccess() {
			mIsEngineInitSuccess = true;
		}

		public void engineInitStart() {

		}

		public void engineInitFail() {

		}

	};

	private String getSdcardDir() {
		// Returns the external storage root only when it is mounted; otherwise null.
		if (Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	protected void onStop() {
		super.onStop();

	}

	protected void onRestart() {
		// Back in idle state, the search panel returns and the waiter panel hides. marker1 is
		// removed and map-click handling is registered again.
		if (Sp.get("allState", 0) == 0) {
			llfragment2.setVisibility(View.VISIBLE);
			llwaiterInfo.setVisibility(View.GONE);
		}
		if (marker1 != null) {
			marker1.remove();
		}
		choosePoint();
		super.onRestart();
	}

	@Override
	public void getWhatButton(int position) {

	}

	@Override
	public void viewlistener(int buttonid) {
		// Button id 1 from the waiter fragment refreshes the waiter details and collapses the full
		// panel into the compact summary.
		if (buttonid == 1) {
			setWaiterInfo();
			llwaiterInfo.setVisibility(View.GONE);
			llsmallInfo.setVisibility(View.VISIBLE);
		}
	}

	public void GetCarAndResponse() {
		// Hiding the button first prevents a second request. Codes 5 to 9 show it again so the
		// user can retry, while code 0 and unlisted codes keep it hidden.
		btnGetcar.setVisibility(View.GONE);
		setDestinationLatlng();
		int result = new GetCar().init();
		switch (result) {
		case 0:
			// On success, a marker goes on the pick-up point and both waiter-display flags return
			// to 0.
			new AddCovering().drawcover(mBaiduMap, new LatLng(
					Constants.stopLatitude, Constants.stopLongitude));
			Constants.isDisPlayWaiter1 = 0;
			Constants.isDisPlayWaiter2 = 0;
			readContent.read("请求取车成功");
			Toast.makeText(getApplicationContext(), "您的请求已经发送成功，请前往目的地", Toast.LENGTH_SHORT).show();
			break;
		case 5:
			// 网络不给力
			btnGetcar.setVisibility(View.VISIBLE);
			break;
		case 6:
			// 服务区没有营业
			Toast.makeText(getApplicationContext(), "服务区没有营业", Toast.LENGTH_SHORT)
					.show();
			// 按钮可用
			btnGetcar.setVisibility(View.VISIBLE);
			break;
		case 7:
			// 不在服务区
			Toast.makeText(getApplicationContext(), "不在服务区", Toast.LENGTH_SHORT)
					.show();
			// 按钮可用
			btnGetcar.setVisibility(View.VISIBLE);
			break;
		case 8:
			// 不存在活跃订单
			Toast.makeText(getApplicationContext(), "不存在活跃订单",
					Toast.LENGTH_SHORT).show();
			// 按钮可用
			btnGetcar.setVisibility(View.VISIBLE);
			break;
		case 9:
			// 请求取车地点和订单上的不在同一个服务区
			Toast.makeText(getApplicationContext(), "请求取车地点和订单上的不在同一个服务区",
					Toast.LENGTH_SHORT).show();
			// 按钮可用
			btnGetcar.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Code 0 starts the service, moves the order to state 1 in Sp and in memory, and clears the
	 * unread count. initFragment then draws the stop marker and shows the drop-off banner. Every
	 * other listed code enables the request button again.
	 */
	public void RequestParkAndResponse() {
		AskPark ap = new AskPark(Constants.context);
		int result = ap.init();
		switch (result) {
		case 0:
			readContent.read("停车请求成功，请开车前往，");
			startService(service);
			Sp.put("allState", 1);
			Constants.allState = 1;
			Constants.new_msg_num = 0;
			Sp.put("new_msg_num", 0);
			initFragment();
			break;
		case 5:
			MyToast.ShowToast("");
			btnUseyibo.setEnabled(true);
			// 按钮可以再次申请请求停车
			break;
		case 6:
			// 服务区没有营业
			btnUseyibo.setEnabled(true);
			readContent.read("对不起，服务区现在没有营业");
			// 按钮可以再次申请请求停车
			break;
		case 7:
			// 不在服务区
			btnUseyibo.setEnabled(true);
			readContent.read("对不起，目的地不在服务区");
			lluseyibo.setVisibility(View.VISIBLE);
			// 按钮可以再次申请请求停车
			break;
		case 8:
			// 存在活跃订单，获取状态
			new GetOrderState().init();

			if (Constants.allState == 0) {
				// 订单已经处于0状态
				readContent.read("您的取消订单正在处理中，请稍后重试");
				initFragment();
			} else {
				// 提示有正在处理中的订单
				readContent.read("欢迎回到示例停车,您有正在处理中的订单");
				initFragment();
			}
			btnUseyibo.setEnabled(true);
			break;
		case 9:
			btnUseyibo.setEnabled(true);
			// 请注册
			readContent.read("请注册");
			Intent intent = new Intent(this, RegisterActivity.class);
			// Request code 100 sends the registration result back into onActivityResult, the same
			// path used by registerAndRequestPark.
			startActivityForResult(intent, 100);
			break;
		case 20:
			btnUseyibo.setEnabled(true);
			// 提示网络不给力，请求停车失败，
			MyToast.ShowToast("您的网络不给力，请求停车失败");
			break;

		}
	}

	public void setSlidingMenu() {
		menu = new SlidingMenu(this);
		// With touch mode none, swiping does not open the menu; only the btnuser toggle does.
		// setMenu has to run before the replace so that llmenu exists.
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		menu.setShadowWidthRes(R.dimen.slidingMenu);
		menu.setFadeDegree(0.35f);
		menu.setBehindOffsetRes(R.dimen.slidingMenu);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		menu.setMenu(R.layout.menu);
		getFragmentManager().beginTransaction()
				.replace(R.id.llmenu, fragmentmenu).commit();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Exits on a second Back press within 3000 ms. Example: the first press at t=10000 gives
		// 10000 minus 0, which is 3000 or more, so only the toast shows. A press at 11500 gives
		// 1500, so a "finish" broadcast is sent and the activity closes.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			current_time2 = current_time1;
			current_time1 = System.currentTimeMillis();
			if ( current_time1-current_time2<3000) {
				finishActivity = new Intent("finish");
				finishActivity.putExtra("finish", 1);
				this.sendBroadcast(finishActivity);
				this.finish();

			} else {
				Toast.makeText(getApplicationContext(), "再按一次退出",
						Toast.LENGTH_SHORT).show();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Seeds the flag map; only this one key is ever put in it.
	 */
	public void initHash() {
		hash.put("isin_server_area", 0);
	}

	class mybroadReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 首先要拿到状态 因为有些消息需要根据状态来判断执行
			if (Constants.allState > 0) {

				// While an order is active, the latest server message is read aloud, except for
				// flags 11, 101, 102 and 20. Flag 20 also skips the layout refresh.
				if (intent.getIntExtra("flag", 0) != 11
						&& intent.getIntExtra("flag", 0) != 101
						&& intent.getIntExtra("flag", 0) != 102
						&& intent.getIntExtra("flag", 0) != 20) {

					readContent.read(Constants.read);
				}
				if (intent.getIntExtra("flag", 0) != 20) {
					initFragment();
				}
				switch (intent.getIntExtra("flag", 0)) {

				case 2:

					// Flag 2 means the server rejected the order, so the state goes back to idle
					// and is saved before the layout is rebuilt.
					Sp.put("allState", 0);
					Constants.allState = 0;
					initFragment();
					AlertDialog.Builder b = new AlertDialog.Builder(
							Constants.context);
					b.setTitle("提示");
					b.setMessage("对不起，系统繁忙，暂时不能为您提供服务");
					b.setPositiveButton("确定", null);
					Dialog d = b.create();
					// A dialog built on an application context cannot use an activity window. The
					// system-alert type lets it show, but needs the overlay permission.
					d.getWindow().setType(
							(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
					d.show();
					btnUseyibo.setEnabled(true);
					break;
				case 4:
					new GetParkOkMsg().init();
					break;
				case 11:
					tvsendTime.setText(Constants.sendtime + "");
					break;
				}
			} else {
				// 空闲状态
				if (Constants.allState == 0) {
					// The default of 4 matches no branch, so a broadcast without an "isin" extra
					// changes nothing.
					int isin = intent.getIntExtra("isin", 4);
					// Inside the area, what shows depends on Parkstate: either the request button
					// with the normal pin, or the no-service panels with the alternate pin.
					if (isin == 1) {
						// 在服务区
						llGoToArea.setVisibility(View.GONE);
						if (Constants.Parkstate == 1) {
							lluseyibo.setVisibility(View.VISIBLE);
							llNoArea.setVisibility(View.GONE);
							llHelpNoArea.setVisibility(View.GONE);
							tvCenterView
								.setBackgroundResource(R.drawable.pc_ic);

						} else {
							tvCenterView
							.setBackgroundResource(R.drawable.pc_ic_2);
							lluseyibo.setVisibility(View.GONE);
							llNoArea.setVisibility(View.VISIBLE);
							llHelpNoArea.setVisibility(View.VISIBLE);

						}
					} else if (isin == 0) {
						// 不在服务区
						llNoArea.setVisibility(View.GONE);
						llHelpNoArea.setVisibility(View.GONE);
						llGoToArea.setVisibility(View.VISIBLE);
						lluseyibo.setVisibility(View.GONE);
						tvCenterView.setBackgroundResource(R.drawable.pc_ic);
					}else if (isin == 3) {
						// 查询失败时重试，最多三次
						if (isInAreatime-- > 0) {
							// Post-decrement from 3 allows three retries (at 3, 2 and 1). The
							// fourth failure sees 0, refills the budget and shows a toast. The
							// budget is not refilled on success, so failures from separate checks
							// draw on the same count.
							getIsInArea();
						} else {
							isInAreatime = 3;
							MyToast.ShowToast("您的网络不给力");
						}
					}

				}

			}

		}

	}

}
