/*
 * Copies each fix's latitude and longitude into Constants.userLatitude and userLongitude, which
 * CountTime reads for pickup time and distance.
 */
package com.syberel.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.syberel.Info.Constants;

public class MyLocationListener1 implements BDLocationListener{
    public MyLocationListener1() {
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        Constants.userLatitude = location.getLatitude();
        Constants.userLongitude = location.getLongitude();
    }
}
