/*
 * SimpleItemTouchHelperCallback turns off long-press dragging, so a row's handle uses this to
 * begin a drag.
 */
package com.fenratec.salestrendz.orderbooking.order_interface;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Called by a row's drag handle to start dragging that row.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
