package com.fenratec.salestrendz.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    private String KEY_ACCOUNT_ID;

    public List<CustomerModel> getCustomerLists(int OrgId,String cust_name) {
        List<CustomerModel> customerlist = new ArrayList<CustomerModel>();
        // Select All Query; the name filter is bound as an argument
        String selectQuery = "SELECT * FROM Table_Customer WHERE cust_org_id=" + OrgId + " AND cust_name LIKE ? " + " ORDER BY cust_id DESC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + cust_name + "%"});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CustomerModel customerDetails = new CustomerModel();
                customerDetails.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                customerDetails.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
                customerDetails.setCust_type_id(cursor.getInt(cursor.getColumnIndex("cust_type_id")));
                customerDetails.setCust_type_name(cursor.getString(cursor.getColumnIndex("cust_type_name")));
                customerDetails.setCust_route_id(cursor.getInt(cursor.getColumnIndex("cust_route_id")));
                customerDetails.setCust_route_name(cursor.getString(cursor.getColumnIndex("cust_route_name")));
                customerDetails.setCust_status(cursor.getInt(cursor.getColumnIndex("cust_status")));
                customerDetails.setStatus_name(cursor.getString(cursor.getColumnIndex("cust_status_name")));
                customerDetails.setCust_pic_lst(cursor.getString(cursor.getColumnIndex("cust_pic_lst")));
                customerDetails.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                customerDetails.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                customerDetails.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));
                customerDetails.setCust_route_name(cursor.getString(cursor.getColumnIndex("cust_route_name")));
                customerDetails.setCust_type_name(cursor.getString(cursor.getColumnIndex("cust_type_name")));
                // Adding customer to list
                customerlist.add(customerDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return list
        return customerlist;
    }

    public List<CustomerModel> getCustomerByCust_id(int exo_OrgId, String customer_id ,String CustName , List<SubDealerModel> subDealer_list, String exo_OrgStatus, String exo_user_id) {
        List<CustomerModel> customerModelList = new ArrayList<>();
        // Select All Query
        String selectQuery;
        if (exo_OrgStatus != null && exo_OrgStatus.equalsIgnoreCase("supplier")){
            selectQuery = "SELECT * FROM Table_Customer WHERE cust_id IN (SELECT cust_id FROM Table_Assign_Supplierlist_Customer WHERE sup_assign_id=" + exo_user_id + " ) AND cust_org_id=" + exo_OrgId
                    +" AND cust_hidden=0 AND cust_id in " + customer_id + " AND cust_status_name=? ORDER BY cust_id DESC ";
        } else {
            selectQuery = "SELECT * FROM Table_Customer WHERE cust_org_id=" + exo_OrgId
                    +" AND cust_hidden=0 AND cust_id in " + customer_id + " AND cust_status_name=? ORDER BY cust_id DESC ";
        }

        System.out.println("Query SubDealer "+selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustName)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CustomerModel customerModel = new CustomerModel();
                customerModel.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                customerModel.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
                customerModel.setCust_org_id(cursor.getInt(cursor.getColumnIndex("cust_org_id")));
                customerModel.setCust_org_name(cursor.getString(cursor.getColumnIndex("cust_org_name")));
                customerModel.setCust_type_id(cursor.getInt(cursor.getColumnIndex("cust_type_id")));
                customerModel.setCust_type_name(cursor.getString(cursor.getColumnIndex("cust_type_name")).toLowerCase());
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
                customerModel.setCust_drug_lic_no(cursor.getString(cursor.getColumnIndex("cust_drug_lic_no")));
                customerModel.setCust_tin_no(cursor.getString(cursor.getColumnIndex("cust_tin_no")));
                customerModel.setCust_pic_lst(cursor.getString(cursor.getColumnIndex("cust_pic_lst")));
                customerModel.setCust_estab_no(cursor.getString(cursor.getColumnIndex("cust_estab_no")));
                customerModel.setCust_vat_no(cursor.getString(cursor.getColumnIndex("cust_vat_no")));
                customerModel.setCust_remarks(cursor.getString(cursor.getColumnIndex("cust_remarks")));
                customerModel.setSup_assign_id(cursor.getString(cursor.getColumnIndex("supp_assign_id")));
                customerModel.setCust_special_disc_applicable(cursor.getString(cursor.getColumnIndex("cust_special_disc_applicable")));
                customerModel.setCust_special_disc_per(cursor.getInt(cursor.getColumnIndex("cust_special_disc_per")));
                customerModel.setCust_user_type_user_applicable(cursor.getInt(cursor.getColumnIndex("cust_user_type_user_applicable")));
                customerModel.setCust_user_email(cursor.getString(cursor.getColumnIndex("cust_user_email")));
                customerModel.setCust_user_name(cursor.getString(cursor.getColumnIndex("cust_user_name")));
                customerModel.setCust_user_number(cursor.getString(cursor.getColumnIndex("cust_user_number")));
                customerModel.setHidden(cursor.getInt(cursor.getColumnIndex("cust_hidden")));
                customerModel.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline")) == 1);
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
                for (SubDealerModel subDealerModel:subDealer_list) {
                    if (customerModel.getCust_id() == subDealerModel.getCust_id()){
                        customerModel.setSubDealer_id(subDealerModel.getOrder_subdealer_id());
                    }
                }

                // Adding customer to list
                customerModelList.add(customerModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return customerModelList;
    }


    public List<CustomerModel> getAccountByaccount_id(int exo_OrgId, String account_id ,String CustName , List<SubDealerModel> subDealer_list, String exo_OrgStatus, String exo_user_id,int partner_id ,String compId) {
        List<CustomerModel> accountModelList = new ArrayList<>();
        // Select All Query
        String selectQuery = " SELECT * FROM Table_Accountlist_org AS Ac_org "+
                "Left Join Table_ow_accounts ON Ac_org."+KEY_ACCOUNT_ID+" = Table_ow_accounts.id "+
                "Where Ac_org.sup_org_id IN (Select sup_org_id "+
                "FROM Table_Accountlist_org "+
                "Where "+KEY_ACCOUNT_ID+" = "+partner_id+") "+
                "AND Table_ow_accounts.type = 'customer' "+
                 (exo_OrgStatus!=null && exo_OrgStatus.equalsIgnoreCase("customer") ? getDefalutMappingSupplierQuery(partner_id ,compId,exo_OrgId,"supplier_account"," AND AC_org."+KEY_ACCOUNT_ID) : getDefalutMappingSupplierQuerySubDealerSupplier(partner_id,compId,exo_OrgId,"supplier_account"," AND AC_org." + KEY_ACCOUNT_ID))+
                " AND Table_ow_accounts.comp_id="+compId+ " "+
                "ORDER BY old_type_id DESC LIMIT 50";

        System.out.println("Query SubDealer "+selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CustomerModel accountsize = new CustomerModel();
                setcustomerAccount(cursor,accountModelList,exo_OrgId);
                accountsize.setAccount_id(cursor.getInt(cursor.getColumnIndex("id")));
                for (SubDealerModel subDealerModel:subDealer_list) {
                    if (accountsize.getAccount_id() == subDealerModel.getAccount_id()){
                        accountsize.setSubDealer_id(subDealerModel.getOrder_subdealer_id());
                    }
                }

                // Adding account to list
                accountModelList.add(accountsize);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return accountModelList;
    }


    public List<CustomerModel> getAllCustomerwithOrg(int exo_margin_default_id, String cust_obj,int exo_partnerId,String exo_OrgStatus,String compId) {
        List<CustomerModel> customerlist = new ArrayList<>();
        // Select All Query
        String selectQuery = " SELECT * FROM Table_Accountlist_org AS Ac_org "+
                "Left Join Table_ow_accounts ON Ac_org."+KEY_ACCOUNT_ID+" = Table_ow_accounts.id "+
                "Where Ac_org.sup_org_id IN (Select sup_org_id "+
                "FROM Table_Accountlist_org "+
                "Where "+KEY_ACCOUNT_ID+" = "+exo_partnerId+") "+
                "AND Table_ow_accounts.type = 'customer' "+
                (exo_OrgStatus!=null && exo_OrgStatus.equalsIgnoreCase("customer") ? getDefalutMappingSupplierQuery(exo_partnerId ,compId,exo_margin_default_id,"supplier_account"," AND AC_org."+KEY_ACCOUNT_ID) : getDefalutMappingSupplierQuerySubDealerSupplier(exo_partnerId,compId,exo_margin_default_id,"supplier_account"," AND AC_org." + KEY_ACCOUNT_ID))+
                " AND Table_ow_accounts.comp_id="+compId+ " "+
                "ORDER BY old_type_id DESC LIMIT 50";

        System.out.println("Qury third party " + selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                setcustomerAccount(cursor,customerlist,exo_margin_default_id);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return list
        return customerlist;
    }

    public String getOrgnastionName(int supplier_ID) {
        String selectQuery = "SELECT org_name FROM Table_Organisation WHERE org_id=" + supplier_ID;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()){
            return cursor.getString(cursor.getColumnIndex("org_name"));

        }
        return null;
    }

    public List<CustomerModel> getCustomerByAccountTypeAccount(int customerid, String account_type, String account_name, String AccountName, String customer_id, int roleType, String user_id, int def_admin_id, int isLastFetch) {
        String selectQuery1 = null;
        ArrayList<CustomerModel> customer = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        String accountName="";
        String accountNameArg = null;
        if (account_name!=null && !account_name.isEmpty() && !account_name.equalsIgnoreCase("") && !account_name.equalsIgnoreCase("active") && !account_name.equalsIgnoreCase("inactive") && !account_name.equalsIgnoreCase("Pending") && !account_name.equalsIgnoreCase("Rejected")) {
            accountName = " IN (" + account_name + ") ";
        } else if(account_name!=null && !account_name.isEmpty() && !account_name.equalsIgnoreCase("active")) {
            accountName = "= ?";
            accountNameArg = account_name;
        }
        else {
            accountName = " IN ('active','pending','rejected','Active','Pending','Rejected') ";
        }

        Cursor cursor1 = null;
        String queryManagerRoute = null;
        if (roleType == 0) {
            if (def_admin_id == 2) {
                queryManagerRoute = "Select sales_route_id from Table_Salesmanlist_route where route_salesman_id=" + user_id;
                cursor1 = db.rawQuery(queryManagerRoute, null);
                Log.e("queryManagerRoute ", queryManagerRoute);
                if (cursor1.moveToFirst()) {
                    String query1 = (def_admin_id != 1) ? " SELECT " + KEY_ACCOUNT_ID + " FROM Table_ow_route_suppliers" +
                            " WHERE route_id IN " + "(Select sales_route_id from Table_Salesmanlist_route where route_salesman_id=" + user_id + ")" : "";
                    String queryy = (def_admin_id != 1) ?
                            " IN ( SELECT " + KEY_ACCOUNT_ID + " FROM Table_ow_accounts_user_mapping WHERE user_id=" + user_id
                                    + " AND is_deleted = 0 UNION " + query1
                                    + ")" : "";
                    selectQuery1 = queryy;
                } else {
                    selectQuery1 = " IN (SELECT " + KEY_ACCOUNT_ID + " FROM Table_Accountlist_org WHERE sup_org_id=" + customerid + ")";
                }
            } else {
                if (def_admin_id != 1) {


                String query1 = (def_admin_id != 1) ? " SELECT " + KEY_ACCOUNT_ID + " FROM Table_ow_route_suppliers" +
                        " WHERE route_id IN " + "(Select sales_route_id from Table_Salesmanlist_route where route_salesman_id=" + user_id + ")" : "";
                 String queryy = (def_admin_id != 1) ?
                        " IN ( SELECT " + KEY_ACCOUNT_ID + " FROM Table_ow_accounts_user_mapping WHERE user_id=" + user_id
                                + " AND is_deleted = 0 UNION " + query1
                                + ")" : "";
              selectQuery1 = queryy;
                } else { selectQuery1 = "";}
            }
        } else {
            selectQuery1 = "";
        }

        // the account name filter is bound as an argument
        String selectQuery ="";
        if(account_type.isEmpty()){
            selectQuery = "SELECT DISTINCT Table_ow_accounts.*"+
                    " FROM Table_ow_accounts" +
                    " LEFT JOIN Table_Accountlist_org ON Table_ow_accounts.id=Table_Accountlist_org."+KEY_ACCOUNT_ID+
                    ((customer_id != null && !customer_id.isEmpty()) ? " where Table_ow_accounts.id IN ( " + customer_id + " ) " : " WHERE Table_ow_accounts.id" + selectQuery1)+
                    " AND Table_Accountlist_org.sup_org_id=" + customerid +
                    " AND status" + accountName +
                    " AND old_type = 'customer' " +       // fetch the account type of lead, customer, supplier or distributor
                    " AND type = 'customer' " +       // fetch the account type of lead, customer, supplier or distributor
                    " AND name LIKE ? "+
                    (isLastFetch == 0 || isLastFetch == 10 ?  "" :  " And Table_ow_accounts.id" + "<" + isLastFetch )+
                    " ORDER BY Table_ow_accounts.id DESC LIMIT 25";
        }else {
            selectQuery = "SELECT DISTINCT Table_ow_accounts.*"+
                    " FROM Table_ow_accounts" +
                    " LEFT JOIN Table_Accountlist_org ON Table_ow_accounts.id=Table_Accountlist_org."+KEY_ACCOUNT_ID+
                    ((customer_id != null && !customer_id.isEmpty()) ? " where Table_ow_accounts.id IN ( " + customer_id + " ) " : " WHERE Table_ow_accounts.id" + selectQuery1)+
                    " AND Table_Accountlist_org.sup_org_id=" + customerid +
                    " AND status" + accountName +
                    " AND Table_ow_accounts.old_type = 'customer' " +       // fetch the account type of lead, customer, supplier or distributor
                    " AND type = 'customer' " +       // fetch the account type of lead, customer, supplier or distributor
                    " AND name LIKE ? "+
                    " AND account_type_name IN (" +account_type+")" +
                    " ORDER BY Table_ow_accounts.id DESC LIMIT 25";
        }


        try {
            String[] selectionArgs = accountNameArg != null
                    ? new String[]{accountNameArg, "%" + AccountName + "%"}
                    : new String[]{"%" + AccountName + "%"};
            Cursor c = db.rawQuery(selectQuery, selectionArgs);
            Log.e("querysearch ", selectQuery);
            if (c.moveToFirst()) {
                setcustomerAccount(c, customer,customerid);
            }
            c.close();
        } catch (SQLiteException e){
            e.printStackTrace();
        }
        if (cursor1 != null && !cursor1.isClosed()){
            cursor1.close();
        }
        db.setTransactionSuccessful();
        db.endTransaction();

        return customer;
    }


    //Get By Search
    public List<Account_Model> getByAccountTypeAccount(int customerid, String account_type, String account_name, String AccountName, String customer_id, String compId) {
        ArrayList<Account_Model> accountmodellist = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // the account name filter is bound as an argument
        String query="";
        if(account_type.isEmpty()){
            query = "SELECT * FROM Table_ow_accounts" +
                    ((customer_id != null && !customer_id.isEmpty()) ? " where id IN ( " + customer_id + " ) " : " WHERE id IN (SELECT " + KEY_ACCOUNT_ID + " FROM Table_Accountlist_org"
                            + " WHERE sup_org_id=" + customerid + ")") +
                    " AND status NOT IN (+'inactive','INACTIVE')" +
                    " AND type = 'lead' " +       // fetch the account type of lead, customer, supplier or distributor
                    " AND name LIKE ? "+
                    " ORDER BY id DESC ";
        }else {
            query = "SELECT * FROM Table_ow_accounts" +
                    ((customer_id != null && !customer_id.isEmpty()) ? " where id IN ( " + customer_id + " ) " : " WHERE id IN (SELECT " + KEY_ACCOUNT_ID + " FROM Table_Accountlist_org"
                            + " WHERE sup_org_id=" + customerid + ")") +
                    " AND status NOT IN (+'inactive','INACTIVE')" +
                    " AND type = 'lead' " +       // fetch the account type of lead, customer, supplier or distributor
                    " AND name LIKE ? " +
                    " AND account_type_name IN (" +account_type+")" +
                    " ORDER BY id DESC ";
        }

        Cursor c = db.rawQuery(query, new String[]{"%" + AccountName + "%"});
        Log.e("querysearch ", query);
        if (c.moveToFirst()) {
            setAccountModelList(c, accountmodellist,customerid,compId);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        c.close();
        return accountmodellist;
    }


}
