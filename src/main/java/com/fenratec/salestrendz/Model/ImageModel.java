package com.fenratec.salestrendz.model;

public class ImageModel {

    private boolean selected;
    private Object id;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Object getId() {
        return id;
    }

}
