/**
 * Stand-in for Baidu's search SDK (not served): the geocoder, which asks Baidu's server. This one answers from a
 * small fixed table of places (BD09 coordinates), and, like the real one, answers later on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

public class GeoCoder {
	// 名称, 省, 市, 区, 街道, 门牌号, 纬度, 经度
	private static final String[][] PLACES = {
			{ "国贸大厦", "北京市", "北京市", "朝阳区", "建国门外大街", "1号", "39.9095", "116.4600" },
			{ "西单商场", "北京市", "北京市", "西城区", "西单北大街", "120号", "39.9100", "116.3730" },
			{ "天安门", "北京市", "北京市", "东城区", "长安街", "1号", "39.9087", "116.3975" },
			{ "北京南站", "北京市", "北京市", "丰台区", "永外大街", "12号", "39.8652", "116.3786" },
			{ "市民中心", "广东省", "深圳市", "福田区", "福中三路", "2号", "22.5410", "114.0580" },
			{ "深圳北站", "广东省", "深圳市", "龙华区", "致远中路", "28号", "22.6100", "114.0290" },
			{ "钟楼", "陕西省", "西安市", "碑林区", "东大街", "1号", "34.2610", "108.9470" },
			{ "大雁塔", "陕西省", "西安市", "雁塔区", "雁塔路", "1号", "34.2190", "108.9640" } };

	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * 地理编码：该城市中名称包含 address 的第一个地点（"北京" 也匹配 "北京市"）
	 */
	public void geocode(GeoCodeOption option) {
		final GeoCodeResult result;
		String[] place = findPlace(option.city, option.address);
		if (place == null) {
			result = new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
		} else {
			result = new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, location(place));
		}
		post(new Runnable() {
			public void run() {
				listener.onGetGeoCodeResult(result);
			}
		});
	}

	/**
	 * 反地理编码：最近地点的地址
	 */
	public void reverseGeoCode(ReverseGeoCodeOption option) {
		String[] nearest = null;
		double best = 0;
		for (int i = 0; i < PLACES.length; i++) {
			double d = DistanceUtil.getDistance(option.location, location(PLACES[i]));
			if (nearest == null || d < best) {
				nearest = PLACES[i];
				best = d;
			}
		}
		// The nearest table place is used however far away it is, and the result always carries
		// NO_ERROR, while Baidu's server gives the address at the point itself.
		ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
		detail.province = nearest[1];
		detail.city = nearest[2];
		detail.district = nearest[3];
		detail.street = nearest[4];
		detail.streetNumber = nearest[5];
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(detail);
		post(new Runnable() {
			public void run() {
				listener.onGetReverseGeoCodeResult(result);
			}
		});
	}

	private static String[] findPlace(String city, String address) {
		if (address.length() == 0) {
			return null;
		}
		for (int i = 0; i < PLACES.length; i++) {
			String placeCity = PLACES[i][2];
			if ((placeCity.equals(city) || placeCity.equals(city + "市"))
					&& PLACES[i][0].contains(address)) {
				return PLACES[i];
			}
		}
		return null;
	}

	private static LatLng location(String[] place) {
		return new LatLng(Double.parseDouble(place[6]), Double.parseDouble(place[7]));
	}

	// 像真正的 SDK 一样，稍后在主线程回调
	private void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
