package com.fenratec.salestrendz.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.visit_in_out_salesmanside.VisitOutScreen.ModelVisitOutCome;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.ModelActivity;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.ModelVisitPurpose;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.completedActivity.VisitTrackerModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method here only reads. Each call gets the database through getReadableDatabase and closes
 * its own cursor after the row loop.
 */
public class DatabaseHandler extends SQLiteOpenHelper {


    /**
     * Holds the column name used to read account_id in getVisit_InDone. It must name a column of
     * Table_visit_in_done by the time that method runs, or the lookup there fails.
     */
    private String KEY_ACCOUNT_ID;

    /**
     * Returns each row of Table_visit_in_done as a map keyed by the names used below, and all
     * values are strings. An empty table gives an empty list, while a RuntimeException gives null,
     * so callers must handle both.
     */
    public ArrayList<Map<String, String>> getVisit_InDone() {
        ArrayList<Map<String, String>> getVisit_InList = new ArrayList<Map<String, String>>();
        try {
            String selectQuery = "SELECT * FROM Table_visit_in_done";

            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Map<String, String> getVisitInDone = new HashMap<>();
                    getVisitInDone.put("id", String.valueOf(cursor.getInt(cursor.getColumnIndex("Visit_In_Done_id"))));
                    getVisitInDone.put("visitinout_id", String.valueOf(cursor.getString(cursor.getColumnIndex("Visit_In_Done_VISIT_ID"))));
                    getVisitInDone.put("purpose_of_visit_id", cursor.getString(cursor.getColumnIndex("Visit_In_Done_purposeofVisit_id")));
                    getVisitInDone.put("visit_intime", cursor.getString(cursor.getColumnIndex("Visit_In_Done_visit_intime")));
                    getVisitInDone.put("loggedin_user_id", cursor.getString(cursor.getColumnIndex("Visit_In_Done_User_id")));
                    getVisitInDone.put("comp_id", cursor.getString(cursor.getColumnIndex("Visit_In_Done_Comp_id")));
                    getVisitInDone.put("org_id", cursor.getString(cursor.getColumnIndex("Visit_In_Done_Org_id")));
                    getVisitInDone.put("latitude", cursor.getString(cursor.getColumnIndex("Visit_In_Done_latitude")));
                    getVisitInDone.put("longitude", cursor.getString(cursor.getColumnIndex("Visit_In_Done_longitude")));
                    getVisitInDone.put("out_datetime", cursor.getString(cursor.getColumnIndex("Visit_In_Done_outdatetime")));
                    getVisitInDone.put("activity_count", cursor.getString(cursor.getColumnIndex("Visit_In_Done_outactivity_count")));

                    getVisitInDone.put("type", cursor.getString(cursor.getColumnIndex("Visit_type")));

                    getVisitInDone.put("account_id", cursor.getString(cursor.getColumnIndex(KEY_ACCOUNT_ID)));

                    // Every row is tagged "Account" whatever the table holds.
                    getVisitInDone.put("cust_sup_type", "Account");


                    System.out.println("@@Send to Server From Local Db " + getVisitInDone);

                    getVisit_InList.add(getVisitInDone);
                } while (cursor.moveToNext());
            }

