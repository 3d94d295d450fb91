/*
 * Holds one collection record in mutable fields, with a list of per-invoice rows in the nested
 * CollectionInvoicesBean, and computes nothing itself. Each value goes in through a setter and
 * comes back unchanged from the matching getter, so any check on range, consistency or format must
 * happen in the code that fills or reads the object. Fields with a fixed shape use primitives or
 * String, while several dates and ids are typed Object and keep whatever runtime type was stored.
 * Renaming a field or accessor changes the bean property name that reflection-based tools see.
 */
package com.fenratec.salestrendz.model;

import java.util.List;

/**
 * A new instance has each int at 0, each double at 0.0 and each reference, including both lists,
 * at null until a setter runs, so a reader cannot tell an unset id from a stored zero.
 */
public class VisitCollectionModel {

    private int account_id;
    private int comp_coll_id;
    private int collection_id;
    private String coll_reciept_no;
    /**
     * Typed Object rather than String, so the getter returns whatever was stored, possibly null; a
     * caller must test the runtime type with instanceof before casting, or a ClassCastException
     * follows.
     */
    private Object coll_date;
    /**
     * Kept as separate strings beside coll_date and created_at; nothing in this class derives one
     * from another or keeps them in step.
     */
    private String date;
    private String time;
    private int payment_mode_type_id;
    private String coll_payment_text;
    /**
     * A double, so decimal sums carry binary rounding error: 0.1 plus 0.2 gives
     * 0.30000000000000004, so round before showing or comparing amounts.
     */
    private double coll_amount;
    private int comp_id;
    private int cust_id;
    private int sup_id;
    private int org_id;
    /**
     * These three ids are Object-typed like coll_date, so each may hold null, a boxed number or
     * text, and comparisons must use equals rather than ==.
     */
    private Object visit_id;
    private Object remote_id;
    private Object call_log_id;
    private int bank_id;
    /**
     * Stored as an int rather than a boolean; nothing here restricts which values it takes.
     */
    private int on_account;
    private String collection_status;
    /**
     * Text rather than a boolean, and nothing here limits which strings it holds.
     */
    private String deleted;
    private String ref_no;
    private String remark;
    /**
     * Latitude and longitude default to 0.0, which is a real point, so an unset location looks the
     * same as one stored at 0, 0.
     */
    private double coll_latitude;
    private double coll_longitude;
    private String status;
    private int add_by;
    private Object mdf_by;
    private String created_at;
    private Object updated_at;
    private String activity_verify;
    private int activity_id;
    /**
     * This id and its type string form a pair apart from cust_id and sup_id; no code here keeps
     * the pair consistent with those fields.
     */
    private int cust_sup_id;
    private String cust_sup_type;
    /**
     * Null until setCollection_invoices runs; the getter returns the same list object the setter
     * received, so changes made through either reference are seen by both.
     */
    private List<CollectionInvoicesBean> collection_invoices;
    /**
     * With the wildcard type, elements read through it are only Object, and the compiler lets
     * nothing but null be added through this reference.
     */
    private List<?> collection_attachments;

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public int getCust_sup_id() {
        return cust_sup_id;
    }

    public String getCust_sup_type() {
        return cust_sup_type;
    }

    public void setCust_sup_type(String cust_sup_type) {
        this.cust_sup_type = cust_sup_type;
    }

    public void setCust_sup_id(int cust_sup_id) {
        this.cust_sup_id = cust_sup_id;
    }

    public int getComp_coll_id() {
        return comp_coll_id;
    }

    public void setComp_coll_id(int comp_coll_id) {
        this.comp_coll_id = comp_coll_id;
    }

    public int getCollection_id() {
        return collection_id;
    }

    public void setCollection_id(int collection_id) {
        this.collection_id = collection_id;
    }

    public String getColl_reciept_no() {
        return coll_reciept_no;
    }

    public void setColl_reciept_no(String coll_reciept_no) {
        this.coll_reciept_no = coll_reciept_no;
    }

    public Object getColl_date() {
        return coll_date;
    }

