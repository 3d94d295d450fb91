/*
 * Public-field record of an order-based setting: its id, company, description, two labels, status
 * and change source.
 */
package com.fenratec.salestrendz.orderbooking.model;

public class OrderBasedSetting_Model {

    public int obs_id;
    public int comp_id;
    public String description;
    public String label_sales_ex;
    public String label_customer;
    public String status;
    public String setting_change_source;
}
