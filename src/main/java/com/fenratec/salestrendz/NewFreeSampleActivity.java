/*
 * Reuses the shop-book product picker under a Free Sample title and sends the ticked products to
 * FreeSampleCheckoutActivity.
 */
package com.fenratec.salestrendz;

/**
 * Free samples (visit activity 9): tick the products to give the account in "map", then FreeSampleCheckoutActivity.
 */
public class NewFreeSampleActivity extends ShopBookOrderActivity {

    @Override
    protected Class<?> getCheckoutActivity() {
        return FreeSampleCheckoutActivity.class;
    }

    @Override
    protected String getScreenTitle() {
        return "Free Sample";
    }
}
