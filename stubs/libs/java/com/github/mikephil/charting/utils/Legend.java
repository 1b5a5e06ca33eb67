package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart 1.x Legend (not served here): where the legend goes, which the stand-in chart ignores.
 */
public class Legend {

    public enum LegendPosition {
        NONE
    }

    public void setPosition(LegendPosition pos) {
    }
}
