/*
 * Draws one car park onto the given map: its area as a polygon, blue when the park is flagged open
 * and grey otherwise, then optional markers at its centre. The index selects entries from
 * CarPark's static is_open, latLng and center arrays, so it must be valid for all three.
 */
package com.syberel.map;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.R;
import com.syberel.Info.CarPark;
import com.syberel.Info.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Drawpark {
    List<LatLng> pts = new ArrayList<LatLng>();
    CarPark carpark = new CarPark();
    private Bitmap bitmap;
    BaiduMap mBaiduMap;
    private OverlayOptions polygonOption;
    private OverlayOptions polygonOption1;


    public Drawpark(BaiduMap mBaiduMap) {
        this.mBaiduMap = mBaiduMap;
    }

    public void init(int i) {
        //画多边形
        if (CarPark.is_open[i] == 1) {
            polygonOption = new PolygonOptions()
                .points(CarPark.latLng[i].getMaploc())
                .stroke(new Stroke(3, 0xff56a7ed))
                .fillColor(0x3574bff8);
            mBaiduMap.addOverlay(polygonOption);
        } else {
            polygonOption1 = new PolygonOptions()
                .points(CarPark.latLng[i].getMaploc())
                .stroke(new Stroke(3, 0xffa9a9a9))
                .fillColor(0x40a9a9a9);
            mBaiduMap.addOverlay(polygonOption1);
        }
        // Markers are added only while Constants.Parkstate is 1; each loop pass adds another
        // marker at the same centre point, giving five overlays per call.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.nsdk_drawable_rg_hud_turn_right_front);
        Random rand = new Random();
        if (Constants.Parkstate==1){
            for (int k = 0; k < 5; k++) {
                LatLng point = CarPark.center[i];
                OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
                mBaiduMap.addOverlay(option);
            }
        }
    }
}
