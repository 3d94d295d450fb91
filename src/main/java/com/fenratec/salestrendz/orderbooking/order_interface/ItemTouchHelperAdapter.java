/*
 * SimpleItemTouchHelperCallback sends adapter positions from drags and swipes here.
 */
package com.fenratec.salestrendz.orderbooking.order_interface;

/**
 * An adapter whose rows can be moved by drag and removed by swipe (driven by SimpleItemTouchHelperCallback).
 */
public interface ItemTouchHelperAdapter {

    /**
     * The returned boolean becomes the result of onMove.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
