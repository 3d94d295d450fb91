package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.model.SupplierModel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads and writes the local supplier, assignment and account tables through this helper. The
 * methods close the cursors they open but never close the database itself.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Spliced into the account queries as a column name, in plain SQL text rather than as a bound
     * argument. It must name a column of Table_Accountlist_org, or those queries fail to compile.
     */
    private String KEY_ACCOUNT_ID;

    /**
     * This adds a new row and never updates one in place. Every argument is stored under a column
     * of the same name.
     */
    public void updateAssignSalesmanListCustomer(int sup_assign_id, String sup_assign_name,
                                                 String salesman_profile_pic, int route_count,
                                                 int cust_count, int cust_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sup_assign_id", sup_assign_id);
        values.put("sup_assign_name", sup_assign_name);
        values.put("salesman_profile_pic", salesman_profile_pic);
        values.put("route_count", route_count);
        values.put("cust_count", cust_count);
        values.put("cust_id", cust_id);
        // Any insert failure, such as a constraint violation, is swallowed. The caller gets no
        // signal, and the row is simply not stored.
        try {
            db.insertOrThrow("Table_Assign_Salesmanlist_Customer", null, values);
        } catch (Exception e) {
            // insert failures are ignored
        }
    }

    /**
     * Returns every supplier row, newest sup_id first, with all columns copied into the model. An
     * empty table gives an empty list.
     */
    public List<SupplierModel> getSupplierLists() {
        List<SupplierModel> supplierLists = new ArrayList<SupplierModel>();
        Cursor c = null;
        String selectQuery = "SELECT * FROM Table_Supplier ORDER BY sup_id DESC";
        SQLiteDatabase db = this.getReadableDatabase();
        // The finally block closes the cursor even when a column read throws partway through the
        // rows.
        try {
            c = db.rawQuery(selectQuery, null);
            if (c.moveToFirst()) {
                do {
                    SupplierModel supplierModel = new SupplierModel();
                    // Each named column must exist in Table_Supplier. A missing column makes
                    // getColumnIndex return -1, and the read then fails.
                    supplierModel.setId(c.getInt(c.getColumnIndex("id")));
                    supplierModel.setSup_id(c.getInt(c.getColumnIndex("sup_id")));
                    supplierModel.setSup_add_by(c.getString(c.getColumnIndex("add_by")));
                    supplierModel.setSup_name(c.getString(c.getColumnIndex("sup_name")));
                    supplierModel.setSup_type_id(c.getInt(c.getColumnIndex("sup_type_id")));
                    supplierModel.setSup_type_name(c.getString(c.getColumnIndex("sup_type_name")));
                    supplierModel.setSup_status(c.getInt(c.getColumnIndex("sup_status")));
                    supplierModel.setSup_status_name(c.getString(c.getColumnIndex("status_name")));
                    supplierModel.setSup_lat(c.getString(c.getColumnIndex("sup_lat")));
                    supplierModel.setSup_long(c.getString(c.getColumnIndex("sup_long")));
                    supplierModel.setSup_cont_name(c.getString(c.getColumnIndex("sup_cont_name")));
                    supplierModel.setSup_cont_number(c.getString(c.getColumnIndex("sup_cont_number")));
                    supplierModel.setSup_cont_email(c.getString(c.getColumnIndex("sup_cont_email")));
                    supplierModel.setSup_alt_cont_name(c.getString(c.getColumnIndex("sup_alt_cont_name")));
                    supplierModel.setSup_alt_cont_email(c.getString(c.getColumnIndex("sup_alt_cont_email")));
                    supplierModel.setSup_alt_cont_number(c.getString(c.getColumnIndex("sup_alt_cont_number")));
                    supplierModel.setSup_normal_address(c.getString(c.getColumnIndex("sup_normal_address")));
                    supplierModel.setSup_land_address(c.getString(c.getColumnIndex("sup_land_address")));
                    supplierModel.setSup_state_address(c.getString(c.getColumnIndex("sup_state_address")));
                    supplierModel.setSup_city_address(c.getString(c.getColumnIndex("sup_city_address")));
                    supplierModel.setSup_pincode_address(c.getString(c.getColumnIndex("sup_pincode_address")));
                    supplierModel.setSup_drug_lic_no(c.getString(c.getColumnIndex("sup_drug_lic_no")));
                    supplierModel.setSup_pic_lst(c.getString(c.getColumnIndex("sup_pic_lst")));
                    supplierModel.setSup_tin_no(c.getString(c.getColumnIndex("sup_tin_no")));
                    supplierModel.setSup_estab_no(c.getString(c.getColumnIndex("sup_estab_no")));
                    supplierModel.setSup_vat_no(c.getString(c.getColumnIndex("sup_vat_no")));
                    supplierModel.setSup_remarks(c.getString(c.getColumnIndex("sup_remarks")));
                    supplierModel.setSup_special_disc_applicable(c.getString(c.getColumnIndex("sup_special_disc_applicable")));
                    supplierModel.setSup_type_name(c.getString(c.getColumnIndex("sup_type_name")));
                    // Only a stored value of exactly 1 counts as offline. Zero or any other value
                    // maps to false.
                    supplierModel.setIs_offline(c.getInt(c.getColumnIndex("is_offline")) == 1 ? true : false);
                    supplierModel.setOperaion_type(c.getString((c.getColumnIndex("sup_operation_type"))));
                    supplierModel.setSup_special_disc_per(c.getInt(c.getColumnIndex("sup_special_disc_per")));
                    supplierModel.setSup_user_type_user_applicable(c.getInt(c.getColumnIndex("sup_user_type_user_applicable")));
                    supplierModel.setSup_user_email(c.getString(c.getColumnIndex("sup_user_email")));
                    supplierModel.setSup_user_name(c.getString(c.getColumnIndex("sup_user_name")));
                    supplierModel.setSup_user_number(c.getString(c.getColumnIndex("sup_user_number")));
                    // adding to supplier list
                    supplierLists.add(supplierModel);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }

        return supplierLists;
    }

    /**
     * With search text, this matches the text anywhere in sup_name or sup_type_name and ignores
     * status entirely. Without it, only rows whose status_name is exactly 'active' or 'Active' are
     * returned, so other casings such as 'ACTIVE' are left out.
     */
    public List<SupplierModel> getSupplierActiveLists(String strSearchText) {
        List<SupplierModel> supplierLists = new ArrayList<SupplierModel>();
        Cursor c = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "";
        String[] selectionArgs = null;
        if (strSearchText != null && !strSearchText.isEmpty()) {
            selectQuery = "SELECT * FROM Table_Supplier WHERE sup_name LIKE ?  OR sup_type_name LIKE ?  ORDER BY sup_id DESC";
            // The text is bound as an argument, so quotes in it cannot break the SQL. A % or _
            // typed by the user still acts as a LIKE wildcard. For example, "ab" becomes "%ab%"
            // and matches "Cabin".
            selectionArgs = new String[]{"%" + strSearchText + "%", "%" + strSearchText + "%"};
        } else
            selectQuery = "SELECT * FROM Table_Supplier WHERE status_name='active' OR status_name='Active' ORDER BY sup_id DESC";

        try {
            c = db.rawQuery(selectQuery, selectionArgs);
            if (c.moveToFirst()) {
                do {
                    SupplierModel supplierModel = new SupplierModel();
                    supplierModel.setId(c.getInt(c.getColumnIndex("id")));
                    supplierModel.setSup_id(c.getInt(c.getColumnIndex("sup_id")));
                    supplierModel.setSup_add_by(c.getString(c.getColumnIndex("add_by")));
                    supplierModel.setSup_name(c.getString(c.getColumnIndex("sup_name")));
                    supplierModel.setSup_type_id(c.getInt(c.getColumnIndex("sup_type_id")));
                    supplierModel.setSup_type_name(c.getString(c.getColumnIndex("sup_type_name")));
                    supplierModel.setSup_status(c.getInt(c.getColumnIndex("sup_status")));
                    supplierModel.setSup_status_name(c.getString(c.getColumnIndex("status_name")));
                    supplierModel.setSup_lat(c.getString(c.getColumnIndex("sup_lat")));
                    supplierModel.setSup_long(c.getString(c.getColumnIndex("sup_long")));
                    supplierModel.setSup_cont_name(c.getString(c.getColumnIndex("sup_cont_name")));
                    supplierModel.setSup_cont_number(c.getString(c.getColumnIndex("sup_cont_number")));
                    supplierModel.setSup_cont_email(c.getString(c.getColumnIndex("sup_cont_email")));
                    supplierModel.setSup_alt_cont_name(c.getString(c.getColumnIndex("sup_alt_cont_name")));
                    supplierModel.setSup_alt_cont_email(c.getString(c.getColumnIndex("sup_alt_cont_email")));
                    supplierModel.setSup_alt_cont_number(c.getString(c.getColumnIndex("sup_alt_cont_number")));
                    supplierModel.setSup_normal_address(c.getString(c.getColumnIndex("sup_normal_address")));
                    supplierModel.setSup_land_address(c.getString(c.getColumnIndex("sup_land_address")));
                    supplierModel.setSup_state_address(c.getString(c.getColumnIndex("sup_state_address")));
                    supplierModel.setSup_city_address(c.getString(c.getColumnIndex("sup_city_address")));
                    supplierModel.setSup_pincode_address(c.getString(c.getColumnIndex("sup_pincode_address")));
                    supplierModel.setSup_drug_lic_no(c.getString(c.getColumnIndex("sup_drug_lic_no")));
                    supplierModel.setSup_pic_lst(c.getString(c.getColumnIndex("sup_pic_lst")));
                    supplierModel.setSup_tin_no(c.getString(c.getColumnIndex("sup_tin_no")));
                    supplierModel.setSup_estab_no(c.getString(c.getColumnIndex("sup_estab_no")));
                    supplierModel.setSup_vat_no(c.getString(c.getColumnIndex("sup_vat_no")));
                    supplierModel.setSup_remarks(c.getString(c.getColumnIndex("sup_remarks")));
                    supplierModel.setSup_special_disc_applicable(c.getString(c.getColumnIndex("sup_special_disc_applicable")));
                    supplierModel.setSup_type_name(c.getString(c.getColumnIndex("sup_type_name")));
                    supplierModel.setIs_offline(c.getInt(c.getColumnIndex("is_offline")) == 1 ? true : false);
                    supplierModel.setOperaion_type(c.getString((c.getColumnIndex("sup_operation_type"))));
                    supplierModel.setSup_special_disc_per(c.getInt(c.getColumnIndex("sup_special_disc_per")));
                    supplierModel.setSup_user_type_user_applicable(c.getInt(c.getColumnIndex("sup_user_type_user_applicable")));
                    supplierModel.setSup_user_email(c.getString(c.getColumnIndex("sup_user_email")));
                    supplierModel.setSup_user_name(c.getString(c.getColumnIndex("sup_user_name")));
                    supplierModel.setSup_user_number(c.getString(c.getColumnIndex("sup_user_number")));
                    // adding to supplier list
                    supplierLists.add(supplierModel);
                } while (c.moveToNext());
            }
        } finally {
            // The cursor stays null if rawQuery throws, so the null check keeps the finally block
            // from throwing a second time.
            if (c != null && (!c.isClosed())) {
                c.close();
            }

        }
        return supplierLists;
    }


    /**
     * Keeps only online suppliers (is_offline = 0) linked to the given sup_org_id through
     * Table_Supplierlist_org. Only sup_id and sup_name are filled, so other model fields keep
     * their defaults.
     */
    public List<SupplierModel> getSupplierLists(int coverage_id) {
        List<SupplierModel> supplierLists = new ArrayList<SupplierModel>();
        Cursor c = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // coverage_id is an int, so concatenating it can only produce a number in the SQL.
        String selectQuery = "SELECT * FROM Table_Supplier WHERE sup_id IN (SELECT sup_id FROM Table_Supplierlist_org WHERE sup_org_id="
                + coverage_id + ")  AND is_offline = 0  ORDER BY sup_id DESC";

        c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                SupplierModel supplierModel = new SupplierModel();
                supplierModel.setSup_id(c.getInt(c.getColumnIndex("sup_id")));
                supplierModel.setSup_name(c.getString(c.getColumnIndex("sup_name")));
                // adding to supplier list
                supplierLists.add(supplierModel);
            } while (c.moveToNext());
        }
        c.close();

        return supplierLists;
    }

    /**
     * The result depends on role_backup_id. With "505", only active company suppliers are
     * returned. With any other non-null value, the supplier's assigned list comes first, then
     * active company suppliers are appended unless the role is "607". With null, only the assigned
     * list is returned.
     */
    public List<SupplierModel> getAssignSupplierOrderBooking(int sup_id, String role_backup_id) {
        List<SupplierModel> assignSupplierLists = new ArrayList<SupplierModel>();
        Cursor c2 = null;
        SQLiteDatabase db = this.getReadableDatabase();

        if (role_backup_id != null && role_backup_id.equalsIgnoreCase("505")) {
            // Matches status_name 'active' in lowercase only, unlike the search in
            // getSupplierActiveLists.
            String selectQuery2 = "SELECT * FROM Table_Supplier WHERE is_company_supplier=1 AND status_name = 'active' ";
            System.out.println("Customer Supplier Query2 " + "SELECT * FROM Table_Supplier WHERE is_company_supplier=1 AND status_name = 'active' ");
            c2 = db.rawQuery(selectQuery2, null);
            if (c2.moveToFirst()) {
                do {
                    SupplierModel assignSupplierModel = new SupplierModel();
                    assignSupplierModel.setSup_id(c2.getInt(c2.getColumnIndex("sup_id")));
                    assignSupplierModel.setSup_normal_address(c2.getString(c2.getColumnIndex("sup_normal_address")));
                    assignSupplierModel.setSup_land_address(c2.getString(c2.getColumnIndex("sup_land_address")));
                    assignSupplierModel.setSup_state_address(c2.getString(c2.getColumnIndex("sup_state_address")));
                    assignSupplierModel.setSup_city_address(c2.getString(c2.getColumnIndex("sup_city_address")));
                    assignSupplierModel.setSup_pincode_address(c2.getString(c2.getColumnIndex("sup_pincode_address")));
                    assignSupplierModel.setSup_name(c2.getString(c2.getColumnIndex("sup_name")));
                    assignSupplierLists.add(assignSupplierModel);
                    System.out.println("Size Company List " + assignSupplierLists.size());
                } while (c2.moveToNext());
            }
            if (!c2.isClosed()) {
                c2.close();
            }
        } else {
            // sup_id is an int, so concatenating it cannot inject text. Rows come from the
            // assignment table, which has its own column names.
            String selectQuery1 = "SELECT * FROM Table_Assign_Supplierlist WHERE sup_id=" + sup_id;
            Cursor c1 = db.rawQuery(selectQuery1, null);
            System.out.println("Customer Supplier Query2 " + selectQuery1);
            if (c1.moveToFirst()) {
                do {
                    SupplierModel assignSupplierModel = new SupplierModel();
                    // For assigned rows, the model's sup_id holds sup_assign_id and its name holds
                    // sup_assign_name. These are the values the duplicate check below compares
                    // against.
                    assignSupplierModel.setSup_id(c1.getInt(c1.getColumnIndex("sup_assign_id")));
                    assignSupplierModel.setSup_normal_address(c1.getString(c1.getColumnIndex("sup_normal_address")));
                    assignSupplierModel.setSup_land_address(c1.getString(c1.getColumnIndex("sup_land_address")));
                    assignSupplierModel.setSup_state_address(c1.getString(c1.getColumnIndex("sup_state_address")));
                    assignSupplierModel.setSup_city_address(c1.getString(c1.getColumnIndex("sup_city_address")));
                    assignSupplierModel.setSup_pincode_address(c1.getString(c1.getColumnIndex("sup_pincode_address")));
                    assignSupplierModel.setSup_name(c1.getString(c1.getColumnIndex("sup_assign_name")));
                    assignSupplierLists.add(assignSupplierModel);
                } while (c1.moveToNext());
            }
            if (!c1.isClosed()) {
                c1.close();
            }
            // A null role skips the company merge entirely, because the condition is false for
            // null.
            if (role_backup_id != null && !role_backup_id.equalsIgnoreCase("607")) {
                String selectQuery2 = "SELECT * FROM Table_Supplier WHERE is_company_supplier=1 AND status_name = 'active' ";
                System.out.println("Customer Supplier Query2 " + "SELECT * FROM Table_Supplier WHERE is_company_supplier=1 AND status_name = 'active' ");

                c2 = db.rawQuery(selectQuery2, null);
                if (c2.moveToFirst()) {
                    do {
                        // The first company row is added without a check when the list is empty.
                        // After that, every row is checked, so a sup_id repeated within the
                        // company query is also added only once.
                        if (assignSupplierLists.size() > 0) {
                            // add the company supplier only when it is not already in the list
                            boolean alreadyAssigned = false;
                            // This is a linear scan of the whole list for each company row, so the
                            // cost grows with assigned × company rows. For example, 50 assigned
                            // and 20 company suppliers take up to 1,400 comparisons.
                            Iterator<SupplierModel> iterator = assignSupplierLists.iterator();
                            while (iterator.hasNext()) {
                                // Equality is on sup_id alone. A company supplier whose sup_id
                                // equals an assigned sup_assign_id is treated as already present,
                                // even if its name differs.
                                if (iterator.next().getSup_id() == c2.getInt(c2.getColumnIndex("sup_id"))) {
                                    alreadyAssigned = true;
                                    break;
                                }
                            }
                            if (!alreadyAssigned) {
                                SupplierModel assignSupplierModel = new SupplierModel();
                                assignSupplierModel.setSup_id(c2.getInt(c2.getColumnIndex("sup_id")));
                                assignSupplierModel.setSup_normal_address(c2.getString(c2.getColumnIndex("sup_normal_address")));
                                assignSupplierModel.setSup_land_address(c2.getString(c2.getColumnIndex("sup_land_address")));
                                assignSupplierModel.setSup_state_address(c2.getString(c2.getColumnIndex("sup_state_address")));
                                assignSupplierModel.setSup_city_address(c2.getString(c2.getColumnIndex("sup_city_address")));
                                assignSupplierModel.setSup_pincode_address(c2.getString(c2.getColumnIndex("sup_pincode_address")));
                                assignSupplierModel.setSup_name(c2.getString(c2.getColumnIndex("sup_name")));
                                assignSupplierLists.add(assignSupplierModel);
                            }
                        } else {
                            SupplierModel assignSupplierModel = new SupplierModel();
                            assignSupplierModel.setSup_id(c2.getInt(c2.getColumnIndex("sup_id")));
                            assignSupplierModel.setSup_normal_address(c2.getString(c2.getColumnIndex("sup_normal_address")));
                            assignSupplierModel.setSup_land_address(c2.getString(c2.getColumnIndex("sup_land_address")));
                            assignSupplierModel.setSup_state_address(c2.getString(c2.getColumnIndex("sup_state_address")));
                            assignSupplierModel.setSup_city_address(c2.getString(c2.getColumnIndex("sup_city_address")));
                            assignSupplierModel.setSup_pincode_address(c2.getString(c2.getColumnIndex("sup_pincode_address")));
                            assignSupplierModel.setSup_name(c2.getString(c2.getColumnIndex("sup_name")));
                            assignSupplierLists.add(assignSupplierModel);
                        }

                        System.out.println("Size Company List " + assignSupplierLists.size());
                    } while (c2.moveToNext());
                }
                if (!c2.isClosed()) {
                    c2.close();
                }
            }
        }

        return assignSupplierLists;
    }

    /**
     * Returns supplier accounts of company comp_id that share any sup_org_id with account_id,
     * including account_id's own organisations. Search text narrows the result to account names
     * containing it.
     */
    public List<SupplierModel> getAccountAssignLists(int supplier_account_id, String comp_id, int account_id, String selectQuery, String strSearchText) {
        ArrayList<SupplierModel> accountAssignLists = new ArrayList<SupplierModel>();
        Cursor c2 = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selectionArgs = null;
        if (strSearchText != null && !strSearchText.isEmpty()) {
            // The WHERE tests on Table_ow_accounts columns drop org rows that have no matching
            // account. The LEFT JOIN therefore behaves like an inner join here.
            selectQuery = " SELECT * FROM Table_Accountlist_org AS Ac_org Left Join " +
                    "Table_ow_accounts ON Ac_org." + KEY_ACCOUNT_ID + " = Table_ow_accounts.id" +
                    " Where Ac_org.sup_org_id IN (Select sup_org_id" +
                    " FROM Table_Accountlist_org Where " + KEY_ACCOUNT_ID + " = " + account_id + ") AND " +
                    "Table_ow_accounts.type = 'supplier'  AND Table_ow_accounts" +
                    ".name LIKE ?  AND Table_ow_accounts." +
                    "comp_id=?";
            // Argument order must follow the placeholders: the name pattern first, then comp_id.
            // account_id goes into the text directly, and as an int it can only be a number.
            selectionArgs = new String[]{"%" + strSearchText + "%", comp_id};
        } else {
            selectQuery = " SELECT * FROM Table_Accountlist_org AS Ac_org Left Join " +
                    "Table_ow_accounts ON Ac_org." + KEY_ACCOUNT_ID + " = Table_ow_accounts.id" +
                    " Where Ac_org.sup_org_id IN (Select sup_org_id" +
                    " FROM Table_Accountlist_org Where " + KEY_ACCOUNT_ID + " = " + account_id + ") AND " +
                    "Table_ow_accounts.type = 'supplier'  AND Table_ow_accounts" +
                    ".comp_id=?";
            // Only comp_id is bound in this form, since the name filter is absent.
            selectionArgs = new String[]{comp_id};

        }
        c2 = db.rawQuery(selectQuery, selectionArgs);
        Log.d("comp supplier", selectQuery);
        if (c2.moveToFirst()) {
            do {
                setSupplierAccount(c2, accountAssignLists);
            } while (c2.moveToNext());
        }
        c2.close();

        return accountAssignLists;
    }

    /**
     * Lists every account of type 'supplier' across all companies, with no company or organisation
     * filter.
     */
    public List<SupplierModel> getAccountSupplierLists(String strSearchText) {
        ArrayList<SupplierModel> accountAssignLists = new ArrayList<SupplierModel>();
        Cursor c2 = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = " Select * from Table_ow_accounts Where type = 'supplier'";
        Log.d("QuerySupplier", selectQuery);
        c2 = db.rawQuery(selectQuery, null);
        if (c2.moveToFirst()) {
            do {
                setSupplierAccount(c2, accountAssignLists);
            } while (c2.moveToNext());
        }
        c2.close();
        return accountAssignLists;
    }
}
