/*
 * Serializable holder for one product attribute row, with a plain getter and setter per field, so
 * instances can be filled one field at a time and written with Java serialization. Nothing here
 * checks or converts values. A new instance starts with int ids at 0, Strings at null and the
 * select flag at false.
 */
package com.fenratec.salestrendz.orderbooking.model;

import java.io.Serializable;

/**
 * The only constructor is the implicit no-argument one, so every value comes from the setters.
 */
public class Model_OW_Product_Attributes implements Serializable {

    private int pa_attribute_id;
    /**
     * The value and unit Strings are stored as given, separately from pa_base_value and pa_unit.
     * Nothing in the class derives one from the other.
     */
    private String pa_attribute_value;
    private String pa_base_value_unit;
    private int pa_product_variantId;
    private int pa_id;
    private int pa_product_Id;
    private String pa_base_value;
    private String pa_unit;
    private String add_by;
    private String pa_status;
    private String masterName;
    /**
     * This field has a getter but no setter in this class, so code that uses only these methods
     * reads it as 0.
     */
    private int comp_id;
    /**
     * The selection flag sits next to the data and defaults to false. It is read through
     * getSelect, not an is-prefixed getter.
     */
    private boolean select;

    public int getPa_attribute_id() {
        return pa_attribute_id;
    }

    public void setPa_attribute_id(int pa_attribute_id) {
        this.pa_attribute_id = pa_attribute_id;
    }

    public String getPa_attribute_value() {
        return pa_attribute_value;
    }

    public void setPa_attribute_value(String pa_attribute_value) {
        this.pa_attribute_value = pa_attribute_value;
    }

    public String getPa_base_value_unit() {
        return pa_base_value_unit;
    }

    public void setPa_base_value_unit(String pa_base_value_unit) {
        this.pa_base_value_unit = pa_base_value_unit;
    }

    public int getPa_product_variantId() {
        return pa_product_variantId;
    }

    public void setPa_product_variantId(int pa_product_variantId) {
        this.pa_product_variantId = pa_product_variantId;
    }

    public int getPa_id() {
        return pa_id;
    }

    public void setPa_id(int pa_id) {
        this.pa_id = pa_id;
    }

    public int getPa_product_Id() {
        return pa_product_Id;
    }

    public void setPa_product_Id(int pa_product_Id) {
        this.pa_product_Id = pa_product_Id;
    }

    public String getPa_base_value() {
        return pa_base_value;
    }

    public void setPa_base_value(String pa_base_value) {
        this.pa_base_value = pa_base_value;
    }

    public String getPa_unit() {
        return pa_unit;
    }

    public void setPa_unit(String pa_unit) {
        this.pa_unit = pa_unit;
    }

    public String getAdd_by() {
        return add_by;
    }

    public void setAdd_by(String add_by) {
        this.add_by = add_by;
    }

    public String getPa_status() {
        return pa_status;
    }

    public void setPa_status(String pa_status) {
        this.pa_status = pa_status;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public int getComp_id() {
        return comp_id;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
