package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Marker (not served here): a point on the map; its icon is not drawn.
 * A test clicks it with BaiduMap.performMarkerClick(marker).
 */
public class Marker extends Overlay {

    private final LatLng mPosition;

    Marker(LatLng position) {
        mPosition = position;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setIcon(BitmapDescriptor icon) {
    }
}
