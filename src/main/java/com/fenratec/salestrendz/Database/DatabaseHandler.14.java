package com.fenratec.salestrendz.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import com.fenratec.salestrendz.Account.model.AccountCompanySettingtModel;
import com.fenratec.salestrendz.Account.model.AccountOrgModel;
import com.fenratec.salestrendz.Account.model.AccountRouteModel;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.SupplierModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows from the account tables into customer, account and supplier models,
 * and runs the customer lookup by account type.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private String KEY_ACCOUNT_ID;


    private void getRouteNameID(int id, Object object) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = " SELECT Table_route.route_id,Table_route.route_name from Table_route LEFT JOIN  Table_ow_route_suppliers on Table_route.route_id=Table_ow_route_suppliers.route_id where Table_ow_route_suppliers." + KEY_ACCOUNT_ID + "=" + id;
        List<String> route_name = new ArrayList<>();
        List<String> route_id = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                String route_name_str = cursor.getString(cursor.getColumnIndex("route_name"));
                String route_id_str = cursor.getString(cursor.getColumnIndex("route_id"));
                route_name.add(route_name_str);
                route_id.add(route_id_str);

            } while (cursor.moveToNext());
            cursor.close();
            if (object instanceof CustomerModel) {
                ((CustomerModel) object).setCust_route_name(TextUtils.join(",", route_name));
            } else if (object instanceof Account_Model) {
                ((Account_Model) object).route_name = TextUtils.join(",", route_name);
            }
        }
    }

    private void setcustomerAccount(Cursor cursor, List<CustomerModel> custList, int orgId) {

        do {
            CustomerModel cust = new CustomerModel();
            cust.setAccount_id(cursor.getInt(cursor.getColumnIndex("id")));

            cust.setCust_id(cursor.getInt(cursor.getColumnIndex("old_type_id")));

            cust.setCust_name(cursor.getString(cursor.getColumnIndex("name")));

            cust.setCustomer_rating(cursor.getFloat(cursor.getColumnIndex("customer_rating")));

            cust.setCust_org_id(cursor.getInt(cursor.getColumnIndex("org_id")));

            cust.setCust_type_id(cursor.getInt(cursor.getColumnIndex("account_type_id")));

            cust.setCust_type_name(cursor.getString(cursor.getColumnIndex("type")) != null ? cursor.getString(cursor.getColumnIndex("type")).toLowerCase() : "");

            cust.setCust_route_id(cursor.getInt(cursor.getColumnIndex("route_id")));
            cust.setCust_route_name(cursor.getString(cursor.getColumnIndex("route_name")));
            cust.setCust_status(cursor.getInt(cursor.getColumnIndex("status")));
            cust.setStatus_name(cursor.getString(cursor.getColumnIndex("status")));
            cust.setCust_add_date(cursor.getString(cursor.getColumnIndex("created_at")));
            cust.setCust_lat(cursor.getString(cursor.getColumnIndex("latitude")));
            cust.setCust_long(cursor.getString(cursor.getColumnIndex("longitude")));
            cust.setCust_cont_name(cursor.getString(cursor.getColumnIndex("name")));
            cust.setCust_cont_number(cursor.getString(cursor.getColumnIndex("phone_number")));
            cust.setCust_cont_email(cursor.getString(cursor.getColumnIndex("email_address")));
            cust.setCust_alt_cont_name(cursor.getString(cursor.getColumnIndex("name")));
            cust.setCust_alt_cont_email(cursor.getString(cursor.getColumnIndex("email_address_2")));
            cust.setCust_alt_cont_number(cursor.getString(cursor.getColumnIndex("phone_number_2")));

            cust.setCust_normal_address(cursor.getString(cursor.getColumnIndex("street_address")));
            cust.setCust_land_address(cursor.getString(cursor.getColumnIndex("landmark")));
            cust.setCust_state_address(cursor.getString(cursor.getColumnIndex("state")));
            cust.setCust_city_address(cursor.getString(cursor.getColumnIndex("city")));
            cust.setCust_pincode_address(cursor.getString(cursor.getColumnIndex("pincode")));
            cust.setCust_tin_no(cursor.getString(cursor.getColumnIndex("gst_no")));
            cust.setCust_pic_lst(cursor.getString(cursor.getColumnIndex("account_pic_list")));
            cust.setCust_vat_no(cursor.getString(cursor.getColumnIndex("gst_no")));
            cust.setCust_special_disc_applicable(cursor.getString(cursor.getColumnIndex("special_disc_applicable")));
            cust.setCust_special_disc_per(cursor.getInt(cursor.getColumnIndex("special_disc_per")));

            cust.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
            cust.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
            cust.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
            cust.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));


            cust.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
            cust.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
            cust.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));

            cust.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
            cust.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
            cust.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));

            cust.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
            cust.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
            cust.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));

            cust.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
            cust.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
            cust.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));

            cust.setCust_type_name(cursor.getString(cursor.getColumnIndex("account_type_name")));
            int is_offline = cursor.getInt(cursor.getColumnIndex("is_offline"));
            cust.setIs_offline(is_offline == 1);
            custList.add(cust);
        } while (cursor.moveToNext());

    }

    private void setAccountModelList(Cursor cursor, List<Account_Model> accountList, int orgId, String compId) {
        do {
            Account_Model cust = new Account_Model();
            cust.name = cursor.getString(cursor.getColumnIndex("name"));
            cust.old_type_id = cursor.getString(cursor.getColumnIndex("old_type_id"));
            AccountCompanySettingtModel accountCompanySetting_isPassCreditlimits = getCompanySetting_isPassCredit(compId);
            if (accountCompanySetting_isPassCreditlimits != null) {
                cust.Is_pass_credit_limits = accountCompanySetting_isPassCreditlimits.is_pass_credit_limits;
                cust.creditLimitMessage = accountCompanySetting_isPassCreditlimits.message;
                cust.is_apply_blacklisted = accountCompanySetting_isPassCreditlimits.is_account_blacklists;
                cust.is_apply_blacklisted_mesasge = accountCompanySetting_isPassCreditlimits.is_apply_blacklisted_mesasge;
            }
            cust.name = cursor.getString(cursor.getColumnIndex("name"));
            cust.account_id = cursor.getInt(cursor.getColumnIndex("id"));
            cust.comp_id = cursor.getInt(cursor.getColumnIndex("comp_id"));
            AccountOrgModel accountOrgModel = getOrgDetailsbyAccountId(cust.account_id);
            if (accountOrgModel != null) {
                cust.org_id = accountOrgModel.org_id;
                cust.orgName = accountOrgModel.name;
            }
            AccountRouteModel accountRouteModel = getRoutebyAccountId(cust.account_id);
            if (accountRouteModel != null) {
                cust.route_id = accountRouteModel.route_id;
                cust.route_name = accountRouteModel.name;
            }

            cust.status = cursor.getString(cursor.getColumnIndex("status"));
            cust.account_type_user_applicable = cursor.getInt(cursor.getColumnIndex("account_type_user_applicable"));
            cust.account_type_id = cursor.getInt(cursor.getColumnIndex("account_type_id"));
            cust.custome_fileds = cursor.getString(cursor.getColumnIndex("custome_fileds"));
            cust.type = cursor.getString(cursor.getColumnIndex("type")) != null ? cursor.getString(cursor.getColumnIndex("type")).toLowerCase() : "";
            cust.status = cursor.getString(cursor.getColumnIndex("status"));
            cust.created_at = cursor.getString(cursor.getColumnIndex("created_at"));
            cust.latitude = cursor.getString(cursor.getColumnIndex("latitude"));
            cust.longitude = cursor.getString(cursor.getColumnIndex("longitude"));
            cust.street_address = cursor.getString(cursor.getColumnIndex("street_address"));
            cust.landmark = cursor.getString(cursor.getColumnIndex("landmark"));
            cust.state = cursor.getString(cursor.getColumnIndex("state"));
            cust.city = cursor.getString(cursor.getColumnIndex("city"));
            cust.pincode = cursor.getString(cursor.getColumnIndex("pincode"));
            cust.account_rating = cursor.getFloat(cursor.getColumnIndex("customer_rating"));

            cust.gst_no = cursor.getString(cursor.getColumnIndex("gst_no"));
            cust.pic_string = cursor.getString(cursor.getColumnIndex("account_pic_list"));
            cust.special_disc_applicable = cursor.getString(cursor.getColumnIndex("special_disc_applicable"));
            cust.special_disc_per = cursor.getInt(cursor.getColumnIndex("special_disc_per"));

            cust.visit_count = cursor.getInt(cursor.getColumnIndex("cust_visit_count"));
            cust.order_count = cursor.getInt(cursor.getColumnIndex("total_order_count"));
            cust.total_price = cursor.getFloat(cursor.getColumnIndex("cust_total_price"));

            cust.visit_count = cursor.getInt(cursor.getColumnIndex("daily_visit_count"));
            cust.daily_visit_count = cursor.getInt(cursor.getColumnIndex("daily_order_count"));
            cust.weekly_visit_count = cursor.getInt(cursor.getColumnIndex("weekly_visit_count"));
            cust.weekly_order_count = cursor.getInt(cursor.getColumnIndex("weekly_order_count"));

            cust.weekly_total_price = cursor.getInt(cursor.getColumnIndex("weekly_total_price"));

            cust.monthly_visit_count = cursor.getInt(cursor.getColumnIndex("monthly_visit_count"));
            cust.monthly_order_count = cursor.getInt(cursor.getColumnIndex("monthly_order_count"));
            cust.monthly_total_price = cursor.getInt(cursor.getColumnIndex("monthly_total_price"));

            cust.yearly_visit_count = cursor.getInt(cursor.getColumnIndex("yearly_visit_count"));
            cust.yearly_order_count = cursor.getInt(cursor.getColumnIndex("yearly_order_count"));
            cust.yearly_order_count = cursor.getInt(cursor.getColumnIndex("yearly_total_price"));

            cust.account_typeName = cursor.getString(cursor.getColumnIndex("account_type_name"));
            cust.add_by = cursor.getInt(cursor.getColumnIndex("add_by"));
            cust.old_type_id = cursor.getString(cursor.getColumnIndex("old_type_id"));

            cust.old_type = cursor.getString(cursor.getColumnIndex("old_type"));
            cust.form_component_fields = cursor.getString(cursor.getColumnIndex("custome_fileds"));
            cust.added_by_name = cursor.getString(cursor.getColumnIndex("added_by_name"));
            cust.is_blacklisted = cursor.getInt(cursor.getColumnIndex("is_blacklisted"));
            cust.is_apply_credit_limit = cursor.getInt(cursor.getColumnIndex("is_apply_credit_limit"));
            cust.lead_potential = cursor.getString(cursor.getColumnIndex("lead_potential"));
            Account_Model.LeadStage leadStage = new Account_Model.LeadStage();
            leadStage.lead_stage_name = cursor.getString(cursor.getColumnIndex("lead_stage_name"));
            cust.lead_stage = leadStage;
            cust.lead_status = cursor.getString(cursor.getColumnIndex("lead_status"));
            accountList.add(cust);
        } while (cursor.moveToNext());

    }


    private void setSupplierAccount(Cursor cursor, List<SupplierModel> custList) {

        do {
            SupplierModel cust = new SupplierModel();
            cust.setAccount_id(cursor.getInt(cursor.getColumnIndex("id")));

            cust.setSup_id(cursor.getInt(cursor.getColumnIndex("old_type_id")));

            cust.setSup_add_by(cursor.getString(cursor.getColumnIndex("add_by")));
            cust.setSup_name(cursor.getString(cursor.getColumnIndex("name")));

            cust.setSup_type_id(cursor.getInt(cursor.getColumnIndex("account_type_id")));

            cust.setSup_type_name(cursor.getString(cursor.getColumnIndex("account_type_name")));
            cust.setSup_status(cursor.getInt(cursor.getColumnIndex("status")));
            cust.setSup_status_name(cursor.getString(cursor.getColumnIndex("status")));
            cust.setSup_lat(cursor.getString(cursor.getColumnIndex("latitude")));
            cust.setSup_long(cursor.getString(cursor.getColumnIndex("longitude")));
            cust.setSup_cont_name(cursor.getString(cursor.getColumnIndex("name")));
            cust.setSup_cont_number(cursor.getString(cursor.getColumnIndex("phone_number")));
            cust.setSup_cont_email(cursor.getString(cursor.getColumnIndex("email_address")));
            cust.setSup_alt_cont_name(cursor.getString(cursor.getColumnIndex("name")));
            cust.setSup_alt_cont_email(cursor.getString(cursor.getColumnIndex("email_address_2")));
            cust.setSup_alt_cont_number(cursor.getString(cursor.getColumnIndex("phone_number_2")));

            cust.setSup_normal_address(cursor.getString(cursor.getColumnIndex("street_address")));
            cust.setSup_land_address(cursor.getString(cursor.getColumnIndex("landmark")));
            cust.setSup_state_address(cursor.getString(cursor.getColumnIndex("state")));
            cust.setSup_city_address(cursor.getString(cursor.getColumnIndex("city")));
            cust.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("pincode")));
            cust.setSup_tin_no(cursor.getString(cursor.getColumnIndex("gst_no")));
            cust.setSup_vat_no(cursor.getString(cursor.getColumnIndex("gst_no")));
            cust.setSup_special_disc_applicable(cursor.getString(cursor.getColumnIndex("special_disc_applicable")));
            cust.setSup_pic_lst(cursor.getString(cursor.getColumnIndex("account_pic_list")));

            cust.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
            cust.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
            cust.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
            cust.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));


            cust.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
            cust.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
            cust.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));

            cust.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
            cust.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
            cust.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));

            cust.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
            cust.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
            cust.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));

            cust.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
            cust.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
            cust.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));

            cust.setCust_type_name(cursor.getString(cursor.getColumnIndex("account_type_name")));
            custList.add(cust);
        } while (cursor.moveToNext());

    }

    // Customers of an organisation whose name contains the search text, optionally limited to the given account type names
    public List<CustomerModel> getCustomerByAccountType(int org_id, String accountTypeName, String searchText) {
        List<CustomerModel> contactList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "";
        if (accountTypeName.isEmpty()) {
            selectQuery = "SELECT  * FROM Table_ow_accounts WHERE id IN (SELECT " + KEY_ACCOUNT_ID
                    + " FROM Table_Accountlist_org WHERE sup_org_id=" + org_id
                    + ") AND old_type = 'customer'  AND type = 'customer'  AND name LIKE ?"
                    + "  ORDER BY id DESC";

        } else {
            selectQuery = "SELECT  * FROM Table_ow_accounts WHERE id IN (SELECT " + KEY_ACCOUNT_ID
                    + " FROM Table_Accountlist_org WHERE sup_org_id=" + org_id
                    + ") AND old_type = 'customer'  AND type = 'customer'  AND name LIKE ?"
                    + "  AND account_type_name IN (" + accountTypeName + ") ORDER BY id DESC";

        }

        Log.d("Query ", selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + searchText + "%"});
        if (cursor.moveToFirst()) {
            setcustomerAccount(cursor, contactList, org_id);
        }
        cursor.close();
        return contactList;
    }

}
