/*
 * Shows the same worker screen as FragmentWaiter, but reports close through Waiterlistener2 and
 * keeps the photo at the image view's own layout size instead of resizing it to the screen. The
 * first onStart finds the views, wires call, text and close, and registers a receiver for
 * com.my.UIupdate. That receiver reloads worker 1 or 2 when its flag extra is 101 or 102. Each
 * start shows worker 1 while allState is 5 or less, and worker 2 after that.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syberel.Info.Constants;
import com.syberel.stopcar.R;
import com.syberel.util.GetServerBitmap;

/**
 * 服务人员信息界面
 */
public class FragmentWaiter2 extends Fragment {

	private Button btncall, btnclose, btnMsg;
	private TextView tvcontroduction,tvTime;
	private Waiterlistener2 mWaiterlistener;
	private ImageView ivWaiter;
	public interface Waiterlistener2 {
		public void viewlistener(int i);
	}

	public class mybroadReceiver extends BroadcastReceiver {// 广播接收类
		@Override
		public void onReceive(Context context, Intent intent) {
			int i = 0;
			// A missing extra reads as 0 and, like any value other than 101 or 102, changes
			// nothing.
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
	 * Static, so it holds the receiver from the most recent init across instances, and onDestroy
	 * unregisters that one.
	 */
	static public mybroadReceiver receiver;
	/** Stays 0 until init runs, so the receiver is registered once. */
	int flag=0;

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
				// The greeting goes to username1 or username2 by the same allState rule that picks
				// the number.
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
				// Calls sid1 up to allState 5 and sid2 after that; ACTION_CALL places the call
				// directly and requires the CALL_PHONE permission.
				Intent i = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + (Constants.allState <= 5 ? Constants.sid1 : Constants.sid2)));
				startActivity(i);
			}
		});

	}
	
	public void setView1(){
		tvcontroduction.setText(Constants.intro1);
		// When GetServerBitmap returns null the previous photo stays, while the introduction text
		// still changes.
		Bitmap bit=new GetServerBitmap().initGet("waiter1.jpg");
		if(bit!=null){
			ivWaiter.setImageBitmap(bit);
		}
	}
	public void setView2(){
		tvcontroduction.setText(Constants.intro2);
		Bitmap bit2=new GetServerBitmap().initGet("waiter2.jpg");
		if(bit2!=null){
			ivWaiter.setImageBitmap(bit2);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public void onStart() {// 在界面显示前加载服务人员的信息和图片
			// init must come first, because setView1 and setView2 use the views it looks up. Like
			// FragmentWaiter, it runs only once, so a restart registers no second receiver.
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
		getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement Waiterlistener2 makes this cast throw ClassCastException;
		// the close button calls it with 1.
		mWaiterlistener = (Waiterlistener2) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				com.baidu.navisdk.R.layout.nsdk_layout_tts_downloading_layout, container, false);
	}

}
