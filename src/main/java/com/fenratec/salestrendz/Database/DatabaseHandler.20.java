package com.fenratec.salestrendz.Database;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.model.FilterModel;
import com.fenratec.salestrendz.model.Model_VisitBackup;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.ModelVisitPurpose;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    private String  KEY_ACCOUNT_ID;

    public RoutesModel getRouteDetails(int usid) {
        String select = "SELECT * FROM Table_route r INNER JOIN Table_Organisation o ON r.route_org_id=o.org_id WHERE route_id="+usid;
        RoutesModel routes = null;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(select, null);
        for(String str:cursor.getColumnNames())
        {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                cursor.moveToFirst();
                routes=new RoutesModel();
                routes.setRoute_id(cursor.getInt(1));
                routes.setOrg_id(cursor.getInt(2));
                routes.setRoute_name(cursor.getString(3));
                routes.setRoute_status(cursor.getInt(4));
                routes.setStatus_name(cursor.getString(5));
                routes.setAdd_dt(cursor.getString(6));
                routes.setOrg_name(cursor.getString(cursor.getColumnIndex("route_org_name")));
                routes.setRoute_notes(cursor.getString(cursor.getColumnIndex("route_notes")));
                routes.setCust_list_route(getCustomerByRoute(routes.getRoute_id()));


            }
        }

        cursor.close();
        return routes;
    }

    public List<RoutesModel> getRouteLists(int orgId,String routename) {
        List<RoutesModel> RouteList = new ArrayList<>();
        // Select All Query

        SQLiteDatabase db = this.getReadableDatabase();
        String select = "SELECT * FROM Table_route WHERE route_org_id="+orgId+" AND route_name LIKE ? ORDER BY route_id DESC";
        Log.e("getRouteLists search ",select);
        Cursor cursor = db.rawQuery(select, new String[]{"%" + routename + "%"});
        if (cursor.moveToFirst()) {
            do {
                RoutesModel routes = new RoutesModel();
                routes.setRoute_id(cursor.getInt(1));
                routes.setOrg_id(cursor.getInt(2));
                routes.setRoute_name(cursor.getString(3));
                routes.setRoute_status(cursor.getInt(4));
                routes.setStatus_name(cursor.getString(5));
                routes.setAdd_dt(cursor.getString(6));
                routes.setOrg_name(cursor.getString(cursor.getColumnIndex("route_org_name")));
                routes.setCust_list_route(getCustomerByRoute(routes.getRoute_id()));
                routes.setSalesman_list(getSalesmanByRoute(routes.getRoute_id()));
                routes.setRouteEnable(routes.getCust_list_route().size() == 0 ? false : true);

                routes.setRoute_notes(cursor.getString(cursor.getColumnIndex("route_notes")));
                routes.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));
                routes.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                routes.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));

                routes.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                routes.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                routes.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));

                routes.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                routes.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                routes.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));

                routes.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                routes.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                routes.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));

                routes.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                routes.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                routes.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));


                RouteList.add(routes);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return RouteList;
    }
    public List<Integer> getAccountListFromRouteList(String routeNames)
    {
        List<Integer> selectedAccountIds = new ArrayList<>();
        // Select All Query
        SQLiteDatabase db = this.getReadableDatabase();

        String select = "SELECT "+KEY_ACCOUNT_ID+" FROM Table_ow_route_suppliers WHERE route_id IN ( " + routeNames+ ")";
        Log.e("TABLE_OW_ROUTE_SUPPLIERS",select) ;
        Cursor cursor = db.rawQuery(select, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                selectedAccountIds.add(cursor.getInt(cursor.getColumnIndex(KEY_ACCOUNT_ID)) ) ;
            } while (cursor.moveToNext());
        }
        cursor.close();

        return selectedAccountIds;
    }
    public int getCountAccountListFromRouteId(int routeId)
    {
        List<Integer> selectedAccountIds = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String select = "SELECT COUNT(*)  "+KEY_ACCOUNT_ID+" FROM Table_ow_route_suppliers WHERE route_id = " + routeId;

        long count = DatabaseUtils.longForQuery(db, select, null);
        return (int)count;
    }

    public List<Object> getALLRouteLists(String routename, int orgId) {
        List<Object> RouteList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String select = "SELECT * FROM Table_route WHERE "+"route_name LIKE ? ORDER BY route_id DESC";
        Log.e("getRouteLists search ",select);
        Cursor cursor = db.rawQuery(select, new String[]{"%" + routename + "%"});
        if (cursor.moveToFirst()) {
            do {
                RoutesModel routes = new RoutesModel();
                routes.setRoute_id(cursor.getInt(1));
                routes.setOrg_id(cursor.getInt(2));
                routes.setRoute_name(cursor.getString(3));
                routes.setRoute_status(cursor.getInt(4));
                routes.setStatus_name(cursor.getString(5));
                routes.setAdd_dt(cursor.getString(6));
                routes.setOrg_name(cursor.getString(cursor.getColumnIndex("route_org_name")));
                routes.setCust_list_route(getCustomerByRoute(routes.getRoute_id()));
                routes.setSalesman_list(getSalesmanByRoute(routes.getRoute_id()));
                routes.setRouteEnable(routes.getCust_list_route().size() == 0 ? false : true);

                routes.setRoute_notes(cursor.getString(cursor.getColumnIndex("route_notes")));
                routes.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));
                routes.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                routes.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));

                routes.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                routes.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                routes.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));

                routes.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                routes.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                routes.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));

                routes.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                routes.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                routes.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));

                routes.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                routes.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                routes.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));


                RouteList.add(routes);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return RouteList;
    }

    public List<RoutesModel> getRouteLists(int orgId) {
        List<RoutesModel> RouteList = new ArrayList<>();
        String select = "SELECT * FROM Table_route WHERE route_org_id="+orgId+" AND route_status_name='active' ORDER BY route_id DESC ";
        Log.e("getRouteLists",select);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                RoutesModel routes = new RoutesModel();
                routes.setRoute_id(cursor.getInt(1));
                routes.setRoute_name(cursor.getString(3));
                RouteList.add(routes);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return RouteList;
    }
    public List<RoutesModel> getRouteListsBySalType(int orgId,String sal_name) {
        List<RoutesModel> RouteList = new ArrayList<>();
        // Select All Query
        String select = "";
        SQLiteDatabase db = this.getReadableDatabase();
        if(sal_name.isEmpty())
        {
            select = "SELECT * FROM Table_route WHERE route_org_id="+orgId+" AND route_id IN (" +
                    "SELECT sales_route_id FROM Table_Salesmanlist_route WHERE sales_route_id=route_id) ";

        }
        else {
            select = "SELECT * FROM Table_route WHERE route_org_id=" + orgId + " AND route_id IN (" +
                    "SELECT sales_route_id FROM Table_Salesmanlist_route WHERE sales_route_id=route_id AND route_salesman_name IN (" + sal_name + ")) ";
        }
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                RoutesModel routes = new RoutesModel();
                routes.setRoute_id(cursor.getInt(1));
                routes.setOrg_id(cursor.getInt(2));
                routes.setRoute_name(cursor.getString(3));
                routes.setRoute_status(cursor.getInt(4));
                routes.setStatus_name(cursor.getString(5));
                routes.setAdd_dt(cursor.getString(6));
                routes.setOrg_name(cursor.getString(cursor.getColumnIndex("route_org_name")));
                routes.setCust_list_route(getCustomerByRoute(routes.getRoute_id()));
                routes.setSalesman_list(getSalesmanByRoute(routes.getRoute_id()));
                routes.setRouteEnable(routes.getCust_list_route().size() == 0 ? false : true);

                routes.setRoute_notes(cursor.getString(cursor.getColumnIndex("route_notes")));
                routes.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));
                routes.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                routes.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));

                routes.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                routes.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                routes.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));

                routes.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                routes.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                routes.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));

                routes.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                routes.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                routes.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));

                routes.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                routes.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                routes.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));

                List<Integer> totalOrder = getNoOfOrderByRoute(routes.getRoute_id(), routes.getOrg_id());
                int amount = 0;
                for(int orderPirce : totalOrder)
                    amount += orderPirce;

                routes.setAmount(amount);
                routes.setOrder(totalOrder.size());

                RouteList.add(routes);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return RouteList;
    }

    public List<FilterModel> getRouteListsBySalTypes(int orgId) {
        List<FilterModel> RouteList = new ArrayList<>();
        // Select All Query
        String select = "SELECT route_salesman_name, route_salesman_id FROM Table_Salesmanlist_route WHERE route_salesman_org_id = " + orgId;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                FilterModel salesmanFilter = new FilterModel();
                salesmanFilter.setId(cursor.getInt(cursor.getColumnIndex("route_salesman_id")));
                salesmanFilter.setName(cursor.getString(cursor.getColumnIndex("route_salesman_name")));

                RouteList.add(salesmanFilter);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return RouteList;
    }
    public List<String> getRouteListsBySalTypeName(int orgId) {
        List<String> RouteList=new ArrayList<>();
        // Select All Query
        String select = "SELECT route_salesman_name, route_salesman_id FROM Table_Salesmanlist_route WHERE route_salesman_org_id = " +orgId;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                RouteList.add(cursor.getString(cursor.getColumnIndex("route_salesman_name"))) ;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return RouteList;
    }
    public Model_VisitBackup getVisitBackupData(int salId,int compId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT  * FROM Table_visit_backup_table WHERE card_user_id = " + salId+" AND comp_id = "+compId;
        Model_VisitBackup visitBackup =null;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            visitBackup=new Model_VisitBackup();
          do{

              visitBackup.setId(cursor.getInt(cursor.getColumnIndex("visit_id")));
              visitBackup.setIsBackup(cursor.getInt(cursor.getColumnIndex("is_Backup")));
              visitBackup.setVisit_id(cursor.getString(cursor.getColumnIndex("visit_id")));
              visitBackup.setVisit_user_type(cursor.getString(cursor.getColumnIndex("user_type")));
              visitBackup.setCust_sup_type_id(cursor.getInt(cursor.getColumnIndex("cust_sup_type_id")));
              visitBackup.setCust_sup_type(cursor.getString(cursor.getColumnIndex("cust_sup_type")));
              visitBackup.setVisit_in_time(cursor.getString(cursor.getColumnIndex("Visit_in_time")));
              visitBackup.setAccount_id(cursor.getInt(cursor.getColumnIndex(KEY_ACCOUNT_ID)));
              visitBackup.setCust_sup_id(cursor.getInt(cursor.getColumnIndex("cust_sup_id")));
              visitBackup.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
              visitBackup.setComp_id(cursor.getInt(cursor.getColumnIndex("comp_id")));
              visitBackup.setUser_id(cursor.getInt(cursor.getColumnIndex("card_user_id")));
              visitBackup.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
              visitBackup.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
              visitBackup.setACT_FLAG(cursor.getString(cursor.getColumnIndex("Act_flag")));

          }while (cursor.moveToNext());
        }
        cursor.close();
        return visitBackup;
    }
    public List<String> getSalName(int org_id) {
        List<String> RouteList=new ArrayList<>();

        String select = "SELECT salesman_userfname FROM Table_Salesman WHERE salesman_user_id IN (SELECT salesman_user_id FROM Table_Salesmanlist_org WHERE salesman_org_id="+org_id+")";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                RouteList.add(cursor.getString(cursor.getColumnIndex("salesman_userfname"))) ;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return RouteList;
    }
    public List<String> getCustName(int org_id) {
        String select = "SELECT cust_name FROM Table_Customer WHERE cust_org_id="+org_id;
        List<String> RouteList=new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                RouteList.add(cursor.getString(cursor.getColumnIndex("cust_name"))) ;
            } while (cursor.moveToNext());
        }

        cursor.close();
        return RouteList;
    }
    public List<String> getProdCategory() {
        String select = "SELECT prod_cat_name FROM Table_product_Category_New";

        List<String> RouteList=new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                RouteList.add(cursor.getString(cursor.getColumnIndex("prod_cat_name"))) ;
            } while (cursor.moveToNext());
        }

        cursor.close();
        return RouteList;
    }
    public List<String> getProdCategory_OW() {
        String select = "SELECT product_cat_name FROM Table_ow_product_cat";

        List<String> RouteList=new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                RouteList.add(cursor.getString(cursor.getColumnIndex("product_cat_name"))) ;
            } while (cursor.moveToNext());
        }

        cursor.close();
        return RouteList;
    }

    public List<String> getProdCategory_OW_byName(String categoryIDS) {


        List<String> RouteList=new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String CATEGORY_ID_QUERY=" SELECT product_cat_id  FROM Table_ow_product_cat WHERE product_cat_name in ";
        System.out.println("Caetogory Query "+CATEGORY_ID_QUERY+categoryIDS);
        Cursor cursor1 = db.rawQuery(CATEGORY_ID_QUERY+categoryIDS, null);
        if (cursor1.moveToFirst()) {
            do {
                RouteList.add(cursor1.getString(cursor1.getColumnIndex("product_cat_id"))) ;
            } while (cursor1.moveToNext());
        }

        cursor1.close();



        return RouteList;
    }

    public List<String> getProdCategory_OW_byID(String categoryIDS, int org_id) {


        List<String> RouteList=new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String CATEGORY_ID_QUERY = "Select Table_product_Category_New.prod_cat_name "+
                "From Table_ow_table_product "+
                "INNER JOIN Table_product_Category_New "+
                "ON Table_ow_table_product.product_cat_id=Table_product_Category_New.prod_cat_id "+
                "INNER JOIN Table_ow_product_pricelist "+
                "ON Table_ow_table_product.product_id=Table_ow_product_pricelist.product_id "+
                "INNER JOIN Table_ow_product_pricelist_master "+
                "ON Table_ow_product_pricelist.pp_pricelist_id=Table_ow_product_pricelist_master.product_price_master_id "+
                "WHERE Table_ow_table_product.product_cat_status = 'active' "+
                " AND Table_ow_product_pricelist.product_cat_status = 'active' "+
                " AND Table_ow_table_product.comp_id = "+org_id +
                " AND Table_ow_product_pricelist.comp_id = "+org_id +
                " AND Table_ow_product_pricelist.pp_pricelist_id IN "+categoryIDS +
                " GROUP BY Table_product_Category_New.prod_cat_name "+
                "ORDER BY Table_product_Category_New.prod_cat_name ASC ";

        System.out.println("Category Query NAME ROBIN "+CATEGORY_ID_QUERY);
        Cursor cursor1 = db.rawQuery(CATEGORY_ID_QUERY, null);
        if (cursor1.moveToFirst()) {
            do {
                RouteList.add(cursor1.getString(cursor1.getColumnIndex("prod_cat_name"))) ;
            } while (cursor1.moveToNext());
        }

        cursor1.close();



        return RouteList;
    }


    public List<Integer> getProdCategory_ID_OW(String categoryIDS) {


        List<Integer> RouteList=new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String CATEGORY_ID_QUERY = "SELECT product_cat_id FROM Table_ow_product_cat WHERE product_cat_name IN ( "+ categoryIDS+" )";
        Cursor cursor1 = db.rawQuery(CATEGORY_ID_QUERY, null);
        if (cursor1.moveToFirst()) {
            do {
                RouteList.add(cursor1.getInt(cursor1.getColumnIndex("product_cat_id"))) ;
            } while (cursor1.moveToNext());
        }

        cursor1.close();



        return RouteList;
    }
    public ModelVisitPurpose getVisitInLabel() {

        try {
            List<ModelVisitPurpose> purposeList = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT * FROM Table_visit_in_label";

            Cursor cursor = db.rawQuery(selectQuery, null);
            ModelVisitPurpose visitPurpose = new ModelVisitPurpose();
            if (cursor.moveToFirst()) {
                do {
                    visitPurpose.setLabel_id(String.valueOf(cursor.getInt(cursor.getColumnIndex("label_id"))));
                    visitPurpose.setComp_id(String.valueOf(cursor.getInt(cursor.getColumnIndex("comp_id"))));
                    visitPurpose.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    visitPurpose.setFormControlJson(cursor.getString(cursor.getColumnIndex("form_controls")));

                } while (cursor.moveToNext());
            }

            cursor.close();
            return visitPurpose;
        }catch (RuntimeException e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
