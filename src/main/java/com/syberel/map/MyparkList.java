/*
 * Holds a list of LatLng points describing a parking area; the constructor, getter and setter pass
 * the same list reference, so changes made to it elsewhere are seen here.
 */
package com.syberel.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

/**
 * 用于车位信息，包含车库区域
 */
public class MyparkList {
    public ArrayList<LatLng> maploc;

    public MyparkList(ArrayList<LatLng> maploc) {
        this.maploc = maploc;
    }

    public ArrayList<LatLng> getMaploc() {
        return maploc;
    }

    public void setMaploc(ArrayList<LatLng> maploc) {
        this.maploc = maploc;
    }
}
