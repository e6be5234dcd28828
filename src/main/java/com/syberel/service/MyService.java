/*
 * Runs in the background during an order and drives three repeating jobs: a new-message poll every
 * 2 s, an own-location upload every 6 s while Constants.allState is below 4, and a waiter location
 * poll every 4 s from stage 4 until stage 8. Each job's first run happens on a plain thread, after
 * which it reposts itself through handler. ThreadFlag 0 keeps them going, and onDestroy sets it to
 * 1 so none is reposted again. Broadcasts with action service, sent by NewMessageResponse, start
 * the two 10-second timers or switch from own-location to waiter-location polling.
 */
package com.syberel.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.map.AddCovering;
import com.syberel.map.CountTime;
import com.syberel.map.GetMyLocation;
import com.syberel.map.Sp;
import com.syberel.postInfo.InfoFreshLocation;
import com.syberel.postInfo.InfoFreshLocationb;
import com.syberel.postInfo.InfoGetServerLocation;
import com.syberel.postInfo.InfoGetServerLocationB;
import com.syberel.postInfo.InfoRequestNewMsg;
import com.syberel.postInfo.InfoRequestNewMsgB;
import com.syberel.response.FreshLocationResponse;
import com.syberel.response.GetServerLocationResponse;
import com.syberel.response.NewMessageResponse;
import com.mirevio.json.adapter.TransferAdapter;

public class MyService extends Service {
	private InfoRequestNewMsg newMsgRequest;
	private NewMessageResponse newmsgResponse;

	// 客户端发送到服务器刷新自身位置的服务生
	private InfoFreshLocationb freshLocationBody;
	private InfoFreshLocation freshLocationRequest;
	private InfoFreshLocation freshLocation;
	private FreshLocationResponse freshmylocationres;
	// 客户端发送到服务器获取服务生位置的服务生
	private InfoGetServerLocation serverLocationRequest;
	private InfoGetServerLocationB serverLocationBody;
	private GetServerLocationResponse serverLocationResponse;

	private Intent uiUpdateIntent;
	private mybroadReceiver receiver;
	private Message message;

	private AddCovering addC;
	private GetMyLocation getMylocation;
	private CountTime countTime;

	private int mystate = 10;

	private Runnable taskRequest;
	private Runnable taskFreshUserloc;
	private Runnable taskGetCarLoc;
	Looper mylooper;
	private Thread threadFreshUserLoc;
	private Thread threadFreshCarloc;

