/*
 * Defines the fixed values for dashboard order queries: order type, date range, grouping view and
 * sort key and direction. It also has an enum that names the five grouping kinds. Every string
 * member of Order is a static final literal, so each one can serve as a switch case label.
 */
package com.fenratec.salestrendz.api;

public class DashboardApiParams {


    /**
     * Each constant has a matching VIEW_TYPE string, such as ACCOUNTS with "by_account" and ROUTE
     * with "by_route". The enum holds no link to those strings, so any conversion has to pair them
     * in code.
     */
    public enum FILTER_TYPE {
        ACCOUNTS, PRODUCTS, ORGANISATION, USER, ROUTE
    }

    public static class Order {

        public static class ORDER_TYPE {
            public static final String PRIMARY = "secondary_order";
            public static final String SECONDARY = "primary_order";
        }

        public static class DATE_FILTER {
            public static final String TODAY = "today";
            public static final String WEEK_TO_DATE = "week_to_date";
            public static final String MONTH_TO_DATE = "month_to_date";
            public static final String QUARTER_TO_DATE = "quarter_to_date";
            public static final String YEAR_TO_DATE = "year_to_date";
            public static final String CUSTOM = "custom";
            public static final String CUSTOM_FROM = "customFrom";
            public static final String CUSTOM_TO = "customTo";
        }

        public static class VIEW_TYPE {
            public static final String BY_ACCOUNT = "by_account";
            public static final String BY_PRODUCTS = "by_product";
            public static final String BY_ORGANISATION = "by_organisation";
            public static final String BY_USER = "by_user";
            public static final String BY_ROUTE = "by_route";

        }
        public static class SORT_KEY {
            public static final String BY_ORDER_AMOUNT = "order_amount";
            public static final String BY_NAME = "name";
            public static final String BY_ORDER_COUNT = "order_count";
        }
        /**
         * Upper case, unlike the other Order values. String.equals is case-sensitive, so "asc"
         * does not equal BY_ASC.
         */
        public static class SORT_VALUE {
            public static final String BY_ASC = "ASC";
            public static final String BY_DESC = "DESC";
        }

    }


}
