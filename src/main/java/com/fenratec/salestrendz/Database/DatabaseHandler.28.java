package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.model.OrganizationModel;
import com.fenratec.salestrendz.model.SupplierModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for suppliers, their organisation links, accounts and salesmen. Each method
 * gets its database from the helper and closes its cursors before returning.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Returns the suppliers linked to orgId through Table_Supplierlist_org whose name contains
     * supplierName and whose sup_hidden equals hidden, highest sup_id first. Returns an empty
     * list, never null, when nothing matches.
     */
    public List<SupplierModel> getSupplierListsByHidden(int orgId, String supplierName, int hidden) {
        List<SupplierModel> supplierLists = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        // orgId and hidden are ints and are placed straight into the SQL text. Only supplierName
        // goes through the bind argument below.
        String query = "SELECT * FROM Table_Supplier WHERE sup_id IN (SELECT sup_id FROM Table_Supplierlist_org WHERE sup_org_id=" + orgId + ") AND sup_name LIKE ? AND sup_hidden=" + hidden + " ORDER BY sup_id DESC";
        // The name filter is bound as a parameter and wrapped in % on both sides, so "med" matches
        // any name containing "med". Any % or _ inside supplierName still acts as a LIKE wildcard.
        // SQLite's LIKE ignores case only for ASCII letters.
        Cursor cursor = database.rawQuery(query, new String[]{"%" + supplierName + "%"});
        if (cursor.moveToFirst()) {
            do {
                SupplierModel supplierModel = new SupplierModel();
                supplierModel.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                supplierModel.setSup_add_by(cursor.getString(cursor.getColumnIndex("add_by")));
                supplierModel.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
                supplierModel.setSup_type_id(cursor.getInt(cursor.getColumnIndex("sup_type_id")));
                supplierModel.setSup_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
                supplierModel.setSup_status(cursor.getInt(cursor.getColumnIndex("sup_status")));
                supplierModel.setSup_status_name(cursor.getString(cursor.getColumnIndex("status_name")));
                supplierModel.setSup_lat(cursor.getString(cursor.getColumnIndex("sup_lat")));
                supplierModel.setSup_long(cursor.getString(cursor.getColumnIndex("sup_long")));
                supplierModel.setSup_cont_name(cursor.getString(cursor.getColumnIndex("sup_cont_name")));
                supplierModel.setSup_cont_number(cursor.getString(cursor.getColumnIndex("sup_cont_number")));
                supplierModel.setSup_cont_email(cursor.getString(cursor.getColumnIndex("sup_cont_email")));
                supplierModel.setSup_alt_cont_name(cursor.getString(cursor.getColumnIndex("sup_alt_cont_name")));
                supplierModel.setSup_alt_cont_email(cursor.getString(cursor.getColumnIndex("sup_alt_cont_email")));
                supplierModel.setSup_alt_cont_number(cursor.getString(cursor.getColumnIndex("sup_alt_cont_number")));
                supplierModel.setSup_normal_address(cursor.getString(cursor.getColumnIndex("sup_normal_address")));
                supplierModel.setSup_land_address(cursor.getString(cursor.getColumnIndex("sup_land_address")));
                supplierModel.setSup_state_address(cursor.getString(cursor.getColumnIndex("sup_state_address")));
                supplierModel.setSup_city_address(cursor.getString(cursor.getColumnIndex("sup_city_address")));
                supplierModel.setSup_pic_lst(cursor.getString(cursor.getColumnIndex("sup_pic_lst")));
                supplierModel.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("sup_pincode_address")));
                supplierModel.setSup_drug_lic_no(cursor.getString(cursor.getColumnIndex("sup_drug_lic_no")));
                supplierModel.setSup_tin_no(cursor.getString(cursor.getColumnIndex("sup_tin_no")));
                supplierModel.setSup_estab_no(cursor.getString(cursor.getColumnIndex("sup_estab_no")));
                supplierModel.setSup_vat_no(cursor.getString(cursor.getColumnIndex("sup_vat_no")));
                supplierModel.setSup_remarks(cursor.getString(cursor.getColumnIndex("sup_remarks")));
                supplierModel.setSup_special_disc_applicable(cursor.getString(cursor.getColumnIndex("sup_special_disc_applicable")));

                supplierModel.setHidden(cursor.getInt(cursor.getColumnIndex("sup_hidden")));
                // The order count and total come from getNoOfOrderBySupplier: the entries are
                // summed into amounts and counted into orders. For example, entries 100, 250 and
                // 50 give amounts 400 and orders 3, and no entries give 0 and 0. The sum is Java
                // int arithmetic, so a total past Integer.MAX_VALUE wraps instead of failing.
                List<Integer> amounts = getNoOfOrderBySupplier(cursor.getInt(cursor.getColumnIndex("sup_id")));
                int amountCount = 0;
                for (Integer amount : amounts) {
                    amountCount = amountCount + amount;
                }
                supplierModel.setAmounts(amountCount);
                supplierModel.setOrders(amounts.size());

                supplierModel.setSup_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
                supplierModel.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
                supplierModel.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                supplierModel.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                supplierModel.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));

                // A second query runs for each supplier row and reads the org-specific counters
                // from the link row for this orgId. If several link rows match, each pass
                // overwrites the fields and the last row wins. If none match, the daily, weekly,
                // monthly and yearly fields keep whatever the new SupplierModel starts with.
                Cursor cursorCustomer = database.rawQuery("SELECT * FROM Table_Supplierlist_org WHERE sup_org_id=" + orgId + " AND sup_id=" + cursor.getInt(cursor.getColumnIndex("sup_id")), null);
                if (cursorCustomer.moveToFirst()) {
                    do {
                        supplierModel.setDaily_visit_count(cursorCustomer.getInt(cursorCustomer.getColumnIndex("daily_visit_count")));
                        supplierModel.setDaily_order_count(cursorCustomer.getInt(cursorCustomer.getColumnIndex("daily_order_count")));
                        supplierModel.setDaily_total_price(cursorCustomer.getInt(cursorCustomer.getColumnIndex("daily_total_price")));
                        supplierModel.setWeekly_visit_count(cursorCustomer.getInt(cursorCustomer.getColumnIndex("weekly_visit_count")));
                        supplierModel.setWeekly_order_count(cursorCustomer.getInt(cursorCustomer.getColumnIndex("weekly_order_count")));
                        supplierModel.setWeekly_total_price(cursorCustomer.getInt(cursorCustomer.getColumnIndex("weekly_total_price")));
                        supplierModel.setMonthly_visit_count(cursorCustomer.getInt(cursorCustomer.getColumnIndex("monthly_visit_count")));
                        supplierModel.setMonthly_order_count(cursorCustomer.getInt(cursorCustomer.getColumnIndex("monthly_order_count")));
                        supplierModel.setMonthly_total_price(cursorCustomer.getInt(cursorCustomer.getColumnIndex("monthly_total_price")));
                        supplierModel.setYearly_visit_count(cursorCustomer.getInt(cursorCustomer.getColumnIndex("yearly_visit_count")));
                        supplierModel.setYearly_order_count(cursorCustomer.getInt(cursorCustomer.getColumnIndex("yearly_order_count")));
                        supplierModel.setYearly_total_price(cursorCustomer.getInt(cursorCustomer.getColumnIndex("yearly_total_price")));
                    } while (cursorCustomer.moveToNext());
                }
                // The inner cursor is closed on every pass so that one cursor is not left open per
                // supplier while the outer cursor is still being walked.
                cursorCustomer.close();
                supplierLists.add(supplierModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return supplierLists;
    }

    /**
     * Returns null when no supplier has this id. If several rows share the id, only the first is
     * read. This view also fills add_dt, offline state, operation type, discount and user fields,
     * and the last order assignment, which the list query above leaves unset.
     */
    public SupplierModel getSupplierDetails(int id) {
        SupplierModel supplierModel = null;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "SELECT * FROM Table_Supplier WHERE sup_id=" + id;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        // A cursor starts before its first row, so moveToFirst is needed before any column is
        // read.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            supplierModel = new SupplierModel();
            supplierModel.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
            supplierModel.setSup_add_by(cursor.getString(cursor.getColumnIndex("add_by")));
            supplierModel.setAdd_dt(cursor.getString(cursor.getColumnIndex("add_dt")));
            supplierModel.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
            supplierModel.setSup_type_id(cursor.getInt(cursor.getColumnIndex("sup_type_id")));
            supplierModel.setSup_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
            supplierModel.setSup_status(cursor.getInt(cursor.getColumnIndex("sup_status")));
            supplierModel.setSup_status_name(cursor.getString(cursor.getColumnIndex("status_name")));
            supplierModel.setSup_lat(cursor.getString(cursor.getColumnIndex("sup_lat")));
            supplierModel.setSup_long(cursor.getString(cursor.getColumnIndex("sup_long")));
            supplierModel.setSup_cont_name(cursor.getString(cursor.getColumnIndex("sup_cont_name")));
            supplierModel.setSup_cont_number(cursor.getString(cursor.getColumnIndex("sup_cont_number")));
            supplierModel.setSup_pic_lst(cursor.getString(cursor.getColumnIndex("sup_pic_lst")));
            supplierModel.setSup_cont_email(cursor.getString(cursor.getColumnIndex("sup_cont_email")));
            supplierModel.setSup_alt_cont_name(cursor.getString(cursor.getColumnIndex("sup_alt_cont_name")));
            supplierModel.setSup_alt_cont_email(cursor.getString(cursor.getColumnIndex("sup_alt_cont_email")));
            supplierModel.setSup_alt_cont_number(cursor.getString(cursor.getColumnIndex("sup_alt_cont_number")));
            supplierModel.setSup_normal_address(cursor.getString(cursor.getColumnIndex("sup_normal_address")));
            supplierModel.setSup_land_address(cursor.getString(cursor.getColumnIndex("sup_land_address")));
            supplierModel.setSup_state_address(cursor.getString(cursor.getColumnIndex("sup_state_address")));
            supplierModel.setSup_city_address(cursor.getString(cursor.getColumnIndex("sup_city_address")));
            supplierModel.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("sup_pincode_address")));
            supplierModel.setSup_drug_lic_no(cursor.getString(cursor.getColumnIndex("sup_drug_lic_no")));
            supplierModel.setSup_tin_no(cursor.getString(cursor.getColumnIndex("sup_tin_no")));
            supplierModel.setSup_estab_no(cursor.getString(cursor.getColumnIndex("sup_estab_no")));
            supplierModel.setSup_vat_no(cursor.getString(cursor.getColumnIndex("sup_vat_no")));
            supplierModel.setSup_remarks(cursor.getString(cursor.getColumnIndex("sup_remarks")));
            supplierModel.setSup_special_disc_applicable(cursor.getString(cursor.getColumnIndex("sup_special_disc_applicable")));

            supplierModel.setHidden(cursor.getInt(cursor.getColumnIndex("sup_hidden")));
            supplierModel.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
            supplierModel.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
            supplierModel.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
            supplierModel.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));
            // is_offline is stored as an integer. Only the value 1 becomes true, and any other
            // value becomes false.
            supplierModel.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline")) == 1);
            supplierModel.setOperaion_type(cursor.getString(cursor.getColumnIndex("sup_operation_type")));

            supplierModel.setSup_special_disc_per(cursor.getInt(cursor.getColumnIndex("sup_special_disc_per")));
            supplierModel.setSup_user_type_user_applicable(cursor.getInt(cursor.getColumnIndex("sup_user_type_user_applicable")));
            supplierModel.setSup_user_email(cursor.getString(cursor.getColumnIndex("sup_user_email")));
            supplierModel.setSup_user_name(cursor.getString(cursor.getColumnIndex("sup_user_name")));
            supplierModel.setSup_user_number(cursor.getString(cursor.getColumnIndex("sup_user_number")));

            supplierModel.setSup_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
            supplierModel.setLast_ord_sup_assign_id(cursor.getInt(cursor.getColumnIndex("last_ord_sup_assign_id")));
            supplierModel.setLast_ord_sup_assign_name(cursor.getString(cursor.getColumnIndex("last_ord_sup_assign_name")));

        }
        cursor.close();
        return supplierModel;
    }

    /**
     * Reads the same table, key and columns as getSupplierDetails. A column added to or renamed in
     * one should be changed in the other, or the two will return different models for the same
     * supplier.
     */
    public SupplierModel getAccountSupplierDetails(int supplier_id) {
        SupplierModel supplierModel = null;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "SELECT * FROM Table_Supplier WHERE sup_id=" + supplier_id;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            supplierModel = new SupplierModel();
            supplierModel.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
            supplierModel.setSup_add_by(cursor.getString(cursor.getColumnIndex("add_by")));
            supplierModel.setAdd_dt(cursor.getString(cursor.getColumnIndex("add_dt")));
            supplierModel.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
            supplierModel.setSup_type_id(cursor.getInt(cursor.getColumnIndex("sup_type_id")));
            supplierModel.setSup_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
            supplierModel.setSup_status(cursor.getInt(cursor.getColumnIndex("sup_status")));
            supplierModel.setSup_status_name(cursor.getString(cursor.getColumnIndex("status_name")));
            supplierModel.setSup_lat(cursor.getString(cursor.getColumnIndex("sup_lat")));
            supplierModel.setSup_long(cursor.getString(cursor.getColumnIndex("sup_long")));
            supplierModel.setSup_cont_name(cursor.getString(cursor.getColumnIndex("sup_cont_name")));
            supplierModel.setSup_cont_number(cursor.getString(cursor.getColumnIndex("sup_cont_number")));
            supplierModel.setSup_pic_lst(cursor.getString(cursor.getColumnIndex("sup_pic_lst")));
            supplierModel.setSup_cont_email(cursor.getString(cursor.getColumnIndex("sup_cont_email")));
            supplierModel.setSup_alt_cont_name(cursor.getString(cursor.getColumnIndex("sup_alt_cont_name")));
            supplierModel.setSup_alt_cont_email(cursor.getString(cursor.getColumnIndex("sup_alt_cont_email")));
            supplierModel.setSup_alt_cont_number(cursor.getString(cursor.getColumnIndex("sup_alt_cont_number")));
            supplierModel.setSup_normal_address(cursor.getString(cursor.getColumnIndex("sup_normal_address")));
            supplierModel.setSup_land_address(cursor.getString(cursor.getColumnIndex("sup_land_address")));
            supplierModel.setSup_state_address(cursor.getString(cursor.getColumnIndex("sup_state_address")));
            supplierModel.setSup_city_address(cursor.getString(cursor.getColumnIndex("sup_city_address")));
            supplierModel.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("sup_pincode_address")));
            supplierModel.setSup_drug_lic_no(cursor.getString(cursor.getColumnIndex("sup_drug_lic_no")));
            supplierModel.setSup_tin_no(cursor.getString(cursor.getColumnIndex("sup_tin_no")));
            supplierModel.setSup_estab_no(cursor.getString(cursor.getColumnIndex("sup_estab_no")));
            supplierModel.setSup_vat_no(cursor.getString(cursor.getColumnIndex("sup_vat_no")));
            supplierModel.setSup_remarks(cursor.getString(cursor.getColumnIndex("sup_remarks")));
            supplierModel.setSup_special_disc_applicable(cursor.getString(cursor.getColumnIndex("sup_special_disc_applicable")));

            supplierModel.setHidden(cursor.getInt(cursor.getColumnIndex("sup_hidden")));
            supplierModel.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
            supplierModel.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
            supplierModel.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
            supplierModel.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));
            supplierModel.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline")) == 1);
            supplierModel.setOperaion_type(cursor.getString(cursor.getColumnIndex("sup_operation_type")));

            supplierModel.setSup_special_disc_per(cursor.getInt(cursor.getColumnIndex("sup_special_disc_per")));
            supplierModel.setSup_user_type_user_applicable(cursor.getInt(cursor.getColumnIndex("sup_user_type_user_applicable")));
            supplierModel.setSup_user_email(cursor.getString(cursor.getColumnIndex("sup_user_email")));
            supplierModel.setSup_user_name(cursor.getString(cursor.getColumnIndex("sup_user_name")));
            supplierModel.setSup_user_number(cursor.getString(cursor.getColumnIndex("sup_user_number")));

            supplierModel.setSup_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
            supplierModel.setLast_ord_sup_assign_id(cursor.getInt(cursor.getColumnIndex("last_ord_sup_assign_id")));
            supplierModel.setLast_ord_sup_assign_name(cursor.getString(cursor.getColumnIndex("last_ord_sup_assign_name")));

        }
        cursor.close();
        return supplierModel;
    }


    /**
     * Looks up Table_ow_accounts by its id column, not Table_Supplier. Returns null when no
     * account row matches. Otherwise the first row is handed to setSupplierrDetailsByAccount to
     * fill the model.
     */
    public SupplierModel getSupplierDetailsByAccount_id(int accountId) {
        SupplierModel supplierModel = null;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "SELECT * FROM Table_ow_accounts WHERE id=" + accountId;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        Log.e("Back getAccount query " , query);
        if (cursor != null && cursor.getCount() > 0) {
            supplierModel = new SupplierModel();
            cursor.moveToFirst();
            setSupplierrDetailsByAccount(supplierModel, cursor);
        }
        cursor.close();
        return supplierModel;
    }

    /**
     * Returns one OrganizationModel per link row for this supplier, with only the org id set.
     * Duplicate link rows give duplicate entries, and a supplier with no links gives an empty
     * list.
     */
    public List<OrganizationModel> getSupplierOrg(int id) {
        List<OrganizationModel> organizationLists = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "SELECT * FROM Table_Supplierlist_org WHERE sup_id=" + id;
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                OrganizationModel organizationModel = new OrganizationModel();
                organizationModel.setOrg_id(cursor.getInt(cursor.getColumnIndex("sup_org_id")));
                organizationLists.add(organizationModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return organizationLists;
    }

    /**
     * Inserts one Table_Salesman row and returns its row id, or -1 when the insert fails.
     * salesman_status is filled from check_status and salesman_checkin_status from checkIn_status,
     * not from the int parameters that have similar names.
     */
    public int addSalesMan(int userId, String userFirstName, String email, String phoneno, int status, String profile_pic, String date, int visit, int order, String marks, int amount, int check_in_status,
                           int daily_visit_count, int daily_order_count, int daily_total_price,
                           int weekly_visit_count, int weekly_order_count, int weekly_total_price,
                           int monthly_activity, int monthly_order_count, int monthly_total_price,
                           int yearly_visit_count, int yearly_order_count, int yearly_total_price,
                           String check_status, String checkIn_status, String checkInTime, String checkOutTime, String checkInImage, Double checkInLat, Double checkInLon,
                           Double checkOutLat, Double checkOutLon) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("salesman_user_id", userId);
        values.put("salesman_userfname", userFirstName);
        values.put("salesman_useremail", email);
        values.put("salesman_phone_no", phoneno);
        values.put("salesman_status", check_status);
        values.put("salesman_checkin_status", checkIn_status);

        values.put("salesman_profile_pic", profile_pic);
        values.put("salesman_date", date);
        values.put("salesman_visit", visit);
        values.put("salesman_order", order);
        values.put("salesman_total_marks", marks);
        values.put("salesman_amount", amount);
        values.put("daily_visit_count", daily_visit_count);
        values.put("daily_order_count", daily_order_count);
        values.put("daily_total_price", daily_total_price);
        values.put("weekly_visit_count", weekly_visit_count);
        values.put("weekly_order_count", weekly_order_count);
        values.put("weekly_total_price", weekly_total_price);
        // The monthly visit column takes the monthly_activity argument.
        values.put("monthly_visit_count", monthly_activity);
        values.put("monthly_order_count", monthly_order_count);
        values.put("monthly_total_price", monthly_total_price);
        values.put("yearly_visit_count", yearly_visit_count);
        values.put("yearly_order_count", yearly_order_count);
        values.put("yearly_total_price", yearly_total_price);
        values.put("check_in_time", checkInTime);
        values.put("check_out_time", checkOutTime);
        values.put("check_in_image", checkInImage);
        // These are boxed Doubles. ContentValues keeps a null value as it is, so a null coordinate
        // is stored as SQL NULL, not 0.
        values.put("check_in_lat", checkInLat);
        values.put("check_in_lon", checkInLon);
        values.put("check_out_lat", checkOutLat);
        values.put("check_out_lon", checkOutLon);
        try {
            // insertOrThrow raises an exception on a failed insert, such as a constraint
            // violation, where insert would return -1. The catch turns any such failure into -1,
            // so callers see -1 for every failure and the new row id otherwise.
            long result = db.insertOrThrow("Table_Salesman", null, values);
            return (int) result;
        } catch (Exception e) {
            return -1;
        }
    }


    /**
     * Removes every row with this salesman_user_id. When no row matches, nothing happens and no
     * error is raised.
     */
    public void deleteSalesman(int id) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.delete("Table_Salesman", "salesman_user_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Changes only salesman_checkin_status. Returns the number of rows updated: 0 when the user id
     * matches no row, and -1 when the update throws.
     */
    public int updateSalesmanCheckIn(String check_status, String userId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("salesman_checkin_status", check_status);
        try {
            int i = db.update("Table_Salesman", values, "salesman_user_id = ? ", new String[]{String.valueOf(userId)});
            return i;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Overwrites every salesman column except salesman_user_id, which is used only as the match
     * key. Returns the number of rows changed: 0 when no row has this user id, because nothing is
     * inserted, and -1 when the update throws.
     */
    public int updateSalesMan(int userId, String userFirstName, String email, String phoneno, int status, String profile_pic, String date, int visit, int order, String marks, int amount, int check_in_status,
                              int daily_visit_count, int daily_order_count, int daily_total_price,
                              int weekly_visit_count, int weekly_order_count, int weekly_total_price,
                              int monthly_activity, int monthly_order_count, int monthly_total_price,
                              int yearly_visit_count, int yearly_order_count, int yearly_total_price,
                              String check_status, String checkIn_status, String checkInTime, String checkOutTime, String checkInImage,
                              Double checkInLat, Double checkInLon, Double checkOutLat, Double checkOutLon) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("salesman_userfname", userFirstName);
        values.put("salesman_useremail", email);
        values.put("salesman_phone_no", phoneno);
        values.put("salesman_status", check_status);
        values.put("salesman_checkin_status", checkIn_status);
        values.put("salesman_profile_pic", profile_pic);
        values.put("salesman_date", date);
        values.put("salesman_visit", visit);
        values.put("salesman_order", order);
        values.put("salesman_total_marks", marks);
        values.put("salesman_amount", amount);
        values.put("daily_visit_count", daily_visit_count);
        values.put("daily_order_count", daily_order_count);
        values.put("daily_total_price", daily_total_price);
        values.put("weekly_visit_count", weekly_visit_count);
        values.put("weekly_order_count", weekly_order_count);
        values.put("weekly_total_price", weekly_total_price);
        values.put("monthly_visit_count", monthly_activity);
        values.put("monthly_order_count", monthly_order_count);
        values.put("monthly_total_price", monthly_total_price);
        values.put("yearly_visit_count", yearly_visit_count);
        values.put("yearly_order_count", yearly_order_count);
        values.put("yearly_total_price", yearly_total_price);
        values.put("check_in_time", checkInTime);
        values.put("check_out_time", checkOutTime);
        values.put("check_in_image", checkInImage);
        values.put("check_in_lat", checkInLat);
        values.put("check_in_lon", checkInLon);
        values.put("check_out_lat", checkOutLat);
        values.put("check_out_lon", checkOutLon);
        try {
            int i = db.update("Table_Salesman", values, "salesman_user_id = ? ", new String[]{String.valueOf(userId)});
            return i;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Only the first name and email change, and all other salesman columns keep their values.
     * Returns the row count, 0 when no row matches, or -1 on failure.
     */
    public int editSalesMan(int user_id, String fname, String email) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("salesman_userfname", fname);
        values.put("salesman_useremail", email);
        try {
            int i = db.update("Table_Salesman", values, "salesman_user_id = ? ", new String[]{String.valueOf(user_id)});
            return i;
        } catch (Exception e) {
            return -1;
        }
    }
}
