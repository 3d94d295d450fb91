package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.model.StockModel;
import com.fenratec.salestrendz.model.SupplierModel;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLite access for assigned salesmen, suppliers and stock records. Every getColumnIndex name must
 * exist in the queried table: a missing column gives -1, and the getter then throws.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Lists the salesmen rows whose sup_id equals user_id. The user id is stored from
     * sup_assign_id. No match gives an empty list.
     */
    public List<RoutesModel.Assignsalesreplst> getAssignSalesman(int user_id) {

        List<RoutesModel.Assignsalesreplst> salesman_list = new ArrayList<>();
        String selectQuery = "SELECT * FROM Table_Assign_Salesmanlist WHERE sup_id=" + user_id;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst() returns false on an empty result, so the do-while body never runs on a
        // missing row.
        if (cursor.moveToFirst()) {
            // looping through all rows and adding to list
            do {
                RoutesModel.Assignsalesreplst userobj_Assignsalesreplst = new RoutesModel.Assignsalesreplst();

                // The salesman's id is stored in the sup_assign_id column of this table, not in a
                // user_id column.
                userobj_Assignsalesreplst.setUser_id(cursor.getInt(cursor.getColumnIndex("sup_assign_id")));
                userobj_Assignsalesreplst.setUser_fname(cursor.getString(cursor.getColumnIndex("sup_assign_name")));
                userobj_Assignsalesreplst.setUser_profile_pic(cursor.getString(cursor.getColumnIndex("salesman_profile_pic")));
                userobj_Assignsalesreplst.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
                userobj_Assignsalesreplst.setCustomer_count(cursor.getInt(cursor.getColumnIndex("cust_count")));
                userobj_Assignsalesreplst.setRoute_count(cursor.getInt(cursor.getColumnIndex("route_count")));

                salesman_list.add(userobj_Assignsalesreplst);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return salesman_list;
    }
    /**
     * Returns the suppliers assigned to the customer whose cust_id equals user_id, followed by
     * every active company supplier. Nothing is deduplicated, so a company supplier that is also
     * assigned appears twice, once from each table.
     */
    public List<SupplierModel> getAssignSupplierCustomer(int user_id) {

        List<SupplierModel> salesman_list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Table_Assign_Supplierlist_Customer WHERE cust_id=" + user_id;
        System.out.println("Customer Supplier Query " + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Both cursors are opened before either is read. The company rows are always appended
        // after the assigned ones, whatever the customer id is.
        Cursor companycursor = db.rawQuery("SELECT * FROM Table_Supplier WHERE is_company_supplier=1 AND status_name = 'active' ", null);

        if (cursor.moveToFirst()) {
            // looping through all rows and adding to list
            do {
                SupplierModel obj = new SupplierModel();

                // The assignment table keeps the supplier id in sup_assign_id and the name in
                // sup_assign_name. The company rows below read sup_id and sup_name, so the two
                // loops cannot share column names.
                obj.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_assign_id")));
                obj.setSup_normal_address(cursor.getString(cursor.getColumnIndex("sup_normal_address")));
                obj.setSup_land_address(cursor.getString(cursor.getColumnIndex("sup_land_address")));
                obj.setSup_state_address(cursor.getString(cursor.getColumnIndex("sup_state_address")));
                obj.setSup_city_address(cursor.getString(cursor.getColumnIndex("sup_city_address")));
                obj.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("sup_pincode_address")));
                obj.setSup_name(cursor.getString(cursor.getColumnIndex("sup_assign_name")));


                salesman_list.add(obj);
            } while (cursor.moveToNext());
        }

        // The cursor is closed here, before the company rows are read.
        if (!cursor.isClosed()) {
            cursor.close();
        }

        if (companycursor.moveToFirst()) {
            // looping through all rows and adding to list
            do {
                SupplierModel obj = new SupplierModel();

                obj.setSup_id(companycursor.getInt(companycursor.getColumnIndex("sup_id")));
                obj.setSup_normal_address(companycursor.getString(companycursor.getColumnIndex("sup_normal_address")));
                obj.setSup_land_address(companycursor.getString(companycursor.getColumnIndex("sup_land_address")));
                obj.setSup_state_address(companycursor.getString(companycursor.getColumnIndex("sup_state_address")));
                obj.setSup_city_address(companycursor.getString(companycursor.getColumnIndex("sup_city_address")));
                obj.setSup_pincode_address(companycursor.getString(companycursor.getColumnIndex("sup_pincode_address")));
                obj.setSup_name(companycursor.getString(companycursor.getColumnIndex("sup_name")));


                salesman_list.add(obj);
                System.out.println("Size Company List " + salesman_list.size());
            } while (companycursor.moveToNext());
        }

        if (!companycursor.isClosed()) {
            companycursor.close();
        }

        return salesman_list;
    }


    /**
     * Same result as getAssignSupplierCustomer, except when user_type is "505". In that case
     * user_id is ignored and only active company suppliers are returned. A null user_type takes
     * the customer branch.
     */
    public List<SupplierModel> getAssignSupplierCustomerOrderBooking(int user_id,String user_type) {

        List<SupplierModel> salesman_list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;

        // "505" is the company user type: only company suppliers are listed
        if(user_type!=null && user_type.equalsIgnoreCase("505")){
            String selectQuery = "SELECT * FROM Table_Supplier WHERE is_company_supplier=1 AND status_name = 'active' ";
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                // looping through all rows and adding to list
                do {
                    SupplierModel obj = new SupplierModel();

                    obj.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                    obj.setSup_normal_address(cursor.getString(cursor.getColumnIndex("sup_normal_address")));
                    obj.setSup_land_address(cursor.getString(cursor.getColumnIndex("sup_land_address")));
                    obj.setSup_state_address(cursor.getString(cursor.getColumnIndex("sup_state_address")));
                    obj.setSup_city_address(cursor.getString(cursor.getColumnIndex("sup_city_address")));
                    obj.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("sup_pincode_address")));
                    obj.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));


                    salesman_list.add(obj);
                    System.out.println("Size Company List " + salesman_list.size());
                } while (cursor.moveToNext());
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }
        }else {
            // Assigned suppliers come first and company suppliers are appended after them,
            // matching the order used by getAssignSupplierCustomer.
            String selectQuery = "SELECT * FROM Table_Assign_Supplierlist_Customer WHERE cust_id=" + user_id;
            System.out.println("Customer Supplier Query " + selectQuery);
            cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                // looping through all rows and adding to list
                do {
                    SupplierModel obj = new SupplierModel();

                    obj.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_assign_id")));
                    obj.setSup_normal_address(cursor.getString(cursor.getColumnIndex("sup_normal_address")));
                    obj.setSup_land_address(cursor.getString(cursor.getColumnIndex("sup_land_address")));
                    obj.setSup_state_address(cursor.getString(cursor.getColumnIndex("sup_state_address")));
                    obj.setSup_city_address(cursor.getString(cursor.getColumnIndex("sup_city_address")));
                    obj.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("sup_pincode_address")));
                    obj.setSup_name(cursor.getString(cursor.getColumnIndex("sup_assign_name")));


                    salesman_list.add(obj);
                } while (cursor.moveToNext());
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }

            Cursor companycursor = db.rawQuery("SELECT * FROM Table_Supplier WHERE is_company_supplier=1 AND status_name = 'active' ",null);
            if (companycursor.moveToFirst()) {
                // looping through all rows and adding to list
                do {
                    SupplierModel obj = new SupplierModel();

                    obj.setSup_id(companycursor.getInt(companycursor.getColumnIndex("sup_id")));
                    obj.setSup_normal_address(companycursor.getString(companycursor.getColumnIndex("sup_normal_address")));
                    obj.setSup_land_address(companycursor.getString(companycursor.getColumnIndex("sup_land_address")));
                    obj.setSup_state_address(companycursor.getString(companycursor.getColumnIndex("sup_state_address")));
                    obj.setSup_city_address(companycursor.getString(companycursor.getColumnIndex("sup_city_address")));
                    obj.setSup_pincode_address(companycursor.getString(companycursor.getColumnIndex("sup_pincode_address")));
                    obj.setSup_name(companycursor.getString(companycursor.getColumnIndex("sup_name")));


                    salesman_list.add(obj);
                    System.out.println("Size Company List "+ salesman_list.size());
                } while (companycursor.moveToNext());
            }

            if (!companycursor.isClosed()) {
                companycursor.close();
            }
        }

        return salesman_list;
    }


    /**
     * Lists the salesman rows assigned to the customer whose cust_id equals user_id. Unlike
     * getAssignSalesman, org_id is not read here.
     */
    public List<RoutesModel.Assignsalesreplst> getAssignSalesmanCustomer(int user_id) {

        List<RoutesModel.Assignsalesreplst> salesman_list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        // The finally block closes the cursor even when a column lookup throws partway through the
        // loop.
        try {
            cursor = db.rawQuery("SELECT * FROM Table_Assign_Salesmanlist_Customer WHERE cust_id=" + user_id, null);
            if (cursor.moveToFirst()) {
                // looping through all rows and adding to list
                do {
                    RoutesModel.Assignsalesreplst userobjassignsalesreplst = new RoutesModel.Assignsalesreplst();

                    userobjassignsalesreplst.setUser_id(cursor.getInt(cursor.getColumnIndex("sup_assign_id")));
                    userobjassignsalesreplst.setUser_fname(cursor.getString(cursor.getColumnIndex("sup_assign_name")));
                    userobjassignsalesreplst.setUser_profile_pic(cursor.getString(cursor.getColumnIndex("salesman_profile_pic")));
                    userobjassignsalesreplst.setCustomer_count(cursor.getInt(cursor.getColumnIndex("cust_count")));
                    userobjassignsalesreplst.setRoute_count(cursor.getInt(cursor.getColumnIndex("route_count")));
                    salesman_list.add(userobjassignsalesreplst);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return salesman_list;
    }


    /**
     * Inserts one Table_Stock row and returns its row id cast to int, or -1 if the insert throws.
     * Table_Stock_Detail rows are linked to this stock by the stock_id value, not by the returned
     * row id.
     */
    public int addStock(int stock_id, int cust_id, String cust_name, int sup_id, String sup_name, String user_type, String add_dt,
                        String stock_latitude, String stock_longitude, String latitude,
                        String longitude, String stock_date, String status, String stock_comments, int add_by, String user_fname,
                        String user_profile_pic, int org_id, boolean is_offline, String visit_in_id,String Visit_in_time,String Visit_type, String activity_time) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("stock_id", stock_id);
        values.put("cust_id", cust_id);
        values.put("cust_name", cust_name);
        values.put("sup_id", sup_id);
        values.put("sup_name", sup_name);
        values.put("user_type", user_type);
        values.put("add_dt", add_dt);
        values.put("stock_latitude", stock_latitude);
        values.put("stock_longitude", stock_longitude);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("stock_date", stock_date);
        values.put("status", status);
        values.put("stock_comments", stock_comments);
        values.put("add_by", add_by);
        values.put("user_fname", user_fname);
        values.put("user_profile_pic", user_profile_pic);
        // A Java boolean is bound as 1 or 0. The readers compare this column with 1.
        values.put("is_offline", is_offline);
        values.put("org_id", org_id);
        values.put("visit_in_id", visit_in_id);
        values.put("Visit_in_time", Visit_in_time);
        values.put("Visit_type", Visit_type);
        values.put("activity_time", activity_time);


        // Inserting Row
        long i = 0;
        // insertOrThrow is used so that a constraint failure reaches the catch block and becomes
        // -1, instead of coming back as a silent -1 from insert.
        try {
            i = db.insertOrThrow("Table_Stock", null, values);
        } catch (Exception e) {
            e.printStackTrace();

            return -1;
        }
        return (int) i;
    }

    /**
     * Adds one product line for the stock whose stock_id is given. stock_cases,
     * stock_unit_per_cases and stock_unites are left out of the insert, so those columns take
     * whatever the table defines for them.
     */
    public int addStockDetail(int stock_product_listId, int prod_id, String prod_name, int stock_qty, int stock_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("stock_prod_list_id", stock_product_listId);
        values.put("prod_id", prod_id);
        values.put("prod_name", prod_name);
        values.put("stock_qty", stock_qty);
        values.put("stock_id", stock_id);


        // Inserting Row
        long i = 0;
        // Any exception during the insert is swallowed and reported only as -1 to the caller.
        try {
            i = db.insertOrThrow("Table_Stock_Detail", null, values);
        } catch (Exception e) {

            return -1;
        }
        return (int) i;
    }


    /**
     * Same insert as the five-argument overload, with the case breakdown also stored. stock_qty is
     * written as passed and is not derived from the cases and units.
     */
    public int addStockDetail(int stock_product_listId, int prod_id, String prod_name, int stock_qty, int stock_id, int stock_cases, int stock_unit_per_cases, int stock_unites) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("stock_prod_list_id", stock_product_listId);
        values.put("prod_id", prod_id);
        values.put("prod_name", prod_name);
        values.put("stock_qty", stock_qty);
        values.put("stock_id", stock_id);
        values.put("stock_cases", stock_cases);
        values.put("stock_unit_per_cases", stock_unit_per_cases);
        values.put("stock_unites", stock_unites);


        // Inserting Row
        long i = 0;
        try {
            i = db.insertOrThrow("Table_Stock_Detail", null, values);
        } catch (Exception e) {

            return -1;
        }
        return (int) i;
    }


    public List<StockModel> getAllStockLists() {

        List<StockModel> jobslist = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Rows come back with the highest stock_id first. An empty table gives an empty list,
        // never null.
        String selectQuery = "SELECT * FROM Table_Stock ORDER BY stock_id DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            // looping through all rows and adding to list
            do {
                StockModel stockModel = new StockModel();

                // Both the table row id ("id") and stock_id are carried into the model. Product
                // lookups and the ORDER BY use stock_id.
                stockModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                stockModel.setStock_id(cursor.getInt(cursor.getColumnIndex("stock_id")));
                stockModel.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                stockModel.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
                stockModel.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                stockModel.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
                stockModel.setUser_type(cursor.getString(cursor.getColumnIndex("user_type")));
                stockModel.setAdd_dt(cursor.getString(cursor.getColumnIndex("add_dt")));
                stockModel.setStock_latitude(cursor.getString(cursor.getColumnIndex("stock_latitude")));
                stockModel.setStock_longitude(cursor.getString(cursor.getColumnIndex("stock_longitude")));
                stockModel.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                stockModel.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                stockModel.setStock_date(cursor.getString(cursor.getColumnIndex("stock_date")));
                stockModel.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                stockModel.setStock_comments(cursor.getString(cursor.getColumnIndex("stock_comments")));
                stockModel.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
                stockModel.setUser_fname(cursor.getString(cursor.getColumnIndex("user_fname")));
                stockModel.setUser_profile_pic(cursor.getString(cursor.getColumnIndex("user_profile_pic")));
                // The boolean written by addStock is stored as an integer, so only 1 reads back as
                // true, and any other value reads as false.
                stockModel.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline")) == 1);
                // Runs one more query on Table_Stock_Detail for every stock row while this cursor
                // is still open, so the list costs one query per stock. Only product names come
                // back, matched on stock_id rather than the row id.
                stockModel.setProduct_list(getStockProduct(stockModel.getStock_id()));
                stockModel.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
                // Only this method fills the visit fields and the activity time. The cust_id,
                // sup_id and stock_id lookups leave them unset on the model.
                stockModel.setVisit_in_id(cursor.getString(cursor.getColumnIndex("visit_in_id")));
                stockModel.setVisit_in_time(cursor.getString(cursor.getColumnIndex("Visit_in_time")));
                stockModel.setVisit_type(cursor.getString(cursor.getColumnIndex("Visit_type")));
                stockModel.setVisit_type(cursor.getString(cursor.getColumnIndex("Visit_type")));
                stockModel.setAct_time(cursor.getString(cursor.getColumnIndex("activity_time")));

                jobslist.add(stockModel);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return jobslist;
    }



    /**
     * Returns the stock rows for one customer, with the highest stock_id first. Unlike
     * getAllStockLists, the visit fields and the activity time are not read.
     */
    public List<StockModel> getStockListsbyCustId(int cust_id) {

        List<StockModel> jobslist = new ArrayList<>();

            SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Table_Stock WHERE cust_id=" + cust_id + " ORDER BY stock_id DESC";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                // looping through all rows and adding to list
                do {
                    StockModel stockModel = new StockModel();

                    stockModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    stockModel.setStock_id(cursor.getInt(cursor.getColumnIndex("stock_id")));
                    stockModel.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                    stockModel.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
                    stockModel.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                    stockModel.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
                    stockModel.setUser_type(cursor.getString(cursor.getColumnIndex("user_type")));
                    stockModel.setAdd_dt(cursor.getString(cursor.getColumnIndex("add_dt")));
                    stockModel.setStock_latitude(cursor.getString(cursor.getColumnIndex("stock_latitude")));
                    stockModel.setStock_longitude(cursor.getString(cursor.getColumnIndex("stock_longitude")));
                    stockModel.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    stockModel.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    stockModel.setStock_date(cursor.getString(cursor.getColumnIndex("stock_date")));
                    stockModel.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    stockModel.setStock_comments(cursor.getString(cursor.getColumnIndex("stock_comments")));
                    stockModel.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
                    stockModel.setUser_fname(cursor.getString(cursor.getColumnIndex("user_fname")));
                    stockModel.setUser_profile_pic(cursor.getString(cursor.getColumnIndex("user_profile_pic")));
                    stockModel.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline")) == 1);
                    stockModel.setProduct_list(getStockProduct(stockModel.getStock_id()));
                    stockModel.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));

                    jobslist.add(stockModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        return jobslist;
    }



    /**
     * Returns the stock rows for one supplier, with the highest stock_id first. Like the customer
     * lookup, it leaves the visit fields and the activity time unset.
     */
    public List<StockModel> getStockListsbySupId(int sup_id) {

        List<StockModel> jobslist = new ArrayList<>();

            SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Table_Stock WHERE sup_id=" + sup_id + " ORDER BY stock_id DESC";
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                // looping through all rows and adding to list
                do {
                    StockModel stockModel = new StockModel();

                    stockModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    stockModel.setStock_id(cursor.getInt(cursor.getColumnIndex("stock_id")));
                    stockModel.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                    stockModel.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
                    stockModel.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                    stockModel.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
                    stockModel.setUser_type(cursor.getString(cursor.getColumnIndex("user_type")));
                    stockModel.setAdd_dt(cursor.getString(cursor.getColumnIndex("add_dt")));
                    stockModel.setStock_latitude(cursor.getString(cursor.getColumnIndex("stock_latitude")));
                    stockModel.setStock_longitude(cursor.getString(cursor.getColumnIndex("stock_longitude")));
                    stockModel.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    stockModel.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    stockModel.setStock_date(cursor.getString(cursor.getColumnIndex("stock_date")));
                    stockModel.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    stockModel.setStock_comments(cursor.getString(cursor.getColumnIndex("stock_comments")));
                    stockModel.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
                    stockModel.setUser_fname(cursor.getString(cursor.getColumnIndex("user_fname")));
                    stockModel.setUser_profile_pic(cursor.getString(cursor.getColumnIndex("user_profile_pic")));
                    stockModel.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline")) == 1);
                    stockModel.setProduct_list(getStockProduct(stockModel.getStock_id()));
                    stockModel.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));

                    jobslist.add(stockModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        return jobslist;
    }

    /**
     * Returns null, not an empty model, when no row has this stock_id, so callers must check for
     * null. If several rows share the stock_id, only the first one is read.
     */
    public StockModel getStockListsbyStockId(int stock_id) {

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Table_Stock WHERE stock_id=" + stock_id;
        StockModel stockModel = null;
        Cursor cursor = db.rawQuery(selectQuery, null);

        // getCount() > 0 guarantees that moveToFirst() lands on a row before any column is read.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            stockModel = new StockModel();
            stockModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
            stockModel.setStock_id(cursor.getInt(cursor.getColumnIndex("stock_id")));
            stockModel.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
            stockModel.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
            stockModel.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
            stockModel.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
            stockModel.setUser_type(cursor.getString(cursor.getColumnIndex("user_type")));
            stockModel.setAdd_dt(cursor.getString(cursor.getColumnIndex("add_dt")));
            stockModel.setStock_latitude(cursor.getString(cursor.getColumnIndex("stock_latitude")));
            stockModel.setStock_longitude(cursor.getString(cursor.getColumnIndex("stock_longitude")));
            stockModel.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
            stockModel.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
            stockModel.setStock_date(cursor.getString(cursor.getColumnIndex("stock_date")));
            stockModel.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            stockModel.setStock_comments(cursor.getString(cursor.getColumnIndex("stock_comments")));
            stockModel.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
            stockModel.setUser_fname(cursor.getString(cursor.getColumnIndex("user_fname")));
            stockModel.setUser_profile_pic(cursor.getString(cursor.getColumnIndex("user_profile_pic")));
            stockModel.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline")) == 1);
            stockModel.setProduct_list(getStockProduct(stockModel.getStock_id()));
            stockModel.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
        }
        if (cursor != null) {
            cursor.close();
        }
        return stockModel;
    }

    /**
     * Returns only the product names for a stock. Quantities and case counts stay in the table. A
     * stock with no detail rows gives an empty list.
     */
    public List<String> getStockProduct(int stock_id) {

        List<String> stockproductlist = new ArrayList<>();

            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT * FROM Table_Stock_Detail WHERE stock_id=" + stock_id;
            Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            // looping through all rows and adding to list
            do {
                // A null prod_name is added as null, so the list length always equals the number
                // of detail rows.
                stockproductlist.add(cursor.getString(cursor.getColumnIndex("prod_name")));
            } while (cursor.moveToNext());
        }
            cursor.close();
        return stockproductlist;
    }

}