            cursor.close();
            System.out.println("@@ListSizeVisitInDone@@ " + getVisit_InList.size());
        } catch (RuntimeException re) {
            re.printStackTrace();
            return null;
        }
        return getVisit_InList;
    }

    /**
     * An empty table gives an empty list, and a RuntimeException gives null.
     */
    public ArrayList<ModelActivity> getVisitActivityList() {
        ArrayList<ModelActivity> getVisitActivityList = new ArrayList<>();
        try {
            String selectQuery = "SELECT * FROM Table_visit_in_ACTIVITY";

            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    ModelActivity getModel = new ModelActivity();
                    getModel.setActivity_id(cursor.getString(cursor.getColumnIndex("act_id")));
                    getModel.setActivity_name(cursor.getString(cursor.getColumnIndex("activity_name")));
                    getVisitActivityList.add(getModel);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (RuntimeException re) {
            return null;
        }
        return getVisitActivityList;
    }


    /*To Prefill the account latitude,longitude*/
    public Account_Model getAccountLatLong(int accountId) {
        // Returns null both when no account row matches and on a RuntimeException, so null does
        // not tell these apart. If several rows match, only the first is read.
        Account_Model model = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            // accountId is an int, so concatenating it needs no quoting.
            String QUERY = "SELECT latitude,longitude FROM Table_ow_accounts where id=" + accountId;
            Cursor cursor = db.rawQuery(QUERY, null);
            Log.e("Account_lat_long ", QUERY);
            if (cursor.moveToFirst()) {
                model = new Account_Model();
                model.latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                model.longitude = cursor.getString(cursor.getColumnIndex("longitude"));

            }

            cursor.close();
        } catch (RuntimeException re) {
            return null;
        }


        return model;
    }

    /*To Get the Completed Activity*/
    public ArrayList<VisitTrackerModel> getCompletedActivity() {
        // An empty table gives an empty list, and a RuntimeException gives null.
        ArrayList<VisitTrackerModel> getVisitTrackerModel = new ArrayList<>();
        try {
            String selectQuery = "SELECT * FROM Table_ow_completed_activity";

            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    VisitTrackerModel model = new VisitTrackerModel();

                    model.name = cursor.getString(cursor.getColumnIndex("activity_name"));
                    model.value = cursor.getString(cursor.getColumnIndex("activity_value"));
                    model.time = cursor.getString(cursor.getColumnIndex("activity_time"));
                    model.user_id = cursor.getInt(cursor.getColumnIndex("card_user_id"));
                    model.share_order_url = cursor.getString(cursor.getColumnIndex("order_share_url"));

                    getVisitTrackerModel.add(model);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (RuntimeException re) {
            return null;
        }
        return getVisitTrackerModel;

    }


    /*To Get Complete Visit out data*/
    public ModelVisitOutCome getVisitOutCome() {
        // An empty table still gives a non-null model with an empty values list and a blank label.
        // Null comes back only on a RuntimeException.
        ModelVisitOutCome mModelOutcome = null;
        try {
            String selectQuery = "SELECT * FROM Table_visit_out_come";

            List<ModelVisitOutCome.ValuesModel> values = new ArrayList<>();
            ModelVisitOutCome.LabelModel labelModel = null;

            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, null);

            mModelOutcome = new ModelVisitOutCome();
            labelModel = new ModelVisitOutCome.LabelModel();
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    ModelVisitOutCome.ValuesModel model = new ModelVisitOutCome.ValuesModel();


                    model.setVisitoutcome_values_id(String.valueOf(cursor.getInt(cursor.getColumnIndex("outCome_id"))));
                    model.setComp_id(String.valueOf(cursor.getInt(cursor.getColumnIndex("outCome_comp_id"))));
                    model.setImage(cursor.getString(cursor.getColumnIndex("outCome_image")));
                    model.setStatus(cursor.getString(cursor.getColumnIndex("outCome_status")));
                    model.setTitle(cursor.getString(cursor.getColumnIndex("outCome_title")));
                    // The label is rewritten from every row, so the last row's label wins. The
                    // label columns are expected to repeat across rows.
                    labelModel.setTitle(cursor.getString(cursor.getColumnIndex("outCome_label")));
                    labelModel.setVisit_outcome_id(cursor.getString(cursor.getColumnIndex("outCome_main_label_id")));
                    values.add(model);
                } while (cursor.moveToNext());
            }
            mModelOutcome.setLabel(labelModel);
            mModelOutcome.setValues(values);
            cursor.close();
        } catch (RuntimeException re) {
            re.printStackTrace();
            return null;
        }
        return mModelOutcome;
    }

    /*To Get the Visit out label*/
    public ModelVisitPurpose getVisitOutLabel() {
        // Every row writes into the same object, so only the last row's values survive. An empty
        // table gives a blank ModelVisitPurpose rather than null.
        ModelVisitPurpose mModelOutcome = null;
        try {

            String selectQuery = "SELECT * FROM Table_visit_out_label";
            ArrayList<ModelVisitOutCome> list = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, null);
            mModelOutcome = new ModelVisitPurpose();
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    mModelOutcome.setLabel_id(String.valueOf(cursor.getInt(cursor.getColumnIndex("label_id"))));
                    mModelOutcome.setComp_id(String.valueOf(cursor.getInt(cursor.getColumnIndex("comp_id"))));
                    mModelOutcome.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    mModelOutcome.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                    mModelOutcome.setFormControlJson(cursor.getString(cursor.getColumnIndex("form_controls")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (RuntimeException re) {
            re.printStackTrace();
            return null;
        }
        return mModelOutcome;
    }


    /**
     * Returns at most the 10 routes with the highest route_id for org id, filtered by name and
     * status name. There is no try block, so a RuntimeException from the query reaches the caller
     * instead of turning into null.
     */
    public List<RoutesModel> getRouteLists(int id, String routeName, String criteria) {
        List<RoutesModel> route_list = new ArrayList<>();
        // route name and status are bound as arguments
        String selectQuery = "SELECT * FROM Table_route" +
                " WHERE route_org_id=" + id +
                " AND route_name LIKE ?" +
                " AND route_status_name=?" +
                " ORDER BY route_id DESC LIMIT 10 ";

        Log.e("query", selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        // routeName is wrapped in % for a substring match, so any % or _ it contains also acts as
        // a wildcard, and SQLite's LIKE ignores ASCII case. String conversion turns a null
        // routeName into "%null%" and a null criteria into "null", so nulls match only those
        // literal texts.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + routeName + "%", String.valueOf(criteria)});


        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                RoutesModel routesModel = new RoutesModel();
                // Indices 1 to 6 depend on the column order of Table_route, with column 0 skipped.
                // Adding or reordering columns in that table shifts every value read here, while
                // the later fields are looked up by name.
                routesModel.setRoute_id(cursor.getInt(1));
                routesModel.setOrg_id(cursor.getInt(2));
                routesModel.setRoute_name(cursor.getString(3));
                routesModel.setRoute_status(cursor.getInt(4));
                routesModel.setStatus_name(cursor.getString(5));
                routesModel.setAdd_dt(cursor.getString(6));
                routesModel.setOrg_name(cursor.getString(cursor.getColumnIndex("route_org_name")));
                // Each route row triggers two more lookups, for its customers and its salesmen, so
                // the cost grows with the number of routes returned.
                routesModel.setCust_list_route(getCustomerByRoute(routesModel.getRoute_id()));
                routesModel.setSalesman_list(getSalesmanByRoute(routesModel.getRoute_id()));
                // A route is enabled only when its customer list has at least one entry.
                routesModel.setRouteEnable(!(routesModel.getCust_list_route().size() == 0));
                routesModel.setRoute_notes(cursor.getString(cursor.getColumnIndex("route_notes")));
                routesModel.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));
                routesModel.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                routesModel.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                routesModel.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                routesModel.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                routesModel.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));
                routesModel.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                routesModel.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                routesModel.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));
                routesModel.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                routesModel.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                routesModel.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));
                routesModel.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                routesModel.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                routesModel.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));
                route_list.add(routesModel);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return route_list;
    }

    /**
     * Returns one customer name per row for the org, with duplicates kept and in query order.
     */
    public List<String> getRouteListsByCustTypeName(int id) {
        List<String> str_list = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT route_customer_name FROM Table_Customerlist_route" +
                " WHERE route_customer_org_id=" + id;

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);


            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    str_list.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed in finally, so it is released even if the query or a read
            // throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return str_list;
    }

    /**
     * Routes of the org that have no salesman row, each with its order amount and order count
     * filled in.
     */
    public List<RoutesModel> getRouteListsBySalUnassign(int id) {
        List<RoutesModel> route_list = new ArrayList<>();
        // The subquery is correlated on route_id, so it only returns sales_route_id values equal
        // to the current route. A NULL sales_route_id therefore never enters the NOT IN list. A
        // single NULL in that list would make NOT IN never true and return no routes at all.
        String selectQuery = "SELECT * FROM Table_route" +
                " WHERE route_org_id=" + id +
                " AND route_id NOT IN (SELECT sales_route_id FROM " +
                "Table_Salesmanlist_route WHERE sales_route_id=route_id) ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                RoutesModel routesModel = new RoutesModel();
                routesModel.setRoute_id(cursor.getInt(1));
                routesModel.setOrg_id(cursor.getInt(2));
                routesModel.setRoute_name(cursor.getString(3));
                routesModel.setRoute_status(cursor.getInt(4));
                routesModel.setStatus_name(cursor.getString(5));
                routesModel.setAdd_dt(cursor.getString(6));
                routesModel.setOrg_name(cursor.getString(cursor.getColumnIndex("route_org_name")));
                routesModel.setCust_list_route(getCustomerByRoute(routesModel.getRoute_id()));
                routesModel.setSalesman_list(getSalesmanByRoute(routesModel.getRoute_id()));
                routesModel.setRouteEnable(!(routesModel.getCust_list_route().size() == 0));
                routesModel.setRoute_notes(cursor.getString(cursor.getColumnIndex("route_notes")));
                routesModel.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));
                routesModel.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                routesModel.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                routesModel.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                routesModel.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                routesModel.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));
                routesModel.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                routesModel.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                routesModel.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));
                routesModel.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                routesModel.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                routesModel.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));
                routesModel.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                routesModel.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                routesModel.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));

                /*Order amount and order count of the route*/
                List<Integer> intList = getNoOfOrderByRoute(routesModel.getRoute_id(), routesModel.getOrg_id());
                // Amount is the sum of the values returned for the route, and order is how many
                // there are. For example [120, 80, 0] gives amount 200 and order 3. The sum is an
                // int and wraps around past Integer.MAX_VALUE.
                int sum = 0;
                for (int i : intList) {
                    sum += i;
                }
                routesModel.setAmount(sum);
                routesModel.setOrder(intList.size());

                route_list.add(routesModel);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return route_list;
    }


    public List<RoutesModel> getRouteListsByCustType(int id, String custTypeId) {
        List<RoutesModel> route_list = new ArrayList<>();
        String selectQuery;
        String[] selectionArgs = null;
        // The empty case gets its own query because splitInList("") returns [""], which would bind
        // a single empty name and match only routes whose customer name is empty. custTypeId must
        // not be null, since isEmpty is called on it.
        if (custTypeId.isEmpty()) {
            selectQuery = "SELECT * FROM Table_route" +
                    " WHERE route_org_id=" + id +
                    " AND route_id IN (SELECT customer_route_id FROM " +
                    "Table_Customerlist_route WHERE customer_route_id=route_id) ";
        } else {
            List<String> names = splitInList(custTypeId);
            // One placeholder is added per split name, and each name is bound as an argument
            // rather than pasted into the SQL. For example "'A', B" gives names [A, B],
            // placeholders "?,?" and two selection arguments.
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < names.size(); i++) {
                placeholders.append(i == 0 ? "?" : ",?");
            }
            selectionArgs = names.toArray(new String[0]);
            selectQuery = "SELECT * FROM Table_route" +
                    " WHERE route_org_id=" + id +
                    " AND route_id IN (SELECT customer_route_id FROM " +
                    "Table_Customerlist_route WHERE customer_route_id=route_id" +
                    " AND route_customer_name IN (" + placeholders + ")" + ") ";
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                RoutesModel routesModel = new RoutesModel();
                routesModel.setRoute_id(cursor.getInt(1));
                routesModel.setOrg_id(cursor.getInt(2));
                routesModel.setRoute_name(cursor.getString(3));
                routesModel.setRoute_status(cursor.getInt(4));
                routesModel.setStatus_name(cursor.getString(5));
                routesModel.setAdd_dt(cursor.getString(6));
                routesModel.setOrg_name(cursor.getString(cursor.getColumnIndex("route_org_name")));
                routesModel.setCust_list_route(getCustomerByRoute(routesModel.getRoute_id()));
                routesModel.setSalesman_list(getSalesmanByRoute(routesModel.getRoute_id()));
                routesModel.setRouteEnable(!(routesModel.getCust_list_route().size() == 0));
                routesModel.setRoute_notes(cursor.getString(cursor.getColumnIndex("route_notes")));
                routesModel.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));
                routesModel.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                routesModel.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                routesModel.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                routesModel.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                routesModel.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));
                routesModel.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                routesModel.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                routesModel.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));
                routesModel.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                routesModel.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                routesModel.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));
                routesModel.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                routesModel.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                routesModel.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));

                /*Order amount and order count of the route*/
                List<Integer> intList = getNoOfOrderByRoute(routesModel.getRoute_id(), routesModel.getOrg_id());
                // Same rule as above: for [120, 80, 0] the amount is 200 and the order count is 3.
                int sum = 0;
                for (int i : intList) {
                    sum += i;
                }
                routesModel.setAmount(sum);
                routesModel.setOrder(intList.size());

                route_list.add(routesModel);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return route_list;
    }

    /**
     * Splits a comma-separated list of names. A single quote opens or closes a quoted part, and
     * inside quotes commas and whitespace are kept. For example "'O''Neil', Retail" gives [O'Neil,
     * Retail]. An unbalanced quote swallows the rest of the string, commas included, into one
     * value.
     */
    private static List<String> splitInList(String list) {
        List<String> values = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < list.length(); i++) {
            char c = list.charAt(i);
            if (c == '\'') {
                // Inside quotes a doubled quote stands for one literal quote and both characters
                // are consumed. Outside quotes each quote just toggles, so '' outside quotes adds
                // nothing.
                if (quoted && i + 1 < list.length() && list.charAt(i + 1) == '\'') {
                    current.append(c);
                    i++;
                } else {
                    quoted = !quoted;
                }
            } else if (c == ',' && !quoted) {
                values.add(current.toString());
                current.setLength(0);
            } else if (quoted || !Character.isWhitespace(c)) {
                current.append(c);
            }
        }
        // The last value is always added, so the result always has at least one entry. An empty
        // input gives [""], and a trailing comma adds an empty name.
        values.add(current.toString());
        return values;
    }

    public List<RoutesModel> getRouteListsByCustUnassign(int id) {
        List<RoutesModel> route_list = new ArrayList<>();
        // Picks routes of the org that have no customer row. The correlated subquery keeps NULL
        // customer_route_id values out of the NOT IN list, for the same reason as in
        // getRouteListsBySalUnassign.
        String selectQuery = "SELECT * FROM Table_route" +
                " WHERE route_org_id=" + id +
                " AND route_id NOT IN (SELECT customer_route_id FROM " +
                "Table_Customerlist_route WHERE customer_route_id=route_id) ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                RoutesModel routesModel = new RoutesModel();
                routesModel.setRoute_id(cursor.getInt(1));
                routesModel.setOrg_id(cursor.getInt(2));
                routesModel.setRoute_name(cursor.getString(3));
                routesModel.setRoute_status(cursor.getInt(4));
                routesModel.setStatus_name(cursor.getString(5));
                routesModel.setAdd_dt(cursor.getString(6));
                routesModel.setOrg_name(cursor.getString(cursor.getColumnIndex("route_org_name")));
                routesModel.setCust_list_route(getCustomerByRoute(routesModel.getRoute_id()));
                routesModel.setSalesman_list(getSalesmanByRoute(routesModel.getRoute_id()));
                routesModel.setRouteEnable(!(routesModel.getCust_list_route().size() == 0));
                routesModel.setRoute_notes(cursor.getString(cursor.getColumnIndex("route_notes")));
                routesModel.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));
                routesModel.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                routesModel.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                routesModel.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                routesModel.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                routesModel.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));
                routesModel.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                routesModel.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                routesModel.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));
                routesModel.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                routesModel.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                routesModel.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));
                routesModel.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                routesModel.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                routesModel.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));



                /*Order amount and order count of the route*/
                List<Integer> intList = getNoOfOrderByRoute(routesModel.getRoute_id(), routesModel.getOrg_id());
                int sum = 0;
                for (int i : intList) {
                    sum += i;
                }
                routesModel.setAmount(sum);
                routesModel.setOrder(intList.size());

                route_list.add(routesModel);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return route_list;
    }

}
