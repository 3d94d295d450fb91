/*
 * Holds one parsed page of customers, each with an id, a name and a route name. Equality is by
 * customer id alone, so pages can be merged into one list without repeats.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import java.util.List;

/**
 * Reply of schedule/customers/list: one page of the customers a schedule can be made for.
 */
public class ScheduleCustomerModel {

    private List<CustomersBean> customers;

    public List<CustomersBean> getCustomers() {
        return customers;
    }

    public static class CustomersBean {
        private int cust_id;
        private String cust_name;
        private String route_name;

        public int getCust_id() {
            return cust_id;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getRoute_name() {
            return route_name;
        }

        /**
         * The same customer on two pages is one entry.
         */
        @Override
        public boolean equals(Object o) {
            // Only cust_id is compared, so two beans with the same id but different names or
            // routes count as equal, and List.contains or a HashSet treats them as one.
            return o instanceof CustomersBean && ((CustomersBean) o).cust_id == cust_id;
        }

        @Override
        public int hashCode() {
            // Returning the id itself keeps hashCode consistent with equals; for example, both
            // copies of customer 42 hash to 42.
            return cust_id;
        }
    }
}
