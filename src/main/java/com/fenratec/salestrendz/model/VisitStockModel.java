package com.fenratec.salestrendz.model;

/**
 * Stock-take sub-activity of a visit (cust_stock_lst / sup_stock_lst). Callers only test whether
 * Gson found the key, so no field of it is read.
 */
public class VisitStockModel {
}
