package com.fenratec.salestrendz.Utills;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that asks the subclass for the next page. The subclass owns the loading and
 * last-page state.
 */
public abstract class PaginationListener extends RecyclerView.OnScrollListener {

    public static final int PAGE_START = 1;

    /**
     * Scrolling threshold: number of items in one page.
     */
    private static final int PAGE_SIZE = 30;

    /**
     * Supporting only LinearLayoutManager for now.
     */
    private LinearLayoutManager  layoutManager;

    /**
     * Only a LinearLayoutManager is supported, and it must be the one attached to the
     * RecyclerView.
     */
    public PaginationListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // The call depends on these two flags and on reaching the end of the list, so
        // isLoading must turn true before loadMoreItems returns. A list shorter than PAGE_SIZE
        // still asks, so the caller can mark its last page.
        if (!isLoading() && !isLastPage()) {

            System.out.println("visibleItemCount "+ String.valueOf(visibleItemCount));
            System.out.println("visibleItemCount "+ String.valueOf(firstVisibleItemPosition));
            System.out.println("totalItemCount "+ String.valueOf(totalItemCount));
            System.out.println("visibleItemCount + firstVisibleItemPosition "+ String.valueOf(((visibleItemCount + firstVisibleItemPosition) >= totalItemCount)
                    && (firstVisibleItemPosition >= 0) && (totalItemCount >= PAGE_SIZE)));
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    protected abstract void loadMoreItems();
}
