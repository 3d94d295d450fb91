/*
 * Pairs a long id with a selection flag that setSelected toggles; id has no setter, so it stays 0
 * unless filled by reflection.
 */
package com.fenratec.salestrendz.model;

public class ImageModel {

    private boolean selected;
    private long id;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getId() {
        return id;
    }
}
