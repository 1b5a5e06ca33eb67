package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory (not served here).
 */
public class MapStatusUpdateFactory {

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate();
    }

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate();
    }
}
