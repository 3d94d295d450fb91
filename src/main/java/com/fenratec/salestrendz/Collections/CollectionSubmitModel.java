/*
 * Describes one collection being submitted: who records it (company, organisation, logged-in
 * user), whose account it is for (customer or supplier ids and type, account id), how it was paid
 * (payment mode, bank, third party, reference number), where and when (coordinates, dates, visit
 * fields), and how the amount is spread across invoices. The class and its nested InvoicesBean
 * both implement Serializable, so the whole object, invoice list included, can go through Java
 * serialization, for example into an Intent extra or a Bundle. Each member is a plain field with a
 * getter and setter and no checks.
 */
package com.fenratec.salestrendz.Collections;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and bytes written before the change then fail
 * to read back with InvalidClassException.
 */
public class CollectionSubmitModel implements Serializable {

    /**
     * collection_id and visit_id are Strings here, while most other ids in this class are ints, so
     * numeric ids must be turned into text first; for example, String.valueOf(12) gives "12".
     */
    private String collection_id;
    private int comp_id;
    private int org_id;
    private int logged_in_userid;
    private String date;
    private String bankName;
    private int sup_id;
    /**
     * A double here, unlike the int on_account in CollectionSalesManModel.CollectionBean.
     */
    private double on_account;
    private int bank_id;
    private int third_party_id;
    private double coll_amount;
    /**
     * Coordinates are stored as text, so nothing here checks that they are numbers or within
     * range.
     */
    private String coll_latitude;
    private String coll_longitude;
    private String visit_intime;
    private String type;
    private String visit_id;
    private String third_party;
    /**
     * These name strings sit beside the numeric ids, and neither is derived from the other; each
     * must be set on its own.
     */
    private String supplierName;
    private String paymentmodelName;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * Fields declared between accessors still exist from construction. Their position in the class
     * has no effect on how they are read or written.
     */
    private String shop_id;

    public String getSelectcustomerName() {
        return selectcustomerName;
    }

    public void setSelectcustomerName(String selectcustomerName) {
        this.selectcustomerName = selectcustomerName;
    }

    private String selectcustomerName;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }


    public String getPaymentmodelName() {
        return paymentmodelName;
    }

    public void setPaymentmodelName(String paymentmodelName) {
        this.paymentmodelName = paymentmodelName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getThird_party() {
        return third_party;
    }

    public void setThird_party(String third_party) {
        this.third_party = third_party;
    }


    public String getCollection_id() {
        return collection_id;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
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

    public int getLogged_in_userid() {
        return logged_in_userid;
    }

    public void setLogged_in_userid(int logged_in_userid) {
        this.logged_in_userid = logged_in_userid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSup_id() {
        return sup_id;
    }

    public void setSup_id(int sup_id) {
        this.sup_id = sup_id;
    }

    public double getOn_account() {
        return on_account;
    }

    public void setOn_account(double on_account) {
        this.on_account = on_account;
    }

    public int getBank_id() {
        return bank_id;
    }

    public void setBank_id(int bank_id) {
        this.bank_id = bank_id;
    }


    public int getThird_party_id() {
        return third_party_id;
    }

    public void setThird_party_id(int third_party_id) {
        this.third_party_id = third_party_id;
    }


    public double getColl_amount() {
        return coll_amount;
    }

    public void setColl_amount(double coll_amount) {
        this.coll_amount = coll_amount;
    }

    public String getColl_latitude() {
        return coll_latitude;
    }

    public void setColl_latitude(String coll_latitude) {
        this.coll_latitude = coll_latitude;
    }

    public String getColl_longitude() {
        return coll_longitude;
    }

    public void setColl_longitude(String coll_longitude) {
        this.coll_longitude = coll_longitude;
    }

    public String getVisit_intime() {
        return visit_intime;
    }

    public void setVisit_intime(String visit_intime) {
        this.visit_intime = visit_intime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getVisit_id() {
        return visit_id;
    }

    public void setVisit_id(String visit_id) {
        this.visit_id = visit_id;
    }

    public String getColl_date() {
        return coll_date;
    }

    public void setColl_date(String coll_date) {
        this.coll_date = coll_date;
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

    /**
     * coll_date is separate from date, and setting one leaves the other untouched.
     */
    private String coll_date;
    private int cust_sup_id;
    private int account_id;
    private String cust_sup_type;

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public int getPayment_mode_type_id() {
        return payment_mode_type_id;
    }

    public void setPayment_mode_type_id(int payment_mode_type_id) {
        this.payment_mode_type_id = payment_mode_type_id;
    }

    /**
     * Defaults to 0 until setPayment_mode_type_id is called, like every int field in this class.
     */
    private int payment_mode_type_id;

    public String getRef_no() {
        return ref_no;
    }

    public void setRef_no(String ref_no) {
        this.ref_no = ref_no;
    }

    private String ref_no;
    private String remark;

    /**
     * Each entry pairs an invoice id with the amount applied to it. Nothing here checks that the
     * collected_amount values add up to coll_amount; for example, entries of 300 and 200 with a
     * coll_amount of 600 pass unchanged.
     */
    private List<InvoicesBean> invoices;

    /**
     * With the wildcard type, get returns Object and add accepts only null. Serializing the outer
     * object succeeds only if this list and every element in it are Serializable.
     */
    private List<?> collection_token;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<InvoicesBean> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<InvoicesBean> invoices) {
        this.invoices = invoices;
    }

    public List<?> getCollection_token() {
        return collection_token;
    }

    public void setCollection_token(List<?> collection_token) {
        this.collection_token = collection_token;
    }

    /**
     * Must stay Serializable: writing the outer object walks into the invoices list, and an
     * element that is not serializable makes the write throw NotSerializableException.
     */
    public static class InvoicesBean implements Serializable {
        private int invoice_id;
        private double collected_amount;

        public int getInvoice_id() {
            return invoice_id;
        }

        public void setInvoice_id(int invoice_id) {
            this.invoice_id = invoice_id;
        }

        public double getCollected_amount() {
            return collected_amount;
        }

        public void setCollected_amount(double collected_amount) {
            this.collected_amount = collected_amount;
        }
    }
}
