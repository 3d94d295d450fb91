package com.fenratec.salestrendz.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.model.SupplierModel;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    private String KEY_ACCOUNT_ID;

    public List<SupplierModel> getSupplierLists(int sup_org_id, String search_name){
        List<SupplierModel> supplierlists = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query="SELECT * FROM Table_Supplier WHERE sup_id IN (SELECT sup_id FROM Table_Supplierlist_org WHERE sup_org_id="+sup_org_id+")"+
                " AND sup_name LIKE ? AND is_offline = 0  ORDER BY sup_id DESC";
        Cursor cursor = db.rawQuery(query, new String[]{"%"+search_name+"%"});
        System.out.println("Supllier Query Print "+query);
        if (cursor.moveToFirst()) {
            do {
                SupplierModel supplierModel=new SupplierModel();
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
                supplierModel.setSup_pic_lst(cursor.getString(cursor.getColumnIndex("sup_pic_lst")));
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
                supplierModel.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline"))==1);
                List<Integer> ordersamount= getNoOfOrderBySupplier(cursor.getInt(cursor.getColumnIndex("sup_id")));
                int i=0;
                for(Integer val : ordersamount){
                    i+=val;
                }
                supplierModel.setAmounts(i);
                supplierModel.setOrders(ordersamount.size());
                supplierModel.setSup_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
                supplierModel.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
                supplierModel.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                supplierModel.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                supplierModel.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));

                String queryy="SELECT * FROM Table_Supplierlist_org WHERE sup_org_id="+sup_org_id+" AND sup_id="
                        +cursor.getInt(cursor.getColumnIndex("sup_id"));
                Cursor cursor2 = db.rawQuery(queryy, null);
                if (cursor2.moveToFirst()) {
                    do{
                        supplierModel.setDaily_visit_count(cursor2.getInt(cursor2.getColumnIndex("daily_visit_count")));
                        supplierModel.setDaily_order_count(cursor2.getInt(cursor2.getColumnIndex("daily_order_count")));
                        supplierModel.setDaily_total_price(cursor2.getInt(cursor2.getColumnIndex("daily_total_price")));
                        supplierModel.setWeekly_visit_count(cursor2.getInt(cursor2.getColumnIndex("weekly_visit_count")));
                        supplierModel.setWeekly_order_count(cursor2.getInt(cursor2.getColumnIndex("weekly_order_count")));
                        supplierModel.setWeekly_total_price(cursor2.getInt(cursor2.getColumnIndex("weekly_total_price")));
                        supplierModel.setMonthly_visit_count(cursor2.getInt(cursor2.getColumnIndex("monthly_visit_count")));
                        supplierModel.setMonthly_order_count(cursor2.getInt(cursor2.getColumnIndex("monthly_order_count")));
                        supplierModel.setMonthly_total_price(cursor2.getInt(cursor2.getColumnIndex("monthly_total_price")));
                        supplierModel.setYearly_visit_count(cursor2.getInt(cursor2.getColumnIndex("yearly_visit_count")));
                        supplierModel.setYearly_order_count(cursor2.getInt(cursor2.getColumnIndex("yearly_order_count")));
                        supplierModel.setYearly_total_price(cursor2.getInt(cursor2.getColumnIndex("yearly_total_price")));
                    }while(cursor2.moveToNext());
                }
                cursor2.close();
                supplierModel.setSup_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
                supplierlists.add(supplierModel);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return supplierlists;
    }

    public List<SupplierModel> getSupplierByAccountType(int sup_org_id, String account_type_list, String status, String search_name,
            String account_id, String sup_man_id, int user_type, int last_id) {
        List<SupplierModel> supplierlists = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String queryManagerRoute;
        String condition;
        List<String> queryArgs = new ArrayList<>();
        Cursor cursor_man_id=null;
        db.beginTransaction();
        if(status!=null&&!status.isEmpty()&&!status.equalsIgnoreCase("")
                &&!status.equalsIgnoreCase("active")&&!status.equalsIgnoreCase("inactive")
                &&!status.equalsIgnoreCase("Pending")&&!status.equalsIgnoreCase("Rejected"))
        {
            condition = " IN ("+status +") ";
        } else if(status!=null&&!status.isEmpty()
                &&!status.equalsIgnoreCase("active")
        )
        {
            condition = "= ?";
            queryArgs.add(status);
        }else{
            condition = " IN ('active','pending','rejected','Active','Pending','Rejected') ";
        }

        // User type 2 is limited to accounts mapped to the user or on the user's routes, if the user has routes
        String manager_cond1;
        if(user_type==2) {
            String sup_man_id_query = "Select sales_route_id from Table_Salesmanlist_route where route_salesman_id=" + sup_man_id;
            cursor_man_id = db.rawQuery(sup_man_id_query, null);
            System.out.println("queryManagerRoute " + sup_man_id_query);
            if( cursor_man_id.moveToFirst()) {
                String manager_cond= (user_type == 1) ? "" : " SELECT "+ KEY_ACCOUNT_ID+
                        " FROM Table_ow_route_suppliers WHERE route_id IN (Select sales_route_id from Table_Salesmanlist_route where route_salesman_id="+sup_man_id+")";
                if (user_type != 1) {
                    manager_cond1=" IN ( SELECT "+ KEY_ACCOUNT_ID+" FROM Table_ow_accounts_user_mapping WHERE user_id="+sup_man_id+" AND is_deleted = 0 UNION "+
                            manager_cond+")";
                } else {
                    manager_cond1="";
                }
            }
            else{
                manager_cond1=" IN (SELECT "+ KEY_ACCOUNT_ID+" FROM Table_Accountlist_org WHERE sup_org_id="+sup_org_id+")";
            }
        }else{
            if( user_type==1) {
                manager_cond1 = "";
            }else{
                String manager_cond=(user_type == 1) ? "" : " SELECT " +KEY_ACCOUNT_ID+
                        " FROM Table_ow_route_suppliers WHERE route_id IN (Select sales_route_id from Table_Salesmanlist_route where route_salesman_id="+sup_man_id+")";
                if (user_type != 1) {
                    manager_cond1=" IN ( SELECT "+ KEY_ACCOUNT_ID+" FROM Table_ow_accounts_user_mapping WHERE user_id="+sup_man_id+" AND is_deleted = 0 UNION "+
                            manager_cond+")";
                } else {
                    manager_cond1="";
                }
            }
        }

        if(account_type_list.isEmpty()){
            queryManagerRoute = "SELECT DISTINCT Table_ow_accounts.* FROM Table_ow_accounts LEFT JOIN Table_Accountlist_org ON Table_ow_accounts.id=Table_Accountlist_org."+
                    KEY_ACCOUNT_ID+(account_id!=null&&!account_id.isEmpty()?" where Table_ow_accounts.id IN ( "+account_id+" ) "
                    :" WHERE Table_ow_accounts.id"+(user_type==1?" IN (SELECT "+KEY_ACCOUNT_ID+" FROM Table_Accountlist_org WHERE sup_org_id="+sup_org_id+")"
                    : manager_cond1))+
                    " AND Table_Accountlist_org.sup_org_id="+sup_org_id+" AND old_type = 'supplier'  AND "
                    +"status"+condition+" AND name LIKE ?"+
                    (last_id!=0&&last_id!=10?" And Table_ow_accounts.id<"+last_id:"")
                    +" ORDER BY Table_ow_accounts.id DESC LIMIT 25 OFFSET 0";
        }
        else {
            queryManagerRoute = "SELECT DISTINCT Table_ow_accounts.* FROM Table_ow_accounts LEFT JOIN Table_Accountlist_org ON Table_ow_accounts.id=Table_Accountlist_org."+
                    KEY_ACCOUNT_ID+(account_id!=null&&!account_id.isEmpty()?" where Table_ow_accounts.id IN ( "+account_id+" ) "
                    :" WHERE id"+(user_type!=1?manager_cond1
                    :" IN (SELECT "+KEY_ACCOUNT_ID+" FROM Table_Accountlist_org WHERE sup_org_id="+sup_org_id+")"))+
                    "AND status IN ("+account_type_list+") AND " +
                    "Table_Accountlist_org.sup_org_id="+sup_org_id+" AND old_type = 'supplier'  AND "
                    +"status"+condition+" AND name LIKE ? ORDER BY Table_ow_accounts.id DESC LIMIT 25";
        }
        queryArgs.add("%"+search_name+"%");
        Log.e("Supplier Query ",queryManagerRoute);
        Cursor cursor = db.rawQuery(queryManagerRoute, queryArgs.toArray(new String[0]));
        if (cursor.moveToFirst()) {
            setSupplierAccount(cursor,supplierlists);
        }
        cursor.close();
        if (cursor_man_id!=null&&!cursor_man_id.isClosed()) {
            cursor_man_id.close();
        }
        db.setTransactionSuccessful();
        db.endTransaction();


        return supplierlists;
    }

    public List<SupplierModel> getSupplierBySupplierType(int sup_org_id, String supplier_type_list, String status, String search_name){
        List<SupplierModel> supplierlists = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String queryManagerRoute;
        if(supplier_type_list.isEmpty()){
            queryManagerRoute = "SELECT * FROM Table_Supplier" +
                    " WHERE sup_id IN (SELECT sup_id FROM Table_Supplierlist_org WHERE sup_org_id="+sup_org_id+")" +
                    " AND sup_hidden=0 AND is_company_supplier= 0 AND status_name=? AND sup_name LIKE ? ORDER BY sup_id DESC LIMIT 25 OFFSET 0";
        } else {
             queryManagerRoute = "SELECT * FROM Table_Supplier WHERE sup_id" +
                     " IN (SELECT sup_id FROM Table_Supplierlist_org WHERE sup_org_id="+sup_org_id+")" +
                     " AND sup_type_name IN ("+supplier_type_list+")"+
                     " AND sup_hidden=0 AND is_company_supplier= 0 AND status_name=? AND sup_name LIKE ? ORDER BY sup_id DESC LIMIT 25";
        }

        System.out.println("Supplier Query "+queryManagerRoute);
        Cursor cursor = db.rawQuery(queryManagerRoute, new String[]{String.valueOf(status), "%"+search_name+"%"});
        if (cursor.moveToFirst()) {
            do {
                SupplierModel supplierModel=new SupplierModel();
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
                supplierModel.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("sup_pincode_address")));
                supplierModel.setSup_drug_lic_no(cursor.getString(cursor.getColumnIndex("sup_drug_lic_no")));
                supplierModel.setSup_tin_no(cursor.getString(cursor.getColumnIndex("sup_tin_no")));
                supplierModel.setSup_estab_no(cursor.getString(cursor.getColumnIndex("sup_estab_no")));
                supplierModel.setSup_vat_no(cursor.getString(cursor.getColumnIndex("sup_vat_no")));
                supplierModel.setSup_remarks(cursor.getString(cursor.getColumnIndex("sup_remarks")));
                supplierModel.setSup_special_disc_applicable(cursor.getString(cursor.getColumnIndex("sup_special_disc_applicable")));
                supplierModel.setSup_pic_lst(cursor.getString(cursor.getColumnIndex("sup_pic_lst")));
                supplierModel.setHidden(cursor.getInt(cursor.getColumnIndex("sup_hidden")));

                supplierModel.setCust_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
                supplierModel.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
                supplierModel.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                supplierModel.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                supplierModel.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));

                String queryy="SELECT * FROM Table_Supplierlist_org WHERE sup_org_id="+sup_org_id+" AND sup_id="
                        +cursor.getInt(cursor.getColumnIndex("sup_id"));
                Cursor cursor2 = db.rawQuery(queryy, null);

                if (cursor2.moveToFirst()) {
                    do{
                        supplierModel.setDaily_visit_count(cursor2.getInt(cursor2.getColumnIndex("daily_visit_count")));
                        supplierModel.setDaily_order_count(cursor2.getInt(cursor2.getColumnIndex("daily_order_count")));
                        supplierModel.setDaily_total_price(cursor2.getInt(cursor2.getColumnIndex("daily_total_price")));
                        supplierModel.setWeekly_visit_count(cursor2.getInt(cursor2.getColumnIndex("weekly_visit_count")));
                        supplierModel.setWeekly_order_count(cursor2.getInt(cursor2.getColumnIndex("weekly_order_count")));
                        supplierModel.setWeekly_total_price(cursor2.getInt(cursor2.getColumnIndex("weekly_total_price")));
                        supplierModel.setMonthly_visit_count(cursor2.getInt(cursor2.getColumnIndex("monthly_visit_count")));
                        supplierModel.setMonthly_order_count(cursor2.getInt(cursor2.getColumnIndex("monthly_order_count")));
                        supplierModel.setMonthly_total_price(cursor2.getInt(cursor2.getColumnIndex("monthly_total_price")));
                        supplierModel.setYearly_visit_count(cursor2.getInt(cursor2.getColumnIndex("yearly_visit_count")));
                        supplierModel.setYearly_order_count(cursor2.getInt(cursor2.getColumnIndex("yearly_order_count")));
                        supplierModel.setYearly_total_price(cursor2.getInt(cursor2.getColumnIndex("yearly_total_price")));
                    }while(cursor2.moveToNext());
                }
                cursor2.close();


                supplierlists.add(supplierModel);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return supplierlists;
    }

    public List<SupplierModel> getSupplierByAccountType(int sup_org_id, String account_type_list, String status, String search_name,int offset, String account_id){

        List<SupplierModel> supplierlists = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String queryManagerRoute;
        if(account_type_list.isEmpty()){
            queryManagerRoute = "SELECT * FROM Table_ow_accounts" + (account_id!=null&&!account_id.isEmpty()?" where id IN ( "+account_id+" ) "
                    :" WHERE old_type_id IN (SELECT sup_id FROM Table_Accountlist_org WHERE sup_org_id="+sup_org_id+")")
                    +" AND status=? AND old_type_id < "+offset+
                    " AND old_type = 'supplier'  AND name LIKE ?  ORDER BY id DESC LIMIT 50";
        } else {
            queryManagerRoute = "SELECT * FROM Table_ow_accounts" + (account_id!=null&&!account_id.isEmpty()?" where id IN ( "+account_id+" ) "
                    :" WHERE old_type_id IN (SELECT sup_id FROM Table_Accountlist_org WHERE sup_org_id="+sup_org_id+")")
                    +" AND status IN ("+account_type_list+") AND status=? AND old_type_id < "+offset+
                    " AND old_type = 'supplier'  AND name LIKE ? ORDER BY old_type_id DESC LIMIT 50 OFFSET "+offset;
        }

        Cursor cursor = db.rawQuery(queryManagerRoute, new String[]{String.valueOf(status), "%"+search_name+"%"});
        if (cursor.moveToFirst()) {
            setSupplierAccount(cursor,supplierlists);
        }
        cursor.close();
        return supplierlists;
    }
}
