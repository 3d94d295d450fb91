package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.model.CustomerModel;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Column name on Table_ow_outstanding that getAccount_CreditValues joins to
     * Table_ow_accounts.id; it is spliced into the SQL text as is.
     */
    private String KEY_ACCOUNT_ID;


    /**
     * True when Table_Order has a row whose order_id matches. False when none matches or an
     * IllegalStateException is raised. Other exceptions propagate after the finally block ends the
     * transaction.
     */
    public boolean CheckIdAvailableOrder(int order_id) {
        boolean check = true;
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        Cursor cursor = null;
        try {

            // The id is concatenated rather than bound; being an int, only digits and a minus sign
            // reach the SQL.
            String queryCheck = "SELECT  * FROM Table_Order WHERE order_id" + " = "
                    + order_id;
            cursor = db.rawQuery(queryCheck, null);
            if (!(cursor.getCount() > 0)) {
                check = false;

            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            check = false;

        } finally {

            if (cursor != null) {
                cursor.close();
            }
            // Marked successful in finally, so the transaction ends committed even after a caught
            // exception; only a read runs inside it.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        return check;
    }

    /**
     * Same table as CheckIdAvailableOrder but matched on column id, not order_id.
     */
    public boolean CheckIdAvailableOrderMyApplication(int order_id) {
        boolean check = true;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String queryCheck = "SELECT  * FROM Table_Order WHERE id" + " = "
                    + order_id;
            cursor = db.rawQuery(queryCheck, null);
            if (!(cursor.getCount() > 0)) {
                check = false;
                cursor.close();
            }


        } catch (IllegalStateException e) {
            if (cursor != null) {
                cursor.close();
            }
            e.printStackTrace();
            check = false;

        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }
        return check;
    }

    /**
     * Only IllegalStateException is caught; any other exception from opening or querying reaches
     * the caller.
     */
    public boolean CheckSubDealer_OrderDetails(int order_subdealerid) {
        boolean check = true;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String queryCheck = "SELECT  * FROM Table_Order_subDealer_Detail WHERE Order_subDealer_id" + " = "
                    + order_subdealerid;
            cursor = db.rawQuery(queryCheck, null);
            if (!(cursor.getCount() > 0)) {
                check = false;
                cursor.close();
            }

            if (cursor != null) {
                cursor.close();
            }

        } catch (IllegalStateException e) {
            if (cursor != null) {
                cursor.close();
            }
            e.printStackTrace();
            check = false;

        }

        return check;

    }


    public boolean CheckOrderSetting(int OBS_id) {
        boolean check = true;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String queryCheck = "SELECT  * FROM Table_ow_order_based_settings WHERE obs_id" + " = "
                    + OBS_id;
            cursor = db.rawQuery(queryCheck, null);
            if (!(cursor.getCount() > 0)) {
                check = false;
                cursor.close();
            }

            if (cursor != null) {
                cursor.close();
            }

        } catch (IllegalStateException e) {
            if (cursor != null) {
                cursor.close();
            }
            e.printStackTrace();
            check = false;

        }

        return check;

    }


    /**
     * card_user_id is bound as a parameter while cust_id is concatenated. The result is false when
     * no row matches both.
     */
    public boolean CheckUserDashBoardFilter(String card_user_id, int cust_id) {
        boolean check = true;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String queryCheck = "SELECT  * FROM Table_ow_userDashBoard_fliter WHERE card_user_id" + " = ?"
                    + " AND cust_id = " + cust_id;
            // String.valueOf of a null String gives the text "null", so a null card_user_id
            // matches rows holding that text rather than SQL NULL.
            cursor = db.rawQuery(queryCheck, new String[]{String.valueOf(card_user_id)});
            if (!(cursor.getCount() > 0)) {
                check = false;
                cursor.close();
            }

        } catch (IllegalStateException e) {
            if (cursor != null) {
                cursor.close();
            }
            check = false;

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return check;

    }

    public boolean CheckOrderSetting_Right(int obs_right_id) {
        boolean check = true;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String queryCheck = "SELECT  * FROM Table_ow_order_based_settings_rights WHERE right_id" + " = "
                    + obs_right_id;
            cursor = db.rawQuery(queryCheck, null);
            if (!(cursor.getCount() > 0)) {
                check = false;
                cursor.close();
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
            check = false;

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return check;

    }

    public boolean CheckOrderTracker(int OTE_id) {
        boolean check = true;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String queryCheck = "SELECT  * FROM Table_Order_tracker WHERE ote_id" + " = "
                    + OTE_id;
            cursor = db.rawQuery(queryCheck, null);
            if (!(cursor.getCount() > 0)) {
                check = false;
                cursor.close();
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
            check = false;

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return check;

    }

    /**
     * Returns the id of the first row whose date_time equals the argument, as a string. Returns
     * null when no row matches or an IllegalStateException is raised.
     */
    public String CheckNotificationId(String date_tiem) {

        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // In SQLite "==" is the same equality test as "=".
            String queryCheck = "SELECT  * FROM Table_notification WHERE date_time" + "" + " == ?";
            cursor = db.rawQuery(queryCheck, new String[]{String.valueOf(date_tiem)});
            if (cursor.moveToFirst()) {
                if (!(cursor.getCount() > 0)) {
                    return null;
                }
                return cursor.getString(cursor.getColumnIndex("id"));
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return null;

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;

    }

    public boolean CheckBrochure_Org(int brochure_org_id) {
        boolean check = true;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String queryCheck = "SELECT  * FROM Table_ow_brochure_org WHERE brochure_ORG_ID" + " = "
                    + brochure_org_id;
            cursor = db.rawQuery(queryCheck, null);
            if (!(cursor.getCount() > 0)) {
                check = false;
                cursor.close();
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
            check = false;

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return check;

    }


    public boolean CheckBrochurecust_sup_type(int ow_brochure_cs_type_id) {
        boolean check = true;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String queryCheck = "SELECT  * FROM Table_ow_brochure_cust_sup_type WHERE brochure_cs_type_id" + " = "
                    + ow_brochure_cs_type_id;
            cursor = db.rawQuery(queryCheck, null);
            if (!(cursor.getCount() > 0)) {
                check = false;
                cursor.close();
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
            check = false;

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return check;

    }

    public boolean CheckBrochurecust_sup_type_account(int ow_brochure_cs_id) {
        boolean check = true;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String queryCheck = "SELECT  * FROM Table_ow_brochure_cust_sup WHERE brochure_cs_id" + " = "
                    + ow_brochure_cs_id;
            cursor = db.rawQuery(queryCheck, null);
            if (!(cursor.getCount() > 0)) {
                check = false;
                cursor.close();
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
            check = false;

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return check;

    }


    public boolean CheckBrochure(int BROCHURE_ID) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String queryCheck = "SELECT  * FROM Table_ow_brochure_org WHERE brochure_id" + " = "
                    + BROCHURE_ID;
            cursor = db.rawQuery(queryCheck, null);
            if (!(cursor.getCount() > 0)) {
                cursor.close();
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Reports false whether or not a matching row exists.
        return false;

    }

    public boolean CheckIdAvailableStock(int id) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String queryCheck = "SELECT  * FROM Table_Stock WHERE stock_id" + " = "
                    + id;
            cursor = db.rawQuery(queryCheck, null);
            if (!(cursor.getCount() > 0)) {
                cursor.close();
            }

        } catch (Throwable e) {
            // Failures are ignored; the result stays true.

        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        // Reports true whether or not a matching row exists.
        return true;
    }

    /**
     * No try block: errors from opening the database or running the query reach the caller.
     */
    public boolean CheckIdAvailableReturn(int id) {
        boolean check = true;

        SQLiteDatabase db = this.getReadableDatabase();


        String queryCheck = "SELECT  * FROM Table_Return WHERE return_id" + " = "
                + id;
        Cursor cursor = db.rawQuery(queryCheck, null);
        if (!(cursor.getCount() > 0)) {
            check = false;
            cursor.close();
        }

        if (cursor != null) {
            cursor.close();
        }
        return check;

    }

    public boolean CheckIdAvailableVISIT_OUT_COME_DONE(int id) {
        boolean check = true;

        SQLiteDatabase db = this.getReadableDatabase();


        String queryCheck = "SELECT  * FROM Table_visit_out_come_done WHERE Visitdone_Id" + " = "
                + id;
        Cursor cursor = db.rawQuery(queryCheck, null);
        if (!(cursor.getCount() > 0)) {
            check = false;
            cursor.close();
        }

        if (cursor != null) {
            cursor.close();
        }
        return check;


    }

    public boolean CheckIdAvailableVISIT(String id) {
        boolean check = true;

        SQLiteDatabase db = this.getReadableDatabase();


        String queryCheck = "SELECT  * FROM Table_visit WHERE visit_in_id" + " = ?";
        Cursor cursor = db.rawQuery(queryCheck, new String[]{String.valueOf(id)});
        if (!(cursor.getCount() > 0)) {
            check = false;
            cursor.close();
        }

        if (cursor != null) {
            cursor.close();
        }
        return check;

    }

    public boolean CheckIdAvailableVISIT_IN_DONE(int id) {
        boolean check = true;

        SQLiteDatabase db = this.getReadableDatabase();


        String queryCheck = "SELECT  * FROM Table_visit_in_done WHERE Visit_In_Done_id" + " = "
                + id;
        Cursor cursor = db.rawQuery(queryCheck, null);
        if (!(cursor.getCount() > 0)) {
            check = false;
            cursor.close();
        }

        if (cursor != null) {
            cursor.close();
        }
        return check;

    }

    public boolean CheckIdAvailableCollection(int id) {
        boolean check = true;

        SQLiteDatabase db = this.getReadableDatabase();

        String queryCheck = "SELECT  * FROM Table_Collection WHERE coll_id" + " = "
                + id;
        Cursor cursor = db.rawQuery(queryCheck, null);
        if (!(cursor.getCount() > 0)) {
            check = false;
            cursor.close();
        }

        if (cursor != null) {
            cursor.close();
        }
        return check;

    }

    /**
     * Only active entries count: a row with activity_list_status other than 1 gives false.
     */
    public boolean CheckActivityAvailable(int ActivityId) {

        boolean check = true;
        SQLiteDatabase db = this.getReadableDatabase();

        String queryCheck = "SELECT  * FROM Table_activity_master WHERE activity_list_id" + " = "
                + ActivityId + " AND activity_list_status=1";
        Cursor cursor = db.rawQuery(queryCheck, null);
        if (!(cursor.getCount() > 0)) {
            check = false;
            cursor.close();
        }

        if (cursor != null) {
            cursor.close();
        }
        return check;
    }

    /**
     * Stores the flag as 1 or 0. Returns the number of rows changed (0 when cust_id matches
     * nothing), or -1 if the update throws. Opening the database sits outside the try, so a
     * failure there propagates.
     */
    public int UpdateCustomer_BlackListValues(int custID, boolean is_blacklisted) {

        ContentValues values = new ContentValues();

        SQLiteDatabase database = this.getWritableDatabase();

        values.put("is_blacklisted", is_blacklisted ? 1 : 0);

        try {
            // Logged before the update runs, so it appears even when no row changes.
            Log.e("update BLACKLISTED ", custID + " Updated");
            return database.update("Table_Customer", values, "cust_id = ? ", new String[]{String.valueOf(custID)});
        } catch (Exception e) {
            e.printStackTrace();
        }


        return -1;
    }

    /**
     * Same contract as UpdateCustomer_BlackListValues, on Table_ow_accounts keyed by id.
     */
    public int UpdateAccount_BlackListValues(int accountID, boolean is_blacklisted) {

        ContentValues values = new ContentValues();

        SQLiteDatabase database = this.getWritableDatabase();

        values.put("is_blacklisted", is_blacklisted ? 1 : 0);

        try {
            Log.e("cust update BLACKLISTED ", accountID + " Updated");
            return database.update("Table_ow_accounts", values, "id = ? ", new String[]{String.valueOf(accountID)});
        } catch (Exception e) {
            e.printStackTrace();
        }


        return -1;
    }

    /**
     * Same contract as the blacklist update, writing is_apply_credit_limit as 1 or 0.
     */
    public int UpdateCustomer_CreditValues(int custID, boolean is_apply_credit_limit) {

        ContentValues values = new ContentValues();

        SQLiteDatabase database = this.getWritableDatabase();

        values.put("is_apply_credit_limit", is_apply_credit_limit ? 1 : 0);

        try {
            Log.e("cust update CrditLimit ", custID + " Updated");
            return database.update("Table_Customer", values, "cust_id = ? ", new String[]{String.valueOf(custID)});
        } catch (Exception e) {
            e.printStackTrace();
        }


        return -1;
    }


    public int UpdateAccount_CreditValues(int accountId, boolean is_apply_credit_limit) {

        ContentValues values = new ContentValues();

        SQLiteDatabase database = this.getWritableDatabase();

        values.put("is_apply_credit_limit", is_apply_credit_limit ? 1 : 0);

        try {
            Log.e("cust update CrditLimit ", accountId + " Updated");
            return database.update("Table_ow_accounts", values, "id = ? ", new String[]{String.valueOf(accountId)});
        } catch (Exception e) {
            e.printStackTrace();
        }


        return -1;
    }

    /**
     * Returns null when no Table_Customer row has this cust_id. With an outstanding row, pending
     * amount and timestamps come from the join; without one, the customer row alone is read.
     */
    public CustomerModel getCustomer_CreditValues(int custID) {
        CustomerModel mCustomeModel = null;

        ContentValues values = new ContentValues();

        SQLiteDatabase database = this.getWritableDatabase();

        String SelectQuerty = "select * from Table_Customer inner join Table_ow_outstanding on Table_Customer.cust_id"
                + " = Table_ow_outstanding.cust_id Where Table_Customer.cust_id = " + String.valueOf(custID);
        System.out.println("Customer Credit Limit Querty " + SelectQuerty);
        Cursor cursor = database.rawQuery(SelectQuerty, null);
        // A customer with several outstanding rows yields several joined rows, and only the first
        // is read.
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                mCustomeModel = new CustomerModel();
                mCustomeModel.setIs_apply_credit_limit(cursor.getInt(cursor.getColumnIndex("is_apply_credit_limit")));
                mCustomeModel.setCredit_limit(cursor.getFloat(cursor.getColumnIndex("credit_limit")));
                mCustomeModel.setPedding_amount(cursor.getFloat(cursor.getColumnIndex("pending_amount")));
                mCustomeModel.setCredit_outstanding_updated_at(cursor.getString(cursor.getColumnIndex("updated_at")));
                mCustomeModel.setCredit_outstanding_Created_at(cursor.getString(cursor.getColumnIndex("created_at")));
                mCustomeModel.setCredit_limit_after_days(cursor.getInt(cursor.getColumnIndex("credit_limits_after_day")));
                mCustomeModel.setCredit_limit_message(cursor.getString(cursor.getColumnIndex("credit_limits_message")));
            }
        } else {
            // Fallback for a customer with no outstanding row: pending amount is set to 0 and the
            // created/updated timestamps stay unset.
            SelectQuerty = "select * from Table_Customer Where Table_Customer.cust_id = " + String.valueOf(custID);
            System.out.println("Customer Credit Limit Querty 2 " + SelectQuerty);
            Cursor cursor1 = database.rawQuery(SelectQuerty, null);
            if (cursor1.moveToFirst()) {
                mCustomeModel = new CustomerModel();
                mCustomeModel.setIs_apply_credit_limit(cursor1.getInt(cursor1.getColumnIndex("is_apply_credit_limit")));
                mCustomeModel.setCredit_limit(cursor1.getFloat(cursor1.getColumnIndex("credit_limit")));
                mCustomeModel.setPedding_amount(0);
                mCustomeModel.setCredit_limit_after_days(cursor1.getInt(cursor1.getColumnIndex("credit_limits_after_day")));
                mCustomeModel.setCredit_limit_message(cursor1.getString(cursor1.getColumnIndex("credit_limits_message")));
            }
            cursor1.close();
        }

        cursor.close();
        return mCustomeModel;
    }

    /**
     * Joins on whatever column name KEY_ACCOUNT_ID holds when the query is built. Unlike the
     * customer version, this never returns null once the join finds no row, because the fallback
     * always creates a model.
     */
    public CustomerModel getAccount_CreditValues(int accountId, String comapnyId) {
        CustomerModel mCustomeModel = null;

        ContentValues values = new ContentValues();

        SQLiteDatabase database = this.getWritableDatabase();

        String SelectQuerty = "select * from Table_ow_accounts inner join Table_ow_outstanding on Table_ow_accounts.id = Table_ow_outstanding." + KEY_ACCOUNT_ID + " Where Table_ow_accounts.id = " + String.valueOf(accountId);
        System.out.println("Customer Credit Limit Querty " + SelectQuerty);
        Cursor cursor = database.rawQuery(SelectQuerty, null);
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                mCustomeModel = new CustomerModel();
                mCustomeModel.setIs_apply_credit_limit(cursor.getInt(cursor.getColumnIndex("is_apply_credit_limit")));
                mCustomeModel.setCredit_limit(cursor.getFloat(cursor.getColumnIndex("credit_limit")));
                mCustomeModel.setPedding_amount(cursor.getFloat(cursor.getColumnIndex("pending_amount")));
                mCustomeModel.setCredit_outstanding_updated_at(cursor.getString(cursor.getColumnIndex("updated_at")));
                mCustomeModel.setCredit_outstanding_Created_at(cursor.getString(cursor.getColumnIndex("created_at")));
                mCustomeModel.setCredit_limit_after_days(cursor.getInt(cursor.getColumnIndex("credit_limits_after_day")));
                mCustomeModel.setCredit_limit_message(cursor.getString(cursor.getColumnIndex("credit_limits_message")));
            }
        } else {
            // Fallback when the account has no outstanding row. The credit limit comes from the
            // account row, and the flag, days and message come from the company setting. Both
            // queries bind comapnyId to comp_id, so a company without is_pass_credit_limits = 1
            // leaves those fields at the model's defaults.
            String querySetting = "Select * From Table_company_setting where comp_id = ? AND is_pass_credit_limits = 1 ";
            String queryCreditLimit = "Select credit_limit From Table_ow_accounts where comp_id = ? AND id =" + accountId;
            System.out.println("Customer Credit Limit Querty 2 " + querySetting);
            System.out.println("Customer Credit Limit Querty 3 " + queryCreditLimit);
            Cursor cursor1 = database.rawQuery(querySetting, new String[]{String.valueOf(comapnyId)});
            Cursor cursor2 = database.rawQuery(queryCreditLimit, new String[]{String.valueOf(comapnyId)});
            mCustomeModel = new CustomerModel();
            if (cursor2.moveToFirst()) {
                mCustomeModel.setCredit_limit(cursor2.getFloat(cursor2.getColumnIndex("credit_limit")));
            }
            if (cursor1.moveToFirst()) {
                // Always 1 here, since the setting query filters on is_pass_credit_limits = 1.
                mCustomeModel.setIs_apply_credit_limit(cursor1.getInt(cursor1.getColumnIndex("is_pass_credit_limits")));
                mCustomeModel.setPedding_amount(0);
                mCustomeModel.setCredit_limit_after_days(cursor1.getInt(cursor1.getColumnIndex("credit_limits_after_day")));
                mCustomeModel.setCredit_limit_message(cursor1.getString(cursor1.getColumnIndex("message")));
            }
            cursor2.close();
            cursor1.close();
        }

        cursor.close();
        return mCustomeModel;
    }

    /**
     * Returns null when no account has this id. Only the first row is read.
     */
    public CustomerModel CheckActivityAccount_BlackList(int SelectedAccountId) {

        SQLiteDatabase database = this.getReadableDatabase();
        String querty = "SELECT is_blacklisted,account_blacklists_message,cust_type_id,cust_type_name FROM Table_ow_accounts WHERE id = " + SelectedAccountId;

        Cursor cursor = database.rawQuery(querty, null);

        CustomerModel mCustomeModel = null;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                mCustomeModel = new CustomerModel();
                mCustomeModel.setCust_type_id(cursor.getInt(cursor.getColumnIndex("cust_type_id")));
                mCustomeModel.setCust_type_name(cursor.getString(cursor.getColumnIndex("cust_type_name")));
                mCustomeModel.setIs_blacklisted(cursor.getInt(cursor.getColumnIndex("is_blacklisted")));
                mCustomeModel.setBlacklisted_message(cursor.getString(cursor.getColumnIndex("account_blacklists_message")));
                cursor.close();
                return mCustomeModel;
            } else {
                cursor.close();
            }
        }

        return mCustomeModel;
    }

    public CustomerModel CheckActivityCustomer_BlackList(int SelectedCustId) {

        SQLiteDatabase database = this.getReadableDatabase();
        // Selects the same column names as the account version, so Table_Customer must carry
        // account_blacklists_message and cust_type_name.
        String querty = "SELECT is_blacklisted,account_blacklists_message,cust_type_id,cust_type_name FROM Table_Customer WHERE cust_id = " + SelectedCustId;

        Cursor cursor = database.rawQuery(querty, null);

        CustomerModel mCustomeModel = null;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                mCustomeModel = new CustomerModel();
                mCustomeModel.setCust_type_id(cursor.getInt(cursor.getColumnIndex("cust_type_id")));
                mCustomeModel.setCust_type_name(cursor.getString(cursor.getColumnIndex("cust_type_name")));
                mCustomeModel.setIs_blacklisted(cursor.getInt(cursor.getColumnIndex("is_blacklisted")));
                mCustomeModel.setBlacklisted_message(cursor.getString(cursor.getColumnIndex("account_blacklists_message")));
                cursor.close();
                return mCustomeModel;
            } else {
                cursor.close();
            }
        }

        return mCustomeModel;
    }

    /**
     * True only when the activity is active and listed for this customer type; both conditions
     * must hold on the same row.
     */
    public boolean CheckActivityAvailableInCustomerType(int CustomerTypeId, int ActivityId) {

        boolean check = true;
        SQLiteDatabase db = this.getReadableDatabase();

        String queryCheck = "SELECT * FROM Table_customer_type_detail_master WHERE (activity_list_id" + " = "
                + ActivityId + " AND activity_list_status=1) AND cust_type_id = " + CustomerTypeId;
        Cursor cursor = db.rawQuery(queryCheck, null);
        if (!(cursor.getCount() > 0)) {
            check = false;
            cursor.close();
        }


        if (cursor != null) {
            cursor.close();
        }

        return check;
    }

    /**
     * Same rule as the customer-type check, keyed on sup_type_id in the supplier table.
     */
    public boolean CheckActivityAvailableInSupplierType(int supplier_Type_Id, int ActivityId) {
        boolean check = true;
        SQLiteDatabase db = this.getReadableDatabase();

        String queryCheck = "SELECT * FROM Table_supplier_type_detail_master WHERE (activity_list_id" + " = "
                + ActivityId + " AND activity_list_status=1) AND sup_type_id = " + supplier_Type_Id;
        Cursor cursor = db.rawQuery(queryCheck, null);
        if (!(cursor.getCount() > 0)) {
            check = false;
            cursor.close();
        }


        if (cursor != null) {
            cursor.close();
        }

        return check;
    }

    // Adding new Organization customerType
    public void addOrganization_customertype(String ordCustomerTypeOrgID, String customertypeId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Org_Customertype_org_id", ordCustomerTypeOrgID); // Organization ID
        values.put("Org_Customertype_id", customertypeId); // Organization CustomerTypeId
        // Inserting Row

        try {
            // insertOrThrow raises on a failed insert such as a constraint conflict. The catch
            // makes every failure silent, so the caller cannot tell whether a row was added.
            db.insertOrThrow("Table_Org_Customertype", null, values);
        } catch (Exception e) {
            // Insert failures are ignored.

        }
    }

}
