package com.fenratec.salestrendz.orderbooking.model;

public class OrderBasedSetting_Model {

    public Object obs_id;
    public Object comp_id;
    public Object description;
    public Object label_sales_ex;
    public Object label_customer;
    public Object status;
    public Object setting_change_source;

}
