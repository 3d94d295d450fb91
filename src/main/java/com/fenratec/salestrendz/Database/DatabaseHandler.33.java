package com.fenratec.salestrendz.Database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Attributes;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Cust_Sup_Mapping;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Inventory;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Attributes;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList_Master;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads order-booking catalogue, price list, attribute and inventory data from the local SQLite
 * database. Queries are built by string concatenation, so list arguments must arrive already
 * formatted as SQL lists.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Column name used both in WHERE clauses and to read the account id from mapping rows.
     */
    private String KEY_ACCOUNT_ID;

    /**
     * Merges prod_variant into the first product in allProducts whose id equals prodcut_id, and
     * mutates and returns that same list. For example, with product 7 holding variants [10],
     * passing id 7 and variant 11 leaves product 7 with [10, 11]. Passing id 8 appends prd with
     * only that variant in its list.
     */
    private List<Model_OW_PRODUCT> checkProductDuplicated(List<Model_OW_PRODUCT> allProducts, Model_OW_Product_Variants prod_variant, int prodcut_id, Model_OW_PRODUCT prd) {
        List<Model_OW_PRODUCT> model_ow_products = allProducts;
        // true while no product with this id has been found in the list
        boolean findNew = true;
        List<Model_OW_Product_Variants> vars = null;
        for (int i = 0; i < model_ow_products.size(); i++) {
            // Reset on every pass, so if no product matches, vars is an empty list here and prd's
            // own variants are replaced by a list holding only prod_variant.
            vars = new ArrayList<>();
            if (model_ow_products.get(i).getProduct_id() == prodcut_id) {
                findNew = false;
                boolean newVariant = true;
                List<Model_OW_Product_Variants> prds = model_ow_products.get(i).getProd_variants();
                if (prds != null) {
                    for (int j = 0; j < prds.size(); j++) {
                        if (prds.get(j).getProduct_variant_id() == prod_variant.getProduct_variant_id()) {
                            newVariant = false;
                            break;
                        }
                    }
                }
                if (newVariant) {
                    List<Model_OW_Product_Variants> var = model_ow_products.get(i).getProd_variants();
                    var.add(prod_variant);
                    vars = var;
                    model_ow_products.get(i).setProd_variants(Utils.removeDuplicatesVariant(var));
                }

                // Only the first product with a matching id is considered; later duplicates of
                // that id are left untouched.
                break;
            }
        }
        // An empty list also leaves findNew true, so both branches do the same thing: prd is
        // appended with a one-variant list.
        if (model_ow_products.size() == 0) {
            if (vars == null) {
                vars = new ArrayList<>();
            }
            vars.add(prod_variant);
            vars = Utils.removeDuplicatesVariant(vars);
            prd.setProd_variants(vars);
            model_ow_products.add(prd);
        } else if (findNew) {
            if (vars == null) {
                vars = new ArrayList<>();
            }
            vars.add(prod_variant);
            vars = Utils.removeDuplicatesVariant(vars);
            prd.setProd_variants(vars);
          model_ow_products.add(prd);
        }
        return model_ow_products;

    }

    public List<Model_OW_Product_PriceList> get_OW_Product_PriceList(int priceListId, int comp_Id, int product_variant_id, int product_id, String mulPriceList) {
        List<Model_OW_Product_PriceList> ow_product_priceListList = new ArrayList<>();
        String selectQuery;
        SQLiteDatabase db = this.getReadableDatabase();
        // A priceListId of 0 switches to the multi-list query. mulPriceList must then be a
        // parenthesized id list such as (1,2,3), the format convertStringLIst produces.
        if (priceListId != 0) {
            selectQuery = "SELECT  * FROM Table_ow_product_pricelist WHERE comp_id = " + comp_Id + " AND pp_pricelist_id = " + priceListId + "" +
                    " AND product_variant_id = " + product_variant_id + " AND product_cat_status = 'active' AND product_id = " + product_id;
        } else {
            selectQuery = "SELECT  * FROM Table_ow_product_pricelist WHERE comp_id = " + comp_Id + " AND pp_pricelist_id IN " + mulPriceList + "" +
                    " AND product_variant_id = " + product_variant_id + " AND product_cat_status = 'active' AND product_id = " + product_id;
        }
        System.out.println("priceList Q " + selectQuery);

        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows
        if (c.moveToFirst()) {
            do {

                Model_OW_Product_PriceList price_list = new Model_OW_Product_PriceList();
                price_list.setPp_id(c.getInt(c.getColumnIndex("product_price_list")));
                price_list.setComp_id(c.getInt(c.getColumnIndex("comp_id")));
                price_list.setPp_product_id(c.getInt(c.getColumnIndex("product_id")));
                price_list.setPp_product_variant_id(c.getInt(c.getColumnIndex("product_variant_id")));
                price_list.setPp_pricelist_id(c.getInt(c.getColumnIndex("pp_pricelist_id")));
                price_list.setPp_price(c.getDouble(c.getColumnIndex("price")));
                price_list.setPp_gst(c.getDouble(c.getColumnIndex("gst")));
                price_list.setQty_based_price(c.getString(c.getColumnIndex("based_price")));
                price_list.setQty_in_cases(c.getInt(c.getColumnIndex("qty_in_cases")));
                price_list.setMin_qty(c.getInt(c.getColumnIndex("min_qty")));
                price_list.setPp_status(c.getString(c.getColumnIndex("product_cat_status")));
                price_list.setPp_add_by(c.getString(c.getColumnIndex("add_by")));
                // The master rows are fetched with the priceListId argument, so in the multi-list
                // branch this call receives 0. An empty or null result leaves the model's master
                // list unset.
                List<Model_OW_Product_PriceList_Master> priceListMasterList = get_OWProduct_PriceListMaster(priceListId, product_variant_id, product_id);
                if (priceListMasterList != null && priceListMasterList.size() > 0) {
                    price_list.setProduct_priceList_masters(priceListMasterList);
                }
                ow_product_priceListList.add(price_list);

            } while (c.moveToNext());
        }

        c.close();
        return ow_product_priceListList;
    }


    /**
     * Returns the variant's attributes keyed by master name.
     */
    public Map<String, Model_OW_Product_Attributes> get_OW_Product_Attribute(int product_variant_id, int product_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Map<String, Model_OW_Product_Attributes> ow_attributes = new HashMap<>();

        String selectQ = " SELECT  product_attributes_values,product_base_value_unit,product_attributes_master_id " +
                " FROM Table_ow_product_attributes" +
                " WHERE product_variant_id = " + product_variant_id + " AND " +
                "product_id = " + product_id;

        System.out.println("Product Attributeqqqq QueryFinaelll " + selectQ);

        Cursor c = db.rawQuery(selectQ, null);
        // looping through all rows
        if (c.moveToFirst()) {
            do {
                List<String> master_Ids = new ArrayList<>();
                Model_OW_Product_Attributes attributes = new Model_OW_Product_Attributes();
                attributes.setPa_attribute_id(c.getInt(c.getColumnIndex("product_attributes_master_id")));
                attributes.setPa_attribute_value(c.getString(c.getColumnIndex("product_attributes_values")));
                // Set to "" whatever the selected product_base_value_unit column holds.
                attributes.setPa_base_value_unit("");

                Model_OW_Attributes modelAttributes = get_OW_Product_Attribute_name(attributes.getPa_attribute_id());
                attributes.setMasterName(modelAttributes.getName());

                // Keyed by attribute master name, so two rows whose masters share a name keep only
                // the later one.
                ow_attributes.put(modelAttributes.getName(), attributes);
            } while (c.moveToNext());
        }
        c.close();
        return ow_attributes;
    }

    /**
     * Returns one entry per matching variant, with only the variant id set.
     */
    public List<Model_OW_Product_Attributes> get_OW_Product_selectAttribute(String stringList, int product_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<Model_OW_Product_Attributes> ow_attributes = new ArrayList<>();

        // COUNT(*) > 1 keeps only variants that have at least two of the given values. With
        // ('Red','L'), a variant having both Red and L counts 2 and is returned, while one having
        // only Red is dropped. stringList must already be a parenthesized SQL list with quoted
        // values.
        String selectQ = " SELECT  product_variant_id,  COUNT(*) " +
                " FROM Table_ow_product_attributes" +
                " WHERE product_attributes_values in " + stringList + " AND " +
                "product_id = " + product_id +
                " GROUP BY product_variant_id HAVING COUNT(*) > 1";

        System.out.println("Product Attributeqqqq QueryFinaelll " + selectQ);

        Cursor c = db.rawQuery(selectQ, null);
        // looping through all rows
        if (c.moveToFirst()) {
            do {
                List<String> master_Ids = new ArrayList<>();
                Model_OW_Product_Attributes attributes = new Model_OW_Product_Attributes();
                attributes.setPa_product_variantId(c.getInt(c.getColumnIndex("product_variant_id")));
                ow_attributes.add(attributes);
            } while (c.moveToNext());
        }
        c.close();
        return ow_attributes;
    }

    public List<Model_OW_Product_Attributes> get_OW_Product_Attributenew(String product_variant_id, int product_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<Model_OW_Product_Attributes> ow_attributes = new ArrayList<>();

        String selectQ = " SELECT  * " +
                " FROM Table_ow_product_attributes" +
                " WHERE product_variant_id in " + product_variant_id + " AND " +
                "is_syc = 1 AND " +
                "product_id = " + product_id;

        System.out.println("Product Attributeqqqq QueryFinaelll " + selectQ);

        Cursor c = db.rawQuery(selectQ, null);
        // looping through all rows
        if (c.moveToFirst()) {
            do {
                List<String> master_Ids = new ArrayList<>();
                Model_OW_Product_Attributes attributes = new Model_OW_Product_Attributes();
                attributes.setPa_id(c.getInt(c.getColumnIndex("product_attributes_id")));
                attributes.setPa_product_variantId(c.getInt(c.getColumnIndex("product_variant_id")));
                attributes.setPa_product_Id(c.getInt(c.getColumnIndex("product_id")));
                attributes.setPa_attribute_id(c.getInt(c.getColumnIndex("product_attributes_master_id")));
                attributes.setPa_attribute_value(c.getString(c.getColumnIndex("product_attributes_values")));
                attributes.setPa_base_value(c.getString(c.getColumnIndex("product_attributes_base_values")));
                attributes.setPa_unit(c.getString(c.getColumnIndex("product_attributes_unit")) != null ? c.getString(c.getColumnIndex("product_attributes_unit")) : "");
                attributes.setPa_base_value_unit(c.getString(c.getColumnIndex("product_base_value_unit")));
                attributes.setAdd_by(c.getString(c.getColumnIndex("add_by")));
                attributes.setPa_status(c.getString(c.getColumnIndex("prod_status")));

                // Rows equal to one already kept under contains are skipped. The master name
                // lookup runs only for rows that are kept.
                if (!contains(ow_attributes, attributes)) {
                    attributes.setMasterName(get_OW_Product_Attribute_name(attributes.getPa_attribute_id()).getName());
                    ow_attributes.add(attributes);
                }
            } while (c.moveToNext());
        }
        c.close();
        return ow_attributes;
    }

    /**
     * Two matching rules. If the listed entry has a base value unit and the new one has a base
     * value, it matches on attribute id plus unit and base value, ignoring case. Otherwise it
     * matches on attribute value alone, ignoring case and attribute id. It returns at the first
     * match.
     */
    boolean contains(List<Model_OW_Product_Attributes> rel_attrbitelist, Model_OW_Product_Attributes attributes) {
        for (Model_OW_Product_Attributes rel_attrbite : rel_attrbitelist) {
            Log.e("pa_base_values ", String.valueOf(rel_attrbite.getPa_base_value()));
            Log.e("getPa_base_value_unit ", String.valueOf(rel_attrbite.getPa_base_value_unit()));
            if (rel_attrbite.getPa_base_value_unit() != null && attributes.getPa_base_value() != null) {
                if ((rel_attrbite.getPa_attribute_id() == attributes.getPa_attribute_id()) && rel_attrbite.getPa_base_value_unit().equalsIgnoreCase(attributes.getPa_base_value_unit()) &&
                        (rel_attrbite.getPa_base_value().equalsIgnoreCase(attributes.getPa_base_value()))) {
                    return true;
                }
            } else if (rel_attrbite.getPa_attribute_value() != null && attributes.getPa_attribute_value() != null) {
                if (rel_attrbite.getPa_attribute_value().equalsIgnoreCase(attributes.getPa_attribute_value())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns every attribute row of the given master id across the given variant ids.
     */
    public List<Model_OW_Product_Attributes> get_OW_Product_Attribute(int comp_Id, int product_id, int attibuteId, String attributeName, List<Integer> value_Ids) {
        List<Model_OW_Product_Attributes> ow_attributes = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // ids as a plain comma separated list, without the brackets of List.toString()
        String selectQuery1 = "SELECT  * FROM Table_ow_product_attributes WHERE product_variant_id IN ( " + String.valueOf(value_Ids).replace("[", "").replace("]", "") +
                ") AND product_attributes_master_id = " + attibuteId;

        System.out.println("Product Attributeqqqq QueryFinaelll " + selectQuery1);

        Cursor c = db.rawQuery(selectQuery1, null);
        // looping through all rows
        if (c.moveToFirst()) {
            do {
                Model_OW_Product_Attributes attributes = new Model_OW_Product_Attributes();
                attributes.setPa_id(c.getInt(c.getColumnIndex("product_attributes_id")));
                // Every row gets the caller's attributeName; no master lookup happens here.
                attributes.setMasterName(attributeName);
                attributes.setPa_product_variantId(c.getInt(c.getColumnIndex("product_variant_id")));
                attributes.setPa_product_Id(c.getInt(c.getColumnIndex("product_id")));
                attributes.setPa_attribute_id(c.getInt(c.getColumnIndex("product_attributes_master_id")));
                attributes.setPa_attribute_value(c.getString(c.getColumnIndex("product_attributes_values")));
                attributes.setPa_base_value(c.getString(c.getColumnIndex("product_attributes_base_values")));
                attributes.setPa_unit(c.getString(c.getColumnIndex("product_attributes_unit")) != null ? c.getString(c.getColumnIndex("product_attributes_unit")) : "");
                attributes.setPa_base_value_unit(c.getString(c.getColumnIndex("product_base_value_unit")));
                attributes.setAdd_by(c.getString(c.getColumnIndex("add_by")));
                attributes.setPa_status(c.getString(c.getColumnIndex("prod_status")));

                ow_attributes.add(attributes);
            } while (c.moveToNext());
        }
        c.close();

        return ow_attributes;
    }

    public Model_OW_Attributes get_OW_Product_Attribute_name(int attibuteId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT  * FROM Table_ow_product_attributes_master" +
                " WHERE product_attributes_master_id = " + attibuteId;

        Model_OW_Attributes attributes = new Model_OW_Attributes();

        System.out.println("Product  Attribute Query " + selectQuery);

        Cursor c = db.rawQuery(selectQuery, null);
        // looping through all rows
        if (c.moveToFirst()) {
            do {

                attributes.setId(c.getInt(c.getColumnIndex("product_attributes_master_id")));
                attributes.setName(c.getString(c.getColumnIndex("product_attributes_name")));


            } while (c.moveToNext());
        }
        c.close();
        return attributes;
    }

    public List<Model_OW_Attributes> get_OW_Product_Attribute_Master(int attibuteId) {
        List<Model_OW_Attributes> ow_attributes = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT  * FROM Table_ow_product_attributes_master" +
                " WHERE product_attributes_master_id = " + attibuteId;

        System.out.println("Product  Attribute Query " + selectQuery);

        Cursor c = db.rawQuery(selectQuery, null);
        // looping through all rows
        if (c.moveToFirst()) {
            do {

                Model_OW_Attributes attributes = new Model_OW_Attributes();
                attributes.setId(c.getInt(c.getColumnIndex("product_attributes_master_id")));
                attributes.setComp_id(c.getInt(c.getColumnIndex("comp_id")));
                attributes.setName(c.getString(c.getColumnIndex("product_attributes_name")));
                attributes.setUom_type(c.getString(c.getColumnIndex("uom_name")));
                attributes.setRel(c.getString(c.getColumnIndex("product_attributes_rel")));
                attributes.setValues(c.getString(c.getColumnIndex("product_attributes_values")));
                // add_by is parsed as an int, so a non-numeric value throws NumberFormatException.
                attributes.setAdd_by(Integer.parseInt(c.getString(c.getColumnIndex("add_by"))));
                attributes.setStatus((c.getString(c.getColumnIndex("prod_status"))));
                ow_attributes.add(attributes);

            } while (c.moveToNext());
        }
        c.close();
        return ow_attributes;
    }

    public String getVariantIdfromProduct(int product_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<String> variantIds = new ArrayList<>();
        String selectQuery = " SELECT  product_variant_id FROM Table_ow_product_variant Where product_id = " + product_id;

        Cursor c = db.rawQuery(selectQuery, null);
        Log.d("Variant id multiple ", selectQuery);

        // Only the first row is read, so the result holds at most one id. With no variant it is
        // the empty string.
        if (c.moveToFirst()) {

            variantIds.add(c.getInt(c.getColumnIndex("product_variant_id")) + "");
        }
        String vattids = "";
        if (variantIds.size() > 0) {
            vattids = TextUtils.join(",", variantIds);
            return vattids;
        } else {
            return vattids;
        }


    }

    /**
     * Writes the stock of prodObj's variant into the two views. A NullPointerException while
     * reading leaves them as they were, and the cursor is always closed.
     */
    public void getInvertoryOnProductList(int accountId, Model_OW_Product_Variants prodObj, TextView textView, TextView caseQty) {

        Cursor c = null;
        try {

            SQLiteDatabase db = this.getReadableDatabase();

            String selectQuery = "SELECT  * FROM Table_ow_inventory_product_table " +

                    "INNER JOIN Table_ow_inventory_table on Table_ow_inventory_table. inventory_id = Table_ow_inventory_product_table.inventory_id " +
                    "WHERE Table_ow_inventory_table.comp_id = " + prodObj.getComp_id() + " AND Table_ow_inventory_table." + KEY_ACCOUNT_ID + " = " + accountId + " AND " +
                    "Table_ow_inventory_product_table.product_variant_id IN (" + getVariantIdfromProduct(prodObj.getProduct_id()) + ")";

            Log.e("INVENTORY Qurey ", selectQuery);

            c = db.rawQuery(selectQuery, null);
            // Only the first matching inventory row is shown. With 12 units, uom "kg" and 3 cases,
            // the views read "12 kg" and "3 cases".
            if (c.moveToFirst()) {

                int unit = c.getInt(c.getColumnIndex("inventory_unit"));
                String uomName = prodObj != null && prodObj.getUom_name() != null && !prodObj.getUom_name().isEmpty() &&
                        !prodObj.getUom_name().equalsIgnoreCase("") ?
                        prodObj.getUom_name() : " Units";
                textView.setText(unit + " " + uomName);
                int caseQty_i = c.getInt(c.getColumnIndex("inventory_cases_qty"));

                caseQty.setText((caseQty_i) + " cases");
            }

        } catch (NullPointerException e) {
            // missing data: leave the views unchanged
        } finally {
            if (c != null)
                c.close();
        }
    }


    public List<Model_OW_Inventory.Model_OW_Inventory_Product> getow_InverntoryProduct(int comp_Id, int product_variant_id, int accountId) {
        // Stays null, not empty, when the account has no inventory row or that inventory has no
        // product rows.
        List<Model_OW_Inventory.Model_OW_Inventory_Product> inventoryProducts = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT inventory_id FROM Table_ow_inventory_table WHERE comp_id = " + comp_Id + " AND " + KEY_ACCOUNT_ID + " = " + accountId;

        System.out.println("INVENTORY Qurey " + selectQuery);

        Cursor c = db.rawQuery(selectQuery, null);

        // Only the first inventory row for the company and account is used.
        if (c.moveToFirst()) {
            // Rows come back with the highest inventory_product_id first.
            selectQuery = "SELECT * FROM Table_ow_inventory_product_table WHERE inventory_id = " + c.getInt(c.getColumnIndex("inventory_id")) + " ORDER BY inventory_product_id DESC";

            c = db.rawQuery(selectQuery, null);

            System.out.println("INVENTORY Qurey " + selectQuery);

            if (c.moveToFirst()) {
                inventoryProducts = new ArrayList<>();
                do {

                    Model_OW_Inventory.Model_OW_Inventory_Product inventory_product = new Model_OW_Inventory.Model_OW_Inventory_Product();
                    inventory_product.setInventory_id(c.getInt(c.getColumnIndex("inventory_id")));

                    // This overwrites the value just set, so inventory_id ends up holding
                    // inventory_product_id.
                    inventory_product.setInventory_id(c.getInt(c.getColumnIndex("inventory_product_id")));
                    inventory_product.setProduct_variant_id(c.getInt(c.getColumnIndex("product_variant_id")));
                    inventory_product.setCases_qty(c.getInt(c.getColumnIndex("inventory_cases_qty")));

                    inventory_product.setUnit(c.getInt(c.getColumnIndex("inventory_unit")));
                    inventory_product.setQty(c.getInt(c.getColumnIndex("inventory_qty")));
                    inventoryProducts.add(inventory_product);

                } while (c.moveToNext());
            }
        }

        c.close();
        return inventoryProducts;
    }

    /*
     * Joins the ids into a parenthesized, comma separated list such as (1,2,3)
     * */

    private String convertStringLIst(List<Integer> mulCompId) {
        // Null, not "()", when the list is null or empty. [4] gives "(4)" and [1,2,3] gives
        // "(1,2,3)".
        String distCompIds = null;
        if (mulCompId != null && mulCompId.size() > 0) {
            int i = 0;
            for (Integer c_i : mulCompId) {
                if (i == 0 && mulCompId.size() == 1) {
                    distCompIds = "(" + c_i + ")";
                } else if (i == 0) {
                    distCompIds = "(" + c_i;
                } else if (i == (mulCompId.size() - 1)) {
                    distCompIds = distCompIds + "," + c_i + ")";
                } else {
                    distCompIds = distCompIds + "," + c_i;
                }
                i++;
            }
        }
        return distCompIds;
    }


    /**
     * Returns the customer's or supplier's active price list mappings, each with its products
     * attached.
     */
    public List<Model_OW_Cust_Sup_Mapping> get_OW_Price_cust_sup_Mapping(int selCat, int compId, String sortKey, String brandName,
                                                                         int filterId, int acc_type, boolean verticalView, String mulPriceList, boolean showArchive, int offset, int limit, int cust_sup_id) {

        List<Model_OW_Cust_Sup_Mapping> cust_sup_mappings = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();


        // Only active mappings of type account for this customer or supplier and company are read.
        String selectQuery = "SELECT  * FROM Table_ow_pricelist_cust_sup_mapping WHERE product_cust_sup_id = " + cust_sup_id + " AND comp_id = " + compId + " AND product_status= 'active'  AND product_cust_sup_type=\"account\"";

        Cursor c = db.rawQuery(selectQuery, null);

        Log.e("Mapping Query ", selectQuery);

        // looping through all rows and adding to list

        if (c.moveToFirst()) {

            do {
                Model_OW_Cust_Sup_Mapping cust_sup_mapping = new Model_OW_Cust_Sup_Mapping();
                cust_sup_mapping.setPm_id(c.getInt(c.getColumnIndex("product_mappping_id")));
                cust_sup_mapping.setPm_cust_sup_id(c.getInt(c.getColumnIndex("product_cust_sup_id")));
                cust_sup_mapping.setAccount_id(c.getInt(c.getColumnIndex(KEY_ACCOUNT_ID)));
                cust_sup_mapping.setPm_cust_sup_type(c.getString(c.getColumnIndex("product_cust_sup_type")));
                cust_sup_mapping.setPm_pricelist_id(c.getInt(c.getColumnIndex("product_priceList")));
                cust_sup_mapping.setPm_status(c.getString(c.getColumnIndex("product_status")));
                cust_sup_mapping.setComp_id(c.getInt(c.getColumnIndex("comp_id")));

                // Each mapping's single price list is wrapped as "(id)" so it fits the same
                // parenthesized-list form as mulPriceList.
                String priceList = "(" + cust_sup_mapping.getPm_pricelist_id() + ")";
                // offset and limit are passed unchanged for every mapping, so each mapping's
                // products are paged on their own.
                List<Model_OW_PRODUCT> products = getProductWitSize(cust_sup_mapping.getPm_pricelist_id(), compId, selCat, sortKey, brandName, priceList, acc_type, verticalView, mulPriceList, showArchive, offset, limit, filterId, cust_sup_id);
                // Mappings whose product lookup returns null or nothing are left out of the
                // result.
                if (products != null && products.size() > 0) {
                    cust_sup_mapping.setProducts(products);
                    cust_sup_mappings.add(cust_sup_mapping);
                }


            } while (c.moveToNext());
        }

        c.close();

        return cust_sup_mappings;
    }

}
