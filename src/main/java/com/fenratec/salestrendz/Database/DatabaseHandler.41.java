package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Option;
import com.jayway.jsonpath.ReadContext;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Account.model.ModelAccountCreateForm;
import com.fenratec.salestrendz.Account.model.SubmitAddAccountModel;
import com.fenratec.salestrendz.model.OrganizationModel;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseHandler extends SQLiteOpenHelper {

    private Context context;

    public List<ModelAccountCreateForm.Setting> getAcountCustomFormFieldSettingforLead(String compId, String createType) {
        List<ModelAccountCreateForm.Setting> customFormFieldList = new ArrayList<ModelAccountCreateForm.Setting>();

        String selectQuery = "";
        SQLiteDatabase db = this.getReadableDatabase();


        // createType picks which appearance flag filters the rows. Any value other than "supplier"
        // or "lead" (either case) falls through to the customer flag.
        if(createType.equalsIgnoreCase("supplier")){
            selectQuery = "SELECT  * FROM Table_ow_custom_form_field_setting WHERE comp_id = ?" +
                    " AND custom_form_sup_appearance = 1 ";
        }else if(createType.equalsIgnoreCase("Lead")){
            selectQuery = "SELECT  * FROM Table_ow_custom_form_field_setting WHERE comp_id = ?" +
                    " AND custom_form_lead_appearance = 1 ";
        }else{
            selectQuery = "SELECT  * FROM Table_ow_custom_form_field_setting WHERE comp_id = ?" +
                    " AND custom_form_cust_appearance = 1 ";
        }

        System.out.println("QueryJane "+selectQuery);
        Log.d("QueryJane",selectQuery);

        // compId is passed as a bind argument rather than joined into the SQL text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(compId)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ModelAccountCreateForm.Setting customFormFieldModelDetails = new ModelAccountCreateForm.Setting();
                customFormFieldModelDetails.custom_form_setting_id = cursor.getInt(cursor.getColumnIndex("custom_form_setting_id"));
                customFormFieldModelDetails.form_component_id = cursor.getInt(cursor.getColumnIndex("custom_form_component_id"));

                ModelAccountCreateForm.customFieldDetails customFieldDetails = new ModelAccountCreateForm.customFieldDetails();
                customFieldDetails.form_component_id = cursor.getInt(cursor.getColumnIndex("custom_form_component_id"));
                customFieldDetails.component_label = cursor.getString(cursor.getColumnIndex("custom_form_component_label"));
                // A null component type is stored as "" so callers can compare it without a null
                // check.
                customFieldDetails.component_type = cursor.getString(cursor.getColumnIndex("custom_form_component_type")) != null ? cursor.getString(cursor.getColumnIndex("custom_form_component_type")) : "";
                customFieldDetails.placeholder = cursor.getString(cursor.getColumnIndex("custom_form_palceholder"));
                customFieldDetails.is_mendatory = cursor.getString(cursor.getColumnIndex("custom_form_is_mendatory"));
                customFieldDetails.is_editable = cursor.getString(cursor.getColumnIndex("custom_form_is_editable"));
                customFieldDetails.is_default = cursor.getString(cursor.getColumnIndex("custom_form_is_default"));
                customFieldDetails.is_system_field = cursor.getString(cursor.getColumnIndex("custom_form_is_system_field"));
                customFieldDetails.default_value = cursor.getString(cursor.getColumnIndex("custom_form_default_value"));
                customFieldDetails.values = cursor.getString(cursor.getColumnIndex("custom_form_values"));
                customFormFieldModelDetails.custom_field_details = customFieldDetails;

                customFormFieldModelDetails.form_component_id = cursor.getInt(cursor.getColumnIndex("custom_form_component_id"));
                // The mandatory flag is read as an int here, while the nested details object keeps
                // the same column as a string.
                customFormFieldModelDetails.is_mendatory = cursor.getInt(cursor.getColumnIndex("custom_form_is_mendatory"));
                customFormFieldModelDetails.requested_label = cursor.getString(cursor.getColumnIndex("custom_form_requested_label"));
                customFormFieldModelDetails.comp_id = cursor.getInt(cursor.getColumnIndex("comp_id"));
                customFormFieldModelDetails.status = cursor.getString(cursor.getColumnIndex("custom_form_status"));
                customFormFieldModelDetails.cust_appearance = cursor.getInt(cursor.getColumnIndex("custom_form_cust_appearance"));

                customFormFieldModelDetails.sup_appearance = cursor.getInt(cursor.getColumnIndex("custom_form_sup_appearance"));
                customFormFieldModelDetails.lead_appearance = cursor.getInt(cursor.getColumnIndex("custom_form_lead_appearance"));

                customFormFieldModelDetails.created_at = cursor.getString(cursor.getColumnIndex("created_at"));
                customFormFieldModelDetails.updated_at = cursor.getString(cursor.getColumnIndex("updated_at"));
                customFormFieldModelDetails.add_by = cursor.getInt(cursor.getColumnIndex("add_by"));
                customFormFieldModelDetails.mdf_by = cursor.getInt(cursor.getColumnIndex("mdf_by"));
                customFormFieldList.add(customFormFieldModelDetails);


            } while (cursor.moveToNext());
        }
        // The cursor is closed only on the normal path; an exception while reading the rows skips
        // this.
        cursor.close();

        return customFormFieldList;
    }
    /**
     * Deletes by local row id inside its own transaction. An id that does not exist deletes
     * nothing.
     */
    public void deleteAccountOffline(int accountIdOfline) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        db.delete("Table_ow_accounts", "id = ?", new String[]{String.valueOf(accountIdOfline)});
        db.setTransactionSuccessful();
        db.endTransaction();
    }
    /**
     * Saves server accounts as one batch inside a single transaction. Missing string fields are
     * stored as "" and missing int fields as 0, because opt* never returns null.
     */
    public void addAcountListJSONVallue(JSONArray accountArray) throws JSONException {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        for (int i = 0; i < accountArray.length(); i++) {
            JSONObject accountObject = accountArray.getJSONObject(i);
            ContentValues values = new ContentValues();
            values.put("id", accountObject.optString("account_id"));
            values.put("name", accountObject.optString("name"));
            values.put("mongo_id", accountObject.optString("mongo_id"));
            values.put("comp_id", accountObject.optInt("comp_id"));
            values.put("street_address", accountObject.optString("street_address"));
            values.put("landmark", accountObject.optString("landmark"));
            values.put("state", accountObject.optString("state"));
            values.put("city", accountObject.optString("city"));
            values.put("pincode", accountObject.optString("pincode"));
            values.put("longitude", accountObject.optString("longitude"));
            values.put("latitude", accountObject.optString("latitude"));
            values.put("gst_no", accountObject.optString("gst_no"));
            values.put("phone_number", accountObject.optString("phone_number"));
            values.put("phone_number_2", accountObject.optString("phone_number_2"));
            values.put("email_address", accountObject.optString("email_address"));
            values.put("email_address_2", accountObject.optString("email_address_2"));
            values.put("website", accountObject.optString("website"));
            values.put("credit_limit_status", accountObject.optString("credit_limit_status"));
            values.put("credit_limit", accountObject.optString("credit_limit"));
            values.put("credit_limit_days", accountObject.optString("credit_limit_days"));
            values.put("is_company_supplier", accountObject.optString("is_company_supplier"));
            // special_disc_applicable takes the same source key as account_type_user_applicable,
            // so both columns hold the same value.
            values.put("special_disc_applicable", accountObject.optInt("account_type_user_applicable"));
            values.put("special_disc_per", accountObject.optString("special_disc_per"));
            values.put("outstanding_amount", accountObject.optString("outstanding_amount"));
            values.put("ext_source", accountObject.optString("ext_source"));
            values.put("ext_source_id", accountObject.optString("ext_source_id"));
            values.put("old_type", accountObject.optString("old_type"));
            values.put("old_type_id", accountObject.optString("old_type_id"));
            values.put("created_at", accountObject.optString("created_at"));
            values.put("updated_at", accountObject.optString("updated_at"));
            // The status is lowercased as a whole only when it is longer than two characters;
            // "ACTIVE" is stored as "active". Shorter values are stored exactly as received.
            String status = accountObject.optString("status") != null && accountObject.optString("status").length()>2 ? accountObject.optString("status").substring(0,1).toLowerCase()+accountObject.optString("status").substring(1).toLowerCase() : accountObject.optString("status");
            values.put("status", status);
            values.put("add_by", accountObject.optString("add_by"));
            values.put("mdf_by", accountObject.optString("mdf_by"));
            values.put("customer_rating", accountObject.optString("customer_rating"));
            values.put("account_type_user_applicable", accountObject.optInt("account_type_user_applicable"));
            values.put("company_sup_logo", accountObject.optString("company_sup_logo"));
            values.put("cust_visit_count", accountObject.optInt("visit_count"));
            values.put("total_order_count", accountObject.optInt("total_order_count"));
            values.put("cust_total_price", accountObject.optDouble("total_price"));
            values.put("cust_order_count", accountObject.optInt("order_count"));
            values.put("daily_visit_count", accountObject.optInt("daily_visit_count"));
            values.put("daily_order_count", accountObject.optInt("daily_order_count"));
            values.put("daily_total_price", accountObject.optInt("daily_total_price"));
            values.put("weekly_visit_count", accountObject.optInt("weekly_visit_count"));
            values.put("weekly_order_count", accountObject.optInt("weekly_order_count"));
            values.put("weekly_total_price", accountObject.optInt("weekly_total_price"));
            values.put("monthly_visit_count", accountObject.optInt("monthly_visit_count"));
            values.put("monthly_order_count", accountObject.optInt("monthly_order_count"));
            values.put("monthly_total_price", accountObject.optInt("monthly_total_price"));
            values.put("yearly_visit_count", accountObject.optInt("yearly_visit_count"));
            values.put("yearly_order_count", accountObject.optInt("yearly_order_count"));
            values.put("yearly_total_price", accountObject.optInt("yearly_total_price"));
            values.put("added_by_name", accountObject.optString("added_by_name"));

            values.put("is_blacklisted", accountObject.optString("is_blacklisted"));
            values.put("lead_stage_id", accountObject.optString("lead_stage_id"));
            values.put("lead_stage_update_at", accountObject.optString("lead_stage_update_at"));
            values.put("lead_status", accountObject.optString("lead_status"));
            values.put("company_name", accountObject.optString("company_name"));
            values.put("lead_potential", accountObject.optString("lead_potential"));
            values.put("is_apply_credit_limit", accountObject.optString("is_apply_credit_limit"));
            values.put("is_converted_account", accountObject.optString("is_converted_account"));
            values.put("account_pic_list", accountObject.optString("account_pic_lst"));
            // Rows coming from the server are always marked as not offline.
            values.put("is_offline", 0);

            // Creating a JSONObject to store the selected field data for form fields starting with "form_component_id_"
            JSONObject selectedCustomFields = new JSONObject();
            // Iterate over the keys (field names) in the accountObject and store the selected data for form fields
            Iterator<String> keys = accountObject.keys();
            while (keys.hasNext()) {
                String fieldName = keys.next();
                Object fieldValue = accountObject.get(fieldName);
                if (fieldValue instanceof String) {
                    String stringValue = fieldValue.toString();
                    if (!TextUtils.isEmpty(fieldName) && fieldName.contains("form_component_id_")) {
                        // Every non-digit is removed, so "form_component_id_12" becomes the key
                        // "12". Only string values are kept, and a later key that yields the same
                        // digits overwrites the earlier one.
                        String fieldId = fieldName.replaceAll("[^0-9]", "");
                        selectedCustomFields.put(fieldId, stringValue);
                    }

                }
            }
            values.put("custome_fileds", selectedCustomFields.toString());
            values.put("account_type_id", accountObject.optString("account_type_id"));
            // optString never returns null, so the type is always lowercased here.
            values.put("type", accountObject.optString("type")!=null? accountObject.optString("type").toLowerCase():accountObject.optString("type"));
            if(accountObject.has("account_type") && accountObject.get("account_type") instanceof JSONObject) {
                values.put("account_type_name", accountObject.getJSONObject("account_type").optString("type_name"));
                // optString returns "" and not null for a missing key, so the nested
                // account_type's type is used whenever the top-level type is absent or empty.
                if(accountObject.optString("type")==null || accountObject.optString("type").isEmpty()){
                    values.put("type", accountObject.getJSONObject("account_type").optString("type")!=null?accountObject.getJSONObject("account_type").optString("type").toLowerCase():accountObject.getJSONObject("account_type").optString("type"));
                }
            }
            if(accountObject.has("lead_stage") && accountObject.get("lead_stage") instanceof JSONObject) {
                values.put("lead_stage_name", accountObject.getJSONObject("lead_stage").optString("lead_stage_name"));
                // This runs after the plain lead_stage_id was put, so the id from the nested
                // lead_stage object wins when that object is present.
                values.put("lead_stage_id", accountObject.getJSONObject("lead_stage").optString("lead_stage_id"));
            }

            if (accountObject.has("routes")) {
                Configuration configuration = Configuration.builder()
                        .options(Option.SUPPRESS_EXCEPTIONS)
                        .build();
                // SUPPRESS_EXCEPTIONS makes a path that cannot be read return null rather than
                // throw. That is why both route lists are null-checked and route_id falls back to
                // the plain field.
                ReadContext parseObBsonContext = JsonPath.using(configuration).parse(accountObject.toString());
                List<String> routeNames = parseObBsonContext.read("$.routes[*].route_name");
                List<String> routeIds = parseObBsonContext.read("$.routes[*].route_id");
                if (routeNames != null && routeNames.toString() != null) {
                    // Quotes are removed from the printed list before the brackets are replaced. A
                    // list printing as ["North","East"] becomes ",North,East,".
                    String routeName = routeNames != null ? routeNames.toString().replace("\"", "") : null;
                    if (routeNames != null && routeNames.size() > 0) {
                        values.put("route_name", routeName.toString().replaceAll("[\\[\\](){}]", ","));
                    } else {
                        // For an empty list the brackets are removed rather than turned into
                        // commas, so no routes stores an empty string and not ",,".
                        values.put("route_name", routeName.toString().replaceAll("[\\[\\](){}]", ""));
                    }
                }
                if (routeIds != null && routeIds.toString() != null) {
                    // Every bracket in the list's text becomes a comma, so the stored ids are
                    // wrapped in commas. A list printing as [3,7] is stored as ",3,7,", and an
                    // empty list is stored as ",,".
                    String routeId = routeIds.toString().replaceAll("[\\[\\](){}]", ",");
                    values.put("route_id", routeId);
                } else {
                    values.put("route_id", accountObject.optString("route_id"));
                }
            }

            // getInt throws JSONException when account_id is missing or not numeric, and that
            // exception leaves the method before setTransactionSuccessful. Rows are matched on the
            // id column, so one account id always maps to one row, inserted the first time and
            // updated after that.
            if(!CheckAccountIdTable(accountObject.getInt("account_id"))){
                db.insertOrThrow("Table_ow_accounts", null, values);
            }else {
                db.update("Table_ow_accounts", values, "id = ? ", new String[]{String.valueOf(accountObject.getInt("account_id"))});
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();

    }
    /**
     * Each account is written separately with no enclosing transaction. A failure on one account
     * is printed and the loop moves on to the next one. The method returns 1 in every case.
     */
    public int addAcountList(List<Account_Model> accountList, String action) {

        for (int i = 0; i < accountList.size(); i++) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            Account_Model submitAddAccountModel = accountList.get(i);
            values.put("id", submitAddAccountModel.account_id);
            values.put("name", submitAddAccountModel.name);
            values.put("account_type_id", submitAddAccountModel.account_type_id);
            values.put("type", submitAddAccountModel.type);
            values.put("is_update", submitAddAccountModel.isUpdate);
            values.put("account_type_name", submitAddAccountModel.account_typeName);
            values.put("mongo_id", submitAddAccountModel.mongo_id);
            values.put("comp_id", submitAddAccountModel.comp_id);
            values.put("street_address", submitAddAccountModel.street_address);
            values.put("landmark", submitAddAccountModel.landmark);
            values.put("state", submitAddAccountModel.state);
            values.put("city", submitAddAccountModel.city);
            values.put("pincode", submitAddAccountModel.pincode);
            values.put("longitude", submitAddAccountModel.longitude);
            values.put("latitude", submitAddAccountModel.latitude);
            values.put("gst_no", submitAddAccountModel.gst_no);
            values.put("phone_number", submitAddAccountModel.phone_number);
            values.put("phone_number_2", submitAddAccountModel.phone_number_2);
            values.put("email_address", submitAddAccountModel.email_address);
            values.put("email_address_2", submitAddAccountModel.email_address_2);
            values.put("website", submitAddAccountModel.website);
            values.put("credit_limit_status", submitAddAccountModel.credit_limit_status);
            values.put("credit_limit", submitAddAccountModel.credit_limit);
            values.put("credit_limit_days", submitAddAccountModel.credit_limit_days);
            values.put("is_company_supplier", submitAddAccountModel.is_company_supplier);
            values.put("special_disc_applicable", submitAddAccountModel.account_type_user_applicable);
            values.put("special_disc_per", submitAddAccountModel.special_disc_per);
            values.put("outstanding_amount", submitAddAccountModel.outstanding_amount);
            values.put("ext_source", submitAddAccountModel.ext_source);
            values.put("ext_source_id", submitAddAccountModel.ext_source_id);
            values.put("old_type", submitAddAccountModel.old_type);
            values.put("old_type_id", submitAddAccountModel.old_type_id);
            values.put("created_at", submitAddAccountModel.created_at);
            values.put("updated_at", submitAddAccountModel.updated_at);
            // Any non-empty status is stored fully lowercased; "Active" becomes "active". A null
            // or empty status is stored unchanged.
            String status = submitAddAccountModel.status != null && !submitAddAccountModel.status.isEmpty() ? submitAddAccountModel.status.substring(0,1).toLowerCase()+submitAddAccountModel.status.substring(1).toLowerCase() : submitAddAccountModel.status;
            values.put("status", status);
            values.put("add_by", submitAddAccountModel.add_by);
            values.put("mdf_by", submitAddAccountModel.mdf_by);
            values.put("customer_rating", submitAddAccountModel.customer_rating);
            values.put("account_type_user_applicable", submitAddAccountModel.account_type_user_applicable);
            values.put("company_sup_logo", submitAddAccountModel.company_sup_logo);
            values.put("cust_visit_count", submitAddAccountModel.visit_count);
            values.put("total_order_count", submitAddAccountModel.total_order_count);
            values.put("cust_total_price", submitAddAccountModel.total_price);
            values.put("cust_order_count", submitAddAccountModel.order_count);
            values.put("daily_visit_count", submitAddAccountModel.daily_visit_count);
            values.put("daily_order_count", submitAddAccountModel.daily_order_count);
            values.put("daily_total_price", submitAddAccountModel.daily_total_price);
            values.put("weekly_visit_count", submitAddAccountModel.weekly_visit_count);
            values.put("weekly_order_count", submitAddAccountModel.weekly_order_count);
            values.put("weekly_total_price", submitAddAccountModel.weekly_total_price);
            values.put("monthly_visit_count", submitAddAccountModel.monthly_visit_count);
            values.put("monthly_order_count", submitAddAccountModel.monthly_order_count);
            values.put("monthly_total_price", submitAddAccountModel.monthly_total_price);
            values.put("yearly_visit_count", submitAddAccountModel.yearly_visit_count);
            values.put("yearly_order_count", submitAddAccountModel.yearly_order_count);
            values.put("yearly_total_price", submitAddAccountModel.yearly_total_price);
            values.put("account_pic_list", submitAddAccountModel.account_pic_lst != null ? submitAddAccountModel.account_pic_lst.toString() : null);
            if (submitAddAccountModel.organizations != null && submitAddAccountModel.organizations.size() > 0) {
                // Each pass overwrites the same two columns, so only the last organisation in the
                // list is stored.
                for (OrganizationModel orgModel : submitAddAccountModel.organizations) {
                    values.put("org_name", orgModel.getOrg_name());
                    values.put("org_id", orgModel.getOrg_id());
                }
            } else {
                values.put("org_id", submitAddAccountModel.org_id);
                values.put("org_name", submitAddAccountModel.orgName);
            }
            if (submitAddAccountModel.routes != null && submitAddAccountModel.routes.size() > 0) {
                // As with organisations, only the last route in the list ends up in the row.
                for (RoutesModel routesModel : submitAddAccountModel.routes) {
                    values.put("route_name", routesModel.getRoute_name());
                    values.put("route_id", routesModel.getRoute_id());
                }
            } else {
                values.put("route_name", submitAddAccountModel.route_name);
                values.put("route_id", submitAddAccountModel.route_id);
            }
            // This overwrites the account_typeName put earlier, and stores an empty string when
            // account_type is null.
            values.put("account_type_name", submitAddAccountModel.account_type != null ? submitAddAccountModel.account_type.type_name : "");
            values.put("is_offline", submitAddAccountModel.isOffline);
            // Catching Exception here keeps one bad account from stopping the rest of the list.
            try {
                if (!CheckAccountIdTable(submitAddAccountModel.account_id)) {
                    db.insertOrThrow("Table_ow_accounts", null, values);
                    // Organisation links are written only for newly inserted accounts and only
                    // when action is "insert". The update path never touches them.
                    if (action.equalsIgnoreCase("insert")) {
                        if (submitAddAccountModel.orgDataList != null) {
                            for (SubmitAddAccountModel.OrgData orgData : submitAddAccountModel.orgDataList) {
                                if (submitAddAccountModel.type != null && submitAddAccountModel.type.equalsIgnoreCase("supplier")) {
                                    // Integer.valueOf throws NumberFormatException for a
                                    // non-numeric old_type_id. The catch below absorbs it, but the
                                    // account row has already been inserted by then.
                                    addSupplierOrgList(orgData.org_id, Integer.valueOf(submitAddAccountModel.old_type_id));
                                } else {
                                    addAssignSupplierListCustomer(orgData.org_id, "", "", "", "", "", "",
                                            Integer.valueOf(submitAddAccountModel.old_type_id));
                                }
                                // Taking the time modulo Integer.MAX_VALUE keeps the id inside int
                                // range. For example, 1,700,000,000,000 ms gives 1,340,435,223.
                                // Two links made in the same millisecond get the same id.
                                addSupplierOrgListw_Account(
                                        (int) (System.currentTimeMillis() % Integer.MAX_VALUE),
                                        orgData.org_id, submitAddAccountModel.account_id, submitAddAccountModel.comp_id
                                );
                            }
                        }
                    }
                } else {
                    db.update("Table_ow_accounts", values, "id = ? ", new String[]{String.valueOf(submitAddAccountModel.account_id)});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        return 1;

    }
    public void add_OWProduct_Variant(List<Model_OW_Product_Variants> catList) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (Model_OW_Product_Variants tag : catList) {
            // Only unseen variant ids are inserted. Known ids go through update_OWProductVariant
            // instead, and the image handling below applies only to new rows.
            if(!CheckIdAvailableProductVariantNEW(tag.getProduct_variant_id())){
                ContentValues values = new ContentValues();
                values.put("product_variant_id", tag.getProduct_variant_id());
                values.put("comp_id", tag.getComp_id());
                values.put("product_cat_id", tag.getProduct_cat_id());
                values.put("product_subcat_id", tag.getProduct_subcat_id());
                values.put("product_id", tag.getProduct_id());
                values.put("product_variant_name", tag.getProduct_variant_name());
                values.put("product_variant_type", tag.getType());
                values.put("product_attributes", tag.getProduct_attributes());
                values.put("add_by", tag.getAdd_by());
                values.put("sku", tag.getSku());
                values.put("hsn", tag.getHsn());
                values.put("product_min_qty", tag.getMin_qty());
                values.put("price", tag.getPrice());
                values.put("uom_name", tag.getUom_name());
                values.put("uom_qty", tag.getUom_qty());
                values.put("prod_status", tag.getStatus());
                values.put("prod_vat", tag.getProduct_vat());
                values.put("prod_brand_name", tag.getBrand_name());
                values.put("product_price_master_id", tag.getPrice_list_master_id());
                values.put("org_id", tag.getOrg_id());
                values.put("product_Tag", tag.getTag());
                values.put("variant_description", tag.getVariant_description());
                values.put("KEY_PRODUCT_VARI_GST", tag.getGst());
                values.put("mrp", tag.getMrp());
                values.put("product_profit_margin", tag.getProfit_margin());
                values.put("weight", tag.getWeight());
                values.put("product_unit_per_cases", tag.getUnit_per_cases());
                // Rows written from this list are marked as synced.
                values.put("is_syc", 1);
                String imgArr = null;
                for (Model_OW_Product_Variants.ImageClass imgLst : tag.getImages()) {
                    // Every path gets a trailing comma except any path equal, ignoring case, to
                    // the last image's path. Images a, b, c give "a,b,c".
                    if (imgLst.getUpload_path().equalsIgnoreCase(tag.getImages().get(tag.getImages().size() - 1).getUpload_path())) {
                        if (imgArr == null) {
                            imgArr = imgLst.getUpload_path();
                        } else {
                            imgArr = imgArr + imgLst.getUpload_path();
                        }
                    } else {
                        if (imgArr == null) {
                            imgArr = imgLst.getUpload_path() + ",";
                        } else {
                            imgArr = imgArr + imgLst.getUpload_path() + ",";
                        }
                    }
                }
                // Original images, when present, replace the collected upload paths
                if (tag != null && tag.getOriginal_image() != null && tag.getOriginal_image().size() > 0) {
                    // The list's text form "[x, y]" is reduced to "x,y". When original images
                    // exist they replace the joined upload paths entirely.
                    String imgs42 = tag.getOriginal_image().toString().replace("[", "").replace("]",
                            "").replace(", ", ",");
                    imgArr = imgs42;
                }
                if (imgArr != null) {
                    // An empty result leaves the images column out of the row rather than storing
                    // an empty string.
                    if (!imgArr.isEmpty()) {
                        values.put("product_Variant_images_url", imgArr);
                    }
                }

                try {
                    // A variant that fails to insert is skipped. The transaction is still marked
                    // successful, so the other variants in the batch are kept.
                    db.insertOrThrow("Table_ow_product_variant", null, values);
                } catch (Exception e) {
                    // A variant that fails to insert is skipped
                    continue;
                }

            }
            else{
                update_OWProductVariant(tag);
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
