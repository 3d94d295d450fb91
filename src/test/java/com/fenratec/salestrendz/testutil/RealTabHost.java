/*
 * Shadows TabHost and its TabSpec without any @Implementation methods, so the framework's own code
 * runs for both.
 */
package com.fenratec.salestrendz.testutil;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test helper: Robolectric's default TabHost shadow keeps tab indicators out of the TabWidget, so
 * MainActivity's getCurrentTabView() would be null. This shadow replaces it and lets TabHost run as on a
 * device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * Empty for the same reason: TabSpec's real methods run.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
