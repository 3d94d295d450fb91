package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.Account.model.AccountOrgModel;

/**
 * Local SQLite store for customers, suppliers, accounts and visit backups. Every writer opens the
 * writable database, fills a ContentValues keyed by column name and changes rows by an id column.
 * Rows are only ever changed here, never created, except in addCustomers. When no row has the
 * given id, an update changes nothing and reports 0.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Column name for the account id in Table_ow_accounts and Table_Accountlist_org. Its value is
     * joined straight into the SQL text rather than bound as an argument, so it must hold exactly
     * a column name.
     */
    private String KEY_ACCOUNT_ID;

    /**
     * Replaces a customer row with the server's copy, matched on cust_id. It writes every listed
     * column, including the daily, weekly, monthly and yearly totals and customer_rating. Returns
     * rows changed: 0 when the customer is not stored locally, since nothing is inserted, or -1 on
     * an exception.
     */
    public int updateCustomersByAPI(int cust_id, String cust_name, String cust_pic_lst, int cust_org_id, String cust_org_name,
                                    int cust_type_id, String cust_type_name, int cust_route_id, String cust_route_name, int cust_status,
                                    String cust_status_name, String add_dt, String user_fname, String cust_lat, String cust_long,
                                    String cust_cont_name, String cust_cont_number, String cust_cont_email,
                                    String cust_alt_cont_name, String cust_alt_cont_number, String cust_alt_cont_email,
                                    String timing_from, String timing_to, String cust_normal_address, String cust_land_address,
                                    String cust_state_address, String cust_city_address, String cust_pincode_address,
                                    String cust_drug_lic_no, String cust_tin_no, String cust_estab_no, String cust_vat_no,
                                    String cust_remarks, String supp_assign_id, String cust_special_disc_applicable,
                                    float cust_special_disc_per, String cust_user_name, String cust_user_number,
                                    String cust_user_email, int cust_hidden, int cust_visit_count, int total_order_count,
                                    int cust_total_price, int cust_order_count, int daily_visit_count, int daily_order_count,
                                    int daily_total_price, int weekly_visit_count, int weekly_order_count, int weekly_total_price,
                                    int monthly_visit_count, int monthly_order_count, int monthly_total_price,
                                    int yearly_visit_count, int yearly_order_count, int yearly_total_price, boolean is_offline,
                                    String cust_operation_type, double customerRating) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("cust_id", cust_id);
        values.put("cust_name", cust_name);
        // Stored as decimal text, e.g. 12 becomes "12". The column's declared type decides how it
        // is read back.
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
        values.put("cust_drug_lic_no", cust_drug_lic_no);
        values.put("cust_tin_no", cust_tin_no);
        values.put("cust_estab_no", cust_estab_no);
        values.put("cust_vat_no", cust_vat_no);
        values.put("customer_rating", customerRating);
        values.put("cust_remarks", cust_remarks);
        values.put("supp_assign_id", supp_assign_id);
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
        // ContentValues stores a boolean as 1 or 0 in SQLite.
        values.put("is_offline", is_offline);
        values.put("cust_operation_type", cust_operation_type);
        try {
            Log.e("cust update", cust_id + " Updated");
            // cust_id is both the filter and a written value. Writing the same number back leaves
            // the key unchanged.
            return db.update("Table_Customer", values, "cust_id = ? ",
                    new String[] { String.valueOf(cust_id) });
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Changes only customer_rating, plus cust_id written back as itself. Returns rows changed, or
     * -1 with the stack trace printed.
     */
    public int updateCustmerRating(int cust_id, double customerRating) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("cust_id", cust_id);
        values.put("customer_rating", customerRating);
        try {
            Log.e("cust update", cust_id + " Updated");
            return db.update("Table_Customer", values, "cust_id = ? ",
                    new String[] { String.valueOf(cust_id) });
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Writes the rating into Table_ow_accounts, matched on its id column. The parameter named
     * cust_id carries that account id.
     */
    public int updateAccountRating(int cust_id, double customerRating) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("customer_rating", customerRating);
        values.put("customer_rating", customerRating);
        try {
            Log.e("account update", cust_id + " Updated");
            return db.update("Table_ow_accounts", values, "id = ? ",
                    new String[] { String.valueOf(cust_id) });
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Full overwrite of a customer row that also carries stage, closing_percentage,
     * number_of_vehicle and the credit-limit and blacklist settings. customer_rating is not in
     * this set, so a rating stored earlier survives this call. Returns the number of rows changed,
     * 0 when cust_id is not present, or -1 on an exception.
     */
    public int
    updateCustomersByAPI_OW_New(int cust_id, String cust_name, String cust_pic_lst, int cust_org_id, String cust_org_name,
                                int cust_type_id, String cust_type_name, int cust_route_id, String cust_route_name, int cust_status,
                                String cust_status_name, String add_dt, String user_fname, String cust_lat, String cust_long,
                                String cust_cont_name, String cust_cont_number, String cust_cont_email,
                                String cust_alt_cont_name, String cust_alt_cont_number, String cust_alt_cont_email,
                                String timing_from, String timing_to, String cust_normal_address, String cust_land_address,
                                String cust_state_address, String cust_city_address, String cust_pincode_address,
                                String cust_drug_lic_no, String cust_tin_no, String cust_estab_no, String cust_vat_no,
                                String cust_remarks, String supp_assign_id, String cust_special_disc_applicable,
                                float cust_special_disc_per, String cust_user_name, String cust_user_number,
                                String cust_user_email, int cust_hidden, int cust_visit_count, int total_order_count,
                                int cust_total_price, int cust_order_count, int daily_visit_count, int daily_order_count,
                                int daily_total_price, int weekly_visit_count, int weekly_order_count, int weekly_total_price,
                                int monthly_visit_count, int monthly_order_count, int monthly_total_price,
                                int yearly_visit_count, int yearly_order_count, int yearly_total_price, boolean is_offline,
                                String cust_operation_type, int is_pass_credit_limits_Setting, int credit_limits_after_day,
                                int is_account_blacklists_Setting, String credit_limits_message, String account_blacklists_message,
                                float credit_limit, int is_blacklisted,int is_apply_credit_limit,String closing_percentage,String number_of_vehicle,String stage) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("cust_id", cust_id);
        values.put("cust_name", cust_name);
        values.put("stage", stage);
        values.put("closing_percentage", closing_percentage);
        values.put("number_of_vehicle", number_of_vehicle);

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
        values.put("cust_drug_lic_no", cust_drug_lic_no);
        values.put("cust_tin_no", cust_tin_no);
        values.put("cust_estab_no", cust_estab_no);
        values.put("cust_vat_no", cust_vat_no);
        values.put("cust_remarks", cust_remarks);
        values.put("supp_assign_id", supp_assign_id);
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
        values.put("is_offline", is_offline);
        values.put("cust_operation_type", cust_operation_type);
        values.put("is_pass_credit_limits_Setting", is_pass_credit_limits_Setting);
        values.put("is_apply_credit_limit", is_apply_credit_limit);
        values.put("credit_limits_message", credit_limits_message);
        values.put("credit_limits_after_day", credit_limits_after_day);
        values.put("is_account_blacklists_Setting", is_account_blacklists_Setting);
        values.put("account_blacklists_message", account_blacklists_message);
        values.put("credit_limit", credit_limit);
        values.put("is_blacklisted", is_blacklisted);

        try {
            Log.e("cust update", cust_id + " Updated");
            return db.update("Table_Customer", values, "cust_id = ? ",
                    new String[] { String.valueOf(cust_id) });
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Records which supplier assignment took the customer's last order. Errors are swallowed and
     * nothing is returned, so the caller cannot tell whether a row matched.
     */
    public void updateCustomerLastOrderSupplier(int cust_id,
                                                int last_ord_sup_assign_id, String last_ord_sup_assign_name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("last_ord_sup_assign_id", last_ord_sup_assign_id);
        values.put("last_ord_sup_assign_name", last_ord_sup_assign_name);
        try {
            db.update("Table_Customer", values, "cust_id = ? ",
                    new String[] { String.valueOf(cust_id) });
        } catch (Exception e) {

        }
    }

    /**
     * Overwrites backup rows chosen by cust_sup_id, not by visit_id. Every backup row for that
     * customer or supplier gets the same visit_id, flags and position. No row is added when none
     * matches. Exceptions are printed and not reported to the caller.
     */
    public void updateVisit_Backup(String visitId, String cardUserId, String orgId, String compId, int custSupId, String custSupType, int isBackUp, String userType, double latitude, double longitude) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("visit_id", visitId);
        values.put("is_Backup", isBackUp);
        values.put("visit_id", visitId);
        values.put("is_Backup", isBackUp);
        values.put("card_user_id", cardUserId);
        values.put("comp_id", orgId);
        values.put("org_id", compId);
        values.put("cust_sup_id", custSupId);
        values.put("cust_sup_type", custSupType);
        values.put("user_type", userType);
        values.put("latitude", latitude);
        values.put("longitude", longitude);

        try {
            // custSupId is bound as text, e.g. 15 becomes "15". Comparison then follows the
            // column's affinity.
            db.update("Table_visit_backup_table", values, "cust_sup_id = ? ",
                    new String[] { String.valueOf(custSupId) });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Account rows use latitude, longitude and street_address, unlike cust_lat, cust_long and
     * cust_normal_address in Table_Customer. Coordinates are kept as strings exactly as passed.
     * Matched on the id column. Errors are swallowed.
     */
    public void updateAccountLatLong(int cust_id,
                                     String cust_lat, String cust_long, String cust_normal_address) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("latitude", cust_lat);
        values.put("longitude", cust_long);
        values.put("street_address", cust_normal_address);
        try {
            db.update("Table_ow_accounts", values, "id = ? ",
                    new String[] { String.valueOf(cust_id) });
        } catch (Exception e) {

        }
    }

    /**
     * Customer counterpart of updateAccountLatLong. It is matched on cust_id and changes only
     * position and address. Errors are swallowed.
     */
    public void updateCustomerLatLong(int cust_id,
                                      String cust_lat, String cust_long, String cust_normal_address) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cust_lat", cust_lat);
        values.put("cust_long", cust_long);
        values.put("cust_normal_address", cust_normal_address);
        try {
            db.update("Table_Customer", values, "cust_id = ? ",
                    new String[] { String.valueOf(cust_id) });
        } catch (Exception e) {

        }
    }

    /**
     * Supplier counterpart, matched on sup_id. Errors are swallowed.
     */
    public void updateSupplierLatLong(int sup_id,
                                      String sup_lat, String sup_long, String sup_normal_address) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sup_lat", sup_lat);
        values.put("sup_long", sup_long);
        values.put("sup_normal_address", sup_normal_address);
        try {
            db.update("Table_Supplier", values, "sup_id = ? ",
                    new String[] { String.valueOf(sup_id) });
        } catch (Exception e) {

        }
    }

    /**
     * The counts are set, not added to. Passing daily_order_count 3 leaves the column at 3
     * whatever it held before, so the caller must supply the already-incremented values.
     */
    public void updateCustomerLastOrderSupplierWithCount(int cust_id, int last_ord_sup_assign_id, String last_ord_sup_assign_name,
                                                         int daily_order_count, int weekly_order_count, int monthly_order_count, int yearly_order_count) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("last_ord_sup_assign_id", last_ord_sup_assign_id);
        values.put("last_ord_sup_assign_name", last_ord_sup_assign_name);
        values.put("daily_order_count", daily_order_count);
        values.put("weekly_order_count", weekly_order_count);
        values.put("monthly_order_count", monthly_order_count);
        values.put("yearly_order_count", yearly_order_count);

        try {
            db.update("Table_Customer", values, "cust_id = ? ", new String[]{String.valueOf(cust_id)});
        } catch (Exception e) {
        }
    }

    /**
     * Same overwrite rule for an account row. The row is chosen by accountId through the
     * KEY_ACCOUNT_ID column. Errors are swallowed.
     */
    public void updateAccountLastOrderSupplierWithCount(int cust_id, int last_ord_sup_assign_id, String last_ord_sup_assign_name,
                                                        int daily_order_count, int weekly_order_count,
                                                        int monthly_order_count, int yearly_order_count, int accountId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("last_ord_sup_assign_id", last_ord_sup_assign_id);
        values.put("last_ord_sup_assign_name", last_ord_sup_assign_name);
        values.put("daily_order_count", daily_order_count);
        values.put("weekly_order_count", weekly_order_count);
        values.put("monthly_order_count", monthly_order_count);
        values.put("yearly_order_count", yearly_order_count);

        try {
            // The column name comes from KEY_ACCOUNT_ID as text, while accountId is bound as a "?"
            // argument.
            db.update("Table_ow_accounts", values, KEY_ACCOUNT_ID + " = ? ", new String[]{String.valueOf(accountId)});
        } catch (Exception e) {
        }
    }

    /**
     * Supplier version of the last-order update, matched on sup_id, with errors swallowed.
     */
    public void updateSupplierLastOrderSupplier(int sup_id,
                                                int last_ord_sup_assign_id, String last_ord_sup_assign_name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("last_ord_sup_assign_id", last_ord_sup_assign_id);
        values.put("last_ord_sup_assign_name", last_ord_sup_assign_name);
        try {
            db.update("Table_Supplier", values,
                    "sup_id = ? ", new String[] { String.valueOf(sup_id) });
        } catch (Exception e) {

        }
    }

    /**
     * Counts replace the stored values rather than being incremented, as in the customer version.
     */
    public void updateSupplierLastOrderSupplierWithCount(int sup_id, int last_ord_sup_assign_id, String last_ord_sup_assign_name,
                                                         int daily_order_count, int weekly_order_count, int monthly_order_count, int yearly_order_count) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("last_ord_sup_assign_id", last_ord_sup_assign_id);
        values.put("last_ord_sup_assign_name", last_ord_sup_assign_name);
        values.put("daily_order_count", daily_order_count);
        values.put("weekly_order_count", weekly_order_count);
        values.put("monthly_order_count", monthly_order_count);
        values.put("yearly_order_count", yearly_order_count);

        try {
            db.update("Table_Supplier", values, "sup_id = ? ", new String[]{String.valueOf(sup_id)});
        } catch (Exception e) {
        }
    }

    /**
     * Inserts a new customer and returns the local SQLite rowid, not cust_id. It returns -1 when
     * the insert fails for any reason, including a constraint violation. Columns not given here
     * keep their table defaults: rating, visit and order counts, last-order supplier.
     * cust_special_disc_per arrives here as text, while the update methods pass a float.
     */
    public int addCustomers(int cust_id, String cust_name, int cust_route_id,
                            String cust_route_name, int cust_status, int cust_org_id, int cust_type_id, String cust_type_name,
                            String add_dt, String cust_lat, String cust_long, String cust_cont_name, String cust_cont_number,
                            String cust_cont_email, String cust_alt_cont_name, String cust_alt_cont_number,
                            String cust_alt_cont_email, String timing_from, String timing_to,
                            String cust_normal_address, String cust_land_address, String cust_state_address,
                            String cust_city_address, String cust_pincode_address, String cust_drug_lic_no,
                            String cust_tin_no, String cust_estab_no, String cust_vat_no, String cust_remarks, String supp_assign_id,
                            String cust_special_disc_applicable, String cust_special_disc_per,
                            int cust_user_type_user_applicable, String cust_user_name,
                            String cust_user_number, String cust_user_email, int cust_hidden, boolean is_offline,
                            String cust_operation_type, String userName, String closing_percentage,String number_of_vehicle,String stage,String cust_status_name) {
        // Only returned after a successful insert. The failure path returns -1 before reaching it.
        long cust_id_local_db = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cust_id", cust_id);
        values.put("stage", stage);
        values.put("closing_percentage", closing_percentage);
        values.put("number_of_vehicle", number_of_vehicle);

        values.put("cust_name", cust_name);
        values.put("cust_route_id", cust_route_id);
        values.put("cust_route_name", cust_route_name);
        values.put("cust_status", cust_status);
        values.put("cust_org_id", String.valueOf(cust_org_id));
        values.put("cust_type_id", cust_type_id);
        values.put("cust_type_name", cust_type_name);
        values.put("add_dt", add_dt);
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
        values.put("cust_drug_lic_no", cust_drug_lic_no);
        values.put("cust_tin_no", cust_tin_no);
        values.put("cust_estab_no", cust_estab_no);
        values.put("cust_vat_no", cust_vat_no);
        values.put("cust_remarks", cust_remarks);
        values.put("supp_assign_id", supp_assign_id);
        values.put("cust_special_disc_applicable", cust_special_disc_applicable);
        values.put("cust_special_disc_per", cust_special_disc_per);
        values.put("cust_user_type_user_applicable", cust_user_type_user_applicable);
        values.put("cust_user_name", cust_user_name);
        values.put("cust_user_number", cust_user_number);
        values.put("cust_user_email", cust_user_email);
        values.put("cust_hidden", cust_hidden);
        values.put("is_offline", is_offline);
        values.put("cust_operation_type", cust_operation_type);
        values.put("cust_status_name", cust_status_name);


        values.put("user_fname", userName);
        try {
            // insertOrThrow raises on a constraint failure instead of quietly returning -1. Both
            // outcomes end in -1 through the catch below.
            cust_id_local_db = db.insertOrThrow("Table_Customer", null, values);
        } catch (Exception e) {
            return -1;
        }
        // The cast keeps the low 32 bits, so a rowid above 2147483647 would not come back as the
        // same number.
        return (int) cust_id_local_db;
    }

    /**
     * Local edit of a customer. It writes cust_status_name but not cust_status. It leaves the
     * counts, customer_rating, add_dt and the credit settings untouched. Returns rows changed, or
     * -1 on an exception.
     */
    public int updateCustomers(int cust_id, String cust_name, int cust_route_id,
                               String cust_route_name, String cust_status_name, int cust_org_id, int cust_type_id, String cust_type_name,
                               String cust_lat, String cust_long, String cust_cont_name, String cust_cont_number,
                               String cust_cont_email, String cust_alt_cont_name, String cust_alt_cont_number, String cust_alt_cont_email,
                               String timing_from, String timing_to, final String cust_normal_address, final String cust_land_address,
                               final String cust_state_address, final String cust_city_address, final String cust_pincode_address,
                               final String cust_drug_lic_no, final String cust_tin_no, final String cust_estab_no, final String cust_vat_no,
                               final String cust_remarks, String supp_assign_id, final String cust_special_disc_applicable,
                               final String cust_special_disc_per, int cust_user_type_user_applicable, final String cust_user_name,
                               final String cust_user_number, final String cust_user_email, int cust_hidden, String user_name, boolean is_offline, String cust_operation_type) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cust_name", cust_name);
        values.put("cust_route_id", cust_route_id);
        values.put("cust_route_name", cust_route_name);
        values.put("cust_status_name", cust_status_name);
        values.put("cust_org_id", String.valueOf(cust_org_id));
        values.put("cust_type_id", cust_type_id);
        values.put("cust_type_name", cust_type_name);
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
        values.put("cust_drug_lic_no", cust_drug_lic_no);
        values.put("cust_tin_no", cust_tin_no);
        values.put("cust_estab_no", cust_estab_no);
        values.put("cust_vat_no", cust_vat_no);
        values.put("cust_remarks", cust_remarks);
        values.put("supp_assign_id", supp_assign_id);
        values.put("cust_special_disc_applicable", cust_special_disc_applicable);
        values.put("cust_special_disc_per", cust_special_disc_per);
        values.put("cust_user_type_user_applicable", cust_user_type_user_applicable);
        values.put("cust_user_name", cust_user_name);
        values.put("cust_user_number", cust_user_number);
        values.put("cust_user_email", cust_user_email);
        values.put("cust_hidden", cust_hidden);
        values.put("is_offline", is_offline);
        values.put("cust_operation_type", cust_operation_type);
        values.put("user_fname", user_name);
        try {
            return db.update("Table_Customer", values, "cust_id = ? ",
                    new String[]{String.valueOf(cust_id)});
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Points every assignment row for cust_id at one sup_assign_id. It changes 0 rows when the
     * customer has none and adds nothing. Errors are swallowed.
     */
    public void updateAssignSupplierListCustomer(int sup_assign_id, int cust_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sup_assign_id", sup_assign_id);
        try {
            db.update("Table_Assign_Supplierlist_Customer",
                    values, "cust_id=?", new String[]{String.valueOf(cust_id)});
        } catch (Exception e) {
        }
    }

    /**
     * Same rule for the salesman assignment table: every row for cust_id gets the one id, and
     * nothing is inserted.
     */
    public void updateAssignSalesmanListCustomer(int sup_assign_id, int cust_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sup_assign_id", sup_assign_id);
        try {
            db.update("Table_Assign_Salesmanlist_Customer",
                    values, "cust_id=?", new String[]{String.valueOf(cust_id)});
        } catch (Exception e) {
        }
    }

    /**
     * Looks up the organisation linked to an account through Table_Accountlist_org. Returns only
     * the first matching row, or null when the account has no link. Because the WHERE filters on a
     * column of the right-hand table, rows with no link are dropped, so the LEFT JOIN matches like
     * an inner join.
     */
    private AccountOrgModel getOrgDetailsbyAccountId(int accountID) {

        // accountID is an int, so only digits, with an optional minus sign, are spliced into the
        // query text, e.g. 57 gives "... = 57".
        String selectQuery = "Select * From Table_Organisation " +
                "LEFT JOIN Table_Accountlist_org ON  Table_Organisation.org_id = Table_Accountlist_org.sup_org_id " +
                "where Table_Accountlist_org." + KEY_ACCOUNT_ID + " = " + accountID;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = null;
        AccountOrgModel accountOrgModel = null;

        try {

            c = db.rawQuery(selectQuery, null);

            // moveToFirst is false on an empty result, leaving accountOrgModel null. Any further
            // rows are ignored.
            if (c.moveToFirst()) {

                accountOrgModel = new AccountOrgModel();
                // getColumnIndex returns -1 when the join yields no column by that name, and
                // reading index -1 throws. The finally block below still closes the cursor.
                accountOrgModel.org_id = c.getInt(c.getColumnIndex("org_id"));
                accountOrgModel.name = c.getString(c.getColumnIndex("org_name"));

            }

        } finally {
            // Runs on both the normal and the throwing path, so the cursor is released even when a
            // read fails. c stays null if rawQuery threw before assignment.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return accountOrgModel;
    }
}
