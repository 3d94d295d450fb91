package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.fenratec.salestrendz.model.DeviceLog_Model;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {

        // IF EXISTS lets the same drop list run against older schemas that never had some of these
        // tables, without failing the upgrade partway.
        db.execSQL("DROP TABLE IF EXISTS Table_ow_accounts");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_accounts_default_mapping");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_lead_access");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_accounts_user_mapping");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_custom_form_field_setting");
        db.execSQL("DROP TABLE IF EXISTS Table_company_setting");
        db.execSQL("DROP TABLE IF EXISTS Table_Account_Contact");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_brochure");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_brochure_cust_sup_type");
        db.execSQL("DROP TABLE IF EXISTS Table_Brochures");
        db.execSQL("DROP TABLE IF EXISTS Table_Ow_Schemes");
        db.execSQL("DROP TABLE IF EXISTS Table_Ow_Schemes_accounts");
        db.execSQL("DROP TABLE IF EXISTS Table_Ow_Schemes_acctypes");
        db.execSQL("DROP TABLE IF EXISTS Table_Ow_schemes_org");
        db.execSQL("DROP TABLE IF EXISTS Table_Ow_schemes_pricelist");
        db.execSQL("DROP TABLE IF EXISTS Table_Ow_schemes_types");
        db.execSQL("DROP TABLE IF EXISTS Table_Ow_schemes_product");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_brochure_org");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_brochure_cust_sup");
        db.execSQL("DROP TABLE IF EXISTS Table_Organisation");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_completed_activity");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_userDashBoard_fliter");
        db.execSQL("DROP TABLE IF EXISTS Table_activity_master");
        db.execSQL("DROP TABLE IF EXISTS Table_visit_brochure");
        db.execSQL("DROP TABLE IF EXISTS Table_customer_type_detail_master");
        db.execSQL("DROP TABLE IF EXISTS Table_supplier_type_detail_master");
        db.execSQL("DROP TABLE IF EXISTS Table_Org_Customertype");
        db.execSQL("DROP TABLE IF EXISTS Table_Org_Suppliertype");
        db.execSQL("DROP TABLE IF EXISTS Table_customer_type_master");
        db.execSQL("DROP TABLE IF EXISTS Table_route");
        db.execSQL("DROP TABLE IF EXISTS Table_Salesmanlist_route");
        db.execSQL("DROP TABLE IF EXISTS Table_Customerlist_route");
        db.execSQL("DROP TABLE IF EXISTS Table_Customer");
        db.execSQL("DROP TABLE IF EXISTS Table_supplier_type_master");
        db.execSQL("DROP TABLE IF EXISTS Table_Supplier");
        db.execSQL("DROP TABLE IF EXISTS Table_Supplierlist_org");
        db.execSQL("DROP TABLE IF EXISTS Table_Accountlist_org");
        db.execSQL("DROP TABLE IF EXISTS Table_Assign_Supplierlist");
        db.execSQL("DROP TABLE IF EXISTS Table_Assign_Supplierlist_Customer");
        db.execSQL("DROP TABLE IF EXISTS Table_Assign_Salesmanlist");
        db.execSQL("DROP TABLE IF EXISTS Table_Assign_Salesmanlist_Customer");
        db.execSQL("DROP TABLE IF EXISTS Table_Product");
        db.execSQL("DROP TABLE IF EXISTS Table_product_Category");
        db.execSQL("DROP TABLE IF EXISTS Table_Order");
        db.execSQL("DROP TABLE IF EXISTS Table_Order_Detail");
        db.execSQL("DROP TABLE IF EXISTS Table_Order_subDealer_Detail");
        db.execSQL("DROP TABLE IF EXISTS Table_notification");
        db.execSQL("DROP TABLE IF EXISTS Table_Order_tracker");
        db.execSQL("DROP TABLE IF EXISTS Table_User_DashBoard");
        db.execSQL("DROP TABLE IF EXISTS Table_mapping_data_customer_supplier");
        db.execSQL("DROP TABLE IF EXISTS Table_Order_History");
        db.execSQL("DROP TABLE IF EXISTS Table_Free_Sample");
        db.execSQL("DROP TABLE IF EXISTS Table_Free_Sample_Detail");
        db.execSQL("DROP TABLE IF EXISTS Table_Salesman");
        db.execSQL("DROP TABLE IF EXISTS Table_Salesmanlist_org");
        db.execSQL("DROP TABLE IF EXISTS Table_Stock");
        db.execSQL("DROP TABLE IF EXISTS Table_Stock_Detail");
        db.execSQL("DROP TABLE IF EXISTS Table_Return");
        db.execSQL("DROP TABLE IF EXISTS Table_Return_Detail");
        db.execSQL("DROP TABLE IF EXISTS Table_visit");
        db.execSQL("DROP TABLE IF EXISTS Table_visit_backup_table");
        db.execSQL("DROP TABLE IF EXISTS Table_Collection");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_Device_Log");
        db.execSQL("DROP TABLE IF EXISTS Table_product_subDealer");
        db.execSQL("DROP TABLE IF EXISTS Table_Collection_Detail");
        db.execSQL("DROP TABLE IF EXISTS Table_Survey");
        db.execSQL("DROP TABLE IF EXISTS Table_Survey_Question_Detail");
        db.execSQL("DROP TABLE IF EXISTS Table_Survey_Option_Detail");
        db.execSQL("DROP TABLE IF EXISTS Table_product_Category_New");
        db.execSQL("DROP TABLE IF EXISTS Table_visit_in_label");
        db.execSQL("DROP TABLE IF EXISTS Table_sequence");
        db.execSQL("DROP TABLE IF EXISTS Table_visit_in_ACTIVITY");
        db.execSQL("DROP TABLE IF EXISTS Table_visit_in_done");
        db.execSQL("DROP TABLE IF EXISTS Table_visit_out_label");
        db.execSQL("DROP TABLE IF EXISTS Table_visit_out_come");
        db.execSQL("DROP TABLE IF EXISTS Table_visit_out_come_done");
        db.execSQL("DROP TABLE IF EXISTS Table_user_device_status");
        db.execSQL("DROP TABLE IF EXISTS Table_Product_Cust_Sup_Type");
        db.execSQL("DROP TABLE IF EXISTS Table_Flash_Message");
        db.execSQL("DROP TABLE IF EXISTS Table_Location");
        db.execSQL("DROP TABLE IF EXISTS Table_Location_background");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_product_cat");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_table_product");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_order_based_settings");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_order_based_settings_rights");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_outstanding");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_product_pricelist");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_product_variant");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_product_pricelist_master");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_product_attributes_master");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_product_attributes");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_pricelist_cust_sup_mapping");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_route_suppliers");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_pricelist_slabs");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_add_to_cart");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_company_table");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_select_product_list_json_format");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_cust_sup_type_price_link");
        db.execSQL("DROP TABLE IF EXISTS Table_ow_org_pricelist");
        // Create tables again
        onCreate(db);
    }


    public void delete_ow_Notification(String user_id){
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf on a null user_id yields the text "null". That matches rows whose
        // card_user_id is that text, not rows where it is NULL.
        db.delete("Table_notification", "card_user_id = ?",
                new String[]{String.valueOf(user_id)});
    }
    /**
     * Removes only the rows carrying this notification_log_id, across all users. A null id turns
     * into the text "null" in the same way.
     */
    public void delete_ow_Notification_bylog_id(String log_id){// deletes by notification log id, not by user
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Table_notification", "notification_log_id = ?",
                new String[]{String.valueOf(log_id)});
    }

    //Table_ow_Device_Log
    public void delete_ow_deviceLog(String comp_id,String _id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Table_ow_Device_Log", "id = ?",
                new String[]{String.valueOf(_id)});
    }

    /**
     * Returns the device log rows for one company and login id. On no match the result is an empty
     * list, never null.
     */
    public List<DeviceLog_Model> getDeviceLog(int comp_id,int user_id) {
        List<DeviceLog_Model> vehicleList = new ArrayList<DeviceLog_Model>();
        // Both filters are ints, so concatenating them into the SQL needs no quoting. Switching
        // either parameter to a String would require bind arguments instead.
        String selectQuery = "SELECT * FROM Table_ow_Device_Log" +
                " WHERE comp_id=" + comp_id + " AND "
                + "Device_Event_Login_in_id=" + user_id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst is false on an empty result, so the loop body is skipped and the empty list
        // is returned.
        if (cursor.moveToFirst()) {
            do {
                DeviceLog_Model ur = new DeviceLog_Model();
                ur.set_id(cursor.getString(cursor.getColumnIndex("id")));
                ur.setUser_id(cursor.getInt(cursor.getColumnIndex("card_user_id")));
                ur.setUser_id(cursor.getInt(cursor.getColumnIndex("Device_Event_Login_in_id")));
                ur.setComp_id(cursor.getString(cursor.getColumnIndex("comp_id")));
                ur.setDatetime(cursor.getString(cursor.getColumnIndex("Device_Event_Date_Time")));
                ur.setType((cursor.getString(cursor.getColumnIndex("Device_Event"))));
                // Reading the battery with getFloat turns a NULL column into 0.0, so a missing
                // reading and a reading of zero look the same to callers.
                ur.setBattery(cursor.getFloat(cursor.getColumnIndex("Device_Event_battery")));
                vehicleList.add(ur);
            } while (cursor.moveToNext());
        }
        // The cursor is closed only after every row has been copied into model objects. Nothing in
        // the list refers back to the cursor.
        cursor.close();
        return vehicleList;
    }
    /**
     * Adds a device event log row; returns the row id or -1 on failure
     */
    public int addDeviceLog(String user_id,String loginn_id, String comp_id,String type,String datetime,Float deviceEventBattery) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("card_user_id", user_id);
        values.put("Device_Event_Login_in_id", loginn_id);
        values.put("comp_id", comp_id);
        values.put("Device_Event_Date_Time", datetime);
        values.put("Device_Event", type);
        // A null battery value is stored as NULL in the column.
        values.put("Device_Event_battery", deviceEventBattery);
        // Inserting Row
        long row_id = -1;
        try {
            // insertOrThrow raises an exception on a constraint violation instead of quietly
            // returning -1. The catch turns that into -1, so callers see one failure value either
            // way, and no existing row is replaced.
            row_id = db.insertOrThrow("Table_ow_Device_Log", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            // row_id is still -1 here because the assignment never completed.
            return (int) row_id;
        }
        // The long row id is narrowed to int. It reaches the caller unchanged only while it is at
        // or below 2147483647.
        return (int) row_id;
    }
    /**
     * Adds a customer row with credit limit and blacklist settings;
     * returns the row id or -1 on failure
     */
    public int addCustomersByAPI_ow_new(int cust_id, String cust_name, String cust_pic_lst,
                                        int cust_org_id, String cust_org_name, int cust_type_id, String cust_type_name,
                                        int cust_route_id, String cust_route_name, int cust_status, String cust_status_name,
                                        String add_dt, String user_fname, String cust_lat, String cust_long, String cust_cont_name,
                                        String cust_cont_number, String cust_cont_email, String cust_alt_cont_name,
                                        String cust_alt_cont_number, String cust_alt_cont_email, String timing_from,
                                        String timing_to, String cust_normal_address, String cust_land_address,
                                        String cust_state_address, String cust_city_address, String cust_pincode_address,
                                        String cust_DrugLic_No, String cust_tin_no, String cust_estab_no,
                                        String cust_vat_no, String cust_remarks, String supp_assgin_Id,
                                        String cust_special_disc_applicable, float cust_special_disc_per,
                                        String cust_user_name, String cust_user_number, String cust_user_email,
                                        int cust_hidden, int cust_visit_count, int total_order_count, int cust_total_price,
                                        int cust_order_count,  int daily_visit_count, int daily_order_count, int daily_total_price,
                                        int weekly_visit_count, int weekly_order_count, int weekly_total_price,
                                        int monthly_visit_count, int monthly_order_count, int monthly_total_price,
                                        int yearly_visit_count, int yearly_order_count, int yearly_total_price,
                                        boolean isLocallyOpened, String cust_operation_type, int pass_credit_limits_setting,
                                        int credit_limits_after_day, int account_blacklists_setting, String credit_limits_message,
                                        String account_blacklists_message, float credit_limit, int is_blacklisted, int is_apply_credit_limit,String closingPercentage, String numberOfVehicle, String stage) {
        // A fresh ContentValues is built per call, so values from one customer never carry into
        // the next insert.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cust_id", cust_id);
        values.put("stage", stage);
        values.put("closing_percentage", closingPercentage);
        values.put("number_of_vehicle", numberOfVehicle);
        values.put("cust_name", cust_name);
        // The organisation id is bound as text, so 12 is stored as "12". Comparisons against this
        // column should expect a string.
        values.put("cust_org_id", String.valueOf(cust_org_id));
        values.put("cust_org_name", cust_org_name);
        values.put("cust_type_id", cust_type_id);
        values.put("cust_type_name", cust_type_name);
        values.put("cust_route_id", cust_route_id);
        values.put("cust_route_name", cust_route_name);
        values.put("cust_pic_lst", cust_pic_lst);
        values.put("cust_status", cust_status);
        values.put("cust_status_name", cust_status_name);
        values.put("add_dt", add_dt);
        values.put("user_fname", user_fname);
        values.put("cust_lat", cust_lat);
        values.put("cust_long", cust_long);
        values.put("cust_cont_name", cust_cont_name);
        values.put("cust_cont_number", cust_cont_number);
        values.put("cust_cont_email", cust_cont_email);
        values.put("cust_alt_cont_name", cust_alt_cont_name);
        values.put("cust_alt_cont_email", cust_alt_cont_email);
        values.put("cust_alt_cont_number", cust_alt_cont_number);
        values.put("timing_from", timing_from);
        values.put("timing_to", timing_to);
        values.put("cust_normal_address", cust_normal_address);
        values.put("cust_land_address", cust_land_address);
        values.put("cust_state_address", cust_state_address);
        values.put("cust_city_address", cust_city_address);
        values.put("cust_pincode_address", cust_pincode_address);
        values.put("cust_drug_lic_no", cust_DrugLic_No);
        values.put("cust_tin_no", cust_tin_no);
        values.put("cust_estab_no", cust_estab_no);
        values.put("cust_vat_no", cust_vat_no);
        values.put("cust_remarks", cust_remarks);
        values.put("supp_assign_id", supp_assgin_Id);
        values.put("cust_special_disc_applicable", cust_special_disc_applicable);
        values.put("cust_special_disc_per", cust_special_disc_per);
        values.put("cust_user_name", cust_user_name);
        values.put("cust_user_number", cust_user_number);
        values.put("cust_user_email", cust_user_email);
        values.put("cust_hidden", cust_hidden);
        values.put("cust_visit_count", cust_visit_count);
        values.put("total_order_count", total_order_count);
        values.put("cust_total_price", cust_total_price);
        values.put("cust_order_count", cust_order_count);
        values.put("daily_visit_count", daily_visit_count);
        values.put("daily_order_count", daily_order_count);
        values.put("daily_total_price", daily_total_price);
        values.put("weekly_visit_count", weekly_visit_count);
        values.put("weekly_order_count", weekly_order_count);
        values.put("weekly_total_price", weekly_total_price);
        values.put("monthly_visit_count", monthly_visit_count);
        values.put("monthly_order_count", monthly_order_count);
        values.put("monthly_total_price", monthly_total_price);
        values.put("yearly_visit_count", yearly_visit_count);
        values.put("yearly_order_count", yearly_order_count);
        values.put("yearly_total_price", yearly_total_price);
        // The boolean is bound as an integer, so true is stored as 1 and false as 0.
        values.put("is_offline", isLocallyOpened);
        values.put("cust_operation_type", cust_operation_type);
        values.put("is_pass_credit_limits_Setting", pass_credit_limits_setting);
        values.put("is_apply_credit_limit", is_apply_credit_limit);
        values.put("credit_limits_message", credit_limits_message);
        values.put("credit_limits_after_day", credit_limits_after_day);
        values.put("is_account_blacklists_Setting", account_blacklists_setting);
        values.put("account_blacklists_message", account_blacklists_message);
        // credit_limit is bound as a float, while the counts and totals above are bound as ints. A
        // price total such as 1999.50 must already be whole before it reaches the int parameters.
        values.put("credit_limit", credit_limit);
        values.put("is_blacklisted", is_blacklisted);
        // Inserting Row
        long row_id = -1;
        try {
            // Any constraint failure is caught and reported as -1, and nothing already in
            // Table_Customer is overwritten. A re-sent cust_id is only rejected if the table
            // itself enforces uniqueness.
            row_id = db.insertOrThrow("Table_Customer", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            return (int) row_id;
        }
        // The row id is narrowed from long to int. It is exact up to 2147483647.
        return (int) row_id;
    }





    /**
     * Adds a customer row with rating; returns the row id or -1 on failure
     */
    public int addCustomersByAPI(int cust_id, String cust_name, String cust_pic_lst,
                                 int cust_org_id, String cust_org_name, int cust_type_id, String cust_type_name,
                                 int cust_route_id, String cust_route_name, int cust_status, String cust_status_name,
                                 String add_dt, String user_fname, String cust_lat, String cust_long, String cust_cont_name,
                                 String cust_cont_number, String cust_cont_email, String cust_alt_cont_name,
                                 String cust_alt_cont_number, String cust_alt_cont_email, String timing_from,
                                 String timing_to, String cust_normal_address, String cust_land_address,
                                 String cust_state_address, String cust_city_address, String cust_pincode_address,
                                 String cust_DrugLic_No, String cust_tin_no, String cust_estab_no,
                                 String cust_vat_no, String cust_remarks, String supp_assgin_Id,
                                 String cust_special_disc_applicable, float cust_special_disc_per,
                                 String cust_user_name, String cust_user_number, String cust_user_email,
                                 int cust_hidden, int cust_visit_count, int total_order_count, int cust_total_price,
                                 int cust_order_count, int daily_visit_count, int daily_order_count, int daily_total_price,
                                 int weekly_visit_count, int weekly_order_count, int weekly_total_price,
                                 int monthly_visit_count, int monthly_order_count, int monthly_total_price,
                                 int yearly_visit_count, int yearly_order_count, int yearly_total_price,
                                 boolean isLocallyOpened, String cust_operation_type, String closingPercentage, String numberOfVehicle, String stage, double customerRating) {
        // Same column mapping as addCustomersByAPI_ow_new for the shared fields. Keep the two in
        // step when a shared column is renamed.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cust_id", cust_id);
        values.put("stage", stage);
        // The rating is bound as a double and is the only column this variant writes that the
        // credit-limit variant does not.
        values.put("customer_rating", customerRating);
        values.put("closing_percentage", closingPercentage);
        values.put("number_of_vehicle", numberOfVehicle);
        values.put("cust_name", cust_name);
        // Stored as text, matching the other customer insert, so both paths leave the same type in
        // cust_org_id.
        values.put("cust_org_id", String.valueOf(cust_org_id));
        values.put("cust_org_name", cust_org_name);
        values.put("cust_type_id", cust_type_id);
        values.put("cust_type_name", cust_type_name);
        values.put("cust_route_id", cust_route_id);
        values.put("cust_route_name", cust_route_name);
        values.put("cust_pic_lst", cust_pic_lst);
        values.put("cust_status", cust_status);
        values.put("cust_status_name", cust_status_name);
        values.put("add_dt", add_dt);
        values.put("user_fname", user_fname);
        values.put("cust_lat", cust_lat);
        values.put("cust_long", cust_long);
        values.put("cust_cont_name", cust_cont_name);
        values.put("cust_cont_number", cust_cont_number);
        values.put("cust_cont_email", cust_cont_email);
        values.put("cust_alt_cont_name", cust_alt_cont_name);
        values.put("cust_alt_cont_email", cust_alt_cont_email);
        values.put("cust_alt_cont_number", cust_alt_cont_number);
        values.put("timing_from", timing_from);
        values.put("timing_to", timing_to);
        values.put("cust_normal_address", cust_normal_address);
        values.put("cust_land_address", cust_land_address);
        values.put("cust_state_address", cust_state_address);
        values.put("cust_city_address", cust_city_address);
        values.put("cust_pincode_address", cust_pincode_address);
        values.put("cust_drug_lic_no", cust_DrugLic_No);
        values.put("cust_tin_no", cust_tin_no);
        values.put("cust_estab_no", cust_estab_no);
        values.put("cust_vat_no", cust_vat_no);
        values.put("cust_remarks", cust_remarks);
        values.put("supp_assign_id", supp_assgin_Id);
        values.put("cust_special_disc_applicable", cust_special_disc_applicable);
        values.put("cust_special_disc_per", cust_special_disc_per);
        values.put("cust_user_name", cust_user_name);
        values.put("cust_user_number", cust_user_number);
        values.put("cust_user_email", cust_user_email);
        values.put("cust_hidden", cust_hidden);
        values.put("cust_visit_count", cust_visit_count);
        values.put("total_order_count", total_order_count);
        values.put("cust_total_price", cust_total_price);
        values.put("cust_order_count", cust_order_count);
        values.put("daily_visit_count", daily_visit_count);
        values.put("daily_order_count", daily_order_count);
        values.put("daily_total_price", daily_total_price);
        values.put("weekly_visit_count", weekly_visit_count);
        values.put("weekly_order_count", weekly_order_count);
        values.put("weekly_total_price", weekly_total_price);
        values.put("monthly_visit_count", monthly_visit_count);
        values.put("monthly_order_count", monthly_order_count);
        values.put("monthly_total_price", monthly_total_price);
        values.put("yearly_visit_count", yearly_visit_count);
        values.put("yearly_order_count", yearly_order_count);
        values.put("yearly_total_price", yearly_total_price);
        // true is stored as 1, false as 0.
        values.put("is_offline", isLocallyOpened);
        values.put("cust_operation_type", cust_operation_type);
        // Inserting Row
        long row_id = -1;
        try {
            // As in the credit-limit variant, a constraint failure returns -1 and leaves existing
            // rows untouched.
            row_id = db.insertOrThrow("Table_Customer", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            return (int) row_id;
        }
        return (int) row_id;
    }

}
