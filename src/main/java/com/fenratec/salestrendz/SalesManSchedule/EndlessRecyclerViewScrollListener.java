/*
 * Pages a RecyclerView by watching scroll events against a LinearLayoutManager. On every scroll it
 * checks whether the last loaded row is on screen. When it is, and the subclass reports that it is
 * neither loading nor at its last page, it calls loadMoreItems.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the subclass for more rows once the last row comes into view, unless rows are loading or
 * the last page was reached.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Positions are read from this manager, so it must be the one attached to the RecyclerView
     * this listener is added to.
     */
    private final LinearLayoutManager layoutManager;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Example: 10 rows are loaded and 4 are visible starting at position 6, so 4 + 6 = 10 >=
        // 10 and more are asked for. A first position of -1 (nothing laid out) blocks the call.
        // Because onScrolled fires many times, isLoading must already be true after loadMoreItems
        // starts, or each further scroll event asks again.
        if (!isLoading() && !isLastPage() && firstVisibleItemPosition >= 0
                && layoutManager.getChildCount() + firstVisibleItemPosition >= layoutManager.getItemCount()) {
            loadMoreItems();
        }
    }

    protected abstract void loadMoreItems();

    /**
     * Once this returns true, scrolling never asks for more rows.
     */
    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
