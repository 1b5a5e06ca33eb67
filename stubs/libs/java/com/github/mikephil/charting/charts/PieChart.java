package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.utils.Legend;

/**
 * Stand-in for MPAndroidChart 1.x PieChart (a chart renderer, not served here): a plain view that draws nothing
 * and keeps the data it is given; the drawing settings are taken and ignored. As in 1.x, the legend exists only once
 * data has been set.
 */
public class PieChart extends View {

    private PieData mData;
    private Legend mLegend;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        mData = data;
        if (data != null && mLegend == null) {
            mLegend = new Legend();
        }
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDrawLegend(boolean enabled) {
    }

    public void setDescription(String desc) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setDrawXValues(boolean enabled) {
    }

    public void setDrawYValues(boolean enabled) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    /** Nothing is animated: the chart shows its final state at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }
}
