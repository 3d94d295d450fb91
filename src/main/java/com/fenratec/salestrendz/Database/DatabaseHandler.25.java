package com.fenratec.salestrendz.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.fenratec.salestrendz.model.SupplierModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Local SQLite access for supplier data; these methods only read and return fresh lists, never
 * null, empty when no row matches.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private String KEY_ACCOUNT_ID;

    /**
     * Picks one of five query shapes by comp_id and account_type; accountId is always excluded
     * except in the first query of the comp_id branch below.
     */
    public List<SupplierModel> getAccountSupplierLists(int org_id, String comp_id, int accountId,String account_type) {
        List<SupplierModel> supplierModels = new ArrayList<SupplierModel>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "";
        // For "505", account_type is ignored: only active company suppliers
        // (is_company_supplier=1) of the same comp_id are returned.
        if (comp_id!=null&&comp_id.equalsIgnoreCase("505")) {
            query = " SELECT * FROM Table_ow_accounts Where is_company_supplier=1"
                    + " AND Table_ow_accounts.status='active'"
                    + " AND Table_ow_accounts.type = 'supplier'"
                    + " AND Table_ow_accounts.comp_id=?"
                    +" AND id!="+accountId;
            Log.d("QuerySupplier", query);
            Cursor cursor = db.rawQuery(query, new String[]{comp_id});
            if (cursor.moveToFirst()) {
                do {
                    setSupplierAccount(cursor, supplierModels);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else if (comp_id!=null&&comp_id.equalsIgnoreCase("655")&&account_type!=null&&account_type.equalsIgnoreCase("supplier")){
            query = " SELECT * FROM Table_ow_accounts Where is_company_supplier=1"
                    + " AND Table_ow_accounts.status='active'"
                    + " AND Table_ow_accounts.type = 'supplier'"
                    + " AND Table_ow_accounts.comp_id=?"
                    +" AND id!="+accountId;
            Log.d("QuerySupplier", query);
            Cursor cursor = db.rawQuery(query, new String[]{comp_id});
            if (cursor.moveToFirst()) {
                do {
                    setSupplierAccount(cursor, supplierModels);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }else  if (comp_id!=null&&(comp_id.equalsIgnoreCase("655")||comp_id.equalsIgnoreCase("721")||comp_id.equalsIgnoreCase("867")&&account_type!=null&&account_type.equalsIgnoreCase("customer"))) {
            // Selects accounts sharing any sup_org_id with accountId, limited to non-company
            // suppliers. The mapping fragment is spliced between clauses, so its text must keep
            // the WHERE clause valid.
            query = " SELECT * FROM Table_ow_accounts Where id IN ( Select " + KEY_ACCOUNT_ID + " from "
                    + "Table_Accountlist_org where sup_org_id IN "
                    + "( Select  sup_org_id From Table_Accountlist_org Where "+KEY_ACCOUNT_ID+"=" + accountId + " )) "
                    + "AND  status='active'"
                    + " AND  type = 'supplier'  AND "
                    + "is_company_supplier=0"
                    + getDefalutMappingSupplierQuery(accountId, comp_id, org_id, "supplier_account", "  AND id")
                    + " AND comp_id=?"
                    +" AND id!="+accountId;
            Cursor cursor = db.rawQuery(query, new String[]{comp_id});
            Log.d("comp supplier", query);
            SupplierModel supplierModel;
            if (cursor.moveToFirst()) {
                do {
                    // The list starts empty in this branch, so the first row is always added
                    // through the else part, and each later row is checked against that first row
                    // only.
                    if (supplierModels.size() > 0) {
                        List<SupplierModel> s_l = new ArrayList<>();
                        // only the first supplier already in the list is compared
                        Iterator<SupplierModel> iterator = supplierModels.iterator();
                        if (iterator.hasNext() && iterator.next().getAccount_id() != cursor.getInt(cursor
                                .getColumnIndex("id"))) {
                            // Column mapping: id goes to account_id, old_type_id to sup_id and
                            // gst_no to sup_tin_no.
                            supplierModel = new SupplierModel();
                            supplierModel.setAccount_id(cursor.getInt(cursor.getColumnIndex("id")));
                            supplierModel.setSup_id(cursor.getInt(cursor.getColumnIndex("old_type_id")));
                            supplierModel.setSup_normal_address(cursor.getString(cursor.getColumnIndex("street_address")));
                            supplierModel.setSup_land_address(cursor.getString(cursor.getColumnIndex("landmark")));
                            supplierModel.setSup_state_address(cursor.getString(cursor.getColumnIndex("state")));
                            supplierModel.setSup_city_address(cursor.getString(cursor.getColumnIndex("city")));
                            supplierModel.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("pincode")));
                            supplierModel.setSup_tin_no(cursor.getString(cursor.getColumnIndex("gst_no")));
                            supplierModel.setSup_name(cursor.getString(cursor.getColumnIndex("name")));
                            s_l.add(supplierModel);
                        }
                        // s_l holds at most one model per row.
                        if (s_l.size() > 0) {
                            supplierModels.addAll(s_l);
                        }
                    } else {
                        supplierModel = new SupplierModel();
                        supplierModel.setAccount_id(cursor.getInt(cursor.getColumnIndex("id")));
                        supplierModel.setSup_id(cursor.getInt(cursor.getColumnIndex("old_type_id")));
                        supplierModel.setSup_normal_address(cursor.getString(cursor.getColumnIndex("street_address")));
                        supplierModel.setSup_land_address(cursor.getString(cursor.getColumnIndex("landmark")));
                        supplierModel.setSup_state_address(cursor.getString(cursor.getColumnIndex("state")));
                        supplierModel.setSup_city_address(cursor.getString(cursor.getColumnIndex("city")));
                        supplierModel.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("pincode")));
                        supplierModel.setSup_tin_no(cursor.getString(cursor.getColumnIndex("gst_no")));
                        supplierModel.setSup_name(cursor.getString(cursor.getColumnIndex("name")));
                        supplierModels.add(supplierModel);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }else if(comp_id != null && !comp_id.equalsIgnoreCase("607")) {


            // Company suppliers are loaded first and without the id!=accountId filter, so
            // accountId itself can appear if it is a company supplier.
            query = "SELECT * FROM Table_ow_accounts WHERE "
                    + "is_company_supplier=1" + " AND "
                    + "status = 'active' "
                    + " AND comp_id=?"
                    + " AND type"
                    + " = 'supplier'";
            System.out.println("company supplier added " + query);
            Cursor cursor = db.rawQuery(query, new String[]{comp_id});
            if (cursor.moveToFirst()) {
                do {
                    setSupplierAccount(cursor, supplierModels);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // This query has no is_company_supplier filter, so a company supplier already in the
            // list is added again unless it is the list's first entry.
            query = " SELECT * FROM Table_ow_accounts Where id IN ( Select " + KEY_ACCOUNT_ID + " from "
                    + "Table_Accountlist_org where sup_org_id IN "
                    + "( Select  sup_org_id From Table_Accountlist_org Where "+KEY_ACCOUNT_ID+"=" + accountId + " )) "
                    + "AND  status='active'"
                    + " AND  type = 'supplier' "
                    + getDefalutMappingSupplierQuery(accountId, comp_id, org_id, "supplier_account", "  AND id")
                    + " AND comp_id=?"
                    +" AND id!="+accountId;
            cursor = db.rawQuery(query, new String[]{comp_id});
            Log.d("comp supplier", query);
            SupplierModel supplierModel;
            if (cursor.moveToFirst()) {
                do {
                    // The list is non-empty here whenever the first query returned rows, so every
                    // row is checked against the first company supplier.
                    if (supplierModels.size() > 0) {
                        List<SupplierModel> s_l = new ArrayList<>();
                        // only the first supplier already in the list is compared
                        Iterator<SupplierModel> iterator = supplierModels.iterator();
                        if (iterator.hasNext() && iterator.next().getAccount_id() != cursor.getInt(cursor
                                .getColumnIndex("id"))) {
                            supplierModel = new SupplierModel();
                            supplierModel.setAccount_id(cursor.getInt(cursor.getColumnIndex("id")));
                            supplierModel.setSup_id(cursor.getInt(cursor.getColumnIndex("old_type_id")));
                            supplierModel.setSup_normal_address(cursor.getString(cursor.getColumnIndex("street_address")));
                            supplierModel.setSup_land_address(cursor.getString(cursor.getColumnIndex("landmark")));
                            supplierModel.setSup_state_address(cursor.getString(cursor.getColumnIndex("state")));
                            supplierModel.setSup_city_address(cursor.getString(cursor.getColumnIndex("city")));
                            supplierModel.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("pincode")));
                            supplierModel.setSup_tin_no(cursor.getString(cursor.getColumnIndex("gst_no")));
                            supplierModel.setSup_name(cursor.getString(cursor.getColumnIndex("name")));
                            s_l.add(supplierModel);
                        }
                        if (s_l.size() > 0) {
                            supplierModels.addAll(s_l);
                        }
                    } else {
                        supplierModel = new SupplierModel();
                        supplierModel.setAccount_id(cursor.getInt(cursor.getColumnIndex("id")));
                        supplierModel.setSup_id(cursor.getInt(cursor.getColumnIndex("old_type_id")));
                        supplierModel.setSup_normal_address(cursor.getString(cursor.getColumnIndex("street_address")));
                        supplierModel.setSup_land_address(cursor.getString(cursor.getColumnIndex("landmark")));
                        supplierModel.setSup_state_address(cursor.getString(cursor.getColumnIndex("state")));
                        supplierModel.setSup_city_address(cursor.getString(cursor.getColumnIndex("city")));
                        supplierModel.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("pincode")));
                        supplierModel.setSup_tin_no(cursor.getString(cursor.getColumnIndex("gst_no")));
                        supplierModel.setSup_name(cursor.getString(cursor.getColumnIndex("name")));
                        supplierModels.add(supplierModel);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }else{
            // Reached only when comp_id is null or "607".
            query = " SELECT * FROM Table_ow_accounts Where id IN ( Select " + KEY_ACCOUNT_ID + " from "
                    + "Table_Accountlist_org where sup_org_id IN "
                    + "( Select  sup_org_id From Table_Accountlist_org Where "+KEY_ACCOUNT_ID+"=" + accountId + " )) "
                    + "AND  status='active'"
                    + " AND  type = 'supplier'  AND "
                    + "is_company_supplier=0"
                    + getDefalutMappingSupplierQuery(accountId, comp_id, org_id, "supplier_account", "  AND id")
                    + " AND comp_id=?"
                    +" AND id!="+accountId;
            // String.valueOf on a null comp_id gives the text "null", which is what gets bound to
            // comp_id=?.
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(comp_id)});
            Log.d("comp supplier", query);
            SupplierModel supplierModel;
            if (cursor.moveToFirst()) {
                do {
                    if (supplierModels.size() > 0) {
                        List<SupplierModel> s_l = new ArrayList<>();
                        // only the first supplier already in the list is compared
                        Iterator<SupplierModel> iterator = supplierModels.iterator();
                        if (iterator.hasNext() && iterator.next().getAccount_id() != cursor.getInt(cursor
                                .getColumnIndex("id"))) {
                            supplierModel = new SupplierModel();
                            supplierModel.setAccount_id(cursor.getInt(cursor.getColumnIndex("id")));
                            supplierModel.setSup_id(cursor.getInt(cursor.getColumnIndex("old_type_id")));
                            supplierModel.setSup_normal_address(cursor.getString(cursor.getColumnIndex("street_address")));
                            supplierModel.setSup_land_address(cursor.getString(cursor.getColumnIndex("landmark")));
                            supplierModel.setSup_state_address(cursor.getString(cursor.getColumnIndex("state")));
                            supplierModel.setSup_city_address(cursor.getString(cursor.getColumnIndex("city")));
                            supplierModel.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("pincode")));
                            supplierModel.setSup_tin_no(cursor.getString(cursor.getColumnIndex("gst_no")));
                            supplierModel.setSup_name(cursor.getString(cursor.getColumnIndex("name")));
                            s_l.add(supplierModel);
                        }
                        if (s_l.size() > 0) {
                            supplierModels.addAll(s_l);
                        }
                    } else {
                        supplierModel = new SupplierModel();
                        supplierModel.setAccount_id(cursor.getInt(cursor.getColumnIndex("id")));
                        supplierModel.setSup_id(cursor.getInt(cursor.getColumnIndex("old_type_id")));
                        supplierModel.setSup_normal_address(cursor.getString(cursor.getColumnIndex("street_address")));
                        supplierModel.setSup_land_address(cursor.getString(cursor.getColumnIndex("landmark")));
                        supplierModel.setSup_state_address(cursor.getString(cursor.getColumnIndex("state")));
                        supplierModel.setSup_city_address(cursor.getString(cursor.getColumnIndex("city")));
                        supplierModel.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("pincode")));
                        supplierModel.setSup_tin_no(cursor.getString(cursor.getColumnIndex("gst_no")));
                        supplierModel.setSup_name(cursor.getString(cursor.getColumnIndex("name")));
                        supplierModels.add(supplierModel);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return supplierModels;
    }
    /**
     * Builds full supplier records for one sup_id within org_id, adding order totals and the
     * per-org period statistics.
     */
    public List<SupplierModel> getSupplierListsbyid(int org_id, String user_id) {
        SupplierModel supplierModel;
        List<SupplierModel> supplierModels = new ArrayList<SupplierModel>();
        SQLiteDatabase db = this.getReadableDatabase();
        // user_id is bound to sup_id; offline rows (is_offline other than 0) are excluded and the
        // highest sup_id comes first.
        String selectQuery = "SELECT * FROM Table_Supplier WHERE "
                + "sup_id" + "=?" + " AND sup_org_id=" + org_id + " AND " +
                "is_offline = 0 "+
                " ORDER BY " +
                "sup_id DESC";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id)});
        System.out.println("Supllier Query Print " + selectQuery);
        if (cursor.moveToFirst()) {
            do {
                supplierModel = new SupplierModel();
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
                supplierModel.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline")) == 1);
                // Each list element is one order amount. For example, [100, 250] gives amounts 350
                // and orders 2, and an empty list gives 0 and 0.
                List<Integer> list = getNoOfOrderBySupplier(cursor.getInt(cursor.getColumnIndex("sup_id")));
                // The sum is kept in an int.
                int aggregatedAmount = 0;
                for ( int amount : list) aggregatedAmount += amount;
                supplierModel.setAmounts(aggregatedAmount);
                supplierModel.setOrders(list.size());
                supplierModel.setSup_type_name(cursor.getString(cursor
                        .getColumnIndex("sup_type_name")));
                supplierModel.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
                supplierModel.setTotal_order_count(cursor
                        .getInt(cursor.getColumnIndex("total_order_count")));
                supplierModel.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                supplierModel.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));
                // A second query runs per supplier row on the same database while the outer cursor
                // stays open.
                String org_query = "SELECT * FROM Table_Supplierlist_org" +
                        " WHERE sup_org_id=" + org_id + " AND " +
                        "sup_id=" + cursor.getInt(cursor.getColumnIndex("sup_id"));
                Cursor org_cursor = db.rawQuery(org_query, null);
                // If several org rows match, the last one's values are kept; if none match, the
                // period statistics stay at the model's defaults.
                if (org_cursor.moveToFirst()) {
                    do {
                        supplierModel.setDaily_visit_count(org_cursor.getInt(org_cursor.getColumnIndex("daily_visit_count")));
                        supplierModel.setDaily_order_count(org_cursor.getInt(org_cursor.getColumnIndex("daily_order_count")));
                        supplierModel.setDaily_total_price(org_cursor.getInt(org_cursor.getColumnIndex("daily_total_price")));
                        supplierModel.setWeekly_visit_count(org_cursor.getInt(org_cursor.getColumnIndex("weekly_visit_count")));
                        supplierModel.setWeekly_order_count(org_cursor.getInt(org_cursor.getColumnIndex("weekly_order_count")));
                        supplierModel.setWeekly_total_price(org_cursor.getInt(org_cursor.getColumnIndex("weekly_total_price")));
                        supplierModel.setMonthly_visit_count(org_cursor.getInt(org_cursor.getColumnIndex("monthly_visit_count")));
                        supplierModel.setMonthly_order_count(org_cursor.getInt(org_cursor.getColumnIndex("monthly_order_count")));
                        supplierModel.setMonthly_total_price(org_cursor.getInt(org_cursor.getColumnIndex("monthly_total_price")));
                        supplierModel.setYearly_visit_count(org_cursor.getInt(org_cursor.getColumnIndex("yearly_visit_count")));
                        supplierModel.setYearly_order_count(org_cursor.getInt(org_cursor.getColumnIndex("yearly_order_count")));
                        supplierModel.setYearly_total_price(org_cursor.getInt(org_cursor.getColumnIndex("yearly_total_price")));
                    } while (org_cursor.moveToNext());
                }
                // Closed before the outer cursor advances, so only one inner cursor is open at a
                // time.
                org_cursor.close();
                supplierModel.setSup_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
                supplierModels.add(supplierModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return supplierModels;
    }
}
