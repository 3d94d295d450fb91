package com.fenratec.salestrendz.core;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test stand-in that takes the place of Robolectric's own TabHost shadow, which keeps tabs in a
 * list of its own and never adds the tab indicators to the TabWidget, so FragmentTabHost never
 * shows a tab's fragment. With this shadow, which implements nothing, Android's TabHost runs as
 * it is.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Same for the tab specs (Robolectric's keeps the indicator away from TabHost). */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
