// Stand-in for the ChipCloud library's FlowLayout (com.adroitandroid:chipcloud), which no reachable
// registry serves. Lays its children out left to right and wraps them into rows.
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

    public enum Gravity { LEFT, CENTER }

    private Gravity gravity = Gravity.LEFT;
    private int minHorizontalSpacing;
    private int verticalSpacing;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setFlowGravity(Gravity gravity) {
        this.gravity = gravity == null ? Gravity.LEFT : gravity;
        requestLayout();
    }

    void setSpacing(int minHorizontalSpacing, int verticalSpacing) {
        this.minHorizontalSpacing = minHorizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int rowWidth = 0, rowHeight = 0, widest = 0, height = 0;
        boolean firstRow = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth();
            if (rowWidth > 0 && rowWidth + minHorizontalSpacing + w > maxWidth) {
                height += rowHeight + (firstRow ? 0 : verticalSpacing);
                firstRow = false;
                widest = Math.max(widest, rowWidth);
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? minHorizontalSpacing : 0) + w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        if (rowWidth > 0) {
            height += rowHeight + (firstRow ? 0 : verticalSpacing);
            widest = Math.max(widest, rowWidth);
        }
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int start = 0;
        while (start < getChildCount()) {
            // collect one row
            int end = start, rowWidth = 0, rowHeight = 0;
            while (end < getChildCount()) {
                View child = getChildAt(end);
                if (child.getVisibility() != GONE) {
                    int w = child.getMeasuredWidth();
                    if (rowWidth > 0 && rowWidth + minHorizontalSpacing + w > maxWidth) break;
                    rowWidth += (rowWidth > 0 ? minHorizontalSpacing : 0) + w;
                    rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                }
                end++;
            }
            int left = getPaddingLeft() + (gravity == Gravity.CENTER ? Math.max(0, (maxWidth - rowWidth) / 2) : 0);
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + minHorizontalSpacing;
            }
            top += rowHeight + verticalSpacing;
            start = end;
        }
    }
}
