package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.Account.model.AccountCompanySettingtModel;
import com.fenratec.salestrendz.Account.model.DefaultMappingModel;
import com.fenratec.salestrendz.Account.model.ModelAccountCreateForm;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Org_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Pricelist_Cust_Sup_Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for synced master data. Each add method writes a list of rows, inserting new
 * ids and updating existing ones.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private String KEY_ACCOUNT_ID;


    /**
     * Tells whether a scheme account row with this id exists.
     */
    public boolean CheckIdAvailable_Scheme_Account(int key_id) {

        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // key_id is an int, so the query text is digits only, for example 42 gives "WHERE
            // scheme_account_id = 42".
            String selectQuery = "SELECT  * FROM Table_Ow_Schemes_accounts WHERE scheme_account_id = " + key_id;
            Log.e("Scheme Account check ", selectQuery);

            cursor = db.rawQuery(selectQuery, null);

            // Only a cursor that exists and holds zero rows returns false. Any other outcome,
            // including a caught IllegalStateException, falls through to true.
            if (cursor != null) {
                if (cursor.getCount() <= 0) {
                    cursor.close();
                    return false;
                }
            }

        } catch (IllegalStateException i) {
            i.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return true;
    }

    /**
     * Tells whether a scheme org row with this id exists.
     */
    public boolean CheckIdAvailable_Scheme_Org(int key_id) {

        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM Table_Ow_schemes_org WHERE scheme_account_org_id = " + key_id;
            Log.e("Scheme Org check ", selectQuery);

            cursor = db.rawQuery(selectQuery, null);

            if (cursor != null) {
                if (cursor.getCount() <= 0) {
                    cursor.close();
                    return false;
                }
            }

        } catch (IllegalStateException i) {
            i.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return true;
    }

    /**
     * Tells whether a scheme account type row with this id exists.
     */
    public boolean CheckIdAvailable_Scheme_Account_Type_id(int key_id) {

        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM Table_Ow_Schemes_acctypes WHERE scheme_account_type_id = " + key_id;
            Log.e("Scheme Account Type check ", selectQuery);

            cursor = db.rawQuery(selectQuery, null);

            if (cursor != null) {
                if (cursor.getCount() <= 0) {
                    cursor.close();
                    return false;
                }
            }

        } catch (IllegalStateException i) {
            i.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return true;
    }

    /**
     * Tells whether a scheme price list row with this id exists.
     */
    public boolean CheckIdAvailable_Scheme_PriceList(int key_id) {

        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM Table_Ow_schemes_pricelist WHERE scheme_account_pricelist_id = " + key_id;
            Log.e("Scheme Account PriceList check ", selectQuery);
            cursor = db.rawQuery(selectQuery, null);

            if (cursor != null) {
                if (cursor.getCount() <= 0) {
                    cursor.close();
                    return false;
                }
            }

        } catch (IllegalStateException i) {
            i.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return true;
    }

    /**
     * Tells whether a scheme type row with this id exists.
     */
    public boolean CheckIdAvailable_Scheme_Type(int key_id) {

        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM Table_Ow_schemes_types WHERE scheme_type_id = " + key_id;
            Log.e("Scheme Type check ", selectQuery);
            cursor = db.rawQuery(selectQuery, null);

            if (cursor != null) {
                if (cursor.getCount() <= 0) {
                    cursor.close();
                    return false;
                }
            }

        } catch (IllegalStateException i) {
            i.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return true;
    }

    /**
     * Tells whether a scheme product row with this id exists.
     */
    public boolean CheckIdAvailable_Scheme_Product(int key_id) {

        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM Table_Ow_schemes_product WHERE scheme_product_id = " + key_id;
            Log.e("Scheme Product check ", selectQuery);
            cursor = db.rawQuery(selectQuery, null);

            if (cursor != null) {
                if (cursor.getCount() <= 0) {
                    cursor.close();
                    return false;
                }
            }

        } catch (IllegalStateException i) {
            i.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return true;
    }

    /**
     * Tells whether an account-to-org mapping row with this id exists.
     */
    public boolean CheckIdAvailable_AccountOrgMappping(int key_id) {

        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM Table_Accountlist_org WHERE id = " + key_id;
            cursor = db.rawQuery(selectQuery, null);

            if (cursor != null) {
                if (cursor.getCount() <= 0) {
                    cursor.close();
                    return false;
                }
            }

        } catch (IllegalStateException i) {
            i.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return true;
    }

    /**
     * Tells whether an account contact row with this id exists.
     */
    public boolean CheckIdAvailable_AccountContactPerson(String acc_id) {

        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM Table_Account_Contact WHERE id = ?";
            Log.e("account organasation check ", selectQuery);
            // acc_id is bound as a selection argument, not concatenated. A null acc_id becomes the
            // text "null" through String.valueOf and matches no numeric id.
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(acc_id)});

            if (cursor != null) {
                if (cursor.getCount() <= 0) {
                    cursor.close();
                    return false;
                }
            }

        } catch (IllegalStateException i) {
            i.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return true;
    }

    /**
     * Tells whether a product row with this product_id exists.
     */
    public boolean CheckIdAvailableAttributeMasterNEW(int key_id) {

        Cursor cursor = null;

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM Table_ow_table_product WHERE product_id = " + key_id;

            cursor = db.rawQuery(selectQuery, null);

            if (cursor != null) {
                if (cursor.getCount() <= 0) {
                    cursor.close();
                    return false;
                }
            }

        } catch (IllegalStateException i) {
            i.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return true;
    }

    /**
     * Tells whether a product attribute row with this id exists.
     */
    public boolean CheckIdAvailableAttributeNEW(int key_id) {

        Cursor cursor = null;


        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM Table_ow_product_attributes WHERE product_attributes_id = " + key_id;

            cursor = db.rawQuery(selectQuery, null);

            if (cursor != null) {
                if (cursor.getCount() <= 0) {
                    cursor.close();
                    return false;
                }
            }
        } catch (IllegalStateException i) {
            i.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return true;
    }


    /*-------------------------------Order Booking Start------------------------------*/

    public void add_OW_org_pricelist(List<Model_OW_Org_PriceList> modelPriceList) {
        SQLiteDatabase db = this.getWritableDatabase();
        // All rows share one transaction, so the batch commits once instead of once per row.
        db.beginTransaction();
        for (Model_OW_Org_PriceList emp : modelPriceList) {
            // Rows the check reports as missing are inserted, and all others go to
            // update_OW_org_pricelist, so a repeated sync of the same op_id does not add a second
            // row.
            boolean check = CheckIdAvailableOW_ORG_PRICELIST_NEW(emp.getOp_id());

            if (!check) {
                ContentValues values = new ContentValues();
                values.put("op_id", emp.getOp_id());
                values.put("op_pricelist_id", emp.getOp_pricelist_id());
                values.put("op_status", emp.getOp_status());
                values.put("comp_id", emp.getOp_comp_id());
                values.put("org_id", emp.getOp_org_id());
                values.put("KEY_UPDATED_AT", emp.getOp_updated_at());
                values.put("created_at", emp.getOp_created_at());

                try {
                    db.insertOrThrow("Table_ow_org_pricelist", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                update_OW_org_pricelist(emp);
            }
        }

        // Insert failures are caught per row, so this point is still reached and the rows that did
        // go in are committed together.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Upserts price list links for customer and supplier types in one transaction.
     */
    public void add_OW_pricelist_cust_sup_type(List<Model_OW_Pricelist_Cust_Sup_Type> priceListCustSupType) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (Model_OW_Pricelist_Cust_Sup_Type emp : priceListCustSupType) {
            // The check is on cust_sup_type_price_link_id. Present ids are updated through
            // update_OW_Cust_sup_type_pricelink and absent ones are inserted.
            boolean check = CheckIdAvailableOW_CUST_SUP_TYPE_PRICE_LINKNEW(emp.getCust_sup_type_price_link_id());

            if (!check) {
                ContentValues values = new ContentValues();
                values.put("cust_sup_type_price_link_id", emp.getCust_sup_type_price_link_id());
                values.put("cust_sup_type_id", emp.getCust_sup_type_id());
                values.put("status", emp.getStatus());
                values.put("comp_id", emp.getComp_id());
                values.put("org_id", emp.getOrg_id());
                values.put("price_list_master_id", emp.getPrice_list_master_id());
                values.put("KEY_UPDATED_AT", emp.getUpdated_at());
                values.put("created_at", emp.getCreated_at());

                try {
                    db.insertOrThrow("Table_ow_cust_sup_type_price_link", null, values);
                } catch (Exception e) {
                    // insert failures are ignored
                }
            } else {
                update_OW_Cust_sup_type_pricelink(emp);
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /*-------------------------------Order Booking End------------------------------*/

    /*
     * Account Default Mapping Start
     * */

    public void addAcountDefaultMapping(List<DefaultMappingModel> defaultMappingModels) {
        // All default mappings are written in one transaction and committed once at the end.
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        for (DefaultMappingModel emp : defaultMappingModels) {
            ContentValues values = new ContentValues();
            values.put("default_mapping_id", emp.default_mapping_id);
            values.put("is_default_access", emp.is_default_access);
            values.put(KEY_ACCOUNT_ID, emp.account_id);
            values.put("default_type", emp.type);
            values.put("comp_id", emp.comp_id);
            values.put("default_description", emp.description);
            values.put("created_at", emp.created_at);
            values.put("updated_at", emp.updated_at);
            values.put("add_by", emp.add_by);
            values.put("mapping_type", emp.mapping_type);
            // The unassigned ids are passed through Utils.removeStringbrack before storage, so the
            // column holds that method's output and not the raw value.
            values.put("mapping_unassigend_ids", Utils.removeStringbrack(emp.unassigned_ids));
            values.put("mdf_by", emp.mdf_by);

            try {
                // The insert-or-update choice and the write share one try, so an exception in
                // either skips only this row.
                boolean check = CheckAccountIdDefaultMapping(emp.default_mapping_id);
                if (!check) {
                    db.insertOrThrow("Table_ow_accounts_default_mapping", null, values);
                } else {
                    // The update is keyed on default_mapping_id, the same value the check used to
                    // decide between insert and update.
                    db.update("Table_ow_accounts_default_mapping", values, "default_mapping_id = ? ",
                            new String[]{String.valueOf(emp.default_mapping_id)});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }


    /*
     * Account Default Mapping End
     * */

    /*
     * Company Setting Customer Start
     * */

    public void addCompanySetting(List<AccountCompanySettingtModel> accountCompanySettingtModels) {
        // All company settings are written in one transaction and committed once at the end.
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        for (AccountCompanySettingtModel emp : accountCompanySettingtModels) {
            ContentValues values = new ContentValues();
            values.put("Credit_is_limits_Setting_id", emp.credit_limit_setting_id);
            values.put("comp_id", emp.comp_id);
            values.put("is_account_blacklists", emp.is_account_blacklists);
            values.put("is_pass_credit_limits", emp.is_pass_credit_limits);
            values.put("is_pass_credit_days", emp.is_pass_credit_days);
            values.put("is_brandwise_credit_limits", emp.is_brandwise_credit_limits);
            values.put("message", emp.message);
            values.put("credit_limits_after_day", emp.after_day);
            values.put("created_at", emp.add_by);
            values.put("updated_at", emp.updated_at);
            values.put("add_by", emp.add_by);
            values.put("mdf_by", emp.mdf_by);

            try {
                // The insert-or-update decision is keyed on credit_limit_setting_id, and the
                // update below matches on the same column.
                boolean check = CheckAccountIdCompSetting(emp.credit_limit_setting_id);
                if (!check) {
                    db.insertOrThrow("Table_company_setting", null, values);
                } else {
                    db.update("Table_company_setting", values, "Credit_is_limits_Setting_id = ? ",
                            new String[]{String.valueOf(emp.credit_limit_setting_id)});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /*
     * Company Setting Customer End
     * */

    /*
     * Custom Form Field Setting Start
     * */

    public void addAcountCustomFormFieldSetting(List<ModelAccountCreateForm.Setting> customfieldFormSettings) {


        // There is no transaction here, so each row is written and committed on its own. A failure
        // stops only that row, and earlier rows stay saved.
        for (ModelAccountCreateForm.Setting emp : customfieldFormSettings) {

            // SQLiteOpenHelper hands back its cached database, so calling this once per row reuses
            // the same connection.
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("custom_form_setting_id", emp.custom_form_setting_id);
            values.put("custom_form_component_id", emp.form_component_id);
            values.put("custom_form_requested_label", emp.requested_label);
            values.put("comp_id", emp.comp_id);
            values.put("custom_form_status", emp.status);
            values.put("custom_form_component_label", emp.custom_field_details.component_label);
            values.put("custom_form_component_type", emp.custom_field_details.component_type);
            values.put("custom_form_palceholder", emp.custom_field_details.placeholder);
            values.put("custom_form_is_mendatory", emp.custom_field_details.is_mendatory);
            values.put("custom_form_is_editable", emp.custom_field_details.is_editable);
            values.put("custom_form_is_default", emp.custom_field_details.is_default);
            values.put("custom_form_is_system_field", emp.custom_field_details.is_system_field);
            values.put("custom_form_default_value", emp.custom_field_details.default_value);
            values.put("custom_form_values", emp.custom_field_details.values);
            values.put("custom_form_cust_appearance", emp.cust_appearance);
            values.put("custom_form_lead_appearance", emp.lead_appearance);
            values.put("custom_form_sup_appearance", emp.sup_appearance);
            values.put("created_at", emp.created_at);
            values.put("updated_at", emp.updated_at);
            values.put("add_by", emp.add_by);
            values.put("mdf_by", emp.mdf_by);

            try {
                // The existence check and the update both key on custom_form_setting_id, so a
                // repeated sync overwrites the row in place.
                boolean check = CheckAccountCustomFormFields(emp.custom_form_setting_id);

                if (!check) {
                    db.insertOrThrow("Table_ow_custom_form_field_setting", null, values);
                } else {
                    db.update("Table_ow_custom_form_field_setting", values, "custom_form_setting_id = ? ", new String[]{String.valueOf(emp.custom_form_setting_id)});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the custom form fields of one company that are shown for the given app type.
     */
    public List<ModelAccountCreateForm.Setting> getAcountCustomFormFieldSetting(String compId, String appType) {
        List<ModelAccountCreateForm.Setting> modellist = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery;

        // The match is case-insensitive. Any appType other than supplier or lead, including an
        // unknown one, filters on the customer appearance column. A null appType throws here.
        if (appType.equalsIgnoreCase("supplier")) {
            // compId goes into the SQL text as given, so "7" with "supplier" gives "WHERE comp_id
            // = 7 AND custom_form_sup_appearance = 1".
            selectQuery = "SELECT  * FROM Table_ow_custom_form_field_setting WHERE comp_id = " + compId + " AND custom_form_sup_appearance = 1 ";
        } else if (appType.equalsIgnoreCase("lead")) {
            selectQuery = "SELECT  * FROM Table_ow_custom_form_field_setting WHERE comp_id = " + compId + " AND custom_form_lead_appearance"
                    + " = 1 ";
        } else {
            selectQuery = "SELECT  * FROM Table_ow_custom_form_field_setting WHERE comp_id = " + compId + " AND custom_form_cust_appearance"
                    + " = 1 ";
        }
        Log.d("Query", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ModelAccountCreateForm.Setting model = new ModelAccountCreateForm.Setting();
                model.custom_form_setting_id = cursor.getInt(cursor.getColumnIndex("custom_form_setting_id"));
                model.form_component_id = cursor.getInt(cursor.getColumnIndex("custom_form_component_id"));

                ModelAccountCreateForm.customFieldDetails customFieldDetails = new ModelAccountCreateForm.customFieldDetails();
                // The component id is read twice from one column, so the setting and its field
                // details always carry the same value.
                customFieldDetails.form_component_id = cursor.getInt(cursor.getColumnIndex("custom_form_component_id"));
                customFieldDetails.component_label = cursor.getString(cursor.getColumnIndex("custom_form_component_label"));
                customFieldDetails.component_type = cursor.getString(cursor.getColumnIndex("custom_form_component_type"));
                customFieldDetails.placeholder = cursor.getString(cursor.getColumnIndex("custom_form_palceholder"));
                // The same mandatory column is kept as a string on the field details and as an int
                // on the setting.
                customFieldDetails.is_mendatory = cursor.getString(cursor.getColumnIndex("custom_form_is_mendatory"));
                customFieldDetails.is_editable = cursor.getString(cursor.getColumnIndex("custom_form_is_editable"));
                customFieldDetails.is_default = cursor.getString(cursor.getColumnIndex("custom_form_is_default"));
                customFieldDetails.is_system_field = cursor.getString(cursor.getColumnIndex("custom_form_is_system_field"));
                customFieldDetails.default_value = cursor.getString(cursor.getColumnIndex("custom_form_default_value"));
                customFieldDetails.values = cursor.getString(cursor.getColumnIndex("custom_form_values"));

                model.custom_field_details = customFieldDetails;
                // getInt on this column gives 0 when the stored value is null or not numeric.
                model.is_mendatory = cursor.getInt(cursor.getColumnIndex("custom_form_is_mendatory"));


                model.requested_label = cursor.getString(cursor.getColumnIndex("custom_form_requested_label"));
                // A non-empty requested label replaces the component label shown to the user. For
                // example, requested "Shop Name" over component "Name" gives "Shop Name", while
                // null or "" keeps "Name".
                customFieldDetails.component_label = model.requested_label == null || model.requested_label.isEmpty() ?
                        customFieldDetails.component_label : model.requested_label;

                model.comp_id = cursor.getInt(cursor.getColumnIndex("comp_id"));
                model.status = cursor.getString(cursor.getColumnIndex("custom_form_status"));
                model.cust_appearance = cursor.getInt(cursor.getColumnIndex("custom_form_cust_appearance"));
                model.sup_appearance = cursor.getInt(cursor.getColumnIndex("custom_form_sup_appearance"));
                model.created_at = cursor.getString(cursor.getColumnIndex("created_at"));
                model.updated_at = cursor.getString(cursor.getColumnIndex("updated_at"));
                model.add_by = cursor.getInt(cursor.getColumnIndex("add_by"));
                model.mdf_by = cursor.getInt(cursor.getColumnIndex("mdf_by"));

                modellist.add(model);

            } while (cursor.moveToNext());
        }

        // The cursor is closed only on the normal path. An exception while reading rows leaves it
        // open.
        cursor.close();

        return modellist;
    }

    /*
     * Custom Form Field Setting End
     * */
}
