package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MapStatusUpdate (not served here): a new zoom level or a new centre.
 */
public class MapStatusUpdate {

    final Float zoom;
    final LatLng target;

    MapStatusUpdate(Float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
