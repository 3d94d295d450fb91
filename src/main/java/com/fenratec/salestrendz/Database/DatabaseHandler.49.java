package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import com.fenratec.salestrendz.model.OrderDetailModel;
import com.fenratec.salestrendz.model.OrderProductHistory;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper subclass that reads orders with their product lines, sub-dealers and history,
 * and re-keys offline orders, free samples and customers after sync. Ids are concatenated into the
 * SQL as ints.
 */
public class DatabaseHandler extends SQLiteOpenHelper{

    /**
     * Column name used for the account id, both in Table_Order and as the join key of
     * Table_Order_subDealer_Detail.
     */
    private String KEY_ACCOUNT_ID;

    /**
     * Returns null when no Table_Order row has this order_id. Otherwise the model is filled from
     * the first row, along with its product lines and each line's sub-dealers.
     */
    public OrderDetailModel getOrderDetails(int order_id) {
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "SELECT * FROM Table_Order WHERE order_id=" + order_id;

        Log.e("Order Query@@ ", selectQuery);
        OrderDetailModel orderDetailModel = null;
        // This cursor stays open while the detail and sub-dealer queries run on the same database,
        // and it is read again for order_id inside the loop.
        Cursor c = db.rawQuery(selectQuery, null);
        // only the first matching order is read
        if (c.moveToFirst()) {
            orderDetailModel = new OrderDetailModel();

            orderDetailModel.setOrder_id(c.getInt(c.getColumnIndex("order_id")));
            orderDetailModel.setAccount_id(c.getInt(c.getColumnIndex(KEY_ACCOUNT_ID)));
            orderDetailModel.setAccountName(c.getString(c.getColumnIndex("name")));
            // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent,
            // instead of returning -1.
            orderDetailModel.setComp_ord_id(c.getInt(c.getColumnIndexOrThrow("order_comp_ord_id")));
            orderDetailModel.setOrder_cust_name(c.getString(c.getColumnIndex("cust_name")));
            orderDetailModel.setOrder_sup_name(c.getString(c.getColumnIndex("sup_name")));
            orderDetailModel.setOrder_status(c.getInt(c.getColumnIndex("status")));
            orderDetailModel.setOrder_status_name(c.getString(c.getColumnIndex("status_name")));
            orderDetailModel.setOrder_add_date(c.getString(c.getColumnIndex("add_date")));
            orderDetailModel.setOrder_fname(c.getString(c.getColumnIndex("user_fname")));
            orderDetailModel.setOrder_user_id(c.getInt(c.getColumnIndex("user_id")));
            orderDetailModel.setOrder_cust_id(c.getInt(c.getColumnIndex("cust_id")));
            orderDetailModel.setOrder_sup_id( c.getInt(c.getColumnIndex("sup_id")));
            orderDetailModel.setOrder_type(c.getString(c.getColumnIndex("order_type")));
            orderDetailModel.setCust_type_id(c.getInt(c.getColumnIndex("cust_type_id")));
            orderDetailModel.setSup_type_id(c.getInt(c.getColumnIndex("sup_type_id")));
            orderDetailModel.setOrd_total_amount(c.getFloat(c.getColumnIndex("total_price")));
            orderDetailModel.setOrder_history(c.getString(c.getColumnIndex("order_history")));
            orderDetailModel.setTotal_qty(c.getInt(c.getColumnIndex("total_qty")));
            orderDetailModel.setTotal_placed_qty(c.getInt(c.getColumnIndex("total_placed_qty")));
            orderDetailModel.setComments(c.getString(c.getColumnIndex("comments")));
            orderDetailModel.setOther_comments(c.getString(c.getColumnIndex("other_comments")));
            orderDetailModel.setDelivery_address(c.getString(c.getColumnIndex("delivery_address")));
            orderDetailModel.setLatitude(c.getString(c.getColumnIndex("latitude")));
            orderDetailModel.setLongitude(c.getString(c.getColumnIndex("longitude")));
            orderDetailModel.setUser_fname(c.getString(c.getColumnIndex("user_fname")));
            orderDetailModel.setAdd_by_name(c.getString(c.getColumnIndex("add_by_name")));
            orderDetailModel.setMdf_by_name(c.getString(c.getColumnIndex("mdf_by_name")));
            orderDetailModel.setMdf_date(c.getString(c.getColumnIndex("mdf_dt")));
            orderDetailModel.setSup_assigned_name(c.getString(c.getColumnIndex("sup_assigned_name")));
            // Only a stored value of exactly 1 counts as offline; 0, null or any other number
            // reads as false.
            orderDetailModel.setIs_offline(c.getInt(c.getColumnIndex("is_offline")) == 1);
            orderDetailModel.setAssign_sup_name(c.getString(c.getColumnIndex("sup_assigned_name")));
            orderDetailModel.setAssign_sup_id(c.getInt(c.getColumnIndex("sup_assigned_id")));
            orderDetailModel.setTotal_amount_saved(c.getInt(c.getColumnIndex("saved_amount")));
            orderDetailModel.setExpected_delivery_date(c.getString(c.getColumnIndex("order_delivery_date")));
            orderDetailModel.setSub_total(c.getString(c.getColumnIndex("before_discount_amount")));
            orderDetailModel.setAfter_discount_total_price(c.getFloat(c.getColumnIndex("after_discount_amount")));
            orderDetailModel.setTotal_amount(c.getFloat(c.getColumnIndex("total_price")));
            orderDetailModel.setGst_type(c.getString(c.getColumnIndex("product_gst_type")));
            orderDetailModel.setGeneralDiscount(c.getFloat(c.getColumnIndex("discount_percentage")));
            orderDetailModel.setGeneralDiscount_percentage(c.getFloat(c.getColumnIndex("general_discount_type")));
            orderDetailModel.setGeneralDiscount_type(c.getString(c.getColumnIndex("general_discount_type")));
            orderDetailModel.setCust_sup_discount(c.getFloat(c.getColumnIndexOrThrow("cust_sup_discount")));
            orderDetailModel.setCust_sup_discount_percentage(c.getFloat(c.getColumnIndexOrThrow("cust_sup_discount_type")));
            orderDetailModel.setCust_sup_discount_type(c.getString(c.getColumnIndexOrThrow("cust_sup_discount_type")));
            orderDetailModel.setScheme_discount(c.getFloat(c.getColumnIndexOrThrow("scheme_discount")));
            orderDetailModel.setScheme_discount_percentage(c.getFloat(c.getColumnIndexOrThrow("scheme_discount_type")));
            orderDetailModel.setScheme_discount_type(c.getString(c.getColumnIndexOrThrow("scheme_discount_type")));
            orderDetailModel.setTerm_contistion(c.getString(c.getColumnIndexOrThrow("terms_conditions")));
            orderDetailModel.setHandling_charge(c.getFloat(c.getColumnIndexOrThrow("handling_charge")));
            orderDetailModel.setHandling_charge_type(c.getFloat(c.getColumnIndexOrThrow("handling_charge_type")));
            orderDetailModel.setPriceList_id(c.getInt(c.getColumnIndexOrThrow("order_price_id")));

            // The list is set even when it is empty, so a found order never has a null product
            // list.
            List<OrderDetailModel.OrderProductDetail> orderProductDetailArrayList = new ArrayList<>();
            String selectQuery1 = "SELECT * FROM Table_Order_Detail WHERE order_id="
                    + c.getInt(c.getColumnIndex("order_id"));
            Log.e("Order Details@@ ", selectQuery1);

            Cursor cursor = db.rawQuery(selectQuery1, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    OrderDetailModel.OrderProductDetail orderProductDetail = new OrderDetailModel.OrderProductDetail();
                    orderProductDetail.setProd_name(cursor.getString(cursor.getColumnIndex("prod_name")));
                    orderProductDetail.setProduct_id(cursor.getInt(cursor.getColumnIndex("product_id")));
                    orderProductDetail.setProd_price(cursor.getFloat(cursor.getColumnIndex("prod_price")));
                    orderProductDetail.setProduct_variant_id(cursor.getInt(cursor.getColumnIndex("product_variant_id")));
                    orderProductDetail.setQty(cursor.getInt(cursor.getColumnIndex("prod_qty")));
                    orderProductDetail.setProd_min_qty(cursor.getString(cursor.getColumnIndex("prod_min_qty")));
                    orderProductDetail.setProd_id(cursor.getInt(cursor.getColumnIndex("prod_id")));
                    orderProductDetail.setProd_sku(cursor.getString(cursor.getColumnIndex("prod_sku")));
                    orderProductDetail.setHsn(cursor.getString(cursor.getColumnIndex("hsn")));
                    orderProductDetail.setProd_image(cursor.getString(cursor.getColumnIndex("prod_image")));
                    orderProductDetail.setProd_no_of_qty(cursor.getInt(cursor.getColumnIndex("prod_qty")));
                    orderProductDetail.setSupplied_qty(cursor.getInt(cursor.getColumnIndex("supplied_qty")));
                    orderProductDetail.setPending_qty(cursor.getInt(cursor.getColumnIndex("pending_qty")));
                    orderProductDetail.setUom_name(cursor.getString(cursor.getColumnIndex("uom_name")));
                    orderProductDetail.setUom_qty(cursor.getString(cursor.getColumnIndex("uom_qty")));
                    orderProductDetail.setGst(cursor.getFloat(cursor.getColumnIndexOrThrow("order_gst")));
                    orderProductDetail.setCases(cursor.getInt(cursor.getColumnIndexOrThrow("cases")));
                    orderProductDetail.setUnits(cursor.getInt(cursor.getColumnIndexOrThrow("unit")));
                    orderProductDetail.setCgst(cursor.getDouble(cursor.getColumnIndex("cgst")));
                    orderProductDetail.setSgst(cursor.getDouble(cursor.getColumnIndex("sgst")));
                    orderProductDetail.setGstType(cursor.getString(cursor.getColumnIndex("product_gst_type")));
                    orderProductDetail.setProduct_igstprice(cursor.getDouble(cursor.getColumnIndex("product_igstprice")));
                    orderProductDetail.setProduct_cgstprice(cursor.getDouble(cursor.getColumnIndex("product_cgstprice")));
                    orderProductDetail.setProduct_sgstprice(cursor.getDouble(cursor.getColumnIndex("product_sgstprice")));
                    orderProductDetail.setDiscountPrice(cursor.getDouble(cursor.getColumnIndex("product_discounted_amount")));
                    orderProductDetail.setVariant_attributes(cursor.getString(cursor.getColumnIndex("product_variant_name")));
                    orderProductDetail.setOrd_metadata_id(cursor.getInt(cursor.getColumnIndex("ord_metadata_id")));
                    orderProductDetail.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
                    orderProductDetail.setSaved_in_amount(cursor.getDouble(cursor.getColumnIndex("saved_amount")));
                    orderProductDetail.setSaved_in_percentage(cursor.getDouble(cursor.getColumnIndex("saved_percentage")));
                    orderProductDetail.setProd_mrp(cursor.getDouble(cursor.getColumnIndex("pp_mrp")));
                    orderProductDetail.setTonneswithWeight(cursor.getDouble(cursor.getColumnIndex("tonnes_weight")));
                    orderProductDetail.setFree_qty(cursor.getString(cursor.getColumnIndex("free_qty")));
                    orderProductDetail.setFree_cases(cursor.getString(cursor.getColumnIndex("free_cases")));
                    orderProductDetail.setFree_units(cursor.getString(cursor.getColumnIndex("free_units")));
                    orderProductDetail.setFree_product_name(cursor.getString(cursor.getColumnIndex("free_product_name")));
                    // The mrp is set only when its text is non-null, non-empty, not the literal
                    // "null" and not exactly "0". Otherwise the model keeps its default. Text such
                    // as "0.0" still passes and is parsed, and non-numeric text makes
                    // Float.parseFloat throw NumberFormatException.
                    if (cursor.getString(cursor.getColumnIndex("mrp")) != null) {
                        if (!cursor.getString(cursor.getColumnIndex("mrp")).isEmpty() && !cursor.getString(cursor.getColumnIndex("mrp")).equalsIgnoreCase("null") && !cursor.getString(cursor.getColumnIndex("mrp")).equalsIgnoreCase(String.valueOf(0)))
                            orderProductDetail.setMrp(Float.parseFloat(cursor.getString(cursor.getColumnIndex("mrp"))));
                    }
                    orderProductDetail.setUnit_per_cases(cursor.getInt(cursor.getColumnIndexOrThrow("cases_per_unit")));
                    // Sub-dealer rows are fetched once per product line, reusing the open database
                    // handle. Each id is wrapped in parentheses, so product 12 with variant 3
                    // gives the clause "product_id=(12) AND product_variant_id=(3)".
                    List<SubDealerModel> subDealerModelList = getOrderSubDealerList(
                            c.getInt(c.getColumnIndex("order_id")),
                            db,
                            "(" + orderProductDetail.getProduct_id() + ")",
                            "(" + orderProductDetail.getProduct_variant_id() + ")");
                    orderProductDetail.setSubDealerModelList(subDealerModelList);

                    orderProductDetailArrayList.add(orderProductDetail);

                } while (cursor.moveToNext());
            }
            cursor.close();
            orderDetailModel.setProductModels(orderProductDetailArrayList);
        }
        c.close();
        return orderDetailModel;
    }

    public List<SubDealerModel> getOrderSubDealerList(int order_id, SQLiteDatabase db, String prod_id,
                                                      String prod_var_id_list) {

        // A null handle falls back to this helper's readable database, so callers outside
        // getOrderDetails can pass null.
        if (db == null) db = this.getReadableDatabase();
        List<SubDealerModel> tempList = new ArrayList<>();
        // DISTINCT applies to every sub-dealer column plus the account name, so only fully
        // identical joined rows collapse. The LEFT JOIN keeps sub-dealer rows that have no
        // matching account, and their "name" then reads as null.
        String selectQuery = "SELECT DISTINCT "
                + " Table_Order_subDealer_Detail.* "
                + ", Table_ow_accounts.name"
                + " FROM Table_Order_subDealer_Detail"
                + " Left join Table_ow_accounts on Table_ow_accounts.id=Table_Order_subDealer_Detail." + KEY_ACCOUNT_ID
                + " WHERE order_id=" + order_id
                + " AND product_id=" + prod_id + " AND product_variant_id=" + prod_var_id_list;

        System.out.println("Query SubDealer " + selectQuery);
        Cursor c = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                SubDealerModel dealerModel = new SubDealerModel();
                dealerModel.setOrder_subdealer_id(c.getInt(c.getColumnIndexOrThrow("Order_subDealer_id")));
                dealerModel.setAccount_id(c.getInt(c.getColumnIndex(KEY_ACCOUNT_ID)));
                dealerModel.setCust_id(c.getInt(c.getColumnIndexOrThrow("cust_id")));
                dealerModel.setProduct_id(c.getInt(c.getColumnIndexOrThrow("product_id")));
                dealerModel.setProduct_Variant_id(c.getInt(c.getColumnIndexOrThrow("product_variant_id")));
                dealerModel.setOrder_id(c.getInt(c.getColumnIndexOrThrow("order_id")));
                dealerModel.setQty(c.getInt(c.getColumnIndexOrThrow("QTY")));
                dealerModel.setDealer_prod_price(c.getDouble(c.getColumnIndexOrThrow("dealer_product_price")));
                dealerModel.setDealer_gst(c.getDouble(c.getColumnIndexOrThrow("dealer_gst")));
                dealerModel.setDealer_igst(c.getDouble(c.getColumnIndexOrThrow("dealer_igst")));
                dealerModel.setDelivery_priority(c.getInt(c.getColumnIndexOrThrow("dealer_delivery_priority")));
                dealerModel.setCust_name(c.getString(c.getColumnIndexOrThrow("name")));
                dealerModel.setDealer_discount_amount(c.getDouble(c.getColumnIndexOrThrow("saved_amount")));
                dealerModel.setDealer_discount_percentage(c.getFloat(c.getColumnIndexOrThrow("saved_percentage")));
                tempList.add(dealerModel);

            } while (c.moveToNext());
        }

        c.close();
        return tempList;
    }

    public String getOrderStatus(int orderId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Table_Order WHERE order_id=" + orderId;

        Cursor c = db.rawQuery(selectQuery, null);
        // An empty string means no order row was found. A stored NULL status_name is returned as
        // null.
        String orderStatus  = "";
        if (c.moveToFirst()) {
            orderStatus = c.getString(c.getColumnIndex("status_name"));
        }
        c.close();

        return orderStatus;
    }

    /**
     * Always returns an object. With no matching row, the fields keep their defaults; with several
     * rows for the same prod_id, the last row read overwrites the earlier ones.
     */
    public OrderDetailModel.OrderProductDetail orderProductDetail(int order_id, int prod_id) {
        OrderDetailModel.OrderProductDetail orderProductDetail = new OrderDetailModel.OrderProductDetail();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery1 = "SELECT * FROM Table_Order_Detail WHERE order_id="
                + order_id + " AND "
                + "prod_id=" + prod_id;

        Cursor cursor = db.rawQuery(selectQuery1, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                cursor.getInt(cursor.getColumnIndex("prod_price"));
                orderProductDetail.setProd_name(cursor.getString(cursor.getColumnIndex("prod_name")));
                orderProductDetail.setProd_price(cursor.getFloat(cursor.getColumnIndex("prod_price")));
                orderProductDetail.setQty(cursor.getInt(cursor.getColumnIndex("prod_qty")));
                orderProductDetail.setProd_min_qty(cursor.getString(cursor.getColumnIndex("prod_min_qty")));
                orderProductDetail.setProd_id(cursor.getInt(cursor.getColumnIndex("prod_id")));
                orderProductDetail.setProd_sku(cursor.getString(cursor.getColumnIndex("prod_sku")));
                orderProductDetail.setProd_image(cursor.getString(cursor.getColumnIndex("prod_image")));
                orderProductDetail.setProd_no_of_qty(cursor.getInt(cursor.getColumnIndex("prod_qty")));
                orderProductDetail.setSupplied_qty(cursor.getInt(cursor.getColumnIndex("supplied_qty")));
                orderProductDetail.setPending_qty(cursor.getInt(cursor.getColumnIndex("pending_qty")));
                orderProductDetail.setUom_name(cursor.getString(cursor.getColumnIndex("uom_name")));
                orderProductDetail.setUom_qty(cursor.getString(cursor.getColumnIndex("uom_qty")));
                orderProductDetail.setGst(cursor.getFloat(cursor.getColumnIndexOrThrow("order_gst")));
                orderProductDetail.setCases(cursor.getInt(cursor.getColumnIndexOrThrow("cases")));
                orderProductDetail.setUnits(cursor.getInt(cursor.getColumnIndexOrThrow("unit")));
                orderProductDetail.setUnit_per_cases(cursor.getInt(cursor.getColumnIndexOrThrow("cases_per_unit")));

            } while (cursor.moveToNext());
        }
        cursor.close();

        return orderProductDetail;
    }

    /**
     * Returns null both when the order is missing and when its order_history column is NULL.
     */
    public String order_history(int ord_id) {
        String str = null;
        // Select All Query
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Table_Order WHERE order_id=" + ord_id;

        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            str = c.getString(c.getColumnIndex("order_history"));
        }

        c.close();
        return str;
    }

    /**
     * The finally block closes the cursor even if a column lookup throws partway through the loop.
     */
    private List<OrderProductHistory> getOrderHistory(int ord_id) {
        OrderProductHistory orderProductHistory ;
        List<OrderProductHistory> tempList = new ArrayList<>();

        // Select All Query
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Table_Order_History WHERE order_id=" + ord_id;

        Cursor c = null;
        try {
        c = db.rawQuery(selectQuery,null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                // Adding order details to List
                orderProductHistory = new OrderProductHistory();
                orderProductHistory.setOrd_id(c.getInt(c.getColumnIndex("order_id")));
                orderProductHistory.setComp_ord_id(c.getInt(c.getColumnIndexOrThrow("order_comp_ord_id")));
                orderProductHistory.setStatus_name(c.getString(c.getColumnIndex("status_name")));
                orderProductHistory.setPending_qty(c.getInt(c.getColumnIndex("pending_qty")));
                orderProductHistory.setProd_id(c.getInt(c.getColumnIndex("prod_id")));
                orderProductHistory.setProd_name(c.getString(c.getColumnIndex("prod_name")));
                orderProductHistory.setProd_price(c.getInt(c.getColumnIndex("product_price")));
                orderProductHistory.setUser_name(c.getString(c.getColumnIndex("user_name")));
                orderProductHistory.setMark_supplied_qty(c.getInt(c.getColumnIndex("mark_supplied_qty")));
                orderProductHistory.setMdf_dt(c.getString(c.getColumnIndex("mdf_dt")));
                tempList.add(orderProductHistory);

            } while (c.moveToNext());
        }
        }finally {
            if (c != null) {
                c.close();
            }
        }

        //Order History Details
        return tempList;
    }


    /**
     * Builds one line per detail row, for example "Soap - Qty 3\nOil - Qty 1". Returns an empty
     * string when the order has no detail rows.
     */
    public String getOrderMoreItems(int id) {
        List<String> tempList = new ArrayList<>();
        // Select All Query
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Table_Order_Detail WHERE order_id=" + id;

        Cursor c = null;
        try {
        c = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                String name = c.getString(c.getColumnIndex("prod_name"));
                int qty = c.getInt(c.getColumnIndex("prod_qty"));
                tempList.add(name + " - Qty " + qty);
            } while (c.moveToNext());
        }
        } finally {
            // The cursor is closed only if it was opened and is still open, so a failed rawQuery
            // leaves nothing to close.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return TextUtils.join("\n", tempList);
    }

    /**
     * Moves a locally created order onto its server id. The Table_Order row is found by its local
     * row id, and its detail rows are found by the old order_id. The updates run outside a
     * transaction, so a constraint failure on the detail update leaves the order row already
     * changed; the exception is only printed.
     */
    public void updateOfflineOrder(int _id, int current_order_id, int order_id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("order_id", current_order_id);
            // A Boolean false is stored as 0, which getOrderDetails reads back as false because
            // only 1 maps to true.
            values.put("is_offline", false);

            // The local row id selects the row, because its order_id is the value being replaced.
            db.update("Table_Order", values, "id=" + _id, null);

            ContentValues values_detail = new ContentValues();
            values_detail.put("order_id", current_order_id);

            // where row is equal to:
            String where = "order_id=?";
            // array of values (the condition values for where)
            String[] whereArgs = {String.valueOf(order_id)};

            // Detail rows still carry the pre-sync order_id, which is bound here as a string
            // argument.
            db.update("Table_Order_Detail", values_detail, where, whereArgs);

        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as updateOfflineOrder, applied to a free sample and its detail rows keyed by
     * free_sample_id.
     */
    public void updateOfflineFreeSample(int _id, int current_order_id, int order_id) {
        try {
            System.out.println("_ID&&333  " + _id);
            System.out.println("current_order_id&&333  " + current_order_id);
            System.out.println("order_id&&333  " + order_id);

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("free_sample_id", current_order_id);
            values.put("is_offline", false);

            db.update("Table_Free_Sample", values, "id=" + _id, null);

            ContentValues values_detail = new ContentValues();
            values_detail.put("free_sample_id", current_order_id);

            // where row is equal to:
            String where = "free_sample_id=?";
            // array of values (the condition values for where)
            String[] whereArgs = {String.valueOf(order_id)};

            db.update("Table_Free_Sample_Detail", values_detail, where, whereArgs);

        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }
    }

    /**
     * Here _id is matched against cust_id rather than the row id, so every order carrying that old
     * customer id is moved to current_cust_id.
     */
    public void updateOfflineCustomerIdInOrder(int _id, int current_cust_id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("cust_id", current_cust_id);

            // where row is equal to:
            String where = "cust_id=?";
            // array of values (the condition values for where)
            String[] whereArgs = {String.valueOf(_id)};
            db.update("Table_Order", values, where, whereArgs);
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the order and its detail, sub-dealer and history rows, all matched by order_id. The
     * deletes are not grouped in a transaction, and only SQLiteConstraintException is caught.
     */
    public void deleteOfflineOrder(int _id, int current_order_id, int order_id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // where row is equal to:
            db.delete("Table_Order", "order_id = ?", new String[]{String.valueOf(order_id)});

            // where row is equal to:
            String where = "order_id=?";
            // array of values (the condition values for where)
            String[] whereArgs = {String.valueOf(order_id)};
            db.delete("Table_Order_Detail", where, whereArgs);
            db.delete("Table_Order_subDealer_Detail", where, whereArgs);
            db.delete("Table_Order_History", where, whereArgs);

        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves an offline customer onto its server id. The salesman and supplier assignment rows are
     * matched by the old cust_id, while the customer row itself is matched by its local row id.
     * Each update commits on its own, and a constraint failure stops the remaining updates.
     */
    public void updateOfflineCustomer(int _id, int current_cust_id, int cust_id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // where row is equal to:
            String where = "cust_id=?";
            // array of values (the condition values for where)
            String[] whereArgs = {String.valueOf(cust_id)};

            ContentValues values_detail = new ContentValues();
            values_detail.put("cust_id", current_cust_id);

            db.update("Table_Assign_Salesmanlist_Customer", values_detail, where, whereArgs);

            ContentValues values_dealer_detail = new ContentValues();
            values_dealer_detail.put("cust_id", current_cust_id);

            // where row is equal to:
            where = "cust_id=?";
            whereArgs = new String[]{String.valueOf(cust_id)};

            db.update("Table_Assign_Supplierlist_Customer", values_dealer_detail, where, whereArgs);

            ContentValues values = new ContentValues();
            values.put("cust_id", current_cust_id);
            values.put("is_offline", false);

            // The customer row is matched by its local id, so the assignment updates above can run
            // first without affecting which row this update finds.
            db.update("Table_Customer", values, "id=" + _id, null);
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }

    }

}
