/*
 * Holds one filter option: an int id, a display name and whether it is selected. selected starts
 * false and changes only through setSelected.
 */
package com.fenratec.salestrendz.model;

public class FilterModel {

    private int id;
    private String name;
    private boolean selected;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
