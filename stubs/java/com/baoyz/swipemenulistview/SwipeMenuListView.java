// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview:library), which no reachable registry
// serves. A ListView whose rows slide left under a horizontal swipe to show the actions that the
// SwipeMenuCreator put in each row's SwipeMenu; a tap on an action is reported with the row
// position and the action's index.
package com.baoyz.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * Rows here only swipe leftward, and there is no setSwipeDirection or open and close interpolator
 * setter, all of which the library's SwipeMenuListView offers.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    private OnMenuStateChangeListener onMenuStateChangeListener;

    private final int touchSlop;
    private float downX, downY, swipeStartX;
    private int swipeBase;
    private Row touchRow;
    private Row openRow;
    private boolean swiping, scrolling, swallowing;

    public SwipeMenuListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        this.onMenuStateChangeListener = listener;
    }

    /**
     * Slides the row at this adapter position open (if it is on screen).
     */
    public void smoothOpenMenu(int position) {
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child instanceof Row) {
            Row row = (Row) child;
            if (openRow != null && openRow != row) openRow.slideTo(false, true);
            row.slideTo(true, true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            scrolling = false;
            swallowing = false;
            View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            touchRow = child instanceof Row ? (Row) child : null;
            if (openRow != null && (touchRow != openRow || downX < openRow.getWidth() - openRow.menuWidth())) {
                // a touch outside the open menu only closes it
                openRow.slideTo(false, true);
                swallowing = true;
                return true;
            }
        } else if (detectSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (swallowing) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) swallowing = false;
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            scrolling = false;
            View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            touchRow = child instanceof Row ? (Row) child : null;
        } else if (!swiping && detectSwipe(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!swiping) return super.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_MOVE) {
            touchRow.setOffset(swipeBase - (int) (ev.getX() - swipeStartX));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            swiping = false;
            touchRow.slideTo(touchRow.getScrollX() > touchRow.menuWidth() / 2, true);
            if (onSwipeListener != null) onSwipeListener.onSwipeEnd(touchRow.position);
        }
        return true;
    }

    /** Starts a swipe once a move is mostly horizontal and longer than the touch slop. */
    private boolean detectSwipe(MotionEvent ev) {
        if (swiping) return true;
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || scrolling || touchRow == null
                || touchRow.menuWidth() == 0) {
            return false;
        }
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        if (Math.abs(dy) > touchSlop && Math.abs(dy) >= Math.abs(dx)) {
            scrolling = true;
            return false;
        }
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) < Math.abs(dy)) return false;
        swiping = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        if (openRow != null && openRow != touchRow) openRow.slideTo(false, true);
        if (onSwipeListener != null) onSwipeListener.onSwipeStart(touchRow.position);
        touchRow.cancelSlide();
        swipeStartX = ev.getX();
        swipeBase = touchRow.isOpen ? touchRow.menuWidth() : touchRow.getScrollX();
        return true;
    }

    void onMenuStateChanged(Row row, boolean open) {
        if (open) {
            openRow = row;
            if (onMenuStateChangeListener != null) onMenuStateChangeListener.onMenuOpen(row.position);
        } else {
            if (openRow == row) openRow = null;
            if (onMenuStateChangeListener != null) onMenuStateChangeListener.onMenuClose(row.position);
        }
    }

    void onMenuItemClick(Row row, int index) {
        boolean keepOpen = onMenuItemClickListener != null
                && onMenuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        if (!keepOpen) row.slideTo(false, true);
    }

    /**
     * A list row: the adapter's view, with the menu laid out just past its right edge. Scrolling
     * the row left brings the menu into view.
     */
    private class Row extends ViewGroup {
        View content;
        final SwipeMenu menu;
        final LinearLayout menuView;
        int position;
        boolean isOpen;
        private ValueAnimator slide;

        Row(Context context, View content, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                // Each action in this stub is a plain View showing only its background, whereas
                // the library's menu item views also show the item's title and icon.
                View itemView = new View(context);
                if (item.getBackgroundRes() != 0) itemView.setBackgroundResource(item.getBackgroundRes());
                final int index = i;
                itemView.setOnClickListener(v -> onMenuItemClick(this, index));
                menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
            setContent(content);
        }

        void setContent(View content) {
            if (this.content != null) removeView(this.content);
            this.content = content;
            if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
            addView(content, 0);
        }

        int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) width += item.getWidth();
            return width;
        }

        void setOffset(int offset) {
            scrollTo(Math.max(0, Math.min(menuWidth(), offset)), 0);
        }

        void cancelSlide() {
            if (slide != null) slide.cancel();
        }

        void slideTo(boolean open, boolean animate) {
            cancelSlide();
            boolean changed = open != isOpen;
            isOpen = open;
            int target = open ? menuWidth() : 0;
            if (animate && getScrollX() != target) {
                slide = ValueAnimator.ofInt(getScrollX(), target);
                slide.setDuration(200);
                slide.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
                slide.start();
            } else {
                setOffset(target);
            }
            if (changed) onMenuStateChanged(this, open);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams lp = content.getLayoutParams();
            int height = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, height));
            int contentHeight = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, contentHeight);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, content.getMeasuredHeight());
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }

    /** Wraps each of the caller's rows in a Row; everything else goes to the caller's adapter. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : null;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null) {
                SwipeMenu menu = new SwipeMenu();
                if (menuCreator != null) menuCreator.create(menu);
                row = new Row(getContext(), content, menu);
            } else if (row.content != content) {
                row.setContent(content);
            }
            if (row.position != position && row.isOpen) {
                row.slideTo(false, false);
            }
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
