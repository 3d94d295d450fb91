package com.fenratec.salestrendz.Database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PriceLIst_Slabs;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList_Master;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    public List<Model_OW_PRODUCT> getProductOrderBYCartList(int compId, String pricelist_id, String product_id, int scheme_id, String pricelist_names, String tags, int groupId) {

        SQLiteDatabase db = this.getReadableDatabase();


        List<Model_OW_PRODUCT> product_List = new ArrayList<>();
        String selectQuery = "";
        db.beginTransaction();
        selectQuery = "select  Table_ow_table_product.*,Table_ow_product_variant.*,Table_ow_product_pricelist.*,Table_ow_product_pricelist_master.*,Table_ow_pricelist_slabs.slab_qty_unit_from" +
                ",slab_qty_unit_to,slab_qty_selling_price,slab_based_on,slabs_id,slab_qty_min_percentage,slab_qty_max_percentage"
                + ",slab_visibility_status" +
                " FROM Table_ow_table_product" +
                " left join Table_ow_product_variant on " +
                "Table_ow_table_product.product_id = Table_ow_product_variant.product_id INNER JOIN Table_ow_product_pricelist" +
                " ON Table_ow_table_product.product_id = Table_ow_product_pricelist.product_id AND " +
                "Table_ow_product_variant.product_variant_id= Table_ow_product_pricelist.product_variant_id LEFT JOIN Table_ow_product_pricelist_master" +
                " ON Table_ow_product_pricelist.pp_pricelist_id = Table_ow_product_pricelist_master.product_price_master_id LEFT JOIN Table_ow_pricelist_slabs ON " +
                "Table_ow_product_pricelist_master.product_price_master_id = Table_ow_pricelist_slabs.price_list_master_id AND " +
                "Table_ow_product_variant.product_variant_id = Table_ow_pricelist_slabs.product_variant_id AND " +
                "Table_ow_table_product.product_id = Table_ow_pricelist_slabs.product_id WHERE Table_ow_table_product.product_cat_status = 'active' " + " AND Table_ow_product_pricelist.product_cat_status = 'active' " + " AND Table_ow_table_product.is_syc =  1" + " AND Table_ow_product_variant.is_syc =  1" + " AND Table_ow_table_product.comp_id = " + compId + " AND " +
                "Table_ow_product_pricelist.comp_id = " + compId + " AND " +
                "Table_ow_product_variant.comp_id = " + compId;

        selectQuery = selectQuery + " AND Table_ow_product_pricelist.pp_pricelist_id IN " + pricelist_id;
        selectQuery = selectQuery + " AND Table_ow_table_product.product_id IN " + product_id;


        selectQuery = selectQuery + " ORDER BY Table_ow_table_product.product_id";

        System.out.println("ProductList Querty " + selectQuery);


        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                if (c.getColumnIndex("product_id") != 0 || (c.getColumnIndex("product_id") != 0 && c.getInt(c.getColumnIndex("product_price_list")) != 0) || (c.getColumnIndex("product_price_list") != 0 && c.getInt(c.getColumnIndex("product_variant_id")) != 0) || (c.getColumnIndex("product_variant_id") != 0)) {
                    Model_OW_PRODUCT ow_products = new Model_OW_PRODUCT();

                    ow_products.setProduct_id(c.getInt(0));
                    ow_products.setProduct_cat_id(c.getInt(c.getColumnIndex("product_cat_id")));

                    Model_OW_Product_PriceList_Master product_priceList_masters = new Model_OW_Product_PriceList_Master();

                    product_priceList_masters.setPrice_list_master_id(c.getInt(c.getColumnIndex("product_price_master_id")));
                    product_priceList_masters.setComp_id(c.getInt(c.getColumnIndex("comp_id")));
                    product_priceList_masters.setName(c.getString(c.getColumnIndex("name")));
                    product_priceList_masters.setFile(c.getString(c.getColumnIndex("file")));
                    product_priceList_masters.setJson_file(c.getString(c.getColumnIndex("json_file")));
                    product_priceList_masters.setVisibility_status(c.getString(c.getColumnIndex("visibility_status")));
                    product_priceList_masters.setPrice_editable(c.getString(c.getColumnIndex("price_editable")));
                    product_priceList_masters.setMinmax_basedon(c.getString(c.getColumnIndex("minmax_basedon")));
                    product_priceList_masters.setMinmax_basedon(c.getString(c.getColumnIndex("min_price")));
                    product_priceList_masters.setMax_price(c.getString(c.getColumnIndex("max_price")));
                    product_priceList_masters.setTerms_conditions(c.getString(c.getColumnIndex("terms_conditions")));
                    product_priceList_masters.setDeleted_at(c.getString(c.getColumnIndex("deleted_at")));
                    product_priceList_masters.setStatus(c.getString(c.getColumnIndex("prod_status")));
                    product_priceList_masters.setHandling_charges_enabled(c.getString(c.getColumnIndex("handling_charges_enabled")));
                    product_priceList_masters.setChallan_based_handling(c.getString(c.getColumnIndex("challan_based_handling")));
                    product_priceList_masters.setDirect_billing_handling(c.getString(c.getColumnIndex("direct_billing_handling")));
                    product_priceList_masters.setChallan_based_handling_charges(c.getDouble(c.getColumnIndex("challan_based_handling_charges")));
                    product_priceList_masters.setDirect_billing_handling_charges(c.getDouble(c.getColumnIndex("direct_billing_handling_charges")));
                    product_priceList_masters.setAdd_by(c.getString(c.getColumnIndex("add_by")));

                    try {
                        if (c.getInt(c.getColumnIndex("slabs_id")) != 0) {
                            Model_OW_PriceLIst_Slabs PriceLIst_Slabs = new Model_OW_PriceLIst_Slabs();

                            PriceLIst_Slabs.setId(c.getInt(c.getColumnIndex("slabs_id")));
                            PriceLIst_Slabs.setComp_id(c.getInt(c.getColumnIndex("comp_id")));
                            PriceLIst_Slabs.setProduct_id(c.getInt(c.getColumnIndex("product_id")));
                            PriceLIst_Slabs.setProduct_variant_id(c.getInt(c.getColumnIndex("product_variant_id")));
                            PriceLIst_Slabs.setSlab_based_on(c.getString(c.getColumnIndex("slab_based_on")));
                            PriceLIst_Slabs.setPricelist_master_id(c.getInt(c.getColumnIndex("price_list_master_id")));
                            PriceLIst_Slabs.setProduct_pricelist_id(c.getInt(c.getColumnIndex("product_price_list")));
                            PriceLIst_Slabs.setQty_unit_from(c.getInt(c.getColumnIndex("slab_qty_unit_from")));
                            PriceLIst_Slabs.setQty_unit_to(c.getInt(c.getColumnIndex("slab_qty_unit_to")));
                            PriceLIst_Slabs.setQty_selling_price(c.getDouble(c.getColumnIndex("slab_qty_selling_price")));
                            PriceLIst_Slabs.setQty_min_percentage(c.getDouble(c.getColumnIndex("slab_qty_min_percentage")));
                            PriceLIst_Slabs.setQty_max_percentage(c.getInt(c.getColumnIndex("slab_qty_max_percentage")));
                            PriceLIst_Slabs.setVisibility_status(c.getString(c.getColumnIndex("slab_visibility_status")));

                            System.out.println("slabs Id found !!!!!! " + PriceLIst_Slabs.getId());

                            List<Model_OW_PriceLIst_Slabs> product_priceLIst_slabs = new ArrayList<>();

                            product_priceLIst_slabs.add(PriceLIst_Slabs);
                            product_priceList_masters.setPriceLIst_slabs(product_priceLIst_slabs);
                        } else {
                            System.out.println("slabs Id not found !!!!!! ");
                            product_priceList_masters.setPriceLIst_slabs(new ArrayList<Model_OW_PriceLIst_Slabs>());
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }


                    List<Model_OW_Product_PriceList> product_priceLists = new ArrayList<>();
                    Model_OW_Product_PriceList product_priceList = new Model_OW_Product_PriceList();


                    product_priceList.setPp_id(c.getInt(c.getColumnIndex("product_price_list")));
                    product_priceList.setComp_id(c.getInt(c.getColumnIndex("comp_id")));
                    product_priceList.setPp_product_id(c.getInt(c.getColumnIndex("product_id")));
                    product_priceList.setPp_product_variant_id(c.getInt(c.getColumnIndex("product_variant_id")));
                    product_priceList.setPp_pricelist_id(c.getInt(c.getColumnIndex("pp_pricelist_id")));
                    product_priceList.setPp_price(c.getDouble(c.getColumnIndex("price")));
                    product_priceList.setPp_gst(c.getDouble(c.getColumnIndex("gst")));
                    product_priceList.setQty_based_price(c.getString(c.getColumnIndex("based_price")));
                    product_priceList.setQty_in_cases(c.getInt(c.getColumnIndex("qty_in_cases")));
                    product_priceList.setMin_qty(c.getInt(c.getColumnIndex("min_qty")));
                    product_priceList.setPp_status(c.getString(c.getColumnIndex("product_cat_status")));
                    product_priceList.setPp_add_by(c.getString(c.getColumnIndex("add_by")));
                    product_priceList.setPp_mrp(c.getDouble(c.getColumnIndex("pp_mrp")));
                    product_priceList.setSaved_percentage(c.getDouble(c.getColumnIndex("saved_percentage")));
                    product_priceList.setSaved_amount(c.getDouble(c.getColumnIndex("saved_amount")));


                    List<Model_OW_Product_PriceList_Master> product_priceList_masters_list = new ArrayList<>();

                    product_priceList_masters_list.add(product_priceList_masters);

                    product_priceList.setProduct_priceList_masters(product_priceList_masters_list);
                    product_priceLists.add(product_priceList);


                    Model_OW_Product_Variants ow_products_variants = new Model_OW_Product_Variants();

                    ow_products_variants.setProduct_variant_id(c.getInt(c.getColumnIndex("product_variant_id")));
                    ow_products_variants.setComp_id(c.getInt(c.getColumnIndex("comp_id")));
                    ow_products_variants.setWeight(c.getString(c.getColumnIndex("weight")));
                    ow_products_variants.setProduct_priceLists(product_priceLists);
                    ow_products_variants.setProduct_cat_id(c.getInt(c.getColumnIndex("product_cat_id")));
                    ow_products_variants.setProduct_subcat_id(c.getInt(c.getColumnIndex("product_subcat_id")));


                    ow_products_variants.setProduct_id(c.getInt(c.getColumnIndex("product_id")));

                    ow_products_variants.setProduct_variant_name(c.getString(c.getColumnIndex("product_variant_name")));
                    ow_products_variants.setType(c.getString(c.getColumnIndex("product_variant_type")));
                    ow_products_variants.setProduct_attributes(c.getString(c.getColumnIndex("product_attributes")));
                    ow_products_variants.setAdd_by(c.getInt(c.getColumnIndex("add_by")));
                    ow_products_variants.setSku(c.getString(c.getColumnIndex("sku")));
                    ow_products_variants.setHsn(c.getString(c.getColumnIndex("hsn")));
                    ow_products_variants.setMin_qty(c.getInt(c.getColumnIndex("product_min_qty")));
                    ow_products_variants.setPrice(c.getDouble(c.getColumnIndex("price")));
                    ow_products_variants.setUom_name(c.getString(c.getColumnIndex("uom_name")));
                    ow_products_variants.setUom_qty(c.getInt(c.getColumnIndex("uom_qty")));
                    ow_products_variants.setStatus(c.getString(c.getColumnIndex("prod_status")));
                    ow_products_variants.setProduct_vat(c.getInt(c.getColumnIndex("prod_vat")));
                    ow_products_variants.setBrand_name(c.getString(c.getColumnIndex("prod_brand_name")));
                    ow_products_variants.setPrice_list_master_id(c.getInt(c.getColumnIndex("product_price_master_id")));
                    ow_products_variants.setOrg_id(c.getInt(c.getColumnIndex("org_id")));
                    ow_products_variants.setTag(c.getString(c.getColumnIndex("product_Tag")));
                    ow_products_variants.setGst(c.getDouble(c.getColumnIndex("gst")));
                    product_priceList.setPp_mrp(c.getDouble(c.getColumnIndex("pp_mrp")));

                    ow_products_variants.setProfit_margin(c.getDouble(c.getColumnIndex("product_profit_margin")));
                    ow_products_variants.setUnit_per_cases(c.getInt(c.getColumnIndex("qty_in_cases")));
                    ow_products_variants.setImages_string(c.getString(c.getColumnIndex("product_Variant_images_url")));

                    int variance_id = ow_products.getProduct_id();


                    ow_products.setProduct_name(c.getString(c.getColumnIndex("product_name")));
                    ow_products.setOrg_id(c.getInt(c.getColumnIndex("org_id")));
                    ow_products.setComp_id(c.getInt(c.getColumnIndex("comp_id")));
                    ow_products.setStatus(c.getString(c.getColumnIndex("product_cat_status")));
                    ow_products.setHsn(c.getString(c.getColumnIndex("hsn")));
                    ow_products.setSku(c.getString(c.getColumnIndex("sku")));
                    ow_products.setPrice(c.getDouble(c.getColumnIndex("price")));
                    ow_products.setMrp(c.getDouble(c.getColumnIndex("mrp")));
                    ow_products.setGst(c.getDouble(c.getColumnIndex("gst")));
                    ow_products.setAdd_by(c.getInt(c.getColumnIndex("add_by")));
                    ow_products.setImages_string(c.getString(c.getColumnIndex("product_images_url")));
                    ow_products.setType(c.getString(c.getColumnIndex("product_type")));
                    ow_products.setPrice_list_master_id(c.getInt(c.getColumnIndex("price_list_master_id")));
                    ow_products.setWeight(c.getString(c.getColumnIndex("weight")));

                    ow_products_variants.setScheme_productList(getSchemeByProduct(ow_products_variants.getProduct_variant_id(), compId, getSchemeList(scheme_id, pricelist_names, tags, compId, groupId, product_priceList_masters.getPrice_list_master_id())));


                    String veraint_name = getVariantName(ow_products_variants.getProduct_variant_id(), ow_products_variants.getProduct_id());
                    ow_products_variants.setProduct_variant_name_String(veraint_name);
                    product_List = checkProductDuplicated(product_List, ow_products_variants, variance_id, ow_products);
                }

            } while (c.moveToNext());
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        // closing the cursor
        c.close();

        // returning Product List
        return product_List;
    }

    public String getTotalProductCnt(int pricelist_id, int comp_id) {
        String selectQuery = "";
        String productCnt = "";
        String pricelist = "";

        selectQuery = "SELECT Table_ow_product_pricelist.product_id,Table_ow_product_pricelist_master.name FROM Table_ow_product_pricelist left join  Table_ow_product_pricelist_master ON "
                + "Table_ow_product_pricelist.pp_pricelist_id = Table_ow_product_pricelist_master.product_price_master_id"
                + " where Table_ow_product_pricelist . pp_pricelist_id = " + pricelist_id + " AND "
                + "Table_ow_product_pricelist . comp_id =" + comp_id + " AND " +
                "Table_ow_product_pricelist . product_cat_status = 'active' ";

        Log.e("Product cnt Query ", selectQuery);
        System.out.println("Product cnt Query  " + selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null && c.moveToFirst()) {
            pricelist = c.getString(c.getColumnIndex("name"));
        }

        productCnt = "" + c.getCount();
        c.close();

        return productCnt + "\nPriceList : " + pricelist;
    }

    public List<Model_OW_PRODUCT> getProductWitSize(int compId, int customerId, int userId, String pricelist_id, String product_id, String tag_names, int group_id, boolean is_serch, String search_text, boolean IS_SORT_BY_NAME, int min_qty, int max_qty, int product_cat_id, int product_subcat_id) {
        return get_OW_ProductBy_Cat_Id(compId, customerId, userId, pricelist_id, product_id, tag_names, group_id, is_serch, search_text, IS_SORT_BY_NAME, min_qty, max_qty, product_cat_id, product_subcat_id);
    }
}
