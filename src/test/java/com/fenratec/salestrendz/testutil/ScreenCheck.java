/*
 * faults walks the view tree depth-first from the root, skipping hidden subtrees, and for each
 * view that is clickable or has an id of the app's own package reports at most one placement
 * fault, tested in order: zero size while showing content, outside the root's bounds while not
 * inside a scrolling container, or a clickable enabled view whose visible centre lands on an
 * unrelated view. An empty button or clickable image is reported separately. tap sends a press and
 * release to the root at the view's visible centre.
 */
package com.fenratec.salestrendz.testutil;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: looks at a window as a user sees it. Lists the controls and texts that show but can't
 * be used (no size, off the window and out of any scrolling list, under another view, a button with
 * neither word nor picture), and touches a view where it lies on the window.
 */
public final class ScreenCheck {

    private ScreenCheck() {
    }

    /** The faults of every view that shows in the window of that root. */
    public static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        collect(root, root, faults);
        return faults;
    }

    private static String name(View view) {
        // Stays empty for a view without an id, so the name then shows only its class and any
        // text.
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                id = String.valueOf(view.getId());
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id) + text;
    }

    /**
     * Any scrolling container or pager among the parents means the view may lie outside the window
     * by scrolling, so the off-window test skips it.
     */
    private static boolean scrolls(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof AbsListView || p instanceof RecyclerView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    /** A view the app's code looks up (an id of the app's own) or one a user touches. */
    private static boolean used(View view) {
        if (view.isClickable()) {
            return true;
        }
        try {
            // Ids that resolve to another package, such as the framework's own, do not count, so
            // inner views of platform widgets are left out.
            return view.getId() != View.NO_ID
                    && view.getContext().getPackageName().equals(view.getResources().getResourcePackageName(view.getId()));
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the view shows something of its own, or holds a view that does. */
    private static boolean content(View view) {
        // A hidden view never counts, and a group counts only through a child, so an empty or
        // all-hidden layout has no content even when it is clickable.
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (content(group.getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0 || view.isClickable();
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null || view.getBackground() != null || view.isClickable();
        }
        return view.isClickable();
    }

    private static void collect(View root, View view, List<String> faults) {
        if (!view.isShown()) {
            return;
        }
        if (used(view)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String where = " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
            // A zero-sized view is reported only when content finds something it should show, so
            // an empty placeholder with an id passes.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                if (content(view)) {
                    faults.add("no size: " + name(view) + where);
                }
            } else if (!scrolls(view) && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth() + 1
                    || at[1] + view.getHeight() > root.getHeight() + 1)) {
                // One pixel of slack is allowed on the right and bottom edges: with a 400-wide
                // root, a view at x 10 of width 391 ends at 401 and passes, while width 392 ends
                // at 402 and is reported.
                faults.add("off the window: " + name(view) + where);
            } else if (view.isClickable() && view.isEnabled()) {
                Rect shown = new Rect();
                view.getGlobalVisibleRect(shown);
                View hit = hit(root, shown.centerX(), shown.centerY());
                // A hit on the view itself, on a descendant or on an ancestor is not a fault; only
                // an unrelated view on top is.
                if (hit != null && hit != view && !isAncestor(view, hit) && !isAncestor(hit, view)) {
                    faults.add("under " + name(hit) + ": " + name(view) + where);
                }
            }
            // Runs for every used view whatever the placement result; a button counts as empty
            // with no text, no left or top compound drawable and no MaterialButton icon, and check
            // boxes and other CompoundButtons are left out.
            if ((view instanceof Button && !(view instanceof android.widget.CompoundButton) && ((Button) view).getText().length() == 0
                    && ((Button) view).getCompoundDrawables()[0] == null && ((Button) view).getCompoundDrawables()[1] == null
                    && !(view instanceof MaterialButton && ((MaterialButton) view).getIcon() != null))
                    || (view instanceof ImageView && view.isClickable() && ((ImageView) view).getDrawable() == null && view.getBackground() == null)) {
                faults.add("no word or picture: " + name(view) + where);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(root, group.getChildAt(i), faults);
            }
        }
    }

    private static boolean isAncestor(View ancestor, View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** The view a touch at that point of the window goes to: the top one that takes touches there. */
    private static View hit(View view, int x, int y) {
        // Children are tried from the highest index down, the last drawn first, so the topmost
        // child that takes touches wins; the view itself is returned only when no child took the
        // point.
        if (!view.isShown()) {
            return null;
        }
        Rect box = new Rect();
        if (!view.getGlobalVisibleRect(box) || !box.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = hit(group.getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** Touches the view where it lies on its window: a press and a release at its middle. */
    public static void tap(View view) {
        View root = view.getRootView();
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        // Both events share one down time with the release stamped 50 ms later, and both go
        // through the root, so a view lying over the target gets the touch instead.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Runs posted work, such as the click a view posts when it receives the release.
        ShadowLooper.idleMainLooper();
    }

    /** Lets the main looper's clock run on a little, so that posted layout and work are done. */
    public static void settle() {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }
}
