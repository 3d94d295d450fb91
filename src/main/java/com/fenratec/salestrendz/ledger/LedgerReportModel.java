/*
 * Holds one ledger report row that Gson fills from the "ledger" array by field name.
 */
package com.fenratec.salestrendz.ledger;

public class LedgerReportModel {
    public String ref;
    public String trans_type_name;
    public String created_at;
    public double amount;
    public double invoice_amount;
    public double pending_amount;
}
