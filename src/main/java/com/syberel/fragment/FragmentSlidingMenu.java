/*
 * Shows the side menu and wires its buttons to screens: how-to-use, about, user center, payment
 * and coupons. init runs on every onStart and looks the buttons up through the host activity, so
 * they must be in the activity's view tree by then; repeated starts only replace the listeners.
 * Payment opens only for order states that need it. The coupon button sends unregistered users
 * through registration first, and onActivityResult opens the coupons afterwards.
 */
package com.syberel.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.navisdk.R;
import com.syberel.Info.Constants;
import com.syberel.stopcar.AboatYIbo;
import com.syberel.stopcar.CouponActivity;
import com.syberel.stopcar.HowToUseActivity;
import com.syberel.stopcar.PayActivity;
import com.syberel.stopcar.RegisterActivity;
import com.syberel.stopcar.UserCenterActivity;
import com.syberel.util.MyToast;

/**
 * 侧拉菜单fragment
 */
public class FragmentSlidingMenu extends Fragment {

	private  FragmentmenuListener menuListener;// 用于监听接口
	private Button btnMenuHowtoUse, btnMenuAboatYibo, btnMenuUserCenter,
			btnMenuPay, btnMenuCut,btnMenuShared;// 各个小按钮

	public interface FragmentmenuListener {
		public void getWhatButton(int i);// 获取点击哪个按钮
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.nsdk_layout_rg_ui_layout, container,
				false);
	}

	@Override
	public void onAttach(Activity activity) {// 获取宿主Activity的按钮监听接口
		// The host activity must implement FragmentmenuListener; any other host makes this cast
		// throw ClassCastException when the fragment attaches.
		menuListener = (FragmentmenuListener) activity;
		super.onAttach(activity);
	}

	@Override
	public void onStart() {
		// By onStart the layout from onCreateView is part of the activity's views, which the
		// getActivity().findViewById lookups in init search.
		init();
		super.onStart();
	}

	public void init() {
		btnMenuHowtoUse = (Button) getActivity().findViewById(com.syberel.stopcar.R.id.btnMenu2);
		btnMenuHowtoUse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						HowToUseActivity.class);
				startActivity(intent);
			}
		});
		btnMenuAboatYibo = (Button) getActivity().findViewById(com.syberel.stopcar.R.id.btnMenu3);
		btnMenuAboatYibo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						AboatYIbo.class);
				startActivity(intent);
			}
		});
		btnMenuUserCenter = (Button) getActivity().findViewById(
				com.syberel.stopcar.R.id.btnMenuUserCenter);
		btnMenuUserCenter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), UserCenterActivity.class);
				startActivity(intent);
			}
		});
		btnMenuPay = (Button) getActivity().findViewById(
				com.syberel.stopcar.R.id.btnMenu1);
		btnMenuPay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 判断是否需要支付逻辑
				if((Constants.allState>7)&&(Constants.allState!=100)){
			    	Intent intent = new Intent(getActivity(), PayActivity.class);
					startActivity(intent);
				}else
				MyToast.ShowToast("您没有需要支付的订单！");
			}
		});
		btnMenuCut = (Button) getActivity().findViewById(
				com.syberel.stopcar.R.id.btnMenu4);
		btnMenuCut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openCoupon();
			}
		});

	}
	public void openCoupon() {// 已注册则打开抵用券界面，否则先去注册
		if(Constants.isRegister){ 	//判断是否注册
		Intent intent = new Intent(getActivity(),
				CouponActivity.class);		
		startActivity(intent);}
		else{
		 //未注册用于注册，并且变为注册
	    	Intent itreg = new Intent(getActivity(),
	    			RegisterActivity.class);
	    	// Request code 200 is sent, but onActivityResult decides on the result code alone.
	    	startActivityForResult(itreg, 200);
		}
	}	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	  // A result code of 1 from any request opens the coupon screen; other codes, including a
	  // cancelled registration, leave the user on the menu.
	  if(resultCode==1){
		Intent intent = new Intent(getActivity(),
				CouponActivity.class);
		startActivity(intent);
	  }	  	  
		super.onActivityResult(requestCode, resultCode, data);
	}

}
