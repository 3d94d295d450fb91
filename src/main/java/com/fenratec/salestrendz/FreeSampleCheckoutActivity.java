/*
 * Reuses the shop-book checkout for free samples. It points the delivery step and the quantity and
 * price hooks at the free-sample fields of ProductModel.
 */
package com.fenratec.salestrendz;

import com.fenratec.salestrendz.model.ProductModel;

/**
 * The free sample's cart: the ticked products with their sample quantity (free of charge); Next opens
 * FreeSampleDeliveryDetailsActivity.
 */
public class FreeSampleCheckoutActivity extends ShopBookCheckOutActivity {

    @Override
    protected Class<?> getDeliveryActivity() {
        return FreeSampleDeliveryDetailsActivity.class;
    }

    @Override
    protected int getQty(ProductModel product) {
        return product.getProd_no_of_qty();
    }

    @Override
    protected void setQty(ProductModel product, int qty) {
        product.setProd_no_of_qty(qty);
    }

    /**
     * Prices come from prod_free_sample_price rather than the normal product price.
     */
    @Override
    protected float getPrice(ProductModel product) {
        return product.getProd_free_sample_price();
    }
}
