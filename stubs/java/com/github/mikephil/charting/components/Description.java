// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart, JitPack only), which
// no reachable registry serves. Whether the chart shows its description.
package com.github.mikephil.charting.components;

/**
 * Only an enabled flag; MPAndroidChart's Description also holds text.
 */
public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
