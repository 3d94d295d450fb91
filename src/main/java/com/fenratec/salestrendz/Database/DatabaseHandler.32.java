package com.fenratec.salestrendz.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.Utills.Constants;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PriceLIst_Slabs;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList_Master;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store opened through SQLiteOpenHelper; the method here reads products joined with
 * their variants, price lists, price list masters and slabs.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Builds and runs the product query (by search text, by category or unfiltered), then maps
     * each row into product, variant, price list, price list master and slab models.
     */
    public List<Model_OW_PRODUCT> get_OW_ProductBy_Cat_Id(int orgId, int compId, int page,String priceList,
                                                          String catIds_ow, String priceListIds,
                                                          int prodId, boolean isSearch, String searchCatPlIds,
                                                          boolean clearFieldSearch,
                                                          int offset, int schemeType, int schemeUnitLimit,int schemeId) {
        List<Model_OW_PRODUCT> get_frontline_categorylist = new ArrayList<Model_OW_PRODUCT>();

        String selectQuery_BASE;
        String[] selectionArgs = null;
        System.out.println("ArrayListSize featch%%%% " + offset);

        SQLiteDatabase db = this.getReadableDatabase();
        // Four query shapes: text search, category filter, paging by prodId, and unfiltered. The
        // search shape is used only when isSearch is true and searchCatPlIds is non-null;
        // otherwise a search request falls through to the category test.
        if (isSearch && searchCatPlIds != null) {
            // search text is bound as an argument rather than concatenated into the SQL
            selectionArgs = new String[]{"%" + searchCatPlIds + "%", "%" + searchCatPlIds + "%"};
            // A non-zero prodId here only switches to the paged form with OFFSET. It adds no
            // product_id filter, and priceListIds is compared with "=", so it must hold a single
            // id.
            if (prodId != 0) {
                selectQuery_BASE = "select  Table_ow_table_product.*,Table_ow_product_variant.*,Table_ow_product_pricelist.*," +
                        "Table_ow_product_pricelist_master.*,Table_ow_pricelist_slabs.slab_qty_unit_from,slab_qty_unit_to,slab_based_on," +
                        "slab_qty_selling_price,slabs_id,slab_qty_min_percentage,slab_qty_max_percentage,slab_visibility_status" +
                        " FROM Table_ow_table_product left join Table_ow_product_variant on Table_ow_table_product.product_id = Table_ow_product_variant.product_id" +
                        " INNER JOIN Table_ow_product_pricelist ON Table_ow_table_product.product_id = Table_ow_product_pricelist.product_id AND" +
                        " Table_ow_product_variant.product_variant_id= Table_ow_product_pricelist.product_variant_id" +
                        " LEFT JOIN Table_ow_product_pricelist_master ON Table_ow_product_pricelist.pp_pricelist_id = Table_ow_product_pricelist_master.product_price_master_id" +
                        " LEFT JOIN Table_ow_pricelist_slabs ON Table_ow_product_pricelist_master.product_price_master_id = Table_ow_pricelist_slabs.price_list_master_id" +
                        " AND Table_ow_product_variant.product_variant_id = Table_ow_pricelist_slabs.product_variant_id AND" +
                        " Table_ow_table_product.product_id = Table_ow_pricelist_slabs.product_id WHERE" +
                        " Table_ow_table_product.product_cat_status = 'active' " +
                        " AND Table_ow_product_pricelist.product_cat_status = 'active' " +
                        " AND Table_ow_table_product.comp_id = " + compId + " AND Table_ow_table_product.is_syc =  " + 1 + "" +
                        " AND (Table_ow_table_product.product_name LIKE ?" +
                        "  OR Table_ow_table_product.sku LIKE ? )" +
                        " AND Table_ow_product_variant.comp_id = " + compId +
                        " AND Table_ow_product_variant.is_syc =  " + 1 + "" +
                        " AND Table_ow_product_pricelist.comp_id = " + compId +
                        " AND Table_ow_product_pricelist.pp_pricelist_id = " + priceListIds +
                        " ORDER BY Table_ow_table_product.product_name ASC LIMIT " + Constants.ProductLimit + " OFFSET " + offset;
            } else {

                Log.e("Search Query  with out grether then Excuted ", searchCatPlIds);
                // First search page: no OFFSET, and priceListIds follows "IN", so it must be a
                // parenthesised list such as "(3,7)" for the SQL to parse.
                selectQuery_BASE = "select  Table_ow_table_product.*,Table_ow_product_variant.*,Table_ow_product_pricelist.*," +
                        "Table_ow_product_pricelist_master.*,Table_ow_pricelist_slabs.slab_qty_unit_from,slab_qty_unit_to,slab_based_on," +
                        "slab_qty_selling_price,slabs_id,slab_qty_min_percentage,slab_qty_max_percentage,slab_visibility_status" +
                        " FROM Table_ow_table_product left join Table_ow_product_variant on Table_ow_table_product.product_id = Table_ow_product_variant.product_id" +
                        " INNER JOIN Table_ow_product_pricelist ON Table_ow_table_product.product_id = Table_ow_product_pricelist.product_id AND" +
                        " Table_ow_product_variant.product_variant_id= Table_ow_product_pricelist.product_variant_id" +
                        " LEFT JOIN Table_ow_product_pricelist_master ON Table_ow_product_pricelist.pp_pricelist_id = Table_ow_product_pricelist_master.product_price_master_id" +
                        " LEFT JOIN Table_ow_pricelist_slabs ON Table_ow_product_pricelist_master.product_price_master_id = Table_ow_pricelist_slabs.price_list_master_id" +
                        " AND Table_ow_product_variant.product_variant_id = Table_ow_pricelist_slabs.product_variant_id" +
                        " AND Table_ow_table_product.product_id = Table_ow_pricelist_slabs.product_id" +
                        " WHERE" +
                        " Table_ow_table_product.product_cat_status = 'active' " +
                        " AND Table_ow_product_pricelist.product_cat_status = 'active' " +
                        " AND Table_ow_table_product.comp_id = " + compId + " AND Table_ow_table_product.is_syc =  " + 1 + "" +
                        " AND Table_ow_product_variant.is_syc =  " + 1 + "" +
                        " AND Table_ow_product_pricelist.comp_id = " + compId +
                        " AND Table_ow_product_variant.comp_id = " + compId + "" +
                        " AND (Table_ow_table_product.product_name LIKE ?" +
                        "  OR Table_ow_table_product.sku LIKE ? )" +
                        " AND Table_ow_product_pricelist.pp_pricelist_id IN " + priceListIds +
                        " ORDER BY Table_ow_table_product.product_name ASC LIMIT " + Constants.ProductLimit;
            }
        } else if (catIds_ow != null && !catIds_ow.isEmpty() && !catIds_ow.equalsIgnoreCase("") && !clearFieldSearch) {


            // Category rows are filtered only when catIds_ow is non-empty and clearFieldSearch is
            // false.
            List<Integer> cat_Array = getProdCategory_ID_OW(catIds_ow);
            // List.toString() gives "[4, 9]"; stripping the brackets leaves "4, 9" for the IN
            // (...) clause below.
            String cat_Id = cat_Array.toString().replaceAll("\\[|\\]", "");

            // The paged category query is the only branch that also keeps product_id below prodId,
            // on top of OFFSET. priceListIds must be a single id here because of "=".
            if (prodId != 0) {

                selectQuery_BASE = "select  Table_ow_table_product.*,Table_ow_product_variant.*,Table_ow_product_pricelist.*," +
                        "Table_ow_product_pricelist_master.*,Table_ow_pricelist_slabs.slab_qty_unit_from,slab_qty_unit_to," +
                        "slab_qty_selling_price,slab_based_on,slabs_id,slab_qty_min_percentage,slab_qty_max_percentage,slab_visibility_status" +
                        " FROM Table_ow_table_product left join Table_ow_product_variant on Table_ow_table_product.product_id = Table_ow_product_variant.product_id" +
                        " INNER JOIN Table_ow_product_pricelist ON Table_ow_table_product.product_id = Table_ow_product_pricelist.product_id AND" +
                        " Table_ow_product_variant.product_variant_id= Table_ow_product_pricelist.product_variant_id" +
                        " LEFT JOIN Table_ow_product_pricelist_master ON Table_ow_product_pricelist.pp_pricelist_id = Table_ow_product_pricelist_master.product_price_master_id" +
                        " LEFT JOIN Table_ow_pricelist_slabs ON Table_ow_product_pricelist_master.product_price_master_id = Table_ow_pricelist_slabs.price_list_master_id" +
                        " AND Table_ow_product_variant.product_variant_id = Table_ow_pricelist_slabs.product_variant_id" +
                        " AND Table_ow_table_product.product_id = Table_ow_pricelist_slabs.product_id" +
                        " WHERE Table_ow_table_product.product_cat_status = 'active' " +
                        " AND Table_ow_product_pricelist.product_cat_status = 'active' " +
                        " AND Table_ow_table_product.comp_id = " + compId + " AND Table_ow_table_product.is_syc =  " + 1 + "" +
                        " AND Table_ow_product_variant.is_syc   =  " + 1 + "" +
                        " AND Table_ow_product_pricelist.comp_id = " + compId +
                        " AND Table_ow_product_variant.comp_id = " + compId + "" +
                        " AND Table_ow_table_product.product_cat_id IN (" + cat_Id + ") AND" +
                        " Table_ow_table_product.product_id<" + prodId + "" +
                        " AND Table_ow_product_pricelist.pp_pricelist_id = " + priceListIds +
                        " ORDER BY Table_ow_table_product.product_name ASC LIMIT " + Constants.ProductLimit + " OFFSET " + offset;
            } else {

                Log.e("selectCategory  without  Greather then Query Excuted ", catIds_ow);
                // First category page: no OFFSET, and priceListIds must be a parenthesised list
                // because it follows "IN".
                selectQuery_BASE = "select  Table_ow_table_product.*,Table_ow_product_variant.*,Table_ow_product_pricelist.*," +
                        "Table_ow_product_pricelist_master.*,Table_ow_pricelist_slabs.slab_qty_unit_from,slab_qty_unit_to," +
                        "slab_qty_selling_price,slab_based_on,slabs_id,slab_qty_min_percentage,slab_qty_max_percentage,slab_visibility_status" +
                        " FROM Table_ow_table_product left join Table_ow_product_variant on Table_ow_table_product.product_id = Table_ow_product_variant.product_id" +
                        " INNER JOIN Table_ow_product_pricelist ON Table_ow_table_product.product_id = Table_ow_product_pricelist.product_id AND" +
                        " Table_ow_product_variant.product_variant_id= Table_ow_product_pricelist.product_variant_id" +
                        " LEFT JOIN Table_ow_product_pricelist_master ON Table_ow_product_pricelist.pp_pricelist_id = Table_ow_product_pricelist_master.product_price_master_id" +
                        " LEFT JOIN Table_ow_pricelist_slabs ON Table_ow_product_pricelist_master.product_price_master_id = Table_ow_pricelist_slabs.price_list_master_id" +
                        " AND Table_ow_product_variant.product_variant_id = Table_ow_pricelist_slabs.product_variant_id" +
                        " AND Table_ow_table_product.product_id = Table_ow_pricelist_slabs.product_id" +
                        " WHERE Table_ow_table_product.product_cat_status = 'active' " +
                        " AND Table_ow_product_pricelist.product_cat_status = 'active' " +
                        " AND Table_ow_table_product.is_syc =  " + 1 + "" +
                        " AND Table_ow_product_variant.is_syc =  " + 1 + "" +
                        " AND Table_ow_table_product.comp_id = " + compId +
                        " AND Table_ow_product_pricelist.comp_id = " + compId +
                        " AND Table_ow_product_variant.comp_id = " + compId + "" +
                        " AND Table_ow_table_product.product_cat_id IN (" + cat_Id + ") AND" +
                        " Table_ow_product_pricelist.pp_pricelist_id IN " + priceListIds +
                        " ORDER BY Table_ow_table_product.product_name ASC LIMIT  " + Constants.ProductLimit;
            }


        } else if (prodId != 0) {
            Log.e("less then Query Excuted With out condition ", String.valueOf(prodId));
            // Paging without search or category: OFFSET is applied with no product_id filter, and
            // priceListIds is compared with "=".
            selectQuery_BASE = "select  Table_ow_table_product.*,Table_ow_product_variant.*,Table_ow_product_pricelist.*," +
                    "Table_ow_product_pricelist_master.*,Table_ow_pricelist_slabs.slab_qty_unit_from,slab_qty_unit_to," +
                    "slab_qty_selling_price,slab_based_on,slabs_id,slab_qty_min_percentage,slab_qty_max_percentage,slab_visibility_status" +
                    " FROM Table_ow_table_product left join Table_ow_product_variant on Table_ow_table_product.product_id = Table_ow_product_variant.product_id" +
                    " INNER JOIN Table_ow_product_pricelist ON Table_ow_table_product.product_id = Table_ow_product_pricelist.product_id AND" +
                    " Table_ow_product_variant.product_variant_id= Table_ow_product_pricelist.product_variant_id" +
                    " LEFT JOIN Table_ow_product_pricelist_master ON Table_ow_product_pricelist.pp_pricelist_id = Table_ow_product_pricelist_master.product_price_master_id" +
                    " LEFT JOIN Table_ow_pricelist_slabs ON Table_ow_product_pricelist_master.product_price_master_id = Table_ow_pricelist_slabs.price_list_master_id" +
                    " AND Table_ow_product_variant.product_variant_id = Table_ow_pricelist_slabs.product_variant_id AND" +
                    " Table_ow_table_product.product_id = Table_ow_pricelist_slabs.product_id" +
                    " WHERE Table_ow_table_product.product_cat_status = 'active' " +
                    " AND Table_ow_product_pricelist.product_cat_status = 'active' " +
                    " AND Table_ow_table_product.is_syc =  " + 1 + "" +
                    " AND Table_ow_product_variant.is_syc =  " + 1 + "" +
                    " AND Table_ow_table_product.comp_id = " + compId +
                    " AND Table_ow_product_pricelist.comp_id = " + compId +
                    " AND Table_ow_product_variant.comp_id = " + compId + "" +
                    " AND Table_ow_product_pricelist.pp_pricelist_id = " + priceListIds +
                    " ORDER BY Table_ow_table_product.product_name ASC LIMIT " + Constants.ProductLimit + " OFFSET " + offset;
        } else {

            Log.e("All Else Query Excuted ", "");
            // Unfiltered first page, limited to Constants.ProductLimit rows; priceListIds must be
            // a parenthesised list.
            selectQuery_BASE = "select  Table_ow_table_product.*,Table_ow_product_variant.*,Table_ow_product_pricelist.*," +
                    "Table_ow_product_pricelist_master.*,Table_ow_pricelist_slabs.slab_qty_unit_from,slab_qty_unit_to,slab_based_on," +
                    "slab_qty_selling_price,slabs_id,slab_qty_min_percentage,slab_qty_max_percentage,slab_visibility_status" +
                    " FROM Table_ow_table_product left join Table_ow_product_variant on Table_ow_table_product.product_id = Table_ow_product_variant.product_id" +
                    " INNER JOIN Table_ow_product_pricelist ON Table_ow_table_product.product_id = Table_ow_product_pricelist.product_id AND" +
                    " Table_ow_product_variant.product_variant_id= Table_ow_product_pricelist.product_variant_id" +
                    " LEFT JOIN Table_ow_product_pricelist_master ON Table_ow_product_pricelist.pp_pricelist_id = Table_ow_product_pricelist_master.product_price_master_id" +
                    " LEFT JOIN Table_ow_pricelist_slabs ON Table_ow_product_pricelist_master.product_price_master_id = Table_ow_pricelist_slabs.price_list_master_id" +
                    " AND Table_ow_product_variant.product_variant_id = Table_ow_pricelist_slabs.product_variant_id AND" +
                    " Table_ow_table_product.product_id = Table_ow_pricelist_slabs.product_id" +
                    " WHERE Table_ow_table_product.product_cat_status = 'active' " +
                    " AND Table_ow_product_pricelist.product_cat_status = 'active'  " +
                    " AND Table_ow_table_product.comp_id = " + compId + " AND Table_ow_table_product.is_syc =  " + 1 + "" +
                    " AND Table_ow_product_variant.is_syc =  " + 1 + "" +
                    " AND Table_ow_product_pricelist.comp_id = " + compId +
                    " AND Table_ow_product_variant.comp_id = " + compId + "" +
                    " AND Table_ow_product_pricelist.pp_pricelist_id IN " + priceListIds +
                    " ORDER BY Table_ow_table_product.product_name ASC LIMIT " + Constants.ProductLimit;
        }

        System.out.println("ProductList Querty " + selectQuery_BASE);
        // selectionArgs stays null for every branch except search. Those branches have no "?"
        // placeholders, while the search SQL has exactly two, matching the two bound values.
        Cursor cursor = db.rawQuery(selectQuery_BASE, selectionArgs);
        // An empty result skips the loop, and the empty list is returned after the cursor is
        // closed.
        if (cursor.moveToFirst()) {
            do {
                if (cursor.getColumnIndex("product_id") != 0 || cursor.getColumnIndex("product_id") != 0 && cursor.getInt(cursor.getColumnIndex("product_price_list")) != 0 || cursor.getColumnIndex("product_price_list") != 0 && cursor.getInt(cursor.getColumnIndex("product_variant_id")) != 0 || cursor.getColumnIndex("product_variant_id") != 0) {

                    //PRODUCT
                    Model_OW_PRODUCT model_owProduct = new Model_OW_PRODUCT();
                    // Reads the product id by position. This relies on Table_ow_table_product.*
                    // being first in the select list and product_id being that table's first
                    // column.
                    model_owProduct.setProduct_id(cursor.getInt(0));
                    model_owProduct.setProduct_cat_id(cursor.getInt(cursor.getColumnIndex("product_cat_id")));

                    //PRODUCTVARIANT
                    Model_OW_Product_Variants model_owProductVariants = new Model_OW_Product_Variants();

                    //PRODUCTPRICELISTMASTER
                    Model_OW_Product_PriceList_Master model_owProdPriceListMaster =
                            new Model_OW_Product_PriceList_Master();
                    // Master columns come from a left join. Without a matching master row, ids
                    // read as 0 and strings as null.
                    model_owProdPriceListMaster.setPrice_list_master_id(cursor.getInt(cursor.getColumnIndex("product_price_master_id")));
                    model_owProdPriceListMaster.setComp_id(cursor.getInt(cursor.getColumnIndex("comp_id")));
                    model_owProdPriceListMaster.setName(cursor.getString(cursor.getColumnIndex("name")));
                    model_owProdPriceListMaster.setFile(cursor.getString(cursor.getColumnIndex("file")));
                    model_owProdPriceListMaster.setJson_file(cursor.getString(cursor.getColumnIndex("json_file")));
                    model_owProdPriceListMaster.setVisibility_status(cursor.getString(cursor.getColumnIndex("visibility_status")));
                    model_owProdPriceListMaster.setPrice_editable(cursor.getString(cursor.getColumnIndex("price_editable")));
                    model_owProdPriceListMaster.setMinmax_basedon(cursor.getString(cursor.getColumnIndex("minmax_basedon")));
                    model_owProdPriceListMaster.setMinmax_basedon(cursor.getString(cursor.getColumnIndex("min_price")));
                    model_owProdPriceListMaster.setMax_price(cursor.getString(cursor.getColumnIndex("max_price")));
                    model_owProdPriceListMaster.setTerms_conditions(cursor.getString(cursor.getColumnIndex("terms_conditions")));
                    model_owProdPriceListMaster.setDeleted_at(cursor.getString(cursor.getColumnIndex("deleted_at")));
                    model_owProdPriceListMaster.setStatus(cursor.getString(cursor.getColumnIndex("prod_status")));
                    model_owProdPriceListMaster.setHandling_charges_enabled(cursor.getString(cursor.getColumnIndex("handling_charges_enabled")));
                    model_owProdPriceListMaster.setChallan_based_handling(cursor.getString(cursor.getColumnIndex("challan_based_handling")));
                    model_owProdPriceListMaster.setDirect_billing_handling(cursor.getString(cursor.getColumnIndex("direct_billing_handling")));
                    model_owProdPriceListMaster.setChallan_based_handling_charges(cursor.getDouble(cursor.getColumnIndex("challan_based_handling_charges")));
                    model_owProdPriceListMaster.setDirect_billing_handling_charges(cursor.getDouble(cursor.getColumnIndex("direct_billing_handling_charges")));
                    model_owProdPriceListMaster.setAdd_by(cursor.getString(cursor.getColumnIndex("add_by")));

                    //PRODUCTSLABS
                    try {
                        // With no matching slab the left join leaves slabs_id NULL, which reads as
                        // 0 and takes the empty-list path.
                        int slabId = (cursor.getInt(cursor.getColumnIndex("slabs_id")));
                        if (slabId != 0) {
                            Model_OW_PriceLIst_Slabs model_owPriceListSlabs = new Model_OW_PriceLIst_Slabs();
                            model_owPriceListSlabs.setId(cursor.getInt(cursor.getColumnIndex("slabs_id")));
                            model_owPriceListSlabs.setComp_id(cursor.getInt(cursor.getColumnIndex("comp_id")));
                            model_owPriceListSlabs.setProduct_id(cursor.getInt(cursor.getColumnIndex("product_id")));
                            model_owPriceListSlabs.setProduct_variant_id(cursor.getInt(cursor.getColumnIndex("product_variant_id")));
                            model_owPriceListSlabs.setSlab_based_on(cursor.getString(cursor.getColumnIndex("slab_based_on")));
                            model_owPriceListSlabs.setPricelist_master_id(cursor.getInt(cursor.getColumnIndex("price_list_master_id")));
                            model_owPriceListSlabs.setProduct_pricelist_id(cursor.getInt(cursor.getColumnIndex("product_price_list")));
                            model_owPriceListSlabs.setQty_unit_from(cursor.getInt(cursor.getColumnIndex("slab_qty_unit_from")));
                            model_owPriceListSlabs.setQty_unit_to(cursor.getInt(cursor.getColumnIndex("slab_qty_unit_to")));
                            model_owPriceListSlabs.setQty_selling_price(cursor.getDouble(cursor.getColumnIndex("slab_qty_selling_price")));
                            model_owPriceListSlabs.setQty_min_percentage(cursor.getDouble(cursor.getColumnIndex("slab_qty_min_percentage")));
                            model_owPriceListSlabs.setQty_max_percentage(cursor.getInt(cursor.getColumnIndex("slab_qty_max_percentage")));
                            model_owPriceListSlabs.setVisibility_status(cursor.getString(cursor.getColumnIndex("slab_visibility_status")));

                            System.out.println("slabs Id found !!!!!! " + model_owPriceListSlabs.getId());
                            // Each joined row carries at most one slab, so this list holds a
                            // single entry. A variant with several slabs yields several rows.
                            List<Model_OW_PriceLIst_Slabs> model_owPriceListSlabsList = new ArrayList<>();
                            model_owPriceListSlabsList.add(model_owPriceListSlabs);
                            model_owProdPriceListMaster.setPriceLIst_slabs(model_owPriceListSlabsList);
                        }else{
                            System.out.println("slabs Id not found !!!!!! ");
                            model_owProdPriceListMaster.setPriceLIst_slabs(new ArrayList<>());
                        }
                    } catch (IllegalStateException e) {
                        // If reading slab columns throws, the master keeps no slab list set for
                        // this row and mapping goes on with the price list.
                        e.printStackTrace();
                    }


                    //PRODUCTPRICELIST
                    List<Model_OW_Product_PriceList> model_owProductPriceLists = new ArrayList<>();

                    Model_OW_Product_PriceList model_owProductPriceList = new Model_OW_Product_PriceList();
                    // product_price_list is the price list row id. The slab model above stores the
                    // same value as its product_pricelist_id.
                    model_owProductPriceList.setPp_id(cursor.getInt(cursor.getColumnIndex("product_price_list")));
                    model_owProductPriceList.setComp_id(cursor.getInt(cursor.getColumnIndex("comp_id")));
                    model_owProductPriceList.setPp_product_id(cursor.getInt(cursor.getColumnIndex("product_id")));
                    model_owProductPriceList.setPp_product_variant_id(cursor.getInt(cursor.getColumnIndex("product_variant_id")));
                    model_owProductPriceList.setPp_pricelist_id(cursor.getInt(cursor.getColumnIndex("pp_pricelist_id")));
                    model_owProductPriceList.setPp_price(cursor.getDouble(cursor.getColumnIndex("price")));
                    model_owProductPriceList.setPp_gst(cursor.getDouble(cursor.getColumnIndex("gst")));
                    model_owProductPriceList.setQty_based_price(cursor.getString(cursor.getColumnIndex("based_price")));
                    model_owProductPriceList.setQty_in_cases(cursor.getInt(cursor.getColumnIndex("qty_in_cases")));
                    model_owProductPriceList.setMin_qty(cursor.getInt(cursor.getColumnIndex("min_qty")));
                    model_owProductPriceList.setPp_status(cursor.getString(cursor.getColumnIndex("product_cat_status")));
                    model_owProductPriceList.setPp_add_by(cursor.getString(cursor.getColumnIndex("add_by")));
                    model_owProductPriceList.setPp_mrp(cursor.getDouble(cursor.getColumnIndex("pp_mrp")));
                    // A missing or non-positive MRP is stored as 0.0, so the later MRP checks fall
                    // back to the table's own mrp column. For example, -5 becomes 0.0.
                    if (model_owProductPriceList.getPp_mrp() != null &&
                            model_owProductPriceList.getPp_mrp() > 0.0) {
                        model_owProductPriceList.setPp_mrp(model_owProductPriceList.getPp_mrp());
                    }else {
                        model_owProductPriceList.setPp_mrp(0.0);
                    }

                    model_owProductPriceList.setSaved_percentage(cursor.getDouble(cursor.getColumnIndex("saved_percentage")));
                    model_owProductPriceList.setSaved_amount(cursor.getDouble(cursor.getColumnIndex("saved_amount")));

                    // Each row gives one price list with exactly one master attached.
                    List<Model_OW_Product_PriceList_Master> model_owProductPriceListMasters = new ArrayList<>();
                    model_owProductPriceListMasters.add(model_owProdPriceListMaster);

                    model_owProductPriceList.setProduct_priceList_masters(model_owProductPriceListMasters);
                    model_owProductPriceLists.add(model_owProductPriceList);


                    // The variant is filled after the price list so the one-element price list
                    // list built above can be attached to it.
                    model_owProductVariants.setProduct_variant_id(cursor.getInt(cursor.getColumnIndex("product_variant_id")));
                    model_owProductVariants.setComp_id(cursor.getInt(cursor.getColumnIndex("comp_id")));

                    model_owProductVariants.setProduct_priceLists(model_owProductPriceLists);

                    model_owProductVariants.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
                    model_owProductVariants.setVariant_description(cursor.getString(cursor.getColumnIndex("variant_description")));
                    model_owProductVariants.setProduct_cat_id(cursor.getInt(cursor.getColumnIndex("product_cat_id")));
                    model_owProductVariants.setProduct_subcat_id(cursor.getInt(cursor.getColumnIndex("product_subcat_id")));
                    model_owProductVariants.setProduct_id(cursor.getInt(cursor.getColumnIndex("product_id")));
                    model_owProductVariants.setProduct_variant_name(cursor.getString(cursor.getColumnIndex("product_variant_name")));
                    model_owProductVariants.setType(cursor.getString(cursor.getColumnIndex("product_variant_type")));
                    model_owProductVariants.setProduct_attributes(cursor.getString(cursor.getColumnIndex("product_attributes")));
                    model_owProductVariants.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
                    model_owProductVariants.setSku(cursor.getString(cursor.getColumnIndex("sku")));
                    model_owProductVariants.setHsn(cursor.getString(cursor.getColumnIndex("hsn")));
                    model_owProductVariants.setMin_qty(cursor.getInt(cursor.getColumnIndex("product_min_qty")));

                    // price, gst and qty_in_cases are the same columns already read into the price
                    // list model, so variant and price list agree on them.
                    model_owProductVariants.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
                    model_owProductVariants.setUom_name(cursor.getString(cursor.getColumnIndex("uom_name")));
                    model_owProductVariants.setUom_qty(cursor.getInt(cursor.getColumnIndex("uom_qty")));
                    model_owProductVariants.setStatus(cursor.getString(cursor.getColumnIndex("prod_status")));
                    model_owProductVariants.setProduct_vat(cursor.getInt(cursor.getColumnIndex("prod_vat")));
                    model_owProductVariants.setBrand_name(cursor.getString(cursor.getColumnIndex("prod_brand_name")));

                    model_owProductVariants.setPrice_list_master_id(cursor.getInt(cursor.getColumnIndex("product_price_master_id")));
                    model_owProductVariants.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
                    model_owProductVariants.setTag(cursor.getString(cursor.getColumnIndex("product_Tag")));
                    model_owProductVariants.setGst(cursor.getDouble(cursor.getColumnIndex("gst")));
                    model_owProductVariants.setProfit_margin(cursor.getDouble(cursor.getColumnIndex("product_profit_margin")));
                    model_owProductVariants.setUnit_per_cases(cursor.getInt(cursor.getColumnIndex("qty_in_cases")));
                    model_owProductVariants.setImages_string(cursor.getString(cursor.getColumnIndex("product_Variant_images_url")));
                    // the price list MRP wins over the product's own MRP when it is set
                    if (model_owProductPriceList.getPp_mrp() != null &&
                            model_owProductPriceList.getPp_mrp() > 0.0) {
                        model_owProductVariants.setMrp(model_owProductPriceList.getPp_mrp());
                    }else {
                        model_owProductVariants.setMrp(cursor.getDouble(cursor.getColumnIndex("mrp")));
                    }


                    model_owProduct.setProduct_name(cursor.getString(cursor.getColumnIndex("product_name")));
                    model_owProduct.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
                    model_owProduct.setProduct_description(cursor.getString(cursor.getColumnIndex("product_description")));
                    model_owProduct.setComp_id(cursor.getInt(cursor.getColumnIndex("comp_id")));
                    model_owProduct.setStatus(cursor.getString(cursor.getColumnIndex("product_cat_status")));
                    model_owProduct.setHsn(cursor.getString(cursor.getColumnIndex("hsn")));
                    model_owProduct.setSku(cursor.getString(cursor.getColumnIndex("sku")));
                    model_owProduct.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
                    model_owProduct.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
                    // This value is always replaced by the branch just below.
                    model_owProduct.setMrp(model_owProductPriceList.getPp_mrp());
                    if (model_owProductPriceList.getPp_mrp() != null &&
                            model_owProductPriceList.getPp_mrp() > 0.0) {
                        model_owProduct.setMrp(model_owProductPriceList.getPp_mrp());
                    }else {
                        model_owProduct.setMrp(cursor.getDouble(cursor.getColumnIndex("mrp")));
                    }

                    model_owProduct.setGst(cursor.getDouble(cursor.getColumnIndex("gst")));
                    model_owProduct.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
                    model_owProduct.setImages_string(cursor.getString(cursor.getColumnIndex("product_images_url")));
                    model_owProduct.setType(cursor.getString(cursor.getColumnIndex("product_type")));
                    model_owProduct.setPrice_list_master_id(cursor.getInt(cursor.getColumnIndex("price_list_master_id")));
                    // Runs for every joined row, so both scheme lookups happen once per row rather
                    // than once per product. The price list master id passed in is 0 when the
                    // master join found no row.
                    model_owProductVariants.setScheme_productList((getSchemeByProduct(model_owProductVariants.getProduct_variant_id(), compId, getSchemeList(schemeId, priceList, String.valueOf(schemeType), compId, schemeUnitLimit, model_owProdPriceListMaster.getPrice_list_master_id()))));

                    // The returned list replaces the accumulator, so checkProductDuplicated must
                    // return the full list to keep, not only the new entry.
                    get_frontline_categorylist = checkProductDuplicated(get_frontline_categorylist, model_owProductVariants, model_owProduct.getProduct_id(), model_owProduct);

                }
            } while (cursor.moveToNext());
        }

        System.out.println("DatBaseProductSize return@@ " + String.valueOf(get_frontline_categorylist.size()));
        cursor.close();
        return get_frontline_categorylist;
    }
}
