/*
 * Holds one navigation drawer row: an icon Drawable, a title and a second line of text. The icon
 * is stored by reference, so the model and whoever set it share the same Drawable object.
 */
package com.fenratec.salestrendz.model;

import android.graphics.drawable.Drawable;

public class DrawerItemModel {

    private Drawable icon;
    private String secondTexr;
    private String title;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getSecondTexr() {
        return secondTexr;
    }

    public void setSecondTexr(String secondTexr) {
        this.secondTexr = secondTexr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
