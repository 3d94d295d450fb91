/*
 * Plain holder for one dashboard filter group: a title and a list of InnerItem options, each with
 * an id, display name, FILTER_TYPE and checked flag. Values go in through setters and come out
 * through getters with no checks, so items stays null until it is set.
 */
package com.fenratec.salestrendz.api.model;

import com.fenratec.salestrendz.api.DashboardApiParams;

import java.util.List;

/**
 * One filter group of the order dashboard (a title such as organisation or users) and its options.
 */
public class DashboardFilterItem {

    private String title;

    private List<InnerItem> items;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setItems(List<InnerItem> items) {
        this.items = items;
    }

    public List<InnerItem> getItems() {
        return this.items;
    }

    /**
     * One option of a filter group: its id, shown name, the breakdown it filters and whether it is checked.
     */
    public static class InnerItem {

        private int id;

        private String name;

        /**
         * type can be set here but has no getter in this class.
         */
        private DashboardApiParams.FILTER_TYPE type;

        /**
         * Defaults to false, so a new option starts unchecked until setChecked(true) is called.
         */
        private boolean checked;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        public void setType(DashboardApiParams.FILTER_TYPE type) {
            this.type = type;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return this.checked;
        }
    }
}
