// Stand-in for MPAndroidChart's ColorTemplate (com.github.PhilJay:MPAndroidChart, JitPack only),
// which no reachable registry serves. A set of soft colours for bars.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {

    /**
     * Other shades than MPAndroidChart's own VORDIPLOM colours.
     */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(0x9C, 0xCC, 0x65), Color.rgb(0xFF, 0xD5, 0x4F), Color.rgb(0x4F, 0xC3, 0xF7),
            Color.rgb(0xFF, 0x8A, 0x65), Color.rgb(0xBA, 0x68, 0xC8)
    };

    private ColorTemplate() {
    }
}
