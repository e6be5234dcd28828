/*
 * Wraps Baidu GeoCoder in both directions and handles both callbacks. init geocodes the stored
 * city and address; on success it sets the stop coordinates in Constants, redraws the person
 * marker from the static info, and drops a draggable destination marker whose drag end updates the
 * stop coordinates again. getAddress1 reverse-geocodes a point and writes province, city and
 * district, plus street and number, into Constants, shared preferences and an optional EditText
 * hint. Results arrive asynchronously, so the fields change when a callback runs, not when the
 * request call returns.
 */
package com.syberel.map;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.navisdk.R;
import com.syberel.Info.Constants;
import com.syberel.Info.UserInfo;

public class SearchPlace implements OnGetGeoCoderResultListener {
    private EditText editText;
    private BaiduMap mBaiduMap;
    private String city, address;
    GeoCoder mserch;
    private Context context;
    public StringBuffer address1;
    /**
     * Static, so shared across instances; each successful geocode overwrites it with the newest
     * destination marker.
     */
    public static Marker marker;
    /**
     * Set by the location listener; it must be non-null before a forward geocode succeeds, because
     * the success branch reads its coordinates.
     */
    public static UserInfo info;

    public SearchPlace(Context context, BaiduMap mBaiduMap, String city,
                       String address) {
        this.mBaiduMap = mBaiduMap;
        this.city = city;
        this.address = address;
        this.context = context;
    }

    /**
     * 地理编码
     */
    public void init() {
        // Each request creates a new GeoCoder with this instance as its listener.
        mserch = GeoCoder.newInstance();
        mserch.setOnGetGeoCodeResultListener(this);
        mserch.geocode(new GeoCodeOption().city(city).address(address));
    }

    /**
     * 反地理编码
     */
    public void getAddress1(LatLng latlng, EditText editText) {
        this.editText = editText;
        mserch = GeoCoder.newInstance();
        // The buffer is reset for each request; the reverse callback appends province, city and
        // district to it.
        address1 = new StringBuffer();
        mserch.setOnGetGeoCodeResultListener(this);
        mserch.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {//地理编码完成查询到的地址结果后获得的回调
        if (result == null
            || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, "对不起，地点没有找到", Toast.LENGTH_SHORT).show();
            return;
        } else {
            Constants.stopLatitude = result.getLocation().latitude;
            Constants.stopLongitude = result.getLocation().longitude;
            // The person marker is redrawn through AddCovering, which removes the previous one;
            // the destination marker added below is kept only in the static marker field.
            new AddCovering().drawcover(info, mBaiduMap);
            Constants.flag = 1;
            marker = (Marker) mBaiduMap.addOverlay(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.nsdk_drawable_rg_demogps_play_night))
                .position(result.getLocation())
                .draggable(true));
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
            // Registering replaces any drag listener on the map; once a drag ends the stop
            // coordinates follow the marker, so CountTime uses the dragged position.
            mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDrag(Marker marker) {
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    Constants.stopLatitude = marker.getPosition().latitude;
                    Constants.stopLongitude = marker.getPosition().longitude;
                }

                @Override
                public void onMarkerDragStart(Marker marker) {
                }
            });
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        System.out.println("address1" + address1 + " a" + result);
        // A null or failed result leaves every field and stored value unchanged.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            address1.append(result.getAddressDetail().province).append(result.getAddressDetail().city).
                append(result.getAddressDetail().district);
            StringBuffer b = new StringBuffer();
            b.append(result.getAddressDetail().street).append(result.getAddressDetail().streetNumber);
            if (editText != null) {
                // District, street and number are joined with no separators.
                editText.setHint(result.getAddressDetail().district + b.toString());
            }
            Constants.bigAddress1 = address1.toString();
            Constants.DetailAddress1 = b.toString();
            Sp.put("bigAddress1", address1.toString());
            Sp.put("DetailAddress1", b.toString());
            Constants.destination = address1.toString();
            // Stored with the int overload, so firstGetArea must be read with Sp.get(key, int).
            Sp.put("firstGetArea", 1);
        }
    }
}