    public void setColl_date(Object coll_date) {
        this.coll_date = coll_date;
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

    public int getPayment_mode_type_id() {
        return payment_mode_type_id;
    }

    public void setPayment_mode_type_id(int payment_mode_type_id) {
        this.payment_mode_type_id = payment_mode_type_id;
    }

    public String getColl_payment_text() {
        return coll_payment_text;
    }

    public void setColl_payment_text(String coll_payment_text) {
        this.coll_payment_text = coll_payment_text;
    }

    public double getColl_amount() {
        return coll_amount;
    }

    public void setColl_amount(double coll_amount) {
        this.coll_amount = coll_amount;
    }

    public int getComp_id() {
        return comp_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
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

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public Object getVisit_id() {
        return visit_id;
    }

    public void setVisit_id(Object visit_id) {
        this.visit_id = visit_id;
    }

    public Object getRemote_id() {
        return remote_id;
    }

    public void setRemote_id(Object remote_id) {
        this.remote_id = remote_id;
    }

    public Object getCall_log_id() {
        return call_log_id;
    }

    public void setCall_log_id(Object call_log_id) {
        this.call_log_id = call_log_id;
    }

    public int getBank_id() {
        return bank_id;
    }

    public void setBank_id(int bank_id) {
        this.bank_id = bank_id;
    }

    public int getOn_account() {
        return on_account;
    }

    public void setOn_account(int on_account) {
        this.on_account = on_account;
    }

    public String getCollection_status() {
        return collection_status;
    }

    public void setCollection_status(String collection_status) {
        this.collection_status = collection_status;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getRef_no() {
        return ref_no;
    }

    public void setRef_no(String ref_no) {
        this.ref_no = ref_no;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getColl_latitude() {
        return coll_latitude;
    }

    public void setColl_latitude(double coll_latitude) {
        this.coll_latitude = coll_latitude;
    }

    public double getColl_longitude() {
        return coll_longitude;
    }

    public void setColl_longitude(double coll_longitude) {
        this.coll_longitude = coll_longitude;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getAdd_by() {
        return add_by;
    }

    public void setAdd_by(int add_by) {
        this.add_by = add_by;
    }

    public Object getMdf_by() {
        return mdf_by;
    }

    public void setMdf_by(Object mdf_by) {
        this.mdf_by = mdf_by;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public Object getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(Object updated_at) {
        this.updated_at = updated_at;
    }

    public String getActivity_verify() {
        return activity_verify;
    }

    public void setActivity_verify(String activity_verify) {
        this.activity_verify = activity_verify;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public List<CollectionInvoicesBean> getCollection_invoices() {
        return collection_invoices;
    }

    public void setCollection_invoices(List<CollectionInvoicesBean> collection_invoices) {
        this.collection_invoices = collection_invoices;
    }

    public List<?> getCollection_attachments() {
        return collection_attachments;
    }

    public void setCollection_attachments(List<?> collection_attachments) {
        this.collection_attachments = collection_attachments;
    }

    /**
     * Static nested, so it is built without an outer VisitCollectionModel; its collection_id is a
     * plain int that nothing ties to the outer object's collection_id.
     */
    public static class CollectionInvoicesBean {

        private int collection_invoice_id;
        private int collection_id;
        private int invoice_id;
        private int comp_id;
        private int org_id;
        /**
         * These three amounts are float, with about seven significant digits: 123456.78f is stored
         * as 123456.78125, so larger values lose cents.
         */
        private float collected_amount;
        private float pending_amount;
        private float on_account_amount;
        private int cust_id;
        private int sup_id;
        private String deleted;
        private String created_at;
        /**
         * Object-typed like the outer updated_at, while created_at and lastmodified are plain
         * strings.
         */
        private Object updated_at;
        private String lastmodified;
        /**
         * A double beside the float amounts above; mixing them widens the float, so 0.1f becomes
         * 0.10000000149011612 once added to a double.
         */
        private double coll_amount;

        public double getColl_amount() {
            return coll_amount;
        }

        public void setColl_amount(double coll_amount) {
            this.coll_amount = coll_amount;
        }

        public int getCollection_invoice_id() {
            return collection_invoice_id;
        }

        public void setCollection_invoice_id(int collection_invoice_id) {
            this.collection_invoice_id = collection_invoice_id;
        }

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

        public float getCollected_amount() {
            return collected_amount;
        }

        public void setCollected_amount(float collected_amount) {
            this.collected_amount = collected_amount;
        }

        public float getPending_amount() {
            return pending_amount;
        }

        public void setPending_amount(float pending_amount) {
            this.pending_amount = pending_amount;
        }

        public float getOn_account_amount() {
            return on_account_amount;
        }

        public void setOn_account_amount(float on_account_amount) {
            this.on_account_amount = on_account_amount;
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

        public String getDeleted() {
            return deleted;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public Object getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(Object updated_at) {
            this.updated_at = updated_at;
        }

        public String getLastmodified() {
            return lastmodified;
        }

        public void setLastmodified(String lastmodified) {
            this.lastmodified = lastmodified;
        }
    }
}
