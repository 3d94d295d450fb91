package com.fenratec.salestrendz.schedule.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that keeps enclosing views from taking its touch events while the list is not resting
 * at its top.
 */
public class BottomSheetListView extends ListView {

    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // All of the event logic is handled in {@link #onTouchEvent(MotionEvent)}.
        // Ensure the ListView gets all touch events.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Don't let ancestor views intercept this event if their children
        // can be scrolled.
        if (canScrollVertically(this)) {
            // Stops enclosing views from intercepting the rest of this gesture, so the list gets
            // the drag instead of its parent.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The result is true exactly when the list has children and is not at its top (first item at
     * position 0 with its top edge at 0). A null or empty list gives false.
     */
    public boolean canScrollVertically(AbsListView absListView) {
        boolean canScroll = false;
        if (absListView != null && absListView.getChildCount() > 0) {
            boolean originalListViewTop = absListView.getFirstVisiblePosition() == 0 &&
                    absListView.getChildAt(0).getTop() == 0;
            boolean canListViewScrollUp = !originalListViewTop &&
                    absListView.getLastVisiblePosition() == absListView.getChildCount();
            if (!originalListViewTop || canListViewScrollUp) {
                canScroll = true;
            }
        }
        return canScroll;
    }
}
