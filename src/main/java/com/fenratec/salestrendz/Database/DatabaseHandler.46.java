package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.model.FreeSampleModel;
import com.fenratec.salestrendz.model.OrderModel;
import com.fenratec.salestrendz.model.ProductModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the order, order detail, order history and free sample tables. Each method gets
 * the database from the helper itself, so callers pass only ids and values, never a database
 * handle.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String TAG;

    private String KEY_ACCOUNT_ID;

    /**
     * Returns the detail rows of one order whose pending_qty is not zero, negative values
     * included. An order with nothing pending, or an unknown order id, gives an empty list, never
     * null.
     */
    public List<ProductModel> getProductsPending(int orderId) {
        List<ProductModel> orderProductList = new ArrayList<ProductModel>();
        String selectQuery = "SELECT  * FROM Table_Order_Detail WHERE order_id=" + orderId + " AND pending_qty!=0";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ProductModel contact = new ProductModel();
                contact.setProd_id(cursor.getInt(cursor.getColumnIndex("prod_id")));
                contact.setProd_sku(cursor.getString(cursor.getColumnIndex("prod_sku")));
                contact.setProd_name(cursor.getString(cursor.getColumnIndex("prod_name")));
                contact.setProd_image(cursor.getString(cursor.getColumnIndex("prod_image")));
                // prod_qty fills both the number-of-quantity field and qty below, so the two start
                // out equal.
                contact.setProd_no_of_qty(cursor.getInt(cursor.getColumnIndex("prod_qty")));
                contact.setProd_min_qty(cursor.getString(cursor.getColumnIndex("prod_min_qty")));
                contact.setProd_price(cursor.getFloat(cursor.getColumnIndex("prod_price")));
                contact.setSupplied_qty(cursor.getInt(cursor.getColumnIndex("supplied_qty")));
                contact.setPending_qty(cursor.getInt(cursor.getColumnIndex("pending_qty")));
                contact.setQty(cursor.getInt(cursor.getColumnIndex("prod_qty")));
                contact.setUom_name(cursor.getString(cursor.getColumnIndex("uom_name")));
                contact.setUom_qty(cursor.getString(cursor.getColumnIndex("uom_qty")));
                // The OrThrow lookups throw IllegalArgumentException naming the column when the
                // table has no such column.
                contact.setGst(cursor.getFloat(cursor.getColumnIndexOrThrow("order_gst")));

                contact.setCases(cursor.getInt(cursor.getColumnIndexOrThrow("cases")));
                contact.setUnits(cursor.getInt(cursor.getColumnIndexOrThrow("unit")));
                contact.setUnit_per_cases(cursor.getInt(cursor.getColumnIndexOrThrow("cases_per_unit")));

                contact.setComp_ord_id(cursor.getInt(cursor.getColumnIndexOrThrow("order_comp_ord_id")));
                // Adding contact to list
                orderProductList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return orderProductList;

    }

    /**
     * Adds one history row per call. Any insert failure is swallowed, so the caller gets no signal
     * and no row is written.
     */
    public void addOrderHistory(String status_name, int pending_qty, int prod_id, String prod_name, int product_price, String user_name,
                                int mark_supplied_qty, String mdf_date, int order_id, int data_user_id, int data_status, String data_add_date,
                                int data_add_by, String data_add_by_name, int data_mdf_by, String data_mdf_name, int comp_ord_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status_name", status_name);
        values.put("pending_qty", pending_qty);
        values.put("prod_id", prod_id);
        values.put("prod_name", prod_name);
        values.put("product_price", product_price);
        values.put("user_name", user_name);
        values.put("user_id", data_user_id);
        values.put("mark_supplied_qty", mark_supplied_qty);
        values.put("mdf_dt", mdf_date);
        values.put("order_id", order_id);
        // order_comp_ord_id is written only here. updateOrderHistory does not set it, so an update
        // keeps the value given at insert.
        values.put("order_comp_ord_id", comp_ord_id);
        values.put("status", data_status);
        values.put("add_dt", data_add_date);
        values.put("add_by", data_add_by);
        values.put("add_by_name", data_add_by_name);
        values.put("mdf_by", data_mdf_by);
        values.put("mdf_name", data_mdf_name);
        try {
            db.insertOrThrow("Table_Order_History", null, values);
        } catch (Exception e) {
        }
    }

    /**
     * Removes every history row of the order, not just one product's row.
     */
    public void deleteOrderHistory(int orderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Table_Order_History", "order_id = ?",
                new String[]{String.valueOf(orderId)});
    }


    /**
     * Matches on order_id alone, so every history row of that order gets the same product,
     * quantity and status values. Errors from the update are swallowed, as in addOrderHistory.
     */
    public void updateOrderHistory(String status_name, int pending_qty, int prod_id, String prod_name, int product_price, String user_name,
                                   int mark_supplied_qty, String mdf_date, int order_id, int data_user_id, int data_status, String data_add_date,
                                   int data_add_by, String data_add_by_name, int data_mdf_by, String data_mdf_name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status_name", status_name);
        values.put("pending_qty", pending_qty);
        values.put("prod_id", prod_id);
        values.put("prod_name", prod_name);
        values.put("product_price", product_price);
        values.put("user_name", user_name);
        values.put("user_id", data_user_id);
        values.put("mark_supplied_qty", mark_supplied_qty);
        values.put("mdf_dt", mdf_date);
        values.put("status", data_status);
        values.put("add_dt", data_add_date);
        values.put("add_by", data_add_by);
        values.put("add_by_name", data_add_by_name);
        values.put("mdf_by", data_mdf_by);
        values.put("mdf_name", data_mdf_name);

        try {
            db.update("Table_Order_History", values, "order_id = ? ", new String[]{String.valueOf(order_id)});
        } catch (Exception ignored) {
        }

    }



    /**
     * An organisation_id of 0 means no filter: every order, highest org_id first. Any other value
     * returns only that organisation's orders, with no ORDER BY. No matching rows gives an empty
     * list.
     */
    public List<OrderModel> getAllOrder(int organisation_id) {
        List<OrderModel> orderList = new ArrayList<OrderModel>();
        // Select All Query
        String selectQuery;
        if (organisation_id == 0) {
            selectQuery = "SELECT * FROM Table_Order ORDER BY org_id DESC";
        } else {
            selectQuery = "SELECT * FROM Table_Order WHERE org_id = " + organisation_id;
        }

        Log.e(TAG + "VIKAS", selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    OrderModel contact = new OrderModel();
                    contact.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    contact.setOrder_id(cursor.getInt(cursor.getColumnIndex("order_id")));
                    contact.setAccount_id(cursor.getInt(cursor.getColumnIndex(KEY_ACCOUNT_ID)));
                    // A null delivery date becomes an empty string, so callers can use the value
                    // without a null check.
                    contact.setDelivery_date(cursor.getString(cursor.getColumnIndex("order_delivery_date")) != null ? cursor.getString(cursor.getColumnIndex("order_delivery_date")) : "");
                    contact.setOrder_weight(cursor.getDouble(cursor.getColumnIndex("Order_total_weight")));
                    contact.setComp_ord_id(cursor.getInt(cursor.getColumnIndexOrThrow("order_comp_ord_id")));
                    contact.setOrder_cust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
                    contact.setOrder_sup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
                    contact.setOrder_status(cursor.getInt(cursor.getColumnIndex("status")));
                    contact.setOrder_add_date(cursor.getString(cursor.getColumnIndex("add_date")));
                    contact.setOrder_fname(cursor.getString(cursor.getColumnIndex("user_fname")));
                    contact.setOrder_user_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                    contact.setOrder_cust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                    contact.setOrder_sup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                    contact.setAssign_sup_name(cursor.getString(cursor.getColumnIndex("sup_assigned_name")));
                    contact.setOrder_type(cursor.getString(cursor.getColumnIndex("order_type")));
                    contact.setOrd_total_amount(cursor.getFloat(cursor.getColumnIndex("total_price")));
                    contact.setOrder_status_name(cursor.getString(cursor.getColumnIndex("status_name")));
                    contact.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    contact.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    contact.setComments(cursor.getString(cursor.getColumnIndex("comments")));
                    contact.setOther_comments(cursor.getString(cursor.getColumnIndex("other_comments")));
                    contact.setDelivery_address(cursor.getString(cursor.getColumnIndex("delivery_address")));
                    // before_discount_amount is read twice: as an int here, which drops any
                    // fraction, and as a float for before_discount_total_price below.
                    contact.setBefore_discount_amount(cursor.getInt(cursor.getColumnIndex("before_discount_amount")));
                    contact.setMdf_dt(cursor.getString(cursor.getColumnIndex("mdf_dt")));
                    contact.setCust_type_id(cursor.getInt(cursor.getColumnIndex("cust_type_id")));
                    contact.setSup_type_id(cursor.getInt(cursor.getColumnIndex("sup_type_id")));
                    contact.setTotal_placed_qty(cursor.getInt(cursor.getColumnIndex("total_placed_qty")));
                    contact.setTotal_qty(cursor.getInt(cursor.getColumnIndex("total_qty")));
                    contact.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
                    contact.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
                    contact.setAdd_by_name(cursor.getString(cursor.getColumnIndex("add_by_name")));
                    contact.setVisit_in_id(cursor.getString(cursor.getColumnIndex("visit_in_id")));
                    contact.setVisit_in_time(cursor.getString(cursor.getColumnIndex("Visit_in_time")));
                    contact.setVisit_type(cursor.getString(cursor.getColumnIndex("Visit_type")));
                    contact.setMdf_by(cursor.getInt(cursor.getColumnIndex("mdf_by")));
                    contact.setMdf_by_name(cursor.getString(cursor.getColumnIndex("mdf_by_name")));
                    // Same column as the earlier setComments call, so the value does not change.
                    contact.setComments(cursor.getString(cursor.getColumnIndex("comments")));
                    contact.setAssign_sup_id(cursor.getString(cursor.getColumnIndex("sup_assigned_id")));


                    int is_Offline = cursor.getInt(cursor.getColumnIndex("is_offline"));
                    // Only the stored value 1 marks an order offline. 0 or any other number reads
                    // as false.
                    contact.setIs_offline(is_Offline == 1);

                    contact.setBefore_discount_total_price(cursor.getFloat(cursor.getColumnIndex("before_discount_amount")));
                    contact.setAfter_discount_total_price(cursor.getFloat(cursor.getColumnIndex("after_discount_amount")));

                    // total_price also fills ord_total_amount above, so both fields hold the same
                    // amount.
                    contact.setTotal_amount(cursor.getFloat(cursor.getColumnIndex("total_price")));

                    contact.setCust_sup_discount_percentage(cursor.getFloat(cursor.getColumnIndex("cust_sup_discount_applicable_percentage")));
                    contact.setDiscount_percentage(cursor.getFloat(cursor.getColumnIndex("discount_applicable_percentage")));
                    // This float read is only a default. The text check further down replaces it
                    // when handling_charge holds a non-empty value other than the word "null".
                    contact.setHandling_charge(cursor.getFloat(cursor.getColumnIndexOrThrow("handling_charge")));
                    contact.setAct_time(cursor.getString(cursor.getColumnIndexOrThrow("activity_time")));
                    contact.setSignature_Images(cursor.getString(cursor.getColumnIndexOrThrow("Signature_images_path")));
                    contact.setPriceList_id(cursor.getInt(cursor.getColumnIndexOrThrow("order_price_id")));
                    contact.setTransportation_by(cursor.getString(cursor.getColumnIndexOrThrow("order_transportation_by")));
                    contact.setGeneral_discount_type(cursor.getString(cursor.getColumnIndexOrThrow("general_discount_type")));

                    // A non-empty discount_percentage replaces the value set from
                    // discount_applicable_percentage above. Text that is not a number makes
                    // Float.parseFloat throw NumberFormatException, which ends the whole read. The
                    // finally block still closes the cursor.
                    String stringValue = cursor.getString(cursor.getColumnIndexOrThrow("discount_percentage"));
                    if (stringValue != null && !stringValue.isEmpty())
                        contact.setDiscount_percentage(Float.parseFloat(cursor.getString(cursor.getColumnIndexOrThrow("discount_percentage"))));
                    contact.setScheme_discount_type(cursor.getString(cursor.getColumnIndexOrThrow("scheme_discount_type")));
                    contact.setScheme_discount(cursor.getString(cursor.getColumnIndexOrThrow("scheme_discount")));
                    contact.setCust_sup_discount_type(cursor.getString(cursor.getColumnIndexOrThrow("cust_sup_discount_type")));
                    contact.setCust_sup_discount(cursor.getString(cursor.getColumnIndexOrThrow("cust_sup_discount")));
                    contact.setTerms_conditions(cursor.getString(cursor.getColumnIndexOrThrow("terms_conditions")));
                    contact.setHandling_charge_type(cursor.getString(cursor.getColumnIndexOrThrow("handling_charge_type")));
                    // Stored text "null" is treated like a missing value, so the float read above
                    // stays in place.
                    String handling_charge_value = cursor.getString(cursor.getColumnIndexOrThrow("handling_charge"));
                    if (handling_charge_value != null && (!handling_charge_value.isEmpty()) && (!handling_charge_value.equals("null")))
                        contact.setHandling_charge(Float.parseFloat(cursor.getString(cursor.getColumnIndexOrThrow("handling_charge"))));

                    // Adding contact to list
                    orderList.add(contact);
                } while (cursor.moveToNext());
            }
        } finally {
            // Closing in finally frees the cursor even when a column lookup or a number parse
            // throws partway through the loop.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // return order list
        return orderList;

    }


    /**
     * Returns every free sample, newest free_sample_id first, or an empty list when the table has
     * none. The free_sample_type column fills the model's order type.
     */
    public List<FreeSampleModel> getAllFreeSample() {
        List<FreeSampleModel> orderList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM Table_Free_Sample ORDER BY free_sample_id DESC", null);
            if (cursor.moveToFirst()) {
                do {
                    FreeSampleModel contact = new FreeSampleModel();
                    contact.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    contact.setFree_sample_id(cursor.getInt(cursor.getColumnIndex("free_sample_id")));
                    contact.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
                    contact.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
                    contact.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                    contact.setAdd_date(cursor.getString(cursor.getColumnIndex("add_date")));
                    contact.setFree_sample_fname(cursor.getString(cursor.getColumnIndex("user_fname")));
                    contact.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                    contact.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                    contact.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                    contact.setAssign_sup_name(cursor.getString(cursor.getColumnIndex("sup_assigned_name")));
                    contact.setOrder_type(cursor.getString(cursor.getColumnIndex("free_sample_type")));
                    // total_price is read as an int, so a fractional amount is cut off, e.g.
                    // 149.75 becomes 149.
                    contact.setFree_sample_total_amount(cursor.getInt(cursor.getColumnIndex("total_price")));
                    contact.setStatus_name(cursor.getString(cursor.getColumnIndex("status_name")));
                    contact.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    contact.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    contact.setComments(cursor.getString(cursor.getColumnIndex("comments")));
                    contact.setOther_comments(cursor.getString(cursor.getColumnIndex("other_comments")));
                    contact.setDelivery_address(cursor.getString(cursor.getColumnIndex("delivery_address")));
                    contact.setBefore_discount_amount(cursor.getInt(cursor.getColumnIndex("before_discount_amount")));
                    contact.setMdf_dt(cursor.getString(cursor.getColumnIndex("mdf_dt")));
                    contact.setCust_type_id(cursor.getInt(cursor.getColumnIndex("cust_type_id")));
                    contact.setSup_type_id(cursor.getInt(cursor.getColumnIndex("sup_type_id")));
                    contact.setTotal_placed_qty(cursor.getInt(cursor.getColumnIndex("total_placed_qty")));
                    contact.setTotal_qty(cursor.getInt(cursor.getColumnIndex("total_qty")));
                    contact.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
                    contact.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
                    contact.setAdd_by_name(cursor.getString(cursor.getColumnIndex("add_by_name")));
                    contact.setMdf_by(cursor.getInt(cursor.getColumnIndex("mdf_by")));
                    contact.setMdf_by_name(cursor.getString(cursor.getColumnIndex("mdf_by_name")));
                    contact.setComments(cursor.getString(cursor.getColumnIndex("comments")));
                    contact.setAssign_sup_id(cursor.getString(cursor.getColumnIndex("sup_assigned_id")));
                    contact.setVisit_in_id(cursor.getString(cursor.getColumnIndex("visit_in_id")));
                    contact.setVisit_in_time(cursor.getString(cursor.getColumnIndex("Visit_in_time")));
                    contact.setVisit_type(cursor.getString(cursor.getColumnIndex("Visit_type")));
                    contact.setAct_time(cursor.getString(cursor.getColumnIndex("activity_time")));
                    int is_Offline = cursor.getInt(cursor.getColumnIndex("is_offline"));
                    contact.setIs_offline(is_Offline == 1);
                    orderList.add(contact);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return orderList;
    }

    /**
     * Returns null when the customer has no orders or the latest order does not contain this
     * product variant. The customer is matched on the column named by KEY_ACCOUNT_ID.
     */
    public ProductModel getPreviousOrderDetails(int productId, int customerId, int variantId) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Detail row of the customer's most recently modified order for this product variant
        String selectQuery = "Select * from Table_Order_Detail Where product_id=" + productId +
                " AND product_variant_id=" + variantId + " AND order_id  IN  ( Select order_id from Table_Order"
                + " Where " + KEY_ACCOUNT_ID + "=" + customerId + " Order by  mdf_dt  Desc Limit 1 )";
        Log.d("QueryPrevious ", selectQuery);
        ProductModel contact = null;

        Cursor cursor = null;
        try {

            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    // Each matching row builds a new model that replaces the previous one, so when
                    // several rows match, the last row the cursor gives is returned.
                    contact = new ProductModel();
                    contact.setProd_id(cursor.getInt(cursor.getColumnIndex("prod_id")));
                    contact.setProd_sku(cursor.getString(cursor.getColumnIndex("prod_sku")));
                    contact.setProd_name(cursor.getString(cursor.getColumnIndex("prod_name")));
                    contact.setMrp(cursor.getFloat(cursor.getColumnIndex("mrp")));
                    contact.setProd_image(cursor.getString(cursor.getColumnIndex("prod_image")));
                    contact.setProd_no_of_qty(cursor.getInt(cursor.getColumnIndex("prod_qty")));
                    contact.setProd_min_qty(cursor.getString(cursor.getColumnIndex("prod_min_qty")));
                    contact.setProd_price(cursor.getFloat(cursor.getColumnIndex("prod_price")));
                    contact.setSupplied_qty(cursor.getInt(cursor.getColumnIndex("supplied_qty")));
                    contact.setPending_qty(cursor.getInt(cursor.getColumnIndex("pending_qty")));
                    contact.setQty(cursor.getInt(cursor.getColumnIndex("prod_qty")));
                    contact.setUom_name(cursor.getString(cursor.getColumnIndex("uom_name")));
                    contact.setUom_qty(cursor.getString(cursor.getColumnIndex("uom_qty")));

                    contact.setCases(cursor.getInt(cursor.getColumnIndexOrThrow("cases")));
                    contact.setUnits(cursor.getInt(cursor.getColumnIndexOrThrow("unit")));
                    contact.setUnit_per_cases(cursor.getInt(cursor.getColumnIndexOrThrow("cases_per_unit")));

                    contact.setComp_ord_id(cursor.getInt(cursor.getColumnIndexOrThrow("order_comp_ord_id")));
                    contact.setAdd_dt(cursor.getString(cursor.getColumnIndexOrThrow("add_date")));
                    // A positive order_gst is used as stored. Zero or a negative value falls back
                    // to cgst plus sgst, e.g. 9 and 9 give 18.
                    if (Float.valueOf(cursor.getFloat(cursor.getColumnIndexOrThrow("order_gst"))) <= 0)
                        contact.setGst(cursor.getFloat(cursor.getColumnIndexOrThrow("cgst")) + cursor.getFloat(cursor.getColumnIndexOrThrow("sgst")));
                    else
                        contact.setGst(cursor.getFloat(cursor.getColumnIndexOrThrow("order_gst")));

                    contact.setSaved_in_amount(cursor.getDouble(cursor.getColumnIndex("saved_amount")));
                    contact.setSaved_in_percentage(cursor.getDouble(cursor.getColumnIndex("saved_percentage")));

                } while (cursor.moveToNext());
            }
        } finally {
            // Closing in finally frees the cursor even when an OrThrow lookup fails on a missing
            // column.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return contact;

    }

}
