/*
 * Draws and replaces map markers for the destination, the person and the car, plus a circle around
 * the person. Marker handles live in static Constants fields, so each marker draw removes the
 * previous marker of its kind before adding a new one. The point field is shared between methods
 * of one instance: the car draw falls back to the last point set by the person draw or drawCircle
 * when no car latitude is known.
 */
package com.syberel.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.R;
import com.baidu.nplatform.comapi.map.MapController;
import com.syberel.Info.Constants;
import com.syberel.Info.UserInfo;

public class AddCovering {
    MapController mc;
    private BitmapDescriptor bitmap;
    private Marker markerPerson;
    LatLng point;

    //绘制目的地图标
    public void drawcover(BaiduMap mBaiduMap, LatLng point) {
        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.nsdk_drawable_rg_demogps_play_night);
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        // Removing the old handle before reassigning stops repeated calls from stacking
        // destination markers; on the first call the handle is null and only the add happens.
        if (Constants.DestinationMarker != null) {
            Constants.DestinationMarker.remove();
        }
        Constants.DestinationMarker = (Marker) (mBaiduMap.addOverlay(option));
    }

    //绘制人图标
    public void drawcover(UserInfo info, BaiduMap mBaiduMap) {
        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.nsdk_drawable_rg_assist_accident);
        point = new LatLng(info.getLatitude(), info.getLongitude());
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        if (Constants.personMarker != null) {
            // Any exception from removing the stale person marker is swallowed, so the new marker
            // is still added.
            try {
                Constants.personMarker.remove();
            } catch (Exception e) {
            }
        }
        Constants.personMarker = (Marker) mBaiduMap.addOverlay(option);
    }


    //画圆圈
    public Overlay drawCircle(UserInfo info, BaiduMap mBaiduMap) {
        point = new LatLng(info.getLatitude(), info.getLongitude());
        // Colours are ARGB: the same blue, opaque for the border of width 3 and with alpha 0x40
        // for the fill. The overlay is returned so the caller can remove the circle later.
        OverlayOptions cir = new CircleOptions()
                .center(point)
                .stroke(new Stroke(3, 0xff0d7edf))
                .fillColor(0x400d7edf)
                .radius(300)
        ;
        return mBaiduMap.addOverlay(cir);
    }

    //绘制车位置图标
    public void drawcover() {
        // The old car marker is removed first, even when no new one is drawn below.
        if (Constants.carMarker != null) {
            try {
                Constants.carMarker.remove();
            } catch (Exception e) {
            }
        }
        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.nsdk_drawable_common_ic_map_its_off_night);

        // Only a positive car latitude replaces point. Otherwise point keeps whatever this
        // instance last set, and on a fresh instance it stays null, so no car marker is drawn.
        if(Constants.carLatitude > 0)
            point = new LatLng(Constants.carLatitude,Constants.carLongitude);

        if (point != null) {
            OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
            try {
                // Draws on the shared Constants.mBaiduMap rather than on a passed map. If the add
                // throws, carMarker still holds the marker removed above.
                Constants.carMarker = (Marker) Constants.mBaiduMap.addOverlay(option);
            } catch (Exception e) {
            }
        }
    }

}
