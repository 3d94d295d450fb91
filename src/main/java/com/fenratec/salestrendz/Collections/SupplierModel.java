/*
 * Data holder with no logic of its own: each field is private and read or written only through its
 * matching getter and setter. The nested bean is a static class, so instances can be created
 * without an outer SupplierModel. Inside this package, the simple name SupplierModel means this
 * class unless a file imports the model package's class by name, since a single-type import
 * shadows same-package types.
 */
package com.fenratec.salestrendz.Collections;

import java.util.List;

/**
 * Wrapper holding a status flag and a list of company suppliers. This class is separate from
 * com.fenratec.salestrendz.model.SupplierModel, which the supplier picker uses.
 */
public class SupplierModel {

    /**
     * A boolean field, so it reads false until setStatus is called.
     */
    private boolean status;
    /**
     * Null until setCompany_supplier is called; the getter returns the stored list itself, so
     * edits a caller makes to it change this model.
     */
    private List<CompanySupplierBean> company_supplier;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<CompanySupplierBean> getCompany_supplier() {
        return company_supplier;
    }

    public void setCompany_supplier(List<CompanySupplierBean> company_supplier) {
        this.company_supplier = company_supplier;
    }

    /**
     * Every int field reads 0 and every String or Object field reads null until set, so an unset
     * value and a real 0 can't be told apart here.
     */
    public static class CompanySupplierBean {

        private int account_id;
        private int sup_id;
        private String sup_name;
        private int org_id;
        private int sup_type_id;
        /**
         * Coordinates are kept as strings with no parsing or range check in this class.
         */
        private String sup_latitude;
        private String sup_longitude;
        /**
         * Typed as Object, so any value type can be stored; a reader has to check the type before
         * casting.
         */
        private Object sup_geocode_address;
        private String sup_remarks;
        private int sup_assign_id;
        private int sup_special_disc_applicable;
        /**
         * An int, so a fractional discount can't be held in this field.
         */
        private int sup_special_disc_per;
        private int sup_user_type_user_applicable;
        private int add_by;
        private int mdf_by;
        private String sup_status;
        /**
         * Timestamps are stored as plain strings; nothing here parses or compares them.
         */
        private String created_at;
        private String updated_at;
        /**
         * Object-typed like the geocode address, so its getter gives no type guarantee.
         */
        private Object last_order_sup_id;
        private String last_order_sup_name;
        private String sup_mongo_id;
        private int comp_id;
        /**
         * Unlike the other fields this one starts with a capital letter, and its accessors are
         * getIsCron and setIsCron.
         */
        private String IsCron;
        private Object sup_ext_id;
        private int lead_id;
        /**
         * The is_ fields are ints rather than booleans, so any int is accepted, not only 0 and 1.
         */
        private int is_won_lead;
        private int is_company_supplier;
        /**
         * Stored as given; this class neither builds nor checks the string.
         */
        private String company_sup_logo;
        private String sup_type_name;

        public int getAccount_id() {
            return account_id;
        }

        public void setAccount_id(int account_id) {
            this.account_id = account_id;
        }

        public int getSup_id() {
            return sup_id;
        }

        public void setSup_id(int sup_id) {
            this.sup_id = sup_id;
        }

        public String getSup_name() {
            return sup_name;
        }

        public void setSup_name(String sup_name) {
            this.sup_name = sup_name;
        }

        public int getOrg_id() {
            return org_id;
        }

        public void setOrg_id(int org_id) {
            this.org_id = org_id;
        }

        public int getSup_type_id() {
            return sup_type_id;
        }

        public void setSup_type_id(int sup_type_id) {
            this.sup_type_id = sup_type_id;
        }

        public String getSup_latitude() {
            return sup_latitude;
        }

        public void setSup_latitude(String sup_latitude) {
            this.sup_latitude = sup_latitude;
        }

        public String getSup_longitude() {
            return sup_longitude;
        }

        public void setSup_longitude(String sup_longitude) {
            this.sup_longitude = sup_longitude;
        }

        public Object getSup_geocode_address() {
            return sup_geocode_address;
        }

        public void setSup_geocode_address(Object sup_geocode_address) {
            this.sup_geocode_address = sup_geocode_address;
        }

        public String getSup_remarks() {
            return sup_remarks;
        }

        public void setSup_remarks(String sup_remarks) {
            this.sup_remarks = sup_remarks;
        }

        public int getSup_assign_id() {
            return sup_assign_id;
        }

        public void setSup_assign_id(int sup_assign_id) {
            this.sup_assign_id = sup_assign_id;
        }

        public int getSup_special_disc_applicable() {
            return sup_special_disc_applicable;
        }

        public void setSup_special_disc_applicable(int sup_special_disc_applicable) {
            this.sup_special_disc_applicable = sup_special_disc_applicable;
        }

        public int getSup_special_disc_per() {
            return sup_special_disc_per;
        }

        public void setSup_special_disc_per(int sup_special_disc_per) {
            this.sup_special_disc_per = sup_special_disc_per;
        }

        public int getSup_user_type_user_applicable() {
            return sup_user_type_user_applicable;
        }

        public void setSup_user_type_user_applicable(int sup_user_type_user_applicable) {
            this.sup_user_type_user_applicable = sup_user_type_user_applicable;
        }

        public int getAdd_by() {
            return add_by;
        }

        public void setAdd_by(int add_by) {
            this.add_by = add_by;
        }

        public int getMdf_by() {
            return mdf_by;
        }

        public void setMdf_by(int mdf_by) {
            this.mdf_by = mdf_by;
        }

        public String getSup_status() {
            return sup_status;
        }

        public void setSup_status(String sup_status) {
            this.sup_status = sup_status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public Object getLast_order_sup_id() {
            return last_order_sup_id;
        }

        public void setLast_order_sup_id(Object last_order_sup_id) {
            this.last_order_sup_id = last_order_sup_id;
        }

        public String getLast_order_sup_name() {
            return last_order_sup_name;
        }

        public void setLast_order_sup_name(String last_order_sup_name) {
            this.last_order_sup_name = last_order_sup_name;
        }

        public String getSup_mongo_id() {
            return sup_mongo_id;
        }

        public void setSup_mongo_id(String sup_mongo_id) {
            this.sup_mongo_id = sup_mongo_id;
        }

        public int getComp_id() {
            return comp_id;
        }

        public void setComp_id(int comp_id) {
            this.comp_id = comp_id;
        }

        public String getIsCron() {
            return IsCron;
        }

        public void setIsCron(String IsCron) {
            this.IsCron = IsCron;
        }

        public Object getSup_ext_id() {
            return sup_ext_id;
        }

        public void setSup_ext_id(Object sup_ext_id) {
            this.sup_ext_id = sup_ext_id;
        }

        public int getLead_id() {
            return lead_id;
        }

        public void setLead_id(int lead_id) {
            this.lead_id = lead_id;
        }

        public int getIs_won_lead() {
            return is_won_lead;
        }

        public void setIs_won_lead(int is_won_lead) {
            this.is_won_lead = is_won_lead;
        }

        public int getIs_company_supplier() {
            return is_company_supplier;
        }

        public void setIs_company_supplier(int is_company_supplier) {
            this.is_company_supplier = is_company_supplier;
        }

        public String getCompany_sup_logo() {
            return company_sup_logo;
        }

        public void setCompany_sup_logo(String company_sup_logo) {
            this.company_sup_logo = company_sup_logo;
        }

        public String getSup_type_name() {
            return sup_type_name;
        }

        public void setSup_type_name(String sup_type_name) {
            this.sup_type_name = sup_type_name;
        }
    }
}
