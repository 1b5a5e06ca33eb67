package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart 1.x Legend (not served here): keeps where the legend goes.
 */
public class Legend {

    public enum LegendPosition {
        RIGHT_OF_CHART, RIGHT_OF_CHART_CENTER, RIGHT_OF_CHART_INSIDE, BELOW_CHART_LEFT, BELOW_CHART_RIGHT,
        BELOW_CHART_CENTER, PIECHART_CENTER, NONE
    }

    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;

    public void setPosition(LegendPosition pos) {
        mPosition = pos;
    }

    public LegendPosition getPosition() {
        return mPosition;
    }
}
