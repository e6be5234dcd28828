/*
 * Fetches the details of service area 4. On success it copies the area's server state and centre
 * coordinates into Constants. On failure it shows a toast and leaves those globals unchanged.
 */
package com.syberel.post;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.postInfo.MGetArea;
import com.syberel.postInfo.MGetAreaB;
import com.syberel.response.MgetResponse;
import com.syberel.util.MyToast;
import com.mirevio.json.adapter.TransferAdapter;

public class GetArea {
	private MGetArea ma;
	private MGetAreaB mab;
	private MgetResponse mr;

	public GetArea() {

	}

	public void init() {
		ma = new MGetArea();
		mab = new MGetAreaB();
		mr = new MgetResponse();
		// 当前默认为 4
		ma.setArea_id(4);
		new TransferAdapter(Constants.context, ConstantPort.GetArea, ma, mab, mr).start();
		System.out.println("mab.getLoc()  " + mab.getLoc());
		if (mab.getExec_success() == 1) {

			// 更新区域
			Constants.Parkstate = mab.getServer_state();

			Constants.lat_center = mab.getLat_center();
			Constants.lng_center = mab.getLng_center();
		} else {
			MyToast.ShowToast("获取服务区域失败！");
		}
	}
}
