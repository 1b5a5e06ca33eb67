package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's InfoWindow (not served here): a view popped at a point of the map.
 */
public class InfoWindow {

    final View mView;

    public InfoWindow(View view, LatLng position, int yOffset) {
        mView = view;
    }

    public View getView() {
        return mView;
    }
}
