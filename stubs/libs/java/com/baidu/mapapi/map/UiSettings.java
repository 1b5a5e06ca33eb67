package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's UiSettings (not served here).
 */
public class UiSettings {

    private boolean mCompassEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return mCompassEnabled;
    }
}
