// Stand-in for MPAndroidChart's XAxis (com.github.PhilJay:MPAndroidChart, JitPack only), which no
// reachable registry serves. Where and how the chart labels the bars' x positions.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class XAxis {

    /**
     * Only BOTTOM exists and is the default; MPAndroidChart also offers TOP, BOTH_SIDED and inside
     * positions, and defaults to TOP.
     */
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private IndexAxisValueFormatter valueFormatter;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean centerAxisLabels;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        this.centerAxisLabels = enabled;
    }

    /** The label of an x value: the formatter's, or the number itself. */
    public String getLabel(float x) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(x);
        return x == (long) x ? String.valueOf((long) x) : String.valueOf(x);
    }

    /** Labels go at every bar, or only at multiples of the granularity when that is enabled. */
    public boolean isLabelled(float x) {
        if (!granularityEnabled || granularity <= 0) return true;
        float steps = x / granularity;
        return Math.abs(steps - Math.round(steps)) < 1e-3f;
    }
}
