/*
 * Holds one salesman collections result: a total pending amount plus a list of collection records,
 * each a CollectionBean. Every member is a plain field behind a getter and setter with no checks,
 * so values come back exactly as set, an unset String stays null and an unset number stays 0.
 * CollectionBean also carries a static DiffUtil callback for list code that compares two beans.
 */
package com.fenratec.salestrendz.Collections;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class CollectionSalesManModel {

    /**
     * Stays 0.0 until setTotal_pending_amount is called, so a 0 here cannot tell "nothing pending"
     * apart from "never set".
     */
    private double Total_pending_amount;
    /**
     * getCollection returns this same List object rather than a copy, so a caller that changes the
     * returned list changes the model's list too.
     */
    private List<CollectionBean> Collection;
    private List<CollectionBean> data;

    public double getTotal_pending_amount() {
        return Total_pending_amount;
    }

    public void setTotal_pending_amount(double Total_pending_amount) {
        this.Total_pending_amount = Total_pending_amount;
    }

    public List<CollectionBean> getCollection() {
        return Collection;
    }

    public void setCollection(List<CollectionBean> Collection) {
        this.Collection = Collection;
    }

    /**
     * One collection entry. Extending BaseObservable lets data binding observe it, but the setters
     * shown here only assign fields and raise no change notice.
     */
    public static class CollectionBean extends BaseObservable {

        private int collection_id;
        /**
         * Date and time are kept as two separate raw strings; nothing in this class parses or
         * validates their format.
         */
        private String date;
        private String time;
        /**
         * SalesManCollectionsFragment compares this with the literal "collected" to choose the
         * update screen over the view screen. The match is exact and case-sensitive, and a null
         * status throws there.
         */
        private String collection_status;
        private String cust_sup_type;
        private int cust_sup_id;
        private int account_id;
        private String Account_name;
        /**
         * SalesManCollectionsFragment sends this value as the "type" extra and account_id as the
         * "type_id" extra when it opens a collection.
         */
        private String Account_name_type;
        private int sup_id;
        private String sup_name;
        private String user_name;
        private String user_type_name;
        /**
         * All amounts here are doubles, so sums of them carry binary rounding; for example, 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double coll_amount;
        /**
         * An int here, while CollectionSubmitModel holds on_account as a double. Copying a value
         * from this class to that one widens it without loss, but copying the other way needs a
         * cast.
         */
        private int on_account;
        private String deleted;
        /**
         * Holds the invoice ids as one String rather than a list; any splitting into separate ids
         * happens outside this class.
         */
        private String invoice_ids;
        private String comp_invoice_ids;
        private double total_amount;
        private double collect_amount;

        public int getAccount_id() {
            return account_id;
        }

        public void setAccount_id(int account_id) {
            this.account_id = account_id;
        }

        public int getCollection_id() {
            return collection_id;
        }

        public void setCollection_id(int collection_id) {
            this.collection_id = collection_id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCollection_status() {
            return collection_status;
        }

        public void setCollection_status(String collection_status) {
            this.collection_status = collection_status;
        }

        public String getCust_sup_type() {
            return cust_sup_type;
        }

        public void setCust_sup_type(String cust_sup_type) {
            this.cust_sup_type = cust_sup_type;
        }

        public int getCust_sup_id() {
            return cust_sup_id;
        }

        public void setCust_sup_id(int cust_sup_id) {
            this.cust_sup_id = cust_sup_id;
        }

        public String getAccount_name() {
            return Account_name;
        }

        public void setAccount_name(String Account_name) {
            this.Account_name = Account_name;
        }

        public String getAccount_name_type() {
            return Account_name_type;
        }

        public void setAccount_name_type(String Account_name_type) {
            this.Account_name_type = Account_name_type;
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

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_type_name() {
            return user_type_name;
        }

        public void setUser_type_name(String user_type_name) {
            this.user_type_name = user_type_name;
        }

        public double getColl_amount() {
            return coll_amount;
        }

        public void setColl_amount(double coll_amount) {
            this.coll_amount = coll_amount;
        }

        public int getOn_account() {
            return on_account;
        }

        public void setOn_account(int on_account) {
            this.on_account = on_account;
        }

        public String getDeleted() {
            return deleted;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        public String getInvoice_ids() {
            return invoice_ids;
        }

        public void setInvoice_ids(String invoice_ids) {
            this.invoice_ids = invoice_ids;
        }

        public String getComp_invoice_ids() {
            return comp_invoice_ids;
        }

        public void setComp_invoice_ids(String comp_invoice_ids) {
            this.comp_invoice_ids = comp_invoice_ids;
        }

        public double getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        public double getCollect_amount() {
            return collect_amount;
        }

        public void setCollect_amount(double collect_amount) {
            this.collect_amount = collect_amount;
        }

        /**
         * One shared static instance serves every list of CollectionBean; it keeps no state of its
         * own.
         */
        public static DiffUtil.ItemCallback<CollectionBean> DIFF_CALLBACK = new DiffUtil.ItemCallback<CollectionBean>() {
            @Override
            public boolean areItemsTheSame(CollectionBean oldItem, CollectionBean newItem) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(CollectionBean oldItem, CollectionBean newItem) {
                return false;
            }
        };
    }
}
