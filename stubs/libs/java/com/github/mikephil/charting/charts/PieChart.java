package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.utils.Legend;

/**
 * Stand-in for MPAndroidChart 1.x PieChart (a chart renderer, not served here): a plain view that draws nothing
 * and keeps the data and settings it is given. As in 1.x, the legend exists only once data has been set.
 */
public class PieChart extends View {

    private PieData mData;
    private Legend mLegend;
    private boolean mDrawLegend = true;
    private String mDescription = "";
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private boolean mDrawHole = true;
    private boolean mDrawXValues = true;
    private boolean mDrawYValues = true;
    private boolean mDrawCenterText = true;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mUsePercentValues;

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
        mDrawLegend = enabled;
    }

    public boolean isDrawLegendEnabled() {
        return mDrawLegend;
    }

    public void setDescription(String desc) {
        mDescription = desc;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setDrawXValues(boolean enabled) {
        mDrawXValues = enabled;
    }

    public void setDrawYValues(boolean enabled) {
        mDrawYValues = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /** Nothing is animated: the chart shows its final state at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }
}
