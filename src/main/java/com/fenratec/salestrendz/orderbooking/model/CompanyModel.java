/*
 * Holds one company's id, name, timezone, currency, language, state and VAT fields. Only
 * selectvat_no and vat_no have setters. The other fields get values only through reflection, since
 * no constructor takes them; otherwise they stay 0 or null.
 */
package com.fenratec.salestrendz.orderbooking.model;

public class CompanyModel {

    private int comp_id;
    private String comp_name;
    private String timezone;
    private String currency;
    private String language;
    private String state;
    private String selectvat_no;
    private String vat_no;
    private String cust_state;

    public int getComp_id() {
        return comp_id;
    }

    public String getComp_name() {
        return comp_name;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLanguage() {
        return language;
    }

    public String getState() {
        return state;
    }

    public String getSelectvat_no() {
        return selectvat_no;
    }

    public void setSelectvat_no(String selectvat_no) {
        this.selectvat_no = selectvat_no;
    }

    public String getVat_no() {
        return vat_no;
    }

    public void setVat_no(String vat_no) {
        this.vat_no = vat_no;
    }

    public String getCust_state() {
        return cust_state;
    }
}
