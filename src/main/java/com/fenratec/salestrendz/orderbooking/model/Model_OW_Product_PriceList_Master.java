/*
 * Serializable holder for a price list master: its name, attached file references, visibility and
 * editing flags, min and max price settings, terms, handling charge options and slab list. Flags
 * such as price_editable, handling_charges_enabled, challan_based_handling and
 * direct_billing_handling are Strings, and the class never interprets them. The two handling
 * charge amounts are primitive doubles. Instances are filled through setters and read back through
 * getters, with no checks between fields.
 */
package com.fenratec.salestrendz.orderbooking.model;

import java.io.Serializable;
import java.util.List;

public class Model_OW_Product_PriceList_Master implements Serializable {

    private int price_list_master_id;
    private int comp_id;
    private String name;
    private String file;
    private String json_file;
    private String visibility_status;
    private String price_editable;
    private String minmax_basedon;
    /**
     * max_price is text, so any numeric use needs parsing by the caller. min_price at the end of
     * the class is the same.
     */
    private String max_price;
    private String terms_conditions;
    /**
     * This is stored as received text. The class does not use it to hide or filter the record.
     */
    private String deleted_at;
    private String status;
    private String handling_charges_enabled;
    private String challan_based_handling;
    private String direct_billing_handling;
    /**
     * The charge amounts are primitives, so an unset charge reads as 0.0. That cannot be told
     * apart from a charge of zero.
     */
    private double challan_based_handling_charges;
    private double direct_billing_handling_charges;
    private String add_by;
    /**
     * The setter stores the given list by reference, so changes the caller makes later are seen
     * here.
     */
    private List<Model_OW_PriceLIst_Slabs> priceLIst_slabs;
    /**
     * min_price has a getter but no setter in this class, so it stays null unless something other
     * than these methods assigns it.
     */
    private String min_price;

    public int getPrice_list_master_id() {
        return price_list_master_id;
    }

    public void setPrice_list_master_id(int price_list_master_id) {
        this.price_list_master_id = price_list_master_id;
    }

    public int getComp_id() {
        return comp_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getJson_file() {
        return json_file;
    }

    public void setJson_file(String json_file) {
        this.json_file = json_file;
    }

    public String getVisibility_status() {
        return visibility_status;
    }

    public void setVisibility_status(String visibility_status) {
        this.visibility_status = visibility_status;
    }

    public String getPrice_editable() {
        return price_editable;
    }

    public void setPrice_editable(String price_editable) {
        this.price_editable = price_editable;
    }

    public String getMinmax_basedon() {
        return minmax_basedon;
    }

    public void setMinmax_basedon(String minmax_basedon) {
        this.minmax_basedon = minmax_basedon;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getTerms_conditions() {
        return terms_conditions;
    }

    public void setTerms_conditions(String terms_conditions) {
        this.terms_conditions = terms_conditions;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHandling_charges_enabled() {
        return handling_charges_enabled;
    }

    public void setHandling_charges_enabled(String handling_charges_enabled) {
        this.handling_charges_enabled = handling_charges_enabled;
    }

    public String getChallan_based_handling() {
        return challan_based_handling;
    }

    public void setChallan_based_handling(String challan_based_handling) {
        this.challan_based_handling = challan_based_handling;
    }

    public String getDirect_billing_handling() {
        return direct_billing_handling;
    }

    public void setDirect_billing_handling(String direct_billing_handling) {
        this.direct_billing_handling = direct_billing_handling;
    }

    public double getChallan_based_handling_charges() {
        return challan_based_handling_charges;
    }

    public void setChallan_based_handling_charges(double challan_based_handling_charges) {
        this.challan_based_handling_charges = challan_based_handling_charges;
    }

    public double getDirect_billing_handling_charges() {
        return direct_billing_handling_charges;
    }

    public void setDirect_billing_handling_charges(double direct_billing_handling_charges) {
        this.direct_billing_handling_charges = direct_billing_handling_charges;
    }

    public String getAdd_by() {
        return add_by;
    }

    public void setAdd_by(String add_by) {
        this.add_by = add_by;
    }

    public List<Model_OW_PriceLIst_Slabs> getPriceLIst_slabs() {
        return priceLIst_slabs;
    }

    public void setPriceLIst_slabs(List<Model_OW_PriceLIst_Slabs> priceLIst_slabs) {
        this.priceLIst_slabs = priceLIst_slabs;
    }

    public String getMin_price() {
        return min_price;
    }
}
