package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MyLocationData (not served here): the user's position shown on the map, which
 * the stand-in map ignores.
 */
public class MyLocationData {

    public static class Builder {

        public Builder latitude(double lat) {
            return this;
        }

        public Builder longitude(double lng) {
            return this;
        }

        public Builder accuracy(float radius) {
            return this;
        }

        public Builder direction(float dir) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
