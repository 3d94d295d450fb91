package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.model.ProductModel;
import com.fenratec.salestrendz.model.UserModel;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Categories;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String TAG;

    public UserModel getSalesmanDetails(int user_id){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Table_Salesman WHERE salesman_user_id="+user_id;
        System.out.println("Query "+selectQuery);
        UserModel pm = null;
        Cursor c1 = db.rawQuery(selectQuery, null);
        if (c1 != null && c1.getCount() > 0) {
            c1.moveToFirst();
            pm = new UserModel();
            pm.setUser_id(c1.getInt(c1.getColumnIndex("salesman_user_id")));
            pm.setUser_fname(c1.getString(c1.getColumnIndex("salesman_userfname")));
            pm.setUser_email(c1.getString(c1.getColumnIndex("salesman_useremail")));
            pm.setUser_number(c1.getString(c1.getColumnIndex("salesman_phone_no")));
            pm.setStatus_name(c1.getString(c1.getColumnIndex("salesman_status")));
            pm.setCheckin_status(c1.getString(c1.getColumnIndex("salesman_checkin_status")));
            pm.setUser_profile_pic(c1.getString(c1.getColumnIndex("salesman_profile_pic")));
            pm.setAdd_dt(c1.getString(c1.getColumnIndex("salesman_date")));
            pm.setVisit(c1.getInt(c1.getColumnIndex("salesman_visit")));
            pm.setOrder(c1.getInt(c1.getColumnIndex("salesman_order")));
            pm.setTotal_marks(c1.getString(c1.getColumnIndex("salesman_total_marks")));
            pm.setAmount(c1.getInt(c1.getColumnIndex("salesman_amount")));
            pm.setCheck_inTime(c1.getString(c1.getColumnIndex("check_in_time")));
            pm.setCheck_outTime(c1.getString(c1.getColumnIndex("check_out_time")));

        }
        c1.close();
        return pm;
        }


    public int addProducts(int prod_id, String prod_sku, String prod_name, int prod_status,String prod_status_name,
                           String prod_stock, String prod_min_qty, String prod_price, String uom_name, String uom_qty,
                           String prod_user_fname, String prod_brand_name, String prod_image, String prod_add_by,
                           int cust_type,int sup_type,int vat,int prod_org_id
            ,String prod_add_dt, String prod_gst, String prod_cases_price, int prod_unit_per_cases) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
                values.put("prod_id", prod_id); // Id
                values.put("prod_sku", prod_sku); // sku
                values.put("prod_name", prod_name); // Name
                values.put("prod_status", prod_status); // status id
                values.put("prod_status_name", prod_status_name); //status name
                values.put("uom_qty", uom_qty); // unit of messerment quantity
                values.put("uom_name", uom_name); // unit of messerment name
                values.put("prod_stock", prod_stock); // stock
                values.put("prod_min_qty", prod_min_qty); // min quanity
                values.put("prod_price", prod_price); // price
                values.put("prod_user_fname",  prod_user_fname);   // user name
                values.put("prod_brand_name", prod_brand_name); // brand name
                values.put("prod_image", prod_image); // Image
                values.put("prod_add_by", prod_add_by); // added by
                values.put("prod_cust_type", cust_type); // customer type id
                values.put("prod_sup_type", sup_type); // supplier type id
                values.put("prod_add_dt", prod_add_dt); // add date
                values.put("prod_vat",vat);
                values.put("prod_org_id",prod_org_id);
        values.put("prod_gst",prod_gst);
        values.put("prod_cases_price",prod_cases_price);
        values.put("prod_unit_per_cases",prod_unit_per_cases);

        long i;
              try {
                i = db.insertOrThrow("Table_Product", null,
                        values);
              } catch (Exception ex)
              {
               return -1;
               }
        return (int) i;
    }


    public int updateProducts(int prod_id, String prod_sku, String prod_name, int prod_status,String prod_status_name,
                              String prod_stock, String prod_min_qty, String prod_price, String uom_name, String uom_qty,
                              String prod_user_fname, String prod_brand_name, String prod_image, String prod_add_by,
                              int cust_type,int sup_type,int vat,int prod_org_id
            ,String prod_add_dt, String prod_gst, String prod_cases_price, int prod_unit_per_cases) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("prod_id", prod_id); // Id
        values.put("prod_sku", prod_sku); // sku
        values.put("prod_name", prod_name); // Name
        values.put("prod_status", prod_status); // status id
        values.put("prod_status_name", prod_status_name); //status name
        values.put("uom_qty", uom_qty); // unit of messerment quantity
        values.put("uom_name", uom_name); // unit of messerment name
        values.put("prod_stock", prod_stock); // stock
        values.put("prod_min_qty", prod_min_qty); // min quanity
        values.put("prod_price", prod_price); // price
        values.put("prod_user_fname",  prod_user_fname);   // user name
        values.put("prod_brand_name", prod_brand_name); // brand name
        values.put("prod_image", prod_image); // Image
        values.put("prod_add_by", prod_add_by); // added by
        values.put("prod_cust_type", cust_type); // customer type id
        values.put("prod_sup_type", sup_type); // supplier type id
        values.put("prod_add_dt", prod_add_dt); // add date
        values.put("prod_vat",vat);
        values.put("prod_org_id",prod_org_id);
        values.put("prod_gst",prod_gst);
        values.put("prod_cases_price",prod_cases_price);
        values.put("prod_unit_per_cases",prod_unit_per_cases);

        int i;
        try {
            i= db.update("Table_Product", values, "prod_id" + " = ? ", new String[]{String.valueOf(prod_id)});


        } catch (Exception ex) {
            return -1;
        }
        return i;
    }

    public  void addProductsCustSupType(int prod_id, String prod_sku, int cust_type,int sup_type) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
                values.put("prod_id", prod_id); // Id
                values.put("prod_sku", prod_sku); // sku

                values.put("prod_cust_type", cust_type); // customer type id
                values.put("prod_sup_type", sup_type); // supplier type id

        try {
            db.insertOrThrow("Table_Product_Cust_Sup_Type", null,
                    values);

        } catch (Exception ex) {

        }
    }


    public void addUserDeviceStatus(int prod_id, String prod_sku, int cust_type, int sup_type) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
                values.put("prod_id", prod_id); // Id
                values.put("prod_sku", prod_sku); // sku

                values.put("prod_cust_type", cust_type); // customer type id
                values.put("prod_sup_type", sup_type); // supplier type id

        try {
            db.insertOrThrow("Table_Product_Cust_Sup_Type", null,
                    values);

        } catch (Exception ex) {

        }
    }


    public List<ProductModel> getProducts(String catId,int cust_id,int sup_id,int org_ID) {

        List<ProductModel> prod = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        // the name filter is bound as a LIKE argument
        String selectQuery ="SELECT  * FROM Table_Product WHERE prod_name LIKE ?" +
                    " AND prod_id IN (SELECT prod_id FROM Table_Product_Cust_Sup_Type WHERE prod_cust_type="+cust_id+" AND prod_sup_type="+sup_id+" )" +
                    "  ORDER BY prod_id DESC";
            Cursor c;

           c = db.rawQuery(selectQuery, new String[]{"%" + catId + "%"});
                 Log.e("query",selectQuery);
        if (c.moveToFirst()) {
            do {

                ProductModel pm = new ProductModel();

                pm.setProd_id(c.getInt(c.getColumnIndex("prod_id")));
                pm.setProd_sku(c.getString(c.getColumnIndex("prod_sku")));
                pm.setProd_name(c.getString(c.getColumnIndex("prod_name")));
                pm.setStatus(c.getInt(c.getColumnIndex("prod_status")));
                pm.setProd_stock(c.getString(c.getColumnIndex("prod_stock")));
                pm.setProd_min_qty(c.getString(c.getColumnIndex("prod_min_qty")));
                pm.setProd_no_of_qty_order(Integer.parseInt(c.getString(c.getColumnIndex("prod_min_qty"))));
                pm.setProd_no_of_qty(1);
                pm.setProd_free_sample_min_qty("1");
                pm.setProd_free_sample_price(0);
                pm.setProd_price(c.getFloat(c.getColumnIndex("prod_price")));
                pm.setUom_name(c.getString(c.getColumnIndex("uom_name")));
                pm.setUom_qty(c.getString(c.getColumnIndex("uom_qty")));
                pm.setUser_fname(c.getString(c.getColumnIndex("prod_user_fname")));
                pm.setBrand_name(c.getString(c.getColumnIndex("prod_brand_name")));
                pm.setProd_image(c.getString(c.getColumnIndex("prod_image")));
                pm.setAdd_dt(c.getString(c.getColumnIndex("prod_add_dt")));
                pm.setAdd_by(c.getInt(c.getColumnIndex("prod_add_by")));
                pm.setCust_type_id(c.getInt(c.getColumnIndex("prod_cust_type")));
                pm.setSup_type_id(c.getInt(c.getColumnIndex("prod_sup_type")));
                pm.setCust_type_new((c.getString(c.getColumnIndex("cust_type_id_fr_app"))));
                pm.setSup_type_new(c.getString(c.getColumnIndex("sup_type_id_fr_app")));
                pm.setProd_vat(c.getInt(c.getColumnIndex("prod_vat")));
               pm.setOrg_id(c.getInt(c.getColumnIndex("prod_org_id")));
                pm.setGst(c.getFloat(c.getColumnIndexOrThrow("prod_gst")));
                pm.setCases_price(c.getFloat(c.getColumnIndex("prod_cases_price")));
                pm.setUnit_per_cases(c.getInt(c.getColumnIndexOrThrow("prod_unit_per_cases")));

                prod.add(pm);
                System.out.println("GSTin PRodcutMast### "+pm.getGst());
            } while (c.moveToNext());
        }
        c.close();


        return prod;
    }

    public List<ProductModel> getProductsByCategory(int cust_id,int sup_type,String model_category,int org_ID) {

        List<ProductModel> prod = new ArrayList<>();
        String selectQuery;
        SQLiteDatabase db = this.getReadableDatabase();
        if(model_category.isEmpty()){
            selectQuery ="SELECT  * FROM Table_Product" +
                    " WHERE prod_id IN (SELECT prod_id FROM Table_Product_Cust_Sup_Type WHERE prod_cust_type="+cust_id+" AND prod_sup_type="+sup_type+" )" +
                    "  ORDER BY prod_id DESC";

        }else {
            // model_category is an already formatted list of category names
            selectQuery ="SELECT  * FROM Table_Product" +
                    " WHERE prod_id IN (SELECT prod_id FROM Table_Product_Cust_Sup_Type WHERE prod_cust_type="+cust_id+" AND prod_sup_type="+sup_type+" )" +
                    " AND prod_id IN (SELECT cat_prod_id FROM Table_product_Category WHERE cat_prod_id=prod_id AND prod_cat_name IN ("+
                    model_category+"))"+
                    "  ORDER BY prod_id DESC";

        }
        Cursor c;

        c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {

                ProductModel pm = new ProductModel();

                pm.setProd_id(c.getInt(c.getColumnIndex("prod_id")));
                pm.setProd_sku(c.getString(c.getColumnIndex("prod_sku")));
                pm.setProd_name(c.getString(c.getColumnIndex("prod_name")));
                pm.setStatus(c.getInt(c.getColumnIndex("prod_status")));
                pm.setProd_stock(c.getString(c.getColumnIndex("prod_stock")));
                pm.setProd_min_qty(c.getString(c.getColumnIndex("prod_min_qty")));
                pm.setProd_no_of_qty_order(Integer.parseInt(c.getString(c.getColumnIndex("prod_min_qty"))));
                pm.setProd_no_of_qty(1);
                pm.setProd_free_sample_min_qty("1");
                pm.setProd_free_sample_price(0);
                pm.setProd_price(c.getFloat(c.getColumnIndex("prod_price")));
                pm.setUom_name(c.getString(c.getColumnIndex("uom_name")));
                pm.setUom_qty(c.getString(c.getColumnIndex("uom_qty")));
                pm.setUser_fname(c.getString(c.getColumnIndex("prod_user_fname")));
                pm.setBrand_name(c.getString(c.getColumnIndex("prod_brand_name")));
                pm.setProd_image(c.getString(c.getColumnIndex("prod_image")));
                pm.setAdd_dt(c.getString(c.getColumnIndex("prod_add_dt")));
                pm.setAdd_by(c.getInt(c.getColumnIndex("prod_add_by")));
                pm.setCust_type_id(c.getInt(c.getColumnIndex("prod_cust_type")));
                pm.setSup_type_id(c.getInt(c.getColumnIndex("prod_sup_type")));
                pm.setCust_type_new((c.getString(c.getColumnIndex("cust_type_id_fr_app"))));
                pm.setSup_type_new(c.getString(c.getColumnIndex("sup_type_id_fr_app")));
                pm.setProd_vat(c.getInt(c.getColumnIndex("prod_vat")));
                pm.setOrg_id(c.getInt(c.getColumnIndex("prod_org_id")));
                pm.setGst(c.getFloat(c.getColumnIndexOrThrow("prod_gst")));
                pm.setCases_price(c.getFloat(c.getColumnIndex("prod_cases_price")));
                pm.setUnit_per_cases(c.getInt(c.getColumnIndexOrThrow("prod_unit_per_cases")));
                prod.add(pm);
            } while (c.moveToNext());
        }
        c.close();


        return prod;
    }


    public void addProductCategory(int cat_id,int cat_prod_id, int prod_cat_id, String prod_cat_name,String prod_cat_stock
            ,int prod_cat_is_parent) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

                values.put("prod_cat_id", prod_cat_id); // category id
                values.put("prod_cat_name", prod_cat_name); // Name
                values.put("prod_cat_parent_id", cat_id); // category parent id
                values.put("prod_cat_stock", prod_cat_stock); // stock
                values.put("prod_cat_is_parent", prod_cat_is_parent); // isparent id
                values.put("cat_prod_id", cat_prod_id); // product id

        try {
            db.insertOrThrow("Table_product_Category", null,
                    values);
        } catch (Exception ex) {
        }
    }


    // Inserts categories that are not stored yet and updates the existing ones
    public void add_OWProduct_Cat(List<Model_OW_Product_Categories> product_categories){
        for(Model_OW_Product_Categories category : product_categories){
        SQLiteDatabase db = this.getReadableDatabase();
        boolean status = CheckIdAvailableProductCatgoryNEW(category.getProduct_cat_id());
        if (status == false) {
            ContentValues values = new ContentValues();

            values.put("product_cat_id", category.getProduct_cat_id()); // category id
            values.put("comp_id", category.getComp_id());
            values.put("product_cat_name", category.getProduct_cat_name()); // category name
            values.put("product_cat_desc", category.getCategory_description());
            values.put("product_cat_status", category.getStatus()); // status
            values.put("add_by", category.getAdd_by());
            values.put("price_list_master_id", category.getPrice_list_master_id());

            try {
                db.insertOrThrow("Table_ow_product_cat", null,
                        values);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Log.e(TAG, "Update Productggg");
            update_OWProductCaterogry(category);
        }
    }

    }

}
