/*
 * Clone-order screen: the inherited order booking flow with only its title changed to "Clone
 * Order".
 */
package com.fenratec.salestrendz;

/**
 * "Clone This Order" of the older order list: the order booking with the old order's products ("itemslist") ticked.
 */
public class ShopBookOrderNewActivity extends ShopBookOrderActivity {

    @Override
    protected String getScreenTitle() {
        return "Clone Order";
    }
}
