package com.fenratec.salestrendz.Database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.model.CustomerModel;
import java.util.ArrayList;
import java.util.List;

 public class DatabaseHandler extends SQLiteOpenHelper {

    public List<CustomerModel> getCustomerByCustomerType(int org_id,String customer_type,String search_str) {
        List<CustomerModel> customerModellist = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();

        String accountid = getAccountByCustSupid3(org_id,"",customer_type,search_str);

        Log.e("Customer id get from account table ",accountid);
        String selectQuery = "";

        if(customer_type.isEmpty()) {

            selectQuery = "SELECT * FROM Table_Customer WHERE cust_org_id=" + org_id + " AND " + "cust_hidden=" + "1" + " AND " + "cust_id"+accountid + " AND cust_name LIKE ?  ORDER BY cust_id DESC";
        }else{

            selectQuery = "SELECT * FROM Table_Customer WHERE cust_org_id=" + org_id + " AND " + "cust_hidden=" + "1" + " AND " + "cust_id"+accountid + " AND cust_name LIKE ?  AND cust_type_name IN ("+customer_type+") ORDER BY cust_id DESC";
        }
        Log.d("Query ",selectQuery);

        // the search text is bound as an argument instead of being spliced into the SQL
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{"%" + search_str + "%"});

        if (cursor.moveToFirst()) {
            do {
                CustomerModel m = new CustomerModel();
                m.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                m.setCustomer_rating(cursor.getFloat(cursor.getColumnIndex("customer_rating")));
                m.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
                m.setCust_org_id(cursor.getInt(cursor.getColumnIndex("cust_org_id")));
                m.setCust_org_name(cursor.getString(cursor.getColumnIndex("cust_org_name")));
                m.setCust_type_id(cursor.getInt(cursor.getColumnIndex("cust_type_id")));
                m.setCust_type_name(cursor.getString(cursor.getColumnIndex("cust_type_name")));
                m.setCust_route_id(cursor.getInt(cursor.getColumnIndex("cust_route_id")));
                m.setCust_route_name(cursor.getString(cursor.getColumnIndex("cust_route_name")));
                m.setCust_status(cursor.getInt(cursor.getColumnIndex("cust_status")));
                m.setStatus_name(cursor.getString(cursor.getColumnIndex("cust_status_name")));
                m.setCust_add_date(cursor.getString(cursor.getColumnIndex("add_dt")));
                m.setCust_lat(cursor.getString(cursor.getColumnIndex("cust_lat")));
                m.setCust_long(cursor.getString(cursor.getColumnIndex("cust_long")));
                m.setCust_cont_name(cursor.getString(cursor.getColumnIndex("cust_cont_name")));
                m.setCust_cont_number(cursor.getString(cursor.getColumnIndex("cust_cont_number")));
                m.setCust_cont_email(cursor.getString(cursor.getColumnIndex("cust_cont_email")));
                m.setCust_alt_cont_name(cursor.getString(cursor.getColumnIndex("cust_alt_cont_name")));
                m.setCust_alt_cont_email(cursor.getString(cursor.getColumnIndex("cust_alt_cont_email")));
                m.setCust_alt_cont_number(cursor.getString(cursor.getColumnIndex("cust_alt_cont_number")));
                m.setCust_normal_address(cursor.getString(cursor.getColumnIndex("cust_normal_address")));
                m.setCust_land_address(cursor.getString(cursor.getColumnIndex("cust_land_address")));
                m.setCust_state_address(cursor.getString(cursor.getColumnIndex("cust_state_address")));
                m.setCust_city_address(cursor.getString(cursor.getColumnIndex("cust_city_address")));
                m.setCust_pincode_address(cursor.getString(cursor.getColumnIndex("cust_pincode_address")));
                m.setCust_drug_lic_no(cursor.getString(cursor.getColumnIndex("cust_drug_lic_no")));
                m.setCust_tin_no(cursor.getString(cursor.getColumnIndex("cust_tin_no")));
                m.setCust_pic_lst(cursor.getString(cursor.getColumnIndex("cust_pic_lst")));
                m.setCust_estab_no(cursor.getString(cursor.getColumnIndex("cust_estab_no")));
                m.setCust_vat_no(cursor.getString(cursor.getColumnIndex("cust_vat_no")));
                m.setCust_remarks(cursor.getString(cursor.getColumnIndex("cust_remarks")));
                m.setSup_assign_id(cursor.getString(cursor.getColumnIndex("supp_assign_id")));
                m.setCust_special_disc_applicable(cursor.getString(cursor.getColumnIndex("cust_special_disc_applicable")));
                m.setCust_special_disc_per(cursor.getInt(cursor.getColumnIndex("cust_special_disc_per")));
                m.setCust_user_type_user_applicable(cursor.getInt(cursor.getColumnIndex("cust_user_type_user_applicable")));
                m.setCust_user_email(cursor.getString(cursor.getColumnIndex("cust_user_email")));
                m.setCust_user_name(cursor.getString(cursor.getColumnIndex("cust_user_name")));
                m.setCust_user_number(cursor.getString(cursor.getColumnIndex("cust_user_number")));
                m.setHidden(cursor.getInt(cursor.getColumnIndex("cust_hidden")));

                m.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline"))==1?true:false);
                m.setVisit_count(cursor.getInt(cursor .getColumnIndex("cust_visit_count")));
                m.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                m.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                m.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));
                m.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                m.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                m.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));
                m.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                m.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                m.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));
                m.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                m.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                m.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));
                m.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                m.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                m.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));
                m.setCust_route_name(cursor.getString(cursor.getColumnIndex("cust_route_name")));
                m.setCust_type_name(cursor.getString(cursor.getColumnIndex("cust_type_name")));

                customerModellist.add(m);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return customerModellist;
    }

    public List<CustomerModel> getCustomerLists(int org_id,String str,int customer_status) {
        List<CustomerModel> customerModellist = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();

        String selectQuery = "SELECT * FROM Table_Customer WHERE cust_org_id=" + org_id + " AND " + "cust_hidden=" + "0" + " AND " + "cust_status=" + customer_status + " AND cust_name LIKE ?  ORDER BY cust_id DESC";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{"%" + str + "%"});
        if (cursor.moveToFirst()) {
            do {
                CustomerModel m = new CustomerModel();
                m.setCustomer_rating(cursor.getFloat(cursor.getColumnIndex("customer_rating")));
                m.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                m.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
                m.setCust_org_id(cursor.getInt(cursor.getColumnIndex("cust_org_id")));
                m.setCust_org_name(cursor.getString(cursor.getColumnIndex("cust_org_name")));
                m.setCust_type_id(cursor.getInt(cursor.getColumnIndex("cust_type_id")));
                m.setCust_type_name(cursor.getString(cursor.getColumnIndex("cust_type_name")));
                m.setCust_route_id(cursor.getInt(cursor.getColumnIndex("cust_route_id")));
                m.setCust_route_name(cursor.getString(cursor.getColumnIndex("cust_route_name")));
                m.setCust_status(cursor.getInt(cursor.getColumnIndex("cust_status")));
                m.setStatus_name(cursor.getString(cursor.getColumnIndex("cust_status_name")));
                m.setCust_add_date(cursor.getString(cursor.getColumnIndex("add_dt")));
                m.setCust_lat(cursor.getString(cursor.getColumnIndex("cust_lat")));
                m.setCust_long(cursor.getString(cursor.getColumnIndex("cust_long")));
                m.setCust_cont_name(cursor.getString(cursor.getColumnIndex("cust_cont_name")));
                m.setCust_cont_number(cursor.getString(cursor.getColumnIndex("cust_cont_number")));
                m.setCust_cont_email(cursor.getString(cursor.getColumnIndex("cust_cont_email")));
                m.setCust_alt_cont_name(cursor.getString(cursor.getColumnIndex("cust_alt_cont_name")));
                m.setCust_alt_cont_email(cursor.getString(cursor.getColumnIndex("cust_alt_cont_email")));
                m.setCust_alt_cont_number(cursor.getString(cursor.getColumnIndex("cust_alt_cont_number")));
                m.setCust_normal_address(cursor.getString(cursor.getColumnIndex("cust_normal_address")));
                m.setCust_land_address(cursor.getString(cursor.getColumnIndex("cust_land_address")));
                m.setCust_state_address(cursor.getString(cursor.getColumnIndex("cust_state_address")));
                m.setCust_city_address(cursor.getString(cursor.getColumnIndex("cust_city_address")));
                m.setCust_pincode_address(cursor.getString(cursor.getColumnIndex("cust_pincode_address")));
                m.setCust_drug_lic_no(cursor.getString(cursor.getColumnIndex("cust_drug_lic_no")));
                m.setCust_tin_no(cursor.getString(cursor.getColumnIndex("cust_tin_no")));
                m.setCust_pic_lst(cursor.getString(cursor.getColumnIndex("cust_pic_lst")));
                m.setCust_estab_no(cursor.getString(cursor.getColumnIndex("cust_estab_no")));
                m.setCust_vat_no(cursor.getString(cursor.getColumnIndex("cust_vat_no")));
                m.setCust_remarks(cursor.getString(cursor.getColumnIndex("cust_remarks")));
                m.setSup_assign_id(cursor.getString(cursor.getColumnIndex("supp_assign_id")));
                m.setCust_special_disc_applicable(cursor.getString(cursor.getColumnIndex("cust_special_disc_applicable")));
                m.setCust_special_disc_per(cursor.getInt(cursor.getColumnIndex("cust_special_disc_per")));
                m.setCust_user_type_user_applicable(cursor.getInt(cursor.getColumnIndex("cust_user_type_user_applicable")));
                m.setCust_user_email(cursor.getString(cursor.getColumnIndex("cust_user_email")));
                m.setCust_user_name(cursor.getString(cursor.getColumnIndex("cust_user_name")));
                m.setCust_user_number(cursor.getString(cursor.getColumnIndex("cust_user_number")));
                m.setHidden(cursor.getInt(cursor.getColumnIndex("cust_hidden")));

                m.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline"))==1?true:false);
                m.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
                m.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                m.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                m.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));
                m.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                m.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                m.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));
                m.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                m.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                m.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));
                m.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                m.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                m.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));
                m.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                m.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                m.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));
                m.setCust_route_name(cursor.getString(cursor.getColumnIndex("cust_route_name")));
                m.setCust_type_name(cursor.getString(cursor.getColumnIndex("cust_type_name")));


                List<Integer> list = getNoOfOrderByCustomer(cursor.getInt(cursor.getColumnIndex("cust_id")));
                int amount =  0;
                for(int ii: list){
                    amount = amount+ii;

                }
                m.setAmounts(amount);
                m.setOrders(list.size());
                customerModellist.add(m);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return customerModellist;
    }

    public List<CustomerModel> getCustomerListsByHidden(int org_id, String str, int hidden) {
        List<CustomerModel> customerModellist = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();


        String selectQuery = "SELECT * FROM Table_Customer WHERE cust_org_id=" + org_id + " AND " + "cust_hidden=" + hidden + " AND cust_name LIKE ?  ORDER BY cust_id DESC";

        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{"%" + str + "%"});

        if (cursor.moveToFirst()) {
            do {
                CustomerModel m = new CustomerModel();
                m.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                m.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));

                m.setCustomer_rating(cursor.getFloat(cursor.getColumnIndex("customer_rating")));
                m.setCust_org_id(cursor.getInt(cursor.getColumnIndex("cust_org_id")));
                m.setCust_org_name(cursor.getString(cursor.getColumnIndex("cust_org_name")));
                m.setCust_type_id(cursor.getInt(cursor.getColumnIndex("cust_type_id")));
                m.setCust_type_name(cursor.getString(cursor.getColumnIndex("cust_type_name")));
                m.setCust_route_id(cursor.getInt(cursor.getColumnIndex("cust_route_id")));
                m.setCust_route_name(cursor.getString(cursor.getColumnIndex("cust_route_name")));
                m.setCust_status(cursor.getInt(cursor.getColumnIndex("cust_status")));
                m.setStatus_name(cursor.getString(cursor.getColumnIndex("cust_status_name")));
                m.setCust_add_date(cursor.getString(cursor.getColumnIndex("add_dt")));
                m.setCust_lat(cursor.getString(cursor.getColumnIndex("cust_lat")));
                m.setCust_long(cursor.getString(cursor.getColumnIndex("cust_long")));
                m.setCust_cont_name(cursor.getString(cursor.getColumnIndex("cust_cont_name")));
                m.setCust_cont_number(cursor.getString(cursor.getColumnIndex("cust_cont_number")));
                m.setCust_cont_email(cursor.getString(cursor.getColumnIndex("cust_cont_email")));
                m.setCust_alt_cont_name(cursor.getString(cursor.getColumnIndex("cust_alt_cont_name")));
                m.setCust_alt_cont_email(cursor.getString(cursor.getColumnIndex("cust_alt_cont_email")));
                m.setCust_alt_cont_number(cursor.getString(cursor.getColumnIndex("cust_alt_cont_number")));
                m.setCust_normal_address(cursor.getString(cursor.getColumnIndex("cust_normal_address")));
                m.setCust_land_address(cursor.getString(cursor.getColumnIndex("cust_land_address")));
                m.setCust_state_address(cursor.getString(cursor.getColumnIndex("cust_state_address")));
                m.setCust_city_address(cursor.getString(cursor.getColumnIndex("cust_city_address")));
                m.setCust_pincode_address(cursor.getString(cursor.getColumnIndex("cust_pincode_address")));
                m.setCust_drug_lic_no(cursor.getString(cursor.getColumnIndex("cust_drug_lic_no")));
                m.setCust_pic_lst(cursor.getString(cursor.getColumnIndex("cust_pic_lst")));
                m.setCust_tin_no(cursor.getString(cursor.getColumnIndex("cust_tin_no")));
                m.setCust_estab_no(cursor.getString(cursor.getColumnIndex("cust_estab_no")));
                m.setCust_vat_no(cursor.getString(cursor.getColumnIndex("cust_vat_no")));
                m.setCust_remarks(cursor.getString(cursor.getColumnIndex("cust_remarks")));
                m.setSup_assign_id(cursor.getString(cursor.getColumnIndex("supp_assign_id")));
                m.setCust_special_disc_applicable(cursor.getString(cursor.getColumnIndex("cust_special_disc_applicable")));
                m.setCust_special_disc_per(cursor.getInt(cursor.getColumnIndex("cust_special_disc_per")));
                m.setCust_user_type_user_applicable(cursor.getInt(cursor.getColumnIndex("cust_user_type_user_applicable")));
                m.setCust_user_email(cursor.getString(cursor.getColumnIndex("cust_user_email")));
                m.setCust_user_name(cursor.getString(cursor.getColumnIndex("cust_user_name")));
                m.setCust_user_number(cursor.getString(cursor.getColumnIndex("cust_user_number")));
                m.setHidden(cursor.getInt(cursor.getColumnIndex("cust_hidden")));

                m.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline"))==1?true:false);
                m.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
                m.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                m.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                m.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));
                m.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                m.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                m.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));
                m.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                m.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                m.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));
                m.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                m.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                m.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));
                m.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                m.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                m.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));
                m.setCust_route_name(cursor.getString(cursor.getColumnIndex("cust_route_name")));
                m.setCust_type_name(cursor.getString(cursor.getColumnIndex("cust_type_name")));


                List<Integer> list = getNoOfOrderByCustomer(cursor.getInt(cursor.getColumnIndex("cust_id")));
                int amount =  0;
                for(int ii: list){
                    amount = amount+ii;

                }
                m.setAmounts(amount);
                m.setOrders(list.size());

                customerModellist.add(m);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return customerModellist;
    }

    }
