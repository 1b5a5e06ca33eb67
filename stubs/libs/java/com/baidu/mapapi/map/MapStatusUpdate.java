package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MapStatusUpdate (not served here): a new zoom level or a new centre, which the
 * stand-in map ignores.
 */
public class MapStatusUpdate {
}
