package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 1.x Entry (not served here): one value and the index of its x label.
 */
public class Entry {

    private final float mVal;
    private final int mXIndex;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
