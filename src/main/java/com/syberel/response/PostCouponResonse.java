/*
 * Shows the outcome of a coupon claim as a one-button dialog on Constants.couponContext. The
 * dialog gives the amount claimed when both success flags are 1, and otherwise says a coupon can
 * be claimed only once.
 */
package com.syberel.response;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.syberel.Info.Constants;
import com.syberel.postInfo.InfoPostCouponB;
import com.mirevio.json.adapter.ResponseHook;
import com.mirevio.json.domain.JsonResponseDomain;

public class PostCouponResonse implements ResponseHook {

	/**
	 * 根据response的返回类型分类
	 * 
	 * @InfoPostCouponB 优惠券领取
	
	 */
	@Override
	public void handle(JsonResponseDomain jsonResponseDomain) {
		InfoPostCouponB infoPostCouponB = (InfoPostCouponB) jsonResponseDomain.getResponse();
		
		// exec_success 1 with write_success other than 1, and exec_success other than 1, both lead
		// to the same failure text.
		if(infoPostCouponB.getExec_success()==1){
			if(infoPostCouponB.getWrite_success()==1){
				
				AlertDialog.Builder builder = new AlertDialog.Builder(Constants.couponContext);
				builder.setMessage("恭喜您成功领取"+(infoPostCouponB.getMoney())+"元优惠券")
						.setPositiveButton("我知道了",
								new DialogInterface.OnClickListener() {
							// The empty listener is enough, since an AlertDialog dismisses itself
							// when its positive button is clicked.
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {

							}
						}).create().show();
				
			}else{
				
				AlertDialog.Builder builder = new AlertDialog.Builder(Constants.couponContext);
				builder.setMessage("领取优惠券失败!,同一优惠券您只能领取一次！")
						.setPositiveButton("我知道了",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {

									}
								}).create().show();
			}
	}else{
		
		AlertDialog.Builder builder = new AlertDialog.Builder(Constants.couponContext);
		builder.setMessage("领取优惠券失败!,同一优惠券您只能领取一次！")
				.setPositiveButton("我知道了",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {

							}
						}).create().show();
	}
	}
}
