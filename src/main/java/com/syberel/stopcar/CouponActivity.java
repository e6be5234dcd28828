/*
 * Shows the user's coupon as a QR code and accepts another user's coupon by scanning. creatBit
 * wraps Constants.cid in fixed digits, scales and offsets the result, and draws the QR matrix into
 * the image view. The scan button starts CaptureActivity, and onActivityResult reverses the
 * arithmetic on the returned barcode, checks the fixed digits and posts both cids to the server.
 * Any other scan result shows an invalid-coupon dialog.
 */
package com.syberel.stopcar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.bar2.CaptureActivity;
import com.syberel.postInfo.InfoPostCoupon;
import com.syberel.postInfo.InfoPostCouponB;
import com.syberel.response.PostCouponResonse;
import com.mirevio.json.adapter.TransferAdapter;

import java.util.Hashtable;
import java.util.Map;

public class CouponActivity extends Activity {
	private Button btnback, btnget;
	private InfoPostCoupon pc;
	private InfoPostCouponB pcb;
	private PostCouponResonse pcr;
	private static final int QR_WIDTH = 100;
	private static final int QR_HEIGHT = 100;
	private ImageView iv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon);
		Constants.couponContext = this;
		iv=(ImageView)findViewById(R.id.coupon_iv);
	creatBit();
		btnget = (Button) findViewById(R.id.Coupon_btn_get);
		btnget.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in=new Intent(CouponActivity.this,CaptureActivity.class);
				CouponActivity.this.startActivityForResult(in, 300);
			}
		});

		btnback = (Button) findViewById(R.id.btnbackCoupon);
		btnback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CouponActivity.this.onBackPressed();
			}
		});
	}

	/**
	 * Scans backwards and fails on the first non-digit, so signs, spaces and letters never reach
	 * parseLong; for example "12a4" fails at 'a', while "1234" passes both checks.
	 */
	public static boolean isNumeric(String str){
	  int i=str.length();
	  while(--i>=0){
	     if(!Character.isDigit(str.charAt(i))){
	        return false;
	     }
	  }
	  // 空串或超出 long 的数字也不是优惠券
	  try {
	     Long.parseLong(str);
	     return true;
	  } catch (NumberFormatException e) {
	     return false;
	  }
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			pc = new InfoPostCoupon();
			pcb = new InfoPostCouponB();
			pcr = new PostCouponResonse();
			pc.setCid1(Constants.cid);
			if(isNumeric(data.getStringExtra("barcode"))){
				// Reverse of the encoding in creatBit: value = "1993" + cid + "85", times 5, plus 423413
				long tmp=Long.parseLong(data.getStringExtra("barcode"));
				// With cid "7", creatBit encodes 1993785 as 1993785*5+423413 = 10392338; here
				// (10392338-423413)/5 gives back 1993785, whose text starts with 1993 and ends
				// with 85.
				long qc=(tmp-423413)/5;
				String tc=qc+"";
				if(tc.startsWith("1993")&&tc.endsWith("85")){
					// Strips the four leading and two trailing fixed digits, so 1993785 yields
					// cid2 "7".
					String dd=tc.substring(4, tc.length()-2);
					System.out.println("ok");
					pc.setCid2(dd);
					// The fifth argument takes the place that this activity holds in
					// AdviceActivity, so the reply goes to the PostCouponResonse object rather
					// than to this screen.
					new TransferAdapter(Constants.context, ConstantPort.postCoupon, pc, pcb, pcr).start();
				}else {
					new AlertDialog.Builder(this).setMessage("您的优惠券不正确!").setPositiveButton("我知道了", null).create().show();
				}
			}else {
				new AlertDialog.Builder(this).setMessage("您的优惠券不正确!").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			}).create().show();
			}
			} else {
			new AlertDialog.Builder(this).setMessage("您的优惠券不正确!")
					.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					}).create().show();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

		
		/**
		 * Draws only when Constants.cid is set; otherwise the image view keeps whatever the layout
		 * gave it. Each cell of the 100x100 matrix becomes one opaque black or white ARGB pixel,
		 * stored row by row at index y*QR_WIDTH+x, so cell (3,2) lands at 203.
		 */
		public void creatBit()
		{
			Map<EncodeHintType, String> hints=new Hashtable<EncodeHintType,String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			try{
				if(Constants.cid!=null){
				String tmp="1993"+Constants.cid+"85";
				long qc=Long.parseLong(tmp);
				long c=423413+qc*5;
				BitMatrix bitMatrix=new QRCodeWriter().encode(c+"", BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT,hints);
				int[] pixels=new int[QR_WIDTH*QR_HEIGHT];
				for(int y=0;y<QR_HEIGHT;y++){
						for(int x=0;x<QR_WIDTH;x++){
							if(bitMatrix.get(x, y)){
								pixels[y*QR_WIDTH+x]=0xff000000;
							}else{
								pixels[y*QR_WIDTH+x]=0xffffffff;
							}
						}
					}
					Bitmap bitmap=Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
					bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
					iv.setImageBitmap(bitmap);
				}
			}catch(WriterException we){
				System.out.println("生成二维码时出错了   "+we.getMessage());
				we.printStackTrace();
			}
		}
}
