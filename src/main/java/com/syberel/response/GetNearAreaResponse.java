/*
 * On a successful near-area reply, finds the reply's area_id in CarPark.area_id and animates
 * Constants.mBaiduMap to the CarPark.center point at the same index.
 */
package com.syberel.response;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.syberel.Info.CarPark;
import com.syberel.Info.Constants;
import com.syberel.postInfo.InfoGetNearAreaB;
import com.mirevio.json.adapter.ResponseHook;
import com.mirevio.json.domain.JsonResponseDomain;

public class GetNearAreaResponse implements ResponseHook {
	private InfoGetNearAreaB nab;
	/**
	 * Kept across calls: if no area_id matches, the index from the previous reply (0 at first) is
	 * reused.
	 */
	private int idx=0;
	@Override
	public void handle(JsonResponseDomain response) {
			nab = (InfoGetNearAreaB) response.getResponse();
			if(nab.getExec_success()==1){
				if(CarPark.center!=null){
					// The loop is bounded by center's length, so area_id must have at least as
					// many entries as center.
					for(int j=0; j<CarPark.center.length;j++){
						if(nab.getArea_id()==CarPark.area_id[j]){
							idx = j;
							break;	
						}
					
					}
				}
				if(CarPark.center!=null){
					MapStatusUpdate msu=MapStatusUpdateFactory.newLatLng(CarPark.center[idx]);
					Constants.mBaiduMap.animateMapStatus(msu);  
					System.out.println("执行了移动");
				}

			}
	}

}
