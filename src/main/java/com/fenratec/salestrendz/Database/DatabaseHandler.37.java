package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.orderbooking.model.CompanyModel;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Attributes;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Inventory;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PriceLIst_Slabs;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Attributes;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_Account;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_Org;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_Product;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Schemes;
import java.util.List;

/**
 * Each add_ method here upserts. It asks a CheckIdAvailable helper about the server id, inserts
 * when the check is false and otherwise updates the row matched on that id. The id given by the
 * model is the key every write matches on, never a generated row id.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private String KEY_ACCOUNT_ID;


    /**
     * Rewrites one inventory product row matched by inventory_product_id. Returns the row count
     * from SQLiteDatabase.update, so 0 means no row has that id and -1 means the update threw.
     * Unlike add_OW_Inventory_Product, the account column is not written here, so it keeps its
     * stored value.
     */
    public int Update_OW_Inventory_Product(Model_OW_Inventory.Model_OW_Inventory_Product inventory_product) {
        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("inventory_product_id", inventory_product.getInventory_product_id());
        contentValues.put("inventory_id", inventory_product.getInventory_id());
        contentValues.put("product_variant_id", inventory_product.getProduct_variant_id());
        contentValues.put("inventory_cases_qty", inventory_product.getCases_qty());
        contentValues.put("inventory_unit", inventory_product.getUnit());
        contentValues.put("inventory_qty", inventory_product.getQty());

        try {
            // The id is bound as a selection argument, not spliced into the SQL. The matched id is
            // also written back with the same value, so the key never changes.
            return database.update("Table_ow_inventory_product_table", contentValues, "inventory_product_id = ? ", new String[]{String.valueOf(inventory_product.getInventory_product_id())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Rewrites the inventory header matched by inventory_id. Returns rows changed, 0 when nothing
     * matched, or -1 on an exception. Product lines in Table_ow_inventory_product_table are left
     * as they are.
     */
    public int Update_OW_Inventory(Model_OW_Inventory model_ow_inventory) {
        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("inventory_id", model_ow_inventory.getInventory_id());
        contentValues.put("comp_id", model_ow_inventory.getComp_id());
        contentValues.put("sup_id", model_ow_inventory.getSup_id());
        contentValues.put(KEY_ACCOUNT_ID, model_ow_inventory.getAccount_id());
        contentValues.put("cust_id", model_ow_inventory.getCust_id());
        contentValues.put("add_by", model_ow_inventory.getAdd_by());
        contentValues.put("MDF_BY", model_ow_inventory.getMdf_by());
        contentValues.put("inventory_updated_at", model_ow_inventory.getUpdated_at());

        try {
            return database.update("Table_ow_inventory_table", contentValues, "inventory_id = ? ", new String[]{String.valueOf(model_ow_inventory.getInventory_id())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    //  ================================ Select_Products_JSON_List ================================

    public int Update_OW_Select_Product_Json_List(String product_json_format, int company_id, int card_id, String card_type, int add_by, int sync_type) {
        // Overwrites the stored product list JSON for one card. Returns rows changed, or -1 if the
        // update threw.
        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("comp_id", company_id);
        contentValues.put("card_user_id", card_id);
        contentValues.put("user_type", card_type);
        contentValues.put("add_by", add_by);
        contentValues.put("json_format", product_json_format);
        contentValues.put("syc_list_type", sync_type);


        try {
            // Only card_user_id is matched. comp_id, user_type and syc_list_type are written, not
            // filtered on. Every row for this card gets the new JSON, whatever company or type it
            // held before.
            return database.update("Table_ow_select_product_list_json_format", contentValues, "card_user_id = ? ", new String[]{String.valueOf(card_id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Rewrites one product attribute row matched by product_attributes_id. Returns rows changed,
     * or -1 on an exception.
     */
    public int update_OWProductAttribute(Model_OW_Product_Attributes attribute) {
        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("product_attributes_id", attribute.getPa_id());
        contentValues.put("comp_id", attribute.getComp_id());
        contentValues.put("product_variant_id", attribute.getPa_product_variantId());
        contentValues.put("product_id", attribute.getPa_product_Id());

        contentValues.put("product_attributes_master_id", attribute.getPa_attribute_id());
        contentValues.put("product_attributes_values", attribute.getPa_attribute_value());
        contentValues.put("product_attributes_base_values", attribute.getPa_base_value());
        contentValues.put("product_attributes_unit", attribute.getPa_unit());
        contentValues.put("product_base_value_unit", attribute.getPa_base_value_unit());
        contentValues.put("prod_status", attribute.getPa_status());
        contentValues.put("add_by", attribute.getAdd_by());
        // is_syc is set to 1 on every update here, whatever the model holds.
        contentValues.put("is_syc", 1);


        try {
            return database.update("Table_ow_product_attributes", contentValues, "product_attributes_id = ? ", new String[]{String.valueOf(attribute.getPa_id())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    // Insetion of Data  to  Database
    public void add_OWProduct_Attributes_Master(List<Model_OW_Attributes> attributes) {
        // Upserts attribute masters in one transaction. Every failure is caught inside the loop,
        // so the commit runs even when some rows fail. An empty list commits an empty transaction.
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();

        for (Model_OW_Attributes attribute : attributes) {
            ContentValues contentValues = new ContentValues();

            if (!CheckIdAvailableAttributeMasterNEW(attribute.getId())) {
                contentValues.put("product_attributes_master_id", attribute.getId());
                contentValues.put("comp_id", attribute.getComp_id());
                contentValues.put("product_attributes_name", attribute.getName());
                contentValues.put("product_attributes_rel", attribute.getRel());
                contentValues.put("product_attributes_values", attribute.getValues());
                contentValues.put("prod_status", attribute.getStatus());
                contentValues.put("add_by", attribute.getAdd_by());

                // An insert that throws is dropped with no log, and the loop goes on to the next
                // attribute.
                try {
                    database.insertOrThrow("Table_ow_product_attributes_master", null, contentValues);
                } catch (Exception e) {
                }
            } else {

                // Existing ids go through update_OWProductAttributeMaster, called while this
                // transaction is still open.
                update_OWProductAttributeMaster(attribute);

            }

        }

        database.setTransactionSuccessful();
        database.endTransaction();

    }

    /**
     * Same upsert pattern for price list slabs, keyed on slabs_id, inside one transaction.
     */
    public void add_OW_PriceList_Slabs(List<Model_OW_PriceLIst_Slabs> priceLIst_slabs) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();

        for (Model_OW_PriceLIst_Slabs model : priceLIst_slabs) {
            ContentValues values = new ContentValues();

            if (!CheckIdAvailablePriceList_SlabsNEW(model.getId())) {
                values.put("slabs_id", model.getId());
                values.put("comp_id", model.getComp_id());
                values.put("product_id", model.getProduct_id());
                values.put("product_variant_id", model.getProduct_variant_id());
                values.put("slab_based_on", model.getSlab_based_on());
                values.put("price_list_master_id", model.getPricelist_master_id());
                values.put("product_price_list", model.getProduct_pricelist_id());
                values.put("slab_qty_unit_from", model.getQty_unit_from());
                values.put("slab_qty_unit_to", model.getQty_unit_to());
                values.put("slab_qty_selling_price", model.getQty_selling_price());
                values.put("slab_qty_min_percentage", model.getQty_min_percentage());
                values.put("slab_qty_max_percentage", model.getQty_max_percentage());
                values.put("status", model.getStatus());
                values.put("slab_visibility_status", model.getVisibility_status());
                // A failed insert is printed and skipped, and the rest of the batch still commits
                // at the end.
                try {
                    database.insertOrThrow("Table_ow_pricelist_slabs", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Existing slabs go through Update_OW_PriceList_Slabs, called while the
                // transaction is open.
                Update_OW_PriceList_Slabs(model);


            }
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Companies are upserted without a transaction. Each insert commits on its own, so if the loop
     * stops partway, the companies already written stay.
     */
    public void add_OW_CompanyDetails(List<CompanyModel> list) {

        for (CompanyModel model : list) {

            if (!CheckIdAvailable_Company(model.getComp_id())) {

                // The writable handle is fetched only for new companies. Existing ones are passed
                // to Update_OW_CompantTable instead.
                SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
                ContentValues contentValues = new ContentValues();

                contentValues.put("comp_id", model.getComp_id());
                contentValues.put("comp_name", model.getComp_name());
                contentValues.put("comp_time_zone", model.getTimezone());
                contentValues.put("comp_currency", model.getCurrency());
                contentValues.put("comp_language", model.getLanguage());
                contentValues.put("comp_state", model.getState());
                try {
                    sqLiteDatabase.insertOrThrow("Table_ow_company_table", null, contentValues);

                } catch (Exception e) {
                    e.printStackTrace();

                }

            } else {

                Update_OW_CompantTable(model);

            }

        }


    }

    /**
     * Upserts inventory products in one transaction keyed on inventory_product_id. Inserts and
     * updates both use the same values built below.
     */
    public void add_OW_Inventory_Product(List<Model_OW_Inventory.Model_OW_Inventory_Product> products) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransaction();

        for (Model_OW_Inventory.Model_OW_Inventory_Product product : products) {
            ContentValues values = new ContentValues();
            // This outer catch covers building the values and the id check. A product whose
            // getters or check throw is skipped, and the others still commit.
            try {
                values.put("inventory_product_id", product.getInventory_product_id());
                values.put("inventory_id", product.getInventory_id());
                values.put("product_variant_id", product.getProduct_variant_id());
                values.put("inventory_cases_qty", product.getCases_qty());
                values.put("inventory_unit", product.getUnit());
                // This path writes the account column, which the single-row
                // Update_OW_Inventory_Product leaves out.
                values.put(KEY_ACCOUNT_ID, product.getAccount_id());
                values.put("inventory_qty", product.getQty());

                boolean status = CheckIdAvailable_Inventory_Product(product.getInventory_product_id());

                if (status != true) {
                    try {
                        Log.d("INVENTORY_PRODUCT_TABLE Query insert ", "");
                        database.insertOrThrow("Table_ow_inventory_product_table", null, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Log.d("INVENTORY_PRODUCT_TABLE Update ", "");
                        // The update carries inventory_product_id with the value it matches on, so
                        // the key is unchanged.
                        database.update("Table_ow_inventory_product_table", values, "inventory_product_id = ? ", new String[]{String.valueOf(product.getInventory_product_id())});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Single scheme upsert keyed on scheme_id. It opens no transaction of its own, so the write
     * commits at once.
     */
    public void add_OW_SchemeModel(Model_Ow_Schemes model_ow_schemes) {
        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("scheme_id", model_ow_schemes.id);
        values.put("scheme_name", model_ow_schemes.name);
        values.put("comp_id", model_ow_schemes.comp_id);
        values.put("scheme_type", model_ow_schemes.scheme_type);
        values.put("scheme_start_date", model_ow_schemes.start_date);
        values.put("scheme_end_date", model_ow_schemes.end_date);
        values.put("scheme_status", model_ow_schemes.status);
        values.put("scheme_description", model_ow_schemes.description);
        values.put("scheme_customers_allowed", model_ow_schemes.customers_allowed);
        values.put("scheme_suppliers_allowed", model_ow_schemes.suppliers_allowed);
        values.put("scheme_add_by", model_ow_schemes.add_by);
        values.put("scheme_mdf_by", model_ow_schemes.mdf_by);
        values.put("scheme_created_at", model_ow_schemes.created_at);
        values.put("scheme_updated_at", model_ow_schemes.updated_at);


        if (CheckIdAvailable_Scheme(model_ow_schemes.id) != true) {
            try {
                Log.e("Scheme Query insert ", "");
                database.insertOrThrow("Table_Ow_Schemes", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Log.e("Scheme Query update ", "RAvi");
                System.out.println("Ravi query****** " + model_ow_schemes.id);
                database.update("Table_Ow_Schemes", values, "scheme_id = ? ", new String[]{String.valueOf(model_ow_schemes.id)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Batch scheme upsert keyed on scheme_id. All rows commit together at the end unless something
     * escapes the per-row catches.
     */
    public void add_OW_Scheme(List<Model_Ow_Schemes> list) {
        SQLiteDatabase database = this.getWritableDatabase();

        // One ContentValues is reused for the whole list. This works only because every key is put
        // again on each pass. A key put only under some condition would carry the previous
        // scheme's value into the next row.
        ContentValues values = new ContentValues();

        database.beginTransaction();
        for (Model_Ow_Schemes model : list) {

            values.put("scheme_id", model.id);
            values.put("scheme_name", model.name);
            values.put("comp_id", model.comp_id);
            values.put("scheme_type", model.scheme_type);
            values.put("scheme_start_date", model.start_date);
            values.put("scheme_end_date", model.end_date);
            values.put("scheme_status", model.status);
            values.put("scheme_description", model.description);
            values.put("scheme_customers_allowed", model.customers_allowed);
            values.put("scheme_suppliers_allowed", model.suppliers_allowed);
            values.put("scheme_add_by", model.add_by);
            values.put("scheme_mdf_by", model.mdf_by);
            values.put("scheme_created_at", model.created_at);
            values.put("scheme_updated_at", model.updated_at);


            if (CheckIdAvailable_Scheme(model.id) != true) {
                try {
                    Log.e("Scheme Query insert ", "");
                    database.insertOrThrow("Table_Ow_Schemes", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Log.e("Scheme Query update ", "");
                    database.update("Table_Ow_Schemes", values, "scheme_id = ? ", new String[]{String.valueOf(model.id)});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Batch upsert of scheme accounts keyed on scheme_account_id, in one transaction.
     */
    public void add_OW_Scheme_Account(List<Model_Ow_Scheme_Account> list) {
        SQLiteDatabase database = this.getWritableDatabase();

        // This ContentValues is shared across the loop, so every key must be put on every pass, or
        // the previous account's value leaks into the next row.
        ContentValues values = new ContentValues();

        database.beginTransaction();
        for (Model_Ow_Scheme_Account model : list) {

            values.put("scheme_account_id", model.id);
            values.put("scheme_id", model.scheme_id);
            values.put("comp_id", model.comp_id);
            values.put("scheme_account_cust_sup_type", model.cust_sup_type);
            values.put("scheme_account_account_id", model.account_id);
            values.put("scheme_add_by", model.add_by);
            values.put("scheme_mdf_by", model.mdf_by);
            values.put("scheme_created_at", model.created_at);
            values.put("scheme_updated_at", model.updated_at);


            if (CheckIdAvailable_Scheme_Account(model.id) != true) {
                try {
                    Log.e("Scheme Query  Account insert ", "");
                    database.insertOrThrow("Table_Ow_Schemes_accounts", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Log.e("Scheme Query Account update  ", "");
                    database.update("Table_Ow_Schemes_accounts", values, "scheme_account_id = ? ", new String[]{String.valueOf(model.id)});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Batch upsert of scheme orgs keyed on scheme_account_org_id, in one transaction.
     */
    public void add_OW_Scheme_Org(List<Model_Ow_Scheme_Org> list) {
        SQLiteDatabase database = this.getWritableDatabase();

        // This ContentValues is reused across the loop, so each pass must put every key again.
        ContentValues values = new ContentValues();

        database.beginTransaction();
        for (Model_Ow_Scheme_Org model : list) {

            values.put("scheme_account_org_id", model.id);
            values.put("scheme_id", model.scheme_id);
            values.put("comp_id", model.comp_id);
            values.put("org_id", model.org_id);
            values.put("scheme_add_by", model.add_by);
            values.put("scheme_mdf_by", model.mdf_by);
            values.put("scheme_created_at", model.created_at);
            values.put("scheme_updated_at", model.updated_at);


            if (CheckIdAvailable_Scheme_Org(model.id) != true) {
                try {
                    Log.e("Scheme Query  Org insert ", "");
                    database.insertOrThrow("Table_Ow_schemes_org", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Log.e("Scheme Query Org update  ", "");
                    database.update("Table_Ow_schemes_org", values, "scheme_account_org_id = ? ", new String[]{String.valueOf(model.id)});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Batch upsert of scheme product rules keyed on scheme_product_id, in one transaction. Each
     * row holds the master variant with its quantity limits and the free variant with its cases
     * and units.
     */
    public void add_OW_Scheme_Products(List<Model_Ow_Scheme_Product> list) {
        SQLiteDatabase database = this.getWritableDatabase();

        // This ContentValues is reused across the loop. Every key, including all the quantity
        // fields, must be put on every pass, or one scheme's quantities carry into the next.
        ContentValues values = new ContentValues();

        database.beginTransaction();
        for (Model_Ow_Scheme_Product model : list) {

            values.put("scheme_product_id", model.id);
            values.put("scheme_id", model.scheme_id);
            values.put("comp_id", model.comp_id);
            values.put("scheme_master_product_variant_id", model.master_product_variant_id);
            values.put("scheme_master_product_variant_qty_max", model.master_product_variant_qty_max);
            values.put("scheme_master_product_variant_qty_cases", model.master_product_variant_qty_cases);
            values.put("scheme_master_product_variant_qty_unit", model.master_product_variant_qty_units);
            values.put("scheme_free_product_varitant_id", model.free_product_varitant_id);
            values.put("scheme_free_product_variant_qty_cases", model.free_product_variant_qty_cases);
            values.put("scheme_free_product_variant_qty_units", model.free_product_variant_qty_units);
            values.put("master_product_variant_total_qty", model.master_product_variant_total_qty);
            values.put("scheme_status", model.status);
            values.put("scheme_add_by", model.add_by);
            values.put("scheme_mdf_by", model.mdf_by);
            values.put("scheme_created_at", model.created_at);
            values.put("scheme_updated_at", model.updated_at);


            if (CheckIdAvailable_Scheme_Product(model.id) != true) {
                try {
                    Log.e("Scheme Query  Product insert ", "");
                    database.insertOrThrow("Table_Ow_schemes_product", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Log.e("Scheme Query Product update  ", "");
                    database.update("Table_Ow_schemes_product", values, "scheme_product_id = ? ", new String[]{String.valueOf(model.id)});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Batch upsert of scheme price list links keyed on scheme_account_pricelist_id, in one
     * transaction.
     */
    public void add_OW_Scheme_PriceList(List<Model_Ow_Scheme_PriceList> list) {
        SQLiteDatabase database = this.getWritableDatabase();
        // This ContentValues is reused across the loop, so each pass must put every key again.
        ContentValues values = new ContentValues();
        database.beginTransaction();

        for (Model_Ow_Scheme_PriceList model : list) {
            values.put("scheme_account_pricelist_id", model.id);
            values.put("scheme_id", model.scheme_id);
            values.put("comp_id", model.comp_id);
            values.put("scheme_account_pricelist_pricelist_id", model.pricelist_id);
            values.put("scheme_add_by", model.add_by);
            values.put("scheme_mdf_by", model.mdf_by);
            values.put("scheme_created_at", model.created_at);
            values.put("scheme_updated_at", model.updated_at);

            // A row whose insert or update throws is printed and skipped. The other rows still
            // commit when the loop ends.
            if (CheckIdAvailable_Scheme_PriceList(model.id) != true) {
                try {
                    Log.e("Scheme Query  PriceList insert ", "");
                    database.insertOrThrow("Table_Ow_schemes_pricelist", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Log.e("Scheme Query PriceList update  ", "");
                    database.update("Table_Ow_schemes_pricelist", values, "scheme_account_pricelist_id = ? ", new String[]{String.valueOf(model.id)});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        database.setTransactionSuccessful();
        database.endTransaction();
    }

}
