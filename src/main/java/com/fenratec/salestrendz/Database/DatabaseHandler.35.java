package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PriceLIst_Slabs;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Categories;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList_Master;
import com.fenratec.salestrendz.orderbooking.model.PriceListDelete_product_Model;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String TAG;

    /**
     * This returns only masters whose visibility_status is the text 'true', and an empty list when
     * none match.
     */
    public List<Model_OW_Product_PriceList_Master> get_OWProduct_PriceListMaster(int price_list_master_id,int product_variant_id,int product_id) {
        List<Model_OW_Product_PriceList_Master> product_priceListsMaster_list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("PriceList Master Id@@ "+price_list_master_id);
        String SELECT_QUERY = "SELECT  * FROM Table_ow_product_pricelist_master WHERE product_price_master_id = " + price_list_master_id
                +" AND visibility_status='true'";
        Log.e("Queryfrom pricelist master ",SELECT_QUERY);
        Cursor cursor = db.rawQuery(SELECT_QUERY, null);
        Model_OW_Product_PriceList_Master product_priceListMaster = null;

        if (cursor.moveToFirst()) {
            do {
                product_priceListMaster = new Model_OW_Product_PriceList_Master();
                product_priceListMaster.setPrice_list_master_id(cursor.getInt(cursor.getColumnIndex("product_price_master_id")));
                product_priceListMaster.setComp_id(cursor.getInt(cursor.getColumnIndex("comp_id")));
                product_priceListMaster.setName(cursor.getString(cursor.getColumnIndex("name")));
                product_priceListMaster.setFile(cursor.getString(cursor.getColumnIndex("file")));
                product_priceListMaster.setJson_file(cursor.getString(cursor.getColumnIndex("json_file")));
                product_priceListMaster.setVisibility_status(cursor.getString(cursor.getColumnIndex("visibility_status")));
                product_priceListMaster.setPrice_editable(cursor.getString(cursor.getColumnIndex("price_editable")));
                product_priceListMaster.setMinmax_basedon(cursor.getString(cursor.getColumnIndex("minmax_basedon")));
                product_priceListMaster.setMinmax_basedon(cursor.getString(cursor.getColumnIndex("min_price")));
                product_priceListMaster.setMax_price(cursor.getString(cursor.getColumnIndex("max_price")));
                product_priceListMaster.setTerms_conditions(cursor.getString(cursor.getColumnIndex("terms_conditions")));
                product_priceListMaster.setDeleted_at(cursor.getString(cursor.getColumnIndex("deleted_at")));
                product_priceListMaster.setStatus(cursor.getString(cursor.getColumnIndex("prod_status")));
                product_priceListMaster.setHandling_charges_enabled(cursor.getString(cursor.getColumnIndex("handling_charges_enabled")));
                product_priceListMaster.setChallan_based_handling(cursor.getString(cursor.getColumnIndex("challan_based_handling")));
                product_priceListMaster.setDirect_billing_handling(cursor.getString(cursor.getColumnIndex("direct_billing_handling")));
                product_priceListMaster.setChallan_based_handling_charges(cursor.getDouble(cursor.getColumnIndex("challan_based_handling_charges")));
                product_priceListMaster.setDirect_billing_handling_charges(cursor.getDouble(cursor.getColumnIndex("direct_billing_handling_charges")));
                product_priceListMaster.setAdd_by(cursor.getString(cursor.getColumnIndex("add_by")));
                // The slabs are looked up with the requested master id, which equals this row's id
                // because the query filters on it. The variant and product ids narrow the slabs to
                // one product, not the masters.
                List<Model_OW_PriceLIst_Slabs> priceList_slabs_array_list_new = getSlabs_byPriceListID(price_list_master_id,product_priceListMaster.getComp_id(),product_variant_id,product_id);
                // Every returned master carries a non-null slab list, empty when no slab matches.
                if(priceList_slabs_array_list_new!=null && priceList_slabs_array_list_new.size()>0){
                    product_priceListMaster.setPriceLIst_slabs(priceList_slabs_array_list_new);
                }else{
                    product_priceListMaster.setPriceLIst_slabs(new ArrayList<>());
                }

                product_priceListsMaster_list.add(product_priceListMaster);
            } while (cursor.moveToNext());
        }
        // The cursor is closed only after every row, including its nested slab query, has been
        // read.
        cursor.close();
        return product_priceListsMaster_list;
    }

    /**
     * This returns null rather than an empty list when no row matches, so callers must check for
     * null before iterating.
     */
    public List<Model_OW_Product_PriceList> get_OW_PriceListByID(int id, int Product_id, String variant_id_from) {
        SQLiteDatabase db = this.getReadableDatabase();
        String SELECT_QUERY = "SELECT  * FROM Table_ow_product_pricelist WHERE product_price_list = " + id
               + " ORDER BY product_price_list DESC";
        List<Model_OW_Product_PriceList> product_priceLists_list = null;
        Cursor cursor = db.rawQuery(SELECT_QUERY, null);
        Model_OW_Product_PriceList product_priceList;

        if (cursor.moveToFirst()) {
            product_priceLists_list = new ArrayList<>();
            do {
                product_priceList = new Model_OW_Product_PriceList();
                product_priceList.setPp_id(cursor.getInt(cursor.getColumnIndex("product_price_list")));
                product_priceList.setComp_id(cursor.getInt(cursor.getColumnIndex("comp_id")));
                product_priceList.setPp_product_id(cursor.getInt(cursor.getColumnIndex("product_id")));
                product_priceList.setPp_product_variant_id(cursor.getInt(cursor.getColumnIndex("product_variant_id")));
                product_priceList.setPp_pricelist_id(cursor.getInt(cursor.getColumnIndex("pp_pricelist_id")));
                product_priceList.setPp_price(cursor.getDouble(cursor.getColumnIndex("price")));
                product_priceList.setPp_status(cursor.getString(cursor.getColumnIndex("product_cat_status")));

                product_priceLists_list.add(product_priceList);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return product_priceLists_list;
    }

    /**
     * This reads every product row with no filter, and returns an empty list when the table is
     * empty.
     */
    public List<Model_OW_PRODUCT> getAll_OW_Product() {
        List<Model_OW_PRODUCT> product_list = new ArrayList<>();
        Model_OW_PRODUCT p1 = null;

        SQLiteDatabase db = this.getReadableDatabase();
        String SELECT_QUERY = "SELECT  * FROM Table_ow_table_product";
        Cursor cursor = db.rawQuery(SELECT_QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                p1 = new Model_OW_PRODUCT();
                p1.setProduct_cat_id(cursor.getInt(cursor.getColumnIndex("product_id")));
                p1.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
                p1.setComp_id(cursor.getInt(cursor.getColumnIndex("comp_id")));
                p1.setProduct_cat_id(cursor.getInt(cursor.getColumnIndex("product_cat_id")));
                p1.setProduct_name(cursor.getString(cursor.getColumnIndex("product_name")));
                p1.setStatus(cursor.getString(cursor.getColumnIndex("product_cat_status")));
                p1.setHsn(cursor.getString(cursor.getColumnIndex("hsn")));
                p1.setSku(cursor.getString(cursor.getColumnIndex("sku")));
                p1.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
                p1.setMrp(cursor.getDouble(cursor.getColumnIndex("mrp")));
                p1.setGst(cursor.getDouble(cursor.getColumnIndex("gst")));
                p1.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
                p1.setPrice_list_master_id(cursor.getInt(cursor.getColumnIndex("price_list_master_id")));
                product_list.add(p1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return product_list;
    }

    /**
     * This returns the categories of one company, highest product_cat_id first, and an empty list
     * when there are none.
     */
    public List<Model_OW_Product_Categories> getAllProductCatgory(int comp_id) {
        List<Model_OW_Product_Categories> product_Categories_list = new ArrayList<>();
        Model_OW_Product_Categories product_categories = new Model_OW_Product_Categories();
        SQLiteDatabase db = this.getReadableDatabase();
        String SELECT_QUERY = "SELECT  * FROM Table_ow_product_cat WHERE comp_id = " +comp_id+ " ORDER BY product_cat_id DESC";
        Cursor cursor = db.rawQuery(SELECT_QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                product_categories = new Model_OW_Product_Categories();
                product_categories.setProduct_cat_id(cursor.getInt(cursor.getColumnIndex("product_cat_id")));
                product_categories.setComp_id(cursor.getInt(cursor.getColumnIndex("comp_id")));
                product_categories.setProduct_cat_name(cursor.getString(cursor.getColumnIndex("product_cat_name")));
                product_categories.setCategory_description(cursor.getString(cursor.getColumnIndex("product_cat_desc")));
                product_categories.setStatus(cursor.getString(cursor.getColumnIndex("product_cat_status")));
                product_categories.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
                product_categories.setPrice_list_master_id(cursor.getInt(cursor.getColumnIndex("price_list_master_id")));
                product_Categories_list.add(product_categories);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return product_Categories_list;
    }
    /**
     * This matches slabs on product and variant only, so slabs from every price list master are
     * returned together.
     */
    public List<Model_OW_PriceLIst_Slabs> getSlabs_byPriceListID_Producct2(int product_id,int product_variant_id,int org_id_from) {
        List<Model_OW_PriceLIst_Slabs> product_priceLists_slabs = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String Select_query = "SELECT  * FROM Table_ow_pricelist_slabs WHERE product_id = " + product_id + " AND product_variant_id = " + product_variant_id;
        System.out.println("Slabs Query from Slabs "+Select_query);
        Cursor cursor = db.rawQuery(Select_query, null);
        Model_OW_PriceLIst_Slabs slabs = null;
        if (cursor.moveToFirst()) {
            do {
                slabs = new Model_OW_PriceLIst_Slabs();
                slabs.setId(cursor.getInt(cursor.getColumnIndex("slabs_id")));
                slabs.setComp_id(cursor.getInt(cursor.getColumnIndex("comp_id")));
                slabs.setProduct_id(cursor.getInt(cursor.getColumnIndex("product_id")));
                slabs.setProduct_variant_id(cursor.getInt(cursor.getColumnIndex("product_variant_id")));
                slabs.setSlab_based_on(cursor.getString(cursor.getColumnIndex("slab_based_on")));
                slabs.setPricelist_master_id(cursor.getInt(cursor.getColumnIndex("price_list_master_id")));
                slabs.setProduct_pricelist_id(cursor.getInt(cursor.getColumnIndex("product_price_list")));
                slabs.setQty_unit_from(cursor.getInt(cursor.getColumnIndex("slab_qty_unit_from")));
                slabs.setQty_unit_to(cursor.getInt(cursor.getColumnIndex("slab_qty_unit_to")));
                slabs.setQty_selling_price(cursor.getDouble(cursor.getColumnIndex("slab_qty_selling_price")));
                slabs.setQty_min_percentage(cursor.getDouble(cursor.getColumnIndex("slab_qty_min_percentage")));
                slabs.setQty_max_percentage(cursor.getInt(cursor.getColumnIndex("slab_qty_max_percentage")));
                slabs.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                slabs.setVisibility_status(cursor.getString(cursor.getColumnIndex("slab_visibility_status")));
                System.out.println("slabs Id!!!!!! " + slabs.getId());
                product_priceLists_slabs.add(slabs);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return product_priceLists_slabs;
    }
    /**
     * This returns slabs that match all three of master, product and variant, and an empty list
     * when none match.
     */
    public List<Model_OW_PriceLIst_Slabs> getSlabs_byPriceListID(int pricelist_master_id, int comp_id, int product_variant_id,int product_id) {
        List<Model_OW_PriceLIst_Slabs> product_priceLists_slabs = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String Select_query = "SELECT  * FROM Table_ow_pricelist_slabs WHERE price_list_master_id = " + pricelist_master_id +
                 " AND product_id = " + product_id + " AND product_variant_id = " + product_variant_id  ;
        System.out.println("Slabs Query "+Select_query);
        Cursor cursor = db.rawQuery(Select_query, null);
        Model_OW_PriceLIst_Slabs  slabs = null;
        if (cursor.moveToFirst()) {
            do {
                slabs = new Model_OW_PriceLIst_Slabs() ;
                slabs.setId(cursor.getInt(cursor.getColumnIndex("slabs_id")));
                slabs.setComp_id(cursor.getInt(cursor.getColumnIndex("comp_id")));
                slabs.setProduct_id(cursor.getInt(cursor.getColumnIndex("product_id")));
                slabs.setProduct_variant_id(cursor.getInt(cursor.getColumnIndex("product_variant_id")));
                slabs.setSlab_based_on(cursor.getString(cursor.getColumnIndex("slab_based_on")));
                slabs.setPricelist_master_id(cursor.getInt(cursor.getColumnIndex("price_list_master_id")));
                slabs.setProduct_pricelist_id(cursor.getInt(cursor.getColumnIndex("product_price_list")));
                slabs.setQty_unit_from(cursor.getInt(cursor.getColumnIndex("slab_qty_unit_from")));
                slabs.setQty_unit_to(cursor.getInt(cursor.getColumnIndex("slab_qty_unit_to")));
                slabs.setQty_selling_price(cursor.getDouble(cursor.getColumnIndex("slab_qty_selling_price")));
                slabs.setQty_min_percentage(cursor.getDouble(cursor.getColumnIndex("slab_qty_min_percentage")));
                slabs.setQty_max_percentage(cursor.getInt(cursor.getColumnIndex("slab_qty_max_percentage")));
                slabs.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                slabs.setVisibility_status(cursor.getString(cursor.getColumnIndex("slab_visibility_status")));
                System.out.println("slabs Id!!!!!! "+slabs.getId());
                product_priceLists_slabs.add(slabs);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return product_priceLists_slabs;
    }
    //Get selected product category detials from DB
    public Model_OW_Product_Categories get_OWProduct_CatBy_id(int product_cat_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Table_ow_product_cat WHERE "
                + "product_cat_id=" + product_cat_id;
        Model_OW_Product_Categories product_categories = null;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // getCount() is checked before reading, because reading the columns of an empty cursor
        // would throw.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            product_categories = new Model_OW_Product_Categories();
            product_categories.setProduct_cat_id(cursor.getInt(cursor.getColumnIndex("product_cat_id")));
            product_categories.setComp_id(cursor.getInt(cursor.getColumnIndex("comp_id")));
            product_categories.setProduct_cat_name(cursor.getString(cursor.getColumnIndex("product_cat_name")));
            product_categories.setCategory_description(cursor.getString(cursor.getColumnIndex("product_cat_desc")));
            product_categories.setStatus(cursor.getString(cursor.getColumnIndex("product_cat_status")));
            product_categories.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
            product_categories.setPrice_list_master_id(cursor.getInt(cursor.getColumnIndex("price_list_master_id")));
        }
        cursor.close();
        return product_categories;
    }

    public int update_OWProductCaterogry(Model_OW_Product_Categories product_categories) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("product_cat_id", product_categories.getProduct_cat_id());
        values.put("comp_id", product_categories.getComp_id());
        values.put("product_cat_name", product_categories.getProduct_cat_name());
        values.put("product_cat_desc", product_categories.getCategory_description());
        values.put("product_cat_status",product_categories.getStatus());
        values.put("add_by",product_categories.getAdd_by());
        values.put("price_list_master_id",product_categories.getPrice_list_master_id());
        try {
            // This returns the number of rows changed, 0 when no category has this id, and -1 when
            // the update throws.
            return db.update("Table_ow_product_cat", values, "product_cat_id = ? ", new String[]{String.valueOf(product_categories.getProduct_cat_id())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int update_OWProduct(Model_OW_PRODUCT product) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("product_id", product.getProduct_id());
        values.put("org_id", product.getOrg_id());
        values.put("comp_id", product.getComp_id());
        values.put("product_cat_id", product.getProduct_cat_id());
        values.put("product_subcat_id", product.getProduct_subcat_id());
        values.put("product_name", product.getProduct_name());
        values.put("product_cat_status", product.getStatus());
        values.put("hsn", product.getHsn());
        values.put("sku", product.getSku());
        values.put("price", product.getPrice());
        values.put("mrp", product.getMrp());
        values.put("gst", product.getGst());
        values.put("add_by", product.getAdd_by());
        values.put("weight", product.getWeight());
        values.put("product_description", product.getProduct_description());
        values.put("price_list_master_id", product.getPrice_list_master_id());
        // This always sets is_syc to 1 on update; changesProductSycStatus clears it again.
        values.put("is_syc", 1);
        String product_images = null;
        // For paths a, b, c this builds "a,b,c", with no trailing comma. A null getImages() throws
        // NullPointerException here, before any update is attempted.
        for (Model_OW_PRODUCT.ImageClass imageClass : product.getImages()) {
            // An entry counts as last when its path matches the last entry's path, ignoring case.
            // An earlier duplicate of that path is therefore written without a comma as well:
            // paths x, y, x become "xy,x".
            if (imageClass.getUpload_path().equalsIgnoreCase(product.getImages().get(product.getImages().size() - 1).getUpload_path())) {
                if (product_images == null) {
                    product_images = imageClass.getUpload_path();
                } else {
                    product_images += (imageClass.getUpload_path());
                }
            } else {
                if (product_images == null) {
                    product_images = imageClass.getUpload_path() + ",";
                } else {
                    product_images += imageClass.getUpload_path() + ",";
                }
            }
        }
        // With no images the column is left out of the update, so the stored URL list is kept.
        if (product_images != null && !product_images.isEmpty()) {
            values.put("product_images_url", product_images);
        }
        // update row

        try {
            // This returns the number of rows changed, 0 when the product id is not stored, and -1
            // when the update throws.
            return db.update("Table_ow_table_product", values, "product_id = ? ", new String[]{String.valueOf(product.getProduct_id())});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Each list entry removes the rows in Table_ow_product_pricelist matching its pp_pricelist_id,
     * variant id and pp_id, and all of these deletes run inside one transaction. An empty list
     * commits an empty transaction.
     */
    public void changesProductDeteleByAPIStatus(List<PriceListDelete_product_Model> deleteProductModels) {
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (PriceListDelete_product_Model deleteProductModel : deleteProductModels) {
                String table_name = "Table_ow_product_pricelist";
                String where_condition = "pp_pricelist_id = " + deleteProductModel.pp_pricelist_id + " AND product_variant_id=" + deleteProductModel.pp_product_variant_id + " AND product_id=" + deleteProductModel.pp_id;
                db.delete(table_name, where_condition, null);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // This is reached even after an SQLException ends the loop, so deletions made before the
        // failure are committed and the rest are never tried.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * There is no transaction here, so each delete commits on its own. An exception stops the
     * loop, and variants already deleted stay deleted.
     */
    public void changesProductDeteleStatus(List<String> Delete_StatusList, int pp_pricelist_id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (int i = 0; i < Delete_StatusList.size(); i++) {
                String table_name = "Table_ow_product_pricelist";
                String variant_id = Delete_StatusList.get(i);
                // The variant id string is placed unquoted into the SQL, so it must be numeric
                // text.
                String where_condition = "pp_pricelist_id = " + pp_pricelist_id + " AND product_variant_id=" + variant_id;
                db.delete(table_name, where_condition, null);
                Log.e(TAG, "Query Delete " + pp_pricelist_id + " variant id " + variant_id);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void changesProductSycStatus() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // ContentValues binds a Boolean as an integer, so this stores 0, the counterpart of
            // the 1 written by add_OWProduct and update_OWProduct.
            values.put("is_syc", false);
            try {
                // These run with no WHERE clause and reset is_syc on every row of all three
                // tables. An exception in one update skips the updates after it.
                db.update("Table_ow_table_product", values, null, null);
                db.update("Table_ow_product_variant", values, null, null);
                db.update("Table_ow_product_attributes", values, null, null);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            Log.e(TAG, "Change the Syc in DataBAse ");
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * This inserts or updates every product in one transaction, and inserted rows get is_syc 1.
     */
    public void add_OWProduct(List<Model_OW_PRODUCT> product_list) {
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        db.beginTransaction();
        for (Model_OW_PRODUCT product : product_list) {
            // When CheckIdAvailableProductNEW returns true the product goes through
            // update_OWProduct, which runs on the same open database and so joins this
            // transaction. That path does not write product_attributes or product_type, so those
            // keep their stored values.
            if (CheckIdAvailableProductNEW(product.getProduct_id())) {
                //update
               update_OWProduct(product);
            } else {
                //add
                ContentValues values = new ContentValues();
                values.put("product_id", product.getProduct_id());
                values.put("org_id", product.getOrg_id());
                values.put("comp_id", product.getComp_id());
                values.put("product_cat_id", product.getProduct_cat_id());
                values.put("product_subcat_id", product.getProduct_subcat_id());
                values.put("product_name", product.getProduct_name());
                values.put("product_attributes", product.getProduct_attributes());
                values.put("product_cat_status", product.getStatus());
                values.put("hsn", product.getHsn());
                values.put("sku", product.getSku());
                values.put("price", product.getPrice());
                values.put("mrp", product.getMrp());
                values.put("gst", product.getGst());
                values.put("product_type", product.getType());
                values.put("add_by", product.getAdd_by());
                values.put("weight", product.getWeight());
                values.put("product_description", product.getProduct_description());
                values.put("price_list_master_id", product.getPrice_list_master_id());
                values.put("is_syc", 1);
                String product_images = null;
                for (Model_OW_PRODUCT.ImageClass imageClass : product.getImages()) {
                    // Each path gets a trailing comma and every path after the first that is not
                    // the last also gets a leading one, so paths a, b, c are stored as "a,,b,c,".
                    // update_OWProduct stores the same list as "a,b,c", so readers of
                    // product_images_url see both shapes.
                    if (imageClass.getUpload_path().equalsIgnoreCase(product.getImages().get(product.getImages().size() - 1).getUpload_path())) {
                        if (product_images == null) {
                            product_images = imageClass.getUpload_path() + ",";
                        } else {
                            product_images += imageClass.getUpload_path() + ",";
                        }
                    } else {
                        if (product_images == null) {
                            product_images = imageClass.getUpload_path() + ",";
                        } else {
                            product_images += "," + imageClass.getUpload_path() + ",";
                        }
                    }
                }
                if (product_images != null && !product_images.isEmpty()) {
                    values.put("product_images_url", product_images);
                }
                // Inserting Row
                try {
                    // insertOrThrow raises on a constraint failure instead of returning -1. The
                    // exception is caught so the remaining products are still processed.
                    db.insertOrThrow("Table_ow_table_product", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The transaction is always committed. A failed insert only loses that one product, and
        // the others in the list are kept.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * One row is inserted per list entry, each with the same product, org and comp ids. An empty
     * list inserts nothing.
     */
    public void add_OWProduct_Images(int product_id, List<Model_OW_PRODUCT.ImageClass> img_list,int org_id,int comp_id) {
        SQLiteDatabase db;
        for (Model_OW_PRODUCT.ImageClass imageClass : img_list) {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("product_id", product_id);
            values.put("org_id", org_id);
            values.put("comp_id", comp_id);
            try {
                // Each insert commits on its own, with no transaction. A failure is logged, and
                // the remaining entries are still inserted.
                db.insertOrThrow("Table_ow_table_product_images", null, values);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
