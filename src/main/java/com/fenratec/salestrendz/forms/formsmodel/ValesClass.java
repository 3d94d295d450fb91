/*
 * Pairs one option text with a selected flag. isSelect starts false and changes only through
 * setSelect. Nothing here enforces a single choice, so a radio group must clear the other options
 * itself.
 */
package com.fenratec.salestrendz.forms.formsmodel;

/**
 * One option of a checkbox or radio form component, with its selected flag.
 */
public class ValesClass {

    private String values;
    private boolean isSelect;

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
