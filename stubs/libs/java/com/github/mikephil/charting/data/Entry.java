package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 1.x Entry (not served here): one value and the index of its x label, which the
 * stand-in chart does not draw.
 */
public class Entry {

    public Entry(float val, int xIndex) {
    }
}
