package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 1.x PieDataSet (not served here): keeps its entries, label, slice colours and slice space.
 */
public class PieDataSet {

    private final List<Entry> mYVals;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<Integer>();
    private float mSliceSpace;

    public PieDataSet(List<Entry> yVals, String label) {
        mYVals = yVals == null ? new ArrayList<Entry>() : yVals;
        mLabel = label;
    }

    public void setColors(ArrayList<Integer> colors) {
        mColors = colors;
    }

    public void setSliceSpace(float degrees) {
        mSliceSpace = degrees;
    }

    public List<Entry> getYVals() {
        return mYVals;
    }

    public String getLabel() {
        return mLabel;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }
}
