package com.fenratec.salestrendz.Account;

/**
 * Marker for the paged data sources (accounts, stock, leads, collections, dashboard). They read
 * no constant from it.
 */
public interface BaseConstants {
}
