/*
 * Reuses the cancel screen's whole flow, replacing only the status string that is sent and saved
 * locally and the title shown on header and button.
 */
package com.fenratec.salestrendz;

/**
 * Pre-closes a part-supplied order "order_id" with a reason (order/actionApp, status pre-closed).
 */
public class OrderPreCloseActivity extends OrderSupplyCancelActivity {

    @Override
    protected String getOrderStatus() {
        return "pre-closed";
    }

    @Override
    protected String getScreenTitle() {
        return "Pre-Close Order";
    }
}
