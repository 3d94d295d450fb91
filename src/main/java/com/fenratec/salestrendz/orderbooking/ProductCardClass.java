/*
 * Wraps the local DatabaseHandler cart and product queries for one order-booking session, scoped
 * to a selected customer or supplier. The constructor reads the session user, company and
 * organisation from SharedPreferences, and the selected party and account from the passed map.
 * Later calls reuse those values as query keys, so one instance serves a single party. Add, update
 * and delete helpers write one cart row at a time, and most of them re-read the cart afterwards
 * and return its row count. funAddCloneOrderProduct copies an existing order's lines, with their
 * sub-dealer splits, back into the cart for editing.
 */
package com.fenratec.salestrendz.orderbooking;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.model.OrderDetailModel;
import com.fenratec.salestrendz.orderbooking.model.Model_Add_Cart;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductCardClass {
    /**
     * Session user and company ids are kept as strings and parsed with Integer.parseInt when used
     * as keys or written into cart rows, so a non-numeric value throws NumberFormatException.
     */
    private String user_id, comp_id;
    private final int org_id;
    /**
     * The party the cart belongs to, read from the map; selected_user_type picks customer versus
     * supplier handling and is passed to the cart queries.
     */
    private String selectUserName, selected_user_id, selected_user_type;
    SharedPreferences mPRefs;
    private static final String TAG = ProductCardClass.class.getSimpleName();
    DatabaseHandler db;
    Context mcontext;
    HashMap<String, String> map;
    /**
     * Stays 0 unless the map carries a numeric account_id; used as the account key in most cart
     * queries.
     */
    int account_id;

    public ProductCardClass(Context mcontext, SharedPreferences shared_prefs, DatabaseHandler db, HashMap<String, String> map) {
        this.mPRefs = shared_prefs;
        this.db = db;
        this.mcontext = mcontext;
        this.map = map;
        selectUserName = map.get("user_name");
        selected_user_id = map.get("user_id");
        selected_user_type = map.get("user_type");
        this.user_id = shared_prefs.getString("USER_ID", "");
        comp_id = shared_prefs.getString("COMPANY_ID", "");
        org_id = shared_prefs.getInt("ORGANISATION_ID", -1);
        // A missing or empty account_id, or the text "NULL" in any case, leaves account_id at 0;
        // any other non-numeric text makes parseInt throw here.
        if (map.get("account_id") != null) {
            if (!map.get("account_id").isEmpty() && !map.get("account_id").equalsIgnoreCase("NULL")) {
                account_id = Integer.parseInt(map.get("account_id"));
            }
        }
    }

    public List<Model_OW_PRODUCT> getSelectProductJsonArrayList(String category_id) {
        List<Model_OW_PRODUCT> model_ow_products = fungetAllProduct(category_id);
        return model_ow_products;
    }

    /**
     * Deletes the cart rows matching the list id, party type and account, then re-reads the cart
     * so the caller gets the count that is left.
     */
    public int funEmptyCart(int product_list_id, int account_id) {
        int delteidreturn = db.delete_OW_ProductCard_by_cust_id(product_list_id, selected_user_type, account_id);
        System.out.println("Deleted Return Type " + String.valueOf(delteidreturn));
        List<Model_Add_Cart> listSize = db.getOrderCartrList(selected_user_type, product_list_id, account_id);
        System.out.println("Deleted Return Type " + String.valueOf(listSize.size()));
        return listSize.size();
    }

    /**
     * Removes one sub-dealer entry identified by cart, product and variant ids; position is parsed
     * to int, and non-numeric text throws. The delete count is only printed, not returned.
     */
    public void funDeletedSubDealerCard(Model_OW_Product_Variants model_ow_product_variants, String position) {
        int delteidreturn = db.delete_OW_DealerCartIteam(model_ow_product_variants.getCart_id(), model_ow_product_variants.getProduct_id(), model_ow_product_variants.getProduct_variant_id(), Integer.parseInt(position));
        System.out.println("Deleted Return Type " + String.valueOf(delteidreturn));
    }

    /**
     * Deletes one variant's cart row, then returns the cart size re-read with position as the
     * second query key. funALLGetCardList fills that same slot with a customer id.
     */
    public int funDeletedvariantCard(Model_OW_Product_Variants model_ow_product_variants, String position) {
        int delteidreturn = db.delete_OW_ProductCardItem(model_ow_product_variants.getCart_id(), model_ow_product_variants.getProduct_id(), model_ow_product_variants.getProduct_variant_id(), Integer.parseInt(position));
        System.out.println("Deleted Return Type " + String.valueOf(delteidreturn));
        List<Model_Add_Cart> listSize = db.getOrderCartrList(selected_user_type, Integer.parseInt(position), account_id);
        System.out.println("Deleted Return Type " + String.valueOf(listSize.size()));
        return listSize.size();
    }

    /**
     * Returns 1 when the sub-dealer update reports anything other than -1; otherwise it shows a
     * toast and returns 0.
     */
    public int UpdateRecordsSubDealer(Model_OW_Product_Variants model_ow_product_variants) {
        int RowId = db.update_Add_toCart_SubDealer(model_ow_product_variants);
        System.out.println("Update Count Return The Values   " + String.valueOf(RowId));
        if (RowId != -1) {
            return 1;
        } else {
            Toast.makeText(mcontext, "Something went wrong with product add", Toast.LENGTH_SHORT).show();
        }
        return 0;
    }

    public void addJsonArrayList(String category_id, int pagination) {

    }

    /**
     * Writes the variant's cart row only when getSelect() is true; a null flag counts as false and
     * is only logged. The result is 1 on success, and 0 on a -1 failure or an unselected variant.
     */
    public int UpdateRecords(Model_OW_Product_Variants model_ow_product_variants, Model_OW_PRODUCT model_ow_products) {
        if (model_ow_product_variants.getSelect() != null && model_ow_product_variants.getSelect()) {
            int RowId = db.update_Add_toCart(model_ow_product_variants, selected_user_id, selected_user_type);
            Log.e(TAG, String.valueOf(RowId));
            if (RowId != -1) {
                return 1;
            } else {
                Toast.makeText(mcontext, "Something went wrong with product add", Toast.LENGTH_SHORT).show();
            }
            return 0;
        } else {
            Log.e(TAG, "Values not Update select should 0 ");
        }
        return 0;
    }


    public Boolean funCheckCardID(long cart_id) {
        return db.CheckIdAvailableProductCart(cart_id);
    }

    public Boolean funCheckSUbDealerCardID(long cart_id) {
        return db.CheckIdAvailableSubDealerID(cart_id);
    }

    public int funGetTotalCartList(int customer_id) {
        return db.getCartListSize(selected_user_type, customer_id);
    }

    /**
     * A null customer_id falls back to "0", so the query runs against key 0 instead of throwing on
     * parseInt(null).
     */
    public List<Model_Add_Cart> funALLGetCardList(String customer_id) {
        if (customer_id == null) {
            customer_id = "0";
        }
        List<Model_Add_Cart> listSize = db.getOrderCartrList(selected_user_type, Integer.parseInt(customer_id), account_id);
        Log.e(TAG, String.valueOf(listSize.size()));
        return listSize;
    }

    public List<Model_OW_PRODUCT> fungetAllProduct(String category_id) {
        // Filters products by party, company, category, organisation and account; org_id is -1
        // when the preference was never stored.
        List<Model_OW_PRODUCT> listSize = db.getAllCartProductList(selected_user_type, Integer.parseInt(selected_user_id), Integer.parseInt(comp_id), category_id, org_id, account_id);
        return listSize;
    }

    /**
     * Inserts one cart row for a selected variant and returns the cart size afterwards. An
     * unselected variant is not written and only gets the current size. A failed insert shows a
     * toast and returns 0.
     */
    public int funAddvariantCard(Model_OW_Product_Variants model_ow_product_variants, String positon) {
        // Boolean.TRUE.equals treats a null select flag as unselected without unboxing it.
        if (Boolean.TRUE.equals(model_ow_product_variants.getSelect())) {
            List<Model_Add_Cart> model_add_carts = new ArrayList<>();
            Model_Add_Cart model_add_cart = new Model_Add_Cart();
            model_add_cart.setComp_id(model_ow_product_variants.getComp_id());
            model_add_cart.setOrg_id(model_ow_product_variants.getOrg_id());
            model_add_cart.setProduct_id(model_ow_product_variants.getProduct_id());
            model_add_cart.setVariant_id(model_ow_product_variants.getProduct_variant_id());
            /**
             * Setting MRP PRICE
             * */
            if (model_ow_product_variants.getProduct_priceLists() != null) {
                // Only the first price list entry supplies MRP, saving and price list id. With no
                // entries, those fields keep the values Model_Add_Cart starts with.
                if (model_ow_product_variants.getProduct_priceLists().size() > 0) {
                    model_add_cart.setPp_mrp(model_ow_product_variants.getProduct_priceLists().get(0).getPp_mrp());
                    model_add_cart.setSaved_amount(model_ow_product_variants.getProduct_priceLists().get(0).getSaved_amount());
                    model_add_cart.setSaved_percentage(model_ow_product_variants.getProduct_priceLists().get(0).getSaved_percentage());
                    model_add_cart.setPriceList_id(model_ow_product_variants.getProduct_priceLists().get(0).getPp_pricelist_id());
                }
            }
            // Party type decides which id column carries selected_user_id: "Customer" in any case
            // fills cust_id and zeroes sup_id, while any other type fills sup_id and zeroes
            // cust_id.
            if (selected_user_type.equalsIgnoreCase("customer")) {
                model_add_cart.setCust_id(Integer.parseInt(selected_user_id));
                model_add_cart.setSup_id(0);
            } else {
                model_add_cart.setSup_id(Integer.parseInt(selected_user_id));
                model_add_cart.setCust_id(0);
            }
            model_add_cart.setUser_id(Integer.parseInt(user_id));
            // Quantity, price, cases and unit come from what the user picked on the variant, not
            // from the price list.
            model_add_cart.setQty(model_ow_product_variants.getSelect_qty());
            model_add_cart.setPrice(model_ow_product_variants.getSelect_selling_price());
            model_add_cart.setCase_qty(model_ow_product_variants.getSelect_cases());
            model_add_cart.setUnit(model_ow_product_variants.getSelect_unit());
            model_add_cart.setSelected(model_ow_product_variants.getSelect());
            model_add_cart.setSubDealerModelList(model_ow_product_variants.getSubDealerModelList());
            model_add_cart.setGst(model_ow_product_variants.getGst());

            model_add_carts.add(model_add_cart);

            //add the product to the cart DB
            long id = db.add_OW_TO_CART(model_add_carts, selected_user_id, selected_user_type, account_id);
            // The new row id, or -1 on failure, is stored back on the variant, so later update and
            // delete calls address this row through getCart_id().
            model_ow_product_variants.setCart_id(id);
            Log.e(TAG, String.valueOf(model_ow_product_variants.getCart_id()));
            if (id != -1) {
                List<Model_Add_Cart> listSize = db.getOrderCartrList(selected_user_type, Integer.parseInt(positon), account_id);
                Log.e(TAG, String.valueOf(listSize.size()));
                return listSize.size();
            } else {
                Toast.makeText(mcontext, "Product not add", Toast.LENGTH_SHORT).show();
            }
        } else {
            List<Model_Add_Cart> listSize = db.getOrderCartrList(selected_user_type, Integer.parseInt(positon), account_id);
            Log.e(TAG, String.valueOf(listSize.size()));
            return listSize.size();
        }

        return 0;
    }

    /**
     * For each product line of an existing order, writes a cart row marked selected and as an
     * order edit, keeping the order id and metadata id. A line's sub-dealer rows are saved before
     * its cart row. A null order does nothing, and customerId is stored only on newly inserted
     * sub-dealer rows.
     */
    public void funAddCloneOrderProduct(OrderDetailModel orderDetailModels, int customerId) {
        if (orderDetailModels != null) {
            for (OrderDetailModel.OrderProductDetail model_ow_product_variants : orderDetailModels.getProductModels()) {
                List<Model_Add_Cart> model_add_carts = new ArrayList<>();
                Model_Add_Cart model_add_cart = new Model_Add_Cart();
                // Company and organisation come from the session, while the account id comes from
                // the order.
                model_add_cart.setComp_id(Integer.parseInt(comp_id));
                model_add_cart.setOrg_id(org_id);
                model_add_cart.setAccount_id(orderDetailModels.getAccount_id());
                Log.e("Account id is insert ", "" + model_add_cart.getAccount_id());
                model_add_cart.setPp_mrp(model_ow_product_variants.getProd_mrp());
                // The order line holds only a variant id, so the parent product id is looked up
                // from it.
                model_add_cart.setProduct_id(db.getProductidFromVarinatId(model_ow_product_variants.getProd_id()));
                model_add_cart.setVariant_id(model_ow_product_variants.getProd_id());
                if (selected_user_type.equalsIgnoreCase("customer")) {
                    model_add_cart.setCust_id(Integer.parseInt(selected_user_id));
                    model_add_cart.setSup_id(0);
                } else {
                    model_add_cart.setSup_id(Integer.parseInt(selected_user_id));
                    model_add_cart.setCust_id(0);
                }
                model_add_cart.setOrder_id(orderDetailModels.getOrder_id());
                model_add_cart.setUser_id(Integer.parseInt(user_id));
                model_add_cart.setSelected(true);
                model_add_cart.setQty(model_ow_product_variants.getQty());
                model_add_cart.setPrice(model_ow_product_variants.getProd_price());
                model_add_cart.setIs_order_edit(true);
                model_add_cart.setCase_qty(model_ow_product_variants.getCases());
                model_add_cart.setUnit(model_ow_product_variants.getUnits());
                model_add_cart.setPriceList_id(orderDetailModels.getPriceList_id());
                model_add_cart.setOrd_metadata_id(model_ow_product_variants.getOrd_metadata_id());

                // A line counts as sub-dealer when it carries at least one sub-dealer entry.
                model_add_cart.setIs_subDealer(model_ow_product_variants.getSubDealerModelList() != null && model_ow_product_variants.getSubDealerModelList().size() > 0);
                model_add_cart.setGst(model_ow_product_variants.getGst());

                model_add_carts.add(model_add_cart);
                if (model_ow_product_variants != null) {
                    if (model_ow_product_variants.getSubDealerModelList() != null) {
                        for (SubDealerModel subDealerModel : model_ow_product_variants.getSubDealerModelList()) {
                            // Insert or update per sub-dealer entry: an entry the check does not
                            // find is added with the order's sub-dealer id and customerId, and an
                            // existing one is updated keyed by selected_user_id.
                            if (!db.checksubDealerisAvailable(subDealerModel.getCust_id(), comp_id, user_id, subDealerModel.getProduct_id(), subDealerModel.getProduct_Variant_id(), false, account_id)) {
                            db.addSubDealerOrder(subDealerModel.getCust_id(),
                                    subDealerModel.getPosition(),
                                    comp_id,
                                    subDealerModel.getDateTIme(),
                                    subDealerModel.getQty(),
                                    user_id,
                                    subDealerModel.getProduct_id(),
                                    subDealerModel.getProduct_Variant_id(),
                                    subDealerModel.getOrder_subdealer_id(),
                                    customerId + "",
                                    subDealerModel.getAccount_id());
                            } else {
                                db.updateSubDealerOrder_OrderBy(subDealerModel.getCust_id(),
                                        subDealerModel.getPosition(),
                                        comp_id,
                                        subDealerModel.getDateTIme(),
                                        subDealerModel.getQty(),
                                        user_id,
                                        subDealerModel.getProduct_id(),
                                        subDealerModel.getProduct_Variant_id(),
                                        subDealerModel.getOrder_subdealer_id(),
                                        selected_user_id,
                                        account_id);
                            }

                        }
                    }
                }
                long id;
                // A variant with no cart row yet is inserted; a variant already present is updated
                // from this order line instead.
                if (!db.CheckIdAvailableProductvariant_idCart(model_ow_product_variants.getProd_id())) {
                    id = db.add_OW_TO_CART(model_add_carts, selected_user_id, selected_user_type, orderDetailModels.getAccount_id());
                    Log.e("Insert the Order ", id + "");
                } else {
                    id = db.update_Add_toCart_from_cloneproduct(model_add_cart, selected_user_id, selected_user_type, orderDetailModels.getAccount_id());
                    Log.e("update the Order ", id + "");

                }
                // Both paths report -1 on failure; after the toast, the loop still moves on to the
                // next line.
                if (id == -1) {
                    Toast.makeText(mcontext, "Somethings went wrong ", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
