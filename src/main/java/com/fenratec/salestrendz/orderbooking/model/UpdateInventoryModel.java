package com.fenratec.salestrendz.orderbooking.model;

/**
 * Plain inventory record with public fields; batch dates stay as strings and quantities are
 * floats.
 */
public class UpdateInventoryModel {
    public int inventory_id, product_variant_id, inventory_product_id, batch_numberID, is_expired;
    public String mfg_location, store_location, batch_mfg_date, batch_expiry_date;
    public float qty, cases_qty, unit, mfg_qty;
}
