// Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart, JitPack only), which no
// reachable registry serves. The value axis: an optional fixed minimum and grid lines.
package com.github.mikephil.charting.components;

public class YAxis {

    private Float axisMinimum;
    private boolean drawGridLines = true;

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    /** The axis minimum: the one set, or else the data minimum. */
    public float getAxisMinimum(float dataMin) {
        return axisMinimum != null ? axisMinimum : dataMin;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
