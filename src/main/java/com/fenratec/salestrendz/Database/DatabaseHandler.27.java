package com.fenratec.salestrendz.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.model.SupplierModel;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    public List<SupplierModel> getSupplierBySupplierType(int orgId, String string, String statusName, String str,int pageMarker) {
        List<SupplierModel> arrayList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery1 = "";
        if (string.isEmpty()) {
            selectQuery1 = "SELECT * FROM Table_Supplier WHERE sup_id IN (SELECT sup_id FROM Table_Supplierlist_org WHERE sup_org_id=" + orgId + ") AND sup_hidden=0 AND status_name=? AND sup_id < "+pageMarker+" AND sup_name LIKE ?  ORDER BY sup_id DESC LIMIT 50";
        } else {
            selectQuery1 = "SELECT * FROM Table_Supplier WHERE sup_id IN (SELECT sup_id FROM Table_Supplierlist_org WHERE sup_org_id=" + orgId + ") AND sup_type_name IN (" + string + ") AND sup_hidden=0 AND status_name=? AND sup_name LIKE ?"+" ORDER BY sup_id DESC LIMIT 50 OFFSET "+pageMarker;
        }
        String[] selectionArgs = {String.valueOf(statusName), "%" + str + "%"};

        Log.e("Supplier Query ", selectQuery1);
        Cursor cursor = db.rawQuery(selectQuery1, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                SupplierModel item = new SupplierModel();
                item.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                item.setSup_add_by(cursor.getString(cursor.getColumnIndex("add_by")));

                item.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
                item.setSup_type_id(cursor.getInt(cursor.getColumnIndex("sup_type_id")));
                item.setSup_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
                item.setSup_status(cursor.getInt(cursor.getColumnIndex("sup_status")));
                item.setSup_status_name(cursor.getString(cursor.getColumnIndex("status_name")));
                item.setSup_lat(cursor.getString(cursor.getColumnIndex("sup_lat")));
                item.setSup_long(cursor.getString(cursor.getColumnIndex("sup_long")));
                item.setSup_cont_name(cursor.getString(cursor.getColumnIndex("sup_cont_name")));
                item.setSup_cont_number(cursor.getString(cursor.getColumnIndex("sup_cont_number")));
                item.setSup_cont_email(cursor.getString(cursor.getColumnIndex("sup_cont_email")));
                item.setSup_alt_cont_name(cursor.getString(cursor.getColumnIndex("sup_alt_cont_name")));
                item.setSup_alt_cont_email(cursor.getString(cursor.getColumnIndex("sup_alt_cont_email")));
                item.setSup_alt_cont_number(cursor.getString(cursor.getColumnIndex("sup_alt_cont_number")));
                item.setSup_normal_address(cursor.getString(cursor.getColumnIndex("sup_normal_address")));
                item.setSup_land_address(cursor.getString(cursor.getColumnIndex("sup_land_address")));
                item.setSup_state_address(cursor.getString(cursor.getColumnIndex("sup_state_address")));
                item.setSup_city_address(cursor.getString(cursor.getColumnIndex("sup_city_address")));
                item.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("sup_pincode_address")));
                item.setSup_drug_lic_no(cursor.getString(cursor.getColumnIndex("sup_drug_lic_no")));
                item.setSup_tin_no(cursor.getString(cursor.getColumnIndex("sup_tin_no")));
                item.setSup_estab_no(cursor.getString(cursor.getColumnIndex("sup_estab_no")));
                item.setSup_vat_no(cursor.getString(cursor.getColumnIndex("sup_vat_no")));
                item.setSup_remarks(cursor.getString(cursor.getColumnIndex("sup_remarks")));
                item.setSup_special_disc_applicable(cursor.getString(cursor.getColumnIndex("sup_special_disc_applicable")));
                item.setSup_pic_lst(cursor.getString(cursor.getColumnIndex("sup_pic_lst")));
                item.setHidden(cursor.getInt(cursor.getColumnIndex("sup_hidden")));

                item.setCust_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
                item.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
                item.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                item.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                item.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));

                String selectQueryDetails = "SELECT * FROM Table_Supplierlist_org WHERE sup_org_id=" + orgId + " AND sup_id=" + cursor.getInt(cursor.getColumnIndex("sup_id"));
                Cursor cursorRecordDetails = db.rawQuery(selectQueryDetails, null);
                if (cursorRecordDetails.moveToFirst()) {
                    do {
                        item.setDaily_visit_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("daily_visit_count")));
                        item.setDaily_order_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("daily_order_count")));
                        item.setDaily_total_price(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("daily_total_price")));

                        item.setWeekly_visit_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("weekly_visit_count")));
                        item.setWeekly_order_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("weekly_order_count")));
                        item.setWeekly_total_price(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("weekly_total_price")));

                        item.setMonthly_visit_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("monthly_visit_count")));
                        item.setMonthly_order_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("monthly_order_count")));
                        item.setMonthly_total_price(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("monthly_total_price")));

                        item.setYearly_visit_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("yearly_visit_count")));
                        item.setYearly_order_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("yearly_order_count")));
                        item.setYearly_total_price(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("yearly_total_price")));
                    } while (cursorRecordDetails.moveToNext());
                }
                cursorRecordDetails.close();
                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    public List<SupplierModel> getSupplierBySupplierType(int orgId, String string, String str) {
        List<SupplierModel> arrayList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery1 = "";
        if (string.isEmpty()) {
            selectQuery1 = "SELECT * FROM Table_Supplier WHERE sup_id IN (SELECT sup_id FROM Table_Supplierlist_org WHERE sup_org_id=" + orgId + ") AND sup_hidden=1"+" AND sup_name LIKE ?"+" ORDER BY sup_id DESC";

        } else {
            selectQuery1 = "SELECT * FROM Table_Supplier WHERE sup_id IN (SELECT sup_id FROM Table_Supplierlist_org WHERE sup_org_id=" + orgId + ") AND sup_type_name IN (" + string + ") AND sup_hidden=1"+" AND sup_name LIKE ?"+" ORDER BY sup_id DESC";
        }

        Cursor cursor = db.rawQuery(selectQuery1, new String[]{"%" + str + "%"});
        if (cursor.moveToFirst()) {
            do {
                SupplierModel item = new SupplierModel();
                item.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                item.setSup_add_by(cursor.getString(cursor.getColumnIndex("add_by")));

                item.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
                item.setSup_type_id(cursor.getInt(cursor.getColumnIndex("sup_type_id")));
                item.setSup_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
                item.setSup_status(cursor.getInt(cursor.getColumnIndex("sup_status")));
                item.setSup_status_name(cursor.getString(cursor.getColumnIndex("status_name")));
                item.setSup_lat(cursor.getString(cursor.getColumnIndex("sup_lat")));
                item.setSup_long(cursor.getString(cursor.getColumnIndex("sup_long")));
                item.setSup_cont_name(cursor.getString(cursor.getColumnIndex("sup_cont_name")));
                item.setSup_cont_number(cursor.getString(cursor.getColumnIndex("sup_cont_number")));
                item.setSup_cont_email(cursor.getString(cursor.getColumnIndex("sup_cont_email")));
                item.setSup_alt_cont_name(cursor.getString(cursor.getColumnIndex("sup_alt_cont_name")));
                item.setSup_alt_cont_email(cursor.getString(cursor.getColumnIndex("sup_alt_cont_email")));
                item.setSup_alt_cont_number(cursor.getString(cursor.getColumnIndex("sup_alt_cont_number")));
                item.setSup_normal_address(cursor.getString(cursor.getColumnIndex("sup_normal_address")));
                item.setSup_land_address(cursor.getString(cursor.getColumnIndex("sup_land_address")));
                item.setSup_state_address(cursor.getString(cursor.getColumnIndex("sup_state_address")));
                item.setSup_city_address(cursor.getString(cursor.getColumnIndex("sup_city_address")));
                item.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("sup_pincode_address")));
                item.setSup_drug_lic_no(cursor.getString(cursor.getColumnIndex("sup_drug_lic_no")));
                item.setSup_tin_no(cursor.getString(cursor.getColumnIndex("sup_tin_no")));
                item.setSup_estab_no(cursor.getString(cursor.getColumnIndex("sup_estab_no")));
                item.setSup_vat_no(cursor.getString(cursor.getColumnIndex("sup_vat_no")));
                item.setSup_remarks(cursor.getString(cursor.getColumnIndex("sup_remarks")));
                item.setSup_special_disc_applicable(cursor.getString(cursor.getColumnIndex("sup_special_disc_applicable")));
                item.setSup_pic_lst(cursor.getString(cursor.getColumnIndex("sup_pic_lst")));
                item.setHidden(cursor.getInt(cursor.getColumnIndex("sup_hidden")));

                List<Integer> orders_list = getNoOfOrderBySupplier(cursor.getInt(cursor.getColumnIndex("sup_id")));
                int amounts = 0;
                for (Integer number : orders_list) {
                    amounts = amounts + number;
                }
                item.setAmounts(amounts);
                item.setOrders(orders_list.size());
                item.setCust_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
                item.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
                item.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                item.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                item.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));

                String selectQueryDetails = "SELECT * FROM Table_Supplierlist_org WHERE sup_org_id=" + orgId + " AND sup_id=" + cursor.getInt(cursor.getColumnIndex("sup_id"));
                Cursor cursorRecordDetails = db.rawQuery(selectQueryDetails, null);
                if (cursorRecordDetails.moveToFirst()) {
                    do {
                        item.setDaily_visit_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("daily_visit_count")));
                        item.setDaily_order_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("daily_order_count")));
                        item.setDaily_total_price(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("daily_total_price")));

                        item.setWeekly_visit_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("weekly_visit_count")));
                        item.setWeekly_order_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("weekly_order_count")));
                        item.setWeekly_total_price(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("weekly_total_price")));

                        item.setMonthly_visit_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("monthly_visit_count")));
                        item.setMonthly_order_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("monthly_order_count")));
                        item.setMonthly_total_price(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("monthly_total_price")));

                        item.setYearly_visit_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("yearly_visit_count")));
                        item.setYearly_order_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("yearly_order_count")));
                        item.setYearly_total_price(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("yearly_total_price")));
                    } while (cursorRecordDetails.moveToNext());
                }
                cursorRecordDetails.close();
                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }
    public List<SupplierModel> getSupplierLists(int org_id,String search,int status) {
        List<SupplierModel> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM Table_Supplier WHERE sup_id IN (SELECT sup_id FROM Table_Supplierlist_org WHERE sup_org_id="+org_id+")"+" AND sup_name LIKE ?"+" AND sup_hidden=0"+" AND sup_status="+status+" ORDER BY sup_id DESC";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + search + "%"});
        if (cursor.moveToFirst()) {
            do {
                SupplierModel item = new SupplierModel();

                item.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                item.setSup_add_by(cursor.getString(cursor.getColumnIndex("add_by")));

                item.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
                item.setSup_type_id(cursor.getInt(cursor.getColumnIndex("sup_type_id")));
                item.setSup_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
                item.setSup_status(cursor.getInt(cursor.getColumnIndex("sup_status")));
                item.setSup_status_name(cursor.getString(cursor.getColumnIndex("status_name")));
                item.setSup_lat(cursor.getString(cursor.getColumnIndex("sup_lat")));
                item.setSup_long(cursor.getString(cursor.getColumnIndex("sup_long")));
                item.setSup_cont_name(cursor.getString(cursor.getColumnIndex("sup_cont_name")));
                item.setSup_cont_number(cursor.getString(cursor.getColumnIndex("sup_cont_number")));
                item.setSup_cont_email(cursor.getString(cursor.getColumnIndex("sup_cont_email")));
                item.setSup_alt_cont_name(cursor.getString(cursor.getColumnIndex("sup_alt_cont_name")));
                item.setSup_alt_cont_email(cursor.getString(cursor.getColumnIndex("sup_alt_cont_email")));
                item.setSup_alt_cont_number(cursor.getString(cursor.getColumnIndex("sup_alt_cont_number")));
                item.setSup_normal_address(cursor.getString(cursor.getColumnIndex("sup_normal_address")));
                item.setSup_land_address(cursor.getString(cursor.getColumnIndex("sup_land_address")));
                item.setSup_state_address(cursor.getString(cursor.getColumnIndex("sup_state_address")));
                item.setSup_city_address(cursor.getString(cursor.getColumnIndex("sup_city_address")));
                item.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("sup_pincode_address")));
                item.setSup_drug_lic_no(cursor.getString(cursor.getColumnIndex("sup_drug_lic_no")));
                item.setSup_tin_no(cursor.getString(cursor.getColumnIndex("sup_tin_no")));
                item.setSup_estab_no(cursor.getString(cursor.getColumnIndex("sup_estab_no")));
                item.setSup_vat_no(cursor.getString(cursor.getColumnIndex("sup_vat_no")));
                item.setSup_remarks(cursor.getString(cursor.getColumnIndex("sup_remarks")));
                item.setSup_special_disc_applicable(cursor.getString(cursor.getColumnIndex("sup_special_disc_applicable")));
                item.setSup_pic_lst(cursor.getString(cursor.getColumnIndex("sup_pic_lst")));
                item.setHidden(cursor.getInt(cursor.getColumnIndex("sup_hidden")));

                List<Integer> orders_list = getNoOfOrderBySupplier(cursor.getInt(cursor.getColumnIndex("sup_id")));
                int amounts = 0;
                for (Integer number : orders_list) {
                    amounts = amounts + number;
                }
                item.setAmounts(amounts);
                item.setOrders(orders_list.size());

                item.setCust_type_name(cursor.getString(cursor.getColumnIndex("sup_type_name")));
                item.setVisit_count(cursor.getInt(cursor.getColumnIndex("cust_visit_count")));
                item.setTotal_order_count(cursor.getInt(cursor.getColumnIndex("total_order_count")));
                item.setTotal_price(cursor.getInt(cursor.getColumnIndex("cust_total_price")));
                item.setOrder_count(cursor.getInt(cursor.getColumnIndex("cust_order_count")));


                String selectQueryDetails = "SELECT * FROM Table_Supplierlist_org WHERE sup_org_id=" + org_id + " AND sup_id=" + cursor.getInt(cursor.getColumnIndex("sup_id"));
                Cursor cursorRecordDetails = db.rawQuery(selectQueryDetails, null);
                if (cursorRecordDetails.moveToFirst()) {
                    do {
                        item.setDaily_visit_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("daily_visit_count")));
                        item.setDaily_order_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("daily_order_count")));
                        item.setDaily_total_price(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("daily_total_price")));

                        item.setWeekly_visit_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("weekly_visit_count")));
                        item.setWeekly_order_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("weekly_order_count")));
                        item.setWeekly_total_price(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("weekly_total_price")));

                        item.setMonthly_visit_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("monthly_visit_count")));
                        item.setMonthly_order_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("monthly_order_count")));
                        item.setMonthly_total_price(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("monthly_total_price")));

                        item.setYearly_visit_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("yearly_visit_count")));
                        item.setYearly_order_count(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("yearly_order_count")));
                        item.setYearly_total_price(cursorRecordDetails.getInt(cursorRecordDetails.getColumnIndex("yearly_total_price")));
                    } while (cursorRecordDetails.moveToNext());
                }
                cursorRecordDetails.close();
                list.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }
}
