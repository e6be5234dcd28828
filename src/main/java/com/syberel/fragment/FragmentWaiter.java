/*
 * Shows the current service worker's introduction and photo, with buttons to call, text or close.
 * The first onStart runs init, which finds the views, wires the buttons and registers a receiver
 * for the com.my.UIupdate broadcast; later starts skip it because flag is then 1. Each start, and
 * each broadcast carrying flag 101 or 102, fills the screen from Constants.intro1 or intro2 and
 * the photo GetServerBitmap returns, resized to the screen width. onDestroy unregisters the
 * receiver only if init ran.
 */
package com.syberel.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syberel.Info.Constants;
import com.syberel.stopcar.R;
import com.syberel.util.GetServerBitmap;

/**
 * 服务人员信息界面
 */
public class FragmentWaiter extends Fragment {

	private Button btncall, btnclose, btnMsg;
	private TextView tvcontroduction,tvTime;
	private Waiterlistener mWaiterlistener;
	private ImageView ivWaiter;
	public interface Waiterlistener {
		public void viewlistener(int i);
	}
     /**
      * 0 until init runs, then 1; it limits init to one call per instance and tells onDestroy
      * whether a receiver was registered.
      */
     int flag=0;
	
	public class mybroadReceiver extends BroadcastReceiver {// 广播接收类
		@Override
		public void onReceive(Context context, Intent intent) {
			// An intent without the flag extra yields 0, and 0 or any value other than 101 or 102
			// leaves the screen unchanged.
			int i = 0;
			i = intent.getIntExtra("flag", 0);
			if(i==101){
				//刷新界面1
				setView1();
			}else
			if(i==102){
				//刷新界面2即可
				setView2();
			}
		   
		}
	}

	/**
	 * Static, so it is shared by all instances: a later init replaces it, and onDestroy
	 * unregisters whichever receiver it holds at that time.
	 */
	static public mybroadReceiver receiver;
	/**
	 * Stretches the image view to the full screen width and sets a height that keeps the bitmap's
	 * aspect ratio. It needs Constants.context to be set and ivWaiter to sit in a LinearLayout,
	 * because its layout params are cast to that type.
	 */
	public void setIvSize(Bitmap bit){
		//获取到bit以后我们尝试动态改变我们的大小
		WindowManager wm = (WindowManager)Constants.context.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		System.out.println("width   "+width);
		System.out.println("height   "+height);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)ivWaiter.getLayoutParams();
		params.width = width;
		// The ratio is taken in double so one below 1 is not cut to 0: a 400 by 300 bitmap on a
		// 1080-pixel-wide screen gives 300 / 400 × 1080 = 810.
		params.height = (int) ((double)(bit.getHeight())/(bit.getWidth() )*width);
		System.out.println(" params   +"+params);
		ivWaiter.setLayoutParams(params);
	}

	public void init() {
		flag=1;
		receiver = new mybroadReceiver();
		IntentFilter filter = new IntentFilter("com.my.UIupdate");
		getActivity().registerReceiver(receiver, filter);
		btnclose = (Button) getActivity().findViewById(R.id.btncloseWaiter);
		btncall = (Button) getActivity().findViewById(R.id.btnCallWaiter);
		btnMsg = (Button) getActivity().findViewById(R.id.btnSendMegWaiter);
		tvcontroduction = (TextView) getActivity().findViewById(
				R.id.tvControduction);
		ivWaiter = (ImageView) getActivity().findViewById(
				R.id.ivWaiter);
		btnMsg.setOnClickListener(new View.OnClickListener() {
			// 发送短信给服务人员
			@Override
			public void onClick(View v) {

				// 和 MainActivity 一样：取车之前是停车的服务生1，之后是送车的服务生2
				Uri uri = Uri.parse("smsto:" + (Constants.allState <= 5 ? Constants.sid1 : Constants.sid2));
				Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
				sendIntent.putExtra("sms_body", (Constants.allState <= 5 ? Constants.username1 : Constants.username2) + ",我是示例停车用户， ");
				startActivity(sendIntent);

			}
		});

		btnclose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mWaiterlistener.viewlistener(1);
			}
		});
		btncall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_CALL dials at once and requires the CALL_PHONE permission; the number
				// follows the same allState rule as the text button.
				Intent i = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + (Constants.allState <= 5 ? Constants.sid1 : Constants.sid2)));
				startActivity(i);
			}
		});

	}
	
	public void setView1(){
		tvcontroduction.setText(Constants.intro1);
		// A null bitmap leaves the previous image and size in place, while the introduction text
		// is still updated.
		Bitmap bit=new GetServerBitmap().initGet("waiter1.jpg");
		if(bit!=null){
			setIvSize(bit);
			ivWaiter.setImageBitmap(bit);
		}
	}
	public void setView2(){
		tvcontroduction.setText(Constants.intro2);
		Bitmap bit2=new GetServerBitmap().initGet("waiter2.jpg");
		if(bit2!=null){
			setIvSize(bit2);
			ivWaiter.setImageBitmap(bit2);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public void onStart() {// 在界面显示前加载服务人员的信息和图片
		// init has to come before setView1 and setView2, which use the views it looks up.
		if (flag==0)
			init();// 初始化控件和监听
	  // 显示当前的服务生：取车之前是服务生1，之后是服务生2
	  if (Constants.allState <= 5)
	  setView1();
	  else
	  setView2();
		super.onStart();
	}

	@Override
	public void onDestroy() {
		// Skipped when init never ran, since unregistering a receiver that was never registered
		// throws IllegalArgumentException.
		if(flag==1)
		getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement Waiterlistener, otherwise this cast throws; the close button
		// reports 1 through it.
		mWaiterlistener = (Waiterlistener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				com.baidu.navisdk.R.layout.nsdk_layout_tts_downloading_layout, container, false);
	}

}
