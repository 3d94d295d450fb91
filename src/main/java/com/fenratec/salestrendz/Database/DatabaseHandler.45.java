package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.fenratec.salestrendz.model.ProductModel;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_Product;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper for the app's local tables: order details, sub-dealer lines, free samples, the
 * cart and catalogue data. Each method opens the database on its own call; methods that catch
 * exceptions report failure only through return values or printed stack traces.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private String KEY_ACCOUNT_ID;

    /**
     * Writes one order-detail row for a product, then writes or refreshes one sub-dealer row per
     * entry in list_SubDealer under the same order_id. The sub-dealer rows are written even when
     * the order-detail insert fails, because that failure is only printed.
     */
    public void addOrder_OW_Details(int prod_id, String prod_sku, String prod_name, String prod_image, int prod_qty,
                                    int prod_min_qty, float prod_price, int order_id, int supplied_qty, int pending_qty,
                                    String uom_qty, String uom_name, String order_gst,int prod_unit_per_cases,
                                    int cases, int units, String cgst, String sgst,String mrp,
                                    int product_variant_id,String product_discount_type,String product_discount_price,
                                    String hsn,String gstType, boolean select_SubDealer, double subDealerPrice,
                                    List<SubDealerModel> list_SubDealer, String productWeight, double productTotalCartWeight,
                                    double saved_in_percentage, List<Model_Ow_Scheme_Product> modelSchemeData,
                                    double oldDiscount, float oldPrice){
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // The previous discount and price are kept next to the current ones; getOfflineProducts
        // reads them back as product_old_discount and product_old_price.
        values.put("order_old_save_percentage",oldDiscount);
        values.put("order_old_price",oldPrice);


        values.put("product_id", prod_id);
        values.put("prod_sku", prod_sku);
        values.put("prod_name", prod_name);
        values.put("prod_image", prod_image);
        values.put("prod_qty", prod_qty);
        values.put("prod_min_qty", prod_min_qty);
        values.put("prod_price", prod_price);
        values.put("supplied_qty", supplied_qty);
        values.put("pending_qty", pending_qty);
        values.put("order_id", order_id);
        values.put("uom_qty", uom_qty);
        values.put("uom_name", uom_name);
        values.put("order_gst", order_gst);
        values.put("cgst", cgst);
        values.put("sgst", sgst);
        values.put("cases_per_unit", prod_unit_per_cases);
        values.put("cases", cases);
        values.put("unit", units);
        values.put("mrp", mrp);
        // Weight is stored as the text passed in, while the cart total weight goes into
        // tonnes_weight as a double.
        values.put("weight", productWeight);
        values.put("product_variant_id", product_variant_id);
        values.put("product_discount_type", product_discount_type);
        values.put("product_discount_price", product_discount_price);
        // A boolean goes into SQLite as 1 or 0; getOfflineProducts turns it back into true only
        // for 1.
        values.put("select_SubDealer", select_SubDealer);
        values.put("subDealer_price", subDealerPrice);
        values.put("tonnes_weight", productTotalCartWeight);
        values.put("saved_percentage", saved_in_percentage);
        values.put("hsn", hsn);
        values.put("product_gst_type",gstType);

        // The first scheme grants free goods once the ordered quantity reaches its threshold
        if (modelSchemeData != null && modelSchemeData.size() > 0
                && prod_qty >= modelSchemeData.get(0).master_product_variant_total_qty) {
            values.put("scheme_id", modelSchemeData.get(0).scheme_id);
            values.put("free_qty", modelSchemeData.get(0).master_product_variant_total_qty);
            values.put("free_variant_id", modelSchemeData.get(0).free_product_varitant_id);
            values.put("free_cases", modelSchemeData.get(0).free_product_variant_qty_cases);
            values.put("free_units", modelSchemeData.get(0).free_product_variant_qty_units);
            values.put("free_product_variant_rel", "free");
        } else {
            // Below the threshold the row still records the scheme id, if a scheme was passed, so
            // the link survives. The row is then tagged "primary" instead of "free".
            if (modelSchemeData != null && modelSchemeData.size() > 0) {
                values.put("scheme_id", modelSchemeData.get(0).scheme_id);
            }
            values.put("free_product_variant_rel", "primary");
        }

        try {
            // insertOrThrow is used so a failed insert surfaces as an exception here; it is
            // printed and the method carries on with the sub-dealer rows.
            db.insertOrThrow("Table_Order_Detail", null, values);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (list_SubDealer != null) {
            int i = 0;
            for (SubDealerModel model : list_SubDealer) {
                // Each sub-dealer gets a consecutive id starting from the clock in milliseconds
                // modulo Integer.MAX_VALUE. For example, a remainder of 1000 gives three
                // sub-dealers ids 1000, 1001 and 1002. The id is written back onto the model, so
                // the caller's list carries the ids used for these rows.
                model.setOrder_subdealer_id(i + (int) (System.currentTimeMillis() % Integer.MAX_VALUE));
                ContentValues cv = new ContentValues();
                cv.put("Order_subDealer_id", model.getOrder_subdealer_id());
                cv.put("cust_id", model.getCust_id());
                cv.put(KEY_ACCOUNT_ID, model.getAccount_id());
                cv.put("product_id", model.getProduct_id());
                cv.put("product_variant_id", model.getProduct_Variant_id());
                cv.put("order_id", order_id);
                cv.put("QTY", model.getQty());
                cv.put("dealer_product_price", model.getDealer_prod_price());
                cv.put("dealer_gst", model.getDealer_gst());
                cv.put("dealer_igst", model.getDealer_igst());
                cv.put("dealer_delivery_priority", model.getPosition());
                cv.put("cust_name", model.getCust_name());
                i++;
                // An existing row with the same id is updated in place instead of inserted.
                // Because ids come from the clock, this branch runs only when a new id matches a
                // row already stored.
                if (!CheckSubDealer_OrderDetails(model.getOrder_subdealer_id())) {
                    try {
                        db.insertOrThrow("Table_Order_subDealer_Detail", null, cv);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    try {
                        db.update("Table_Order_subDealer_Detail", cv, "Order_subDealer_id = ? ",
                                new String[] { String.valueOf(model.getOrder_subdealer_id())});
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Card_id is compared against the KEY_ACCOUNT_ID column. The number of deleted rows is only
     * logged, not returned.
     */
    public void deleteVisitBackup(int Card_id) {
        SQLiteDatabase db;


        db = this.getWritableDatabase();


        System.out.println("Delete Fun "+String.valueOf(Card_id));


        int values = db.delete("Table_visit_backup_table", KEY_ACCOUNT_ID + " = ?",
                new String[] { String.valueOf(Card_id) });


        System.out.println("Values Delete VisitBackup Values "+String.valueOf(values)+"KEY_CUST_SUP_ID "+ KEY_ACCOUNT_ID);

    }

    /**
     * Card_id is compared against select_user_id, so all sub-dealer rows chosen by that user are
     * removed.
     */
    public void deleteSubDealerwithCust_id(int Card_id) {
        SQLiteDatabase db;


        db = this.getWritableDatabase();
        String KEY_SELECT_USER_ID = "select_user_id";

        System.out.println("Delete subDealer Fun "+String.valueOf(Card_id));


        int values = db.delete("Table_product_subDealer", KEY_SELECT_USER_ID + " = ?",
                new String[] { String.valueOf(Card_id) });


        System.out.println("Values Delete SubDealer Values "+String.valueOf(values)+"KEY_SELECT_USER_ID "+ Card_id);

    }

    public void deleteOrderDetails(int order_id) {
        SQLiteDatabase db;

        db = this.getWritableDatabase();

        // The delete is wrapped in its own transaction; setTransactionSuccessful must come before
        // endTransaction, or the delete is rolled back.
        db.beginTransaction();
        db.delete("Table_Order_Detail", "order_id = ?",
                new String[] { String.valueOf(order_id) });
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The argument is compared against card_user_id, so every completed-activity row for that
     * value is removed.
     */
    public void deleteActivityComaplted(int ow_completed_activity_id) {
        SQLiteDatabase db;


        db = this.getWritableDatabase();
        db.delete("Table_ow_completed_activity", "card_user_id = ?",
                new String[]{String.valueOf(ow_completed_activity_id)});
    }

    public void deleteProductsCustSupType(int product_id) {
        SQLiteDatabase db;


        db = this.getWritableDatabase();
        db.delete("Table_Product_Cust_Sup_Type", "prod_id = ?",
                new String[]{String.valueOf(product_id)});
    }


    public void  deleteProductCategory(int cat_id) {
        SQLiteDatabase db;


        db = this.getWritableDatabase();
        db.delete("Table_product_Category", "cat_prod_id = ?",
                new String[]{String.valueOf(cat_id)});
    }

    public void  delete_OWProduct_Category(int prod_cat_id) {
        SQLiteDatabase db;


        db = this.getWritableDatabase();
        String KEY_PROD_CAT_ID = "product_cat_id";

        db.delete("Table_ow_product_cat", KEY_PROD_CAT_ID + " = ?",
                new String[]{String.valueOf(prod_cat_id)});
    }

    public void delete_OWProduct(int prod_id) {
        SQLiteDatabase db;


        db = this.getWritableDatabase();
        String KEY_PROD_ID = "product_id";

        db.delete("Table_ow_table_product", KEY_PROD_ID + " = ?",
                new String[]{String.valueOf(prod_id)});
    }

    public void  delete_OW_PriceListMapping(int pricelist_id) {
        SQLiteDatabase db;


        db = this.getWritableDatabase();
        String KEY_COMP_ID = "comp_id";

        // The three deletes run as separate statements with no transaction, in the order mapping,
        // link, then org price list. An exception in a later one leaves the earlier deletes
        // applied.
        db.delete("Table_ow_pricelist_cust_sup_mapping", KEY_COMP_ID + " = ?",
                new String[]{String.valueOf(pricelist_id)});
        db.delete("Table_ow_cust_sup_type_price_link", KEY_COMP_ID + " = ?",
                new String[]{String.valueOf(pricelist_id)});
        db.delete("Table_ow_org_pricelist", KEY_COMP_ID + " = ?",
                new String[]{String.valueOf(pricelist_id)});
    }

    public void  delete_OWProduct_Variant(int prod_Var_id) {
        SQLiteDatabase db;


        db = this.getWritableDatabase();
        String KEY_PROD_VARIENT_ID = "product_variant_id";

        db.delete("Table_ow_product_variant", KEY_PROD_VARIENT_ID + " = ?",
                new String[]{String.valueOf(prod_Var_id)});
    }

    public void  delete_OWProduct_PriceListMaster(int prod_price_mas_id) {
        SQLiteDatabase db;


        db = this.getWritableDatabase();
        String KEY_PRODUCT_PRICE_MASTER_ID = "product_price_master_id";

        db.delete("Table_ow_product_pricelist_master", KEY_PRODUCT_PRICE_MASTER_ID + " = ?",
                new String[]{String.valueOf(prod_price_mas_id)});
    }

    public void  delete_OWProduct_Attributes_Master(int prod_attr_mas_id ) {
        SQLiteDatabase db;


        db = this.getWritableDatabase();
        String KEY_PRODUCT_ATTRIBUTES_MASTER_ID = "product_attributes_master_id";

        db.delete("Table_ow_product_attributes_master", KEY_PRODUCT_ATTRIBUTES_MASTER_ID + " = ?",
                new String[]{String.valueOf(prod_attr_mas_id)});
    }

    /**
     * Matches on product_variant_id alone, so every sub-dealer row for that variant is removed
     * across all carts and customers. Returns the number of rows deleted, or -1 on SQLException.
     */
    public int delete_OW_DealerCartIteam(long cart_id,int cust_id,int prd_var,int prd_id) {
        SQLiteDatabase db;
        int row_id;
        try {
            db = this.getWritableDatabase();

            String[] whereArgs = new String[] { String.valueOf(prd_var) };

            row_id =  db.delete("Table_product_subDealer", "product_variant_id = ? ",whereArgs);
            return row_id;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Matches on cart_id alone. Returns the number of rows deleted, or -1 on SQLException.
     */
    public int delete_OW_ProductCardItem(long cart_id,int cust_id,int prd_var,int prd_id) {
        SQLiteDatabase db;
        int row_id;
        try {
            db = this.getWritableDatabase();

            String[] whereArgs = new String[] { String.valueOf(cart_id) };

            row_id =  db.delete("Table_ow_add_to_cart", "addToCart_id = ? ",whereArgs);
            return row_id;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Clears every cart row for the given account. Returns the number of rows deleted, or -1 on
     * SQLException.
     */
    public int delete_OW_ProductCard_by_cust_id(int cust_id,String cust_name,int account_id) {
        SQLiteDatabase db;
        int row_id;
        try {
            db = this.getWritableDatabase();

            row_id =  db.delete("Table_ow_add_to_cart", KEY_ACCOUNT_ID + " = ? ",
                    new String[]{String.valueOf(account_id)});
            return row_id;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Inserts one free-sample header and returns its SQLite row id cast to int, or -1 if the
     * insert throws.
     */
    public int addFreeSample(int free_sample_id, String customer_name,
                             String supplier_name, int status, String add_date, String code, int user_id,
                             int cust_id, int sup_id, int sup_assigned_id, String sup_assigned_name,
                             String free_sample_type, int total_price, int org_id, int add_by,
                             String add_by_name, int mdf_by, String mdf_by_name, String status_name,
                             String latitude, String longitude, String comments, String other_comments,
                             String delivery_address, int before_discount_amount, String mdf_dt, int customer_type,
                             int sup_type_id, int total_placed_qty, int total_qty, boolean is_offline,String visit_in_id,
                             String Visit_in_time,String visit_type, String activity_time) {
        SQLiteDatabase db;
        long row_id;
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("free_sample_id", free_sample_id);
        values.put("cust_name", customer_name);
        values.put("sup_name", supplier_name);
        values.put("status", status);
        values.put("add_date", add_date);
        // The value passed as code is stored in the user_fname column.
        values.put("user_fname", code);
        values.put("user_id", user_id);
        values.put("cust_id", cust_id);
        values.put("sup_id", sup_id);
        values.put("sup_assigned_id", sup_assigned_id);
        values.put("sup_assigned_name", sup_assigned_name);
        values.put("free_sample_type", free_sample_type);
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
        values.put("mdf_dt", mdf_dt);
        values.put("cust_type_id", customer_type);
        values.put("sup_type_id", sup_type_id);
        values.put("total_placed_qty", total_placed_qty);
        values.put("total_qty", total_qty);
        // A boolean is stored as 1 or 0.
        values.put("is_offline", is_offline);
        values.put("visit_in_id", visit_in_id);
        values.put("Visit_in_time", Visit_in_time);
        values.put("Visit_type", visit_type);
        values.put("activity_time", activity_time);


        try {
            row_id = db.insertOrThrow("Table_Free_Sample", null, values);
        } catch (Exception e) {
            return -1;
        }
        return (int) row_id;
    }

    /**
     * Any failure of the update is swallowed. When no row has this free_sample_id, nothing changes
     * and nothing is reported.
     */
    public void updateFreeSampleHistory(int free_sample_id, String free_sample_history) {

        SQLiteDatabase db;

        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("free_sample_history", free_sample_history);
        try {

            db.update("Table_Free_Sample", values, "free_sample_id = ? ", new String[] { String.valueOf(free_sample_id) });
        } catch (Exception e) {
        }
    }

    /**
     * Inserts one product line for a free sample. An insert failure is swallowed, so the caller
     * cannot tell whether the row was written.
     */
    public void addFreeSampleDetails(int prod_id, String prod_sku, String prod_name, String prod_image, int prod_qty, int prod_min_qty, float prod_price, int free_sample_id, int supplied_qty, int pending_qty) {
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("prod_id", prod_id);
        values.put("prod_sku", prod_sku);
        values.put("prod_name", prod_name);
        values.put("prod_image", prod_image);
        values.put("prod_qty", prod_qty);
        values.put("prod_min_qty", prod_min_qty);
        values.put("prod_price", prod_price);
        values.put("supplied_qty", supplied_qty);
        values.put("pending_qty", pending_qty);
        values.put("free_sample_id", free_sample_id);


        try {
            db.insertOrThrow("Table_Free_Sample_Detail", null, values);

        } catch (Exception e) {
        }
    }

    /**
     * Removes every detail line of the free sample, typically before the lines are written again.
     */
    public void deleteFreeSampleDetails(int free_sample_id) {
        SQLiteDatabase db;

        db = this.getWritableDatabase();

        db.delete("Table_Free_Sample_Detail", "free_sample_id = ?",
                new String[]{String.valueOf(free_sample_id)});
    }

    /**
     * This matches on order_id alone, so every detail row of the order receives the same product
     * values.
     */
    public void updateOrderDetails(int prod_id, String prod_sku, String prod_name, String prod_image, int prod_qty, int prod_min_qty, int prod_price, int order_id, int supplied_qty, int pending_qty,String uom_qty,String uom_name,String order_gst,int prod_unit_per_cases) {
        SQLiteDatabase db;

        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("prod_id", prod_id);
        values.put("prod_sku", prod_sku);
        values.put("prod_name", prod_name);
        values.put("prod_image", prod_image);
        values.put("prod_qty", prod_qty);
        values.put("prod_min_qty", prod_min_qty);
        values.put("prod_price", prod_price);
        values.put("supplied_qty", supplied_qty);
        values.put("pending_qty", pending_qty);
        values.put("uom_qty", uom_qty);
        values.put("uom_name", uom_name);
        values.put("cases_per_unit", prod_unit_per_cases);
        values.put("order_gst", order_gst);



        try {
            db.update("Table_Order_Detail", values, "order_id = ? ", new String[] { String.valueOf(order_id) });


        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds one ProductModel per stored detail row of the order, in cursor order. It returns an
     * empty list when the order has no rows.
     */
    public List<ProductModel> getOfflineProducts(int order_id) {
        List<ProductModel> productModelList = new ArrayList<ProductModel>();
        // order_id is an int, so putting it straight into the SQL text cannot change the shape of
        // the query.
        String selectQuery = "SELECT  * FROM " + "Table_Order_Detail WHERE order_id="+order_id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                ProductModel productModel = new ProductModel();
                productModel.setProd_id(cursor.getInt(cursor.getColumnIndex("prod_id")));
                productModel.setProd_sku(cursor.getString(cursor.getColumnIndex("prod_sku")));
                productModel.setProd_name(cursor.getString(cursor.getColumnIndex("prod_name")));
                productModel.setProd_image(cursor.getString(cursor.getColumnIndex("prod_image")));
                productModel.setProd_no_of_qty(cursor.getInt(cursor.getColumnIndex("prod_qty")));
                productModel.setProd_min_qty(cursor.getString(cursor.getColumnIndex("prod_min_qty")));
                productModel.setProd_no_of_qty_order(cursor.getInt(cursor.getColumnIndex("prod_qty")));
                productModel.setProd_price(cursor.getFloat(cursor.getColumnIndex("prod_price")));
                productModel.setSupplied_qty(cursor.getInt(cursor.getColumnIndex("supplied_qty")));
                productModel.setPending_qty(cursor.getInt(cursor.getColumnIndex("pending_qty")));
                productModel.setQty(cursor.getInt(cursor.getColumnIndex("prod_qty")));
                productModel.setUom_name(cursor.getString(cursor.getColumnIndex("uom_name")));
                productModel.setUom_qty(cursor.getString(cursor.getColumnIndex("uom_qty")));
                // Columns read with getColumnIndexOrThrow must exist in Table_Order_Detail, or the
                // read fails with IllegalArgumentException instead of returning partial data.
                productModel.setGst(cursor.getFloat(cursor.getColumnIndexOrThrow("order_gst")));
                productModel.setCases(cursor.getInt(cursor.getColumnIndexOrThrow("cases")));
                productModel.setUnits(cursor.getInt(cursor.getColumnIndexOrThrow("unit")));
                productModel.setUnit_per_cases(cursor.getInt(cursor.getColumnIndexOrThrow("cases_per_unit")));
                productModel.setComp_ord_id(cursor.getInt(cursor.getColumnIndexOrThrow("order_comp_ord_id")));
                // mrp is stored as text and parsed here, so a null or non-numeric mrp makes the
                // whole read throw rather than skip the row.
                productModel.setMrp(Float.parseFloat(cursor.getString(cursor.getColumnIndexOrThrow("mrp"))));
                productModel.setProd_discount_type(cursor.getString(cursor.getColumnIndexOrThrow("product_discount_type")));
                productModel.setDisccount_price(cursor.getString(cursor.getColumnIndexOrThrow("product_discount_price")));
                productModel.setHSN(cursor.getString(cursor.getColumnIndexOrThrow("hsn")));
                productModel.setGstType((cursor.getString(cursor.getColumnIndexOrThrow("product_gst_type"))));
                productModel.setVariant_id(cursor.getString(cursor.getColumnIndexOrThrow("product_variant_id")));
                productModel.setOrd_metadata_id(cursor.getInt(cursor.getColumnIndexOrThrow("ord_metadata_id")));
                productModel.setProduct_weight_inTonnes(cursor.getDouble(cursor.getColumnIndexOrThrow("tonnes_weight")));
                productModel.setSaved_in_percentage(cursor.getDouble(cursor.getColumnIndexOrThrow("saved_percentage")));
                productModel.scheme_id = cursor.getInt(cursor.getColumnIndexOrThrow("scheme_id"));
                productModel.free_qty = cursor.getString(cursor.getColumnIndexOrThrow("free_qty"));
                productModel.free_product_variant_id = cursor.getInt(cursor.getColumnIndexOrThrow("free_variant_id"));
                productModel.free_cases = cursor.getString(cursor.getColumnIndexOrThrow("free_cases"));
                productModel.free_product_variant_rel = cursor.getString(cursor.getColumnIndexOrThrow("free_product_variant_rel"));
                productModel.free_units = cursor.getString(cursor.getColumnIndexOrThrow("free_units"));
                productModel.setProduct_old_discount(cursor.getFloat(cursor.getColumnIndexOrThrow("order_old_save_percentage")));
                productModel.setProduct_old_price(cursor.getDouble(cursor.getColumnIndexOrThrow("order_old_price")));
                productModel.setSubDealerPrice(cursor.getDouble(cursor.getColumnIndex("subDealer_price")));
                // select_SubDealer was stored from a boolean, so 1 means true and any other value
                // means false.
                productModel.setSelect_SubDealer(cursor.getInt(cursor.getColumnIndex("select_SubDealer")) == 1 ? true : false);
                productModelList.add(productModel);
            } while (cursor.moveToNext());
        }
        // The cursor is closed only after the whole loop completes.
        cursor.close();
        return productModelList;
    }

    /**
     * Returns the detail rows of one free sample, with only the basic product and quantity fields
     * filled.
     */
    public List<ProductModel> getOfflineProductsForFreeSample(int free_sample_id) {
        List<ProductModel> productModelList = new ArrayList<ProductModel>();
        String selectQuery = "SELECT  * FROM " + "Table_Free_Sample_Detail WHERE free_sample_id=" + free_sample_id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                ProductModel productModel = new ProductModel();
                productModel.setProd_id(cursor.getInt(cursor.getColumnIndex("prod_id")));
                productModel.setProd_sku(cursor.getString(cursor.getColumnIndex("prod_sku")));
                productModel.setProd_name(cursor.getString(cursor.getColumnIndex("prod_name")));
                productModel.setProd_image(cursor.getString(cursor.getColumnIndex("prod_image")));
                productModel.setProd_no_of_qty(cursor.getInt(cursor.getColumnIndex("prod_qty")));
                productModel.setProd_min_qty(cursor.getString(cursor.getColumnIndex("prod_min_qty")));
                productModel.setProd_no_of_qty_order(cursor.getInt(cursor.getColumnIndex("prod_qty")));
                productModel.setProd_price(cursor.getFloat(cursor.getColumnIndex("prod_price")));
                productModel.setSupplied_qty(cursor.getInt(cursor.getColumnIndex("supplied_qty")));
                productModel.setPending_qty(cursor.getInt(cursor.getColumnIndex("pending_qty")));
                productModel.setQty(cursor.getInt(cursor.getColumnIndex("prod_qty")));

                productModelList.add(productModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return productModelList;
    }

    /**
     * Same mapping as getOfflineProducts, but limited to rows with a nonzero supplied quantity and
     * without the pricing, scheme and sub-dealer fields.
     */
    public List<ProductModel> getProductsSupplied(int order_id) {
        List<ProductModel> productModelList = new ArrayList<ProductModel>();
        // Rows whose supplied_qty is NULL are also left out, since a NULL compared with != 0 is
        // not true in SQL.
        String selectQuery = "SELECT  * FROM " + "Table_Order_Detail WHERE order_id=" + order_id+" AND supplied_qty!=0";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                ProductModel productModel = new ProductModel();
                productModel.setProd_id(cursor.getInt(cursor.getColumnIndex("prod_id")));
                productModel.setProd_sku(cursor.getString(cursor.getColumnIndex("prod_sku")));
                productModel.setProd_name(cursor.getString(cursor.getColumnIndex("prod_name")));
                productModel.setProd_image(cursor.getString(cursor.getColumnIndex("prod_image")));
                productModel.setProd_no_of_qty(cursor.getInt(cursor.getColumnIndex("prod_qty")));
                productModel.setProd_min_qty(cursor.getString(cursor.getColumnIndex("prod_min_qty")));
                productModel.setProd_price(cursor.getFloat(cursor.getColumnIndex("prod_price")));
                productModel.setSupplied_qty(cursor.getInt(cursor.getColumnIndex("supplied_qty")));
                productModel.setPending_qty(cursor.getInt(cursor.getColumnIndex("pending_qty")));
                productModel.setQty(cursor.getInt(cursor.getColumnIndex("prod_qty")));
                productModel.setUom_name(cursor.getString(cursor.getColumnIndex("uom_name")));
                productModel.setUom_qty(cursor.getString(cursor.getColumnIndex("uom_qty")));
                productModel.setGst(cursor.getFloat(cursor.getColumnIndexOrThrow("order_gst")));
                productModel.setCases(cursor.getInt(cursor.getColumnIndexOrThrow("cases")));
                productModel.setUnits(cursor.getInt(cursor.getColumnIndexOrThrow("unit")));
                productModel.setUnit_per_cases(cursor.getInt(cursor.getColumnIndexOrThrow("cases_per_unit")));
                productModel.setComp_ord_id(cursor.getInt(cursor.getColumnIndexOrThrow("order_comp_ord_id")));

                productModelList.add(productModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return productModelList;
    }

}
