/*
 * Handles each location fix: records it as the start position in Constants and in shared
 * preferences, centres the map on the first fix only, starts a reverse geocode that fills the
 * address fields, and redraws the person marker. It also stores the fix in SearchPlace.info, which
 * a later forward-geocode result reads to redraw the person marker.
 */
package com.syberel.map;

import android.content.Context;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.syberel.Info.Constants;
import com.syberel.Info.UserInfo;

/**
 * 实现定位回调
 */

public class MyLocationListener implements BDLocationListener {
    private MapView mMapview;
    private BaiduMap mBaiduMap;
    private Overlay overlay;
    RelativeLayout relativelayout;
    private Marker marker;
    private LocationClient mLocationClient;
    private Context context;

    public MyLocationListener(BaiduMap mBaiduMap, LocationClient mLocationClient, Context context) {
        this.mBaiduMap = mBaiduMap;
        this.mLocationClient = mLocationClient;
        this.context = context;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        Constants.startLongitude = location.getLongitude();
        Constants.startLatitude = location.getLatitude();
        // Stored narrowed to float, so these keys must be read back with Sp's Float overload; a
        // float keeps about seven significant digits.
        Sp.put("startLongitude", (float) location.getLongitude());
        Sp.put("startLatitude", (float) location.getLatitude());
        LatLng mLatlng = new LatLng(location.getLatitude(), location.getLongitude());
        // isSetcenter is a once-only latch shared through Constants; resetting it to 0 makes the
        // next fix recentre the map.
        if (Constants.isSetcenter == 0) {
            Constants.isSetcenter = 1;
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(mLatlng);
            mBaiduMap.animateMapStatus(msu);
        }
        UserInfo user = new UserInfo();
        user.setLatitude(location.getLatitude());
        user.setLongitude(location.getLongitude());
        SearchPlace s = new SearchPlace(Constants.context, mBaiduMap, "", "");
        // A null EditText means the result only updates Constants and preferences and no hint is
        // set.
        s.getAddress1(new LatLng(location.getLatitude(), location.getLongitude()), null);
        SearchPlace.info = user;
        if (marker != null) {
            marker.remove();
        }
        // AddCovering removes the previous person marker itself, so one person marker follows the
        // fixes.
        new AddCovering().drawcover(user, mBaiduMap);
    }
}
