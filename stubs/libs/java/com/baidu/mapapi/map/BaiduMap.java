package com.baidu.mapapi.map;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap (a map renderer, not served here): draws no tiles, but keeps the
 * overlays, the shown info window, the user's location, the zoom and the centre the screen gives it.
 * The info window's view is added to the MapView, so its buttons can be clicked.
 * performMarkerClick(marker) hands a marker tap to the screen's OnMarkerClickListener, as a tap on the map would.
 */
public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mMapView;
    private final List<Overlay> mOverlays = new ArrayList<Overlay>();
    private final UiSettings mUiSettings = new UiSettings();
    private OnMarkerClickListener mMarkerClickListener;
    private InfoWindow mInfoWindow;
    private boolean mMyLocationEnabled;
    private MyLocationData mLocationData;
    private float mMaxZoom = 21f;
    private float mMinZoom = 3f;
    private float mZoom = 12f;
    private LatLng mTarget;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay(this);
        mOverlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        mOverlays.clear();
        hideInfoWindow();
    }

    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(mOverlays);
    }

    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<Marker>();
        for (Overlay overlay : mOverlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    /** A tap on the marker: returns what the listener returns (false when there is none or the marker is not on the map). */
    public boolean performMarkerClick(Marker marker) {
        if (mMarkerClickListener == null || !mOverlays.contains(marker)) {
            return false;
        }
        return mMarkerClickListener.onMarkerClick(marker);
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        mInfoWindow = infoWindow;
        if (infoWindow.mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) infoWindow.mView.getParent()).removeView(infoWindow.mView);
        }
        mMapView.addView(infoWindow.mView);
    }

    public void hideInfoWindow() {
        if (mInfoWindow != null) {
            mMapView.removeView(mInfoWindow.mView);
            mInfoWindow = null;
        }
    }

    public InfoWindow getInfoWindow() {
        return mInfoWindow;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
    }

    public MyLocationData getLocationData() {
        return mLocationData;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        mMaxZoom = max;
        mMinZoom = min;
        mZoom = Math.max(min, Math.min(max, mZoom));
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update.zoom != null) {
            mZoom = Math.max(mMinZoom, Math.min(mMaxZoom, update.zoom));
        }
        if (update.target != null) {
            mTarget = update.target;
        }
    }

    public float getZoom() {
        return mZoom;
    }

    public LatLng getTarget() {
        return mTarget;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }
}
