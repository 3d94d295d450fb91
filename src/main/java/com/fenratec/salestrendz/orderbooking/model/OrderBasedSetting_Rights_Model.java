/*
 * Public-field record linking an order-based setting to a user type, order type, duration and
 * selection flag.
 */
package com.fenratec.salestrendz.orderbooking.model;

public class OrderBasedSetting_Rights_Model {

    public int obs_id;
    public int comp_id;
    public int user_type_id;
    public String order_type;
    public int duration;
    public String duration_type;
    public String is_selected;
    public int right_id;
}
