package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.model.ActivityTypeModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for the sales app. The add and update methods report failure as -1 or swallow
 * it, the Check methods answer whether a matching row exists, and the no-argument delete methods
 * either empty a table or drop it and rerun onCreate.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private String KEY_ACCOUNT_ID;
    public int addOrganization(String orgId, String orgName, String orgUserFname, String orgStatus, String orgStatusName, String orgAddDate) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("org_id", orgId);
        values.put("org_name", orgName);
        values.put("org_user_fname", orgUserFname);
        values.put("org_status", orgStatus);
        values.put("org_status_name", orgStatusName);
        values.put("org_add_date", orgAddDate);

        long rowId = -1;
        try {
            // Any exception, such as a constraint conflict on insert, is turned into -1, which is
            // also what insert reports on failure, so callers only need to check for -1.
            rowId = db.insertOrThrow("Table_Organisation", null, values);
        } catch (Exception e) {
            return -1;
        }
        // The rowid is a long; values above Integer.MAX_VALUE do not keep their value through this
        // cast.
        return (int) rowId;
    }

    /**
     * org_id is only the key and is never rewritten. Returns the number of matched rows, 0 when no
     * organisation has this id, and -1 if the update throws.
     */
    public int updateOrganization(String orgId, String orgName, String orgUserFname, String orgStatus, String orgStatusName, String orgAddDate) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("org_name", orgName);
        values.put("org_user_fname", orgUserFname);
        values.put("org_status", orgStatus);
        values.put("org_status_name", orgStatusName);
        values.put("org_add_date", orgAddDate);

        int rowsAffected = -1;
        try {
            // orgId is already a String; a null orgId is passed as the text "null", which matches
            // no row unless one stores that text.
            rowsAffected = db.update("Table_Organisation", values, "org_id=?", new String[]{String.valueOf(orgId)});
        } catch (Exception e) {
            return -1;
        }
        return rowsAffected;
    }

    public void deleteActivityMaster() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Table_activity_master");
        // Only rows are deleted here, the table stays, yet onCreate still runs again on this
        // connection afterwards.
        onCreate(db);
    }

    /**
     * Empties the table but keeps it, and does not rerun onCreate. A failing DELETE is only
     * printed, so the caller cannot tell whether rows are still there.
     */
    public void deleteVisitInActivity() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("DELETE FROM Table_visit_in_ACTIVITY");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteVisitoutCome() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("DELETE FROM Table_visit_out_come");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteVisitoutLabel() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("DELETE FROM Table_visit_out_label");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteCustomer() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Dropping removes the table itself, so onCreate is called right after on the same
        // connection; later reads and inserts on Table_Customer depend on that call having brought
        // it back.
        db.execSQL("DROP TABLE IF EXISTS  Table_Customer");
        onCreate(db);
    }

    public void deleteSupplier() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS  Table_Supplier");
        onCreate(db);
    }

    public void deleteSupplierListOrg() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS  Table_Supplierlist_org");
        onCreate(db);
    }

    public void deleteAssignSupplier() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS  Table_Assign_Supplierlist");
        onCreate(db);
    }

    public void deleteAssignSalesman() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS  Table_Assign_Salesmanlist");
        onCreate(db);
    }

    /**
     * This overload deletes only the rows for one sup_id and keeps the table; the no-argument
     * version drops the whole table instead.
     */
    public void deleteSupplierListOrg(int supplierId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Table_Supplierlist_org", "sup_id = ?", new String[]{String.valueOf(supplierId)});
    }

     public void deleteAssignSupplier(int supplierId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Table_Assign_Supplierlist", "sup_id = ?", new String[]{String.valueOf(supplierId)});
    }

     /**
      * Rows are matched on sup_id, although the table holds salesman assignments.
      */
     public void deleteAssignSalesman(int supplierId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Table_Assign_Salesmanlist", "sup_id = ?", new String[]{String.valueOf(supplierId)});
    }

    public void deleteAssignSupplierCustomer() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS  Table_Assign_Supplierlist_Customer");
        onCreate(db);
    }

    public void deleteAssignSalesmanCustomer() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS  Table_Assign_Salesmanlist_Customer");
        onCreate(db);
    }


    public void deleteAssignSupplierCustomer(int customerId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Table_Assign_Supplierlist_Customer", "cust_id = ?", new String[]{String.valueOf(customerId)});
    }
    public void deleteAssignSupplierMapping(int customerId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Table_mapping_data_customer_supplier", "cust_id = ?", new String[]{String.valueOf(customerId)});
    }

    public void deleteAssignSalesmanCustomer(int customerId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Table_Assign_Salesmanlist_Customer", "cust_id = ?", new String[]{String.valueOf(customerId)});
    }

    public void deleteSalesman() {
        SQLiteDatabase db = this.getWritableDatabase();
        // getWritableDatabase either returns a database or throws, so this branch is always taken
        // when the call returns.
        if (db != null) {
            db.execSQL("DROP TABLE IF EXISTS  Table_Salesman");
            onCreate(db);
        }

    }

    public void deleteSalesmanListOrg() {
        SQLiteDatabase db = this.getWritableDatabase();
        if (db != null) {
            db.execSQL("DROP TABLE IF EXISTS Table_Salesmanlist_org");
            onCreate(db);
        }
    }

    public void deleteRoute() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS  Table_route");
        onCreate(db);
    }

    public void deleteSalesmanListRoute() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS  Table_Salesmanlist_route");
        onCreate(db);
    }

    public void deleteCustomerListRoute() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS  Table_Customerlist_route");
        onCreate(db);
    }


    /**
     * activity_list_id is supplied by the caller rather than generated, so inserting an id that
     * clashes with a key or unique constraint returns -1.
     */
    public int addActivityMaster(int activityListId, String activityListName, String activityListDesc, String activityListStatus, String activityListStatusName, int activityListAddby, String activityListAddDate) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("activity_list_id", activityListId);
        values.put("activity_list_name", activityListName);
        values.put("activity_list_desc", activityListDesc);
        values.put("activity_list_status", activityListStatus);
        values.put("activity_list_status_name", activityListStatusName);
        values.put("activity_list_addby", activityListAddby);
        values.put("activity_list_add_date", activityListAddDate);

        long rowId = -1;
        try {
            rowId = db.insertOrThrow("Table_activity_master", null, values);
        } catch (Exception e) {
            return -1;
        }
        return (int) rowId;
    }

   /**
    * Insert failures are swallowed, so a duplicate or rejected row leaves the table unchanged with
    * no signal to the caller.
    */
   public void addCustomerTypeDetailMaster(int custTypeId, int activityListId, String activityListName, String activityListDesc, int activityListStatus) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("activity_list_id", activityListId);
        values.put("activity_list_name", activityListName);
        values.put("activity_list_desc", activityListDesc);
        values.put("activity_list_status", activityListStatus);
        values.put("cust_type_id", custTypeId);

        try {
            db.insertOrThrow("Table_customer_type_detail_master", null, values);
        } catch (Exception e) {
        }
    }

   public void addSupplierTypeDetailMaster(int supTypeId, int activityListId, String activityListName, String activityListDesc, int activityListStatus) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("activity_list_id", activityListId);
        values.put("activity_list_name", activityListName);
        values.put("activity_list_desc", activityListDesc);
        values.put("activity_list_status", activityListStatus);
        values.put("sup_type_id", supTypeId);
        try {
            db.insertOrThrow("Table_supplier_type_detail_master", null, values);
        } catch (Exception e) {
        }
    }

   /**
    * Only activity_list_status is changed. If the connection is read-only, or nothing matches both
    * ids, the method silently does nothing.
    */
   public void updateCustomerTypeDetailMaster(int custTypeId, int activityListId, int activityListStatus) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("activity_list_status", activityListStatus);

            // Define the where clause with placeholders
            String whereClause = "cust_type_id = ?  AND  activity_list_id =? ";

            // Define the whereArgs array
            String[] whereArgs = {String.valueOf(custTypeId), String.valueOf(activityListId)};

            // Execute the update operation
            if (!db.isReadOnly())
                db.update("Table_customer_type_detail_master", values, whereClause, whereArgs);
        } catch (Exception e) {
        }
    }


   /**
    * The int id is concatenated into the SQL text, which keeps it a plain number. A count of zero
    * means no detail rows for this customer type.
    */
   public boolean CheckIdAvailableinCustomerTypeDetail(int cust_type_id) {
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "SELECT  * FROM Table_customer_type_detail_master WHERE cust_type_id = " + cust_type_id;

        Cursor cursor = database.rawQuery(query, null);
        if (cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }

/**
 * Same update as for customer types but without the read-only check; an exception from the update
 * is swallowed.
 */
public void updateSupplierTypeDetailMaster(int supTypeId, int activityListId, int activityListStatus) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("activity_list_status", activityListStatus);

        // Define the where clause with placeholders
        String whereClause = "sup_type_id = ?  AND  activity_list_id =? ";

        // Define the whereArgs array
        String[] whereArgs = {String.valueOf(supTypeId), String.valueOf(activityListId)};

        try {
            // Execute the update operation
            db.update("Table_supplier_type_detail_master", values, whereClause, whereArgs);
        } catch (Exception e) {
        }
    }

    public boolean CheckIdAvailableinSupplierTypeDetail(int sup_type_id) {
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "SELECT  * FROM Table_supplier_type_detail_master WHERE sup_type_id = " + sup_type_id;

        Cursor cursor = database.rawQuery(query, null);
        if (cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }


    /**
     * Returns an empty list, never null, when the table has no rows. Every column named below must
     * exist, because getColumnIndex gives -1 for a missing one and the getter then throws.
     */
    public List<ActivityTypeModel> getAllActicvities() {
        List<ActivityTypeModel> cutomerList = new ArrayList<ActivityTypeModel>();

        String selectQuery = "SELECT  * FROM Table_activity_master";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                ActivityTypeModel singleCustomerVO = new ActivityTypeModel();
                singleCustomerVO.setActivity_list_id(cursor.getInt(cursor.getColumnIndex("activity_list_id")));
                singleCustomerVO.setActivity_list_name(cursor.getString(cursor.getColumnIndex("activity_list_name")));
                singleCustomerVO.setActivity_list_descr(cursor.getString(cursor.getColumnIndex("activity_list_desc")));
                // The status is stored as text by addActivityMaster but read back as an int;
                // SQLite converts numeric text such as "1" to 1, and non-numeric text reads as 0.
                singleCustomerVO.setActivity_list_status(cursor.getInt(cursor.getColumnIndex("activity_list_status")));
                singleCustomerVO.setStatus_name(cursor.getString(cursor.getColumnIndex("activity_list_status_name")));
                singleCustomerVO.setAdd_by(cursor.getInt(cursor.getColumnIndex("activity_list_addby")));
                singleCustomerVO.setAdd_dt(cursor.getString(cursor.getColumnIndex("activity_list_add_date")));
                cutomerList.add(singleCustomerVO);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cutomerList;
    }

    public boolean CheckIdAvailableinCustomerType(int cust_type_id) {
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "SELECT  * FROM Table_customer_type_master WHERE cust_type_id = " + cust_type_id;

        Cursor cursor = database.rawQuery(query, null);
        if (cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }


    public boolean CheckIdAvailableinOrgnisation(int org_id) {
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "SELECT  * FROM Table_Organisation WHERE org_id = " + org_id;

        Cursor cursor = database.rawQuery(query, null);

        if (cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }

    public boolean CheckIdAvailableinSupplierType(int sup_type_id) {
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "SELECT  * FROM Table_supplier_type_master WHERE sup_type_id = " + sup_type_id;

        Cursor cursor = database.rawQuery(query, null);

        if (cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }

/**
 * Unlike CheckIdAvailableinCustomer, this returns true when rawQuery yields null or an
 * IllegalStateException is caught, so only a real empty result gives false.
 */
public boolean CheckIdAvailableinCustomer_ow_new(int cust_id) {

        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.getReadableDatabase();
            String query = "SELECT  * FROM Table_Customer WHERE cust_id = " + cust_id;
            try {
                cursor = database.rawQuery(query, null);
                if (cursor != null) {
                    if (cursor.getCount() <= 0) {
                        // Returning from inside the try still runs the finally below, so the
                        // cursor is closed on this path too.
                        return false;
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        if (cursor != null) {
            cursor.close();
        }
        return true;
    }

    public boolean CheckIdAvailableinCustomer(int cust_id) {
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "SELECT  * FROM Table_Customer WHERE cust_id = " + cust_id;

        Cursor cursor = database.rawQuery(query, null);

        if (cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }


    /**
     * True if at least one customer belongs to this route.
     */
    public boolean CheckRouteIdAvailableinCustomer(int cust_routeid) {
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "SELECT  * FROM Table_Customer WHERE cust_route_id = " + cust_routeid;
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }

    /**
     * The argument is matched against cust_route_id, not cust_id, so every customer on that route
     * is removed, e.g. passing 7 deletes all rows whose cust_route_id is 7.
     */
    public void deleteRouteIdAvailableinCustomer(int cust_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Table_Customer", "cust_route_id = ?", new String[]{String.valueOf(cust_id)});

    }
    /**
     * True as soon as any Table_Order row refers to this cust_id, whatever its other columns hold.
     */
    public boolean CheckOfflineCustomerIdAvailableinOrder (int cust_id) {
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "SELECT  * FROM Table_Order WHERE cust_id = " + cust_id;

        Cursor cursor = database.rawQuery(query, null);

        if (cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }

    public boolean CheckIdAvailableinSupplier(int sup_id) {
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "SELECT  * FROM Table_Supplier WHERE sup_id = " + sup_id;

        Cursor cursor = database.rawQuery(query, null);

        if (cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }

    /**
     * The argument is compared with salesman_user_id, not with any supplier column.
     */
    public boolean CheckIdAvailableSalesman(int sup_id) {
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "SELECT  * FROM Table_Salesman WHERE salesman_user_id = " + sup_id;

        Cursor cursor = database.rawQuery(query, null);

        if (cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }


    public boolean CheckIdAvailableRoute (int route_id){
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "SELECT  * FROM Table_route WHERE route_id = " + route_id;
        Cursor cursor = database.rawQuery(query, null);
        // query again if the cursor came back already closed
        if (cursor.isClosed()) {
            cursor = database.rawQuery(query, null);
        }
        if (cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }


    public boolean CheckIdAvailableProductCatgoryNEW ( int product_cat_id){
        Cursor cursor = null;
        try {
            final SQLiteDatabase db = this.getReadableDatabase();
            String query = "SELECT  * FROM Table_ow_product_cat WHERE product_cat_id = " + product_cat_id;
            try {
                cursor = db.rawQuery(query, null);
                if (cursor != null) {
                    if (cursor.getCount() <= 0) {
                        return false;
                    }
                }
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }

public boolean CheckIdAvailableRouteSupplierNEW (int route_supplier_list_id){
        Cursor cursor = null;
        try {
            final SQLiteDatabase db = this.getReadableDatabase();
            String query = "SELECT  * FROM Table_ow_route_suppliers WHERE route_supplier_list_id = " + route_supplier_list_id;
            try {
                cursor = db.rawQuery(query, null);
                if (cursor != null) {
                    if (cursor.getCount() <= 0) {
                        return false;
                    }
                }
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        // The cursor was already closed in the finally block above, so these later close calls
        // find it closed.
        if (cursor != null) {
            cursor.close();
        }

        return true;
    }

    /**
     * A null cursor or a caught IllegalStateException leads to true; only an empty result gives
     * false.
     */
    public boolean CheckIdAvailableAccountUserMapping ( int account_user_id){
        Cursor cursor = null;
        try {
            final SQLiteDatabase db = this.getReadableDatabase();
            String query = "SELECT  * FROM Table_ow_accounts_user_mapping WHERE account_user_id = " + account_user_id;
            try {
                cursor = db.rawQuery(query, null);
                if (cursor != null) {
                    if (cursor.getCount() <= 0) {
                        return false;
                    }
                }
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }

        return true;
    }


    public boolean CheckIdAvailableBrochures ( int id, String comp_id){
        Cursor cursor = null;
        try {
            final SQLiteDatabase db = this.getReadableDatabase();
            String query = "SELECT  * FROM Table_ow_brochure" +
                    " WHERE " +
                    "brochure_id" + " = " + id +
                    " AND " +
                    "comp_id" + " = ?";
            try {
                Log.e("Query Seaech ", query);
                // The brochure id is spliced into the SQL as a number, while comp_id is bound; a
                // null comp_id becomes the text "null" and matches nothing unless a row stores
                // that text.
                cursor = db.rawQuery(query, new String[]{String.valueOf(comp_id)});
                if (cursor != null) {
                    if (cursor.getCount() <= 0) {
                        return false;
                    }
                }
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }


    public boolean CheckIdAvailableinVisitBackup (String visit_id){
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "SELECT  * FROM Table_visit_backup_table" +
                " WHERE " +
                "visit_id" + " = ?";
        System.out.println("BackUp query " + query);
        // the compared value carries a trailing space
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(visit_id) + " "});

        if (cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }

    public boolean CheckIdAvailableinVisitBackup_byLoginUserID (int card_user_id, int comp_id){
        Cursor cursor = null;
        try {
            final SQLiteDatabase db = this.getReadableDatabase();
            String query = "SELECT  * FROM Table_visit_backup_table" +
                    " WHERE " +
                    "card_user_id" + " = " + card_user_id +
                    " AND " +
                    "comp_id" + " = " + comp_id;
            System.out.println("BackUp query " + query);
            try {
                cursor = db.rawQuery(query, null);
                if (cursor != null) {
                    if (cursor.getCount() <= 0) {
                        return false;
                    }
                }
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }

    public boolean CheckIdAvailableVisitBackupNEW ( int visit_id){
        Cursor cursor = null;
        try {
            final SQLiteDatabase db = this.getReadableDatabase();
            String query = "SELECT  * FROM Table_visit_backup_table" +
                    " WHERE " +
                    KEY_ACCOUNT_ID + " = " + visit_id;
            Log.e("BackUp query ", query);
            try {
                cursor = db.rawQuery(query, null);
                if (cursor != null) {
                    if (cursor.getCount() <= 0) {
                        return false;
                    }
                }
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }

        return true;
    }

    /**
     * True only when a row matches all five filters; id and isprod do not take part in the query.
     * comp_subdealer_id is matched against product_id, not a sub-dealer column.
     */
    public boolean checksubDealerisAvailable(int id, String comp_id, String card_user_id, int comp_subdealer_id,int variant,boolean isprod, int account_id) {

        Cursor cursor = null;
        try {
            final SQLiteDatabase db = this.getReadableDatabase();
            // account_id, comp_subdealer_id and variant are ints spliced straight into the SQL
            // text, while the two string filters go through bind arguments.
            String query = "SELECT  * FROM Table_product_subDealer" +
                    " WHERE " +
                    KEY_ACCOUNT_ID +
                    " = " + account_id +
                    " AND " +
                    "comp_id" +
                    " = ?" +
                    " AND " +
                    "card_user_id" +
                    " = ?" +
                    " AND " +
                    "product_id" + " = " + comp_subdealer_id +
                    " AND " +
                    "product_variant_id" + " = " + variant;
            Log.e(" query ", query);
            try {
                // The two bound strings fill the ? marks in query order, comp_id first, then
                // card_user_id, so reordering either the clause or this array mismatches them. A
                // null String argument arrives here as the text "null", not as SQL NULL.
                cursor = db.rawQuery(query, new String[]{String.valueOf(comp_id), String.valueOf(card_user_id)});
                if (cursor != null) {
                    if (cursor.getCount() <= 0) {
                        return false;
                    }
                }
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }

        return true;
    }


    public boolean CheckIdAvailableProduct(int prod_id) {

        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.getReadableDatabase();
            String query = "SELECT  * FROM Table_Product WHERE prod_id = " + prod_id;

            try {
                cursor = database.rawQuery(query, null);
                if (cursor != null) {

                    if (cursor.getCount() <= 0) {
                        return false;
                    }
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }

        return true;
    }

}
