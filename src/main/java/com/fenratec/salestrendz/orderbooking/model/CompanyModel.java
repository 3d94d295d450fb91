package com.fenratec.salestrendz.orderbooking.model;

public class CompanyModel {

    private Object comp_id;
    private Object comp_name;
    private Object timezone;
    private Object currency;
    private Object language;
    private Object state;
    private Object selectvat_no;
    private String vat_no;
    private Object cust_state;

    public Object getComp_id() {
        return comp_id;
    }

    public Object getComp_name() {
        return comp_name;
    }

    public Object getTimezone() {
        return timezone;
    }

    public Object getCurrency() {
        return currency;
    }

    public Object getLanguage() {
        return language;
    }

    public Object getState() {
        return state;
    }

    public Object getSelectvat_no() {
        return selectvat_no;
    }

    public void setSelectvat_no(Object selectvat_no) {
        this.selectvat_no = selectvat_no;
    }

    public String getVat_no() {
        return vat_no;
    }

    public void setVat_no(String vat_no) {
        this.vat_no = vat_no;
    }

    public Object getCust_state() {
        return cust_state;
    }

}
