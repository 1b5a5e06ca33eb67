package com.baidu.mapapi.map;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap (a map renderer, not served here): draws no tiles, but keeps the
 * overlays and the shown info window; the user's location, the zoom and the centre are taken and ignored.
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

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        mOverlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        mOverlays.clear();
        hideInfoWindow();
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
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }
}
