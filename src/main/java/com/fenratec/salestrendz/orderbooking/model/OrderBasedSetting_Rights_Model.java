package com.fenratec.salestrendz.orderbooking.model;

public class OrderBasedSetting_Rights_Model {

    public Object obs_id;
    public Object comp_id;
    public Object user_type_id;
    public Object order_type;
    public Object duration;
    public Object duration_type;
    public Object is_selected;
    public Object right_id;

}
