/*
 * Groups two nested read-only holders, each pairing a type id with its list of ModelActivity
 * entries.
 */
package com.fenratec.salestrendz.model;

import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.ModelActivity;

import java.util.List;

/**
 * Visit activities allowed per customer or supplier type, as cached JSON arrays.
 */
public class ModelActivityList_UserWise {

    /**
     * Has no setters or constructor, so its fields come only from reflective parsing. Otherwise
     * cust_sup_type_id reads 0 and getActivities returns null. The list is returned as stored, not
     * copied.
     */
    public static class Customer {

        private int cust_sup_type_id;
        private List<ModelActivity> activities;

        public int getCust_sup_type_id() {
            return cust_sup_type_id;
        }

        public List<ModelActivity> getActivities() {
            return activities;
        }
    }

    /**
     * Same shape as Customer, read from the supplier-type list.
     */
    public static class Supplier extends Customer {

    }
}
