/*
 * Callbacks that the order booking screens implement. showProgress and dismissProgress bracket
 * catalogue loading, and ProductList.showAccount receives the chosen product variant.
 */
package com.fenratec.salestrendz.orderbooking;

import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;

/**
 * The order booking screens: a wait view while the catalogue loads, and (ProductList) the product list's own calls.
 */
public interface OrderBookingInterface {

    void showProgress();

    void dismissProgress();

    interface ProductList {

        void showAccount(Model_OW_Product_Variants vModel);
    }
}
