/*
 * Mutable record of one cart entry: ids linking it to company, organisation, product, variant,
 * customer, supplier, user, order and price-list rows, counts in cases and units, prices with tax
 * and savings figures, and optional sub-dealer pricing. Each getter returns its field unchanged
 * and each setter overwrites it with no validation or derived calculation, so any totals or
 * percentages must be worked out by callers before they are stored. The fields are
 * package-private, so classes in this package can also read and write them without the accessors.
 */
package com.fenratec.salestrendz.orderbooking.model;

import java.util.List;

public class Model_Add_Cart {

    /**
     * The int ids start at 0 until set, so a stored 0 cannot be told apart from an id that was
     * never assigned.
     */
    int cart_id;
    int comp_id;
    int org_id;
    int product_id;
    int variant_id;
    int cust_id;
    int sup_id;
    int user_id;
    int qty;
    int order_id;
    /**
     * The class never converts between case_qty, qty and unit; whatever combination a caller sets
     * is stored and read back as is.
     */
    int case_qty;
    int unit;
    /**
     * price and gst are plain doubles with no rounding, so a value such as 0.1 + 0.2 is kept as
     * its binary approximation and needs formatting before it is shown.
     */
    double price;
    double gst;
    int account_id;
    double pp_mrp;
    /**
     * saved_percentage and saved_amount are not derived from pp_mrp and price here; with pp_mrp
     * 100 and price 80, a caller must itself store 20 and 20.0 for the three figures to agree.
     */
    double saved_percentage;
    double saved_amount;
    /**
     * sub_dealer_id is declared double, so its getter and setter take and return double rather
     * than int like the other ids.
     */
    double sub_dealer_id;
    /**
     * These Boolean wrappers start as false, so getIs_order_edit and getIs_subDealer return a
     * non-null value unless a caller explicitly sets null.
     */
    Boolean is_order_edit = false;
    int ord_metadata_id;
    double subDealer_gst;
    double subDealer_price;
    Boolean is_subDealer = false;
    /**
     * subDealerModelList stays null until setSubDealerModelList runs; the getter hands back the
     * stored reference itself, so changes made through it affect this object.
     */
    List<SubDealerModel> subDealerModelList;
    double discount_price;

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public double getPp_mrp() {
        return pp_mrp;
    }

    public void setPp_mrp(double pp_mrp) {
        this.pp_mrp = pp_mrp;
    }

    public double getSaved_percentage() {
        return saved_percentage;
    }

    public void setSaved_percentage(double saved_percentage) {
        this.saved_percentage = saved_percentage;
    }

    public double getSaved_amount() {
        return saved_amount;
    }

    public void setSaved_amount(double saved_amount) {
        this.saved_amount = saved_amount;
    }

    public double getSub_dealer_id() {
        return sub_dealer_id;
    }

    public void setSub_dealer_id(double sub_dealer_id) {
        this.sub_dealer_id = sub_dealer_id;
    }

    public Boolean getIs_order_edit() {
        return is_order_edit;
    }

    public void setIs_order_edit(Boolean is_order_edit) {
        this.is_order_edit = is_order_edit;
    }

    public int getOrd_metadata_id() {
        return ord_metadata_id;
    }

    public void setOrd_metadata_id(int ord_metadata_id) {
        this.ord_metadata_id = ord_metadata_id;
    }

    public double getSubDealer_gst() {
        return subDealer_gst;
    }

    public void setSubDealer_gst(double subDealer_gst) {
        this.subDealer_gst = subDealer_gst;
    }

    public double getSubDealer_price() {
        return subDealer_price;
    }

    public void setSubDealer_price(double subDealer_price) {
        this.subDealer_price = subDealer_price;
    }

    public List<SubDealerModel> getSubDealerModelList() {
        return subDealerModelList;
    }

    public Boolean getIs_subDealer() {
        return is_subDealer;
    }

    public void setIs_subDealer(Boolean is_subDealer) {
        this.is_subDealer = is_subDealer;
    }

    public void setSubDealerModelList(List<SubDealerModel> subDealerModelList) {
        this.subDealerModelList = subDealerModelList;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    /**
     * Unlike the other Boolean fields, selected has no initializer and is null until setSelected
     * runs, so unboxing getSelected() in a condition before then throws NullPointerException.
     */
    Boolean selected;

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public int getCart_id() {
        return cart_id;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public int getComp_id() {
        return comp_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getVariant_id() {
        return variant_id;
    }

    public void setVariant_id(int variant_id) {
        this.variant_id = variant_id;
    }

    public int getCust_id() {
        return cust_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public int getSup_id() {
        return sup_id;
    }

    public void setSup_id(int sup_id) {
        this.sup_id = sup_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getCase_qty() {
        return case_qty;
    }

    public void setCase_qty(int case_qty) {
        this.case_qty = case_qty;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    int attribute_id;

    public int getAttribute_id() {
        return attribute_id;
    }

    public void setAttribute_id(int attribute_id) {
        this.attribute_id = attribute_id;
    }

    /**
     * priceList_id, priceList_master_id and slabs_id are stored independently; nothing here checks
     * that they refer to the same price list.
     */
    int priceList_id;
    int priceList_master_id;
    int slabs_id;

    public int getPriceList_id() {
        return priceList_id;
    }

    public void setPriceList_id(int priceList_id) {
        this.priceList_id = priceList_id;
    }

    public int getPriceList_master_id() {
        return priceList_master_id;
    }

    public void setPriceList_master_id(int priceList_master_id) {
        this.priceList_master_id = priceList_master_id;
    }

    public int getSlabs_id() {
        return slabs_id;
    }

    public void setSlabs_id(int slabs_id) {
        this.slabs_id = slabs_id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getGst() {
        return gst;
    }

    public void setGst(double gst) {
        this.gst = gst;
    }
}
