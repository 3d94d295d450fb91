package com.fenratec.salestrendz.orderbooking.model;

public class PriceListDelete_product_Model {

    public Object pp_id;
    public Object pp_pricelist_id;
    public Object pp_product_variant_id;

}
