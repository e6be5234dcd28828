/*
 * Turns DistanceUtil straight-line distances into rough times and distances for pickup and
 * delivery, reading every coordinate from static Constants fields rather than from parameters.
 */
package com.syberel.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.syberel.Info.Constants;

public class CountTime {
    //取车时间计算
    public static int gettimePark() {
        Double dis = 0.0;
        LatLng p1 = new LatLng(Constants.userLatitude, Constants.userLongitude);
        LatLng p2 = new LatLng(Constants.stopLatitude, Constants.stopLongitude);
        dis = DistanceUtil.getDistance(p1, p2);
        // Integer truncation, e.g. 1240 / 50 = 24.8 becomes 24; any distance under 50 gives 0.
        int time = (int) (dis / 50);
        return time;
    }

    /**
     * Same pair of points as gettimePark, e.g. 2500 becomes 2.5.
     */
    public static double getDistancePark() {
        Double dis = 0.0;
        LatLng p1 = new LatLng(Constants.userLatitude, Constants.userLongitude);
        LatLng p2 = new LatLng(Constants.stopLatitude, Constants.stopLongitude);
        dis = DistanceUtil.getDistance(p1, p2);
        return dis / 1000;//distance   km
    }

    //送车时间计算
    public static int gettimeSend() {
        Double dis = 0.0;
        // Only lat2 is checked, so lng2 must also hold numeric text, since parseDouble throws on
        // null or bad text. With lat2 null the distance stays 0 and the time is 0.
        if (Constants.lat2 != null)
            dis = DistanceUtil.getDistance(
                new LatLng(Double.parseDouble(Constants.lat2), Double.parseDouble(Constants.lng2)),
                new LatLng(Constants.stopLatitude, Constants.stopLongitude));
        // e.g. 2000 / 800 = 2.5, truncated to 2.
        int time = (int) (dis / 800);
        return time;
    }

    //送车距离
    public static double getDistance() {
        Double dis = 0.0;
        if (Constants.lat2 != null)
            dis = DistanceUtil.getDistance(
                new LatLng(Double.parseDouble(Constants.lat2), Double.parseDouble(Constants.lng2)),
                new LatLng(Constants.stopLatitude, Constants.stopLongitude));
        return dis;
    }
}
