package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.orderbooking.model.CompanyModel;
import com.fenratec.salestrendz.orderbooking.model.Model_Add_Cart;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Attributes;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {


    private static final String TAG;
    private String KEY_ACCOUNT_ID;


    public List<com.fenratec.salestrendz.Collections.SupplierModel.CompanySupplierBean> getAccountCompanySupplier(String cust_type_ids) {
        List<com.fenratec.salestrendz.Collections.SupplierModel.CompanySupplierBean> list = new ArrayList<com.fenratec.salestrendz.Collections.SupplierModel.CompanySupplierBean>();
        // Select All Query
        String selectQuery = "";
        String[] selectionArgs = null;
        if (cust_type_ids.isEmpty()) {
            selectQuery = "SELECT *  FROM Table_ow_accounts WHERE is_company_supplier=1 AND status =  'active'  ORDER BY id DESC ";
        } else {
            selectQuery = "SELECT * FROM Table_ow_accounts WHERE is_company_supplier=1 AND status =  'active'  AND name LIKE ?  AND cust_type_name IN (" + cust_type_ids + ") ORDER BY id DESC ";
            selectionArgs = new String[]{"%" + cust_type_ids + "%"};
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
        Log.e(TAG, "Account Table " + selectQuery);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                com.fenratec.salestrendz.Collections.SupplierModel.CompanySupplierBean company = new com.fenratec.salestrendz.Collections.SupplierModel.CompanySupplierBean();
                company.setSup_id(cursor.getInt(cursor.getColumnIndex("old_type_id")));
                company.setSup_name(cursor.getString(cursor.getColumnIndex("name")));
                company.setSup_type_id(cursor.getInt(cursor.getColumnIndex("old_type")));
                company.setSup_type_name(cursor.getString(cursor.getColumnIndex("account_type_name")));
                company.setAccount_id(cursor.getInt(cursor.getColumnIndex("id")));
                list.add(company);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public String getAccountByCustSupid3(int org_id, String status, String cust_type_ids,String name) {
        if (status == null){
            status = "=null";
        }
        // Select All Query
        String selectQuery= "";
        if (cust_type_ids.isEmpty()) {
            selectQuery = "SELECT old_type_id  FROM Table_ow_accounts WHERE org_id=" + org_id + " AND status " + status + " AND name LIKE ?  ORDER BY org_id DESC LIMIT 25";
        }else{
            selectQuery = "SELECT old_type_id  FROM Table_ow_accounts WHERE org_id=" + org_id + " AND status " + status + " AND name LIKE ?  AND cust_type_name IN (" + cust_type_ids + ") ORDER BY org_id DESC LIMIT 25";

        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + name + "%"});
        Log.e(TAG, "Account Table " + selectQuery);
        String searchId = null;

        if (cursor.moveToFirst()) {
            // looping through all rows and adding to list
            List<Account_Model> account_model_list = new ArrayList<>();
            searchId = " IN (";

            do {
                Account_Model model = new Account_Model();
                model.old_type_id = cursor.getString(cursor.getColumnIndex("old_type_id"));
                account_model_list.add(model);
                if (cursor.getString(cursor.getColumnIndex("old_type_id")) != null && !cursor.getString(cursor.getColumnIndex("old_type_id")).isEmpty()) {
                    if (cursor.isLast()) {
                        searchId = searchId + cursor.getString(cursor.getColumnIndex("old_type_id"));
                    } else {
                        searchId = searchId + cursor.getString(cursor.getColumnIndex("old_type_id")) + ",";
                    }
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        String search_list = null;
        if (searchId != null && !searchId.isEmpty()) {
            search_list = searchId;
            return search_list + ")";
        } else {
            return "=null";
        }
    }

    public Account_Model getAccountDetails(int account_id) {
        // Select All Query
        String selectQuery = "SELECT  *  FROM Table_ow_accounts WHERE id=" + account_id;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e(TAG, "Account Table Details " + selectQuery);
        Account_Model account_model = null;
        if (cursor.moveToFirst()) {
            account_model = new Account_Model();
            account_model.account_id = cursor.getInt(cursor.getColumnIndex("id"));
            account_model.name = cursor.getString(cursor.getColumnIndex("name"));
            account_model.account_type_id = cursor.getInt(cursor.getColumnIndex("account_type_id"));
            account_model.old_type_id = cursor.getString(cursor.getColumnIndex("old_type_id"));
            account_model.type = cursor.getString(cursor.getColumnIndex("type"));
        }
        if (cursor != null) cursor.close();
        return account_model;
    }

    public List<Model_Add_Cart> getOrderCartrList(String party_Type, int id, int account_id2) {
        List<Model_Add_Cart> itineraryList = new ArrayList<Model_Add_Cart>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT  * FROM Table_ow_add_to_cart WHERE " + KEY_ACCOUNT_ID +  " = " + account_id2;
        Log.e(TAG, "Slabs Query " + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Model_Add_Cart itineraryModel = new Model_Add_Cart();
                itineraryModel.setCart_id(cursor.getInt(cursor.getColumnIndex("addToCart_id")));
                itineraryModel.setComp_id(cursor.getInt(cursor.getColumnIndex("comp_id")));
                itineraryModel.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
                itineraryModel.setProduct_id(cursor.getInt(cursor.getColumnIndex("product_id")));
                itineraryModel.setVariant_id(cursor.getInt(cursor.getColumnIndex("product_variant_id")));
                itineraryModel.setAccount_id(cursor.getInt(cursor.getColumnIndex(KEY_ACCOUNT_ID)));
                itineraryModel.setSelected(true);
                itineraryModel.setPp_mrp(cursor.getDouble(cursor.getColumnIndex("pp_mrp")));
                itineraryModel.setSaved_percentage(cursor.getInt(cursor.getColumnIndex("saved_percentage")));
                itineraryModel.setSaved_amount(cursor.getInt(cursor.getColumnIndex("saved_amount")));
                itineraryModel.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                itineraryModel.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));

                itineraryModel.setUser_id(cursor.getInt(cursor.getColumnIndex("card_user_id")));
                itineraryModel.setQty(cursor.getInt(cursor.getColumnIndex("card_qty")));
                itineraryModel.setPrice(cursor.getDouble(cursor.getColumnIndex("card_price")));
                itineraryModel.setOrder_id(cursor.getInt(cursor.getColumnIndex("card_order_id")));
                itineraryModel.setCase_qty(cursor.getInt(cursor.getColumnIndex("card_cases_qty")));
                itineraryModel.setUnit(cursor.getInt(cursor.getColumnIndex("card_unit")));
                itineraryModel.setAttribute_id(cursor.getInt(cursor.getColumnIndex("card_attributed_id")));
                itineraryModel.setPriceList_id(cursor.getInt(cursor.getColumnIndex("card_pricelist_id")));
                itineraryModel.setPriceList_master_id(cursor.getInt(cursor.getColumnIndex("card_pricelist_master_id")));
                itineraryModel.setSlabs_id(cursor.getInt(cursor.getColumnIndex("card_slabs_id")));
                itineraryModel.setGst(cursor.getDouble(cursor.getColumnIndex("card_gst")));
                itineraryModel.setDiscount_price(cursor.getDouble(cursor.getColumnIndex("discount_price")));
                itineraryModel.setOrd_metadata_id(cursor.getInt(cursor.getColumnIndex("ord_metadata_id")));
                itineraryModel.setIs_order_edit((cursor.getInt(cursor.getColumnIndex("is_order_edit")))==0?false:true);
                itineraryModel.setOrder_id(cursor.getInt(cursor.getColumnIndex("order_id")));

                // adding to Itinerary list
                itineraryList.add(itineraryModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return itineraryList;
    }

    public int getCartListSize(String party_Type, int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "";
        if (party_Type.equalsIgnoreCase("customer")) {
            selectQuery = "SELECT  * FROM Table_ow_add_to_cart WHERE cust_id = " + id;
        } else {
            selectQuery = "SELECT  * FROM Table_ow_add_to_cart WHERE sup_id = " + id;
        }
        Cursor cursor = db.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public String getSelectProductJsonArrayList(int comp_id, int user_id, String user_type, int add_by, SharedPreferences ow_preferences) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM Table_ow_select_product_list_json_format" +
                " WHERE card_user_id = " + user_id + " AND user_type = ?"
                + " AND add_by = " + add_by + " AND comp_id = " + comp_id;
        Log.e(TAG, "JSON Format data " + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_type)});
        String selectProductWithALl = null;
        if (cursor != null && cursor.moveToFirst()) {
            selectProductWithALl = cursor.getString(cursor.getColumnIndex("json_format"));
            ow_preferences.edit().putInt("productList_ow_syc_type", cursor.getInt(cursor.getColumnIndex("syc_list_type"))).apply();
        }
        cursor.close();
        return selectProductWithALl;
    }



    public CompanyModel getProductAccountGSTDetails(int comp_id, int org_id, String user_type, int user_id, int customer_id) {
        CompanyModel vatModel = new CompanyModel();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectCustomerGst;
        String selectGst;
        if (user_id == 0) {
            selectGst = "SELECT  * FROM Table_ow_accounts WHERE is_company_supplier = 1";
        } else {
            selectGst = "SELECT  * FROM Table_ow_accounts WHERE id = " + user_id;
        }

        Log.e(TAG, "Supplier gst   Query " + selectGst);
        Cursor cursor = db.rawQuery(selectGst, null);

        if (cursor.moveToFirst()) {
            vatModel.setSelectvat_no((cursor.getString(cursor.getColumnIndex("gst_no")) != null && !cursor.getString(cursor.getColumnIndex("gst_no")).isEmpty() && !cursor.getString(cursor.getColumnIndex("gst_no")).equalsIgnoreCase("null")) ? cursor.getString(cursor.getColumnIndex("gst_no")) : null);


            selectCustomerGst = "SELECT gst_no FROM Table_ow_accounts WHERE id = " + customer_id;
            Log.e(TAG, "Customer  Query " + selectCustomerGst);
            Cursor sCursor = db.rawQuery(selectCustomerGst, null);

            if (sCursor.moveToFirst()) {
                String vatNo = sCursor.getString(sCursor.getColumnIndex("gst_no"));
                vatModel.setVat_no((vatNo != null && !vatNo.isEmpty() && !vatNo.equalsIgnoreCase("null")) ? vatNo : null);
            }
            sCursor.close();
        }

        cursor.close();
        return vatModel;
    }




    public CompanyModel getProductGSTDetails(int comp_id, int customer_id, String user_type, int user_id) {
        CompanyModel vatModel = new CompanyModel();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectCustomerGst;
        String selectGst;
        if (user_id == 0) {
            selectGst = "SELECT  * FROM Table_Supplier WHERE is_company_supplier = 1";
        } else {
            selectGst = "SELECT  * FROM Table_Supplier WHERE sup_id = " + user_id;
        }
        Log.e(TAG, "Supplier gst   Query " + selectGst);
        Cursor cursor = db.rawQuery(selectGst, null);

        if (cursor.moveToFirst()) {
            String custVatNo = cursor.getString(cursor.getColumnIndex("sup_vat_no"));
            String custTinNo = cursor.getString(cursor.getColumnIndex("sup_tin_no"));
            vatModel.setSelectvat_no((custVatNo == null || custVatNo.isEmpty()) ? custTinNo : custVatNo);


            if ((user_type != null && user_type.equalsIgnoreCase("customer"))) {
                selectCustomerGst = "SELECT cust_vat_no FROM Table_Customer WHERE cust_id = " + customer_id;
                Log.e(TAG, "Customer  Query " + selectCustomerGst);
                Cursor sCursor = db.rawQuery(selectCustomerGst, null);

                if (sCursor.moveToFirst()) {
                    String vatNo = sCursor.getString(sCursor.getColumnIndex("cust_vat_no"));
                    vatModel.setVat_no(vatNo);
                }
                sCursor.close();
            } else {
                selectCustomerGst = "SELECT sup_vat_no FROM Table_Supplier WHERE sup_id = " + customer_id;
                Log.e(TAG, "Customer  Query " + selectCustomerGst);
                Cursor sCursor = db.rawQuery(selectCustomerGst, null);

                if (sCursor.moveToFirst()) {
                    String vatNo = sCursor.getString(sCursor.getColumnIndex("sup_vat_no"));
                    vatModel.setVat_no(vatNo);
                }
                sCursor.close();
            }
        }

        cursor.close();
        return vatModel;
    }

    public void add_OWProduct_Attributes_Product(List<Model_OW_Product_Attributes> model_web_product_attributes) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (Model_OW_Product_Attributes aModel_web_product_attributes : model_web_product_attributes) {
            // Inserting Row
            if (!CheckIdAvailableAttributeNEW(aModel_web_product_attributes.getPa_id())) {
                ContentValues values = new ContentValues();
                values.put("product_attributes_id", aModel_web_product_attributes.getPa_id());
                values.put("comp_id", aModel_web_product_attributes.getComp_id());
                values.put("product_variant_id", aModel_web_product_attributes.getPa_product_variantId());
                values.put("product_id", aModel_web_product_attributes.getPa_product_Id());
                values.put("product_attributes_master_id", aModel_web_product_attributes.getPa_attribute_id());
                values.put("product_attributes_values", aModel_web_product_attributes.getPa_attribute_value());
                values.put("product_attributes_base_values", aModel_web_product_attributes.getPa_base_value());
                values.put("product_attributes_unit", aModel_web_product_attributes.getPa_unit());
                values.put("product_base_value_unit", aModel_web_product_attributes.getPa_base_value_unit());
                values.put("prod_status", aModel_web_product_attributes.getPa_status());
                values.put("add_by", aModel_web_product_attributes.getAdd_by());
                values.put("is_syc", 1);

                try {
                    db.insertOrThrow("Table_ow_product_attributes", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                update_OWProductAttribute(aModel_web_product_attributes);
            }

        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public boolean CheckIdAvailablePriceList_SlabsNEW(int slavsId) {
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM Table_ow_pricelist_slabs WHERE slabs_id = " + slavsId;
            SQLiteDatabase db = this.getReadableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor != null && cursor.getCount() <= 0) {
                return false;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    public boolean CheckIdAvailable_Company(int comp_id) {
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM Table_ow_company_table WHERE comp_id = " + comp_id;
            SQLiteDatabase db = this.getReadableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor != null && cursor.getCount() <= 0) {
                return false;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    public boolean CheckIdAvailable_Select_JSON_FromatList(int userId, int userType, int compId) {
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM Table_ow_select_product_list_json_format WHERE card_user_id = " + userId + " AND comp_id = " + compId;
            SQLiteDatabase db = this.getReadableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor != null && cursor.getCount() <= 0) return false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    public boolean CheckIdAvailable_Inventory(int inventory_id) {
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM Table_ow_inventory_table WHERE inventory_id = " + inventory_id;
            SQLiteDatabase db = this.getReadableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor != null && cursor.getCount() <= 0) {
                return false;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    public boolean CheckIdAvailable_Inventory_Product(int inventory_product_id) {
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM Table_ow_inventory_product_table WHERE inventory_product_id = " + inventory_product_id;
            SQLiteDatabase db = this.getReadableDatabase();
            Log.e("Scheme Account check ", selectQuery);
            cursor = db.rawQuery(selectQuery, null);
            if (cursor != null && cursor.getCount() <= 0) {
                return false;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }


    public boolean CheckIdAvailable_Scheme(int scheme_id) {
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM Table_Ow_Schemes WHERE scheme_id = " + scheme_id;
            SQLiteDatabase db = this.getReadableDatabase();
            Log.e("Scheme check ", selectQuery);
            cursor = db.rawQuery(selectQuery, null);
            if (cursor != null && cursor.getCount() <= 0) {
                return false;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }


}
