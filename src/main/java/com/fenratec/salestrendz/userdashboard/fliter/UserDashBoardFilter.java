/*
 * Holds one saved dashboard filter row, whose metric flags the filter fragment writes as 1 or 0.
 */
package com.fenratec.salestrendz.userdashboard.fliter;

public class UserDashBoardFilter {

    public int user_id, comp_id, cust_id;
    public int weight;
    public int amount;
    public int collection;
    public int order;
    public int product;
    public int visit;
    public int calls;
}
