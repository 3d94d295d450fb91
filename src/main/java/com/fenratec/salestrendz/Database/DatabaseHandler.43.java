package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.fenratec.salestrendz.model.Notification_Model;
import com.fenratec.salestrendz.orderbooking.model.OrderTracker_Model;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Each method opens the database through SQLiteOpenHelper on its own. Most writes catch exceptions
 * and report failure only through their return value, or not at all.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * This is the column name used to write and read account ids in the order, brochure visit and
     * sub-dealer tables.
     */
    private String KEY_ACCOUNT_ID;


    // Adding new order offine brochure
    public int addOfflineBrchure(int BrouchureId,
                                 int brochure_id,
                                 String card_user_id,
                                 String cust_id,
                                 String sup_id,
                                 String cust_type_id,
                                 String visit_id,
                                 String Visit_in_time,
                                 String Visit_type,
                                 String latitude,
                                 String longitude,
                                 String comp_id,
                                 int org_id,
                                 String activity_time,int account_id) {
        // This inserts a new brochure visit row every time, with no existence check, so repeated
        // calls with the same values add repeated rows.
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("brochure_id", brochure_id);
        values.put("card_user_id", card_user_id);
        values.put("cust_id", cust_id);
        values.put(KEY_ACCOUNT_ID, account_id);
        values.put("sup_id", sup_id);
        values.put("cust_type_id", cust_type_id);
        values.put("visit_id", visit_id);
        values.put("Visit_in_time", Visit_in_time);
        values.put("Visit_type", Visit_type);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("comp_id", comp_id);
        values.put("org_id", org_id);
        values.put("activity_time", activity_time);
        try {
            // insertOrThrow raises on a constraint failure instead of returning -1 as insert does.
            // That failure is caught below and turned into 0.
            id = db.insertOrThrow("Table_visit_brochure", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            id = 0;
        }
        // The new row id comes back narrowed to int. 0 means the insert failed, because SQLite row
        // ids start at 1.
        return (int) id;
    }





    // Adding new offline order, or updating it when it already exists
    public int addOWOrders(int OrderId,
                           int order_comp_ord_id,
                           String cust_name,
                           String sup_name,
                           String status,
                           String add_date,
                           String user_firstname,
                           int user_id,
                           int cust_id,
                           int sup_id,
                           int sup_assigned_id,
                           String sup_assigned_name,
                           String order_type,
                           float total_price,
                           int org_id,
                           int add_by,
                           String add_by_name,
                           int mdf_by,
                           String mdf_by_name,
                           String status_name,
                           String latitude,
                           String longitude,
                           String comments,
                           String other_comments,
                           String delivery_address,
                           String before_discount_amount,
                           String mdf_dt,
                           int cust_type_id,
                           int sup_type_id,
                           int total_placed_qty,
                           int total_qty,
                           boolean is_offline,
                           String after_discount_amount,
                           String cust_sup_discount_applicable_percentage,
                           String discount_applicable_percentage,
                           String handling_charge,
                           String visit_in_id,
                           String Visit_in_time,
                           String Visit_type,
                           String activity_time,
                           String signature_image_path,
                           String general_discount_type,
                           String scheme_discount_type,
                           String scheme_discount,
                           String cust_sup_discount_type,
                           String cust_sup_discount,
                           String discount_percentage,
                           String handling_charge_type,
                           String terms_conditions,
                           String product_gst_type,
                           int order_price_id,
                           String OrderTransportationBy,
                           double saved_amount, double orderTotalWeight,int accountId,int accountTypeId,String accountName,String orderDeliveryDate

    ) {
        // The return value means different things on each path. On insert it is the new row id, on
        // update it is the number of rows changed (normally 1), and on any exception it is 0.
        // Callers can therefore only treat 0 as "nothing written".
        int id = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("order_id", OrderId);
            values.put("order_delivery_date",orderDeliveryDate);
            values.put("order_comp_ord_id", order_comp_ord_id);
            values.put("Order_total_weight", orderTotalWeight);
            values.put(KEY_ACCOUNT_ID, accountId);
            values.put("account_type_id", accountTypeId);
            values.put("name", accountName);
            values.put("cust_name", cust_name);

            values.put("sup_name", sup_name);
            values.put("status", status);
            values.put("add_date", add_date);
            values.put("user_fname", user_firstname);
            values.put("user_id", user_id);
            values.put("cust_id", cust_id);
            values.put("sup_id", sup_id);
            values.put("sup_assigned_id", sup_assigned_id);

            values.put("sup_assigned_name", sup_assigned_name);
            values.put("order_type", order_type);
            values.put("total_price", total_price);
            values.put("org_id", org_id);
            values.put("add_by", add_by);
            values.put("add_by_name", add_by_name);
            values.put("mdf_by", mdf_by);
            values.put("mdf_by_name", mdf_by_name);
            values.put("status_name", status_name);
            values.put("latitude", latitude);

            values.put("longitude", longitude);
            values.put("comments", comments);
            values.put("other_comments", other_comments);

            values.put("delivery_address", delivery_address);
            values.put("before_discount_amount", before_discount_amount);
            values.put("after_discount_amount", after_discount_amount);

            values.put("cust_sup_discount_applicable_percentage", cust_sup_discount_applicable_percentage);
            values.put("discount_applicable_percentage", discount_applicable_percentage);

            values.put("mdf_dt", mdf_dt);
            values.put("cust_type_id", cust_type_id);
            values.put("sup_type_id", sup_type_id);
            values.put("total_placed_qty", total_placed_qty);
            values.put("total_qty", total_qty);
            // SQLite stores the boolean as an integer, 1 for true and 0 for false.
            values.put("is_offline", is_offline);

            values.put("visit_in_id", visit_in_id);
            values.put("Visit_in_time", Visit_in_time);
            values.put("Visit_type", Visit_type);

            values.put("activity_time", activity_time);

            // This stores the four-character text "null", not SQL NULL. Readers of
            // handling_charges_type must compare against that text; an IS NULL test will not match
            // these rows. The column is separate from handling_charge_type below.
            values.put("handling_charges_type", "null");
            values.put("general_discount_type", general_discount_type);
            values.put("discount_percentage", discount_percentage);
            values.put("scheme_discount_type", scheme_discount_type);
            values.put("scheme_discount", scheme_discount);
            values.put("cust_sup_discount_type", cust_sup_discount_type);
            values.put("cust_sup_discount", cust_sup_discount);
            values.put("terms_conditions", terms_conditions);
            values.put("handling_charge_type", handling_charge_type);
            values.put("handling_charge", handling_charge);
            values.put("Signature_images_path", signature_image_path);

            values.put("product_gst_type", product_gst_type);
            values.put("saved_amount", saved_amount);
            values.put("order_price_id", order_price_id);
            values.put("order_transportation_by", OrderTransportationBy);
            // A true result sends the values down the update path keyed by order_id, and false
            // inserts a fresh row. Saving the same OrderId twice therefore overwrites the stored
            // order instead of adding a second one.
            boolean isUpdated = CheckIdAvailableOW_OrderData(OrderId);
            if (!isUpdated) {
                id = (int) db.insertOrThrow("Table_Order", null, values);
            } else {
                // update returns the number of matching rows changed, which is 0 when no row has
                // this order_id.
                id = db.update("Table_Order", values, "order_id = ? ",
                        new String[]{String.valueOf(OrderId)});// Which row to update, based on the ID

            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception and an update that matched no row both end up as 0, so callers cannot
            // tell them apart.
            id = 0;
        }
        finally {
            // the transaction is marked successful on failure as well
            db.setTransactionSuccessful();
            // The transaction has already been marked successful, so this commits whatever
            // statements ran and rolls nothing back. Each beginTransaction above must be matched
            // by exactly one endTransaction on every path.
            db.endTransaction();
        }
        return id;
    }


    // Update order history of an order
    public void updateHistory(int Order_id,String order_history) {
        // Only the order_history column is changed. A missing order_id updates nothing, and errors
        // are swallowed, so the caller cannot tell whether the history was saved.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("order_history", order_history);
        try {
            db.update("Table_Order", values, "order_id = ? ",
                    new String[]{String.valueOf(Order_id)});// Which row to update, based on the ID
        } catch (Exception e) {
        }
        // This is reached whether or not the update threw, so the transaction always commits.
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    // Update an existing order
    public int updateOrders(int OrderId,
                            int order_comp_ord_id,
                            String cust_name,
                            String sup_name,
                            int status,
                            String add_date,
                            String user_firstname,
                            int user_id,
                            int cust_id,
                            int sup_id,
                            int sup_assigned_id,
                            String sup_assigned_name,
                            String order_type,
                            float total_price,
                            int org_id,
                            int add_by,
                            String add_by_name,
                            int mdf_by,
                            String mdf_by_name,
                            String status_name,
                            String latitude,
                            String longitude,
                            String comments,
                            String other_comments,
                            String delivery_address,
                            String before_discount_amount,
                            String mdf_dt,
                            int cust_type_id,
                            int sup_type_id,
                            int total_placed_qty,
                            int total_qty,
                            boolean is_offline,
                            String after_discount_amount,
                            String cust_sup_discount_applicable_percentage,
                            String discount_applicable_percentage,
                            String handling_charge) {
        // This runs without a transaction and writes only the columns listed below. Account,
        // weight, delivery date, visit, signature and discount-type columns keep their stored
        // values. Here status is an int, while addOWOrders writes the same column from a String.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // order_id is rewritten with the same value used in the where clause, so the row keeps its
        // key.
        values.put("order_id", OrderId);
        values.put("order_comp_ord_id", order_comp_ord_id);
        values.put("cust_name", cust_name);
        values.put("sup_name", sup_name);
        values.put("status", status);
        values.put("add_date", add_date);
        values.put("user_fname", user_firstname);
        values.put("user_id", user_id);
        values.put("cust_id", cust_id);
        values.put("sup_id", sup_id);
        values.put("sup_assigned_id", sup_assigned_id);
        values.put("sup_assigned_name", sup_assigned_name);
        values.put("order_type", order_type);
        values.put("total_price", total_price);
        values.put("org_id", org_id);
        values.put("add_by", add_by);
        values.put("add_by_name", add_by_name);
        values.put("mdf_by", mdf_by);
        values.put("mdf_by_name", mdf_by_name);
        values.put("status_name", status_name);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("comments", comments);
        values.put("other_comments", other_comments);
        values.put("delivery_address", delivery_address);
        values.put("before_discount_amount", before_discount_amount);
        values.put("after_discount_amount", after_discount_amount);
        values.put("cust_sup_discount_applicable_percentage", cust_sup_discount_applicable_percentage);
        values.put("discount_applicable_percentage", discount_applicable_percentage);
        values.put("mdf_dt", mdf_dt);
        values.put("cust_type_id", cust_type_id);
        values.put("sup_type_id", sup_type_id);
        values.put("total_placed_qty", total_placed_qty);
        values.put("total_qty", total_qty);
        values.put("is_offline", is_offline);
        values.put("handling_charge", handling_charge);
        try {
            return db.update("Table_Order", values, "order_id = ? ",
                    new String[]{String.valueOf(OrderId)});// Which row to update, based on the ID
        } catch (Exception e) {
            // Returning -1 keeps a failed update distinct from 0, which means no row carried this
            // order_id.
            return -1;
        }


    }

    // Update an existing order with its discounts and charges
    public int updateOW_Orders(int OrderId,
                               int order_comp_ord_id,
                               String cust_name,
                               String sup_name,
                               int status,
                               String add_date,
                               String user_firstname,
                               int user_id,
                               int cust_id,
                               int sup_id,
                               int sup_assigned_id,
                               String sup_assigned_name,
                               String order_type,
                               float total_price,
                               int org_id,
                               int add_by,
                               String add_by_name,
                               int mdf_by,
                               String mdf_by_name,
                               String status_name,
                               String latitude,
                               String longitude,
                               String comments,
                               String other_comments,
                               String delivery_address,
                               String before_discount_amount,
                               String mdf_dt,
                               int cust_type_id,
                               int sup_type_id,
                               int total_placed_qty,
                               int total_qty,
                               boolean is_offline,
                               String after_discount_amount,
                               String cust_sup_discount_applicable_percentage,
                               String discount_applicable_percentage,
                               String handling_charge,
                               String general_discount_type,
                               String scheme_discount_type,
                               String scheme_discount,
                               String cust_sup_discount_type,
                               String cust_sup_discount,
                               String discount_percentage,
                               String handling_charge_type,
                               String terms_conditions,
                               String product_gst_type,
                               int order_price_id,
                               double saved_amount,
                               double orderTotalWeight,int accountId,int accountTypeId,String accountName,String orderDeliveryDate

    ) {
        // Visit, activity time, signature path and transportation columns are not written here, so
        // an update keeps whatever addOWOrders stored for them. The return value is the updated
        // row count, or -1 on exception.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("order_id", OrderId);
        values.put("order_delivery_date",orderDeliveryDate);
        values.put("order_comp_ord_id", order_comp_ord_id);
        values.put(KEY_ACCOUNT_ID, accountId);
        values.put("account_type_id", accountTypeId);
        values.put("name", accountName);
        values.put("Order_total_weight", orderTotalWeight);
        values.put("cust_name", cust_name);
        values.put("sup_name", sup_name);
        values.put("status", status);
        values.put("add_date", add_date);
        values.put("user_fname", user_firstname);
        values.put("user_id", user_id);
        values.put("cust_id", cust_id);
        values.put("sup_id", sup_id);
        values.put("sup_assigned_id", sup_assigned_id);
        values.put("sup_assigned_name", sup_assigned_name);
        values.put("order_type", order_type);
        values.put("total_price", total_price);
        values.put("org_id", org_id);
        values.put("add_by", add_by);
        values.put("add_by_name", add_by_name);
        values.put("mdf_by", mdf_by);
        values.put("mdf_by_name", mdf_by_name);
        values.put("status_name", status_name);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("comments", comments);
        values.put("other_comments", other_comments);

        values.put("delivery_address", delivery_address);
        values.put("before_discount_amount", before_discount_amount);
        values.put("after_discount_amount", after_discount_amount);

        values.put("cust_sup_discount_applicable_percentage", cust_sup_discount_applicable_percentage);
        values.put("discount_applicable_percentage", discount_applicable_percentage);
        values.put("mdf_dt", mdf_dt);
        values.put("cust_type_id", cust_type_id);
        values.put("sup_type_id", sup_type_id);
        values.put("total_placed_qty", total_placed_qty);
        values.put("total_qty", total_qty);
        values.put("is_offline", is_offline);

        values.put("saved_amount", saved_amount);

        values.put("handling_charge", handling_charge);
        values.put("general_discount_type", general_discount_type);
        values.put("discount_percentage", discount_percentage);
        values.put("scheme_discount_type", scheme_discount_type);
        values.put("scheme_discount", scheme_discount);
        values.put("cust_sup_discount_type", cust_sup_discount_type);
        values.put("cust_sup_discount", cust_sup_discount);
        values.put("terms_conditions", terms_conditions);
        values.put("handling_charge_type", handling_charge_type);
        // handling_charge is put a second time with the same value. ContentValues keeps one entry
        // per key, so the second put replaces the first and changes nothing.
        values.put("handling_charge", handling_charge);
        values.put("product_gst_type", product_gst_type);
        values.put("order_price_id", order_price_id);

        try {
            int id=db.update("Table_Order", values, "order_id = ? ",
                    new String[]{String.valueOf(OrderId)});// Which row to update, based on the ID
            // The success path ends the transaction inside the try block and the catch ends it
            // separately. This way every path closes the transaction exactly once and returns
            // straight after.
            db.setTransactionSuccessful();
            db.endTransaction();
            return id;
        } catch (Exception e) {
            // A failed update still commits the (empty) transaction before returning -1.
            db.setTransactionSuccessful();
            db.endTransaction();
            return -1;
        }

    }


    //Adding new offine order detail

    public void addOrderDetails(int product_id,
                                String prod_sku,
                                String prod_name,
                                String prod_image,
                                int prod_qty,
                                int prod_min_qty,
                                float prod_price,
                                int order_id,
                                int supplied_qty,
                                int pending_qty,
                                String uom_qty,
                                String uom_name,
                                String order_gst,
                                int cases_per_unit,
                                int cases,
                                int unit,
                                String cgst,
                                String sgst,
                                String mrp,
                                String product_gst_type,
                                String product_igstprice,
                                String product_cgstprice,
                                String product_sgstprice,
                                String product_discount_amount,
                                int product_variant_id,
                                int w_product_id,
                                String product_variant_name,
                                int ord_metadata_id,
                                double pp_mrp,
                                double saved_percentage,
                                double saved_amount,
                                String weight,
                                String free_qty,
                                String free_cases,
                                String free_units,
                                String free_product_name,
                                String mdf_dt,
                                String add_date
    ) {
        // This is insert only, with no existence check. Calling it twice for the same product and
        // order adds a second detail row unless a table constraint rejects it. If a constraint
        // rejects it, the error is swallowed and the caller gets no signal.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("prod_id", product_id);
        values.put("free_qty", free_qty);
        values.put("free_cases", free_cases);
        values.put("free_units", free_units);
        values.put("free_product_name", free_product_name);
        values.put("product_variant_id", product_variant_id);
        values.put("prod_sku", prod_sku);
        values.put("prod_name", prod_name);
        values.put("prod_image", prod_image);
        values.put("prod_qty", prod_qty);
        values.put("prod_min_qty", prod_min_qty);
        values.put("prod_price", prod_price);
        values.put("supplied_qty", supplied_qty);
        values.put("pending_qty", pending_qty);
        values.put("order_id", order_id);
        // The "product_id" column receives w_product_id, while "prod_id" above receives the
        // product_id parameter. The two columns hold different ids, so keep this pairing when
        // reading detail rows back.
        values.put("product_id", w_product_id);
        values.put("uom_qty", uom_qty);
        values.put("uom_name", uom_name);
        values.put("order_gst", order_gst);
        values.put("cgst", cgst);
        values.put("sgst", sgst);
        values.put("cases_per_unit", cases_per_unit);
        values.put("cases", cases);
        values.put("weight", weight);
        values.put("unit", unit);
        values.put("mrp", mrp);
        values.put("product_igstprice", product_igstprice);
        values.put("product_cgstprice", product_cgstprice);
        values.put("product_sgstprice", product_sgstprice);
        values.put("product_gst_type", product_gst_type);
        values.put("product_discounted_amount", product_discount_amount);
        values.put("product_variant_name", product_variant_name);
        values.put("pp_mrp", pp_mrp);
        values.put("saved_percentage", saved_percentage);
        values.put("saved_amount", saved_amount);
        values.put("ord_metadata_id", ord_metadata_id);
        values.put("mdf_dt", mdf_dt);
        values.put("add_date", add_date);

        try {
            db.insertOrThrow("Table_Order_Detail", null, values);
        } catch (Exception e) {
        }
        // This is reached whether or not the insert threw, so the transaction always commits.
        db.setTransactionSuccessful();
        db.endTransaction();

    }


    // get subdealer by order_id
    public List<SubDealerModel> getOrdeSubDealerbyOrderId(int order_id) {
        // The result is an empty list, never null, when no sub-dealer rows match the order.
        List<SubDealerModel> ordeSubDealerList = new ArrayList<SubDealerModel>();
        // Select All Query
        String selectQuery = "SELECT * FROM Table_Order_subDealer_Detail WHERE order_id=" + order_id + " ORDER BY order_id DESC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Every selected row carries the same order_id, so the ORDER BY does not fix their
            // sequence. Callers that need delivery priority should sort on position.
            cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                // The do/while loop runs only after moveToFirst succeeded, so an empty cursor adds
                // nothing and skips the loop.
                do {
                    SubDealerModel model = new SubDealerModel();
                    model.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                    model.setAccount_id(cursor.getInt(cursor.getColumnIndex(KEY_ACCOUNT_ID)));
                    model.setQty(cursor.getInt(cursor.getColumnIndex("QTY")));
                    // position is filled from dealer_delivery_priority, not from the row's place
                    // in the cursor.
                    model.setPosition(cursor.getInt(cursor.getColumnIndex("dealer_delivery_priority")));

                    ordeSubDealerList.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return ordeSubDealerList;
    }

    // get order tracker by ote_ord_id
    public List<OrderTracker_Model> getOrderTrackerHistory(int ote_ord_id) {
        // Entries come back newest first by ote_id, and the list is empty, never null, when the
        // order has no tracker rows.
        List<OrderTracker_Model> orderTrackerList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT * FROM Table_Order_tracker WHERE ote_ord_id=" + ote_ord_id + " ORDER BY ote_id DESC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    OrderTracker_Model orderTrackerModel = new OrderTracker_Model();

                    // The same -1 index rule applies here: each named column must exist in
                    // Table_order_tracker.
                    orderTrackerModel.setOte_id(cursor.getInt(cursor.getColumnIndex("ote_id")));
                    orderTrackerModel.setOte_ord_id(cursor.getInt(cursor.getColumnIndex("ote_ord_id")));
                    // getColumnIndexOrThrow fails with the column name when ote_cust_id is
                    // missing. The other lookups only fail later, when the -1 index is read.
                    orderTrackerModel.setOte_cust_id(cursor.getInt(cursor.getColumnIndexOrThrow("ote_cust_id")));
                    orderTrackerModel.setOte_status(cursor.getString(cursor.getColumnIndex("ote_status")));
                    orderTrackerModel.setOte_created_date(cursor.getString(cursor.getColumnIndex("ote_created_date")));
                    orderTrackerModel.setOte_user_id(cursor.getInt(cursor.getColumnIndex("ote_user_id")));
                    orderTrackerModel.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    orderTrackerModel.setStatement(cursor.getString(cursor.getColumnIndex("statement")));

                    orderTrackerList.add(orderTrackerModel);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return orderTrackerList;
    }

    // Adding or updating order tracker entries
    public void addOrderTracker(List<OrderTracker_Model> orderTrackerModels) {
        // All rows in the list share one transaction, so they are committed together at the end.
        // An empty list just opens and commits an empty transaction.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (OrderTracker_Model orderTrackerModel : orderTrackerModels) {
            ContentValues values = new ContentValues();
            values.put("ote_id", orderTrackerModel.getOte_id());
            values.put("ote_ord_id", orderTrackerModel.getOte_ord_id());
            values.put("ote_cust_id", orderTrackerModel.getOte_cust_id());
            // ote_sup_id is stored here, but getOrderTrackerHistory does not read it back into the
            // model.
            values.put("ote_sup_id", orderTrackerModel.getOte_sup_id());
            values.put("ote_status", orderTrackerModel.getOte_status());
            values.put("ote_created_date", orderTrackerModel.getOte_created_date());
            values.put("statement", orderTrackerModel.getStatement());
            values.put("ote_user_id", orderTrackerModel.getOte_user_id());
            values.put("date", orderTrackerModel.getDate());


            // The entry is upserted by ote_id: an existing id is updated in place, and a new id is
            // inserted. Duplicate ids within the list collapse into one row, with the last entry
            // winning.
            boolean isUpdated = CheckOrderTracker(orderTrackerModel.getOte_id());
            if (!isUpdated) {
                // A failed insert is ignored and the loop moves on, so the remaining entries are
                // still written and committed.
                try {
                    db.insertOrThrow("Table_Order_tracker", null, values);
                } catch (Exception e) {
                }
            } else {
                try {
                    db.update("Table_Order_tracker", values, "ote_id = ? ",
                            new String[]{String.valueOf(orderTrackerModel.getOte_id())});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();

    }


    //get NoOfNotification
    public int getNoOfNotification(String user_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // This counts only unseen rows, meaning notification_is_Seen equal to 0. user_id is placed
        // into the SQL text without quotes, so it must be a bare number for the comparison to
        // work. The long count is narrowed to int.
        return (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM Table_notification WHERE card_user_id=" + user_id + " AND notification_is_Seen= 0", null);

    }


    //get Notification
    public List<Notification_Model> getNotification(String user_id) {
        // Rows come back newest first by date_time. The result is an empty list, never null, when
        // the user has no notifications.
        List<Notification_Model> notificationModelList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT * FROM Table_notification WHERE card_user_id=" + user_id + " ORDER BY date_time DESC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Notification_Model notification = new Notification_Model();
                    // getColumnIndex gives -1 for a missing column, and reading index -1 throws.
                    // Every column named in this loop must therefore exist in Table_notification.
                    notification._id = cursor.getString(cursor.getColumnIndex("id"));
                    notification.comp_id = cursor.getString(cursor.getColumnIndexOrThrow("comp_id"));
                    notification.notification_log_id = cursor.getString(cursor.getColumnIndex("notification_log_id"));
                    notification.date = cursor.getString(cursor.getColumnIndex("date_time"));
                    notification.user_id = cursor.getInt(cursor.getColumnIndex("card_user_id"));
                    // Only a stored 1 counts as seen; 0, or any other value, reads as unseen.
                    notification.is_seen = cursor.getInt(cursor.getColumnIndex("notification_is_Seen")) == 1;
                    Notification_Model.Notification_Log_Model notification_logs = new Notification_Model.Notification_Log_Model();
                    notification_logs.body = cursor.getString(cursor.getColumnIndex("notification_body"));
                    notification_logs.push_type = cursor.getString(cursor.getColumnIndex("notification_push_type"));
                    notification_logs.entity_id = cursor.getString(cursor.getColumnIndex("entity_id"));
                    notification_logs.device_os = cursor.getString(cursor.getColumnIndex("notification_device_os"));
                    notification_logs.activity_type = cursor.getString(cursor.getColumnIndex("activity_type"));
                    notification.notification_logs = notification_logs;

                    // Adding notification to list
                    notificationModelList.add(notification);
                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed here on both normal and exceptional exit. A failure part way
            // through the loop discards the partial list, because the exception propagates.
            if (cursor != null) {
                cursor.close();
            }
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return notificationModelList;
    }

    // Update value of seen notification
    public void setUpdateSeenNotification(String user_id, String notification_log_id, String notification_device_os) {

        // Only notification_log_id is used to pick rows, so every row with that log id is marked
        // seen. That includes rows for any user or device OS; user_id and notification_device_os
        // do not narrow it.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("notification_is_Seen", 1);
        // This writes the same log id back unchanged; the only real change is the seen flag.
        values.put("notification_log_id", notification_log_id);
        try {
            db.update("Table_notification", values, "notification_log_id = ? ",
                    new String[]{String.valueOf(notification_log_id)});// Which row to update, based on the notification_log_id
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
