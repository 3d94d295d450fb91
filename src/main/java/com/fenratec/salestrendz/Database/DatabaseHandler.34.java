package com.fenratec.salestrendz.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList_Master;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_Product;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Looks up the newest active scheme, trying in turn the account, the account type,
     * the organisation and the price list. Returns 0 when none matches.
     */
    public int getSchemeList(int custAccountId, String custSupType, String accountType, int compId, int orgId, int priceListId) {
        int schemeId = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // The transaction only wraps reads. Every exit, including the exception path, must end it,
        // or the connection stays inside an open transaction.
        db.beginTransaction();
        Cursor cursor_SchemeAccount = null;
        Cursor cursor_SchemeAcctype = null;
        Cursor cursor_SchemeOrg = null;
        Cursor cursor_SchemePricelist = null;

        try {
            String query_account = "SELECT Table_Ow_Schemes_accounts.scheme_id"
                    + " FROM Table_Ow_Schemes_accounts"
                    + " LEFT JOIN Table_Ow_Schemes ON Table_Ow_Schemes.scheme_id=Table_Ow_Schemes_accounts.scheme_id"
                    + " WHERE Table_Ow_Schemes_accounts.scheme_account_cust_sup_type=?"
                    + " AND Table_Ow_Schemes_accounts.scheme_account_account_id=" + custAccountId
                    + " AND Table_Ow_Schemes_accounts.comp_id=" + compId
                    + " AND Table_Ow_Schemes.scheme_status='active' ORDER BY Table_Ow_Schemes.scheme_created_at DESC LIMIT 1  ";
            // String.valueOf on a null String returns the text "null". A null custSupType is
            // therefore bound as that literal and simply finds no rows, rather than raising an
            // error.
            cursor_SchemeAccount = db.rawQuery(query_account, new String[]{String.valueOf(custSupType)});
            Log.e("Scheme_Account ", query_account);
            if (cursor_SchemeAccount != null && cursor_SchemeAccount.getCount() > 0 && cursor_SchemeAccount.moveToFirst()) {
                Log.e("Scheme Return Account ", "");
                int scheme_accountId =
                        cursor_SchemeAccount.getInt(cursor_SchemeAccount.getColumnIndex("scheme_id"));
                schemeId = scheme_accountId;
                // Each early return closes whichever cursors have been opened so far, because the
                // catch block does not run on a normal return.
                if (cursor_SchemeAccount != null && !cursor_SchemeAccount.isClosed()) {
                    cursor_SchemeAccount.close();
                }
                db.setTransactionSuccessful();
                db.endTransaction();
                return schemeId;
            } else {
                String query_acctypes = "SELECT Table_Ow_Schemes_acctypes.scheme_id"
                        + " FROM Table_Ow_Schemes_acctypes"
                        + " LEFT JOIN Table_Ow_Schemes ON Table_Ow_Schemes.scheme_id=Table_Ow_Schemes_acctypes.scheme_id"
                        + " WHERE Table_Ow_Schemes_acctypes.scheme_account_type_type_id=?"
                        + " AND Table_Ow_Schemes_acctypes.comp_id=" + compId
                        + " AND Table_Ow_Schemes.scheme_status='active' ORDER BY Table_Ow_Schemes.scheme_created_at DESC LIMIT 1  ";
                // accountType is bound as text and matched against scheme_account_type_type_id.
                cursor_SchemeAcctype = db.rawQuery(query_acctypes, new String[]{String.valueOf(accountType)});
                Log.e("Scheme_AccountType ", query_acctypes);
                if (cursor_SchemeAcctype != null && cursor_SchemeAcctype.getCount() > 0 && cursor_SchemeAcctype.moveToFirst()) {
                    int scheme_acctype =
                            cursor_SchemeAcctype.getInt(cursor_SchemeAcctype.getColumnIndex("scheme_id"));
                    schemeId = scheme_acctype;
                    if (cursor_SchemeAccount != null && !cursor_SchemeAccount.isClosed()) {
                        cursor_SchemeAccount.close();
                    }
                    if (cursor_SchemeAcctype != null && !cursor_SchemeAcctype.isClosed()) {
                        cursor_SchemeAcctype.close();
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    return schemeId;
                } else {
                    String query_org = "SELECT Table_Ow_schemes_org.scheme_id"
                            + " FROM Table_Ow_schemes_org"
                            + " LEFT JOIN Table_Ow_Schemes ON Table_Ow_Schemes.scheme_id=Table_Ow_schemes_org.scheme_id"
                            + " WHERE Table_Ow_schemes_org.org_id=" + orgId
                            + " AND Table_Ow_schemes_org.comp_id=" + compId
                            + " AND Table_Ow_Schemes.scheme_status='active' ORDER BY Table_Ow_Schemes.scheme_created_at DESC LIMIT 1  ";
                    cursor_SchemeOrg = db.rawQuery(query_org, null);
                    Log.e("Scheme_Org ", query_org);
                    if (cursor_SchemeOrg != null && cursor_SchemeOrg.getCount() > 0 && cursor_SchemeOrg.moveToFirst()) {
                        Log.e("Scheme Return Org ", "");
                        int scheme_org =
                                cursor_SchemeOrg.getInt(cursor_SchemeOrg.getColumnIndex("scheme_id"));
                        schemeId = scheme_org;
                        if (cursor_SchemeAccount != null && !cursor_SchemeAccount.isClosed()) {
                            cursor_SchemeAccount.close();
                        }
                        if (cursor_SchemeAcctype != null && !cursor_SchemeAcctype.isClosed()) {
                            cursor_SchemeAcctype.close();
                        }
                        if (cursor_SchemeOrg != null && !cursor_SchemeOrg.isClosed()) {
                            cursor_SchemeOrg.close();
                        }
                        db.setTransactionSuccessful();
                        db.endTransaction();
                        return schemeId;
                    } else {
                        String query_pricelist = "SELECT Table_Ow_schemes_pricelist.scheme_id"
                                + " FROM Table_Ow_schemes_pricelist"
                                + " LEFT JOIN Table_Ow_Schemes ON Table_Ow_Schemes.scheme_id=Table_Ow_schemes_pricelist.scheme_id"
                                + " WHERE scheme_account_pricelist_pricelist_id=" + priceListId
                                + " AND Table_Ow_schemes_pricelist.comp_id=" + compId
                                + " AND Table_Ow_Schemes.scheme_status='active' ORDER BY Table_Ow_Schemes.scheme_created_at DESC LIMIT 1  ";
                        cursor_SchemePricelist = db.rawQuery(query_pricelist, null);
                        if (cursor_SchemePricelist != null && cursor_SchemePricelist.getCount() > 0 && cursor_SchemePricelist.moveToFirst()) {
                            int school_price =
                                    cursor_SchemePricelist.getInt(cursor_SchemePricelist.getColumnIndex("scheme_id"));
                            schemeId = school_price;
                            if (cursor_SchemePricelist != null && !cursor_SchemePricelist.isClosed()) {
                                cursor_SchemePricelist.close();
                            }
                            if (cursor_SchemeAccount != null && !cursor_SchemeAccount.isClosed()) {
                                cursor_SchemeAccount.close();
                            }
                            if (cursor_SchemeAcctype != null && !cursor_SchemeAcctype.isClosed()) {
                                cursor_SchemeAcctype.close();
                            }
                            if (cursor_SchemeOrg != null && !cursor_SchemeOrg.isClosed()) {
                                cursor_SchemeOrg.close();
                            }
                            db.setTransactionSuccessful();
                            db.endTransaction();
                            return schemeId;
                        } else {
                            if (cursor_SchemePricelist != null && !cursor_SchemePricelist.isClosed()) {
                                cursor_SchemePricelist.close();
                            }
                        }
                        // This point is reached only when all four levels miss. The transaction is
                        // ended here and schemeId is still 0.
                        if (cursor_SchemeAccount != null && !cursor_SchemeAccount.isClosed()) {
                            cursor_SchemeAccount.close();
                        }
                        if (cursor_SchemeAcctype != null && !cursor_SchemeAcctype.isClosed()) {
                            cursor_SchemeAcctype.close();
                        }
                        if (cursor_SchemeOrg != null && !cursor_SchemeOrg.isClosed()) {
                            cursor_SchemeOrg.close();
                        }
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                }
            }
        } catch (Throwable e) {
            if (cursor_SchemePricelist != null && !cursor_SchemePricelist.isClosed()) {
                cursor_SchemePricelist.close();
            }
            if (cursor_SchemeAccount != null && !cursor_SchemeAccount.isClosed()) {
                cursor_SchemeAccount.close();
            }
            if (cursor_SchemeAcctype != null && !cursor_SchemeAcctype.isClosed()) {
                cursor_SchemeAcctype.close();
            }
            if (cursor_SchemeOrg != null && !cursor_SchemeOrg.isClosed()) {
                cursor_SchemeOrg.close();
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            throw e;
        }

        // Returns 0 when no level produced a scheme.
        return schemeId;
    }


    /**
     * Returns every scheme-product row for this variant, company and scheme. The list is empty,
     * never null, when none match.
     */
    public List<Model_Ow_Scheme_Product> getSchemeByProduct(int masterProductVariant, int compId, int schemeId) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        String query = "SELECT * FROM Table_Ow_schemes_product WHERE scheme_master_product_variant_id=" + masterProductVariant + " AND comp_id=" + compId + " AND scheme_id=" + schemeId;
        Cursor cursor = db.rawQuery(query, null);
        List<Model_Ow_Scheme_Product> smodel = new ArrayList<Model_Ow_Scheme_Product>();
        // moveToFirst is false on an empty result, so the loop body never runs and the list stays
        // empty.
        if (cursor.moveToFirst()) {
            Model_Ow_Scheme_Product model1;
            do {
                model1 = new Model_Ow_Scheme_Product();
                model1.id = cursor.getInt(cursor.getColumnIndex("scheme_product_id"));
                model1.scheme_id = cursor.getInt(cursor.getColumnIndex("scheme_id"));
                model1.comp_id = cursor.getInt(cursor.getColumnIndex("comp_id"));
                model1.master_product_variant_id = cursor.getInt(cursor.getColumnIndex("scheme_master_product_variant_id"));
                model1.master_product_variant_qty_max = cursor.getInt(cursor.getColumnIndex("scheme_master_product_variant_qty_max"));
                model1.master_product_variant_qty_cases = cursor.getInt(cursor.getColumnIndex("scheme_master_product_variant_qty_cases"));
                model1.master_product_variant_qty_units = cursor.getInt(cursor.getColumnIndex("scheme_master_product_variant_qty_unit"));
                model1.free_product_varitant_id = cursor.getInt(cursor.getColumnIndex("scheme_free_product_varitant_id"));
                model1.free_product_variant_qty_cases = cursor.getInt(cursor.getColumnIndex("scheme_free_product_variant_qty_cases"));
                model1.free_product_variant_qty_units = cursor.getInt(cursor.getColumnIndex("scheme_free_product_variant_qty_units"));
                model1.master_product_variant_total_qty = cursor.getInt(cursor.getColumnIndex("master_product_variant_total_qty"));
                model1.status = cursor.getString(cursor.getColumnIndex("scheme_status"));
                model1.add_by = cursor.getInt(cursor.getColumnIndex("scheme_add_by"));
                model1.mdf_by = cursor.getInt(cursor.getColumnIndex("scheme_mdf_by"));
                model1.created_at = cursor.getString(cursor.getColumnIndex("scheme_created_at"));
                model1.updated_at = cursor.getString(cursor.getColumnIndex("scheme_updated_at"));

                smodel.add(model1);
            } while (cursor.moveToNext());
        }
        Log.e("SchemeList_Alex ", query);
        Log.e("SchemeList_Alex ", smodel.toString());
        db.setTransactionSuccessful();
        db.endTransaction();
        return smodel;
    }

    /**
     * Resolves a single active price list for the customer and organisation, then loads products
     * for it through getProductWitSize. Returns null whenever no price list can be resolved.
     */
    public List<Model_OW_PRODUCT> getOrgWiseList(int limit, int compId, String cat_id_label, String orderby_label, int orgId, int offset, int cusSupblock, boolean checkOffer, String offerDetails, boolean checkSize, int custAccountId, int accountType) {

        List<Model_OW_PRODUCT> List_list = null;
        Gson gson = new GsonBuilder().create();//create this by the builder if you need
        SQLiteDatabase db = this.getReadableDatabase();


        String query_org_pricelist = "";
        query_org_pricelist = "SELECT op_pricelist_id FROM Table_ow_org_pricelist WHERE "
                + "org_id = " + orgId
                + " AND comp_id=" + compId
                + " AND op_status= '" + "active" + "' ";

        Cursor cursor_org_pricelist = db.rawQuery(query_org_pricelist, null);

        Log.e("KEY_ORG_PRICELIST_PRICELIST_ID QUERY ", query_org_pricelist);
        // The set removes duplicate price list ids that appear on more than one row.
        Set<Integer> beanList_org_pricelistSet = new HashSet<Integer>();
        if (cursor_org_pricelist.moveToFirst()) {
            do {
                int org_pricelistId =
                        cursor_org_pricelist.getInt(cursor_org_pricelist.getColumnIndex("op_pricelist_id"));
                beanList_org_pricelistSet.add(org_pricelistId);
            } while (cursor_org_pricelist.moveToNext());
        }

        String queryCheckInPricelist = "";
        queryCheckInPricelist = "SELECT price_list_master_id FROM Table_ow_cust_sup_type_price_link"
                + " WHERE "
                + "comp_id = " + compId
                + " AND status =  'active' "
                + " AND cust_sup_type_id = " + cusSupblock;

        Cursor cursor_cust_sup = db.rawQuery(queryCheckInPricelist, null);
        Log.e("first Query Cust_Sup@@", queryCheckInPricelist);

        Set<Integer> beanList_cust_supSet = new HashSet<Integer>();
        if (cursor_cust_sup.moveToFirst()) {
            do {
                int cust_sup_pricelist =
                        cursor_cust_sup.getInt(cursor_cust_sup.getColumnIndex("price_list_master_id"));
                beanList_cust_supSet.add(cust_sup_pricelist);
            } while (cursor_cust_sup.moveToNext());
        }
        Log.e("ORG_List## data ", gson.toJsonTree(beanList_org_pricelistSet).getAsJsonArray().toString());
        Log.e("cust_sup_type_pricelist## data ", gson.toJsonTree(beanList_cust_supSet).getAsJsonArray().toString());

        // When the customer-supplier type links any price list, the candidates come from that link
        // rather than from the organisation. With one link it is kept even if the organisation
        // does not list it. With several links only those the organisation also lists survive. For
        // example, links {3,7} and org {7,9} leave [7], while a single link {3} stays [3].
        if (beanList_cust_supSet.size() > 0) {
            int maxSize;
            // maxSize only sets the initial capacity of ids; it never limits what is added.
            if (beanList_cust_supSet.size() > beanList_org_pricelistSet.size()) {
                maxSize = beanList_cust_supSet.size();
            } else {
                maxSize = beanList_org_pricelistSet.size();
            }
            List<Integer> ids = new ArrayList<Integer>(maxSize);
            ids.addAll(beanList_cust_supSet);
            // A single linked price list skips the intersection, so an org set that is empty or
            // unrelated cannot wipe it out.
            if (ids.size() != 1) {
                ids.retainAll(beanList_org_pricelistSet);
            }
            String idList = convertStringLIst(ids);
            if (idList != null && !idList.isEmpty()) {
                String query_checkIndivisual_price = "";
                // The result of convertStringLIst is placed straight after IN, so it has to be a
                // parenthesised, comma-separated list for the SQL to parse.
                query_checkIndivisual_price = "SELECT  * FROM Table_ow_pricelist_cust_sup_mapping WHERE comp_id = " + compId +
                        " AND   product_priceList IN  " + idList +
                        " AND product_status =  'active' " +
                        " AND product_cust_sup_type=\"account\"";
                Cursor cursor_checkIndivisual_price = db.rawQuery(query_checkIndivisual_price, null);
                Log.e("first Query cursor_checkIndivisual_price@@", query_checkIndivisual_price);
                List<Integer> checkindivisual_list_pricelistId = new ArrayList<Integer>();
                if (cursor_checkIndivisual_price.moveToFirst()) {
                    do {
                        int check_price_list_id =
                                cursor_checkIndivisual_price.getInt(cursor_checkIndivisual_price.getColumnIndex("product_priceList"));
                        checkindivisual_list_pricelistId.add(check_price_list_id);
                    } while (cursor_checkIndivisual_price.moveToNext());
                }
                Log.e("checkIndivisual_pricepricelist @@ ", String.valueOf(checkindivisual_list_pricelistId.toString()));

                // keep only the price lists that have no individual account mapping
                List<Integer> idsss = new ArrayList<Integer>();
                // Drops every candidate that has an active per-account mapping, so such lists are
                // never chosen here. For example, [7] with a mapping for 7 leaves nothing, and the
                // method returns null.
                for (Integer x : ids) {
                    boolean found = true;
                    for (Integer y : checkindivisual_list_pricelistId) {
                        // compareTo compares values. Comparing two Integer objects with == would
                        // test identity, which can fail for values outside the small boxed cache.
                        if (y.compareTo(x) == 0) {
                            found = false;
                        }
                    }
                    if (found) {
                        idsss.add(x);
                    }
                }
                Log.e("idddss @@ last  ", String.valueOf(idsss.toString()));
                String idList2 = convertStringLIst(idsss);
                Log.e("idddss @@ last  ", String.valueOf(idList2));

                if (idList2 != null && !idList2.isEmpty()) {
                    String query = "";
                    // Picks the newest active price list among the survivors, by created_at, with
                    // KEY_UPDATED_AT breaking ties. The LEFT JOIN filtered on prod_status behaves
                    // as an inner join, so links whose master row is missing or inactive never
                    // qualify.
                    query = "SELECT Table_ow_cust_sup_type_price_link.price_list_master_id" +
                            " FROM Table_ow_cust_sup_type_price_link"
                            + " LEFT JOIN Table_ow_product_pricelist_master ON Table_ow_product_pricelist_master.product_price_master_id"
                            + " = Table_ow_cust_sup_type_price_link.price_list_master_id"
                            + " WHERE Table_ow_product_pricelist_master.prod_status= 'active' "
                            + " AND Table_ow_cust_sup_type_price_link.price_list_master_id IN " + idList2
                            + "  AND Table_ow_cust_sup_type_price_link.comp_id = " + compId
                            + " AND Table_ow_cust_sup_type_price_link.status =  'active' "
                            + " ORDER BY Table_ow_cust_sup_type_price_link.created_at DESC "
                            + " ,Table_ow_cust_sup_type_price_link.KEY_UPDATED_AT DESC"
                            + " LIMIT 1  ";
                    Cursor cursor = db.rawQuery(query, null);
                    Log.e("c_finalQuery @@ ", query);
                    int list_pricelistId =
                            0;
                    if (cursor.moveToFirst()) {
                        do {
                            list_pricelistId =
                                    cursor.getInt(cursor.getColumnIndex("price_list_master_id"));

                        } while (cursor.moveToNext());
                    }

                    // An id of 0 means no row matched. The method then falls through and returns
                    // null, the same result as an empty candidate list.
                    if (list_pricelistId != 0) {
                        String finalPriceList = "(" + list_pricelistId + ")";
                        Log.e("Final PriceList id ", finalPriceList);
                        // getProductWitSize gets the id both as an int and as a one-element "(id)"
                        // string ready for an IN clause.
                        List_list = getProductWitSize(list_pricelistId, compId, limit, cat_id_label, orderby_label, finalPriceList, offset, checkOffer, offerDetails, checkSize, custAccountId, cusSupblock, orgId, accountType);
                        return List_list;
                    }

                } else
                    return null;
            } else
                return null;
        } else {
            // This path runs only when no customer-supplier link exists. It uses the
            // organisation's price lists as they are, with no per-account mapping exclusion.
            if (beanList_org_pricelistSet.size() > 0) {
                int maxSize;
                if (beanList_cust_supSet.size() > beanList_org_pricelistSet.size()) {
                    maxSize = beanList_cust_supSet.size();
                } else {
                    maxSize = beanList_org_pricelistSet.size();
                }
                List<Integer> ids = new ArrayList<Integer>(maxSize);
                ids.addAll(beanList_org_pricelistSet);
                String idList = convertStringLIst(ids);
                if (idList != null && !idList.isEmpty()) {
                    List<Integer> idsss = new ArrayList<Integer>();
                    // found is always true here, so every org id is copied unchanged into idsss.
                    for (Integer x : ids) {
                        boolean found = true;
                        if (found) {
                            idsss.add(x);
                        }
                    }
                    Log.e("idddss @@ last  ", String.valueOf(idsss.toString()));
                    String idList2 = convertStringLIst(idsss);
                    Log.e("idddss @@ last  ", String.valueOf(idList2));

                    if (idList2 != null && !idList2.isEmpty()) {
                        String query = "";
                        query = "SELECT Table_ow_org_pricelist.op_pricelist_id" +
                                " FROM Table_ow_org_pricelist"
                                + " LEFT JOIN Table_ow_product_pricelist_master ON Table_ow_product_pricelist_master.product_price_master_id"
                                + " = Table_ow_org_pricelist.op_pricelist_id"
                                + " WHERE Table_ow_product_pricelist_master.prod_status= 'active' "
                                + " AND Table_ow_org_pricelist.op_pricelist_id IN " + idList2
                                + "  AND Table_ow_org_pricelist.comp_id = " + compId
                                + " AND Table_ow_org_pricelist.op_status =  'active' "
                                + " ORDER BY Table_ow_org_pricelist.created_at DESC "
                                + " ,Table_ow_org_pricelist.KEY_UPDATED_AT DESC"
                                + " LIMIT 1  ";

                        Cursor cursor = db.rawQuery(query, null);
                        Log.e("c_finalQuery @@ ", query);
                        int list_pricelistId =
                                0;
                        if (cursor.moveToFirst()) {
                            do {
                                list_pricelistId =
                                        cursor.getInt(cursor.getColumnIndex("op_pricelist_id"));

                            } while (cursor.moveToNext());
                        }

                        if (list_pricelistId != 0) {
                            String finalPriceList = "(" + list_pricelistId + ")";
                            Log.e("Final PriceList id ", finalPriceList);
                            List_list = getProductWitSize(list_pricelistId, compId, limit, cat_id_label, orderby_label, finalPriceList, offset, checkOffer, offerDetails, checkSize, custAccountId, cusSupblock, orgId, accountType);
                            return List_list;
                        }

                    } else
                        return null;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        return List_list;
    }

    /**
     * Always returns a model, never null. When no visible price list has this id, the model keeps
     * the values of a freshly constructed instance.
     */
    public Model_OW_Product_PriceList_Master get_OWProduct_PriceListMaster_HandlingCharges(int pointId) {
        Model_OW_Product_PriceList_Master model = new Model_OW_Product_PriceList_Master();
        SQLiteDatabase db = this.getReadableDatabase();
        System.out.println("PriceList Id@@ " + pointId);
        String query;
        query = "SELECT  * FROM Table_ow_product_pricelist_master WHERE product_price_master_id = " + pointId +
                " AND visibility_status=" + "'true'";
        Log.d("Queryfrom pricelist master ", query);
        Cursor cursor = db.rawQuery(query, null);

        // Only the first matching row is read; product_price_master_id is expected to select at
        // most one.
        if (cursor.moveToFirst()) {
            model.setPrice_list_master_id(cursor.getInt(cursor.getColumnIndex("product_price_master_id")));
            model.setComp_id(cursor.getInt(cursor.getColumnIndex("comp_id")));
            model.setName(cursor.getString(cursor.getColumnIndex("name")));
            model.setMinmax_basedon(cursor.getString(cursor.getColumnIndex("minmax_basedon")));
            model.setMinmax_basedon(cursor.getString(cursor.getColumnIndex("min_price")));
            model.setMax_price(cursor.getString(cursor.getColumnIndex("max_price")));
            model.setTerms_conditions(cursor.getString(cursor.getColumnIndex("terms_conditions")));
            model.setHandling_charges_enabled(cursor.getString(cursor.getColumnIndex("handling_charges_enabled")));
            model.setChallan_based_handling(cursor.getString(cursor.getColumnIndex("challan_based_handling")));
            model.setDirect_billing_handling(cursor.getString(cursor.getColumnIndex("direct_billing_handling")));
            model.setChallan_based_handling_charges(cursor.getDouble(cursor.getColumnIndex("challan_based_handling_charges")));
            model.setDirect_billing_handling_charges(cursor.getDouble(cursor.getColumnIndex("direct_billing_handling_charges")));
        }

        cursor.close();
        return model;
    }

}
