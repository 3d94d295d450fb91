// Stand-in for MPAndroidChart's IndexAxisValueFormatter (com.github.PhilJay:MPAndroidChart, JitPack
// only), which no reachable registry serves. Labels axis value i with the i-th string.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter {

    private final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values == null ? new String[0] : values;
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        this(values == null ? null : values.toArray(new String[0]));
    }

    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index < 0 || index >= values.length ? "" : values[index];
    }
}
