/*
 * Computes point-to-point distances with DistanceUtil from each object's latitude and longitude.
 */
package com.syberel.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.syberel.Info.CarPark;
import com.syberel.Info.UserInfo;
import com.syberel.Info.WaiterInfo;

/**
 * 用于计算距离
 **/

public class mapDistance {
    public double dis1, dis2;

    //区域距离
    public double getDistanceParkingAndUser(UserInfo user, CarPark carpark) {

        return dis1;
    }

    public double getDistanceWaiterAndUser(UserInfo user, WaiterInfo waiter) {
        LatLng p1 = new LatLng(user.getLatitude(), user.getLongitude());
        LatLng p2 = new LatLng(waiter.getLatitude(), waiter.getLongitude());
        // The result is also kept in the public dis2 field, readable after the call until the next
        // one.
        dis2 = DistanceUtil.getDistance(p1, p2);
        return dis2;
    }

}
