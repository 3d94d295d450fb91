package com.fenratec.salestrendz.Database;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    private String KEY_ACCOUNT_ID;

    //////////////SUb dealer/////// ////////////////////////////
    public int getTotalSubDealer(int org_id, String comp_id, int parent_id) {

        int count = (int) DatabaseUtils.longForQuery(this.getReadableDatabase(), " SELECT COUNT(*) FROM Table_Accountlist_org AS Ac_org Left Join Table_ow_accounts ON Ac_org."
                + KEY_ACCOUNT_ID + " = Table_ow_accounts.id Where Ac_org.sup_org_id IN (Select sup_org_id FROM Table_Accountlist_org Where "
                + KEY_ACCOUNT_ID + " = " + parent_id + ") AND Table_ow_accounts.type = 'customer' "
                + getDefalutMappingSupplierQuery(parent_id, comp_id, org_id, "supplier_account", " AND AC_org." + KEY_ACCOUNT_ID)
                + " AND Table_ow_accounts.comp_id=" + comp_id, null);

        return count;
    }

    public List<CustomerModel> getAccountSubDealer(int org_id, String account_id, String account_type_id, String search_text,
                                                   List<SubDealerModel> subDealers, String source, String map_user_id,
                                                   String com_id, int cp_id, boolean isTemp) {


        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "";

        // isTemp loads every row, otherwise only the latest 50
        if (isTemp) {
            selectQuery = " SELECT DISTINCT * FROM Table_Accountlist_org AS Ac_org Left Join Table_ow_accounts ON Ac_org."
                    + KEY_ACCOUNT_ID + " = Table_ow_accounts.id Where Ac_org.sup_org_id IN (Select sup_org_id FROM Table_Accountlist_org Where "
                    + KEY_ACCOUNT_ID + " = " + cp_id + ") AND Table_ow_accounts.type = 'customer' "
                    + (source != null && source.equalsIgnoreCase("customer") ? getDefalutMappingSupplierQuery(cp_id, com_id, org_id, "supplier_account", " AND AC_org." + KEY_ACCOUNT_ID) :
                    getDefalutMappingSupplierQuerySubDealerSupplier(cp_id, com_id, org_id, "supplier_account", " AND AC_org." + KEY_ACCOUNT_ID)) +
                    " AND Table_ow_accounts.comp_id=" + com_id + " ORDER BY Table_ow_accounts.id" +
                    " DESC ";

        } else {
            selectQuery = " SELECT DISTINCT * FROM Table_Accountlist_org AS Ac_org Left Join Table_ow_accounts ON Ac_org."
                    + KEY_ACCOUNT_ID + " = Table_ow_accounts.id Where Ac_org.sup_org_id IN (Select sup_org_id FROM Table_Accountlist_org Where "
                    + KEY_ACCOUNT_ID + " = " + cp_id + ") AND Table_ow_accounts.type = 'customer' "
                    + (source != null && source.equalsIgnoreCase("customer") ? getDefalutMappingSupplierQuery(cp_id, com_id, org_id, "supplier_account", " AND AC_org." + KEY_ACCOUNT_ID) :
                    getDefalutMappingSupplierQuerySubDealerSupplier(cp_id, com_id, org_id, "supplier_account", " AND AC_org." + KEY_ACCOUNT_ID)) +
                    " AND Table_ow_accounts.comp_id=" + com_id + " ORDER BY Table_ow_accounts.id" +
                    " DESC LIMIT 50";
        }


        System.out.println("SUbDealer subDealer  value && " + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);

        List<CustomerModel> customers = new ArrayList<>();

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CustomerModel customer = new CustomerModel();

                customer.setAccount_id(cursor.getInt(cursor.getColumnIndex("id")));
                customer.setCust_id(cursor.getInt(cursor.getColumnIndex("old_type_id")));
                customer.setCust_name(cursor.getString(cursor.getColumnIndex("name")));
                customer.setCustomer_rating(cursor.getFloat(cursor.getColumnIndex("customer_rating")));
                customer.setCust_org_id(cursor.getInt(cursor.getColumnIndex("org_id")));
                customer.setCust_org_name(cursor.getString(cursor.getColumnIndex("org_name")));
                customer.setCust_type_id(cursor.getInt(cursor.getColumnIndex("account_type_id")));
                customer.setCust_type_name(cursor.getString(cursor.getColumnIndex("type")) != null ? cursor.getString(cursor.getColumnIndex("type")).toLowerCase() : "");
                customer.setCust_route_id(cursor.getInt(cursor.getColumnIndex("route_id")));
                customer.setCust_route_name(cursor.getString(cursor.getColumnIndex("route_name")));
                customer.setCust_status(cursor.getInt(cursor.getColumnIndex("status")));
                customer.setStatus_name(cursor.getString(cursor.getColumnIndex("status")));
                customer.setCust_add_date(cursor.getString(cursor.getColumnIndex("created_at")));


                customer.setCust_lat(cursor.getString(cursor.getColumnIndex("latitude")));
                customer.setCust_long(cursor.getString(cursor.getColumnIndex("longitude")));
                customer.setCust_cont_name(cursor.getString(cursor.getColumnIndex("name")));
                customer.setCust_cont_number(cursor.getString(cursor.getColumnIndex("phone_number")));
                customer.setCust_cont_email(cursor.getString(cursor.getColumnIndex("email_address")));
                customer.setCust_alt_cont_name(cursor.getString(cursor.getColumnIndex("name")));
                customer.setCust_alt_cont_email(cursor.getString(cursor.getColumnIndex("email_address_2")));
                customer.setCust_alt_cont_number(cursor.getString(cursor.getColumnIndex("phone_number_2")));
                customer.setCust_normal_address(cursor.getString(cursor.getColumnIndex("street_address")));
                customer.setCust_land_address(cursor.getString(cursor.getColumnIndex("landmark")));
                customer.setCust_state_address(cursor.getString(cursor.getColumnIndex("state")));
                customer.setCust_city_address(cursor.getString(cursor.getColumnIndex("city")));
                customer.setCust_pincode_address(cursor.getString(cursor.getColumnIndex("pincode")));
                customer.setCust_tin_no(cursor.getString(cursor.getColumnIndex("gst_no")));
                customer.setCust_pic_lst(cursor.getString(cursor.getColumnIndex("account_pic_list")));
                customer.setCust_vat_no(cursor.getString(cursor.getColumnIndex("gst_no")));
                customer.setCust_special_disc_applicable(cursor.getString(cursor.getColumnIndex("special_disc_applicable")));
                customer.setCust_special_disc_per(cursor.getInt(cursor.getColumnIndex("special_disc_per")));

                customer.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
                customer.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                customer.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                customer.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));

                customer.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                customer.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                customer.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));

                customer.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                customer.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                customer.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));

                customer.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                customer.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                customer.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));

                customer.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                customer.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                customer.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));

                customer.setCust_type_name(cursor.getString(cursor.getColumnIndex("account_type_name")));


                if (subDealers != null) {
                    for (SubDealerModel subDealer : subDealers) {
                        if (customer.getAccount_id() == subDealer.getAccount_id()

                                ) {

                            customer.setSubDealer_id(subDealer.getOrder_subdealer_id());
                        }
                    }
                }

                setcustomerAccount(cursor, customers, org_id);

            } while (cursor.moveToNext());
        }

        cursor.close();


        return customers;
    }

    public List<CustomerModel> getSubDealerList(int org_id, String account_id, String account_type_id, String search_text,
                                                List<CustomerModel> customers, boolean isFirst, String last_value,
                                                String user_type, String account_type_ids,
                                                String com_id, int cp_id) {
        List<CustomerModel> cust_list = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = " SELECT * FROM Table_Accountlist_org AS Ac_org Left Join Table_ow_accounts ON Ac_org."
                + KEY_ACCOUNT_ID + " = Table_ow_accounts.id Where Ac_org.sup_org_id IN (Select sup_org_id FROM Table_Accountlist_org Where "
                + KEY_ACCOUNT_ID + " = " + cp_id + ") AND Table_ow_accounts.type = 'customer' "
                + (account_type_ids != null && account_type_ids.equalsIgnoreCase("customer") ? getDefalutMappingSupplierQuery(cp_id, com_id, org_id, "supplier_account", " AND AC_org." + KEY_ACCOUNT_ID) :
                getDefalutMappingSupplierQuerySubDealerSupplier(cp_id, com_id, org_id, "supplier_account", " AND AC_org." + KEY_ACCOUNT_ID)) +
                " AND Table_ow_accounts.comp_id=" + com_id + " AND Table_ow_accounts.name LIKE ? "
                + " ORDER BY old_type_id" +
                " DESC LIMIT 100";
        System.out.println("Search Account %%%% " + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + search_text + "%"});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CustomerModel customer = new CustomerModel();
                customer.setAccount_id(cursor.getInt(cursor.getColumnIndex("id")));
                customer.setCust_id(cursor.getInt(cursor.getColumnIndex("old_type_id")));
                customer.setCust_name(cursor.getString(cursor.getColumnIndex("name")));
                customer.setCustomer_rating(cursor.getFloat(cursor.getColumnIndex("customer_rating")));
                customer.setCust_org_id(cursor.getInt(cursor.getColumnIndex("org_id")));
                customer.setCust_org_name(cursor.getString(cursor.getColumnIndex("org_name")));
                customer.setCust_type_id(cursor.getInt(cursor.getColumnIndex("account_type_id")));
                customer.setCust_type_name(cursor.getString(cursor.getColumnIndex("type")) != null ? cursor.getString(cursor.getColumnIndex("type")).toLowerCase() : "");
                customer.setCust_route_id(cursor.getInt(cursor.getColumnIndex("route_id")));
                customer.setCust_route_name(cursor.getString(cursor.getColumnIndex("route_name")));
                customer.setCust_status(cursor.getInt(cursor.getColumnIndex("status")));
                customer.setStatus_name(cursor.getString(cursor.getColumnIndex("status")));
                customer.setCust_add_date(cursor.getString(cursor.getColumnIndex("created_at")));


                customer.setCust_lat(cursor.getString(cursor.getColumnIndex("latitude")));
                customer.setCust_long(cursor.getString(cursor.getColumnIndex("longitude")));
                customer.setCust_cont_name(cursor.getString(cursor.getColumnIndex("name")));
                customer.setCust_cont_number(cursor.getString(cursor.getColumnIndex("phone_number")));
                customer.setCust_cont_email(cursor.getString(cursor.getColumnIndex("email_address")));
                customer.setCust_alt_cont_name(cursor.getString(cursor.getColumnIndex("name")));
                customer.setCust_alt_cont_email(cursor.getString(cursor.getColumnIndex("email_address_2")));
                customer.setCust_alt_cont_number(cursor.getString(cursor.getColumnIndex("phone_number_2")));
                customer.setCust_normal_address(cursor.getString(cursor.getColumnIndex("street_address")));
                customer.setCust_land_address(cursor.getString(cursor.getColumnIndex("landmark")));
                customer.setCust_state_address(cursor.getString(cursor.getColumnIndex("state")));
                customer.setCust_city_address(cursor.getString(cursor.getColumnIndex("city")));
                customer.setCust_pincode_address(cursor.getString(cursor.getColumnIndex("pincode")));
                customer.setCust_tin_no(cursor.getString(cursor.getColumnIndex("gst_no")));
                customer.setCust_pic_lst(cursor.getString(cursor.getColumnIndex("account_pic_list")));
                customer.setCust_vat_no(cursor.getString(cursor.getColumnIndex("gst_no")));
                customer.setCust_special_disc_applicable(cursor.getString(cursor.getColumnIndex("special_disc_applicable")));
                customer.setCust_special_disc_per(cursor.getInt(cursor.getColumnIndex("special_disc_per")));

                customer.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
                customer.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                customer.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                customer.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));

                customer.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                customer.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                customer.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));

                customer.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                customer.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                customer.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));

                customer.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                customer.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                customer.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));

                customer.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                customer.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                customer.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));

                customer.setCust_type_name(cursor.getString(cursor.getColumnIndex("account_type_name")));


                for (CustomerModel customer_list : customers) {
                    if (customer_list.getCust_id() == customer.getCust_id()) {

                        customer.setSelected(customer_list.isSelected());
                        int quan_sub = customer.getSelect_Quantity();
                        int quan_sup = customer_list.getSelect_Quantity();
                        customer.setSelect_Quantity(quan_sub + quan_sup);
                        break;
                    }

                }
                cust_list.add(customer);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return cust_list;
    }

    public List<SupplierModel> getSupplierBySubDealerType(int org_id, String supplier_list,
                                                          String status_name, String search_text,
                                                          int user_id, boolean isFirst) {
        List<SupplierModel> suppliers = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "";
        if (supplier_list.isEmpty())
            selectQuery = "SELECT * FROM Table_Supplier WHERE " +
                    "(SELECT sup_id FROM Table_Supplierlist_org WHERE sup_org_id=" +
                    org_id + ") AND sup_hidden=0" + " AND status_name=?" +
                    " AND sup_id<" + user_id + " AND sup_name LIKE ? " +
                    " ORDER BY sup_id DESC LIMIT 50";
        else
            selectQuery = "SELECT * FROM Table_Supplier WHERE " +
                    "(SELECT sup_id FROM Table_Supplierlist_org WHERE sup_org_id=" +
                    org_id + ") AND sup_hidden=0" + " AND status_name=?" +
                    " AND sup_id<" + user_id + " AND sup_name LIKE ? " +
                    " AND sup_type_name IN (" + supplier_list + ")" +
                    " ORDER BY sup_id DESC LIMIT 50";
        Log.v("Query featch Supplier ", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(status_name), "%" + search_text + "%"});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                SupplierModel supplier = new SupplierModel();

                supplier.setId(cursor.getInt(cursor.getColumnIndex("id")));
                supplier.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                supplier.setSup_add_by(cursor.getString(cursor.getColumnIndex("add_by")));
                supplier.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));

                supplier.setSup_type_id(cursor.getInt(cursor.getColumnIndex("sup_type_id")));
                supplier.setSup_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
                supplier.setSup_status(cursor.getInt(cursor.getColumnIndex("sup_status")));
                supplier.setSup_status_name(cursor.getString(cursor.getColumnIndex("status_name")));

                supplier.setSup_lat(cursor.getString(cursor.getColumnIndex("sup_lat")));
                supplier.setSup_long(cursor.getString(cursor.getColumnIndex("sup_long")));
                supplier.setSup_cont_name(cursor.getString(cursor.getColumnIndex("sup_cont_name")));
                supplier.setSup_cont_number(cursor.getString(cursor.getColumnIndex("sup_cont_number")));
                supplier.setSup_cont_email(cursor.getString(cursor.getColumnIndex("sup_cont_email")));
                supplier.setSup_alt_cont_name(cursor.getString(cursor.getColumnIndex("sup_alt_cont_name")));
                supplier.setSup_alt_cont_email(cursor.getString(cursor.getColumnIndex("sup_alt_cont_email")));
                supplier.setSup_alt_cont_number(cursor.getString(cursor.getColumnIndex("sup_alt_cont_number")));
                supplier.setSup_normal_address(cursor.getString(cursor.getColumnIndex("sup_normal_address")));
                supplier.setSup_land_address(cursor.getString(cursor.getColumnIndex("sup_land_address")));
                supplier.setSup_state_address(cursor.getString(cursor.getColumnIndex("sup_state_address")));
                supplier.setSup_city_address(cursor.getString(cursor.getColumnIndex("sup_city_address")));
                supplier.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("sup_pincode_address")));
                supplier.setSup_drug_lic_no(cursor.getString(cursor.getColumnIndex("sup_drug_lic_no")));
                supplier.setSup_pic_lst(cursor.getString(cursor.getColumnIndex("sup_pic_lst")));
                supplier.setSup_tin_no(cursor.getString(cursor.getColumnIndex("sup_tin_no")));
                supplier.setSup_estab_no(cursor.getString(cursor.getColumnIndex("sup_estab_no")));
                supplier.setSup_vat_no(cursor.getString(cursor.getColumnIndex("sup_vat_no")));

                supplier.setSup_remarks(cursor.getString(cursor.getColumnIndex("sup_remarks")));
                supplier.setSup_special_disc_applicable(cursor.getString(cursor.getColumnIndex("sup_special_disc_applicable")));


                supplier.setSup_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));

                supplier.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline")) == 1);
                supplier.setOperaion_type(cursor.getString(cursor.getColumnIndex("sup_operation_type")));

                supplier.setSup_special_disc_per(cursor.getInt(cursor.getColumnIndex("sup_special_disc_per")));
                supplier.setSup_user_type_user_applicable(cursor.getInt(cursor.getColumnIndex("sup_user_type_user_applicable")));

                supplier.setSup_user_email(cursor.getString(cursor.getColumnIndex("sup_user_email")));
                supplier.setSup_user_name(cursor.getString(cursor.getColumnIndex("sup_user_name")));
                supplier.setSup_user_number(cursor.getString(cursor.getColumnIndex("sup_user_number")));


                suppliers.add(supplier);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return suppliers;
    }
}
