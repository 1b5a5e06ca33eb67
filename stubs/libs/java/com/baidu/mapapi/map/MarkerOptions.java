package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MarkerOptions (not served here).
 */
public class MarkerOptions extends OverlayOptions {

    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private int mZIndex;
    private boolean mDraggable;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        mDraggable = draggable;
        return this;
    }

    @Override
    Overlay newOverlay(BaiduMap map) {
        if (mPosition == null) {
            throw new IllegalArgumentException("when you add marker, you must set the position");
        }
        Marker marker = new Marker(map, mPosition, mIcon, mDraggable);
        marker.mZIndex = mZIndex;
        return marker;
    }
}
