/*
 * Plain Serializable record of one scheme rule: a master variant with its qualifying quantities
 * and a free variant with its free quantities, all in public fields. Nothing here computes free
 * goods from an ordered quantity; it only carries the values.
 */
package com.fenratec.salestrendz.orderbooking.model;

import java.io.Serializable;

public class Model_Ow_Scheme_Product implements Serializable {
    // "id","scheme_id", "master_product_variant_id", "master_product_variant_qty_units","master_product_variant_qty_cases",
// "master_product_variant_qty_max", "master_product_variant_total_qty", "free_product_varitant_id", "free_product_variant_qty_units",
// "free_product_variant_qty_cases", "add_by", "comp_id", "status","mdf_by", "created_at", "updated_at"
    public int id;
    public int scheme_id;
    public int master_product_variant_id;
    /**
     * Quantities are floats, so fractional amounts fit, but float keeps only about seven
     * significant digits.
     */
    public float master_product_variant_qty_units;
    public float master_product_variant_qty_cases;
    public float master_product_variant_qty_max;
    public float master_product_variant_total_qty;
    /**
     * The field name is spelled varitant exactly as it stands, and code reading it must use that
     * spelling.
     */
    public int free_product_varitant_id;
    public float free_product_variant_qty_units;
    public float free_product_variant_qty_cases;
    public int add_by;
    public int comp_id;
    public String status;
    public int mdf_by;
    public String created_at;
    public String updated_at;
}
