/*
 * Holds one stock submission for an account and visit, with location, type and per-product case
 * and unit counts.
 */
package com.fenratec.salestrendz.Stock.model;

import java.io.Serializable;
import java.util.List;

public class SubmitStockModel implements Serializable
{
    public int account_id;
    public String comp_id,  logged_in_userid;

    public String latitude,longitude;
    public String visit_id,visit_intime;
    public String type;

    public List<ProductModel> products;

    /**
     * Also Serializable, since serializing the outer object writes each element of products too.
     */
    public static class ProductModel implements Serializable
    {
        public String product_id, product_variant_id;
        public String cases, unit_per_cases;
        public String units,status;
    }
}
