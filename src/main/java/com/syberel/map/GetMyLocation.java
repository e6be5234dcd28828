/*
 * Sets up a location client whose fixes go to MyLocationListener1, which writes them into
 * Constants.userLatitude and userLongitude. init must run before start or stop do anything; both
 * do nothing while the client is null, which is also the case when Constants.context was null.
 */
package com.syberel.map;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.syberel.Info.Constants;
import com.syberel.stopcar.SetLocation;

public class GetMyLocation {
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener;

    public void init() {
        if (Constants.context != null) {
            mLocationClient = new LocationClient(Constants.context);
            new SetLocation(mLocationClient).InitLocation();
			/*
			 * 定位相关
			 */
            myListener = new MyLocationListener1();
            mLocationClient.registerLocationListener(myListener);
            // Enabling the location layer on the shared map is best-effort; any exception,
            // including one from a null map, is swallowed.
            try {
                Constants.mBaiduMap.setMyLocationEnabled(true);

            } catch (Exception e) {
            }
        }
    }

    public void start() {
        if (mLocationClient != null)
            mLocationClient.start();
    }


    public void stop() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

}
