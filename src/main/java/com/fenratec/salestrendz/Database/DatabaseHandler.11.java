package com.fenratec.salestrendz.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-side queries over the local SQLite tables for customers, suppliers and supplier accounts.
 * Each method opens the database with getReadableDatabase, runs a single SELECT and returns a new
 * list. Most queries are capped at 25 rows.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Returns up to 25 visible customers (cust_hidden=0) of orgId, with the highest cust_id first.
     * Results are filtered by status, by a name substring and, when custType is non-empty, by a
     * comma-separated type list. custType must not be null.
     */
    public List<CustomerModel> getCustomerByCustomerType(int orgId, String
            custType, String status, String custName) {

        List<CustomerModel> customerList = new ArrayList<CustomerModel>();

        SQLiteDatabase database = this.getReadableDatabase();
        String filterStatus = "";
        List<String> args = new ArrayList<String>();

        // A status other than the known names is taken as a ready-made list for IN (...)
        if (status != null && !status.isEmpty() && !status.equalsIgnoreCase("")&& !status.equalsIgnoreCase("active")
                &&!status.equalsIgnoreCase("inactive")&& !status.equalsIgnoreCase("Pending")&& !status.equalsIgnoreCase("Rejected")) {
            filterStatus = " IN (" + bindValueList(status, args) + ") ";
        } else if (status != null && !status.isEmpty() && !status.equalsIgnoreCase("active")) {
            // An equality match here uses the caller's spelling. SQLite compares text
            // case-sensitively by default, so "pending" and "Pending" match different rows.
            filterStatus = "= ?";
            args.add(status);
        } else {
            // Used for a null, empty or "active" status. Both spellings are listed because the IN
            // comparison is case-sensitive. Inactive customers are never included here.
            filterStatus = " IN ('active','pending','rejected','Active','Pending','Rejected') ";
        }
        // custName is wrapped for a substring match. A % or _ in it still acts as a LIKE wildcard,
        // and a null custName becomes the pattern %null%.
        args.add("%" + custName + "%");


        String query;
        if (custType.isEmpty()) {
            // orgId is an int, so it is written into the SQL text directly. All string inputs go
            // through "?" args.
            query = "SELECT * FROM Table_Customer WHERE cust_org_id=" + orgId + " AND cust_hidden=0" +
                    " AND cust_status_name" + filterStatus + " AND cust_name LIKE ?  ORDER BY cust_id DESC LIMIT 25";
        } else {
            query = "SELECT * FROM Table_Customer WHERE " +
                    "cust_org_id=" + orgId + " AND cust_hidden=0 AND cust_status_name" + filterStatus +
                    " AND cust_name LIKE ? " +
                    " AND cust_type_name IN (" + bindValueList(custType, args) + ") ORDER BY cust_id DESC LIMIT 25";
        }

        // The args order must be: status values, then the name pattern, then type values. This
        // matches the order of the "?" marks in the query, because bindValueList for custType runs
        // after the name pattern is added.
        Cursor cursor = database.rawQuery(query, args.toArray(new String[0]));
        // Only the SQL text is printed. Values bound through args do not appear in it.
        System.out.println("querysearch " + query);

        if (cursor.moveToFirst()) {
            do {

                CustomerModel customerModel = new CustomerModel();
                // Every column read below must exist in Table_Customer. getColumnIndex returns -1
                // for a missing column, and reading index -1 fails.
                customerModel.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                customerModel.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
                customerModel.setCustomer_rating(cursor.getFloat(cursor.getColumnIndex("customer_rating")));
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
                // Only a stored 1 counts as offline. Any other value gives false.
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
                customerList.add(customerModel);
            }
            while (cursor.moveToNext());

        }
        cursor.close();
        return customerList;
    }




    /**
     * Returns up to 25 supplier accounts for companyId, ordered by old_type_id descending,
     * filtered by status, name substring and an optional type list. Each row is handed to
     * setSupplierAccount, which adds it to supplierList.
     */
    public List<SupplierModel> getAccountSupplierListsAsSubDealer(int orgId, String supType, String status, String supName, List<SubDealerModel> subDealerList, String supplierType, String companyId) {

        List<SupplierModel> supplierList = new ArrayList<SupplierModel>();

        SQLiteDatabase database = this.getReadableDatabase();

            List<String> args = new ArrayList<String>();
            // String.valueOf turns a null companyId or status into the text "null", which is then
            // bound as that literal value.
            args.add(String.valueOf(companyId));
            args.add(String.valueOf(status));
            args.add("%" + supName + "%");

            String query;
            if (supType.isEmpty()) {
                // The args order is comp_id, status, name pattern, then any account_type_name
                // values, following the "?" marks left to right.
                query = "SELECT * FROM Table_ow_accounts as toa  where toa.type = 'supplier' AND toa.comp_id = ? AND status=? AND name LIKE ?  ORDER BY toa.old_type_id DESC LIMIT 25";
            } else {
                query = "SELECT * FROM Table_ow_accounts as toa where toa.type = 'supplier' AND toa.comp_id = ? AND status=? AND name LIKE ?  AND account_type_name IN (" + bindValueList(supType, args) + ") ORDER BY toa.old_type_id DESC LIMIT 25";
            }

            System.out.println("Supplier Qury " + query);

            Cursor cursor = null;
            try {
                cursor = database.rawQuery(query, args.toArray(new String[0]));


                if (cursor.moveToFirst()) {
                    do {
                        // One call per row. The cursor is already positioned on the row being
                        // read.
                        setSupplierAccount(cursor, supplierList);

                    }
                    while (cursor.moveToNext());

                }
            } finally {
                cursor.close();
            }

        return supplierList;
    }



    /**
     * Returns up to 25 visible suppliers (sup_hidden=0) matching the status and a name substring,
     * and, when supType is non-empty, one of the listed types. orgId is an int and goes into the
     * SQL text directly. supType must not be null.
     */
    public List<SupplierModel> getSupplierListsAsSubDealer(int orgId, String supType, String status, String supName, List<SubDealerModel> subDealerList) {

        List<SupplierModel> supplierList = new ArrayList<SupplierModel>();

        SQLiteDatabase database = this.getReadableDatabase();

            List<String> args = new ArrayList<String>();
            // Status is bound first and the name pattern second, matching the first two "?" marks.
            // Type values from bindValueList follow them.
            args.add(String.valueOf(status));
            args.add("%" + supName + "%");

            String query;
            if (supType.isEmpty()) {
                query = "SELECT * FROM Table_Supplier WHERE (SELECT sup_id FROM Table_Supplierlist_org WHERE sup_org_id=" + orgId + ") AND sup_hidden=0 AND status_name=?" +
                        " AND sup_name LIKE ?  ORDER BY sup_id DESC LIMIT 25";
            } else {
                query = "SELECT * FROM Table_Supplier WHERE (SELECT sup_id FROM Table_Supplierlist_org WHERE sup_org_id=" + orgId + ") AND sup_hidden=0 AND status_name=?" +
                        " AND sup_name LIKE ?  AND sup_type_name IN (" + bindValueList(supType, args) + ") ORDER BY sup_name DESC LIMIT 25";
            }

            System.out.println("Supplier Qury " + query);

            Cursor cursor = null;
            try {
                cursor = database.rawQuery(query, args.toArray(new String[0]));


                if (cursor.moveToFirst()) {
                    do {
                        SupplierModel category = new SupplierModel();
                        // Every column read below must exist in Table_Supplier, for the same
                        // getColumnIndex reason as in the customer query.
                        category.setId(cursor.getInt(cursor.getColumnIndex("id")));
                        category.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                        category.setSup_add_by(cursor.getString(cursor.getColumnIndex("add_by")));
                        category.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
                        category.setSup_type_id(cursor.getInt(cursor.getColumnIndex("sup_type_id")));
                        category.setSup_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
                        category.setSup_status(cursor.getInt(cursor.getColumnIndex("sup_status")));
                        category.setSup_status_name(cursor.getString(cursor.getColumnIndex("status_name")));
                        category.setSup_lat(cursor.getString(cursor.getColumnIndex("sup_lat")));
                        category.setSup_long(cursor.getString(cursor.getColumnIndex("sup_long")));
                        category.setSup_cont_name(cursor.getString(cursor.getColumnIndex("sup_cont_name")));
                        category.setSup_cont_number(cursor.getString(cursor.getColumnIndex("sup_cont_number")));
                        category.setSup_cont_email(cursor.getString(cursor.getColumnIndex("sup_cont_email")));
                        category.setSup_alt_cont_name(cursor.getString(cursor.getColumnIndex("sup_alt_cont_name")));
                        category.setSup_alt_cont_email(cursor.getString(cursor.getColumnIndex("sup_alt_cont_email")));
                        category.setSup_alt_cont_number(cursor.getString(cursor.getColumnIndex("sup_alt_cont_number")));
                        category.setSup_normal_address(cursor.getString(cursor.getColumnIndex("sup_normal_address")));
                        category.setSup_land_address(cursor.getString(cursor.getColumnIndex("sup_land_address")));
                        category.setSup_state_address(cursor.getString(cursor.getColumnIndex("sup_state_address")));
                        category.setSup_city_address(cursor.getString(cursor.getColumnIndex("sup_city_address")));
                        category.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("sup_pincode_address")));
                        category.setSup_drug_lic_no(cursor.getString(cursor.getColumnIndex("sup_drug_lic_no")));
                        category.setSup_pic_lst(cursor.getString(cursor.getColumnIndex("sup_pic_lst")));
                        category.setSup_tin_no(cursor.getString(cursor.getColumnIndex("sup_tin_no")));
                        category.setSup_estab_no(cursor.getString(cursor.getColumnIndex("sup_estab_no")));
                        category.setSup_vat_no(cursor.getString(cursor.getColumnIndex("sup_vat_no")));
                        category.setSup_remarks(cursor.getString(cursor.getColumnIndex("sup_remarks")));
                        category.setSup_special_disc_applicable(cursor.getString(cursor.getColumnIndex("sup_special_disc_applicable")));
                        category.setSup_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
                        category.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline")) == 1);
                        category.setOperaion_type(cursor.getString(cursor.getColumnIndex("sup_operation_type")));
                        category.setSup_special_disc_per(cursor.getInt(cursor.getColumnIndex("sup_special_disc_per")));
                        category.setSup_user_type_user_applicable(cursor.getInt(cursor.getColumnIndex("sup_user_type_user_applicable")));
                        category.setSup_user_email(cursor.getString(cursor.getColumnIndex("sup_user_email")));
                        category.setSup_user_name(cursor.getString(cursor.getColumnIndex("sup_user_name")));
                        category.setSup_user_number(cursor.getString(cursor.getColumnIndex("sup_user_number")));

                        supplierList.add(category);
                    }
                    while (cursor.moveToNext());

                }
            } finally {
                cursor.close();
            }

        return supplierList;
    }

    /**
     * When type is "supplier" (any case), returns every visible customer of orgId with the given
     * status that is assigned to supplierId, with no name filter and no row limit. Otherwise it
     * returns up to 25 customers filtered by status and name substring.
     */
    public List<CustomerModel> getCustomerSubDealer(int orgId, String custType, String status, String custName, List<SubDealerModel> subDealerList, String type, String supplierId) {

        List<CustomerModel> customerList = new ArrayList<CustomerModel>();

        SQLiteDatabase database = this.getReadableDatabase();

        String query;
        String[] args;
        // A null type takes the name-search branch.
        if (type != null && type.equalsIgnoreCase("supplier")) {
            query = "SELECT * FROM Table_Customer WHERE cust_id IN (SELECT cust_id FROM Table_Assign_Supplierlist_Customer WHERE sup_assign_id=? ) AND cust_org_id=" + orgId + " AND cust_hidden= 0 " +
                    " AND cust_status_name=? ORDER BY cust_id DESC ";
            // supplierId is bound first, because sup_assign_id=? comes before cust_status_name=?
            // in the query.
            args = new String[]{String.valueOf(supplierId), String.valueOf(status)};
        }else{
            query = "SELECT * FROM Table_Customer WHERE " +
                    "cust_org_id=" + orgId + " AND cust_hidden=0 AND cust_status_name=?" +
                    " AND cust_name LIKE ?  ORDER BY cust_id DESC LIMIT 25";
            // Status is bound before the name pattern, in the same order as their "?" marks.
            args = new String[]{String.valueOf(status), "%" + custName + "%"};
        }
        System.out.println("Query subDealer " + query);
        Cursor cursor = database.rawQuery(query, args);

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
                // A null subDealerList leaves every sub-dealer id unset. Otherwise the whole list
                // is scanned for each customer row.
                if (subDealerList != null) {
                    for (SubDealerModel subDealerModel : subDealerList) {
                        // The scan never stops early, so if several entries share a cust_id, the
                        // last one in the list sets the sub-dealer id.
                        if (customerModel.getCust_id() == subDealerModel.getCust_id()) {
                            customerModel.setSubDealer_id(subDealerModel.getOrder_subdealer_id());

                        }
                    }
                }

                customerList.add(customerModel);
            }
            while (cursor.moveToNext());

        }
        cursor.close();
        return customerList;
    }

    /**
     * Splits a comma-separated list into values, appends each one to args, and returns one "?" per
     * value for an IN (...) clause. Example: "a, 'b,c', \"d\"" adds a, b,c and d, and returns
     * "?,?,?".
     */
    private static String bindValueList(String list, List<String> args) {
        List<String> values = new ArrayList<String>();
        StringBuilder value = new StringBuilder();
        char quote = 0;
        boolean pending = false;
        // The loop runs one step past the last character, so the final item is flushed by the same
        // code that handles a comma.
        for (int i = 0; i <= list.length(); i++) {
            // A comma only splits items when it is outside quotes, so 'x,y' stays one value.
            if (i == list.length() || (quote == 0 && list.charAt(i) == ',')) {
                // An empty item, as in "a,,b", is dropped. A quoted empty item such as '' sets
                // pending, so it is kept as an empty string.
                if (pending) {
                    values.add(value.toString());
                }
                value.setLength(0);
                pending = false;
                quote = 0;
                continue;
            }
            char c = list.charAt(i);
            if (quote != 0) {
                if (c != quote) {
                    value.append(c);
                } else if (i + 1 < list.length() && list.charAt(i + 1) == quote) {
                    value.append(c);
                    i++;
                } else {
                    // Closing a quote does not end the item. Characters after it, up to the next
                    // comma, are still appended, so 'ab'c gives abc.
                    quote = 0;
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
                pending = true;
            } else if (!Character.isWhitespace(c)) {
                value.append(c);
                pending = true;
            }
        }
        // The number of placeholders always equals the number of values added to args, and both
        // are in list order. Callers must call this at the point where the IN clause sits among
        // the other "?" marks, so the args line up.
        StringBuilder placeholders = new StringBuilder();
        for (String v : values) {
            if (placeholders.length() > 0) {
                placeholders.append(',');
            }
            placeholders.append('?');
            args.add(v);
        }
        // If the list holds no values, this returns an empty string and adds nothing to args.
        return placeholders.toString();
    }
}
