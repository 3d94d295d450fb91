package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.FlashMessageModel;
import com.fenratec.salestrendz.model.LatLngBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Every method opens its database through getReadableDatabase or getWritableDatabase when called.
 * It does not keep a handle of its own.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Inserts one visit outcome under the caller-supplied Visitdone_Id. Returns the new row id
     * cast to int, or -1 when the insert throws, for example on a constraint violation. Null lat
     * or lon values are stored as SQL NULL.
     */
    public int addVisitOutDone(int Out_id, String temp, String spinnervalue, String desc, String month, String date, String Notify, String selectpurpose, Double lat, Double lon, String userId, String outTime, String cust_sup_type) {
        long id;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values2 = new ContentValues();
        values2.put("Visitdone_Id", Integer.valueOf(Out_id));
        values2.put("Visitdone_Visit_Id", temp);
        values2.put("Visitdone_selectValues", spinnervalue);
        values2.put("Visitdone_Desc", desc);
        values2.put("Visitdone_Date", month);
        values2.put("Visitdone_Time", date);
        values2.put("Visitdone_Notify", Notify);
        values2.put("Visitdone_PurposeVisit", selectpurpose);
        values2.put("Visitdone_lat", lat);
        values2.put("Visitdone_long", lon);
        values2.put("Visitdone_USERID", userId);
        values2.put("Visitdone_OUTTIME", outTime);
        values2.put("Visitdone_cust_sup_type", cust_sup_type);
        try {
            id = db.insertOrThrow("Table_visit_out_come_done", null, values2);
        } catch (Exception e) {
            e.printStackTrace();
            id = -1;
        }
        return (int) id;
    }

    // Pages through customers by descending cust_id, 50 rows at a time.
    public List<CustomerModel> getCustomerBySubDealerType(int organisationId, String formatted_id, String cust_action, String customerSearchWord, int customerId, boolean isSearch, int order_routeId) {
        String query;
        List<CustomerModel> customerList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String startCustomerId = "";
        // customerId is the keyset cursor for paging. Pass 0 for the first page, then the smallest
        // cust_id already shown. For example, a page ending at cust_id 812 makes the next query
        // add "AND cust_id<812".
        if (customerId != 0) {
            startCustomerId = " AND cust_id<" + customerId;
        }
        // The order of these arguments must match the two placeholders: status first, then the
        // name pattern. An empty search word gives "%%", which matches every non-null name. A null
        // String becomes the text "null" in both places.
        String[] args = new String[]{String.valueOf(cust_action), "%" + customerSearchWord + "%"};
        // A route id of 0 means no route filter. An empty formatted_id means no type filter. A
        // non-empty formatted_id is spliced verbatim into IN (...), so it must already be a
        // comma-separated list of SQL literals, such as 'A','B'. A null formatted_id throws on
        // isEmpty().
        if (order_routeId == 0) {
            if (formatted_id.isEmpty()) {
                query = "SELECT * FROM Table_Customer WHERE cust_org_id=" + organisationId + " AND cust_hidden=0 AND cust_status_name=?" + startCustomerId + " AND cust_name LIKE ?  ORDER BY cust_id DESC LIMIT 50";
            } else {
                query = "SELECT * FROM Table_Customer WHERE cust_org_id=" + organisationId + " AND cust_hidden=0 AND cust_status_name=?" + startCustomerId + " AND cust_name LIKE ?  AND cust_type_name IN (" + formatted_id + ") ORDER BY cust_id DESC LIMIT 50";
            }
        } else if (formatted_id.isEmpty()) {
            query = "SELECT * FROM Table_Customer WHERE cust_org_id=" + organisationId + " AND cust_route_id=" + order_routeId + " AND cust_hidden=0 AND cust_status_name=?" + startCustomerId + " AND cust_name LIKE ?  ORDER BY cust_id DESC LIMIT 50";
        } else {
            query = "SELECT * FROM Table_Customer WHERE cust_org_id=" + organisationId + " AND cust_route_id=" + order_routeId + " AND cust_hidden=0 AND cust_status_name=?" + startCustomerId + " AND cust_name LIKE ?  AND cust_type_name IN (" + formatted_id + ") ORDER BY cust_id DESC LIMIT 50";
        }
        Log.v("Query featch Customer ", query);
        Cursor cursor = db.rawQuery(query, args);
        // When no customer matches, the loop body never runs and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                CustomerModel customer = new CustomerModel();
                customer.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                customer.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
                customer.setCust_org_id(cursor.getInt(cursor.getColumnIndex("cust_org_id")));
                customer.setCust_org_name(cursor.getString(cursor.getColumnIndex("cust_org_name")));
                customer.setCust_type_id(cursor.getInt(cursor.getColumnIndex("cust_type_id")));
                customer.setCust_type_name(cursor.getString(cursor.getColumnIndex("cust_type_name")));
                customer.setCust_route_id(cursor.getInt(cursor.getColumnIndex("cust_route_id")));
                customer.setCust_route_name(cursor.getString(cursor.getColumnIndex("cust_route_name")));
                customer.setCust_status(cursor.getInt(cursor.getColumnIndex("cust_status")));
                customer.setStatus_name(cursor.getString(cursor.getColumnIndex("cust_status_name")));
                customer.setCust_add_date(cursor.getString(cursor.getColumnIndex("add_dt")));
                customer.setCust_lat(cursor.getString(cursor.getColumnIndex("cust_lat")));
                customer.setCust_long(cursor.getString(cursor.getColumnIndex("cust_long")));
                customer.setCust_cont_name(cursor.getString(cursor.getColumnIndex("cust_cont_name")));
                customer.setCust_cont_number(cursor.getString(cursor.getColumnIndex("cust_cont_number")));
                customer.setCust_cont_email(cursor.getString(cursor.getColumnIndex("cust_cont_email")));
                customer.setCust_alt_cont_name(cursor.getString(cursor.getColumnIndex("cust_alt_cont_name")));
                customer.setCust_alt_cont_email(cursor.getString(cursor.getColumnIndex("cust_alt_cont_email")));
                customer.setCust_alt_cont_number(cursor.getString(cursor.getColumnIndex("cust_alt_cont_number")));
                customer.setCust_normal_address(cursor.getString(cursor.getColumnIndex("cust_normal_address")));
                customer.setCust_land_address(cursor.getString(cursor.getColumnIndex("cust_land_address")));
                customer.setCust_state_address(cursor.getString(cursor.getColumnIndex("cust_state_address")));
                customer.setCust_city_address(cursor.getString(cursor.getColumnIndex("cust_city_address")));
                customer.setCust_pincode_address(cursor.getString(cursor.getColumnIndex("cust_pincode_address")));
                customer.setCust_drug_lic_no(cursor.getString(cursor.getColumnIndex("cust_drug_lic_no")));
                customer.setCust_tin_no(cursor.getString(cursor.getColumnIndex("cust_tin_no")));
                customer.setCust_pic_lst(cursor.getString(cursor.getColumnIndex("cust_pic_lst")));
                customer.setCust_estab_no(cursor.getString(cursor.getColumnIndex("cust_estab_no")));
                customer.setCust_vat_no(cursor.getString(cursor.getColumnIndex("cust_vat_no")));
                customer.setCust_remarks(cursor.getString(cursor.getColumnIndex("cust_remarks")));
                customer.setSup_assign_id(cursor.getString(cursor.getColumnIndex("supp_assign_id")));
                customer.setCust_special_disc_applicable(cursor.getString(cursor.getColumnIndex("cust_special_disc_applicable")));
                customer.setCust_special_disc_per(cursor.getInt(cursor.getColumnIndex("cust_special_disc_per")));
                customer.setCust_user_type_user_applicable(cursor.getInt(cursor.getColumnIndex("cust_user_type_user_applicable")));
                customer.setCust_user_email(cursor.getString(cursor.getColumnIndex("cust_user_email")));
                customer.setCust_user_name(cursor.getString(cursor.getColumnIndex("cust_user_name")));
                customer.setCust_user_number(cursor.getString(cursor.getColumnIndex("cust_user_number")));
                customer.setHidden(cursor.getInt(cursor.getColumnIndex("cust_hidden")));
                // Only a stored value of exactly 1 counts as offline. Any other value, including
                // 0, maps to false.
                customer.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline")) == 1);
                customer.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
                customer.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                customer.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                customer.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));
                customer.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                customer.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                customer.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));
                customer.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                customer.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                customer.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));
                customer.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                customer.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                customer.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));
                customer.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                customer.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                customer.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));
                customer.setCust_route_name(cursor.getString(cursor.getColumnIndex("cust_route_name")));
                customer.setCust_type_name(cursor.getString(cursor.getColumnIndex("cust_type_name")));
                customerList.add(customer);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return customerList;
    }

    /**
     * Insert failures, such as a constraint violation on act_id, are only printed. The method
     * returns normally either way.
     */
    public void addActivityList(String label_id, String label_text) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("act_id", label_id);
        cValues.put("activity_name", label_text);
        try {
            db.insertOrThrow("Table_visit_in_ACTIVITY", null, cValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any insert failure, including a duplicate flash_message_id if the schema rejects it, is
     * swallowed. The caller gets no signal that the row was not stored.
     */
    public void addFlashMessage(int flash_msg_id, String flash_msg, String flash_msg_add_dt, String flash_msg_user_fname, String flash_msg_user_image, String flash_msg_user_list, String flash_msg_cust_type_list, String flash_msg_sup_type_list, String flash_msg_org_list, String flash_msg_full_response) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("flash_message_id", Integer.valueOf(flash_msg_id));
        cValues.put("flash_message_msg", flash_msg);
        cValues.put("flash_message_add_dt", flash_msg_add_dt);
        cValues.put("flash_message_user_fname", flash_msg_user_fname);
        cValues.put("flash_message_user_pic", flash_msg_user_image);
        cValues.put("flash_message_user_list", flash_msg_user_list);
        cValues.put("flash_message_customer_type_list", flash_msg_cust_type_list);
        cValues.put("flash_message_supplier_type_list", flash_msg_sup_type_list);
        cValues.put("flash_message_org_list", flash_msg_org_list);
        cValues.put("flash_message_full_response", flash_msg_full_response);
        try {
            db.insertOrThrow("Table_Flash_Message", null, cValues);
        } catch (Exception e) {
        }
    }

    /**
     * There is no ORDER BY, so the rows come back in whatever order SQLite returns them. An empty
     * table gives an empty list. getColumnIndexOrThrow throws if a column is missing, and the
     * finally block still closes the cursor.
     */
    public List<FlashMessageModel> listFlashMessage() {
        String selectQuery = "SELECT * FROM Table_Flash_Message";
        List<FlashMessageModel> flashList = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    FlashMessageModel model = new FlashMessageModel();
                    model.setFlash_msg_id(cursor.getInt(cursor.getColumnIndexOrThrow("flash_message_id")));
                    model.setFlash_msg(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_msg")));
                    model.setFlash_msg_user_fname(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_user_fname")));
                    model.setFlash_msg_user_image(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_user_pic")));
                    model.setFlash_msg_user_list(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_user_list")));
                    model.setFlash_msg_cust_type_list(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_customer_type_list")));
                    model.setFlash_msg_sup_type_list(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_supplier_type_list")));
                    model.setFlash_msg_org_list(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_org_list")));
                    model.setFlash_msg_full_response(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_full_response")));
                    model.setFlash_msg_add_dt(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_add_dt")));
                    flashList.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return flashList;
    }

    /**
     * Returns null when no row has this id. If several rows share the id, only the first one the
     * cursor returns is used.
     */
    public FlashMessageModel detailFlashMessage(int id) {
        FlashMessageModel model = null;
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM Table_Flash_Message WHERE flash_message_id=" + id, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    model = new FlashMessageModel();
                    model.setFlash_msg_id(cursor.getInt(cursor.getColumnIndexOrThrow("flash_message_id")));
                    model.setFlash_msg(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_msg")));
                    model.setFlash_msg_user_fname(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_user_fname")));
                    model.setFlash_msg_user_image(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_user_pic")));
                    model.setFlash_msg_user_list(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_user_list")));
                    model.setFlash_msg_cust_type_list(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_customer_type_list")));
                    model.setFlash_msg_sup_type_list(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_supplier_type_list")));
                    model.setFlash_msg_org_list(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_org_list")));
                    model.setFlash_msg_full_response(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_full_response")));
                    model.setFlash_msg_add_dt(cursor.getString(cursor.getColumnIndexOrThrow("flash_message_add_dt")));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return model;
    }

    /**
     * Stores one location fix and returns the new row id cast to int, or -1 if the insert throws.
     * The offline flag is stored as 1 or 0, and getAllLocationLists and updateLocation select on
     * is_offline=1.
     */
    public int addLocation(Double lat, Double lon, String socketId, String userId, String userFname, String compId, int orgId, String time, boolean offline, int user_type_id) {
        long id;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("location_lat", lat);
        values.put("location_long", lon);
        values.put("location_socket_id", socketId);
        values.put("location_user_id", userId);
        values.put("location_user_type_id", Integer.valueOf(user_type_id));
        values.put("location_user_fname", userFname);
        values.put("location_comp_id", compId);
        values.put("location_org_id", Integer.valueOf(orgId));
        values.put("location_time", time);
        values.put("is_offline", Boolean.valueOf(offline));
        try {
            id = db.insertOrThrow("Table_Location", null, values);
        } catch (Exception e) {
            id = -1;
        }
        return (int) id;
    }

    /**
     * Queues a raw JSON payload with is_offline set to 0. The return value is always 0, whether or
     * not the insert succeeded, so callers cannot use it to detect failure.
     */
    public int addLocationBACKGROUND(String jsonObject) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("backgrroundjson", jsonObject);
            values.put("is_offline", 0);
            try {
                db.insertOrThrow("Table_Location_background", null, values);
            } catch (Exception e) {
            }
            return 0;
        } finally {
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * Returns only the rows flagged offline, oldest first by location_id, so they can be sent in
     * the order they were recorded. If there are none, the list is empty. The cursor is closed on
     * both the normal and the exception path.
     */
    public List<LatLngBean> getAllLocationLists() {
        List<LatLngBean> list = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String selectQuery = "SELECT * FROM Table_Location WHERE is_offline=1 ORDER BY location_id ASC";
        Log.e("location query*****  ", selectQuery);
        Cursor c = null;
        try {
            c = db.rawQuery(selectQuery, null);
            if (c.moveToFirst()) {
                do {
                    LatLngBean ltBean = new LatLngBean();
                    ltBean.setId(c.getInt(c.getColumnIndexOrThrow("location_id")));
                    ltBean.setLatitude(c.getString(c.getColumnIndexOrThrow("location_lat")));
                    ltBean.setLongitude(c.getString(c.getColumnIndexOrThrow("location_long")));
                    ltBean.setTime(c.getString(c.getColumnIndexOrThrow("location_time")));
                    ltBean.setUser_id(c.getInt(c.getColumnIndexOrThrow("location_user_id")));
                    ltBean.setUser_fname(c.getString(c.getColumnIndexOrThrow("location_user_fname")));
                    ltBean.setComp_id(c.getInt(c.getColumnIndexOrThrow("location_comp_id")));
                    ltBean.setOrg_id(c.getInt(c.getColumnIndexOrThrow("location_org_id")));
                    ltBean.setIs_offline(c.getInt(c.getColumnIndex("is_offline")) == 1);
                    ltBean.setUser_type_id(c.getInt(c.getColumnIndexOrThrow("location_user_type_id")));
                    list.add(ltBean);
                } while (c.moveToNext());
            }
            return list;
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    /**
     * This clears the offline flag on every row that has is_offline=1 when it runs, not only the
     * rows an earlier getAllLocationLists call returned. The flag is written as 0, so those rows
     * drop out of later getAllLocationLists results.
     */
    public void updateLocation() {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_offline", false);
        db.update("Table_Location", values, "is_offline= ?", new String[]{"1"});
    }

    /**
     * Removes every stored location, whether it is flagged offline or not.
     */
    public void deleteLocations() {
        getWritableDatabase().execSQL("delete from Table_Location");
    }

    /**
     * The deletes run one at a time without a transaction, so a failure part-way leaves the
     * earlier tables already emptied. Only the tables listed here are cleared.
     * Table_visit_out_come_done, Table_visit_in_ACTIVITY and Table_Location_background keep their
     * rows.
     */
    public void clearDatabase(Context mContext) {
        SQLiteDatabase myDB = getWritableDatabase();
        myDB.execSQL("DELETE FROM  Table_Organisation");
        myDB.execSQL("DELETE FROM  Table_ow_accounts");
        myDB.execSQL("DELETE FROM  Table_ow_accounts_default_mapping");
        myDB.execSQL("DELETE FROM  Table_activity_master");
        myDB.execSQL("DELETE FROM  Table_customer_type_detail_master");
        myDB.execSQL("DELETE FROM  Table_supplier_type_detail_master");
        myDB.execSQL("DELETE FROM  Table_Org_Customertype");
        myDB.execSQL("DELETE FROM  Table_Org_Suppliertype");
        myDB.execSQL("DELETE FROM  Table_customer_type_master");
        myDB.execSQL("DELETE FROM  Table_route");
        myDB.execSQL("DELETE FROM  Table_Salesmanlist_route");
        myDB.execSQL("DELETE FROM  Table_Customerlist_route");
        myDB.execSQL("DELETE FROM  Table_Customer");
        myDB.execSQL("DELETE FROM  Table_supplier_type_master");
        myDB.execSQL("DELETE FROM  Table_Supplier");
        myDB.execSQL("DELETE FROM  Table_Supplierlist_org");
        myDB.execSQL("DELETE FROM  Table_Assign_Supplierlist");
        myDB.execSQL("DELETE FROM  Table_Assign_Supplierlist_Customer");
        myDB.execSQL("DELETE FROM  Table_Assign_Salesmanlist");
        myDB.execSQL("DELETE FROM  Table_Assign_Salesmanlist_Customer");
        myDB.execSQL("DELETE FROM  Table_Product");
        myDB.execSQL("DELETE FROM  Table_product_Category");
        myDB.execSQL("DELETE FROM  Table_Order");
        myDB.execSQL("DELETE FROM  Table_Order_Detail");
        myDB.execSQL("DELETE FROM  Table_Order_History");
        myDB.execSQL("DELETE FROM  Table_Free_Sample");
        myDB.execSQL("DELETE FROM  Table_Free_Sample_Detail");
        myDB.execSQL("DELETE FROM  Table_Salesman");
        myDB.execSQL("DELETE FROM  Table_Salesmanlist_org");
        myDB.execSQL("DELETE FROM  Table_Stock");
        myDB.execSQL("DELETE FROM  Table_Stock_Detail");
        myDB.execSQL("DELETE FROM  Table_Return");
        myDB.execSQL("DELETE FROM  Table_Return_Detail");
        myDB.execSQL("DELETE FROM  Table_visit");
        myDB.execSQL("DELETE FROM  Table_Collection");
        myDB.execSQL("DELETE FROM  Table_Collection_Detail");
        myDB.execSQL("DELETE FROM  Table_Survey");
        myDB.execSQL("DELETE FROM  Table_Survey_Question_Detail");
        myDB.execSQL("DELETE FROM  Table_Survey_Option_Detail");
        myDB.execSQL("DELETE FROM  Table_product_Category_New");
        myDB.execSQL("DELETE FROM  Table_Product_Cust_Sup_Type");
        myDB.execSQL("DELETE FROM  Table_Flash_Message");
        myDB.execSQL("DELETE FROM  Table_Location");
        myDB.execSQL("DELETE FROM  Table_visit_in_label");
        myDB.execSQL("DELETE FROM  Table_sequence");
    }

    private void getProductAgainList(int prod_id, int order_cust_sup_type, int order_cust_sup_id, String order_cust_sup_name, String order_cust_sup_code, String selLevel, int product_unit_divided) {
    }
}
