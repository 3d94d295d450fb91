/*
 * Holds a route-list response: a status flag, a total row count and the list of routes, each a
 * RoutesBean. RouteAdapter displays these beans. It shows each route's name, uses its first
 * character as the row letter, and compares route ids with its stored choice to decide which
 * single row is checked. Its checkbox listener also writes each bean's isSelect flag, clearing it
 * on every route in the list before setting it on the tapped one. That makes the bean the only
 * part of this model that is changed after it is filled.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import java.util.List;

public class RoutesModel {

    private boolean status;
    private int totalRow;
    private List<RoutesBean> routes;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public List<RoutesBean> getRoutes() {
        return routes;
    }

    public void setRoutes(List<RoutesBean> routes) {
        this.routes = routes;
    }

    public static class RoutesBean {
        /**
         * Selection state, not route data. RouteAdapter's checkbox listener sets it false on every
         * bean and then true on the tapped row's bean, so after a tap at most one bean in the list
         * has it set.
         */
        private boolean isSelect;
        /**
         * RouteAdapter checks a row when this equals its stored chosen id, so routes in one list
         * need distinct ids for only one row to show as checked.
         */
        private int route_id;
        private int org_id;
        /**
         * RouteAdapter shows this in full and, when it is not null, puts its first character in
         * the letter view.
         */
        private String route_name;
        private int is_unassig;
        private String route_note;
        private int comp_id;
        private int add_by;
        private int mdf_by;
        private String created_at;
        private String updated_at;
        private String route_status;
        private int customers_count;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getRoute_id() {
            return route_id;
        }

        public void setRoute_id(int route_id) {
            this.route_id = route_id;
        }

        public int getOrg_id() {
            return org_id;
        }

        public void setOrg_id(int org_id) {
            this.org_id = org_id;
        }

        public String getRoute_name() {
            return route_name;
        }

        public void setRoute_name(String route_name) {
            this.route_name = route_name;
        }

        public int getIs_unassig() {
            return is_unassig;
        }

        public void setIs_unassig(int is_unassig) {
            this.is_unassig = is_unassig;
        }

        public String getRoute_note() {
            return route_note;
        }

        public void setRoute_note(String route_note) {
            this.route_note = route_note;
        }

        public int getComp_id() {
            return comp_id;
        }

        public void setComp_id(int comp_id) {
            this.comp_id = comp_id;
        }

        public int getAdd_by() {
            return add_by;
        }

        public void setAdd_by(int add_by) {
            this.add_by = add_by;
        }

        public int getMdf_by() {
            return mdf_by;
        }

        public void setMdf_by(int mdf_by) {
            this.mdf_by = mdf_by;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getRoute_status() {
            return route_status;
        }

        public void setRoute_status(String route_status) {
            this.route_status = route_status;
        }

        public int getCustomers_count() {
            return customers_count;
        }

        public void setCustomers_count(int customers_count) {
            this.customers_count = customers_count;
        }
    }
}
