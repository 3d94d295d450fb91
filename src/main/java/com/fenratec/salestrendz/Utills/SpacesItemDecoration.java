/*
 * Computes per-cell offsets so that a grid's gaps all come out the same width. Each cell takes a
 * share of the gap on its left and right according to its column, and every row after the first
 * gets the full gap on top. Cells of every column therefore lose the same total width.
 */
package com.fenratec.salestrendz.Utills;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of spacing dp between the cells of a grid with spanCount columns (a list when
 * spanCount is 0 or 1): between columns, and above every row but the first.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;

    public SpacesItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        // The clamp keeps position % spanCount and the divisions below from ever dividing by zero.
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // spacing is in dp and density turns it into pixels, so 8 dp at density 2.75 gives 22 px.
        int space = Math.round(spacing * view.getResources().getDisplayMetrics().density);
        int column = position % spanCount;
        // With 3 columns and a 30 px space, the left/right pairs are 0/20, 10/10 and 20/0. Each
        // pair of neighbours then meets at 30 px, and every cell loses 20 px of width, so the
        // columns stay equal.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Positions 0 to spanCount - 1 form the first row and get no top gap, so the grid starts
        // flush with the list's top.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
