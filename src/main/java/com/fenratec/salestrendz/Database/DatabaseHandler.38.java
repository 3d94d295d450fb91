package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.orderbooking.model.Model_Add_Cart;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Inventory;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Attributes;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_Account_Type;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_Type;
import com.fenratec.salestrendz.orderbooking.model.UpdateInventoryModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every method here opens the database through this helper. SQLiteOpenHelper keeps the open
 * connection cached, so repeated getWritableDatabase or getReadableDatabase calls reuse it rather
 * than reopening.
 */
public class DatabaseHandler extends SQLiteOpenHelper {


    /**
     * Column name for the account reference, shared by the inventory and cart tables written
     * below.
     */
    private String KEY_ACCOUNT_ID="account_id";

    private static final String TAG= DatabaseHandler.class.getSimpleName();



    public void add_OW_Scheme_Account_Type(List<Model_Ow_Scheme_Account_Type> listType)
    {

        SQLiteDatabase db = this.getWritableDatabase();
        // One ContentValues is reused for every row. This is safe because each pass puts all eight
        // keys, so no value from the previous row survives into the next insert or update.
        ContentValues values = new ContentValues();

        // All rows commit together in one transaction. Per-row exceptions are caught inside the
        // loop, so a failing row is skipped and the rest still commit.
        db.beginTransaction();


        for (Model_Ow_Scheme_Account_Type type : listType) {
            values.put("scheme_account_type_id", type.id);



            values.put("scheme_id", type.scheme_id);
            values.put("comp_id", type.comp_id);
            values.put("scheme_account_type_type_id", type.account_type_id);
            values.put("scheme_add_by", type.add_by);
            values.put("scheme_mdf_by", type.mdf_by);
            values.put("scheme_created_at", type.created_at);
            values.put("scheme_updated_at", type.updated_at);

            // This is an upsert keyed on the scheme account type id. Absent ids are inserted, and
            // present ones overwrite the row with that id.
            if (!CheckIdAvailable_Scheme_Account_Type_id(type.id)) {
                try {
                    Log.e("Scheme Query  Account Type insert ", "");
                    // insertOrThrow raises on a constraint failure instead of returning -1, so the
                    // catch below sees the failure.
                    db.insertOrThrow("Table_Ow_Schemes_acctypes", null, values);
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            } else {
                try {
                    Log.e("Scheme Query Account Type update  ", "");

                    // It's a good practice to use parameter ?, instead of concatenate string
                    db.update("Table_Ow_Schemes_acctypes", values, "scheme_account_type_id" + " = ? ", new String[]{String.valueOf(type.id)});
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }

        }
        // Without this mark, endTransaction rolls back every insert and update made in the loop.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void add_OW_Scheme_Type(List<Model_Ow_Scheme_Type> list)
    {

        SQLiteDatabase db = this.getWritableDatabase();
        // As above, every key is put on each pass, so the shared ContentValues carries nothing
        // over between rows.
        ContentValues values = new ContentValues();

        db.beginTransaction();
        for (Model_Ow_Scheme_Type type : list) {
            values.put("scheme_type_id", type.st_id);
            values.put("scheme_st_type_name", type.st_type_name);
            values.put("comp_id", type.comp_id);
            values.put("scheme_add_by", type.add_by);
            values.put("scheme_created_at", type.created_at);


            // The same upsert rule applies, keyed on st_id.
            if (!CheckIdAvailable_Scheme_Type(type.st_id)) {
                try {
                    Log.e("Scheme Query  type insert ", "");

                    db.insertOrThrow("Table_Ow_schemes_types", null, values);
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            } else {

                try {
                    Log.e("Scheme Query Type update  ", "");

                    // It's a good practice to use parameter ?, instead of concatenate string
                    db.update("Table_Ow_schemes_types", values, "scheme_type_id" + " = ? ", new String[]{String.valueOf(type.st_id)});
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        }
        db.setTransactionSuccessful();
        db.endTransaction();


    }



    /**
     * Each item updates two rows: the inventory header and the matching inventory product row.
     * Nothing is inserted, so an id with no existing row changes nothing. Each update commits on
     * its own because there is no transaction.
     */
    public void updateInventory(List<UpdateInventoryModel> updateInventories, String compid, int supId, int cust_id)
    {
        for (UpdateInventoryModel models : updateInventories) {


            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("inventory_id", models.inventory_id);
            values.put("comp_id", compid);
            values.put("sup_id", supId);

            // The account column receives cust_id here, not an account id.
            values.put(KEY_ACCOUNT_ID, cust_id);


            // It's a good practice to use parameter ?, instead of concatenate string
            try {
                // Every row with this inventory_id gets the same comp_id, sup_id and account
                // value.
                db.update("Table_ow_inventory_table", values, "inventory_id" + " = ? ", new String[]{String.valueOf(models.inventory_id)});
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            try {
                ContentValues values1 = new ContentValues();
                values1.put("inventory_product_id", models.inventory_product_id);
                values1.put("inventory_id", models.inventory_id);
                values1.put("product_variant_id", models.product_variant_id);
                values1.put("inventory_cases_qty", models.cases_qty);


                values1.put("inventory_unit", models.unit);
                values1.put("inventory_qty", models.qty);
                try {
                    // It's a good practice to use parameter ?, instead of concatenate string
                    db.update("Table_ow_inventory_product_table", values1, "inventory_product_id" + " = ? ", new String[]{String.valueOf(models.inventory_product_id)});
                } catch (Exception ex) {
                    ex.printStackTrace();

                }

            } catch (Exception ex) {

            }


        }


    }
    /**
     * New inventory ids are inserted here, and known ones go through Update_OW_Inventory. With no
     * transaction, rows processed before a failure stay written.
     */
    public void add_OW_Inventory(List<Model_OW_Inventory> modelInventoryList)
    {

        for (Model_OW_Inventory inventory : modelInventoryList) {
            if (!CheckIdAvailable_Inventory(inventory.getInventory_id())) {
                // inventory insert

                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();


                values.put("inventory_id", inventory.getInventory_id());
                values.put("comp_id", inventory.getComp_id());
                values.put("sup_id", inventory.getSup_id());
                values.put("cust_id", inventory.getCust_id());

                // Unlike updateInventory, the account column gets the model's own account id, and
                // cust_id has its own column.
                values.put(KEY_ACCOUNT_ID, inventory.getAccount_id());
                values.put("add_by", inventory.getAdd_by());
                values.put("MDF_BY", inventory.getMdf_by());
                values.put("inventory_updated_at", inventory.getUpdated_at());
                try {
                    db.insertOrThrow("Table_ow_inventory_table", null, values);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }else {
                Update_OW_Inventory(inventory);
            }
        }

    }





    /**
     * There is one stored JSON list per (user_id_token, add_by, comp_id) as checked below. The
     * insert writes user_id_token into both id and card_user_id.
     */
    public void add_OW_select_product_list_jsonfomat(String json, int comp_id, int user_id_token, String usertype, int add_by, int sync_list_ty)
    {

        if (!CheckIdAvailable_Select_JSON_FromatList(user_id_token, add_by, comp_id)) {
            SQLiteDatabase db = this.getWritableDatabase();
            // Building parameters
            ContentValues values = new ContentValues();

            values.put("id", user_id_token);
            values.put("comp_id", comp_id);
            values.put("card_user_id", user_id_token);
            values.put("user_type", usertype);
            values.put("add_by", add_by);
            values.put("syc_list_type", sync_list_ty);

            values.put("json_format", json);
            try {
                db.insertOrThrow("Table_ow_select_product_list_json_format", null, values);

            }catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }else
        {
            // An existing entry is rewritten with every argument passed through unchanged.
            Update_OW_Select_Product_Json_List( json, comp_id,  user_id_token, usertype,  add_by,  sync_list_ty);
        }


    }


    ////cloning from selected cart
    public int update_Add_toCart_from_cloneproduct( Model_Add_Cart modelADDCART ,String venderName,String prodName,int orged)
    {


        // The WHERE clause matches on product_id only, so every cart row holding this product is
        // overwritten, whatever its account. The return value is the number of rows changed, or -1
        // if the update threw.
        SQLiteDatabase db = this.getWritableDatabase();
        // Building parameters
        ContentValues values = new ContentValues();


        values.put("product_id", modelADDCART.getProduct_id());
        values.put("product_variant_id", modelADDCART.getVariant_id());

        values.put("card_qty", modelADDCART.getQty());
        // orged is stored as the account reference of the cart row.
        values.put(KEY_ACCOUNT_ID, orged);

        values.put("card_price", modelADDCART.getPrice());

        // The order id goes into both card_order_id and order_id.
        values.put("card_order_id", modelADDCART.getOrder_id());
        values.put("card_cases_qty", modelADDCART.getCase_qty());
        values.put("card_unit", modelADDCART.getUnit());
        values.put("is_Select", modelADDCART.getSelected());


        values.put("ord_metadata_id", modelADDCART.getOrd_metadata_id());
        values.put("order_id", modelADDCART.getOrder_id());
        values.put("is_order_edit", modelADDCART.getIs_order_edit());
        values.put("pp_mrp", modelADDCART.getPp_mrp());
        values.put("saved_amount", modelADDCART.getSaved_amount());
        values.put("saved_percentage", modelADDCART.getSaved_percentage());
        values.put("card_gst", modelADDCART.getGst());
        try {
            return db.update("Table_ow_add_to_cart", values, "product_id" + " = ? ", new String[]{String.valueOf(modelADDCART.getProduct_id())});

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return -1;
    }


    /**
     * Writes the sub-dealer selling price for every row with this variant id. Returns the rows
     * changed, or -1 on an exception.
     */
    public int update_Add_toCart_SubDealer(Model_OW_Product_Variants variantDetails)
    {


        SQLiteDatabase db = this.getWritableDatabase();
        // Building parameters
        ContentValues values = new ContentValues();
        values.put("prod_price", variantDetails.getSelect_selling_price_subDealer());

        try {
            return db.update("Table_product_subDealer", values, "product_variant_id" + " = ? ", new String[]{String.valueOf(variantDetails.getProduct_variant_id())});

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return -1;
    }


    /**
     * Updates one cart row selected by addToCart_id (getCart_id). Returns the rows changed, so 0
     * means no cart row has that id, and -1 means the update threw.
     */
    public int update_Add_toCart(Model_OW_Product_Variants productVariants, String venderName,String prodName)
    {


        SQLiteDatabase db = this.getWritableDatabase();
        // Building parameters
        ContentValues values = new ContentValues();


        values.put("card_qty", productVariants.getSelect_qty());


        values.put("card_price", productVariants.getSelect_selling_price());

        values.put("card_order_id", productVariants.getOrg_id());
        values.put("card_cases_qty", productVariants.getSelect_cases());
        values.put("card_unit", productVariants.getSelect_unit());

        // is_SubDealer becomes 1 only for a non-null, non-empty sub-dealer list. Otherwise it is
        // reset to 0.
        values.put("is_SubDealer",0);

        if(productVariants.getSubDealerModelList()!=null) {
            if (productVariants.getSubDealerModelList().size() > 0) {
                values.put("is_SubDealer",1);
            }
        }

        values.put("card_pricelist_master_id", productVariants.getPrice_list_master_id());

        values.put("is_Select", productVariants.getSelect());

        values.put("card_gst", productVariants.getSelectGST());
        // Here the account column is filled with venderName, a String.
        values.put(KEY_ACCOUNT_ID,venderName);

        // Only the first price list entry is used. With a null or empty list, pp_mrp and saved_*
        // are left out of the update, so the row keeps its previous values.
        if(productVariants.getProduct_priceLists()!=null) {
            if (productVariants.getProduct_priceLists().size() > 0) {
                values.put("pp_mrp", productVariants.getProduct_priceLists().get(0).getPp_mrp());


                values.put("saved_percentage", productVariants.getProduct_priceLists().get(0).getSaved_percentage());
                values.put("saved_amount", productVariants.getProduct_priceLists().get(0).getSaved_amount());
            }


        }


        values.put("subDealer_gst", productVariants.getSelectGST_dealer());
        values.put("subDealer_price", productVariants.getSelect_selling_price_subDealer());
        try {
            return db.update("Table_ow_add_to_cart", values, "addToCart_id" + " = ? ", new String[]{String.valueOf(productVariants.getCart_id())});
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return -1;
    }




    // Inserts only the first cart entry of the list and returns its row id
    public long add_OW_TO_CART(List<Model_Add_Cart> cartList, String venderName,String prodName ,int acct_id)
    {


        // An empty cartList skips the loop and returns -1.
        for (Model_Add_Cart modelADDCART : cartList) {
            SQLiteDatabase db = this.getWritableDatabase();
            // Building parameters
            ContentValues values = new ContentValues();


            values.put("comp_id", modelADDCART.getComp_id());
            values.put("org_id", modelADDCART.getOrg_id());
            values.put(KEY_ACCOUNT_ID, acct_id);

            values.put("product_id", modelADDCART.getProduct_id());
            values.put("product_variant_id", modelADDCART.getVariant_id());

            values.put("cust_id", modelADDCART.getCust_id());
            values.put("sup_id", modelADDCART.getSup_id());
            values.put("card_user_id", modelADDCART.getUser_id());

            values.put("card_qty", modelADDCART.getQty());

            values.put("pp_mrp", modelADDCART.getPp_mrp());
            values.put("saved_percentage", modelADDCART.getSaved_percentage());
            values.put("saved_amount", modelADDCART.getSaved_amount());

            values.put("card_price", modelADDCART.getPrice());
            values.put("card_order_id", modelADDCART.getOrder_id());
            values.put("card_cases_qty", modelADDCART.getCase_qty());
            values.put("card_unit", modelADDCART.getUnit());

            values.put("is_Select", modelADDCART.getSelected());


            values.put("card_attributed_id", modelADDCART.getAttribute_id());
            values.put("card_pricelist_id", modelADDCART.getPriceList_id());
            values.put("card_pricelist_master_id", modelADDCART.getPriceList_master_id());
            values.put("ord_metadata_id", modelADDCART.getOrd_metadata_id());
            values.put("order_id", modelADDCART.getOrder_id());
            values.put("is_order_edit", modelADDCART.getIs_order_edit());

            // The sub-dealer flag follows the same rule as in update_Add_toCart.
            values.put("is_SubDealer", 0);
            if(modelADDCART.getSubDealerModelList()!=null) {
                if (modelADDCART.getSubDealerModelList().size() > 0) {
                    values.put("is_SubDealer", 1);
                }
            }
            values.put("card_slabs_id", modelADDCART.getSlabs_id());
            values.put("card_gst", modelADDCART.getGst());
            try {
                // db.insert returns -1 on failure instead of throwing, so a -1 result can come
                // from either path.
                long id = db.insert("Table_ow_add_to_cart", null, values);
                Log.e(TAG , id + "");
                return id;
            }catch (Exception ex){
                ex.printStackTrace();
                return -1;
            }
        }
        return -1;
    }


    /**
     * Returns null when no variant row matches. Only product_id, description and name are filled
     * in.
     */
    public Model_OW_Product_Variants getVariantDetails(int mproduct_variant_id)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery;
        Model_OW_Product_Variants model_ow_product_variants = null;
        selectQuery = "SELECT * FROM Table_ow_product_variant WHERE product_variant_id = " + mproduct_variant_id;
        System.out.println("priceList_ID From database  " +selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            model_ow_product_variants = new Model_OW_Product_Variants();
            model_ow_product_variants.setProduct_id(cursor.getInt(cursor.getColumnIndex("product_id")));

            model_ow_product_variants.setVariant_description(cursor.getString(cursor.getColumnIndex("variant_description")));
            model_ow_product_variants.setProduct_variant_name(cursor.getString(cursor.getColumnIndex("product_variant_name")));
        }
        cursor.close();

        return  model_ow_product_variants;
    }

    /**
     * Returns 0 when no variant matches, so a real product id of 0 cannot be told apart from "not
     * found".
     */
    public int getProductidFromVarinatId(int mproduct_variant_id)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery;
        selectQuery = "SELECT product_id FROM Table_ow_product_variant WHERE product_variant_id = " + mproduct_variant_id;
        System.out.println("priceList_ID From database  " +selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        int product_id =0;
        if (cursor.moveToFirst()) {
            product_id = cursor.getInt(cursor.getColumnIndex("product_id"));
        }
        cursor.close();

        return  product_id;
    }
    public String getAllPriceListIDFromString(String account_type_type,int accountid ,String priceid)
    {
        List<Integer> priceListIds =new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery ;
        if(account_type_type.equalsIgnoreCase("customer")) {
             selectQuery = "SELECT card_pricelist_id FROM Table_ow_add_to_cart WHERE cust_id = " + accountid + " AND  IN (" + priceid+ ")";
        }else {
             selectQuery = "SELECT card_pricelist_id FROM Table_ow_add_to_cart WHERE sup_id = " + accountid + " AND  IN (" + priceid+ ")";
        }
        Log.e( TAG ,"priceList_ID From database  " +selectQuery);


        Cursor cursor = db.rawQuery(selectQuery, null);
        String priceids ="(";
        if (cursor.moveToFirst()) {
            do {

                if(cursor.isFirst()) {
                    priceids += cursor.getInt(cursor.getColumnIndex("card_pricelist_id")) + ",";
                }else {

                    priceids += cursor.getInt(cursor.getColumnIndex("card_pricelist_id")) + ",";

                }


            }
            while (cursor.moveToNext()) ;
        }
        cursor.close();

        Log.e( TAG ,"priceList_ID From database " +priceids);

        return  priceids;

    }
    /**
     * Collects the product and price list ids of this account's cart rows for one company, then
     * loads those products. "customer" in any letter case filters on cust_id, and any other type
     * filters on sup_id. Returns null when the cart is empty.
     */
    public List<Model_OW_PRODUCT> getAllCartProductList(String account_type_type,int accountid ,int compid,String venderNameprod,int syncTp,int limit) {

        List<Integer> productsIds =new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery ;
        if(account_type_type.equalsIgnoreCase("customer")) {
             selectQuery = "SELECT product_id,card_pricelist_id FROM Table_ow_add_to_cart WHERE cust_id = " + accountid+" AND comp_id = " + compid;
        }else {
             selectQuery = "SELECT product_id,card_pricelist_id FROM Table_ow_add_to_cart WHERE sup_id = " + accountid+" AND comp_id = " + compid;
        }
        Log.e( TAG ,"ProductLIst From database " +selectQuery);


        Cursor cursor = db.rawQuery(selectQuery, null);
        String idssproduct_ ="";
        String idsspricelist_ ="";
        int count_= 0;
        if (cursor.moveToFirst()) {
            do {

                // The first row opens the list with "(" and later rows append ",id". For example,
                // rows (product 5, list 2) and (product 9, list 4) give "(5,9)" and "(2,4)" once
                // the closing ")" is added below.
                if(count_==0)
                {

                    if(cursor.isFirst()){
                        idssproduct_ = "("+ cursor.getInt(cursor.getColumnIndex("product_id"));
                        idsspricelist_ = "("+ cursor.getInt(cursor.getColumnIndex("card_pricelist_id"));
                    }else {
                        idssproduct_ = "("+ cursor.getInt(cursor.getColumnIndex("product_id"));
                        idsspricelist_ = "("+ cursor.getInt(cursor.getColumnIndex("card_pricelist_id"));
                    }
                }else {

                    idssproduct_ += ","+cursor.getInt(cursor.getColumnIndex("product_id"));
                    idsspricelist_ += ","+cursor.getInt(cursor.getColumnIndex("card_pricelist_id"));

                }
                count_++;


            }
            while (cursor.moveToNext()) ;
        }
        cursor.close();

        String ids = idssproduct_+")";
        String idsPirceList = idsspricelist_+ ")";

        Log.e( TAG ,"idssproduct From database " +idssproduct_);


        // idsspricelist_ stays "" only when the cursor had no rows, so this emptiness check is the
        // "cart is empty" test.
        if(idsspricelist_!=null ) {
            if (!idsspricelist_.isEmpty()) {


                return getProductOrderBYCartList(compid, idsPirceList, ids,limit,account_type_type,venderNameprod,syncTp);
            }
        }
            return null;


}

    /**
     * Joins each attribute as "value unit", separated by "-" with no trailing dash. For example,
     * 500 ml and 2 pcs give "500 ml-2 pcs". Order follows the iteration order of the returned map,
     * and an empty map gives "".
     */
    private String getVariantName(int varinatid,int produt_id)
    {
        String namecustom ="";
        Map<String, Model_OW_Product_Attributes> IM_productAttributeModel = get_OW_Product_Attribute(varinatid, produt_id);

        int i =1;
        for (Map.Entry entry : IM_productAttributeModel.entrySet()) {

            Model_OW_Product_Attributes pa = (Model_OW_Product_Attributes) entry.getValue();


            if(i>IM_productAttributeModel.size()){
                namecustom = (namecustom + pa.getPa_attribute_value() + " " + pa.getPa_base_value_unit() + "-");
            }else if(i==IM_productAttributeModel.size())
            {
                namecustom = (namecustom + pa.getPa_attribute_value() + " " +pa.getPa_base_value_unit() );
            }else {
                namecustom = (namecustom + pa.getPa_attribute_value() + " " +pa.getPa_base_value_unit() + "-");
            }

            i++;

        }
        return namecustom;
    }
    /**
     * Builds the same name for the product's first variant and stores it on that variant. Calling
     * get(0) on an empty variant list throws IndexOutOfBoundsException.
     */
    private String getVariantName(Model_OW_PRODUCT product)
    {
        String namecustom ="";
        Map<String, Model_OW_Product_Attributes> IM_productAttributeModel = get_OW_Product_Attribute(product.getProd_variants().get(0).getProduct_variant_id(), product.getProduct_id());

        int i =1;
        for (Map.Entry entry : IM_productAttributeModel.entrySet()) {

            Model_OW_Product_Attributes pa = (Model_OW_Product_Attributes) entry.getValue();


            if(i>IM_productAttributeModel.size()){
                namecustom = namecustom+(pa.getPa_attribute_value() + " " + pa.getPa_base_value_unit() + "-");
            }else if(i==IM_productAttributeModel.size())
            {
                namecustom =namecustom+(pa.getPa_attribute_value() + " " +pa.getPa_base_value_unit() );
            }else {
                namecustom =namecustom+ (pa.getPa_attribute_value() + " " +pa.getPa_base_value_unit() + "-");
            }

            i++;

        }

        product.getProd_variants().get(0).setVariantnamecustme(namecustom);
        return namecustom;
    }

    /**
     * Returns only the product and variant ids of the account's cart rows, or an empty list when
     * there are none. "customer" in any letter case selects on cust_id, and other types select on
     * sup_id.
     */
    public List<Model_Add_Cart> getCart_Variant_id(String account_type_type, String accountid)
    {
        List<Model_Add_Cart> cartList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery ;
        if(account_type_type.equalsIgnoreCase("customer")) {
            selectQuery = "SELECT  product_id,product_variant_id FROM Table_ow_add_to_cart WHERE cust_id = " + accountid;
        }else {
            selectQuery = "SELECT  product_id,product_variant_id FROM Table_ow_add_to_cart WHERE sup_id = " + accountid;
        }
        Log.e( TAG ,"Slabs Query " +selectQuery);


        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {

                Model_Add_Cart modelADDCART = new Model_Add_Cart();
                modelADDCART.setProduct_id(cursor.getInt(cursor.getColumnIndex("product_id")));
                modelADDCART.setVariant_id(cursor.getInt(cursor.getColumnIndex("product_variant_id")));
                cartList.add(modelADDCART);

            }
            while (cursor.moveToNext()) ;
        }
        cursor.close();

        return cartList;
    }

    public int getAccountID(String old_type_id, String old_type)
    {
        // A null type returns 0 before any query is run.
        if(old_type == null) {
            return 0;
        }

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT id  FROM Table_ow_accounts WHERE old_type_id = ? AND old_type = ?";
        // old_type is lowercased before binding, so it only matches rows whose old_type is stored
        // in lowercase. A null old_type_id is bound as the text "null".
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(old_type_id), old_type.toLowerCase()});
        Log.e( TAG ,"Account Table " +selectQuery);
        // 0 is returned when no account matches.
        int account_id = 0;
        if (cursor.moveToFirst()) {
            account_id = cursor.getInt(cursor.getColumnIndex("id"));
        }
        cursor.close();

        return account_id;
    }


}
