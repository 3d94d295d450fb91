// Stand-in for MPAndroidChart's BarDataSet (com.github.PhilJay:MPAndroidChart, JitPack only), which
// no reachable registry serves. A labelled list of bars with their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {

    private final String label;
    private List<BarEntry> values;
    /**
     * One blue by default; MPAndroidChart starts sets with a light cyan.
     */
    private int[] colors = {Color.rgb(0x42, 0x85, 0xF4)};
    private boolean drawValues = true;
    private float barBorderWidth;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values == null ? new ArrayList<>() : values;
    }

    public void setColors(int... colors) {
        // A null or empty array leaves the colours unchanged; MPAndroidChart would replace them
        // with it.
        if (colors != null && colors.length > 0) this.colors = colors;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setBarBorderWidth(float width) {
        this.barBorderWidth = width;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public float getBarBorderWidth() {
        return barBorderWidth;
    }
}
