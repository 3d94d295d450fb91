/*
 * Turns scrolling of a list laid out by a LinearLayoutManager into page requests. Each onScrolled
 * reads the attached row count, the first visible position and the adapter size, and calls
 * loadMoreItems once the visible window reaches the end. onScrolled fires many times during one
 * fling, so isLoading has to turn true as soon as loadMoreItems starts, or the same page is asked
 * for again.
 */
package com.fenratec.salestrendz.Utills;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the subclass for the next page once the last row comes into view, unless a page is loading
 * or the last page was reached. The subclass owns the loading and last-page state.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    /**
     * layoutManager must be the one attached to the RecyclerView.
     */
    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // With 10 rows attached from position 40 of 50, 10 + 40 >= 50 and a page is asked for.
        // Before anything is laid out the first position is -1 (NO_POSITION), which the last test
        // excludes.
        if (!isLoading() && !isLastPage()
                && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                && firstVisibleItemPosition >= 0) {
            loadMoreItems();
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
