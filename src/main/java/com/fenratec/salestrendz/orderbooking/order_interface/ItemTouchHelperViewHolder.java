/*
 * SimpleItemTouchHelperCallback calls these for swipes as well as drags, on any non-idle state.
 */
package com.fenratec.salestrendz.orderbooking.order_interface;

/**
 * A row that shows when it is picked up for a drag (onItemSelected) and dropped again (onItemClear).
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
