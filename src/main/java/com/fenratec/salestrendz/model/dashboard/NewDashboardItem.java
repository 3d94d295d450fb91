/*
 * Holds the state of one dashboard card: its title, the chosen date filter, a view type that
 * selects between two layouts, and an ordered set of label/value pairs to display. The setters
 * store what they are given, so the map passed in is the same one later returned.
 */
package com.fenratec.salestrendz.model.dashboard;

import com.fenratec.salestrendz.model.CheckStatusModel;

import java.util.LinkedHashMap;

public class NewDashboardItem {
    public CheckStatusModel model;
    private String title;
    private String dateFilter;
    private int viewType;
    /**
     * A LinkedHashMap keeps entries in the order they were put, so values render in insertion
     * order.
     */
    private LinkedHashMap<String,String> itemValuesHashmap;
    /**
     * Starts true and stays so until a caller clears it through the setter.
     */
    private boolean firstTimeDateFilterSelected = true;
    private boolean isFirsttime;
    /**
     * The two values viewType is expected to hold, one per card layout.
     */
    public final static int LayoutOne = 0;
    public final static int LayoutTwo = 1;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isFirstTimeDateFilterSelected() {
        return firstTimeDateFilterSelected;
    }

    public void setFirstTimeDateFilterSelected(boolean firstTimeDateFilterSelected) {
        this.firstTimeDateFilterSelected = firstTimeDateFilterSelected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateFilter() {
        return dateFilter;
    }

    public void setDateFilter(String dateFilter) {
        this.dateFilter = dateFilter;
    }

    public LinkedHashMap<String, String> getItemValuesHashmap() {
        return itemValuesHashmap;
    }

    public void setItemValuesHashmap(LinkedHashMap<String, String> itemValuesHashmap) {
        this.itemValuesHashmap = itemValuesHashmap;
    }
}
