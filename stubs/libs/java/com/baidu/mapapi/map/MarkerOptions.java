package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MarkerOptions (not served here): only the position is kept.
 */
public class MarkerOptions extends OverlayOptions {

    private LatLng mPosition;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    /**
     * The icon is dropped here, while the Baidu SDK draws the marker with it.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    @Override
    Overlay newOverlay() {
        if (mPosition == null) {
            throw new IllegalArgumentException("when you add marker, you must set the position");
        }
        return new Marker(mPosition);
    }
}
