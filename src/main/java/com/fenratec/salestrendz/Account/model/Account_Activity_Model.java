/*
 * Field holder that matches an activity response. result wraps a list of activity records, and
 * each record may carry a list of product lines. It has no logic, and any field missing from the
 * input stays null or zero.
 */
package com.fenratec.salestrendz.Account.model;

import java.util.List;

public class Account_Activity_Model {
    public Account_Activity_Result result;

    /**
     * This is a non-static inner class, so building one by hand needs an enclosing instance, as in
     * model.new Account_Activity_Product().
     */
    public class Account_Activity_Product {
        public String created_at;
        public float product_total;
        public float sgst;
        public float cgst;
        public float tax_type;
        public float discounted_amount;
        public float prod_gst;
        public String uom_name;
        public float variant_attributes;
        public float product_igstprice;
        public float  mrp;
        public float product_sgstprice;
        public float product_cgstprice;
        /**
         * prod_id and prod_price are strings, while the totals and tax fields are floats, so the
         * prices must be parsed before any arithmetic.
         */
        public String prod_id;
        public String saved_in_percentage;
        public String prod_discount_type;
        public String prod_name;

        public String prod_price;
        public String sku;
        public float qty;
        public float unit;
        public float cases_qty;
        public float prod_discount_amount;
        public int uom_qty;
        public float saved_in_amount;
        public String prod_discount_percentage;
        public String prod_discount_value;

    }

    /**
     * Pagination fields such as current_page, last_page, per_page and the page URLs sit in the
     * same class as the record fields.
     */
    public class Account_Activity_Data {
        public int to;
        public List<Account_Activity_Product> products;
        public String sup_name;
        public int sup_assigned_id;
        public String status_name;
        public String mdf_dt;
        public int ord_id;
        public String module;
        public String _id;
        public String user_fname;
        public String ord_longitude;
        public String org_id;
        public String prev_page_url;
        public int comp_ord_id;
        public String next_page_url;
        public String pricelist_id;
        public int cust_type_id;
        public String activity_type;
        public String activity_verify;
        public int last_page;
        public String sup_assigned_name;
        public String activity_module;
        public int total;
        public int current_page;

        public String longitude;

        public String latitude;
        public int from;

        public String path;
        public int per_page;
        /**
         * A float keeps about 7 significant digits; for example, 123456.78 is held as
         * 123456.78125.
         */
        public float ord_total_amount;
        public String cust_id;
        public String visit_intime;
        public String cust_name;
        public String comp_id;
        public String created_at;
        public int sup_type_id;
        public String comments;
        public int user_id;
        public String add_dt;
        public String first_page_url;
        public int account_id;
        public String type;
        public String status;
        public String sup_id;
        public String account_name;
        public String module_type_name;
        public String visit_longitude;
        public String ord_latitude;
        public String last_page_url;
        public String user_name;
        public int visit_id;
        public String visit_latitude;

        public String updated_at;

    }

    public class Account_Activity_Result {

        /**
         * Null when the response has no data list.
         */
        public List<Account_Activity_Data> data;
    }

}
