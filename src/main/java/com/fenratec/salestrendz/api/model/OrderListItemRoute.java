/*
 * The nested route result class declares no fields or methods, so it carries no data.
 */
package com.fenratec.salestrendz.api.model;

public class OrderListItemRoute {

    public static class OrderListRouteResult {
    }
}
