package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Marker (not served here): a point on the map with an icon.
 * A test clicks it with BaiduMap.performMarkerClick(marker).
 */
public class Marker extends Overlay {

    private final LatLng mPosition;
    private BitmapDescriptor mIcon;
    private final boolean mDraggable;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon, boolean draggable) {
        super(map);
        mPosition = position;
        mIcon = icon;
        mDraggable = draggable;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public boolean isDraggable() {
        return mDraggable;
    }
}
