/*
 * Reuses the cancel flow with the dispatch status and its own title, and makes the comment
 * optional. It also fills the subtitle with one line per product that still has a pending
 * quantity.
 */
package com.fenratec.salestrendz;

import android.os.Bundle;
import android.widget.TextView;

import com.fenratec.salestrendz.model.ProductModel;

/**
 * Starts supplying the order "order_id": shows the quantities still pending and sends the dispatch status
 * (order/actionApp, status Order Dispatched) with an optional comment.
 */
public class OrderStartSupplyActivity extends OrderSupplyCancelActivity {

    @Override
    protected String getOrderStatus() {
        return "Order Dispatched";
    }

    @Override
    protected String getScreenTitle() {
        return "Start Supply";
    }

    @Override
    protected boolean isReasonRequired() {
        // With this false, an empty comment passes straight to the connectivity check and is sent
        // as an empty reason parameter.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: super.onCreate sets the layout, db, order_id and ev_comment that the
        // lines below use.
        super.onCreate(savedInstanceState);
        ev_comment.setHint("Comment");
        StringBuilder pending = new StringBuilder();
        // Each product adds one line, for example "Soap - Pending Qty 4" followed by a newline, so
        // the subtitle ends with a trailing blank line.
        for (ProductModel product : db.getProductsPending(order_id)) {
            pending.append(product.getProd_name()).append(" - Pending Qty ").append(product.getPending_qty()).append("\n");
        }
        ((TextView) findViewById(R.id.txt_subtitle)).setText(pending.toString());
    }
}
