// Stand-in for MPAndroidChart's Legend (com.github.PhilJay:MPAndroidChart, JitPack only), which no
// reachable registry serves. While enabled, the chart draws each set's colour and label below it.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
