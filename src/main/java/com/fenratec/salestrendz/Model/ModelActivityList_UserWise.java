package com.fenratec.salestrendz.model;

public class ModelActivityList_UserWise {


    public static class Customer {

        private Object cust_sup_type_id;
        private Object activities;

        public Object getCust_sup_type_id() {
            return cust_sup_type_id;
        }

        public Object getActivities() {
            return activities;
        }

    }

    public static class Supplier {

        private Object cust_sup_type_id;
        private Object activities;

        public Object getCust_sup_type_id() {
            return cust_sup_type_id;
        }

        public Object getActivities() {
            return activities;
        }

    }

}
