/*
 * Two fragment-replace helpers that differ only in whether the change is recorded on the back
 * stack.
 */
package com.fenratec.salestrendz.Utills;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Places a fragment in a container of the activity under a tag.
 */
public class FragmentUtils {

    /**
     * Replaces the container's fragment; Back does not return to the previous one.
     */
    public static void replaceWithoutIntoBackStack(AppCompatActivity activity, int containerId, Fragment fragment, String tag) {
        // commit schedules the transaction on the main thread rather than running it at once, and
        // throws if called after the activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .commit();
    }

    /**
     * Replaces the container's fragment and records the change, so Back shows the previous one.
     */
    public static void loadContentFragmentBackStack(AppCompatActivity activity, int containerId, Fragment fragment, String tag) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }
}
