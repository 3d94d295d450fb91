/*
 * Mutable data holder with public fields and no behaviour; callers read and write name, value,
 * time, user_id and share_order_url directly.
 */
package com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.completedActivity;

/**
 * One activity completed during the running visit (Table_ow_completed_activity), shown in the
 * visit menu's completed list.
 */
public class VisitTrackerModel {

    public String name;
    public String value;
    public String time;
    public int user_id;
    public String share_order_url;
}
