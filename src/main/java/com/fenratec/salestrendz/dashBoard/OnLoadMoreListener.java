/*
 * Declares a single no-argument callback, onLoadMore, with no return value.
 */
package com.fenratec.salestrendz.dashBoard;

public interface OnLoadMoreListener {
    public abstract void onLoadMore();
}
