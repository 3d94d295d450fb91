/*
 * Holds the full detail of one collection: its header rows, the invoices it was applied against,
 * uploads, and the users who created and last updated it. Each part is a list in a private field
 * with a plain getter and setter, and four static nested beans describe the rows. The invoice bean
 * also carries screen-side state, a selection flag and an entered amount, which default to
 * selected and "0". Getters return the stored list reference, so changes made through it show up
 * in this object.
 */
package com.fenratec.salestrendz.Collections;

import java.util.List;

public class CollectionInfo {
    /**
     * Field names keep their mixed case (Collection_Details, Uploads, created_History), so the
     * accessor names follow them rather than one casing rule.
     */
    private List<CollectionDetailsBean> Collection_Details;
    private List<InvoiceDetailsBean> invoice_details;
    /**
     * The element type is left open with a wildcard, so callers get Object elements and must cast
     * them to use them.
     */
    private List<?> Uploads;
    private List<CreatedHistoryBean> created_History;
    private List<UpdatedHistoryBean> updated_history;


    /**
     * Returns the stored list itself, or null if nothing was set.
     */
    public List<CollectionDetailsBean> getCollection_Details() {
        return Collection_Details;
    }

    public void setCollection_Details(List<CollectionDetailsBean> Collection_Details) {
        this.Collection_Details = Collection_Details;
    }

    public List<InvoiceDetailsBean> getInvoice_details() {
        return invoice_details;
    }

    public void setInvoice_details(List<InvoiceDetailsBean> invoice_details) {
        this.invoice_details = invoice_details;
    }

    /**
     * Through a List<?> reference nothing but null can be added, so this getter only supports
     * reading.
     */
    public List<?> getUploads() {
        return Uploads;
    }

    public void setUploads(List<?> Uploads) {
        this.Uploads = Uploads;
    }

    public List<CreatedHistoryBean> getCreated_History() {
        return created_History;
    }

    public void setCreated_History(List<CreatedHistoryBean> created_History) {
        this.created_History = created_History;
    }

    public List<UpdatedHistoryBean> getUpdated_history() {
        return updated_history;
    }

    public void setUpdated_history(List<UpdatedHistoryBean> updated_history) {
        this.updated_history = updated_history;
    }


    /**
     * One entry of the update history: the user's id and name, and the update time as a string.
     */
    public static class UpdatedHistoryBean {
        private int user_id;
        private String user_name;
        private String updated_at;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }

    /**
     * Mirror of UpdatedHistoryBean for the creation entry, with created_at in place of updated_at.
     */
    public static class CreatedHistoryBean {
        private int user_id;
        private String user_name;
        private String created_at;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }

    /**
     * One invoice tied to the collection, with the stored amounts and the editing state kept side
     * by side.
     */
    public static class InvoiceDetailsBean {
        /**
         * Starts true, so every invoice row counts as selected until setSelect(false) is called.
         */
        private boolean isSelect = true;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * An int, unlike the double amounts below. Setting it from a double needs an explicit
         * cast, which truncates, e.g. 99.75 becomes 99.
         */
        private int finalTotalAmount;

        public int getFinalTotalAmount() {
            return finalTotalAmount;
        }

        public void setFinalTotalAmount(int finalTotalAmount) {
            this.finalTotalAmount = finalTotalAmount;
        }

        private int collection_id;
        private int invoice_id;
        private int comp_invoice_id;
        /**
         * Collected, pending and total amounts are doubles, and nothing here checks that they add
         * up.
         */
        private double collected_amount;
        private double pending_amount;
        private double total_amount;
        /**
         * Held as text defaulting to "0", so a row that was never edited still yields a number.
         */
        private String amount = "0";

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * Timestamps are kept as plain strings with no parsing here.
         */
        private String created_at;
        private String updated_at;

        public int getCollection_id() {
            return collection_id;
        }

        public void setCollection_id(int collection_id) {
            this.collection_id = collection_id;
        }

