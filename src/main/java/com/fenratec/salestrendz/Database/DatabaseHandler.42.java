package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.fenratec.salestrendz.model.OrganizationModel;
import com.fenratec.salestrendz.model.ProductCategoryModel;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Org_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Pricelist_Cust_Sup_Type;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    private String KEY_ACCOUNT_ID;

    /**
     * Returns only active variants, each carrying its price list. Variants without a price list
     * are dropped. No match gives an empty list, never null. All ids are ints, so concatenating
     * them into the SQL needs no quoting.
     */
    public List<Model_OW_Product_Variants> get_OW_ProductVariant(int cat_sub_cat_id, int pricelist_id, int cust_sup_type, String SelectionType) {
        List<Model_OW_Product_Variants> variant_list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM Table_ow_product_variant WHERE product_id = " + cat_sub_cat_id
                + " AND prod_status = 'active' AND product_cat_id=\"" + pricelist_id + "\"";
        System.out.println("variant Querty"+selectQuery);
        List<Model_OW_Product_PriceList> product_priceList = new ArrayList<>();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                Model_OW_Product_Variants product_variants = new Model_OW_Product_Variants();
                // These two ids are read first because the price list lookup below needs them
                // before the rest of the row is read.
                product_variants.setProduct_variant_id(c.getInt(c.getColumnIndex("product_variant_id")));
                product_variants.setComp_id(c.getInt(c.getColumnIndex("comp_id")));
                // One price list query runs for each variant row, so n matching variants cost n
                // extra queries.
                product_priceList = get_OW_Product_PriceList(cust_sup_type, product_variants.getComp_id(), product_variants.getProduct_variant_id(), cat_sub_cat_id, SelectionType);
                // Only variants that have a price list are returned
                if (product_priceList != null && product_priceList.size() > 0) {
                    product_variants.setProduct_priceLists(product_priceList);

                    product_variants.setProduct_cat_id(c.getInt(c.getColumnIndex("product_cat_id")));
                    product_variants.setProduct_subcat_id(c.getInt(c.getColumnIndex("product_subcat_id")));
                    product_variants.setProduct_id(c.getInt(c.getColumnIndex("product_id")));
                    product_variants.setProduct_variant_name(c.getString(c.getColumnIndex("product_variant_name")));
                    product_variants.setType(c.getString(c.getColumnIndex("product_variant_type")));
                    product_variants.setProduct_attributes(c.getString(c.getColumnIndex("product_attributes")));
                    product_variants.setAdd_by(c.getInt(c.getColumnIndex("add_by")));
                    product_variants.setSku(c.getString(c.getColumnIndex("sku")));
                    product_variants.setHsn(c.getString(c.getColumnIndex("hsn")));
                    product_variants.setMin_qty(c.getInt(c.getColumnIndex("product_min_qty")));
                    product_variants.setPrice(c.getDouble(c.getColumnIndex("price")));
                    product_variants.setUom_name(c.getString(c.getColumnIndex("uom_name")));
                    product_variants.setUom_qty(c.getInt(c.getColumnIndex("uom_qty")));
                    product_variants.setStatus(c.getString(c.getColumnIndex("prod_status")));

                    product_variants.setProduct_vat(c.getInt(c.getColumnIndex("prod_vat")));
                    product_variants.setBrand_name(c.getString(c.getColumnIndex("prod_brand_name")));
                    product_variants.setPrice_list_master_id(c.getInt(c.getColumnIndex("product_price_master_id")));
                    product_variants.setOrg_id(c.getInt(c.getColumnIndex("org_id")));
                    product_variants.setTag(c.getString(c.getColumnIndex("product_Tag")));
                    product_variants.setGst(c.getDouble(c.getColumnIndex("gst")));
                    product_variants.setMrp(c.getDouble(c.getColumnIndex("mrp")));
                    product_variants.setProfit_margin(c.getDouble(c.getColumnIndex("product_profit_margin")));
                    product_variants.setUnit_per_cases(c.getInt(c.getColumnIndex("qty_in_cases")));
                    product_variants.setImages_string(c.getString(c.getColumnIndex("product_Variant_images_url")));
                    variant_list.add(product_variants);
                }
            } while (c.moveToNext());
        }
        // The cursor is closed only after every row, and every nested price list lookup, has
        // finished.
        c.close();
        return variant_list;

    }

    /**
     * Returns false only when the query yields no rows. A null cursor or a caught
     * IllegalStateException both return true, so callers treat the id as present.
     */
    public boolean CheckIdAvailableProductVariantNEW(int get_product_varient_id) {
        Cursor check_cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM Table_ow_product_variant WHERE product_variant_id = " + get_product_varient_id;
            check_cursor = db.rawQuery(selectQuery, null);
            if (check_cursor != null) {
                if (check_cursor.getCount() > 0) {
                    return true;
                } else {
                    check_cursor.close();
                    return false;
                }
            } else {
                return true;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            if (check_cursor != null) {
                check_cursor.close();
            }
        }
        return true;
    }

    /**
     * Same rule as the variant check: false only for an empty result, true otherwise.
     */
    public boolean CheckIdAvailableOW_CUST_SUP_TYPE_PRICE_LINKNEW(int get_link_id) {
        Cursor check_cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM Table_ow_cust_sup_type_price_link WHERE cust_sup_type_price_link_id = " + get_link_id;
            check_cursor = db.rawQuery(selectQuery, null);
            if (check_cursor != null) {
                if (check_cursor.getCount() > 0) {
                    return true;
                } else {
                    check_cursor.close();
                    return false;
                }
            } else {
                return true;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            if (check_cursor != null) {
                check_cursor.close();
            }
        }
        return true;
    }
    /**
     * Returns false only when no account row has this id. A null cursor or an
     * IllegalStateException both count as present and return true.
     */
    public boolean CheckAccountIdTable(int get_AccountID) {
        Cursor check_cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // The read runs inside a transaction that the inner finally always marks successful,
            // so it commits even when the query throws. endTransaction runs before the outer
            // finally closes the cursor.
            db.beginTransaction();
            String selectQuery = "SELECT  * FROM Table_ow_accounts WHERE id = " + get_AccountID;
            try {
                check_cursor = db.rawQuery(selectQuery, null);
                if (check_cursor != null) {
                    if (check_cursor.getCount() > 0) {
                        // The value chosen here is handed back only after both finally blocks have
                        // run.
                        return true;
                    } else {
                        check_cursor.close();
                        return false;
                    }
                } else {
                    return true;
                }
            } finally {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            if (check_cursor != null) {
                check_cursor.close();
            }
        }
        return true;
    }
    /**
     * Same rule as the variant check: false only when no mapping row matches.
     */
    public boolean CheckAccountIdDefaultMapping(int get_default_mapping_id) {
        Cursor check_cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM Table_ow_accounts_default_mapping WHERE default_mapping_id = " + get_default_mapping_id;
            check_cursor = db.rawQuery(selectQuery, null);
            if (check_cursor != null) {
                if (check_cursor.getCount() > 0) {
                    return true;
                } else {
                    check_cursor.close();
                    return false;
                }
            } else {
                return true;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            if (check_cursor != null) {
                check_cursor.close();
            }
        }
        return true;
    }
    /**
     * The id is matched against Credit_is_limits_Setting_id. The result is false only for an empty
     * result.
     */
    public boolean CheckAccountIdCompSetting(int get_compSetting_id) {
        Cursor check_cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM Table_company_setting WHERE Credit_is_limits_Setting_id = " + get_compSetting_id;
            check_cursor = db.rawQuery(selectQuery, null);
            if (check_cursor != null) {
                if (check_cursor.getCount() > 0) {
                    return true;
                } else {
                    check_cursor.close();
                    return false;
                }
            } else {
                return true;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            if (check_cursor != null) {
                check_cursor.close();
            }
        }
        return true;
    }
    /**
     * Same rule as the variant check: false only when no setting row matches.
     */
    public boolean CheckAccountCustomFormFields(int get_custom_form_setting_id) {
        Cursor check_cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM Table_ow_custom_form_field_setting WHERE custom_form_setting_id = " + get_custom_form_setting_id;
            check_cursor = db.rawQuery(selectQuery, null);
            if (check_cursor != null) {
                if (check_cursor.getCount() > 0) {
                    return true;
                } else {
                    check_cursor.close();
                    return false;
                }
            } else {
                return true;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            if (check_cursor != null) {
                check_cursor.close();
            }
        }
        return true;
    }

    /**
     * Same rule as the variant check: false only when no row has this op_id.
     */
    public boolean CheckIdAvailableOW_ORG_PRICELIST_NEW(int get_op_id) {
        Cursor check_cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM Table_ow_org_pricelist WHERE op_id = " + get_op_id;
            check_cursor = db.rawQuery(selectQuery, null);
            if (check_cursor != null) {
                if (check_cursor.getCount() > 0) {
                    return true;
                } else {
                    check_cursor.close();
                    return false;
                }
            } else {
                return true;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            if (check_cursor != null) {
                check_cursor.close();
            }
        }
        return true;
    }

    /**
     * Same rule as the variant check. addOrders relies on it to choose between update and insert.
     */
    public boolean CheckIdAvailableOW_OrderData(int orderId) {
        Cursor check_data = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM Table_Order WHERE order_id = " + orderId;
            check_data = db.rawQuery(selectQuery, null);
            if (check_data != null) {
                if (check_data.getCount() > 0) {
                    return true;
                } else {
                    check_data.close();
                    return false;
                }
            } else {
                return true;
            }
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        } finally {

            if (check_data != null) {
                check_data.close();
            }
        }
        return true;
    }

    /**
     * Any single detail line with this order_id is enough to return true. It is false only when
     * the order has no detail lines.
     */
    public boolean CheckIdAvailableOW_OrderDataDetails(int orderId) {
        Cursor check_data = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT  * FROM Table_Order_Detail WHERE order_id = " +
                    orderId;
            check_data = db.rawQuery(selectQuery, null);
            if (check_data != null) {
                if (check_data.getCount() > 0) {
                    return true;
                } else {
                    check_data.close();
                    return false;
                }
            } else {
                return true;
            }
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        } finally {

            if (check_data != null) {
                check_data.close();
            }
        }
        return true;
    }

    /**
     * Returns the number of rows matched by cust_sup_type_price_link_id, 0 when none exists, or -1
     * if the update throws. It never inserts.
     */
    public int update_OW_Cust_sup_type_pricelink(Model_OW_Pricelist_Cust_Sup_Type ow_sup_type_pricelink) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cust_sup_type_price_link_id", ow_sup_type_pricelink.getCust_sup_type_price_link_id());
        values.put("cust_sup_type_id", ow_sup_type_pricelink.getCust_sup_type_id());
        values.put("status", ow_sup_type_pricelink.getStatus());
        values.put("comp_id", ow_sup_type_pricelink.getComp_id());
        values.put("org_id", ow_sup_type_pricelink.getOrg_id());
        values.put("KEY_UPDATED_AT", ow_sup_type_pricelink.getUpdated_at());
        values.put("created_at", ow_sup_type_pricelink.getCreated_at());
        values.put("price_list_master_id", ow_sup_type_pricelink.getPrice_list_master_id());
        try {
            String where = "cust_sup_type_price_link_id = ? ";
            int value = ow_sup_type_pricelink.getCust_sup_type_price_link_id();
            return db.update("Table_ow_cust_sup_type_price_link", values, where,
                    new String[]{String.valueOf(value)});
        } catch (Exception ed) {
            ed.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns the number of rows matched by op_id, 0 when none exists, or -1 if the update throws.
     * It never inserts.
     */
    public int update_OW_org_pricelist(Model_OW_Org_PriceList ow_org_pricelist) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("op_id", ow_org_pricelist.getOp_id());
        values.put("op_pricelist_id", ow_org_pricelist.getOp_pricelist_id());
        values.put("op_status", ow_org_pricelist.getOp_status());
        values.put("comp_id", ow_org_pricelist.getOp_comp_id());
        values.put("org_id", ow_org_pricelist.getOp_org_id());

        values.put("KEY_UPDATED_AT", ow_org_pricelist.getOp_updated_at());
        values.put("created_at", ow_org_pricelist.getOp_created_at());
        try {
            String where = "op_id = ? ";
            int value = ow_org_pricelist.getOp_id();
            return db.update("Table_ow_org_pricelist", values, where,
                    new String[]{String.valueOf(value)});
        } catch (Exception ed) {
            ed.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns the number of rows matched by product_variant_id, 0 when none exists, or -1 if the
     * update throws. It never inserts a new variant.
     */
    public int update_OWProductVariant(Model_OW_Product_Variants ow_product_variant) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("product_variant_id", ow_product_variant.getProduct_variant_id());
        values.put("comp_id", ow_product_variant.getComp_id());
        values.put("product_cat_id", ow_product_variant.getProduct_cat_id());
        values.put("product_subcat_id", ow_product_variant.getProduct_subcat_id());
        values.put("product_id", ow_product_variant.getProduct_id());

        values.put("product_variant_name", ow_product_variant.getProduct_variant_name());
        values.put("product_variant_type", ow_product_variant.getType());
        values.put("product_attributes", ow_product_variant.getProduct_attributes());
        values.put("add_by", ow_product_variant.getAdd_by());

        values.put("sku", ow_product_variant.getSku());
        values.put("hsn", ow_product_variant.getHsn());
        values.put("product_min_qty", ow_product_variant.getMin_qty());
        values.put("price", ow_product_variant.getPrice());
        values.put("uom_name", ow_product_variant.getUom_name());
        values.put("uom_qty", ow_product_variant.getUom_qty());
        values.put("prod_status", ow_product_variant.getStatus());

        values.put("weight", ow_product_variant.getWeight());
        values.put("prod_vat", ow_product_variant.getProduct_vat());
        values.put("prod_brand_name", ow_product_variant.getBrand_name());
        values.put("product_price_master_id", ow_product_variant.getPrice_list_master_id());
        values.put("org_id", ow_product_variant.getOrg_id());
        values.put("product_Tag", ow_product_variant.getTag());
        values.put("KEY_PRODUCT_VARI_GST", ow_product_variant.getGst());
        values.put("mrp", ow_product_variant.getMrp());
        values.put("product_profit_margin", ow_product_variant.getProfit_margin());
        values.put("product_unit_per_cases", ow_product_variant.getUnit_per_cases());
        // Every update through this method writes is_syc as 1, whatever the model holds.
        values.put("is_syc", 1);
        values.put("variant_description", ow_product_variant.getVariant_description());
        // Join the image upload paths with commas; original images, when present, take precedence
        String data1 = null;
        for (Model_OW_Product_Variants.ImageClass data : ow_product_variant.getImages()) {
            // An image whose upload path equals the last image's path gets no trailing comma, and
            // every other image gets one. So paths a, b, c join as "a,b,c". getImages() must not
            // be null. An empty list leaves data1 null.
            if (data.getUpload_path().equalsIgnoreCase(ow_product_variant.getImages().get(ow_product_variant.getImages().size() - 1).getUpload_path())) {

                if (data1 == null) {
                    data1 = data.getUpload_path();
                } else {
                    data1 = data1 + data.getUpload_path();
                }

            } else {
                if (data1 == null) {
                    data1 = data.getUpload_path() + ",";
                } else {
                    data1 = data1 + data.getUpload_path() + ",";
                }
            }
        }
        // With two or more original images, the list's toString form is flattened, so [x, y]
        // becomes "x,y". This result replaces whatever the upload-path loop built.
        if (ow_product_variant != null && ow_product_variant.getOriginal_image() != null && ow_product_variant.getOriginal_image().size() > 1) {
            List<String> ipl = ow_product_variant.getOriginal_image();
            String list = ipl.toString();
            data1 = list.replace("[", "").replace("]", "").replace(", ", ",");
        } else if (ow_product_variant != null && ow_product_variant.getOriginal_image() != null && ow_product_variant.getOriginal_image().size() > 0) {
            List<String> ipl = ow_product_variant.getOriginal_image();
            String list = ipl.get(0);
            data1 = list;
        }
        // The image column is written only when some path was found. An update that carries no
        // images keeps the stored value.
        if (data1 != null && !data1.isEmpty()) {
            values.put("product_Variant_images_url", data1);
        }
        try {
            String where = "product_variant_id = ? ";
            int value = ow_product_variant.getProduct_variant_id();
            return db.update("Table_ow_product_variant", values, where,
                    new String[]{String.valueOf(value)});
        } catch (Exception ed) {
            ed.printStackTrace();
        }
        return -1;
    }

    //##############PRODUCT Category Strats
    public List<ProductCategoryModel> getProductsCategory() {
        // No category rows gives an empty list, never null.
        List<ProductCategoryModel> contactList = new ArrayList<ProductCategoryModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM Table_product_Category";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ProductCategoryModel contact = new ProductCategoryModel();
                // Columns are read by position, 1 through 6, with index 0 skipped. This depends on
                // the table's column order. A column added or moved ahead of these shifts every
                // field.
                contact.setCat_id(cursor.getInt(1));
                contact.setCat_name(cursor.getString(2));
                contact.setCat_status(cursor.getString(3));
                contact.setCat_status_name(cursor.getString(4));
                contact.setSku_prefix(cursor.getString(5));
                contact.setAdd_dt(cursor.getString(6));

                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }

        // return contact list
        cursor.close();

        return contactList;
    }
    /**
     * search is bound as a LIKE pattern wrapped in %. A % or _ inside it acts as a wildcard. An
     * empty string matches every non-null name. A null search becomes the text "null".
     */
    public List<OrganizationModel> getAllOrganizations(String search) {
        List<OrganizationModel> contactList = new ArrayList<OrganizationModel>();
        String selectQuery = "SELECT  * FROM Table_Organisation WHERE org_name LIKE ? ORDER BY org_id DESC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + search + "%"});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                OrganizationModel contact = new OrganizationModel();
                contact.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
                contact.setOrg_name(cursor.getString(cursor.getColumnIndex("org_name")));
                contact.setStatus_name(cursor.getString(cursor.getColumnIndex("org_status")));
                contact.setStatus_name(cursor.getString(cursor.getColumnIndex("org_status_name")));
                // getColumnIndexOrThrow raises IllegalArgumentException if org_add_date is absent,
                // unlike the getColumnIndex lookups above.
                contact.setAdd_dt(cursor.getString(cursor.getColumnIndexOrThrow("org_add_date")));

                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }

        // return contact list
        cursor.close();

        return contactList;
    }
    /**
     * Only rows whose org_status_name is 'active' are returned, with the highest org_id first. No
     * match gives an empty list.
     */
    public List<OrganizationModel> getAllOrganizations() {
        List<OrganizationModel> contactList = new ArrayList<OrganizationModel>();
        String selectQuery = "SELECT  * FROM Table_Organisation WHERE org_status_name ='active' ORDER BY org_id DESC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                OrganizationModel contact = new OrganizationModel();
                contact.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
                contact.setOrg_name(cursor.getString(cursor.getColumnIndex("org_name")));
                contact.setStatus_name(cursor.getString(cursor.getColumnIndex("org_status")));
                contact.setStatus_name(cursor.getString(cursor.getColumnIndex("org_status_name")));
                contact.setAdd_dt(cursor.getString(cursor.getColumnIndexOrThrow("org_add_date")));

                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }

        // return contact list
        cursor.close();

        return contactList;
    }
    /**
     * Upserts one order keyed by order_id. It updates when a row with that id exists and inserts
     * otherwise. All column values are built before the check, so both paths write the same set.
     */
    public int addOrders(int order_id,int order_comp_ord_id, String cust_name, String sup_name, String status, String add_date, String user_fname, int user_id, int cust_id, int sup_id, int sup_assigned_id,
                         String sup_assigned_name, String order_type, float total_price, int org_id, int add_by, String add_by_name, int mdf_by, String mdf_by_name, String status_name,
                         String latitude, String longitude, String comments, String other_comments, String delivery_address,
                         String before_discount_amount, String mdf_dt, int cust_type_id,int sup_type_id,
                         int total_placed_qty, int total_qty, boolean is_offline,
                         String after_discount_amount, String cust_sup_discount_applicable_percentage, String discount_applicable_percentage,
                         String handlingCharge, String visitInId, String visitInTime, String visitType, String activityTime,
                         String signatureImagesPath, String generalDiscountType, String schemeDiscountType, String schemeDiscount,
                         String custsupDiscountType, String custsupDiscount, String discount_percentage, String termsConditions,
                         int orderPriceId, String order_transportation_by, String handlingChargeType,int accountId,int accountTypeId,String order_bump_id,
                         String order_delivery_date) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ACCOUNT_ID,accountId);
        values.put("account_type_id",accountTypeId);
        values.put("order_id", order_id);
        values.put("order_comp_ord_id", order_comp_ord_id);
        values.put("order_delivery_date",order_delivery_date);
        values.put("cust_name", cust_name);
        values.put("name", order_bump_id);
        values.put("sup_name", sup_name);
        values.put("status", status);
        values.put("add_date", add_date);
        values.put("user_fname", user_fname);
        values.put("user_id", user_id);
        values.put("cust_id", cust_id);
        values.put("sup_id", sup_id);
        values.put("sup_assigned_id", sup_assigned_id);
        values.put("sup_assigned_name", sup_assigned_name);
        values.put("order_type", order_type);
        values.put("total_price", total_price);
        values.put("org_id", org_id);
        values.put("add_by", add_by);
        values.put("add_by_name", add_by_name);
        values.put("mdf_by", mdf_by);
        values.put("mdf_by_name", mdf_by_name);
        values.put("status_name", status_name);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("comments", comments);
        values.put("other_comments", other_comments);
        values.put("delivery_address", delivery_address);
        values.put("before_discount_amount", before_discount_amount);
        values.put("after_discount_amount", after_discount_amount);
        values.put("cust_sup_discount_applicable_percentage", cust_sup_discount_applicable_percentage);
        values.put("discount_applicable_percentage",discount_applicable_percentage);
        values.put("mdf_dt", mdf_dt);
        values.put("cust_type_id", cust_type_id);
        values.put("sup_type_id", sup_type_id);
        values.put("total_placed_qty", total_placed_qty);
        values.put("total_qty", total_qty);
        values.put("is_offline", is_offline);
        values.put("visit_in_id", visitInId);
        values.put("Visit_in_time", visitInTime);
        values.put("Visit_type", visitType);
        values.put("activity_time", activityTime);
        values.put("handling_charges_type", "null");
        values.put("handling_charge", handlingCharge);
        values.put("Signature_images_path", signatureImagesPath);
        values.put("general_discount_type", generalDiscountType);
        values.put("discount_percentage", discount_percentage);
        values.put("scheme_discount_type", schemeDiscountType);
        values.put("scheme_discount", schemeDiscount);
        values.put("cust_sup_discount_type", custsupDiscountType);
        values.put("cust_sup_discount", custsupDiscount);
        values.put("terms_conditions", termsConditions);
        values.put("handling_charge_type",handlingChargeType);
        values.put("order_price_id", orderPriceId);
        values.put("order_transportation_by",order_transportation_by);
        // Update the order if it already exists, otherwise insert it
        try {
            // The existence check returns true when its query throws IllegalStateException or
            // gives a null cursor. In that case the order goes down the update path, not the
            // insert path.
            if (CheckIdAvailableOW_OrderData(order_id)) {
                String where = "order_id = ? ";
                int value = order_id;
                // This path returns the number of rows changed. The insert path returns the new
                // row id cast to int. -1 means an exception was caught and dropped here.
                return db.update("Table_Order", values, where,
                        new String[]{String.valueOf(value)});
            } else {
                long value = db.insertOrThrow("Table_Order", null, values);
                // The long row id stays exact after the cast only while it fits in an int.
                return (int) value;
            }
        } catch (Exception e) {
        }
        return -1;

    }
}
