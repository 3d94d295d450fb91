// Stand-in for MPAndroidChart's LimitLine (com.github.PhilJay:MPAndroidChart, JitPack only), which
// no reachable registry serves. A labelled value line with a colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine {

    private final float limit;
    private final String label;
    /**
     * Pure red here; MPAndroidChart's LimitLine starts with a softer red.
     */
    private int lineColor = Color.RED;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }
}
