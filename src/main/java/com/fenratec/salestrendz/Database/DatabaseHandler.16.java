package com.fenratec.salestrendz.Database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.SupplierModel;
import java.util.List;

/**
 * Maps rows from the local SQLite tables into CustomerModel, SupplierModel and Account_Model
 * objects. Each reader here opens its own cursor and closes it before returning.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Loads one customer from Table_Customer by cust_id, then adds that customer's order totals.
     * Returns null when no row matches, and only the first row is read. The cursor is closed
     * before returning; the database handle is left open.
     */
    public CustomerModel getCustomerDetails(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The int id is concatenated straight into the SQL, so id 15 gives "... WHERE cust_id=15".
        String query = "SELECT * FROM Table_Customer WHERE cust_id=" + id;

        CustomerModel customerModel = null;
        Cursor cursor =
                db.rawQuery(query, null);
        if (cursor != null && cursor.getCount() > 0) {
            // A fresh cursor sits before the first row, so moveToFirst must come before any get
            // call.
            cursor.moveToFirst();
            customerModel = new CustomerModel();
            customerModel.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
            customerModel.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
            customerModel.setCustomer_rating(cursor.getFloat(cursor.getColumnIndex("customer_rating")));
            customerModel.setCust_org_id(cursor.getInt(cursor.getColumnIndex("cust_org_id")));
            customerModel.setCust_org_name(cursor.getString(cursor.getColumnIndex("cust_org_name")));
            customerModel.setCust_type_id(cursor.getInt(cursor.getColumnIndex("cust_type_id")));
            customerModel.setCust_type_name(cursor.getString(cursor.getColumnIndex("cust_type_name")));
            customerModel.setCust_route_id(cursor.getInt(cursor.getColumnIndex("cust_route_id")));
            customerModel.setCust_route_name(cursor.getString(cursor.getColumnIndex("cust_route_name")));
            customerModel.setCust_status(cursor.getInt(cursor.getColumnIndex("cust_status")));
            customerModel.setStatus_name(cursor.getString(cursor.getColumnIndex("cust_status_name")));
            customerModel.setCust_add_date(cursor.getString(cursor.getColumnIndex("add_dt")));
            customerModel.setUser_fname(cursor.getString(cursor.getColumnIndex("user_fname")));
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
            customerModel.setCust_pic_lst(cursor.getString(cursor.getColumnIndex("cust_pic_lst")));
            customerModel.setCust_city_address(cursor.getString(cursor.getColumnIndex("cust_city_address")));
            customerModel.setCust_pincode_address(cursor.getString(cursor.getColumnIndex("cust_pincode_address")));
            customerModel.setCust_drug_lic_no(cursor.getString(cursor.getColumnIndex("cust_drug_lic_no")));
            customerModel.setCust_tin_no(cursor.getString(cursor.getColumnIndex("cust_tin_no")));
            customerModel.setCust_estab_no(cursor.getString(cursor.getColumnIndex("cust_estab_no")));
            customerModel.setCust_vat_no(cursor.getString(cursor.getColumnIndex("cust_vat_no")));
            customerModel.setCust_remarks(cursor.getString(cursor.getColumnIndex("cust_remarks")));
            customerModel.setSup_assign_id(cursor.getString(cursor.getColumnIndex("supp_assign_id")));
            customerModel.setCust_special_disc_applicable(cursor.getString(cursor.getColumnIndex("cust_special_disc_applicable")));
            customerModel.setCust_special_disc_applicable(cursor.getString(cursor.getColumnIndex("cust_special_disc_applicable")));
            customerModel.setCust_special_disc_per(cursor.getInt(cursor.getColumnIndex("cust_special_disc_per")));
            customerModel.setCust_user_type_user_applicable(cursor.getInt(cursor.getColumnIndex("cust_user_type_user_applicable")));
            customerModel.setCust_user_email(cursor.getString(cursor.getColumnIndex("cust_user_email")));
            customerModel.setCust_user_name(cursor.getString(cursor.getColumnIndex("cust_user_name")));
            customerModel.setCust_user_number(cursor.getString(cursor.getColumnIndex("cust_user_number")));
            customerModel.setHidden(cursor.getInt(cursor.getColumnIndex("cust_hidden")));
            int isOffline = cursor.getInt(cursor.getColumnIndex("is_offline"));
            int totalAmount = 0;
            // Only the stored value 1 counts as offline. 0 or any other number yields false.
            customerModel.setIs_offline(isOffline == 1);
            customerModel.setOperaion_type(cursor.getString(cursor.getColumnIndex("cust_operation_type")));
            customerModel.setLast_ord_sup_assign_id(cursor.getInt(cursor.getColumnIndex("last_ord_sup_assign_id")));
            customerModel.setLast_ord_sup_assign_name(cursor.getString(cursor.getColumnIndex("last_ord_sup_assign_name")));
            customerModel.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline")) == 1);
            customerModel.setIs_account_blacklists(cursor.getInt(cursor.getColumnIndex("is_account_blacklists_Setting")));
            customerModel.setIs_blacklisted(cursor.getInt(cursor.getColumnIndex("is_blacklisted")));
            customerModel.setIs_pass_credit_limits(cursor.getInt(cursor.getColumnIndex("is_pass_credit_limits_Setting")));
            customerModel.setIs_apply_credit_limit(cursor.getInt(cursor.getColumnIndex("is_apply_credit_limit")));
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
            // Route and type names are set again from the same columns as above, so their values
            // do not change. The last assignment of any field is the one that counts.
            customerModel.setCust_route_name(cursor.getString(cursor.getColumnIndex("cust_route_name")));
            customerModel.setCust_type_name(cursor.getString(cursor.getColumnIndex("cust_type_name")));
            // sum the customer's order amounts and count the orders
            List<Integer> noOfOrderByCustomer = getNoOfOrderByCustomer(cursor.getInt(cursor.getColumnIndex("cust_id")));
            // For example, amounts 120, 80 and 50 give setAmounts(250) and setOrders(3), and an
            // empty list gives 0 and 0. The sum is an int, so a total past Integer.MAX_VALUE wraps
            // to a negative number.
            for (Integer amount : noOfOrderByCustomer) {
                totalAmount += amount.intValue();
            }
            customerModel.setAmounts(totalAmount);
            customerModel.setOrders(noOfOrderByCustomer.size());
        }
        // make sure to close the cursor
        if (cursor != null) {
            cursor.close();
        }
        return customerModel;
    }

    /**
     * Follows the same contract as setCustomerDetails. The cursor must sit on a row holding every
     * listed column, it is not moved or closed, and the passed model is returned.
     */
    public SupplierModel setSupplierrDetailsByAccount(SupplierModel supplierModel, Cursor cursor) {
        supplierModel.setAccount_id(cursor.getInt(cursor.getColumnIndex("id")));
        // sup_id comes from old_type_id, while account_id holds the row's own id.
        supplierModel.setSup_id(cursor.getInt(cursor.getColumnIndex("old_type_id")));
        supplierModel.setSup_add_by(cursor.getString(cursor.getColumnIndex("add_by")));
        supplierModel.setSup_name(cursor.getString(cursor.getColumnIndex("name")));
        supplierModel.setSup_type_id(cursor.getInt(cursor.getColumnIndex("account_type_id")));
        supplierModel.setSup_type_name(cursor.getString(cursor.getColumnIndex("account_type_name")));
        supplierModel.setSup_status(cursor.getInt(cursor.getColumnIndex("status")));
        supplierModel.setSup_status_name(cursor.getString(cursor.getColumnIndex("status")));
        supplierModel.setSup_lat(cursor.getString(cursor.getColumnIndex("latitude")));
        supplierModel.setSup_long(cursor.getString(cursor.getColumnIndex("longitude")));
        supplierModel.setSup_cont_name(cursor.getString(cursor.getColumnIndex("name")));
        supplierModel.setSup_cont_number(cursor.getString(cursor.getColumnIndex("phone_number")));
        supplierModel.setSup_cont_email(cursor.getString(cursor.getColumnIndex("email_address")));
        supplierModel.setSup_alt_cont_name(cursor.getString(cursor.getColumnIndex("name")));
        supplierModel.setSup_alt_cont_email(cursor.getString(cursor.getColumnIndex("email_address_2")));
        supplierModel.setSup_alt_cont_number(cursor.getString(cursor.getColumnIndex("phone_number_2")));
        supplierModel.setSup_normal_address(cursor.getString(cursor.getColumnIndex("street_address")));
        supplierModel.setSup_land_address(cursor.getString(cursor.getColumnIndex("landmark")));
        supplierModel.setSup_state_address(cursor.getString(cursor.getColumnIndex("state")));
        supplierModel.setSup_city_address(cursor.getString(cursor.getColumnIndex("city")));
        supplierModel.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("pincode")));
        supplierModel.setSup_tin_no(cursor.getString(cursor.getColumnIndex("gst_no")));
        supplierModel.setSup_vat_no(cursor.getString(cursor.getColumnIndex("gst_no")));
        supplierModel.setSup_special_disc_applicable(cursor.getString(cursor.getColumnIndex("special_disc_applicable")));
        supplierModel.setSup_pic_lst(cursor.getString(cursor.getColumnIndex("account_pic_list")));
        supplierModel.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
        supplierModel.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
        supplierModel.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
        supplierModel.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));
        supplierModel.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
        supplierModel.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
        supplierModel.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));
        supplierModel.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
        supplierModel.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
        supplierModel.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));
        supplierModel.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
        supplierModel.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
        supplierModel.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));
        supplierModel.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
        supplierModel.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
        supplierModel.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));
        supplierModel.setCust_type_name(cursor.getString(cursor.getColumnIndex("account_type_name")));
        return supplierModel;
    }

    /**
     * Copies one account row into the given model and returns that same object. The cursor must
     * already sit on a row and must carry every column named here. getColumnIndex gives -1 for a
     * missing column, and the read then fails. The cursor is neither moved nor closed.
     */
    public CustomerModel setCustomerDetails(CustomerModel customerModel, Cursor cursor) {
        customerModel.setAccount_id(cursor.getInt(cursor.getColumnIndex("id")));

        // The account row has two ids: "id" goes to account_id and "old_type_id" goes to cust_id.
        // getCustomerDetailsByAccount_id looks rows up by "id", so the two must not be swapped.
        customerModel.setCust_id(cursor.getInt(cursor.getColumnIndex("old_type_id")));
        customerModel.setCust_name(cursor.getString(cursor.getColumnIndex("name")));
        customerModel.setCustomer_rating(cursor.getFloat(cursor.getColumnIndex("customer_rating")));
        customerModel.setCust_org_id(cursor.getInt(cursor.getColumnIndex("org_id")));
        customerModel.setCust_org_name(cursor.getString(cursor.getColumnIndex("org_name")));
        customerModel.setCust_type_id(cursor.getInt(cursor.getColumnIndex("account_type_id")));
        // A null "type" becomes an empty string rather than null. Any other value is lowercased,
        // for example "Retail" becomes "retail".
        customerModel.setCust_type_name(cursor.getString(cursor.getColumnIndex("type"))!=null?cursor.getString(cursor.getColumnIndex("type")).toLowerCase():"");
        customerModel.setCust_route_id(cursor.getInt(cursor.getColumnIndex("route_id")));
        customerModel.setCust_route_name(cursor.getString(cursor.getColumnIndex("route_name")));
        customerModel.setCust_status(cursor.getInt(cursor.getColumnIndex("status")));
        // The same "status" column fills both the numeric status and the status name. The name is
        // therefore the number as text, for example 1 becomes "1".
        customerModel.setStatus_name(cursor.getString(cursor.getColumnIndex("status")));
        customerModel.setCust_add_date(cursor.getString(cursor.getColumnIndex("created_at")));
        customerModel.setCust_lat(cursor.getString(cursor.getColumnIndex("latitude")));
        customerModel.setCust_long(cursor.getString(cursor.getColumnIndex("longitude")));
        // "name" fills the customer name and both contact names, because this mapping reads no
        // separate contact-name columns.
        customerModel.setCust_cont_name(cursor.getString(cursor.getColumnIndex("name")));
        customerModel.setCust_cont_number(cursor.getString(cursor.getColumnIndex("phone_number")));
        customerModel.setCust_cont_email(cursor.getString(cursor.getColumnIndex("email_address")));
        customerModel.setCust_alt_cont_name(cursor.getString(cursor.getColumnIndex("name")));
        customerModel.setCust_alt_cont_email(cursor.getString(cursor.getColumnIndex("email_address_2")));
        customerModel.setCust_alt_cont_number(cursor.getString(cursor.getColumnIndex("phone_number_2")));
        customerModel.setCust_normal_address(cursor.getString(cursor.getColumnIndex("street_address")));
        customerModel.setCust_land_address(cursor.getString(cursor.getColumnIndex("landmark")));
        customerModel.setCust_state_address(cursor.getString(cursor.getColumnIndex("state")));
        customerModel.setCust_city_address(cursor.getString(cursor.getColumnIndex("city")));
        customerModel.setCust_pincode_address(cursor.getString(cursor.getColumnIndex("pincode")));
        // "gst_no" feeds both the TIN field and the VAT field.
        customerModel.setCust_tin_no(cursor.getString(cursor.getColumnIndex("gst_no")));
        customerModel.setCust_pic_lst(cursor.getString(cursor.getColumnIndex("account_pic_list")));
        customerModel.setCust_vat_no(cursor.getString(cursor.getColumnIndex("gst_no")));
        customerModel.setCust_special_disc_applicable(cursor.getString(cursor.getColumnIndex("special_disc_applicable")));
        customerModel.setCust_special_disc_per(cursor.getInt(cursor.getColumnIndex("special_disc_per")));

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
        // This overwrites the type name set from "type" above, so the model ends up holding
        // account_type_name exactly as stored, not lowercased. Moving or deleting either line
        // changes what callers see.
        customerModel.setCust_type_name(cursor.getString(cursor.getColumnIndex("account_type_name")));
        customerModel.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline")) == 1);
        return customerModel;
    }

    /**
     * Follows the same contract as the other mappers, but writes Account_Model's public fields
     * directly instead of calling setters.
     */
    public Account_Model setAccountLeadDetails(Account_Model accounts_model, Cursor cursor) {
        accounts_model.account_id = (cursor.getInt(cursor.getColumnIndex("id")));
        accounts_model.account_id = cursor.getInt(cursor.getColumnIndex("id"));
        // The id is stored as text here, so an old_type_id of 42 becomes "42".
        accounts_model.old_type_id = cursor.getInt(cursor.getColumnIndex("old_type_id")) + "";
        accounts_model.name = (cursor.getString(cursor.getColumnIndex("name")));
        accounts_model.account_rating = (cursor.getFloat(cursor.getColumnIndex("customer_rating")));
        accounts_model.org_id = (cursor.getInt(cursor.getColumnIndex("org_id")));
        accounts_model.orgName = (cursor.getString(cursor.getColumnIndex("org_name")));
        accounts_model.account_type_id = (cursor.getInt(cursor.getColumnIndex("account_type_id")));
        // Null becomes an empty string and anything else is lowercased, as in setCustomerDetails.
        // The assignment from account_type_name further down replaces this value.
        accounts_model.account_typeName = (cursor.getString(cursor.getColumnIndex("type"))!=null?cursor.getString(cursor.getColumnIndex("type")).toLowerCase():"");
        accounts_model.route_id = (cursor.getInt(cursor.getColumnIndex("route_id")));
        accounts_model.route_name = (cursor.getString(cursor.getColumnIndex("route_name")));
        accounts_model.status = (cursor.getString(cursor.getColumnIndex("status")));
        accounts_model.created_at = (cursor.getString(cursor.getColumnIndex("created_at")));
        accounts_model.latitude = (cursor.getString(cursor.getColumnIndex("latitude")));
        accounts_model.longitude = (cursor.getString(cursor.getColumnIndex("longitude")));

        accounts_model.street_address = (cursor.getString(cursor.getColumnIndex("street_address")));
        accounts_model.state = (cursor.getString(cursor.getColumnIndex("state")));
        accounts_model.city = (cursor.getString(cursor.getColumnIndex("city")));
        accounts_model.pincode = (cursor.getString(cursor.getColumnIndex("pincode")));



        accounts_model.pic_string = (cursor.getString(cursor.getColumnIndex("account_pic_list")));

        accounts_model.special_disc_applicable = (cursor.getString(cursor.getColumnIndex("special_disc_applicable")));
        accounts_model.special_disc_per = (cursor.getInt(cursor.getColumnIndex("special_disc_per")));


        accounts_model.visit_count = (cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
        accounts_model.total_order_count = (cursor.getInt(cursor.getColumnIndex("total_order_count")));
        accounts_model.total_price = (cursor.getInt(cursor.getColumnIndex("cust_total_price")));
        accounts_model.order_count = (cursor.getInt(cursor.getColumnIndex("cust_order_count")));
        accounts_model.daily_visit_count = (cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
        accounts_model.daily_order_count = (cursor.getInt(cursor.getColumnIndex("daily_order_count")));
        accounts_model.daily_total_price = (cursor.getInt(cursor.getColumnIndex("daily_total_price")));
        accounts_model.weekly_visit_count = (cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
        accounts_model.weekly_order_count = (cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
        accounts_model.weekly_total_price = (cursor.getInt(cursor.getColumnIndex("weekly_total_price")));
        accounts_model.monthly_visit_count = (cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
        accounts_model.monthly_order_count = (cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
        accounts_model.monthly_total_price = (cursor.getInt(cursor.getColumnIndex("monthly_total_price")));
        accounts_model.yearly_visit_count = (cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
        accounts_model.yearly_order_count = (cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
        accounts_model.yearly_total_price = (cursor.getInt(cursor.getColumnIndex("yearly_total_price")));
        // As in setCustomerDetails, account_type_name replaces the lowercased "type" value set
        // earlier, so the stored casing is what remains.
        accounts_model.account_typeName = (cursor.getString(cursor.getColumnIndex("account_type_name")));
        // Unlike the CustomerModel mappers, this keeps the raw integer, so callers must compare it
        // to 1 themselves.
        accounts_model.isOffline = cursor.getInt(cursor.getColumnIndex("is_offline"));
        return accounts_model;
    }

    /**
     * Looks up by the account table's own "id", not by old_type_id. Returns null when no row
     * matches.
     */
    public CustomerModel getCustomerDetailsByAccount_id(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM Table_ow_accounts WHERE id=" + id;


        CustomerModel customerModel = null;
        Cursor cursor =
                db.rawQuery(query, null);
        System.out.println("querty " + query);
        if (cursor != null && cursor.getCount() > 0) {
            customerModel = new CustomerModel();
            cursor.moveToFirst();
            // setCustomerDetails fills customerModel in place, so its return value is not needed.
            setCustomerDetails(customerModel, cursor);

        }
        // make sure to close the cursor
        if (cursor != null) {
            cursor.close();
        }
        return customerModel;
    }



    /**
     * Same lookup as getCustomerDetailsByAccount_id, but the row is mapped into an Account_Model.
     * Returns null when no row matches.
     */
    public Account_Model getAccountLeadDetailsByAccount_id(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM Table_ow_accounts WHERE id=" + id;


        Account_Model accountLeadModel = null;
        Cursor cursor =
                db.rawQuery(query, null);
        System.out.println("querty " + query);
        if (cursor != null && cursor.getCount() > 0) {
            accountLeadModel = new Account_Model();
            cursor.moveToFirst();
            setAccountLeadDetails(accountLeadModel, cursor);

        }
        // make sure to close the cursor
        cursor.close();
        return accountLeadModel;
    }


    /**
     * Returns the org_name of the first matching organisation, or an empty string when none
     * matches.
     */
    public String getOrganationName(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  org_name FROM Table_Organisation Where org_id =" + id;


        Cursor cursor = db.rawQuery(query, null);


        String org_name = "";
        if (cursor.moveToFirst()) {
            org_name = cursor.getString(cursor.getColumnIndex("org_name"));
        }


        cursor.close();

        return org_name;
    }

}
