package com.fenratec.salestrendz.model;

/**
 * One row of the account billing list. The list shows the row layout only, so no field is read.
 */
public class AccountBillingModel {
}
