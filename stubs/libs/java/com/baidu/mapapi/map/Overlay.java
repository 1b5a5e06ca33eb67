package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Overlay (not served here): something drawn on a BaiduMap.
 */
public abstract class Overlay {
}
