package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;
import com.fenratec.salestrendz.Account.model.AccountContactPersonModel;
import com.fenratec.salestrendz.Account.model.AccountOrgModel;
import com.fenratec.salestrendz.Account.model.AccountRouteModel;
import com.fenratec.salestrendz.Account.model.AccountUserMappingModel;
import com.fenratec.salestrendz.Brocher.BrochureModel;
import com.fenratec.salestrendz.model.Cust_Supplier_Mapping_Model;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * SQLite helper for the sales data. Most add methods upsert by checking for an existing id and
 * then inserting or updating. Single-row add methods insert only.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private String KEY_ACCOUNT_ID;

    /**
     * Upserts each organisation mapping keyed on org_sup_list_id, in one transaction.
     */
    public void addSupplierOrgListw_Account(List<AccountOrgModel> accounts) {
        SQLiteDatabase db = getWritableDatabase();
        // One ContentValues is shared by every row. This only works because each pass puts every
        // key again. A key put conditionally would carry over into later rows.
        ContentValues values = new ContentValues();
        db.beginTransaction();
        for (AccountOrgModel da : accounts) {
            values.put("sup_org_id",da.org_id);
            values.put(KEY_ACCOUNT_ID, da.account_id);
            values.put("comp_id",da.comp_id);
            values.put("id", da.org_sup_list_id);
            values.put("KEY_UPDATED_AT", da.updated_at);
            values.put("created_at", da.created_at);
            try {
                boolean is_exist = CheckIdAvailable_AccountOrgMappping(da.org_sup_list_id);
                if (!is_exist) {
                    db.insertOrThrow("Table_Accountlist_org", null, values);
                } else {
                    // The values include "id" with the same value used in the where clause, so the
                    // key of the updated row is unchanged.
                    db.update("Table_Accountlist_org", values, "id = ? ", new String[]{String.valueOf(da.org_sup_list_id)});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each row's failure is caught inside the loop, so the transaction is always marked
        // successful and every row that did succeed is committed.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Upserts contact persons keyed on _id, in one transaction. survey_id is stored in the
     * contact_survey_id column.
     */
    public void addAccountContactPerson(List<AccountContactPersonModel> accountContactPersonModelList) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();

        for (AccountContactPersonModel accounts : accountContactPersonModelList) {

            values.put("id", accounts._id);
            values.put("comp_id", accounts.comp_id);
            values.put("account_user_id", accounts.account_user_id);
            values.put("account_id", accounts.account_id);
            values.put("account_unique_id", accounts.account_unique_id);
            values.put("is_login", accounts.is_login);
            values.put("designation", accounts.designation);
            values.put("contact_person_name", accounts.contact_person_name);
            values.put("contact_person_number", accounts.contact_person_number);
            values.put("contact_person_email", accounts.contact_person_email);
            values.put("contact_survey_id", accounts.survey_id);
            values.put("contact_person_image", accounts.contact_person_image);
            values.put("created_at", accounts.created_at);
            values.put("updated_at", accounts.updated_at);

            try {
                boolean is_exist = CheckIdAvailable_AccountContactPerson(accounts._id);
                if (!is_exist) {
                    db.insertOrThrow("Table_Account_Contact", null, values);
                } else {
                    db.update("Table_Account_Contact", values, "id = ? ", new String[]{String.valueOf(accounts._id)});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Single-row form of the list upsert above. The transaction wraps one statement.
     */
    public void addSupplierOrgListw_Account(int id, int org_id, int account_id,int comp_id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();

        values.put("sup_org_id", org_id);
        values.put(KEY_ACCOUNT_ID, account_id);
        values.put("comp_id",comp_id);
        values.put("id", id);

        try {
            boolean is_exist=CheckIdAvailable_AccountOrgMappping(id);
            if(!is_exist){
                db.insertOrThrow("Table_Accountlist_org", null, values);
            }else{
                db.update("Table_Accountlist_org",values,"id = ? ",new String[]{String.valueOf(id)});
            }

        }catch(Exception e){
            e.printStackTrace();
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void addSupplierOrgListWithCount(int org_id, int sup_id, int daily_visit_count, int daily_order_count, int daily_total_price, int weekly_visit_count, int weekly_order_count, int weekly_total_price, int monthly_visit_count, int monthly_order_count, int monthly_total_price, int yearly_visit_count, int yearly_order_count, int yearly_total_price) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("sup_org_id", org_id);
        values.put("sup_id", sup_id);
        values.put("daily_visit_count", daily_visit_count);
        values.put("daily_order_count", daily_order_count);
        values.put("daily_total_price", daily_total_price);
        values.put("weekly_visit_count", weekly_visit_count);
        values.put("weekly_order_count", weekly_order_count);
        values.put("weekly_total_price", weekly_total_price);
        values.put("monthly_visit_count", monthly_visit_count);
        values.put("monthly_order_count", monthly_order_count);
        values.put("monthly_total_price", monthly_total_price);
        values.put("yearly_visit_count", yearly_visit_count);
        values.put("yearly_order_count", yearly_order_count);
        values.put("yearly_total_price", yearly_total_price);

        // insertOrThrow failures are swallowed, so a duplicate or constraint failure leaves no row
        // and gives the caller no sign of it.
        try{
            db.insertOrThrow("Table_Supplierlist_org", null, values);
        }catch(Exception e){
        }

    }

    public void addAssignSupplierList(int sup_assign_id, String sup_assign_name, String sup_normal_address, String sup_land_address, String sup_state_address, String sup_city_address, String sup_pincod_address, int sup_id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("sup_assign_id", sup_assign_id);
        values.put("sup_normal_address", sup_normal_address);
        values.put("sup_land_address", sup_land_address);
        values.put("sup_state_address", sup_state_address);
        values.put("sup_city_address", sup_city_address);
        values.put("sup_pincode_address", sup_pincod_address);
        values.put("sup_assign_name", sup_assign_name);
        values.put("sup_id", sup_id);

        try{
            db.insertOrThrow("Table_Assign_Supplierlist", null, values);
        }catch(Exception e){
        }
    }

    public void addAssignSupplierListCustomer(int sup_assign_id, String sup_assign_name, String sup_normal_address, String sup_land_address, String sup_state_address, String sup_city_address, String sup_pincod_address, int cust_id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("sup_assign_id", sup_assign_id);
        values.put("sup_normal_address", sup_normal_address);
        values.put("sup_land_address", sup_land_address);
        values.put("sup_state_address", sup_state_address);
        values.put("sup_city_address", sup_city_address);
        values.put("sup_pincode_address", sup_pincod_address);
        values.put("sup_assign_name", sup_assign_name);
        values.put("cust_id", cust_id);

        try{
            db.insertOrThrow("Table_Assign_Supplierlist_Customer", null, values);
        }catch(Exception e){
        }
    }

    /**
     * The cust_id column of every row is filled from the supplier_id argument. Each row gets fresh
     * values, and a failed insert is skipped silently.
     */
    public void addSupplierMapping(List<Cust_Supplier_Mapping_Model> mappingModelList, int supplier_id) {

        SQLiteDatabase db = getWritableDatabase();

        for(Cust_Supplier_Mapping_Model mappingModel : mappingModelList) {
            ContentValues values = new ContentValues();

            values.put("sup_id", mappingModel.sup_id);
            values.put("cust_id", supplier_id);
            values.put("sup_name", mappingModel.sup_name);
            values.put("sup_type_id", mappingModel.sup_type_id);
            values.put("is_company_supplier", mappingModel.is_company_supplier);
            values.put("sup_type_name", mappingModel.type_name);
            values.put("sup_status", mappingModel.sup_status);

            try {
                db.insertOrThrow("Table_mapping_data_customer_supplier", null, values);
            } catch (Exception e) {
            }
        }
    }

    /**
     * This inserts exactly like addAssignSupplierListCustomer. No existing row is changed.
     */
    public void updateAssignSupplierListCustomer(int sup_assign_id, String sup_assign_name, String sup_normal_address, String sup_land_address, String sup_state_address, String sup_city_address, String sup_pincod_address, int cust_id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("sup_assign_id", sup_assign_id);
        values.put("sup_normal_address", sup_normal_address);
        values.put("sup_land_address", sup_land_address);
        values.put("sup_state_address", sup_state_address);
        values.put("sup_city_address", sup_city_address);
        values.put("sup_pincode_address", sup_pincod_address);
        values.put("sup_assign_name", sup_assign_name);
        values.put("cust_id", cust_id);

        try{
            db.insertOrThrow("Table_Assign_Supplierlist_Customer", null, values);
        }catch(Exception e){
        }
    }

    /**
     * Plain insert, so calling it again adds another row unless a table constraint rejects it. Any
     * rejection is swallowed.
     */
    public void addAssignSalesmanList(int sup_assign_id, String sup_assign_name, int org_id, String salesman_profile_pic, int route_count, int cust_count, int sup_id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("sup_assign_id", sup_assign_id);
        values.put("sup_assign_name", sup_assign_name);
        values.put("org_id", org_id);
        values.put("salesman_profile_pic", salesman_profile_pic);
        values.put("route_count", route_count);
        values.put("cust_count", cust_count);
        values.put("sup_id", sup_id);

        try{
            db.insertOrThrow("Table_Assign_Salesmanlist", null, values);
        }catch(Exception e){
        }
    }

    public String getBrochureName(String brochure_new_name_download_name, String comp_id, int org_id, int brochure_id) {

        SQLiteDatabase db = this.getReadableDatabase();
        // brochure_id and comp_id are spliced into the SQL without quotes, so comp_id must be
        // numeric text. Returns null when no row matches.
        String selectQuery = "SELECT brochure_newName_downloadName FROM Table_ow_brochure" +
                " WHERE brochure_id = " + brochure_id + " AND comp_id = " + comp_id ;
        System.out.println("Brochure Query " + selectQuery);
        Cursor c = null;
        String brochure_name = null;
        try {
            c = db.rawQuery(selectQuery, null);
            // the last matching row wins
            if (c.moveToFirst()) {
                do {
                    brochure_name = c.getString(c.getColumnIndex("brochure_newName_downloadName"));
                } while (c.moveToNext());
            }
        } finally {
            if(c != null) {
                c.close();
            }
        }
        return brochure_name;
    }

    public List<BrochureModel.BrochuresBean> getBrochureData(String modified_at, String comp_id, int org_id, String sup_type_name, String cust_sup_type_id, int account_id, String search_brochure_name_query) {
        List<BrochureModel.BrochuresBean> brochuresBeans = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // collect brochure ids mapped to the type, the organisation and the account
        Set<Integer> resultIntegerSet = new LinkedHashSet<>();
        // comp_id and cust_sup_type_id are spliced into the SQL unquoted and must be numeric text.
        String selectQuery = "SELECT brochure_id FROM Table_ow_brochure_cust_sup_type WHERE comp_id="
                + comp_id + " AND cust_sup_type_id = " + cust_sup_type_id;

        Cursor data = db.rawQuery(selectQuery, null);
        Log.e("TQUERY ", selectQuery);
        if (data.moveToFirst()) {
            do {
                resultIntegerSet.add(data.getInt(data.getColumnIndex("brochure_id")));
            } while (data.moveToNext());
        }
        
        String selectQuery1 = "SELECT brochure_id FROM Table_ow_brochure_org WHERE comp_id="
                + comp_id + " AND org_id = " + org_id;

        Cursor data1 = db.rawQuery(selectQuery1, null);
        Log.e("OQUERY ", selectQuery1);
        if (data1.moveToFirst()) {
            do {
                resultIntegerSet.add(data1.getInt(data1.getColumnIndex("brochure_id")));
            } while (data1.moveToNext());
        }
        
        // This source adds brochures mapped directly to the account.
        String selectQuery2 = "SELECT brochure_id FROM Table_ow_brochure_cust_sup WHERE comp_id="
                + comp_id + " AND " + KEY_ACCOUNT_ID + " = " + account_id;
        Log.e(" AQUERY ",selectQuery2);
        Cursor data2 = db.rawQuery(selectQuery2, null);
        
        if (data2.moveToFirst()) {
            do {
                resultIntegerSet.add(data2.getInt(data2.getColumnIndex("brochure_id")));
            } while (data2.moveToNext());
        }

        String resultValue = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The LinkedHashSet has already dropped ids that appear in more than one source and
            // keeps first-seen order. Type ids 3,5 and org ids 5,7 give "3,5,7". An empty set
            // gives "", so the IN list is empty and no brochure matches. Below API 24 resultValue
            // stays null, the list reads (null), and again nothing matches.
            resultValue = resultIntegerSet.stream().map(String::valueOf).collect(Collectors.joining(","));
        }

        String query = "";
        String[] selectionArgs = null;
        if (search_brochure_name_query == null || search_brochure_name_query.isEmpty()) {
            // Both branches return only rows whose brochure_status is exactly 'active'. DISTINCT *
            // removes rows that are identical in every column.
            query = "SELECT DISTINCT * FROM Table_ow_brochure WHERE brochure_id IN (" + resultValue + ") "
                    + " AND brochure_status = 'active' AND comp_id = " + comp_id;
        } else {
            query = "SELECT DISTINCT * FROM Table_ow_brochure WHERE brochure_id IN (" + resultValue + ")"
                    + " AND comp_id = " + comp_id + " AND brochure_status = 'active' AND "
                    + "brochure_name LIKE ? ";
            // Only the search text goes through a bound argument, wrapped as "%text%" so that
            // "cat" matches "Price Catalog". Any % or _ the user types still acts as a wildcard.
            selectionArgs = new String[]{"%" + search_brochure_name_query + "%"};
        }

Log.e("brochure q",query);
        Cursor c = null;

        try {
            c = db.rawQuery(query, selectionArgs);
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    BrochureModel.BrochuresBean brochuresBean = new BrochureModel.BrochuresBean();
                    brochuresBean.setBrochure_id(c.getInt(c.getColumnIndex("brochure_id")));

                    // Throws if the result lacks brochure_name. The other columns use
                    // getColumnIndex, which gives -1 when missing.
                    brochuresBean.setBrochure_name(c.getString(c.getColumnIndexOrThrow("brochure_name")));
                    String tags = c.getString(c.getColumnIndex("brochure_tags"));
                    if(tags != null && !tags.isEmpty()){
                        // Splits on a bare comma with no trimming. Text written by addBrochures
                        // yields entries after the first that start with a space. An empty or null
                        // column leaves the bean's tags unset.
                        List<String> myList = new ArrayList<String>(Arrays.asList(tags.split(",")));
                        brochuresBean.setTags(myList);
                    }

                    brochuresBean.setOriginal_name(c.getString(c.getColumnIndex("brochure_original_name")));
                    brochuresBean.setNew_flag(c.getString(c.getColumnIndex("brochure_new_flag")));
                    brochuresBean.setUpload_path(c.getString(c.getColumnIndex("brochure_upload_path")));
                    brochuresBean.setToken(c.getString(c.getColumnIndex("brochure_token")));
                    brochuresBean.setNew_name(c.getString(c.getColumnIndex("brochure_newName")));
                    brochuresBeans.add(brochuresBean);
                } while (c.moveToNext());
            }
        } finally {
            if(c != null) {
                c.close();
            }
        }
        if ( c != null ) {
            c.close();
        }
        return brochuresBeans;
    }

    /**
     * Matches on brochure_id alone. An id with no row changes nothing and adds nothing.
     */
    public void updateFileBrochureName(String brochure_new_name_download_name, String comp_id, String brochure_id, String newFile_name) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("brochure_newName_downloadName", brochure_new_name_download_name);

        String selectQuery = "brochure_id =? ";

        try{
            db.update("Table_ow_brochure", values, selectQuery, new String[]{String.valueOf(brochure_id)});
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void addBrochures(List<BrochureModel.BrochuresBean> brochure_bean, String comp_id,
                             int org_id, String sup_id, String cust_id, String cust_sup_type_id, String cust_sup_full_type,
                             int account_id) {

        // No transaction is opened here, so each insert or update commits on its own. A throw
        // partway through keeps every row written before it.
        SQLiteDatabase db = getWritableDatabase();
        for(BrochureModel.BrochuresBean brochures : brochure_bean) {
            ContentValues values = new ContentValues();

            values.put("brochure_id", brochures.getBrochure_id());
            values.put("brochure_name", brochures.getBrochure_name());
            values.put(KEY_ACCOUNT_ID,account_id);
            // getTags() must not be null here. The list's toString joins with ", ", so the tags
            // ["a","b"] are stored as "a, b", and reading them back yields "a" and " b" with a
            // leading space.
            values.put("brochure_tags", brochures.getTags().toString().replace("[", "").replace("]",""));
            values.put("brochure_original_name", brochures.getOriginal_name());
            values.put("brochure_upload_path", brochures.getUpload_path());
            values.put("brochure_token", brochures.getToken());
            values.put("brochure_newName", brochures.getNew_name());
            values.put("brochure_new_flag", brochures.getNew_flag());
            values.put("brochure_created_by", brochures.getCreated_by());
            values.put("brochure_updated_by", brochures.getUpdated_by());
            values.put("comp_id",comp_id);

            // Existence is checked on brochure id and comp_id together. The update below matches
            // brochure_id alone and so changes every row with that id.
            boolean is_available = CheckIdAvailableBrochures(brochures.getBrochure_id(),comp_id);
            if(!is_available) {
                try {
                    db.insertOrThrow("Table_ow_brochure", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    db.update("Table_ow_brochure", values, "brochure_id = ? ", new String[]{String.valueOf(brochures.getBrochure_id())});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ContentValues values1 = new ContentValues();

            values1.put("cust_id", cust_id);
            values1.put("sup_id", sup_id);
            values1.put(KEY_ACCOUNT_ID, account_id);
            values1.put("cust_sup_type_id", cust_sup_type_id);
            values1.put("cust_sup_type", cust_sup_full_type);
            values1.put("brochure_id", brochures.getBrochure_id());
            // brochure_cs_id is a comma list. Each entry gets its own row in
            // Table_ow_brochure_cust_sup with the same cust, sup, account and type values.
            if(brochures.brochure_cs_id != null && !brochures.brochure_cs_id.isEmpty()){
                List<String> cs_id_list = new ArrayList<String>(Arrays.asList(brochures.brochure_cs_id.split(",")));
                // This replaces the bean's tags with the cs id list. brochure_tags for this
                // brochure was already written above, so the stored tags keep their earlier value.
                brochures.setTags(cs_id_list);
                for (String csId : cs_id_list) {
                    values1.put("brochure_cs_id", csId);

                    // The check uses the trimmed number, but the stored brochure_cs_id and the
                    // update key use the entry as split. For "4, 9" the second row stores " 9" and
                    // is checked as 9.
                    String cs_id_string = csId.trim();
                    int cs_id = 0;
                    // A blank entry is checked as id 0. A non-numeric entry makes Integer.valueOf
                    // throw NumberFormatException, which nothing here catches, so the remaining
                    // entries and brochures are not written.
                    if(cs_id_string != null && !cs_id_string.isEmpty())
                        cs_id = Integer.valueOf(cs_id_string);

                    boolean is_available1 = CheckBrochurecust_sup_type_account(cs_id);

                    if(!is_available1) {

                        try {
                            db.insertOrThrow("Table_ow_brochure_cust_sup", null, values1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // This update runs whether or not the insert above ran, so a newly inserted
                    // row is rewritten at once with the same values.
                    try {
                        db.update("Table_ow_brochure_cust_sup", values1, "brochure_cs_id = ? ", new String[]{String.valueOf(csId)});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Upserts keyed on account_user_id. The existence check runs outside the try, so only insert
     * or update failures are swallowed.
     */
    public void addAccountUsermapping(List<AccountUserMappingModel> usermappingModelList) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();

        for (AccountUserMappingModel accounts : usermappingModelList) {

            values.put("account_user_id", accounts.account_user_id);
            values.put("account_id", accounts.account_id);
            values.put("user_id", accounts.user_id);
            values.put("status", accounts.status);
            values.put("user_type_id", accounts.user_type_id);
            values.put("user_name", accounts.user_name);
            values.put("user_type_name", accounts.user_type_name);
            values.put("comp_id", accounts.comp_id);
            values.put("created_at", accounts.created_at);
            values.put("updated_at",accounts.updated_at);
            values.put("add_by", accounts.add_by);
            values.put("is_deleted", accounts.is_deleted);
            values.put("mdf_by", accounts.mdf_by);

            boolean is_exist=CheckIdAvailableAccountUserMapping(accounts.account_user_id);

            try {
                if(!is_exist){
                    db.insertOrThrow("Table_ow_accounts_user_mapping", null, values);
                }else{
                    db.update("Table_ow_accounts_user_mapping",values,"account_user_id = ? ",new String[]{String.valueOf(accounts.account_user_id)});
                }
            }  catch (Exception e) {}
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Upserts route-supplier links keyed on route_supplier_list_id, in one transaction. Row
     * failures are swallowed.
     */
    public void addnewRouteSupplier(List<AccountRouteModel> accountRouteModelList) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        db.beginTransaction();

        for (AccountRouteModel resListModel : accountRouteModelList) {

            values.put("route_supplier_list_id", resListModel.route_supplier_list_id);
            values.put("route_id", resListModel.route_id);
            values.put(KEY_ACCOUNT_ID, resListModel.account_id);
            values.put("sup_id", resListModel.sup_id);
            values.put("status", resListModel.status);
            values.put("comp_id", resListModel.comp_id);
            values.put("created_at", resListModel.created_at);
            values.put("KEY_UPDATED_AT", resListModel.updated_at);

            boolean is_exist = CheckIdAvailableRouteSupplierNEW(resListModel.route_supplier_list_id);

            try {
                if (!is_exist) {
                    db.insertOrThrow("Table_ow_route_suppliers", null, values);
                } else {
                    db.update("Table_ow_route_suppliers", values, "route_supplier_list_id = ? ", new String[]{String.valueOf(resListModel.route_supplier_list_id)});
                }
            } catch (Exception e) {
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * sup_id is used only to select rows and is not written. Every row with that sup_id is
     * changed, and none is added when none match.
     */
    public void updateAssignSalesmanList(int sup_assign_id, String sup_assign_name, int org_id, String salesman_profile_pic, int route_count, int cust_count, int sup_id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("sup_assign_id", sup_assign_id);
        values.put("sup_assign_name", sup_assign_name);
        values.put("org_id", org_id);
        values.put("salesman_profile_pic", salesman_profile_pic);
        values.put("route_count", route_count);
        values.put("cust_count", cust_count);

        try{
            db.update("Table_Assign_Salesmanlist", values, "sup_id = ? ", new String[]{String.valueOf(sup_id)});
        }catch(Exception e){
        }
    }

    public void addAssignSalesmanListCustomer(int sup_assign_id, String sup_assign_name, String sup_image, int route_count, int cust_count, int cust_id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("sup_assign_id", sup_assign_id);
        values.put("sup_assign_name", sup_assign_name);
        values.put("salesman_profile_pic", sup_image);
        values.put("route_count", route_count);
        values.put("cust_count", cust_count);
        values.put("cust_id", cust_id);

        try{
            db.insertOrThrow("Table_Assign_Salesmanlist_Customer", null, values);
        }catch(Exception e){
        }
    }

    /**
     * Writes the same table and columns as addAssignSalesmanListCustomer.
     */
    public void addSupplierNewMappingData(int sup_assign_id, String sup_assign_name, String sup_image, int route_count, int cust_count, int cust_id) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("sup_assign_id", sup_assign_id);
        values.put("sup_assign_name", sup_assign_name);
        values.put("salesman_profile_pic", sup_image);
        values.put("route_count", route_count);
        values.put("cust_count", cust_count);
        values.put("cust_id", cust_id);

        try{
            db.insertOrThrow("Table_Assign_Salesmanlist_Customer", null, values);
        }catch(Exception e){
        }
    }

}
