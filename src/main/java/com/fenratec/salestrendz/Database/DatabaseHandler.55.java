package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import com.fenratec.salestrendz.model.SurveyModel;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    private String KEY_ACCOUNT_ID;

    public int getNoOfCustomerAccount(final int supOrgId, String statusName, String accountTypeNames, String account_ids, final int loc, String user_id, int user_type_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        Cursor queryManagerRoute = null;
        /*
         * For user type 2 the accounts come from the routes assigned to that user (or from the
         * whole organisation when no route is assigned); other user types except 1 use the
         * accounts mapped to the user plus those on the user's routes.*/

        String queryManagerWise = "";
        if (loc == 0) {

            if (user_type_id == 2) {
                String queryManager = "Select sales_route_id from Table_Salesmanlist_route where route_salesman_id=" + user_id;
                queryManagerRoute = db.rawQuery(queryManager, null);
                Log.e("queryManagerRoute ", queryManager);
                if (queryManagerRoute.moveToFirst()) { // check manager associated with route or not
                    queryManagerWise = " IN ( SELECT " + KEY_ACCOUNT_ID + " FROM Table_ow_accounts_user_mapping WHERE user_id=" + user_id + " AND is_deleted = 0 UNION " +
                            ((user_type_id != 1) ? " SELECT " + KEY_ACCOUNT_ID + " FROM Table_ow_route_suppliers WHERE route_id IN (" + queryManager + ")" : "") + ")";
                } else {
                    queryManagerWise = " IN (SELECT " + KEY_ACCOUNT_ID + " FROM Table_Accountlist_org WHERE sup_org_id=" + supOrgId + ")";
                }
            } else {
                queryManagerWise = (user_type_id != 1) ? " IN ( SELECT " + KEY_ACCOUNT_ID + " FROM Table_ow_accounts_user_mapping WHERE user_id=" + user_id + " AND is_deleted = 0 UNION " + ((user_type_id != 1) ? " SELECT " + KEY_ACCOUNT_ID + " FROM Table_ow_route_suppliers WHERE route_id IN (Select sales_route_id from Table_Salesmanlist_route where route_salesman_id=" + user_id + ")" : "") + ")" : "";
            }
        }
        String rawQuery = "";
        if (loc == 0)
            rawQuery += queryManagerWise;
        if (accountTypeNames.isEmpty())
            rawQuery = "SELECT COUNT(*) FROM ( SELECT DISTINCT Table_ow_accounts.*  from Table_ow_accounts LEFT JOIN Table_Accountlist_org ON " +
                    "Table_ow_accounts.id=Table_Accountlist_org." + KEY_ACCOUNT_ID +
                    (((account_ids != null && !account_ids.isEmpty())) ? " where Table_ow_accounts.id IN ( " + account_ids + " ) " : " WHERE Table_ow_accounts.id " + rawQuery) + " AND "
                    + "Table_Accountlist_org.sup_org_id=" + supOrgId + " AND status" + statusName + " AND old_type = 'customer'  AND type = 'customer' )";
        else
            rawQuery = "SELECT COUNT(*) FROM ( SELECT DISTINCT Table_ow_accounts.*  from  Table_ow_accounts LEFT JOIN Table_Accountlist_org ON " +
                    "Table_ow_accounts.id=Table_Accountlist_org." + KEY_ACCOUNT_ID +
                    (((account_ids != null && !account_ids.isEmpty())) ? " where Table_ow_accounts.id IN ( " + account_ids + " ) " : " WHERE Table_ow_accounts.id" + rawQuery) + " AND "
                    + "Table_Accountlist_org.sup_org_id=" + supOrgId + " AND status" + statusName + " AND old_type = 'customer'  AND type = 'customer'  AND account_type_name IN (" + accountTypeNames + "))";

        if (queryManagerRoute != null && !queryManagerRoute.isClosed()) {
            queryManagerRoute.close();
        }
        Log.e("Query Fire on Customer ", rawQuery);
        int count = (int) DatabaseUtils.longForQuery(db, rawQuery, null);
        db.setTransactionSuccessful();
        db.endTransaction();
        return count;
    }

    public int getNoOfSupplier(int sup_org_id) {
        // Select Query
        int count = 0;
        String selectQuery = "SELECT COUNT(*) FROM Table_Supplier s" +
                " INNER JOIN Table_supplier_type_master s_type" +
                " ON s.sup_type_id=s_type.sup_type_id" +
                " WHERE sup_id" +
                " IN (SELECT sup_id FROM Table_Accountlist_org WHERE sup_org_id=" + sup_org_id + ")";
        SQLiteDatabase db = this.getReadableDatabase();
        count = (int) DatabaseUtils.longForQuery(db, selectQuery, null);
        return count;
    }

    public int getNoOfAccountSupplier(int sup_org_id, String statusName, String accountTypeNames, String accountIds, String user_id, int user_type_id) {
        int count = 0;
        // Select Query
        SQLiteDatabase sdb = getReadableDatabase();
        sdb.beginTransaction();
        Cursor queryManagerRoute = null;
        /*
         * For user type 2 the accounts come from the routes assigned to that user (or from the
         * whole organisation when no route is assigned); other user types except 1 use the
         * accounts mapped to the user plus those on the user's routes.*/

        String queryManagerWise = "";
        if (user_type_id == 2) {
            String queryManager = "Select sales_route_id from Table_Salesmanlist_route where route_salesman_id=" + user_id;
            queryManagerRoute = sdb.rawQuery(queryManager, null);
            Log.e("queryManagerRoute ", queryManager);
            if (queryManagerRoute.moveToFirst()) { // check manager associated with route or not
                queryManagerWise = " IN ( SELECT " + KEY_ACCOUNT_ID + " FROM Table_ow_accounts_user_mapping WHERE user_id=" + user_id +
                        " AND is_deleted = 0 UNION " + ((user_type_id != 1) ? " SELECT " + KEY_ACCOUNT_ID + " FROM Table_ow_route_suppliers WHERE route_id IN (" + queryManager + ")" : "") + ")";
            } else {
                queryManagerWise = " IN (SELECT " + KEY_ACCOUNT_ID + " FROM Table_Accountlist_org WHERE sup_org_id=" + sup_org_id + ")";
            }
        } else {
            queryManagerWise = (user_type_id != 1) ? " IN ( SELECT " + KEY_ACCOUNT_ID + " FROM Table_ow_accounts_user_mapping WHERE user_id=" + user_id +
                    " AND is_deleted = 0 UNION " + ((user_type_id != 1) ? " SELECT " + KEY_ACCOUNT_ID + " FROM Table_ow_route_suppliers WHERE route_id IN (Select sales_route_id from Table_Salesmanlist_route where route_salesman_id=" + user_id + ")" : "") + ")" : "";
        }

        String selectQuery = "";
        if (accountTypeNames.isEmpty())
            selectQuery = "SELECT COUNT(*) FROM ( SELECT DISTINCT Table_ow_accounts.*  from  Table_ow_accounts LEFT JOIN Table_Accountlist_org ON " +
                    "Table_ow_accounts.id=Table_Accountlist_org." + KEY_ACCOUNT_ID +
                    (((accountIds != null && !accountIds.isEmpty())) ? " where Table_ow_accounts.id IN ( " + accountIds + " ) " : (" WHERE Table_ow_accounts.id" + ((user_type_id == 1) ? (" IN (SELECT " + KEY_ACCOUNT_ID + " FROM Table_Accountlist_org WHERE sup_org_id=" + sup_org_id + ")") : queryManagerWise))) + //list of suppliers
                    " AND Table_Accountlist_org.sup_org_id=" + sup_org_id + " AND Table_ow_accounts.old_type = 'supplier'  AND " +
                    "status" + statusName + ")";
        else
            selectQuery = "SELECT COUNT(*) FROM ( SELECT DISTINCT Table_ow_accounts.*  from  Table_ow_accounts LEFT JOIN Table_Accountlist_org ON " +
                    "Table_ow_accounts.id=Table_Accountlist_org." + KEY_ACCOUNT_ID +
                    ((accountIds != null && !accountIds.isEmpty()) ? " where Table_ow_accounts.id IN ( " + accountIds + " ) " : (" WHERE Table_ow_accounts.id" + (((user_type_id != 1)) ? queryManagerWise : " IN (SELECT " + KEY_ACCOUNT_ID + " FROM Table_Accountlist_org WHERE sup_org_id=" + sup_org_id + ")"))) + //list of suppliers
                    " AND Table_Accountlist_org.sup_org_id=" + sup_org_id + " AND Table_ow_accounts.old_type = 'supplier'  AND " +
                    "status" + statusName + " AND account_type_name IN (" + accountTypeNames + "))";

        if (queryManagerRoute != null && !queryManagerRoute.isClosed()) {
            queryManagerRoute.close();
        }

        Log.e("getSupplier query ", selectQuery);
        count = (int) DatabaseUtils.longForQuery(sdb, selectQuery, null);

        sdb.setTransactionSuccessful();
        sdb.endTransaction();
        return count;
    }


    public int getNoOfSupplier(int sup_org_id, String statusName, String supTypeNames) {
        // Select Query
        int count = 0;
        String selectQuery = "";
        String notSelectQuery = "SELECT COUNT(*) FROM Table_Supplier" +
                " WHERE sup_id" +
                " IN (SELECT sup_id FROM Table_Supplierlist_org WHERE sup_org_id=" + sup_org_id + ")" +
                " AND status_name=?";
        String selectQuery2 = "SELECT COUNT(*) FROM Table_Supplier" +
                " WHERE sup_id" +
                " IN (SELECT sup_id FROM Table_Supplierlist_org WHERE sup_org_id=" + sup_org_id + ")" +
                " AND status_name=?" +
                " AND sup_type_name IN (" + supTypeNames + ")";
        selectQuery = supTypeNames.isEmpty() ? notSelectQuery : selectQuery2;

        SQLiteDatabase db = this.getReadableDatabase();
        count = (int) DatabaseUtils.longForQuery(db, selectQuery, new String[]{String.valueOf(statusName)});
        return count;
    }

    public int getNoOfRoute(int route_org_id, String statusName) {
        // Select Query
        String selectQuery = "SELECT COUNT(*) FROM Table_route" +
                " WHERE route_org_id=" + route_org_id +
                " AND route_status_name=?";


        SQLiteDatabase db = this.getReadableDatabase();
        int count = (int) DatabaseUtils.longForQuery(db, selectQuery, new String[]{String.valueOf(statusName)});
        return count;
    }

    public int getNoOfRoute(int route_org_id) {
        // Select Query
        String selectQuery = "SELECT COUNT(*) FROM Table_route" +
                " WHERE route_org_id=" + route_org_id;


        SQLiteDatabase db = this.getReadableDatabase();
        int count = (int) DatabaseUtils.longForQuery(db, selectQuery, null);
        return count;
    }

    public int getNoOfSalesman(int salesman_org_id) {
        // Select Query
        String selectQuery = "SELECT COUNT(*) FROM Table_Salesmanlist_org" +
                " WHERE salesman_org_id=" + salesman_org_id;


        SQLiteDatabase db = this.getReadableDatabase();
        int count = (int) DatabaseUtils.longForQuery(db, selectQuery, null);
        return count;
    }

    public void changeCustStatus(int cust_id, String cust_status_id, String cust_status_name) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();

        values.put("cust_status_name", cust_status_name);

        db.update("Table_Customer", values, "cust_id=" + cust_id, null);
    }

    public void changeAccountStatus(int account_id, String cust_status_id, String cust_status_name) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();

        values.put("status", cust_status_name);

        db.update("Table_ow_accounts", values, "id=" + account_id, null);
    }

    public void changeSupStatus(int sup_id, String status_name) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();

        values.put("status_name", status_name);

        db.update("Table_Supplier", values, "sup_id=" + sup_id, null);
    }

    public void changeSalesmanStatus(int salesman_id, String salesmanStatus) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();

        values.put("salesman_status", salesmanStatus);

        db.update("Table_Salesman", values, "salesman_user_id=" + salesman_id, null);
    }

    public void changeRouteStatus(int route_id, String route_status_name) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();

        values.put("route_status_name", route_status_name);

        db.update("Table_route", values, "route_id=" + route_id, null);
    }

    public void hideUnhide_cust(int cust_id, int cust_hide) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();

        values.put("cust_hidden", cust_hide);

        db.update("Table_Customer", values, "cust_id=" + cust_id, null);
    }

    public void hideUnhide_supplier(int sup_id, int sup_hide) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();

        values.put("sup_hidden", sup_hide);

        db.update("Table_Supplier", values, "sup_id=" + sup_id, null);
    }

    public boolean CheckIsDataAlreadyInDBorNot(int value) {
        SQLiteDatabase db = this.getReadableDatabase();
        String Query = "Select * from Table_Customer where cust_id = " + value;
        Cursor cursor = db.rawQuery(Query, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    public void deleteCustomer(int value) {

        SQLiteDatabase db = this.getWritableDatabase();
        String table = "Table_Customer";
        String whereClause = "cust_id = ?";
        String[] whereArgs = new String[]{String.valueOf(value)};
        db.delete(table, whereClause, whereArgs);
    }


    public void deleteBackGroundLocation(List<Integer> locationIds) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(String.format("DELETE FROM Table_Location_background WHERE location_id IN (%s);", TextUtils.join(", ", locationIds)));
    }

    public void deleteSupplier(int value) {

        SQLiteDatabase db = this.getWritableDatabase();
        String table = "Table_Supplier";
        String whereClause = "sup_id = ?";
        String[] whereArgs = new String[]{String.valueOf(value)};
        db.delete(table, whereClause, whereArgs);
    }

    public void deleteRoute(int value) {

        SQLiteDatabase db = this.getWritableDatabase();
        String table = "Table_route";
        String whereClause = "route_id = ?";
        String[] whereArgs = new String[]{String.valueOf(value)};
        db.delete(table, whereClause, whereArgs);
    }

    public int addSurvey(int survey_mast_id, String survey_mast_name, int cust_id, String cust_name,
                  int sup_id, String sup_name, String user_type, int total_ques_count, int insert_ques_count, String status,
                  boolean isOffline) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("survey_mast_id", survey_mast_id); // survey master id
        values.put("cust_name", cust_name); // survey customer name
        values.put("sup_name", sup_name); // survey supplier name

        values.put("status", status); // Survey status
        values.put("survey_mast_name", survey_mast_name); // survey_mast_name
        values.put("user_type", user_type); // user type


        values.put("total_ques_count", total_ques_count);
        values.put("cust_id", cust_id);
        values.put("sup_id", sup_id);

        values.put("insert_ques_count", insert_ques_count);
        values.put("is_offline", isOffline);

        long id = 0;
        try {
            id = db.insertOrThrow("Table_Survey", null, values);
        } catch (Exception e) {
            return -1;
        }
        return (int) id;

    }

    public int addSurveyQues(int survey_mast_id, int cust_id, int sup_id, int ques_id, String ques_descr, String input_option) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("survey_mast_id", survey_mast_id); // survey master id

        values.put("ques_id", ques_id); // Survey ques id
        values.put("ques_descr", ques_descr); // Survey ques desc
        values.put("input_option", input_option); // Survey input option

        values.put("cust_id", cust_id);
        values.put("sup_id", sup_id);

        long id = 0;
        try {
            id = db.insertOrThrow("Table_Survey_Question_Detail", null, values);
        } catch (Exception e) {
            return -1;
        }
        return (int) id;
    }

    public int addSurveyOpt(int survey_mast_id, int ques_id, int opt_id, String opt_descr, int selected) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("survey_mast_id", survey_mast_id); // survey master id

        values.put("ques_id", ques_id); // Survey ques id

        values.put("opt_id", opt_id);
        values.put("opt_descr", opt_descr);
        values.put("selected", selected);
        long id = 0;
        try {
            id = db.insertOrThrow("Table_Survey_Option_Detail", null, values);
        } catch (Exception e) {
            return -1;
        }
        return (int) id;

    }


    public List<SurveyModel> getAllSurveybycustIdandSupId(int flg, int custid, int supid) {

        List<SurveyModel> surveylist = new ArrayList<SurveyModel>();
        // Select All Query
        String selectQuery = "SELECT * FROM Table_Survey_Question_Detail WHERE " +
                "cust_id=" + custid + " AND " +
                "sup_id=" + "'" + supid + "'" + " AND " +
                "survey_mast_id=" + "'" + flg + "'";


        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                SurveyModel s = new SurveyModel();

                s.setSurvey_mast_id(cursor.getInt(cursor.getColumnIndex("survey_mast_id")));
                s.setQues_id(cursor.getString(cursor.getColumnIndex("ques_id")));
                s.setQues_descr(cursor.getString(cursor.getColumnIndex("ques_descr")));
                s.setInput_option(cursor.getString(cursor.getColumnIndex("input_option")));
                s.setOptions_listses(getSurveyOpt(cursor.getInt(cursor.getColumnIndex("ques_id"))));
                surveylist.add(s);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return surveylist;
    }

    private List<SurveyModel.Options_lists> getSurveyOpt(int quesid) {
        List<SurveyModel.Options_lists> custlist = new ArrayList<SurveyModel.Options_lists>();
        // Select All Query
        String selectQuery = "SELECT * FROM Table_Survey_Option_Detail WHERE " +
                "ques_id=" + quesid;


        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {

                    SurveyModel.Options_lists s = new SurveyModel.Options_lists();

                    s.setOpt_id(cursor.getString(cursor.getColumnIndex("opt_id")));
                    s.setQues_id(cursor.getString(cursor.getColumnIndex("ques_id")));
                    s.setOpt_descr(cursor.getString(cursor.getColumnIndex("opt_descr")));
                    if (cursor.getInt(cursor.getColumnIndex("selected")) == 0) {
                        s.setSelected(false);
                    } else {
                        s.setSelected(true);
                    }
                    custlist.add(s);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return custlist;
    }

    public void addProductCategoryNew(int prod_cat_id, String prod_cat_name, String prod_cat_status_name, String prod_cat_stock, String prod_cat_add_dt) {

        //Get reference of writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("prod_cat_id", prod_cat_id);
        values.put("prod_cat_name", prod_cat_name);
        values.put("prod_cat_status_name", prod_cat_status_name);
        values.put("prod_cat_stock", prod_cat_stock);
        values.put("prod_cat_add_dt", prod_cat_add_dt);
        // Inserting Row
        try {
            db.insertOrThrow("Table_product_Category_New", null, values);
        } catch (Exception e) {

        }
    }

    public void addVisitInList(int label_id, int comp_id, String title, String status, String formcontrols) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("label_id", label_id);
        values.put("comp_id", comp_id);

        values.put("title", title);
        values.put("status", status);
        values.put("form_controls", formcontrols);

        try {
            db.insertOrThrow("Table_visit_in_label", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addVisitOutList(int label_id, int comp_id, String title, String status, String formcontrols) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("label_id", label_id);
        values.put("comp_id", comp_id);

        values.put("title", title);
        values.put("status", status);
        values.put("form_controls", formcontrols);

        try {
            db.insertOrThrow("Table_visit_out_label", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addVisitOutCome(int outCome_id, int outCome_comp_id, String outCome_image, String outCome_status, String outCome_title, String outCome_label, String outCome_main_label_id) {

        //Get reference of writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("outCome_id", outCome_id);
        values.put("outCome_comp_id", outCome_comp_id);
        values.put("outCome_image", outCome_image);
        values.put("outCome_status", outCome_status);
        values.put("outCome_title", outCome_title);
        values.put("outCome_label", outCome_label);
        values.put("outCome_main_label_id", outCome_main_label_id);
        // Inserting Row
        try {
            db.insertOrThrow("Table_visit_out_come", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Adding Visit Done In List
    public int addVisit_In_Done(int VisitDoneInId, String VISIT_ID, String purposeofVisit_id, String visit_intime, String latitude, String longitude,
                         String userID, String compid, String orgId, String VisitType, String outdatetime, String custID, String custsuptype, String outactivitycount, int account_id) {

        //Get reference of writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Visit_In_Done_id", VisitDoneInId);
        values.put("Visit_In_Done_VISIT_ID", VISIT_ID);
        values.put("Visit_In_Done_purposeofVisit_id", purposeofVisit_id);
        values.put("Visit_In_Done_visit_intime", visit_intime);
        values.put("Visit_In_Done_latitude", latitude);
        values.put("Visit_In_Done_longitude", longitude);
        values.put("Visit_In_Done_User_id", userID);
        values.put("Visit_In_Done_Comp_id", compid);
        values.put("Visit_In_Done_Org_id", orgId);
        values.put("Visit_type", VisitType);
        values.put("cust_id", custID);
        values.put(KEY_ACCOUNT_ID, account_id);
        values.put("Visit_In_Done_outdatetime", outdatetime);
        values.put("Visit_In_Done_cust_sup_type", custsuptype);
        values.put("Visit_In_Done_outactivity_count", outactivitycount);

        // Inserting Row
        try {
            return (int) db.insertOrThrow("Table_visit_in_done", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
