package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's UiSettings (not served here): the stand-in map has no compass.
 */
public class UiSettings {

    public void setCompassEnabled(boolean enabled) {
    }
}
