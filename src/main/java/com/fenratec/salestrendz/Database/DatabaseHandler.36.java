package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.model.OutStanding_Credit_limit;
import com.fenratec.salestrendz.orderbooking.model.CompanyModel;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Attributes;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Cust_Sup_Mapping;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PriceLIst_Slabs;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList_Master;
import java.util.List;

/**
 * Keeps the local SQLite copies of price lists, customer mappings and outstanding amounts. Each
 * add_ method upserts by id: a Check method decides whether a row exists, then the row is updated
 * or inserted.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String TAG;

    private String KEY_ACCOUNT_ID;


    // Returns true when the row exists, and also when no cursor could be obtained or the lookup failed.
    public boolean CheckIdAvailableProductNEW(int addcatId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db_product = this.getReadableDatabase();
            // The id is an int, so the query text holds only its digits, e.g. 42 gives "... WHERE
            // product_id = 42".
            String sert = "SELECT  * FROM Table_ow_table_product WHERE product_id = " + addcatId;
            try {
                cursor = db_product.rawQuery(sert, null);
                // A null cursor is treated as "row exists", so callers take the update path rather
                // than inserting.
                if (cursor == null || cursor.getCount() > 0) {
                    return true;
                }
                // Closed here and again in finally; the second close finds the cursor already
                // closed.
                if (cursor != null)
                    cursor.close();
                return false;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (cursor != null)
                cursor.close();
            return true;
        }
    }


    public boolean CheckIdAvailableProductImageNEW(int addcatId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db_product_image = this.getReadableDatabase();
            String sert = "SELECT  * FROM Table_ow_table_product_images WHERE product_id = " + addcatId;
            try {
                cursor = db_product_image.rawQuery(sert, null);
                if (cursor == null || cursor.getCount() > 0) {
                    return true;
                }
                if (cursor != null)
                    cursor.close();
                return false;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (cursor != null)
                cursor.close();
            return true;
        }
    }

    public boolean CheckIdAvailablePriceListMasterNEW(int addcatId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db_expence = this.getReadableDatabase();
            String sert = "SELECT  * FROM Table_ow_product_pricelist_master WHERE product_price_master_id = " + addcatId;
            try {
                cursor = db_expence.rawQuery(sert, null);
                if (cursor == null || cursor.getCount() > 0) {
                    return true;
                }
                if (cursor != null)
                    cursor.close();
                return false;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (cursor != null)
                cursor.close();
            return true;
        }
    }

    /**
     * Upserts every master in one transaction. Each row's update or insert catches its own
     * exception, so one bad row does not stop the rest. The transaction is still marked successful
     * for the rows that did get written.
     */
    public void add_OWProduct_PriceListMaster(List<Model_OW_Product_PriceList_Master> prodlist) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // The values are built before the existence check, so the update path writes the same
        // columns as the insert. That includes the handling-charge columns, which
        // update_OWProduct_PriceListMaster does not write.
        for (Model_OW_Product_PriceList_Master cn : prodlist) {
            ContentValues values = new ContentValues();
            values.put("product_price_master_id", cn.getPrice_list_master_id());
            values.put("name", cn.getName());
            values.put("file", cn.getFile());
            values.put("json_file", cn.getJson_file());
            values.put("visibility_status", cn.getVisibility_status());
            values.put("price_editable", cn.getPrice_editable());
            values.put("minmax_basedon", cn.getMinmax_basedon());
            values.put("min_price", cn.getMin_price());
            values.put("max_price", cn.getMax_price());
            values.put("prod_status", cn.getStatus());
            values.put("terms_conditions", cn.getTerms_conditions());
            values.put("deleted_at", cn.getDeleted_at());
            values.put("add_by", cn.getAdd_by());
            values.put("handling_charges_enabled", cn.getHandling_charges_enabled());
            values.put("challan_based_handling", cn.getChallan_based_handling());
            values.put("direct_billing_handling", cn.getDirect_billing_handling());
            values.put("challan_based_handling_charges", cn.getChallan_based_handling_charges());
            values.put("direct_billing_handling_charges", cn.getDirect_billing_handling_charges());
            values.put("comp_id", cn.getComp_id());
            // If the lookup fails, the check returns true, so a new row may be "updated" instead
            // of inserted; update then matches no row and nothing is stored. The lookup uses this
            // helper's database, which is already open for writing. So an id repeated later in the
            // same list finds the row inserted earlier and is updated.
            if (CheckIdAvailablePriceListMasterNEW(cn.getPrice_list_master_id())) {
                try {
                    db.update("Table_ow_product_pricelist_master", values, "product_price_master_id = ? ", new String[]{String.valueOf(cn.getPrice_list_master_id())});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // A failed insert is dropped without logging, and the loop continues with the
                    // next master.
                    db.insertOrThrow("Table_ow_product_pricelist_master", null, values);
                } catch (Exception e) {
                }
            }
        }
        // Reached only if no exception escapes the loop. Per-row database errors are caught above,
        // so they do not prevent the commit.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Same contract as the other Check methods: true for an existing row and also when the query
     * fails. A failed lookup therefore sends add_OWProduct_PriceList down the update path, which
     * changes no row if none exists.
     */
    public boolean CheckIdAvailablePriceListNEW(int caption) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db_product_image = this.getReadableDatabase();
            String sert = "SELECT  * FROM Table_ow_product_pricelist WHERE product_price_list = " + caption;
            try {
                cursor = db_product_image.rawQuery(sert, null);
                if (cursor == null || cursor.getCount() > 0) {
                    return true;
                }
                if (cursor != null)
                    cursor.close();
                return false;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (cursor != null)
                cursor.close();
            return true;
        }
    }


    public boolean CheckIdAvailableProductCart(long addcatId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db_expence = this.getReadableDatabase();
            String sert = "SELECT  * FROM Table_ow_add_to_cart WHERE addToCart_id = " + addcatId;
            // Logs the full query at error level on every call.
            Log.e(TAG, "Query cart " + sert);
            try {
                cursor = db_expence.rawQuery(sert, null);
                if (cursor == null || cursor.getCount() > 0) {
                    return true;
                }
                if (cursor != null)
                    cursor.close();
                return false;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (cursor != null)
                cursor.close();
            return true;
        }
    }
    public boolean CheckIdAvailableSubDealerID(long addcatId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db_expence = this.getReadableDatabase();
            // Matches on product_variant_id of Table_product_subDealer.
            String sert = "SELECT  * FROM Table_product_subDealer WHERE product_variant_id = " + addcatId;
            Log.e("Query cart ", sert);
            try {
                cursor = db_expence.rawQuery(sert, null);
                if (cursor == null || cursor.getCount() > 0) {
                    return true;
                }
                if (cursor != null)
                    cursor.close();
                return false;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (cursor != null)
                cursor.close();
            return true;
        }
    }

    public boolean CheckIdAvailableProductvariant_idCart(long custommermappping) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db_cust_mapping = this.getReadableDatabase();
            // Looks for any cart row with this variant, not a specific cart entry. True means at
            // least one such row, or a failed query.
            String sert = "SELECT  * FROM Table_ow_add_to_cart WHERE product_variant_id = " + custommermappping;
            try {
                cursor = db_cust_mapping.rawQuery(sert, null);
                if (cursor == null || cursor.getCount() > 0) {
                    return true;
                }
                if (cursor != null)
                    cursor.close();
                return false;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (cursor != null)
                cursor.close();
            return true;
        }
    }

    public boolean CheckIdAvailable_OutStanding(int custommermappping) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db_cust_mapping = this.getReadableDatabase();
            // The outstanding row is keyed by Id, the same value add_OW_OutStanding and
            // update_OW_OutStading use.
            String sert = "SELECT  * FROM Table_ow_outstanding WHERE Id = " + custommermappping;
            try {
                cursor = db_cust_mapping.rawQuery(sert, null);
                if (cursor == null || cursor.getCount() > 0) {
                    return true;
                }
                if (cursor != null)
                    cursor.close();
                return false;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (cursor != null)
                cursor.close();
            return true;
        }
    }

    public boolean CheckIdAvailablePRICELIST_CUST_SUP_MAPPINGNEW(int addcatId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db_cust_mapping_cust_Sup_id = this.getReadableDatabase();
            String sert = "SELECT  * FROM Table_ow_pricelist_cust_sup_mapping WHERE product_mappping_id = " + addcatId;
            try {
                cursor = db_cust_mapping_cust_Sup_id.rawQuery(sert, null);
                if (cursor == null || cursor.getCount() > 0) {
                    return true;
                }
                if (cursor != null)
                    cursor.close();
                return false;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (cursor != null)
                cursor.close();
            return true;
        }

    }


    /**
     * Inserts new price-list rows and hands existing ones to update_OWProduct_PriceList. Those
     * updates run on the same database, inside this transaction.
     */
    public void add_OWProduct_PriceList(List<Model_OW_Product_PriceList> prodlist) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (Model_OW_Product_PriceList cn : prodlist) {
            if (!CheckIdAvailablePriceListNEW(cn.getPp_id())) {

                ContentValues values = new ContentValues();
                values.put("product_price_list", cn.getPp_id());
                values.put("comp_id", cn.getComp_id());
                values.put("product_id", cn.getPp_product_id());
                values.put("product_variant_id", cn.getPp_product_variant_id());
                values.put("pp_pricelist_id", cn.getPp_pricelist_id());
                values.put("price", cn.getPp_price());
                values.put("gst", cn.getPp_gst());
                values.put("based_price", cn.getQty_based_price());
                values.put("qty_in_cases", cn.getQty_in_cases());
                values.put("min_qty", cn.getMin_qty());
                values.put("product_cat_status", cn.getPp_status());
                values.put("pp_mrp", cn.getPp_mrp());
                values.put("saved_percentage", cn.getSaved_percentage());
                values.put("saved_amount", cn.getSaved_amount());
                // product_cat_status was already put above. ContentValues keeps the last value for
                // a key, and both calls put the same getter result.
                values.put("product_cat_status", cn.getPp_status());
                values.put("add_by", cn.getPp_add_by());
                try {
                    db.insertOrThrow("Table_ow_product_pricelist", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                update_OWProduct_PriceList(cn);
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Single-row upsert with no transaction of its own. It uses the same existence rule as the
     * batch methods.
     */
    public void add_OW_OutStanding(OutStanding_Credit_limit cn) {
        if (!CheckIdAvailable_OutStanding(cn.getId())) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Id", cn.getId());
            values.put("org_id", cn.getOrg_id());
            values.put("comp_id", cn.getComp_id());
            values.put("cust_id", cn.getCust_id());
            values.put("invoice_date", cn.getInvoice_date());
            values.put("due_date", cn.getDue_date());
            values.put("pending_amount", cn.getPending_amount());
            values.put("created_at", cn.getCreated_at());
            values.put("updated_at", cn.getUpdated_at());
            values.put("overdue_amount", cn.getOverdue_amount());
            try {
                // A failed insert is ignored without logging.
                db.insertOrThrow("Table_ow_outstanding", null, values);
            } catch (Exception e) {
            }
        } else {
            update_OW_OutStading(cn);
        }
    }

    /**
     * Upserts customer/supplier price-list mappings in one transaction, keyed by
     * product_mappping_id.
     */
    public void add_OWProduct_PriceList_Cust_sup_mapping(List<Model_OW_Cust_Sup_Mapping> prodlist) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (Model_OW_Cust_Sup_Mapping cn : prodlist) {
            if (!CheckIdAvailablePRICELIST_CUST_SUP_MAPPINGNEW(cn.getPm_id())) {
                ContentValues values = new ContentValues();
                values.put("product_mappping_id", cn.getPm_id());
                values.put("product_cust_sup_id", cn.getPm_cust_sup_id());
                values.put("product_cust_sup_type", cn.getPm_cust_sup_type());
                values.put("product_priceList", cn.getPm_pricelist_id());
                // The column name comes from KEY_ACCOUNT_ID, so that field must hold the account
                // column's name before any mapping is written or updated.
                values.put(KEY_ACCOUNT_ID, cn.getAccount_id());
                values.put("product_status", cn.getPm_status());
                values.put("comp_id", cn.getComp_id());
                try {
                    // A failed insert is ignored without logging. The mapping is then missing
                    // until a later call inserts it.
                    db.insertOrThrow("Table_ow_pricelist_cust_sup_mapping", null, values);

                } catch (Exception e) {
                }
            } else {
                update_OWPRICELIST_CUST_SUP_MAPPING(cn);
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Rewrites every column of the outstanding row whose Id matches. It returns the number of rows
     * changed, 0 if none matches, or -1 if update threw.
     */
    public int update_OW_OutStading(OutStanding_Credit_limit cn) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Id", cn.getId());
        values.put("org_id", cn.getOrg_id());
        values.put("comp_id", cn.getComp_id());
        values.put("cust_id", cn.getCust_id());
        values.put("invoice_date", cn.getInvoice_date());
        values.put("due_date", cn.getDue_date());
        values.put("pending_amount", cn.getPending_amount());
        values.put("created_at", cn.getCreated_at());
        values.put("updated_at", cn.getUpdated_at());
        values.put("overdue_amount", cn.getOverdue_amount());

        try {
            // The key is passed as a bound argument in text form, e.g. id 42 becomes "42".
            return db.update("Table_ow_outstanding", values, "Id = ? ", new String[]{String.valueOf(cn.getId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns rows changed, 0 when no mapping has this id, or -1 on an exception.
     */
    public int update_OWPRICELIST_CUST_SUP_MAPPING(Model_OW_Cust_Sup_Mapping cn) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("product_mappping_id", cn.getPm_id());
        values.put("product_cust_sup_id", cn.getPm_cust_sup_id());
        // Same column name source as in add_OWProduct_PriceList_Cust_sup_mapping: KEY_ACCOUNT_ID
        // must be set.
        values.put(KEY_ACCOUNT_ID, cn.getAccount_id());
        values.put("product_cust_sup_type", cn.getPm_cust_sup_type());
        values.put("product_priceList", cn.getPm_pricelist_id());
        values.put("product_status", cn.getPm_status());
        values.put("comp_id", cn.getComp_id());

        try {
            return db.update("Table_ow_pricelist_cust_sup_mapping", values, "product_mappping_id = ? ", new String[]{String.valueOf(cn.getPm_id())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Writes the master columns except the handling-charge ones, which keep their stored values.
     * Returns rows changed, 0 when none matches, or -1 on an exception.
     */
    public int update_OWProduct_PriceListMaster(Model_OW_Product_PriceList_Master cn) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("product_price_master_id", cn.getPrice_list_master_id());
        values.put("name", cn.getName());
        values.put("file", cn.getFile());
        values.put("json_file", cn.getJson_file());
        values.put("visibility_status", cn.getVisibility_status());
        values.put("price_editable", cn.getPrice_editable());
        values.put("minmax_basedon", cn.getMinmax_basedon());
        values.put("min_price", cn.getMin_price());
        values.put("max_price", cn.getMax_price());
        values.put("prod_status", cn.getStatus());
        values.put("terms_conditions", cn.getTerms_conditions());
        values.put("deleted_at", cn.getDeleted_at());
        values.put("add_by", cn.getAdd_by());
        values.put("comp_id", cn.getComp_id());
        try {
            return db.update("Table_ow_product_pricelist_master", values, "product_price_master_id = ? ", new String[]{String.valueOf(cn.getPrice_list_master_id())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns rows changed, 0 when no row has this product_price_list, or -1 on an exception.
     * Called from inside add_OWProduct_PriceList's transaction.
     */
    public int update_OWProduct_PriceList(Model_OW_Product_PriceList cn) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("product_price_list", cn.getPp_id());
        values.put("comp_id", cn.getComp_id());
        values.put("product_id", cn.getPp_product_id());
        values.put("product_variant_id", cn.getPp_product_variant_id());
        values.put("pp_pricelist_id", cn.getPp_pricelist_id());
        values.put("price", cn.getPp_price());
        values.put("gst", cn.getPp_gst());
        values.put("based_price", cn.getQty_based_price());
        values.put("qty_in_cases", cn.getQty_in_cases());
        values.put("min_qty", cn.getMin_qty());
        values.put("product_cat_status", cn.getPp_status());
        values.put("add_by", cn.getPp_add_by());
        values.put("pp_mrp", cn.getPp_mrp());
        values.put("saved_percentage", cn.getSaved_percentage());
        values.put("saved_amount", cn.getSaved_amount());
        try {
            return db.update("Table_ow_product_pricelist", values, "product_price_list = ? ", new String[]{String.valueOf(cn.getPp_id())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Also writes the key column, with the same value used in the WHERE clause, so the id never
     * changes. Returns rows changed or -1.
     */
    public int update_OWProductAttributeMaster(Model_OW_Attributes cn) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("product_attributes_master_id", cn.getId());
        values.put("comp_id", cn.getComp_id());
        values.put("product_attributes_name", cn.getName());
        values.put("product_attributes_rel", cn.getRel());
        values.put("product_attributes_values", cn.getValues());
        values.put("prod_status", cn.getStatus());
        values.put("add_by", cn.getAdd_by());

        try {
            return db.update("Table_ow_product_attributes_master", values, "product_attributes_master_id = ? ", new String[]{String.valueOf(cn.getId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Updates one slab by slabs_id. Returns rows changed, 0 when none matches, or -1 on an
     * exception.
     */
    public int Update_OW_PriceList_Slabs(Model_OW_PriceLIst_Slabs cn) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("slabs_id", cn.getId());
        values.put("comp_id", cn.getComp_id());
        values.put("product_id", cn.getProduct_id());
        values.put("product_variant_id", cn.getProduct_variant_id());
        values.put("slab_based_on", cn.getSlab_based_on());
        values.put("slab_qty_unit_from", cn.getQty_unit_from());
        values.put("slab_qty_unit_to", cn.getQty_unit_to());
        values.put("slab_qty_selling_price", cn.getQty_selling_price());
        values.put("slab_qty_min_percentage", cn.getQty_min_percentage());
        values.put("slab_qty_max_percentage", cn.getQty_max_percentage());
        values.put("status", cn.getStatus());
        values.put("slab_visibility_status", cn.getVisibility_status());

        try {
            return db.update("Table_ow_pricelist_slabs", values, "slabs_id = ? ", new String[]{String.valueOf(cn.getId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Updates the company row by comp_id. There is no insert path here, so a company not yet
     * stored is not added and 0 is returned.
     */
    public int Update_OW_CompantTable(CompanyModel cn) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("comp_id", cn.getComp_id());
        values.put("comp_name", cn.getComp_name());
        values.put("comp_time_zone", cn.getTimezone());
        values.put("comp_currency", cn.getCurrency());
        values.put("comp_language", cn.getLanguage());
        values.put("comp_state", cn.getState());
        try {
            return db.update("Table_ow_company_table", values, "comp_id = ? ", new String[]{String.valueOf(cn.getComp_id())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


}
