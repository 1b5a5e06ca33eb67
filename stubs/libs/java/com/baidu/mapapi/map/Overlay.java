package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Overlay (not served here): something drawn on a BaiduMap.
 */
public abstract class Overlay {

    final BaiduMap mMap;
    int mZIndex;

    Overlay(BaiduMap map) {
        mMap = map;
    }

    public int getZIndex() {
        return mZIndex;
    }

    public void remove() {
        mMap.removeOverlay(this);
    }
}
