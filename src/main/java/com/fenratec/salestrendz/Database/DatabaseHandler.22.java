package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.model.TypeMasterModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite access for routes, supplier types and suppliers. Every reader closes its cursor
 * before returning, and no method here closes the database itself.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Builds one page of routes for an org with a given status and name filter, including
     * per-route customers, salesmen and visit, order and price totals.
     */
    public List<RoutesModel> getRouteListsById(int org_id, String route_name, String status_name, int route_count) {

        List<RoutesModel> routeLists = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();
        // route_count is an exclusive upper bound on route_id, not a number of rows. Rows come
        // newest id first, at most 50 at a time. Example: route_count 120 returns ids 119
        // downward, up to 50 rows. Passing the smallest id returned then fetches the next 50.
        String selectQuery = "SELECT * FROM Table_route WHERE route_org_id=" + org_id + " AND route_name LIKE ? AND route_status_name=? AND route_id<" + route_count + " ORDER BY route_id DESC LIMIT 50 ";
        // The name is wrapped as %name%, so an empty route_name matches every non-null name, and a
        // % or _ inside it acts as a wildcard. status_name must match exactly, and a null is sent
        // as the text "null".
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + route_name + "%", String.valueOf(status_name)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                RoutesModel routeList = new RoutesModel();
                // These positional reads assume SELECT * yields the table's columns in declared
                // order, with route_id at position 1; position 0 is never read. Adding or
                // reordering columns in Table_route shifts every one of them.
                routeList.setRoute_id(cursor.getInt(1));
                routeList.setOrg_id(cursor.getInt(2));
                routeList.setRoute_name(cursor.getString(3));
                routeList.setRoute_status(cursor.getInt(4));
                routeList.setStatus_name(cursor.getString(5));
                routeList.setAdd_dt(cursor.getString(6));

                // getColumnIndex returns -1 when a column is absent, so every name read this way
                // must exist in Table_route.
                routeList.setOrg_name(cursor.getString(cursor.getColumnIndex("route_org_name")));
                // Each route row starts two further lookups by route_id, so a full page of 50 rows
                // makes 100 extra calls.
                routeList.setCust_list_route(getCustomerByRoute(routeList.getRoute_id()));
                routeList.setSalesman_list(getSalesmanByRoute(routeList.getRoute_id()));
                // A route is enabled only when it has at least one customer; assigned salesmen do
                // not count.
                if (routeList.getCust_list_route().size() != 0)
                    routeList.setRouteEnable(true);
                else
                    routeList.setRouteEnable(false);
                routeList.setRoute_notes(cursor.getString(cursor.getColumnIndex("route_notes")));

                routeList.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));
                routeList.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                routeList.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));

                routeList.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                routeList.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                routeList.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));

                routeList.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                routeList.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                routeList.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));

                routeList.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                routeList.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                routeList.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));

                routeList.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                routeList.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                routeList.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));

                routeLists.add(routeList);
            } while (cursor.moveToNext());
        }

        // Reached with an empty list when no row matches.
        cursor.close();
        return routeLists;
    }

    public int addSupplierTypeMaster(String supTypeId,String supTypeMaster,String supTypeStatus,String supTypeStatusName,String supAddDt,int supTypeAssignOrg){
        int rowInserted = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("sup_type_id", supTypeId);
            values.put("sup_type_name", supTypeMaster);
            values.put("sup_type_status", supTypeStatus);
            values.put("sup_type_status_name", supTypeStatusName);
            values.put("sup_add_dt", supAddDt);
            values.put("sup_type_assign_org", supTypeAssignOrg);
            // The long row id is narrowed to int. Any insert failure, such as a constraint
            // violation, is caught and gives -1, the same value a caller sees when no row was
            // written.
            rowInserted = (int) db.insertOrThrow("Table_supplier_type_master", null, values);
            return rowInserted;
        }catch (Exception ex){

        }
        return rowInserted;
    }

    public int updateSupplierTypeMaster(String supTypeId,String supTypeMaster,String supTypeStatus,String supTypeStatusName,String supAddDt,int supTypeAssignOrg){
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("sup_type_name", supTypeMaster);
            values.put("sup_type_status", supTypeStatus);
            values.put("sup_type_status_name", supTypeStatusName);
            values.put("sup_add_dt", supAddDt);
            values.put("sup_type_assign_org", supTypeAssignOrg);
            // sup_type_id is the key and is not in values, so it never changes. The result is the
            // number of rows changed: 0 when no row has that id, -1 when update throws.
            return db.update("Table_supplier_type_master",values, "sup_type_id = ? ",new String[] { String.valueOf(supTypeId) });
        }catch (Exception ex){
        }
        return -1;
    }


    public  List<TypeMasterModel> getSupplierTypeListSearch(int org_id,String master_suppl_type_name){
        List<TypeMasterModel> supList = new ArrayList<TypeMasterModel>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns only types linked to org_id through Table_Org_Suppliertype whose name contains
        // the search text, newest id first. An empty search text returns every linked type with a
        // non-null name.
        String query="SELECT * FROM Table_supplier_type_master WHERE sup_type_id IN (SELECT Org_Suppliertype_id FROM Table_Org_Suppliertype WHERE Org_Suppliertype_org_id="+org_id+") AND sup_type_name LIKE ?  ORDER BY sup_type_id DESC";
        System.out.println("Supplier type query "+query);
        Cursor cursor = db.rawQuery(query, new String[]{"%" + master_suppl_type_name + "%"});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                TypeMasterModel typeMaster=new TypeMasterModel();
                // Positional reads again, with sup_type_id at position 1 and position 0 skipped.
                // The three supplier type readers share this layout and must change together.
                typeMaster.setCust_type_id(cursor.getInt(1));
                typeMaster.setCust_type_name(cursor.getString(2));
                typeMaster.setCust_type_status(cursor.getString(3));
                typeMaster.setStatus_name(cursor.getString(4));
                typeMaster.setAdd_dt(cursor.getString(5));
                // total_org comes from sup_type_assign_org, the int stored by
                // addSupplierTypeMaster and updateSupplierTypeMaster.
                typeMaster.setTotal_org(cursor.getInt(cursor.getColumnIndex("sup_type_assign_org")));
                supList.add(typeMaster);
            }while (cursor.moveToNext());
        }

        cursor.close();
        return supList;
    }

    public  List<TypeMasterModel> getSupplierTypeList(int org_id){
        List<TypeMasterModel> supList = new ArrayList<TypeMasterModel>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Every type linked to org_id through Table_Org_Suppliertype, newest id first.
        String query="SELECT * FROM Table_supplier_type_master WHERE sup_type_id IN (SELECT Org_Suppliertype_id FROM Table_Org_Suppliertype WHERE Org_Suppliertype_org_id="+org_id+") ORDER BY sup_type_id DESC";
        System.out.println("Supplier type query "+query);
        Cursor cursor = db.rawQuery(query, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                TypeMasterModel typeMaster=new TypeMasterModel();
                typeMaster.setCust_type_id(cursor.getInt(1));
                typeMaster.setCust_type_name(cursor.getString(2));
                typeMaster.setCust_type_status(cursor.getString(3));
                typeMaster.setStatus_name(cursor.getString(4));
                typeMaster.setAdd_dt(cursor.getString(5));
                typeMaster.setTotal_org(cursor.getInt(cursor.getColumnIndex("sup_type_assign_org")));
                supList.add(typeMaster);
            }while (cursor.moveToNext());
        }

        cursor.close();
        return supList;
    }

    public  List<TypeMasterModel> getSupplierType(){
        List<TypeMasterModel> supList = new ArrayList<TypeMasterModel>();
        SQLiteDatabase db = this.getReadableDatabase();
        // No org filter: every supplier type in the table, newest id first.
        String query="SELECT * FROM Table_supplier_type_master ORDER BY sup_type_id DESC";
        Cursor cursor = db.rawQuery(query, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                TypeMasterModel typeMaster=new TypeMasterModel();
                typeMaster.setCust_type_id(cursor.getInt(1));
                typeMaster.setCust_type_name(cursor.getString(2));
                typeMaster.setCust_type_status(cursor.getString(3));
                typeMaster.setStatus_name(cursor.getString(4));
                typeMaster.setAdd_dt(cursor.getString(5));
                typeMaster.setTotal_org(cursor.getInt(cursor.getColumnIndex("sup_type_assign_org")));
                supList.add(typeMaster);
            }while (cursor.moveToNext());
        }

        cursor.close();
        return supList;
    }


    public  List<TypeMasterModel> getSupplierTypeMasterDetail(int supplier_type_id){
        List<TypeMasterModel> supList = new ArrayList<TypeMasterModel>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Detail rows for a single supplier type. An id with no rows gives an empty list.
        String query="SELECT * FROM Table_supplier_type_detail_master WHERE sup_type_id = "+supplier_type_id;
        Cursor cursor = db.rawQuery(query, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                TypeMasterModel typeMaster=new TypeMasterModel();
                typeMaster.setId(cursor.getInt(cursor.getColumnIndex("activity_list_id")));
                typeMaster.setValue(cursor.getInt(cursor.getColumnIndex("activity_list_status")));
                typeMaster.setActivity_list_descr(cursor.getString(cursor.getColumnIndex("activity_list_desc")));
                typeMaster.setActivity_list_name(cursor.getString(cursor.getColumnIndex("activity_list_name")));
                // Only a stored value of exactly 1 marks the entry selected; any other value
                // leaves it unselected. setValue keeps the raw number.
                typeMaster.setSelected(cursor.getInt(cursor.getColumnIndex("activity_list_status")) == 1 ? true : false);
                supList.add(typeMaster);
            }while (cursor.moveToNext());
        }

        cursor.close();
        return supList;
    }

    public List<String> getSupplierTypeListName(int org_id){
        List<String> getSuppliersType = new ArrayList<>();
        Cursor cursor=null;

        SQLiteDatabase db = this.getReadableDatabase();
        // Same filter and order as getSupplierTypeList, so for unchanged data the names line up by
        // index with that list's entries.
        String selectQuery = "SELECT  * FROM Table_supplier_type_master WHERE sup_type_id IN (SELECT Org_Suppliertype_id FROM Table_Org_Suppliertype WHERE Org_Suppliertype_org_id="+org_id+") ORDER BY sup_type_id DESC";
        try{
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    getSuppliersType.add(cursor.getString(cursor.getColumnIndex("sup_type_name")));
                } while (cursor.moveToNext());
            }
        }
        finally {
            if(cursor!=null && !cursor.isClosed()){
                cursor.close();
            }
        }

        return getSuppliersType;
    }

    /**
     * Writes a supplier as received from the server, including all visit, order and price
     * counters. The route parameters are not stored.
     */
    public int addSuppliersByAPI(int supplier_id,String add_by,String add_dt,String sup_name,String sup_pic_list,int sup_type_id,String supplier_type_name,
                                 int supplier_status,String status_name,String sup_latitude,String sup_longitude,String sup_cont_person,String sup_cont_mobile,String sup_cont_email,
                                 String sup_alt_cont_person,String sup_alt_cont_mobile,String sup_alt_cont_email,String sup_del_route,String sup_visit_route,
                                 String sup_normal_address,String sup_land_address,String sup_state_address,String sup_city_address,String sup_pincode_address,String sup_drug_lic_no,
                                 String sup_tin_no,String sup_estab_no,String sup_vat_no,String sup_remarks,int sup_route_type,String sup_special_disc_applicable,
                                 int is_hidden,int edit_supplier_visit_count,int edit_supplier_total_order_count,int edit_supplier_total_count,int edit_supplier_order_count,
                                 int edit_supplier_daily_visit_count,int edit_supplier_daily_order_count,int edit_supplier_daily_total_price,
                                 int edit_supplier_weekly_visit_count,int edit_supplier_weekly_order_count,int edit_supplier_weekly_total_price,
                                 int edit_supplier_monthly_visit_count,int edit_supplier_monthly_order_count,int edit_supplier_monthly_total_price,
                                 int edit_supplier_yearly_visit_count,int edit_supplier_yearly_order_count,int edit_supplier_yearly_total_price,
                                 String sup_special_disc_per,int sup_user_type_user_applicable,String sup_user_name,String sup_user_number,String sup_user_email,
                                 boolean is_offline,String sup_operation_type, int is_company_supplier){
        int rowInserted = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sup_id", supplier_id);
        values.put("add_by", add_by);
        values.put("add_dt", add_dt);
        values.put("sup_pic_lst", sup_pic_list);
        values.put("sup_name", sup_name);
        // sup_type_id and sup_status are stored as text, not integers.
        values.put("sup_type_id", String.valueOf(sup_type_id));
        values.put("sup_type_name", supplier_type_name);
        values.put("sup_status", String.valueOf(supplier_status));
        // status_name must be non-null. toLowerCase runs before the try, so a null throws to the
        // caller rather than giving -1.
        values.put("status_name", status_name.toLowerCase());
        // sup_org_id is left empty. addSupplierOrgList records a supplier's org separately in
        // Table_Supplierlist_org, keyed by sup_id.
        values.put("sup_org_id", "");
        values.put("sup_lat", sup_latitude);
        values.put("sup_long", sup_longitude);
        values.put("sup_cont_name", sup_cont_person);
        values.put("sup_cont_number", sup_cont_mobile);
        values.put("sup_cont_email", sup_cont_email);
        values.put("sup_alt_cont_name", sup_alt_cont_person);
        values.put("sup_alt_cont_email", sup_alt_cont_email);
        values.put("sup_alt_cont_number", sup_alt_cont_mobile);
        values.put("sup_normal_address", sup_normal_address);
        values.put("sup_land_address", sup_land_address);
        values.put("sup_state_address", sup_state_address);
        values.put("sup_city_address", sup_city_address);
        values.put("sup_pincode_address", sup_pincode_address);
        values.put("sup_drug_lic_no", sup_drug_lic_no);
        values.put("sup_tin_no", sup_tin_no);
        values.put("sup_estab_no", sup_estab_no);
        values.put("sup_vat_no", sup_vat_no);
        values.put("sup_remarks", sup_remarks);
        values.put("sup_special_disc_applicable", sup_special_disc_applicable);
        values.put("sup_hidden", is_hidden);
        values.put("sup_special_disc_per", sup_special_disc_per);
        values.put("sup_user_type_user_applicable", sup_user_type_user_applicable);
        values.put("sup_user_name", sup_user_name);
        values.put("sup_user_number", sup_user_number);
        values.put("sup_user_email", sup_user_email);
        // SQLite stores the boolean as 1 or 0.
        values.put("is_offline", is_offline);
        values.put("sup_operation_type", sup_operation_type);
        values.put("is_company_supplier", is_company_supplier);
        // Parameter and column names differ here. The visit count goes to cust_visit_count,
        // edit_supplier_total_count to cust_total_price, and edit_supplier_order_count to
        // cust_order_count.
        values.put("cust_visit_count", edit_supplier_visit_count);
        values.put("total_order_count", edit_supplier_total_order_count);
        values.put("cust_total_price", edit_supplier_total_count);
        values.put("cust_order_count", edit_supplier_order_count);
        values.put("daily_visit_count", edit_supplier_daily_visit_count);
        values.put("daily_order_count", edit_supplier_daily_order_count);
        values.put("daily_total_price", edit_supplier_daily_total_price);
        values.put("weekly_visit_count", edit_supplier_weekly_visit_count);
        values.put("weekly_order_count", edit_supplier_weekly_order_count);
        values.put("weekly_total_price", edit_supplier_weekly_total_price);
        values.put("monthly_visit_count", edit_supplier_monthly_visit_count);
        values.put("monthly_order_count", edit_supplier_monthly_order_count);
        values.put("monthly_total_price", edit_supplier_monthly_total_price);
        values.put("yearly_visit_count", edit_supplier_yearly_visit_count);
        values.put("yearly_order_count", edit_supplier_yearly_order_count);
        values.put("yearly_total_price", edit_supplier_yearly_total_price);
        try {
            // A failed insert, for example when the row cannot be written, is caught and -1 is
            // returned.
            rowInserted = (int) db.insertOrThrow("Table_Supplier", null, values);
            return rowInserted;
        } catch (Exception ex) {
        }
        return rowInserted;

    }

    /**
     * Overwrites a supplier received from the server, matched by sup_id, with the same column set
     * as addSuppliersByAPI.
     */
    public int updateSuppliersByAPI(int supplier_id,String add_by,String add_dt,String sup_name,String sup_pic_list,int sup_type_id,String supplier_type_name,
                                    int supplier_status,String status_name,String sup_latitude,String sup_longitude,String sup_cont_person,String sup_cont_mobile,
                                    String sup_cont_email,String sup_alt_cont_person,String sup_alt_cont_mobile,String sup_alt_cont_email,String sup_del_route,
                                    String sup_visit_route,String sup_normal_address,String sup_land_address,String sup_state_address,String sup_city_address,
                                    String sup_pincode_address,String sup_drug_lic_no,String sup_tin_no,String sup_estab_no,String sup_vat_no,String sup_remarks,
                                    int sup_route_type,String sup_special_disc_applicable,int is_hidden,int edit_supplier_visit_count,int edit_supplier_total_order_count,
                                    int edit_supplier_total_count,int edit_supplier_order_count,
                                    int edit_supplier_daily_visit_count,int edit_supplier_daily_order_count,int edit_supplier_daily_total_price,
                                    int edit_supplier_weekly_visit_count,int edit_supplier_weekly_order_count,int edit_supplier_weekly_total_price,
                                    int edit_supplier_monthly_visit_count,int edit_supplier_monthly_order_count,int edit_supplier_monthly_total_price,
                                    int edit_supplier_yearly_visit_count,int edit_supplier_yearly_order_count,int edit_supplier_yearly_total_price,
                                    String sup_special_disc_per,int sup_user_type_user_applicable,String sup_user_name,String sup_user_number,String sup_user_email,
                                    boolean is_offline,String sup_operation_type, int is_company_supplier){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // sup_id is set to the same value used as the key, so it stays unchanged. Only an existing
        // row is updated; a missing id gives 0 and nothing is inserted.
        values.put("sup_id", supplier_id);
        values.put("add_by", add_by);
        values.put("add_dt", add_dt);
        values.put("sup_name", sup_name);
        values.put("sup_pic_lst", sup_pic_list);
        values.put("sup_type_id", String.valueOf(sup_type_id));
        values.put("sup_type_name", supplier_type_name);
        values.put("sup_status", String.valueOf(supplier_status));
        values.put("status_name", status_name.toLowerCase());
        values.put("sup_org_id", "");
        values.put("sup_lat", sup_latitude);
        values.put("sup_long", sup_longitude);
        values.put("sup_cont_name", sup_cont_person);
        values.put("sup_cont_number", sup_cont_mobile);
        values.put("sup_cont_email", sup_cont_email);
        values.put("sup_alt_cont_name", sup_alt_cont_person);
        values.put("sup_alt_cont_email", sup_alt_cont_email);
        values.put("sup_alt_cont_number", sup_alt_cont_mobile);
        values.put("sup_normal_address", sup_normal_address);
        values.put("sup_land_address", sup_land_address);
        values.put("sup_state_address", sup_state_address);
        values.put("sup_city_address", sup_city_address);
        values.put("sup_pincode_address", sup_pincode_address);
        values.put("sup_drug_lic_no", sup_drug_lic_no);
        values.put("sup_tin_no", sup_tin_no);
        values.put("sup_estab_no", sup_estab_no);
        values.put("sup_vat_no", sup_vat_no);
        values.put("sup_remarks", sup_remarks);
        values.put("is_company_supplier", is_company_supplier);
        values.put("sup_special_disc_applicable", sup_special_disc_applicable);
        values.put("sup_hidden", is_hidden);
        values.put("sup_special_disc_per", sup_special_disc_per);
        values.put("sup_user_type_user_applicable", sup_user_type_user_applicable);
        values.put("sup_user_name", sup_user_name);
        values.put("sup_user_number", sup_user_number);
        values.put("sup_user_email", sup_user_email);
        values.put("is_offline", is_offline);
        values.put("sup_operation_type", sup_operation_type);
        values.put("cust_visit_count", edit_supplier_visit_count);
        values.put("total_order_count", edit_supplier_total_order_count);
        values.put("cust_total_price", edit_supplier_total_count);
        values.put("cust_order_count", edit_supplier_order_count);
        values.put("daily_visit_count", edit_supplier_daily_visit_count);
        values.put("daily_order_count", edit_supplier_daily_order_count);
        values.put("daily_total_price", edit_supplier_daily_total_price);
        values.put("weekly_visit_count", edit_supplier_weekly_visit_count);
        values.put("weekly_order_count", edit_supplier_weekly_order_count);
        values.put("weekly_total_price", edit_supplier_weekly_total_price);
        values.put("monthly_visit_count", edit_supplier_monthly_visit_count);
        values.put("monthly_order_count", edit_supplier_monthly_order_count);
        values.put("monthly_total_price", edit_supplier_monthly_total_price);
        values.put("yearly_visit_count", edit_supplier_yearly_visit_count);
        values.put("yearly_order_count", edit_supplier_yearly_order_count);
        values.put("yearly_total_price", edit_supplier_yearly_total_price);

        try {
            // Returns the number of rows changed, or -1 after printing the exception.
            return db.update("Table_Supplier", values, "sup_id = ? ", new String[]{String.valueOf(supplier_id)});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * Adds a supplier entered on the device. Counter columns are not written here.
     */
    public int addSuppliers(int cust_lst_id, String cust_lst_name, String cust_type_name, String cust_lst_type_id, String cust_lst_lat, String cust_lst_long, String cust_lst_cont_person,
                            String cust_lst_mob, String cust_lst_email, String cust_lst_alt_person, String cust_lst_alt_num, String
                                    cust_lst_alt_email, String cust_lst_normal_address, String cust_lst_land_address, String cust_lst_state_address, String cust_lst_city_address,
                            String cust_lst_pincode_address, String cust_lst_drug_lic_num, String cust_lst_tic_num,
                            String cust_lst_est_num, String cust_lst_vat_num, String cust_lst_remarks, String cust_lst_special_disc_app, String cust_lst_special_disc_per, int supUserTypeUserApplicable, String supUserName, String supUserNumber, String supUserEmail, int cust_lst_hidden, boolean is_offline, String operation_string, String add_by, int is_company_supplier, String add_dt) {

        int rowInserted = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sup_id", cust_lst_id);
        values.put("sup_name", cust_lst_name);
        values.put("sup_type_id", String.valueOf(cust_lst_type_id));
        values.put("sup_type_name", cust_type_name);
        // Suppliers added here are always active. sup_status holds the word "active" here, whereas
        // addSuppliersByAPI stores a number as text, so readers of this column meet either form.
        values.put("sup_status", "active");
        values.put("status_name", "active");
        values.put("sup_org_id", "");
        values.put("sup_lat", cust_lst_lat);
        values.put("sup_long", cust_lst_long);
        values.put("sup_cont_name", cust_lst_cont_person);
        values.put("sup_cont_number", cust_lst_mob);
        values.put("sup_cont_email", cust_lst_email);
        values.put("sup_alt_cont_name", cust_lst_alt_person);
        values.put("sup_alt_cont_email", cust_lst_alt_email);
        values.put("sup_alt_cont_number", cust_lst_alt_num);
        values.put("sup_normal_address", cust_lst_normal_address);
        values.put("sup_land_address", cust_lst_land_address);
        values.put("sup_state_address", cust_lst_state_address);
        values.put("sup_city_address", cust_lst_city_address);
        values.put("sup_pincode_address", cust_lst_pincode_address);
        values.put("sup_drug_lic_no", cust_lst_drug_lic_num);
        values.put("sup_tin_no", cust_lst_tic_num);
        values.put("sup_estab_no", cust_lst_est_num);
        values.put("sup_vat_no", cust_lst_vat_num);
        values.put("sup_remarks", cust_lst_remarks);
        values.put("sup_special_disc_applicable", cust_lst_special_disc_app);
        values.put("sup_special_disc_per", cust_lst_special_disc_per);
        values.put("sup_user_type_user_applicable", supUserTypeUserApplicable);
        values.put("sup_user_name", supUserName);
        values.put("sup_user_number", supUserNumber);
        values.put("sup_user_email", supUserEmail);
        values.put("is_offline", is_offline);
        values.put("sup_operation_type", operation_string);
        values.put("sup_hidden", cust_lst_hidden);
        values.put("add_by", add_by);
        values.put("add_dt", add_dt);


        try {
            rowInserted = (int) db.insertOrThrow("Table_Supplier", null, values);
            return rowInserted;

        } catch (Exception ex) {
            ex.printStackTrace();
            return rowInserted;
        }
    }

    public int updateSuppliers(int cust_lst_id, String cust_lst_name, String cust_type_name, String cust_lst_type_id, String cust_lst_lat, String cust_lst_long, String cust_lst_cont_person,
                               String cust_lst_mob, String cust_lst_email, String cust_lst_alt_person, String cust_lst_alt_num,
                               String cust_lst_alt_email, String cust_lst_normal_address, String cust_lst_land_address, String cust_lst_state_address, String cust_lst_city_address,
                               String cust_lst_pincode_address, String cust_lst_drug_lic_num, String cust_lst_tic_num,
                               String cust_lst_est_num, String cust_lst_vat_num, String cust_lst_remarks, String cust_lst_special_disc_app,
                               String cust_lst_special_disc_per, int supUserTypeUserApplicable, String supUserName, String supUserNumber, String supUserEmail, boolean is_offline, String operation_string, String sup_status_name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Only the columns put below change. sup_id, sup_status, sup_hidden, add_by, add_dt,
        // is_company_supplier and every count column keep their stored values. status_name is
        // stored as given, without the lowercasing addSuppliersByAPI applies.
        values.put("sup_name", cust_lst_name);
        values.put("sup_type_id", String.valueOf(cust_lst_type_id));
        values.put("sup_type_name", cust_type_name);
        values.put("status_name", sup_status_name);
        values.put("sup_lat", cust_lst_lat);
        values.put("sup_long", cust_lst_long);
        values.put("sup_cont_name", cust_lst_cont_person);
        values.put("sup_cont_number", cust_lst_mob);
        values.put("sup_cont_email", cust_lst_email);
        values.put("sup_alt_cont_name", cust_lst_alt_person);
        values.put("sup_alt_cont_email", cust_lst_alt_email);
        values.put("sup_alt_cont_number", cust_lst_alt_num);
        values.put("sup_normal_address", cust_lst_normal_address);
        values.put("sup_land_address", cust_lst_land_address);
        values.put("sup_state_address", cust_lst_state_address);
        values.put("sup_city_address", cust_lst_city_address);
        values.put("sup_pincode_address", cust_lst_pincode_address);
        values.put("sup_drug_lic_no", cust_lst_drug_lic_num);
        values.put("sup_tin_no", cust_lst_tic_num);
        values.put("sup_estab_no", cust_lst_est_num);
        values.put("sup_vat_no", cust_lst_vat_num);
        values.put("sup_remarks", cust_lst_remarks);
        values.put("sup_special_disc_applicable", cust_lst_special_disc_app);
        values.put("sup_special_disc_per", cust_lst_special_disc_per);
        values.put("sup_user_type_user_applicable", supUserTypeUserApplicable);
        values.put("sup_user_name", supUserName);
        values.put("sup_user_number", supUserNumber);
        values.put("sup_user_email", supUserEmail);
        values.put("is_offline", is_offline);
        values.put("sup_operation_type", operation_string);
        try {
            // Returns rows changed: 0 when no supplier has cust_lst_id, -1 if update throws.
            return db.update("Table_Supplier", values, "sup_id = ? ", new String[]{String.valueOf(cust_lst_id)});
        } catch (Exception ex) {

        }
        return -1;
    }

    /**
     * Writes one link row between an org and a supplier per call. A failed insert is only printed;
     * the caller cannot tell it happened.
     */
    public void addSupplierOrgList(int supOrgId, int supId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sup_org_id", supOrgId);
        values.put("sup_id", supId);
        try {
            db.insertOrThrow("Table_Supplierlist_org", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
