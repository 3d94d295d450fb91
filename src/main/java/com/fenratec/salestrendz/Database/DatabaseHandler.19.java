package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.OrganizationModel;
import com.fenratec.salestrendz.model.TypeMasterModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite access for organizations, customer and supplier types, routes and route customers.
 * Each read method builds a fresh list, so an empty table yields an empty list, never null.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Spliced as a column name into the join SQL in getRouteAccountLists.
     */
    private String KEY_ACCOUNT_ID;

    /**
     * Returns true when at least one link row has this customer type id for any organization, not
     * just one. The cursor is closed on both paths.
     */
    public boolean CheckIdAvailableinOrganizationCustomerType(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery("SELECT  * FROM Table_Org_Customertype WHERE Org_Customertype_id = " + id, null);
        if (cur.getCount() <= 0) {
            cur.close();
            return false;
        }
        if (cur != null)
            cur.close();

        return true;
    }

    /**
     * Removes the type's link rows for every organization at once. Use the two-argument overload
     * to unlink a single organization.
     */
    public void deleteOrganizationCustomerType(int orgcustomertypeID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Table_Org_Customertype", "Org_Customertype_id = ?",
                new String[]{String.valueOf(orgcustomertypeID)});
    }

    /**
     * Unlinks the type from one organization only, leaving links to others in place. Any exception
     * from the delete is swallowed, so the caller cannot tell whether a row was removed.
     */
    public void deleteOrganizationCustomerType(int orgcustomertypeID, int orgID) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] whereArgs = {String.valueOf(orgcustomertypeID), String.valueOf(orgID)};
        try {
            db.delete("Table_Org_Customertype", "Org_Customertype_id = ?  AND  Org_Customertype_org_id =? ",
                    whereArgs);
        } catch (Exception e) {

        }
    }

    /**
     * Insert failures, such as a constraint conflict, are caught and dropped, so a link that is
     * already present causes no error.
     */
    public void addOrganization_suppliertype(String org_id, String supplierid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Org_Suppliertype_org_id", org_id);
        values.put("Org_Suppliertype_id", supplierid);

        try {
            db.insertOrThrow("Table_Org_Suppliertype", null, values);
        } catch (Exception e) {

        }
    }

    /**
     * Returns true when any organization links this supplier type id, and false when none do. The
     * cursor is closed on both paths.
     */
    public boolean CheckIdAvailableinOrganizationSupplierType(int suptypeid) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT  * FROM Table_Org_Suppliertype WHERE Org_Suppliertype_id = "
                + suptypeid, null);
        if (cur.getCount() <= 0) {
            cur.close();
            return false;
        }
        if (cur != null) {
            cur.close();
        }
        return true;
    }

    /**
     * This removes every organization's link to the supplier type.
     */
    public void deleteOrganizationSupplierType(int suppliertypeID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Table_Org_Suppliertype", "Org_Suppliertype_id = ?",
                new String[]{String.valueOf(suppliertypeID)});
    }

    /**
     * This unlinks the type from one organization only. Errors are swallowed, so nothing is
     * reported back.
     */
    public void deleteOrganizationSupplierType(int suppliertypeID, int orgID) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] whereArgs = {String.valueOf(suppliertypeID), String.valueOf(orgID)};
        try {
            db.delete("Table_Org_Suppliertype", "Org_Suppliertype_id = ?  AND  Org_Suppliertype_org_id =? ",
                    whereArgs);
        } catch (Exception e) {

        }
    }

    /**
     * Get Organization List
     *
     * @return all organisations stored locally
     */
    public List<OrganizationModel> getOrganizationLists() {
        List<OrganizationModel> itemlist = new ArrayList<OrganizationModel>();

        String selectQuery = "SELECT  * FROM Table_Organisation";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {

                OrganizationModel item = new OrganizationModel();
                // Columns are read by position from SELECT *, so this depends on the physical
                // column order of Table_Organisation and position 0 is never read; adding or
                // reordering columns shifts every field below.
                item.setOrg_id(cursor.getInt(1));
                item.setOrg_name(cursor.getString(2));
                item.setUser_fname(cursor.getString(3));
                item.setOrg_status(cursor.getInt(4));
                String status_name = cursor.getString(5);
                item.setStatus_name(status_name);
                // The add date is looked up by name with getColumnIndexOrThrow, so a missing
                // column throws IllegalArgumentException instead of reading a wrong position.
                String add_dt = cursor.getString(cursor.getColumnIndexOrThrow("org_add_date"));
                item.setAdd_dt(add_dt);
                itemlist.add(item);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return itemlist;
    }

    /**
     * Adds one customer type row. total_assign_org_lst is stored as cust_type_assign_org.
     */
    public int addCustomerTypeMaster(String key_type_id, String key_type_name, String key_type_status,
                                     String key_type_status_name, String key_type_addby, int total_assign_org_lst) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("cust_type_id", key_type_id);
        values.put("cust_type_name", key_type_name);
        values.put("cust_type_status", key_type_status);
        values.put("cust_type_status_name", key_type_status_name);
        values.put("cust_type_addby", key_type_addby);
        values.put("cust_type_assign_org", total_assign_org_lst);


        // insert row
        long id = 0;
        try {
            // insertOrThrow raises on constraint conflicts. The exception is caught and reported
            // as -1, so callers must treat -1 as failure. Any other value is the new row id
            // narrowed to int.
            id = db.insertOrThrow("Table_customer_type_master", null, values);

        } catch (Exception e) {
            id = -1;
        }
        return (int) id;
    }

    public int updateCustomerTypeMaster(String key_type_id, String key_type_name, String key_type_status,
                                        String key_type_status_name, String key_type_addby, int total_assign_org_lst) {
        SQLiteDatabase db = this.getWritableDatabase();
        int id = 0;
        ContentValues values = new ContentValues();
        values.put("cust_type_name", key_type_name);
        values.put("cust_type_status", key_type_status);
        values.put("cust_type_status_name", key_type_status_name);
        values.put("cust_type_addby", key_type_addby);
        values.put("cust_type_assign_org", total_assign_org_lst);

        try {
            // cust_type_id is the match key and is not in the values, so it never changes. The
            // result is the number of rows updated, 0 when no row has that id, or -1 if the update
            // threw.
            id = db.update("Table_customer_type_master", values, "cust_type_id = ? ",
                    new String[]{String.valueOf(key_type_id)});
        } catch (Exception e) {
            id = -1;
        }
        return id;
    }

    public List<TypeMasterModel> getCustomerTypeList(int Org_id) {
        List<TypeMasterModel> itemlist = new ArrayList<TypeMasterModel>();

        // Returns only customer types linked to Org_id in Table_Org_Customertype, highest
        // cust_type_id first. Org_id is an int, so concatenating it can only add digits and a sign
        // to the SQL.
        String selectQuery = "SELECT  * FROM Table_customer_type_master"
                + " WHERE cust_type_id IN (SELECT Org_Customertype_id FROM"
                + " Table_Org_Customertype WHERE Org_Customertype_org_id"
                + "=" + Org_id + ") ORDER BY cust_type_id DESC";
        System.out.println("Type Master Query " + selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {

                TypeMasterModel item = new TypeMasterModel();

                // Positions 1 to 5 are read by index from SELECT *, so the column order of
                // Table_customer_type_master must stay as it is; only cust_type_assign_org is
                // looked up by name.
                item.setCust_type_id(cursor.getInt(1));
                item.setCust_type_name(cursor.getString(2));

                String status = cursor.getString(3);
                item.setCust_type_status(status);

                String status_name = cursor.getString(4);
                item.setStatus_name(status_name);

                String add_dt = cursor.getString(5);
                item.setAdd_dt(add_dt);
                // Reads back the value stored as cust_type_assign_org by addCustomerTypeMaster and
                // updateCustomerTypeMaster.
                item.setTotal_org(cursor.getInt(cursor.getColumnIndex("cust_type_assign_org")));

                itemlist.add(item);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return itemlist;
    }

    public List<TypeMasterModel> getCustomerTypeList_Search(int Org_id, String search_String) {
        List<TypeMasterModel> itemlist = new ArrayList<TypeMasterModel>();

        // the search text is bound as an argument instead of being pasted into the SQL
        String selectQuery = "SELECT  * FROM Table_customer_type_master"
                + " WHERE cust_type_id IN (SELECT Org_Customertype_id FROM"
                + " Table_Org_Customertype WHERE Org_Customertype_org_id"
                + "=" + Org_id + ") AND cust_type_name LIKE ?"
                + "  ORDER BY cust_type_id DESC";
        System.out.println("Type Master Query " + selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        // Wrapping the search text in % turns it into a "contains" match; "ret" becomes "%ret%".
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + search_String + "%"});
        if (cursor.moveToFirst()) {
            do {

                TypeMasterModel item = new TypeMasterModel();

                item.setCust_type_id(cursor.getInt(1));
                item.setCust_type_name(cursor.getString(2));

                String status = cursor.getString(3);
                item.setCust_type_status(status);

                String status_name = cursor.getString(4);
                item.setStatus_name(status_name);

                String add_dt = cursor.getString(5);
                item.setAdd_dt(add_dt);
                item.setTotal_org(cursor.getInt(cursor.getColumnIndex("cust_type_assign_org")));

                itemlist.add(item);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return itemlist;
    }

    public List<TypeMasterModel> getCustomerType() {
        List<TypeMasterModel> itemlist = new ArrayList<TypeMasterModel>();

        // This query has no org filter and no ORDER BY, so it returns every stored type in
        // whatever order SQLite yields.
        String selectQuery = "SELECT  * FROM Table_customer_type_master";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {

                TypeMasterModel item = new TypeMasterModel();

                item.setCust_type_id(cursor.getInt(1));
                item.setCust_type_name(cursor.getString(2));

                String status = cursor.getString(3);
                item.setCust_type_status(status);

                String status_name = cursor.getString(4);
                item.setStatus_name(status_name);

                String add_dt = cursor.getString(5);
                item.setAdd_dt(add_dt);
                item.setTotal_org(cursor.getInt(cursor.getColumnIndex("cust_type_assign_org")));

                itemlist.add(item);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return itemlist;
    }

    public List<TypeMasterModel> getCustomerTypeMasterDetail(int type_id) {
        List<TypeMasterModel> itemlist = new ArrayList<TypeMasterModel>();

        // Returns one model per detail row of the type. The list is empty when the type has no
        // detail rows.
        String selectQuery = "SELECT * FROM Table_customer_type_detail_master WHERE cust_type_id = " + type_id;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        TypeMasterModel item = null;
        if (cursor.moveToFirst()) {
            do {
                item = new TypeMasterModel();

                item.setId(cursor.getInt(cursor.getColumnIndex("activity_list_id")));
                item.setValue(cursor.getInt(cursor.getColumnIndex("activity_list_status")));
                item.setActivity_list_descr(cursor.getString(cursor.getColumnIndex("activity_list_desc")));
                item.setActivity_list_name(cursor.getString(cursor.getColumnIndex("activity_list_name")));
                // The status column is read twice: once as the raw value and once as a flag, which
                // is true only when the status is exactly 1, so any other value, 0 or otherwise,
                // leaves the row unselected.
                item.setSelected((cursor.getInt(cursor.getColumnIndex("activity_list_status")) == 1) ?
                        true : false);


                itemlist.add(item);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return itemlist;
    }


    /**
     * Only cust_type_name is collected, in the same org filter and order as getCustomerTypeList,
     * so positions in both lists line up for the same org.
     */
    public List<String> getCustomerTypeListName(int Org_id) {
        List<String> itemlist = new ArrayList<String>();

        String selectQuery = "SELECT  * FROM Table_customer_type_master"
                + " WHERE cust_type_id IN (SELECT Org_Customertype_id FROM"
                + " Table_Org_Customertype WHERE Org_Customertype_org_id"
                + "=" + Org_id + ") ORDER BY cust_type_id DESC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        // The finally block closes the cursor even when reading a row throws, and the isClosed
        // check keeps it from being closed twice.
        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {

                    String status_name = cursor.getString(cursor.getColumnIndex("cust_type_name"));
                    itemlist.add(status_name);

                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return itemlist;
    }

    //*****************************  Route Table Data Management ***********************************//
    public int addRouteByAPI(String route_id, String route_name, String route_org_id, String route_org_name,
                             String route_status, String route_status_name, String route_add_date, String route_notes,
                             int total_order_count, int cust_total_price, int cust_order_count,
                             int daily_visit_count, int daily_order_count, int daily_total_price,
                             int weekly_visit_count, int weekly_order_count, int weekly_total_price,
                             int monthly_visit_count, int monthly_order_count, int monthly_total_price,
                             int yearly_visit_count, int yearly_order_count, int yearly_total_price) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("route_id", route_id);
        values.put("route_name", route_name);
        values.put("route_org_id", route_org_id);
        values.put("route_org_name", route_org_name);
        values.put("route_status", route_status);
        values.put("route_status_name", route_status_name);
        values.put("route_add_date", route_add_date);
        values.put("route_notes", route_notes);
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
        long id = 0;
        try {
            // Returns the new row id narrowed to int, or -1 if the insert threw, for example on a
            // constraint conflict.
            id = db.insertOrThrow("Table_route", null, values);
        } catch (Exception e) {
            id = -1;
        }
        return (int) id;
    }

    /**
     * Takes the same argument list as addRouteByAPI, so a caller can hand the same values to
     * either method.
     */
    public int updateRouteByAPI(String route_id, String route_name, String route_org_id, String route_org_name,
                                String route_status, String route_status_name, String route_add_date, String route_notes,
                                int total_order_count, int cust_total_price, int cust_order_count,
                                int daily_visit_count, int daily_order_count, int daily_total_price,
                                int weekly_visit_count, int weekly_order_count, int weekly_total_price,
                                int monthly_visit_count, int monthly_order_count, int monthly_total_price,
                                int yearly_visit_count, int yearly_order_count, int yearly_total_price) {
        SQLiteDatabase db = this.getWritableDatabase();
        int id = 0;
        ContentValues values = new ContentValues();
        values.put("route_name", route_name);
        values.put("route_org_id", route_org_id);
        values.put("route_org_name", route_org_name);
        values.put("route_status", route_status);
        values.put("route_status_name", route_status_name);
        values.put("route_add_date", route_add_date);
        values.put("total_order_count", total_order_count);
        values.put("route_notes", route_notes);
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
        try {
            // route_id is only used to find the row and is never rewritten. A return of 0 means no
            // route with that id exists yet, and -1 means the update threw.
            id = db.update("Table_route", values, "route_id = ? ", new String[]{String.valueOf(route_id)});
        } catch (Exception e) {
            id = -1;
        }
        return id;
    }


//*****************************  ROute Salesman Table Management***********************************//

    public void addRouteSalesmanList(int route_salesman_id, String route_salesman_name, int sales_route_id, int route_salesman_org_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("route_salesman_id", route_salesman_id);
        values.put("route_salesman_name", route_salesman_name);
        values.put("sales_route_id", sales_route_id);
        values.put("route_salesman_org_id", route_salesman_org_id);

        try {
            db.insertOrThrow("Table_Salesmanlist_route", null, values);
        } catch (Exception e) {

        }
    }

    /**
     * Removes every salesman row attached to the route.
     */
    public void deleteRouteSalesmanList(int routeId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Table_Salesmanlist_route", "sales_route_id = ?",
                new String[]{String.valueOf(routeId)});
    }

    //*****************************  Route Customer Table Management***********************************//

    public void addRouteCustomerList(int route_customer_id, String route_customer_name, int customer_route_id, int route_customer_org_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("route_customer_id", route_customer_id);
        values.put("route_customer_name", route_customer_name);
        values.put("customer_route_id", customer_route_id);
        values.put("route_customer_org_id", route_customer_org_id);

        try {
            db.insertOrThrow("Table_Customerlist_route", null, values);
        } catch (Exception e) {

        }
    }

    /**
     * Removes every customer row attached to the route.
     */
    public void deleteRouteCustomerList(int routeId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Table_Customerlist_route", "customer_route_id = ?",
                new String[]{String.valueOf(routeId)});
    }

    //*****************************  Route Account Suppliers Table Management***********************************//
    public List<CustomerModel> getRouteAccountLists(int route_id, int org_id, String search_text) {
        String selectQuery;
        String[] selectionArgs;
        ArrayList<CustomerModel> itemlist = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // A null or empty search text means no name filter. Whitespace-only text still counts as a
        // search and filters on it.
        if (search_text != null && !search_text.equalsIgnoreCase("")) {
            // Only accounts whose type is exactly 'customer' are returned. They must also be
            // linked to the route through Table_ow_route_suppliers for this org, and are sorted by
            // id, highest first.
            selectQuery = "SELECT * FROM Table_ow_accounts" +
                    " WHERE id IN (SELECT a." + KEY_ACCOUNT_ID + " FROM Table_Accountlist_org a Inner Join Table_ow_route_suppliers b ON " + " a." + KEY_ACCOUNT_ID + "= b." + KEY_ACCOUNT_ID + " WHERE b.route_id=" + route_id + " AND sup_org_id=" + org_id + ") AND type='customer' AND name LIKE ? ORDER BY id DESC";
            // The text is wrapped in % on both sides, so "ab" matches any name containing "ab". A
            // % or _ typed by the user also acts as a LIKE wildcard.
            selectionArgs = new String[]{"%" + search_text + "%"};
        } else {

            selectQuery = "SELECT * FROM Table_ow_accounts" +
                    " WHERE id IN (SELECT a." + KEY_ACCOUNT_ID + " FROM Table_Accountlist_org a Inner Join Table_ow_route_suppliers b ON " + " a." + KEY_ACCOUNT_ID + "= b." + KEY_ACCOUNT_ID + " WHERE b.route_id=" + route_id + " AND sup_org_id=" + org_id + ") AND type='customer' ORDER BY id DESC";
            // Args must be null here because this query has no ? placeholder; passing an array
            // would not match the placeholder count.
            selectionArgs = null;
        }

        Log.e("Route Query ", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        cursor.getColumnNames();
        if (cursor.moveToFirst()) {
            do {
                // Each row is turned into a model by setcustomerAccount, which also receives
                // org_id.
                setcustomerAccount(cursor, itemlist, org_id);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return itemlist;
    }

    public List<CustomerModel> getRouteCustomerLists(int route_id, int org_id, String search_text) {

        String selectQuery;
        String[] selectionArgs;

        List<CustomerModel> itemlist = new ArrayList<CustomerModel>();

        // This uses the same null-or-empty rule as getRouteAccountLists: an empty search returns
        // every customer of the route and org, and any other text adds a LIKE filter on cust_name.
        if (search_text != null && !search_text.equalsIgnoreCase("")) {

            selectQuery = "SELECT * FROM Table_Customer WHERE "
                    + "cust_org_id=" + org_id + " AND cust_route_id=" + route_id
                    + " AND cust_name LIKE ? ORDER BY cust_id DESC";
            selectionArgs = new String[]{"%" + search_text + "%"};
        } else {

            selectQuery = "SELECT * FROM Table_Customer WHERE "
                    + "cust_org_id=" + org_id + " AND cust_route_id=" + route_id
                    + " ORDER BY cust_id DESC";
            selectionArgs = null;
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);


        cursor.getColumnNames();
        if (cursor.moveToFirst()) {
            do {
                CustomerModel customerModel = new CustomerModel();
                // Every column here is looked up by name, so column order does not matter.
                // getColumnIndex returns -1 for a missing column, so a missing column is not
                // reported by name.
                customerModel.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                customerModel.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));

                customerModel.setCust_org_id(cursor.getInt(cursor.getColumnIndex("cust_org_id")));
                customerModel.setCust_org_name(cursor.getString(cursor.getColumnIndex("cust_org_name")));
                customerModel.setCust_type_id(cursor.getInt(cursor.getColumnIndex("cust_type_id")));
                customerModel.setCust_type_name(cursor.getString(cursor.getColumnIndex("cust_type_name")));
                customerModel.setCust_route_id(cursor.getInt(cursor.getColumnIndex("cust_route_id")));
                customerModel.setCust_route_name(cursor.getString(cursor.getColumnIndex("cust_route_name")));
                customerModel.setCust_status(cursor.getInt(cursor.getColumnIndex("cust_status")));
                customerModel.setStatus_name(cursor.getString(cursor.getColumnIndex("cust_status_name")));
                customerModel.setCust_add_date(cursor.getString(cursor.getColumnIndex("add_dt")));
                customerModel.setCust_lat(cursor.getString(cursor.getColumnIndex("cust_lat")));
                customerModel.setCust_long(cursor.getString(cursor.getColumnIndex("cust_long")));
                customerModel.setCust_cont_name(cursor.getString(cursor.getColumnIndex("cust_cont_name")));
                customerModel.setCust_cont_number(cursor.getString(cursor.getColumnIndex("cust_cont_number")));
                customerModel.setCust_cont_email(cursor.getString(cursor.getColumnIndex("cust_cont_email")));
                customerModel.setCust_alt_cont_name(cursor.getString(cursor.getColumnIndex("cust_alt_cont_name")));
                customerModel.setCust_alt_cont_email(cursor.getString(cursor.getColumnIndex("cust_alt_cont_email")));
                customerModel.setCust_alt_cont_number(cursor.getString(cursor.getColumnIndex("cust_alt_cont_number")));
                customerModel.setCust_normal_address(cursor.getString(cursor.getColumnIndex("cust_normal_address")));
                customerModel.setCust_land_address(cursor.getString(cursor.getColumnIndex("cust_land_address")));
                customerModel.setCust_state_address(cursor.getString(cursor.getColumnIndex("cust_state_address")));
                customerModel.setCust_city_address(cursor.getString(cursor.getColumnIndex("cust_city_address")));
                customerModel.setCust_pincode_address(cursor.getString(cursor.getColumnIndex("cust_pincode_address")));
                customerModel.setCust_pic_lst(cursor.getString(cursor.getColumnIndex("cust_pic_lst")));
                customerModel.setCust_drug_lic_no(cursor.getString(cursor.getColumnIndex("cust_drug_lic_no")));
                customerModel.setCust_tin_no(cursor.getString(cursor.getColumnIndex("cust_tin_no")));
                customerModel.setCust_estab_no(cursor.getString(cursor.getColumnIndex("cust_estab_no")));
                customerModel.setCust_vat_no(cursor.getString(cursor.getColumnIndex("cust_vat_no")));
                customerModel.setCust_remarks(cursor.getString(cursor.getColumnIndex("cust_remarks")));
                customerModel.setSup_assign_id(cursor.getString(cursor.getColumnIndex("supp_assign_id")));
                customerModel.setCust_special_disc_applicable(cursor.getString(cursor.getColumnIndex("cust_special_disc_applicable")));
                customerModel.setHidden(cursor.getInt(cursor.getColumnIndex("cust_hidden")));
                customerModel.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
                customerModel.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                customerModel.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                customerModel.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));

                customerModel.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                customerModel.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                customerModel.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));

                customerModel.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                customerModel.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                customerModel.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));

                customerModel.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                customerModel.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                customerModel.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));

                customerModel.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                customerModel.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                customerModel.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));

                customerModel.setCust_route_name(cursor.getString(cursor.getColumnIndex("cust_route_name")));
                customerModel.setCust_type_name(cursor.getString(cursor.getColumnIndex("cust_type_name")));
                itemlist.add(customerModel);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return itemlist;
    }



}
