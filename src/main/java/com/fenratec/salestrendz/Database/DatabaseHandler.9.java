package com.fenratec.salestrendz.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenratec.salestrendz.Account.model.AccountCompanySettingtModel;
import com.fenratec.salestrendz.Account.model.AccountOrgModel;
import com.fenratec.salestrendz.Account.model.AccountRouteModel;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Account.model.SubmitAddAccountModel;
import com.fenratec.salestrendz.model.CustomerModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for accounts and customers. Each reader runs one raw query, copies columns by
 * name into a model, and closes its cursor in a finally block.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private String KEY_ACCOUNT_ID;

    /**
     * Always returns a model, never null. When no row has this id, the fields keep their defaults.
     * companyId is only used to look up the company settings. Org and route are looked up by the
     * id argument, not the id read from the row.
     */
    public Account_Model getAccountByAccountId(int id, String companyId) {
        SQLiteDatabase database = this.getWritableDatabase();
        Account_Model account_Model = new Account_Model();
        String selectQuery = "SELECT * FROM Table_ow_accounts Where id = " + id +
                " ORDER BY id DESC";
        System.out.println("get Account Details Query " + selectQuery);
        Cursor c = null;

        try {
            c = database.rawQuery(selectQuery, null);
            // A false result means no rows, and the empty model is returned. If several rows share
            // the id, later rows overwrite the fields set by earlier ones.
            if (c.moveToFirst()) {
                do {
                    account_Model.name = c.getString(c.getColumnIndex("name"));
                    account_Model.old_type_id = c.getString(c.getColumnIndex("old_type_id"));

                    // The settings lookup runs once per matching row. The credit and blacklist
                    // fields stay at their defaults when it returns null.
                    AccountCompanySettingtModel accountCompanySettingModel = getCompanySetting_isPassCredit(companyId);
                    if (accountCompanySettingModel != null) {
                        account_Model.Is_pass_credit_limits = accountCompanySettingModel.is_pass_credit_limits;
                        account_Model.creditLimitMessage = accountCompanySettingModel.message;
                        account_Model.is_apply_blacklisted = accountCompanySettingModel.is_account_blacklists;
                        account_Model.is_apply_blacklisted_mesasge = accountCompanySettingModel.is_apply_blacklisted_mesasge;
                    }

                    // name is assigned a second time here. Either read gives the same value, so
                    // moving one of them changes nothing.
                    account_Model.name = c.getString(c.getColumnIndex("name"));
                    account_Model.account_id = c.getInt(c.getColumnIndex("id"));
                    account_Model.comp_id = c.getInt(c.getColumnIndex("comp_id"));
                    AccountOrgModel accountOrgModel = getOrgDetailsbyAccountId(id);

                    if (accountOrgModel != null) {
                        account_Model.org_id = accountOrgModel.org_id;
                        account_Model.orgName = accountOrgModel.name;
                    }

                    AccountRouteModel accountRouteModel = getRoutebyAccountId(id);
                    if (accountRouteModel != null) {
                        account_Model.route_id = accountRouteModel.route_id;
                        account_Model.route_name = accountRouteModel.name;
                    }

                    account_Model.status = c.getString(c.getColumnIndex("status"));
                    account_Model.phone_number = c.getString(c.getColumnIndex("phone_number"));
                    account_Model.account_type_user_applicable = c.getInt(c.getColumnIndex("account_type_user_applicable"));
                    account_Model.account_type_id = c.getInt(c.getColumnIndex("account_type_id"));

                    account_Model.custome_fileds = c.getString(c.getColumnIndex("custome_fileds"));
                    // Lower-cased so callers can compare type directly. A null column becomes an
                    // empty string, never null.
                    account_Model.type = c.getString(c.getColumnIndex("type")) != null ?
                            c.getString(c.getColumnIndex("type")).toLowerCase() : "";
                    account_Model.status = c.getString(c.getColumnIndex("status"));
                    account_Model.created_at = c.getString(c.getColumnIndex("created_at"));
                    account_Model.latitude = c.getString(c.getColumnIndex("latitude"));
                    account_Model.longitude = c.getString(c.getColumnIndex("longitude"));
                    account_Model.street_address = c.getString(c.getColumnIndex("street_address"));
                    account_Model.landmark = c.getString(c.getColumnIndex("landmark"));
                    account_Model.state = c.getString(c.getColumnIndex("state"));
                    account_Model.city = c.getString(c.getColumnIndex("city"));
                    account_Model.pincode = c.getString(c.getColumnIndex("pincode"));
                    // The model field account_rating is filled from the customer_rating column.
                    account_Model.account_rating = c.getFloat(c.getColumnIndex("customer_rating"));
                    account_Model.gst_no = c.getString(c.getColumnIndex("gst_no"));
                    account_Model.pic_string = c.getString(c.getColumnIndex("account_pic_list"));
                    account_Model.special_disc_applicable = c.getString(c.getColumnIndex("special_disc_applicable"));
                    account_Model.special_disc_per = c.getInt(c.getColumnIndex("special_disc_per"));
                    account_Model.visit_count = c.getInt(c.getColumnIndex("cust_visit_count"));
                    account_Model.order_count = c.getInt(c.getColumnIndex("total_order_count"));
                    account_Model.total_price = c.getFloat(c.getColumnIndex("cust_total_price"));
                    account_Model.visit_count = c.getInt(c.getColumnIndex("daily_visit_count"));
                    account_Model.daily_visit_count = c.getInt(c.getColumnIndex("daily_order_count"));
                    account_Model.weekly_visit_count = c.getInt(c.getColumnIndex("weekly_visit_count"));
                    account_Model.weekly_order_count = c.getInt(c.getColumnIndex("weekly_order_count"));
                    account_Model.weekly_total_price = c.getInt(c.getColumnIndex("weekly_total_price"));
                    account_Model.monthly_visit_count = c.getInt(c.getColumnIndex("monthly_visit_count"));
                    account_Model.monthly_order_count = c.getInt(c.getColumnIndex("monthly_order_count"));
                    account_Model.monthly_total_price = c.getInt(c.getColumnIndex("monthly_total_price"));
                    account_Model.yearly_visit_count = c.getInt(c.getColumnIndex("yearly_visit_count"));
                    account_Model.yearly_order_count = c.getInt(c.getColumnIndex("yearly_order_count"));
                    account_Model.yearly_order_count = c.getInt(c.getColumnIndex("yearly_total_price"));

                    account_Model.account_typeName = c.getString(c.getColumnIndex("account_type_name"));
                    account_Model.add_by = c.getInt(c.getColumnIndex("add_by"));

                    // previous type id and name
                    account_Model.old_type_id = c.getString(c.getColumnIndex("old_type_id"));
                    account_Model.old_type = c.getString(c.getColumnIndex("old_type"));

                    // The same custome_fileds column is exposed under both field names.
                    account_Model.form_component_fields = c.getString(c.getColumnIndex("custome_fileds"));
                    account_Model.added_by_name = c.getString(c.getColumnIndex("added_by_name"));

                    account_Model.is_blacklisted = c.getInt(c.getColumnIndex("is_blacklisted"));
                    account_Model.is_apply_credit_limit = c.getInt(c.getColumnIndex("is_apply_credit_limit"));
                    account_Model.lead_potential = c.getString(c.getColumnIndex("lead_potential"));
                    // A new LeadStage is built for each row and only its name is filled. Other
                    // LeadStage fields keep their defaults.
                    Account_Model.LeadStage leadStage = new Account_Model.LeadStage();

                    leadStage.lead_stage_name = c.getString(c.getColumnIndex("lead_stage_name"));
                    account_Model.lead_stage = leadStage;
                    account_Model.lead_status = c.getString(c.getColumnIndex("lead_status"));

                } while (c.moveToNext());
            }
        } finally {
            // Runs even when a read throws, so the cursor is never left open. The same pattern
            // closes the cursor in every method here.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return account_Model;
    }

    /**
     * Returns an empty list when nothing matches. Each row adds one OrgData built only from
     * sup_org_id.
     */
    public List<SubmitAddAccountModel.OrgData> getOrgByAccountid(int account_id) {

        List<SubmitAddAccountModel.OrgData> list = new ArrayList<>();
        SQLiteDatabase database = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM Table_Accountlist_org where "
                + KEY_ACCOUNT_ID + " = " + account_id;

        System.out.println("get Offline Query " + selectQuery);
        Cursor c = null;

        try {
            c = database.rawQuery(selectQuery, null);
            if (c.moveToFirst()) {
                do {


                    SubmitAddAccountModel.OrgData org_idlist;
                    org_idlist = new SubmitAddAccountModel.OrgData(c.getInt(c.getColumnIndex("sup_org_id")));


                    list.add(org_idlist);

                } while (c.moveToNext());
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return list;
    }

    /**
     * Only rows flagged is_offline = 1 are returned, newest id first. Each row becomes one submit
     * model ready to send.
     */
    public List<SubmitAddAccountModel> getAllAccountList() throws IllegalStateException, JsonSyntaxException{

        List<SubmitAddAccountModel> prodList = new ArrayList<>();
        SQLiteDatabase database = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM Table_ow_accounts where is_offline = 1  ORDER BY id DESC";
        Log.e("get Offline Query ", selectQuery);
        Cursor c = null;
        try {
            c = database.rawQuery(selectQuery, null);
            // An empty offline table gives an empty list, and no Gson parsing takes place.
            if (c.moveToFirst()) {
                do {
                    SubmitAddAccountModel account_Model = new SubmitAddAccountModel();

                    account_Model.type = c.getString(c.getColumnIndex("type"));

                    // The type is compared without regard to case. Any other value, including
                    // null, falls through to the supplier fields.
                    if (account_Model.type != null && account_Model.type.equalsIgnoreCase("customer")) {
                        account_Model.cust_name = c.getString(c.getColumnIndex("name"));
                        account_Model.cust_status = c.getString(c.getColumnIndex("status"));
                        // Customer rows always submit "0" here, whatever
                        // account_type_user_applicable holds.
                        account_Model.cust_user_type_user_applicable = "0";
                        account_Model.cust_type_id = c.getString(c.getColumnIndex("account_type_id"));
                    } else {
                        account_Model.sup_name = c.getString(c.getColumnIndex("name"));
                        account_Model.sup_status = c.getString(c.getColumnIndex("status"));
                        account_Model.sup_user_type_user_applicable = c.getString(c.getColumnIndex("account_type_user_applicable"));
                        account_Model.sup_type_id = c.getString(c.getColumnIndex("account_type_id"));
                    }

                    account_Model.phone_number = c.getString(c.getColumnIndex("pincode"));
                    // account_id always holds the local row id. The id field below decides between
                    // "new" and the existing id.
                    account_Model.account_id = c.getInt(c.getColumnIndex("id"));

                    // updated accounts keep their id, the others are submitted as new
                    if (c.getInt(c.getColumnIndex("is_update")) == 1) {
                        account_Model.id = "" + account_Model.account_id;
                    } else {
                        account_Model.id = "new";
                    }

                    account_Model.comp_id = c.getInt(c.getColumnIndex("comp_id"));


                    // Each account is submitted with exactly one route, taken from its own
                    // route_id and always marked "true".
                    SubmitAddAccountModel.RouteData route_idlist;
                    route_idlist = new SubmitAddAccountModel.RouteData(c.getInt(c.getColumnIndex("route_id")));
                    route_idlist.route_id = c.getInt(c.getColumnIndex("route_id"));
                    route_idlist.status = "true";
                    List<SubmitAddAccountModel.RouteData> productsData = new ArrayList<>();
                    productsData.add(route_idlist);
                    account_Model.routes = productsData;

                    // Every submitted account carries the fixed format value "json".
                    account_Model.format = "json";

                    // The submitting user is taken from the row's add_by column, not from the
                    // current session.
                    account_Model.logged_in_userid = c.getInt(c.getColumnIndex("add_by"));

                    // Runs a separate query for every account while this cursor is still open. A
                    // long offline list means one extra query per row.
                    account_Model.orgs = getOrgByAccountid(account_Model.account_id);

                    Gson gson = new Gson();
                    // Gson parses the stored text into an untyped ArrayList, so nested objects
                    // arrive as maps and numbers as Double. A null column gives a null list.
                    // Malformed JSON throws JsonSyntaxException out of this method, after the
                    // finally block has closed the cursor.
                    account_Model.custom_fields = gson.fromJson(c.getString(c.getColumnIndex("custome_fileds")), ArrayList.class);

                    prodList.add(account_Model);
                } while (c.moveToNext());
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return prodList;
    }

    /**
     * Returns every customer row, newest cust_id first, with no status or hidden filter. An empty
     * table gives an empty list.
     */
    public List<CustomerModel> getAllCustomerLists() {
        List<CustomerModel> prodList = new ArrayList<>();
        SQLiteDatabase database = this.getWritableDatabase();
        // Select All Query
        String selectQuery = "SELECT * FROM Table_Customer ORDER BY cust_id DESC";

        Cursor c = null;
        try {
            c = database.rawQuery(selectQuery, null);

            if (c.moveToFirst()) {

                do {
                    CustomerModel customerModel = new CustomerModel();

                    customerModel.setId(c.getInt(c.getColumnIndex("id")));
                    customerModel.setStage(c.getString(c.getColumnIndex("stage")));
                    customerModel.setClosing_percentage(c.getString(c.getColumnIndex("closing_percentage")));
                    customerModel.setNumber_of_vehicle(c.getString(c.getColumnIndex("number_of_vehicle")));


                    customerModel.setCust_id(c.getInt(c.getColumnIndex("cust_id")));
                    customerModel.setCust_name(c.getString(c.getColumnIndex("cust_name")));
                    customerModel.setCust_org_id(c.getInt(c.getColumnIndex("cust_org_id")));
                    customerModel.setCust_org_name(c.getString(c.getColumnIndex("cust_org_name")));
                    customerModel.setCust_type_id(c.getInt(c.getColumnIndex("cust_type_id")));
                    customerModel.setCust_type_name(c.getString(c.getColumnIndex("cust_type_name")));
                    customerModel.setCust_route_id(c.getInt(c.getColumnIndex("cust_route_id")));
                    customerModel.setCust_route_name(c.getString(c.getColumnIndex("cust_route_name")));
                    customerModel.setCust_status(c.getInt(c.getColumnIndex("cust_status")));
                    customerModel.setStatus_name(c.getString(c.getColumnIndex("cust_status_name")));
                    customerModel.setCust_add_date(c.getString(c.getColumnIndex("add_dt")));

                    customerModel.setCust_lat(c.getString(c.getColumnIndex("cust_lat")));
                    customerModel.setCust_long(c.getString(c.getColumnIndex("cust_long")));
                    customerModel.setCust_cont_name(c.getString(c.getColumnIndex("cust_cont_name")));
                    customerModel.setCust_cont_number(c.getString(c.getColumnIndex("cust_cont_number")));
                    customerModel.setCust_cont_email(c.getString(c.getColumnIndex("cust_cont_email")));
                    customerModel.setCust_pic_lst(c.getString(c.getColumnIndex("cust_pic_lst")));
                    customerModel.setCust_alt_cont_name(c.getString(c.getColumnIndex("cust_alt_cont_name")));
                    customerModel.setCust_alt_cont_email(c.getString(c.getColumnIndex("cust_alt_cont_email")));
                    customerModel.setCust_alt_cont_number(c.getString(c.getColumnIndex("cust_alt_cont_number")));

                    customerModel.setCust_normal_address(c.getString(c.getColumnIndex("cust_normal_address")));
                    customerModel.setCust_land_address(c.getString(c.getColumnIndex("cust_land_address")));
                    customerModel.setCust_state_address(c.getString(c.getColumnIndex("cust_state_address")));
                    customerModel.setCust_city_address(c.getString(c.getColumnIndex("cust_city_address")));
                    customerModel.setCust_pincode_address(c.getString(c.getColumnIndex("cust_pincode_address")));
                    customerModel.setCust_drug_lic_no(c.getString(c.getColumnIndex("cust_drug_lic_no")));
                    customerModel.setCust_tin_no(c.getString(c.getColumnIndex("cust_tin_no")));
                    customerModel.setCust_estab_no(c.getString(c.getColumnIndex("cust_estab_no")));
                    customerModel.setCust_vat_no(c.getString(c.getColumnIndex("cust_vat_no")));
                    customerModel.setCust_remarks(c.getString(c.getColumnIndex("cust_remarks")));

                    customerModel.setSup_assign_id(c.getString(c.getColumnIndex("supp_assign_id")));
                    customerModel.setCust_special_disc_applicable(c.getString(c.getColumnIndex("cust_special_disc_applicable")));
                    customerModel.setCust_special_disc_per(c.getInt(c.getColumnIndex("cust_special_disc_per")));

                    customerModel.setCust_user_type_user_applicable(c.getInt(c.getColumnIndex("cust_user_type_user_applicable")));
                    customerModel.setCust_user_email(c.getString(c.getColumnIndex("cust_user_email")));
                    customerModel.setCust_user_name(c.getString(c.getColumnIndex("cust_user_name")));
                    customerModel.setCust_user_number(c.getString(c.getColumnIndex("cust_user_number")));

                    // Hidden rows are still included. The flag is only copied onto the model.
                    customerModel.setHidden(c.getInt(c.getColumnIndex("cust_hidden")));

                    customerModel.setCust_route_name(c.getString(c.getColumnIndex("cust_route_name")));
                    customerModel.setCust_type_name(c.getString(c.getColumnIndex("cust_type_name")));

                    // Only a stored 1 counts as offline. 0, any other number, or a null column
                    // (read as 0) all give false.
                    customerModel.setIs_offline(c.getInt(c.getColumnIndex("is_offline")) == 1 ? true : false);
                    customerModel.setOperaion_type(c.getString(c.getColumnIndex("cust_operation_type")));


                    prodList.add(customerModel);

                } while (c.moveToNext());
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return prodList;
    }


    /**
     * The result is ordered newest cust_id first in both modes, and an empty list is returned when
     * nothing matches.
     */
    public List<CustomerModel> getAllActiveCustomerLists(String searchValue) {
        List<CustomerModel> prodList = new ArrayList<>();
        SQLiteDatabase database = this.getWritableDatabase();

        String selectQuery = "";
        String[] selectionArgs = null;
        // An empty search string is treated like null. With a search term the status filter is not
        // applied, so inactive customers can match too.
        if (searchValue != null && !searchValue.isEmpty()) {
            selectQuery = "SELECT * FROM Table_Customer WHERE " +
                    "cust_name LIKE ? " +
                    " OR cust_type_name LIKE ? " +
                    " OR cust_type_name LIKE ? " +
                    " OR cust_route_name LIKE ? " +
                    "   ORDER BY cust_id DESC";
            // The term is wrapped in % for a substring match and passed as a bound argument, so
            // quotes in it cannot change the SQL. A % or _ typed by the user still acts as a LIKE
            // wildcard, and SQLite LIKE ignores case only for ASCII letters.
            String pattern = "%" + searchValue + "%";
            // One pattern per ? placeholder, in the same order as the query. Adding or removing a
            // LIKE clause means changing this array to match.
            selectionArgs = new String[]{pattern, pattern, pattern, pattern};
        } else {
            // Only the exact spellings 'active' and 'Active' match here. A status stored as
            // 'ACTIVE' or with spaces is left out.
            selectQuery = "SELECT * FROM Table_Customer WHERE " +
                    "cust_status_name='active' OR "
                    + "cust_status_name='Active' ORDER BY cust_id DESC";

        }


        Cursor c = null;
        try {
            c = database.rawQuery(selectQuery, selectionArgs);

            // Same column mapping as getAllCustomerLists, so a column added there should be added
            // here as well.
            if (c.moveToFirst()) {

                do {
                    CustomerModel customerModel = new CustomerModel();

                    customerModel.setId(c.getInt(c.getColumnIndex("id")));
                    customerModel.setCust_id(c.getInt(c.getColumnIndex("cust_id")));
                    customerModel.setCust_name(c.getString(c.getColumnIndex("cust_name")));
                    customerModel.setCust_org_id(c.getInt(c.getColumnIndex("cust_org_id")));
                    customerModel.setCust_org_name(c.getString(c.getColumnIndex("cust_org_name")));
                    customerModel.setCust_type_id(c.getInt(c.getColumnIndex("cust_type_id")));
                    customerModel.setCust_type_name(c.getString(c.getColumnIndex("cust_type_name")));
                    customerModel.setCust_route_id(c.getInt(c.getColumnIndex("cust_route_id")));
                    customerModel.setCust_route_name(c.getString(c.getColumnIndex("cust_route_name")));
                    customerModel.setCust_status(c.getInt(c.getColumnIndex("cust_status")));
                    customerModel.setStatus_name(c.getString(c.getColumnIndex("cust_status_name")));
                    customerModel.setCust_add_date(c.getString(c.getColumnIndex("add_dt")));

                    customerModel.setCust_lat(c.getString(c.getColumnIndex("cust_lat")));
                    customerModel.setCust_long(c.getString(c.getColumnIndex("cust_long")));
                    customerModel.setCust_cont_name(c.getString(c.getColumnIndex("cust_cont_name")));
                    customerModel.setCust_cont_number(c.getString(c.getColumnIndex("cust_cont_number")));
                    customerModel.setCust_cont_email(c.getString(c.getColumnIndex("cust_cont_email")));
                    customerModel.setCust_pic_lst(c.getString(c.getColumnIndex("cust_pic_lst")));
                    customerModel.setCust_alt_cont_name(c.getString(c.getColumnIndex("cust_alt_cont_name")));
                    customerModel.setCust_alt_cont_email(c.getString(c.getColumnIndex("cust_alt_cont_email")));
                    customerModel.setCust_alt_cont_number(c.getString(c.getColumnIndex("cust_alt_cont_number")));

                    customerModel.setCust_normal_address(c.getString(c.getColumnIndex("cust_normal_address")));
                    customerModel.setCust_land_address(c.getString(c.getColumnIndex("cust_land_address")));
                    customerModel.setCust_state_address(c.getString(c.getColumnIndex("cust_state_address")));
                    customerModel.setCust_city_address(c.getString(c.getColumnIndex("cust_city_address")));
                    customerModel.setCust_pincode_address(c.getString(c.getColumnIndex("cust_pincode_address")));
                    customerModel.setCust_drug_lic_no(c.getString(c.getColumnIndex("cust_drug_lic_no")));
                    customerModel.setCust_tin_no(c.getString(c.getColumnIndex("cust_tin_no")));
                    customerModel.setCust_estab_no(c.getString(c.getColumnIndex("cust_estab_no")));
                    customerModel.setCust_vat_no(c.getString(c.getColumnIndex("cust_vat_no")));
                    customerModel.setCust_remarks(c.getString(c.getColumnIndex("cust_remarks")));

                    customerModel.setSup_assign_id(c.getString(c.getColumnIndex("supp_assign_id")));
                    customerModel.setCust_special_disc_applicable(c.getString(c.getColumnIndex("cust_special_disc_applicable")));


                    customerModel.setCust_special_disc_per(c.getInt(c.getColumnIndex("cust_special_disc_per")));
                    customerModel.setCust_user_type_user_applicable(c.getInt(c.getColumnIndex("cust_user_type_user_applicable")));
                    customerModel.setCust_user_email(c.getString(c.getColumnIndex("cust_user_email")));
                    customerModel.setCust_user_name(c.getString(c.getColumnIndex("cust_user_name")));
                    customerModel.setCust_user_number(c.getString(c.getColumnIndex("cust_user_number")));

                    customerModel.setHidden(c.getInt(c.getColumnIndex("cust_hidden")));

                    customerModel.setCust_route_name(c.getString(c.getColumnIndex("cust_route_name")));
                    customerModel.setCust_type_name(c.getString(c.getColumnIndex("cust_type_name")));

                    customerModel.setIs_offline(c.getInt(c.getColumnIndex("is_offline")) == 1 ? true : false);
                    customerModel.setOperaion_type(c.getString(c.getColumnIndex("cust_operation_type")));


                    prodList.add(customerModel);

                } while (c.moveToNext());
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return prodList;
    }

}