        public int getInvoice_id() {
            return invoice_id;
        }

        public void setInvoice_id(int invoice_id) {
            this.invoice_id = invoice_id;
        }

        public int getComp_invoice_id() {
            return comp_invoice_id;
        }

        public void setComp_invoice_id(int comp_invoice_id) {
            this.comp_invoice_id = comp_invoice_id;
        }

        public double getCollected_amount() {
            return collected_amount;
        }

        public void setCollected_amount(double collected_amount) {
            this.collected_amount = collected_amount;
        }

        public double getPending_amount() {
            return pending_amount;
        }

        public void setPending_amount(double pending_amount) {
            this.pending_amount = pending_amount;
        }

        public double getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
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
    }

    /**
     * Header row of the collection: who paid, how, how much, into which bank, and any third party.
     */
    public static class CollectionDetailsBean {

        private int collection_id;
        private String date;
        private int cust_sup_id;
        private String cust_sup_type;
        /**
         * Two names are kept, cust_name and Account_name, each with its own accessor.
         */
        private String cust_name, Account_name;

        /**
         * third_party_id and third_party together describe a third party linked to the collection,
         * by id and by name.
         */
        private int third_party_id;

        public int getThird_party_id() {
            return third_party_id;
        }

        public void setThird_party_id(int third_party_id) {
            this.third_party_id = third_party_id;
        }

        public String getAccount_name() {
            return Account_name;
        }

        /**
         * The parameter name differs from the capitalized field, so the plain assignment writes
         * the field without this.
         */
        public void setAccount_name(String account_name) {
            Account_name = account_name;
        }

        /**
         * Package-private, unlike the other fields, so code in the same package can reach it
         * without the accessor.
         */
        String third_party;

        public String getThird_party() {
            return third_party;
        }

        public void setThird_party(String third_party) {
            this.third_party = third_party;
        }

        private int sup_id;
        private String sup_name;
        private int payment_mode_type_id;
        private String payment_mode_type_name;
        private String coll_payment_text;
        private String coll_reciept_no;
        private double coll_amount;
        private int bank_id;
        private String bank_name;
        /**
         * An int here, while Brochure_Model_New.Account keeps on_account as a String.
         */
        private int on_account;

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

        public int getCust_sup_id() {
            return cust_sup_id;
        }

        public void setCust_sup_id(int cust_sup_id) {
            this.cust_sup_id = cust_sup_id;
        }

        public String getCust_sup_type() {
            return cust_sup_type;
        }

        public void setCust_sup_type(String cust_sup_type) {
            this.cust_sup_type = cust_sup_type;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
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

        public int getOn_account() {
            return on_account;
        }

        public void setOn_account(int on_account) {
            this.on_account = on_account;
        }

        public int getPayment_mode_type_id() {
            return payment_mode_type_id;
        }

        public void setPayment_mode_type_id(int payment_mode_type_id) {
            this.payment_mode_type_id = payment_mode_type_id;
        }

        public String getPayment_mode_type_name() {
            return payment_mode_type_name;
        }

        public void setPayment_mode_type_name(String payment_mode_type_name) {
            this.payment_mode_type_name = payment_mode_type_name;
        }

        public String getColl_payment_text() {
            return coll_payment_text;
        }

        public void setColl_payment_text(String coll_payment_text) {
            this.coll_payment_text = coll_payment_text;
        }

        public String getColl_reciept_no() {
            return coll_reciept_no;
        }

        public void setColl_reciept_no(String coll_reciept_no) {
            this.coll_reciept_no = coll_reciept_no;
        }

        public double getColl_amount() {
            return coll_amount;
        }

        public void setColl_amount(double coll_amount) {
            this.coll_amount = coll_amount;
        }

        public int getBank_id() {
            return bank_id;
        }

        public void setBank_id(int bank_id) {
            this.bank_id = bank_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }
    }

}
