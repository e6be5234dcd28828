/*
 * Sends a park request with the stored stop coordinates and user id and turns the reply into an
 * int code. The code is 0 when the request is accepted, 20 when communication fails, and otherwise
 * 5 plus the server error code.
 */
package com.syberel.post;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.map.Sp;
import com.syberel.postInfo.InfoRequestPark;
import com.syberel.postInfo.InfoRequestParkb;
import com.syberel.response.AskParkResponse;
import com.mirevio.json.adapter.TransferAdapter;

public class AskPark {

	private InfoRequestPark rp;
	private InfoRequestParkb rpb;

	public SharedPreferences sp;

	private String cid;

	Context context;

	public AskPark(Context context) {
		this.context = context;
	}

	public int init() {
		Constants.isnetWorkConnected(Constants.context);
		rp = new InfoRequestPark();
		rp.setLat(Constants.stopLatitude);
		rp.setLng(Constants.stopLongitude);
		rp.setCid(Constants.cid);
		rpb = new InfoRequestParkb();
		TransferAdapter transferAdapter = new TransferAdapter(context, ConstantPort.RequestPark, rp, rpb, new AskParkResponse());
		transferAdapter.start();
		// 通讯成功
		if (rpb.getExec_succeed() == 1) {
			// 可否停车
			if (rpb.getSucceed() == 1) {
				Toast.makeText(context, "您的请求我们已经接收，请开车前往", Toast.LENGTH_SHORT).show();
				return 0;
			}
			// 不可停车
			else {
				// A refused request resets the stored carState and the global allState and flag to
				// 0.
				Sp.put("carState", 0);
				Constants.allState = 0;
				Constants.flag = 0;
				// Example: server error code 3 returns 8, which cannot clash with 0; error codes
				// that add up to exactly 20 would clash with the network-failure value.
				return 5 + rpb.getErrorcode();
			}
		}
		// 网络问题
		else {
			return 20;
		}

	}
}