	/**
	 * Created while the service object is built on the main thread, so every delayed repost runs
	 * there; network calls are therefore moved onto new threads.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	// 时间倒计时依赖
	private CountDownTimer timer;
	private CountDownTimer timer2;

	private TransferAdapter transferAdapter;

	private int LooperState1 = 0;
	
	private int LooperState2 = 0;
	
	private int readFlag = 0;
	
	private int ThreadFlag = 0;
	
	
	
	
		@Override
		public void onCreate() {
			super.onCreate();
			// init must come first, because the tasks below use the requests, responses and
			// location objects it creates.
			init();
			Constants.initHash();
			ThreadFlag = 0;
			newMsgRequest.setCid(Constants.cid);
			taskFreshUserloc = new Runnable() {
				@Override
				public void run() {
					// Reposts every 6 s while the stage is below 4; once it reaches 4, the next
					// run stops location updates instead, but still uploads the position one last
					// time below.
					if (ThreadFlag == 0) {
						if(Constants.allState<4){
							handler.postDelayed(this, 6000);
						}else{
						getMylocation.stop();
						}
					}
					FreshMylocation();
				}
			};
			
			taskGetCarLoc = new Runnable() {
				@Override
				public void run() {
					// Stage 8 ends the waiter polling; the covering is drawn only at stages 4 and
					// 100.
					if (ThreadFlag == 0 && Constants.allState != 8) {
						handler.postDelayed(this, 4000);
					}
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							new TransferAdapter(Constants.context,ConstantPort.GetServerLoc,serverLocationRequest,serverLocationBody,serverLocationResponse).start();
						}
					}).start();
					
					if(Constants.allState==4){
						addC.drawcover();
					}else if(Constants.allState==100){
						addC.drawcover();
					}
				}
			};
			
			// At creation exactly one of the two location threads starts, chosen by the restored
			// stage: the own-location one below 4, the waiter one above 3. serviceFlag 3 can start
			// the waiter one later.
			threadFreshUserLoc = new Thread(taskFreshUserloc);
			if(Constants.allState<4){
				threadFreshUserLoc.start();
			}
			
			threadFreshCarloc = new Thread(taskGetCarLoc);
			if(Constants.allState>3){
				threadFreshCarloc.start();
			}

			// 隔两秒检查有无client新消息
			final InfoRequestNewMsgB newMsgBody = new InfoRequestNewMsgB();
			taskRequest = new Runnable() {
				@Override
				public void run() {

					// The repost comes before the network check, so polling keeps its 2 s pace
					// while offline and simply skips sending.
					if (ThreadFlag == 0)
						handler.postDelayed(this, 2000);
					if (Constants.isnetWorkConnected()&&ThreadFlag == 0) {
						newMsgRequest.setCid(Constants.cid);
						new Thread(new Runnable() {
							@Override
							public void run() {
								new TransferAdapter(getApplicationContext(),
										ConstantPort.GetNewMsg, newMsgRequest, newMsgBody,
										newmsgResponse).start();
							}
						}).start();
					}

				}
			};
			new Thread(taskRequest).start();
		}
		

		private void init() {
		//调用通讯组件的广播	
		timer2=new CountDownTimer(10000, 5000) {
			@Override
		    public void onTick(long millisUntilFinished) {
			}


		    @Override
			public void onFinish() {
		    	uiUpdateIntent.putExtra("flag", 102);															
		    	sendBroadcast(new Intent(uiUpdateIntent));// 发副本：下面还要改 flag
		    	
		    	Sp.put("allState", 7);
				Constants.allState = 7;													
		    	Constants.read="服务生已经接收您的取车请求";	
		    	// Flag 5 is held back once stage 9 in NewMessageResponse has set isDisPlayWaiter2
		    	// to 1.
		    	if(Constants.isDisPlayWaiter2==0){
		    	uiUpdateIntent.putExtra("flag",5);													
		    	sendBroadcast(uiUpdateIntent);
			}
		    	
		  }	
		 };
					
		// Started by serviceFlag 1 and finishing 10 s later; flag 1 follows flag 101 only until
		// stage 4 has set isDisPlayWaiter1 to 1.
		timer=new CountDownTimer(10000, 5000) {					
						@Override
					    public void onTick(long millisUntilFinished) {					
					}			
					@Override
					public void onFinish() {
			    		//发送到界面提取服务生请求已发送信息
						Constants.read="已经为您分配服务生";
						
						uiUpdateIntent.putExtra("flag", 101);			//已分配服务生		
						sendBroadcast(new Intent(uiUpdateIntent));// 发副本：下面还要改 flag

						if(Constants.isDisPlayWaiter1==0){
							
				    	uiUpdateIntent.putExtra("flag",1);
						
						sendBroadcast(uiUpdateIntent);
						
					}
			  }
			};
						
			//绘制地图所依赖的功能
			getMylocation = new GetMyLocation();
			getMylocation.init();
			if(Constants.allState<4){
			getMylocation.start();
			}
			serverLocationRequest = new InfoGetServerLocation();
			serverLocationBody = new InfoGetServerLocationB();
			serverLocationResponse = new GetServerLocationResponse();
			// cid is copied once here, so the waiter location poll keeps the value present when
			// the service was created.
			serverLocationRequest.setCid(Constants.cid);
			
			//倒计时类 用于刷新
			countTime = new CountTime();
			
			//用户位置刷新所依赖的功能
			freshLocationRequest = new InfoFreshLocation();
			freshLocationBody = new InfoFreshLocationb();
			
			addC = new AddCovering();
			
			newMsgRequest = new InfoRequestNewMsg();
			
			uiUpdateIntent = new Intent("com.my.UIupdate");

			newmsgResponse = new NewMessageResponse();
			freshmylocationres = new FreshLocationResponse();
			receiver=new mybroadReceiver();
			IntentFilter filter2=new IntentFilter("service");
			registerReceiver(receiver, filter2);		

		}

		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}

		public void FreshMylocation() {
			// Lat and lng are read from Constants at call time and turned into strings; the shared
			// request object is filled before the thread sends it.
			freshLocationRequest.setCid(Constants.cid);
			freshLocationRequest.setLat(Constants.userLatitude + "");
			freshLocationRequest.setLng(Constants.userLongitude + "");
			
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					new TransferAdapter(getApplicationContext(),ConstantPort.FreshLocation,freshLocationRequest,freshLocationBody,freshmylocationres).start();
				}
			}).start();
			
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			getMylocation.stop();
			unregisterReceiver(receiver);
			timer.cancel();
			timer2.cancel();
			// Pending handler runs still fire once after this, but each sees ThreadFlag 1 and does
			// not repost; only the message poll also skips its request.
			ThreadFlag = 1;
		}

		class mybroadReceiver extends BroadcastReceiver {
			@Override
			public void onReceive(Context context, Intent intent) {
				int flag = intent.getIntExtra("serviceFlag", 100);
				switch(flag){
					case 1:
					timer.start();
					break;
					case 2:
					timer2.start();
					break;
					case 3:
						// 服务开始时已在刷新（状态大于3）或又收到一次：线程只能启动一次
						if (threadFreshCarloc.getState() == Thread.State.NEW)
						threadFreshCarloc.start();
						getMylocation.stop();
				}
			}
		}
	}
