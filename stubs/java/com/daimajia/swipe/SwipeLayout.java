// Stand-in for AndroidSwipeLayout (com.daimajia.swipe:library), which no reachable registry serves.
// The last child is the surface; the children before it are the bottom views, laid at the right
// edge under the surface. Dragging the surface left uncovers them; close() covers them again.
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom views open only from the right edge here, while the library can set drag edges on any
 * side, including vertical swipes.
 */
public class SwipeLayout extends FrameLayout {

    /** LayDown: the bottom views stay still while the surface slides off them. */
    public enum ShowMode { LayDown }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.LayDown;
    private float downX, downY;
    private int dragStartOffset;
    private boolean dragging, blocked, open;
    private boolean swipeEnabled = true;
    private ValueAnimator slide;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /**
     * The mode is only stored and never changes the layout here; the library also offers PullOut,
     * which moves the bottom views along with the surface.
     */
    public void setShowMode(ShowMode mode) {
        this.showMode = mode;
        requestLayout();
    }

    /** While off, drags do not move the surface. */
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** Slides the surface back over the bottom views. */
    public void close() {
        dragging = false;
        blocked = true;
        View surface = getSurface();
        if (surface == null) return;
        boolean wasOpen = open || surface.getTranslationX() != 0;
        if (wasOpen) {
            for (SwipeListener l : new ArrayList<>(listeners)) l.onStartClose(this);
        }
        open = false;
        slideTo(0, wasOpen);
    }

    private View getSurface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int bottomWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) width = Math.max(width, getChildAt(i).getMeasuredWidth());
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // bottom views sit at the right edge, hidden under the surface while it is closed
        int width = right - left - getPaddingRight();
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            child.layout(width - child.getMeasuredWidth(), child.getTop(), width, child.getBottom());
        }
        updateBottomVisibility();
    }

    private void updateBottomVisibility() {
        View surface = getSurface();
        boolean shown = surface != null && surface.getTranslationX() != 0;
        for (int i = 0; i < getChildCount() - 1; i++) getChildAt(i).setVisibility(shown ? VISIBLE : INVISIBLE);
    }

    private void setSurfaceOffset(int offset) {
        View surface = getSurface();
        if (surface == null) return;
        surface.setTranslationX(Math.max(-bottomWidth(), Math.min(0, offset)));
        updateBottomVisibility();
        for (SwipeListener l : new ArrayList<>(listeners)) l.onUpdate(this, (int) surface.getTranslationX(), 0);
    }

    private void slideTo(final int target, boolean animate) {
        if (slide != null) slide.cancel();
        View surface = getSurface();
        if (surface == null) return;
        int from = (int) surface.getTranslationX();
        if (!animate || from == target) {
            setSurfaceOffset(target);
            finishSlide(target);
            return;
        }
        slide = ValueAnimator.ofInt(from, target);
        slide.setDuration(200);
        slide.addUpdateListener(a -> setSurfaceOffset((Integer) a.getAnimatedValue()));
        slide.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) finishSlide(target);
            }
        });
        slide.start();
    }

    private void finishSlide(int target) {
        for (SwipeListener l : new ArrayList<>(listeners)) {
            if (target == 0) l.onClose(this);
            else l.onOpen(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startGesture(ev);
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && detectDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startGesture(ev);
            super.onTouchEvent(ev);
            return true;
        }
        if (!dragging && action == MotionEvent.ACTION_MOVE && detectDrag(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!dragging) return super.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_MOVE) {
            setSurfaceOffset(dragStartOffset + (int) (ev.getX() - downX));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // Both velocities are always 0 here, while the library reports the actual release
            // velocity of the drag.
            for (SwipeListener l : new ArrayList<>(listeners)) l.onHandRelease(this, 0, 0);
            View surface = getSurface();
            boolean shouldOpen = surface != null && -surface.getTranslationX() > bottomWidth() / 2f;
            if (!shouldOpen && open) {
                for (SwipeListener l : new ArrayList<>(listeners)) l.onStartClose(this);
            }
            open = shouldOpen;
            slideTo(shouldOpen ? -bottomWidth() : 0, true);
        }
        return true;
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        blocked = false;
    }

    /** Starts a drag once a move is mostly horizontal and longer than the touch slop. */
    private boolean detectDrag(MotionEvent ev) {
        if (dragging) return true;
        if (blocked || !swipeEnabled || getChildCount() < 2) return false;
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) < Math.abs(dy)) return false;
        View surface = getSurface();
        dragStartOffset = (int) surface.getTranslationX();
        dragging = true;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        if (!open && dx < 0) {
            for (SwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(this);
            // a listener may have called close(), which ends this drag
            if (!dragging) return false;
        }
        downX = ev.getX();
        return true;
    }
}
