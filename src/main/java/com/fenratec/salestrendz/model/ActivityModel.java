/*
 * Groups the items of one date. lists is a List<Object>, so it can mix item types, and a caller
 * must check each element's class before casting it.
 */
package com.fenratec.salestrendz.model;

import java.util.List;

public class ActivityModel {

    private String date;
    private List<Object> lists;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Object> getLists() {
        return lists;
    }

    public void setLists(List<Object> lists) {
        this.lists = lists;
    }
}
