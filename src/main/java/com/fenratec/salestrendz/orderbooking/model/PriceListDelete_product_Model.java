/*
 * Public fields naming one product variant's entry in a price list by its ids.
 */
package com.fenratec.salestrendz.orderbooking.model;

public class PriceListDelete_product_Model {

    public int pp_id;
    public int pp_pricelist_id;
    public int pp_product_variant_id;
}
