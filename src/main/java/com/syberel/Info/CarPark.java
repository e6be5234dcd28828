package com.syberel.Info;

import com.baidu.mapapi.model.LatLng;
import com.syberel.map.MyparkList;

/**
 * 记录一些停车公园的信息
 */
public class CarPark {
	//停车场片区编号
	public static int area_id[];
	
	//停车场片区中心的经纬度
	public static LatLng center[];

	//停车场片区是否开放
	public static int is_open[];
	
	//停车场的名字和位置
	public static MyparkList latLng[];
}
