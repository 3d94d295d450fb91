/*
 * Holds one overdue ledger row that Gson fills from the "ledger" array. Field names must match the
 * JSON keys, and absent keys stay 0, 0.0 or null.
 */
package com.fenratec.salestrendz.ledger;

public class LedgerDueReportModel {
    public int id;
    public int invoice_id;
    public int days;
    public double overdue_amount;
    public int cust_id;
    public String invoice_date;
    public String trans_type_name;
    public double amount_pending;
    public String created_at;
    public String ref;
    public String updated_at;
    public double amount;
    public String due_date;
    public int sup_id;
    public int org_id;
    public int comp_id;
}
