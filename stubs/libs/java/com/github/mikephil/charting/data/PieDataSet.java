package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 1.x PieDataSet (not served here): keeps its entries; label, slice colours and slice
 * space are taken and ignored.
 */
public class PieDataSet {

    private final List<Entry> mYVals;

    public PieDataSet(List<Entry> yVals, String label) {
        mYVals = yVals == null ? new ArrayList<Entry>() : yVals;
    }

    public void setColors(ArrayList<Integer> colors) {
    }

    public void setSliceSpace(float degrees) {
    }

    public List<Entry> getYVals() {
        return mYVals;
    }
}
