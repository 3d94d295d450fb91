/*
 * Describes a configurable form: a status flag, a message and a list of settings, each pairing one
 * form component's configuration with its field details. Each setting also holds what the user
 * entered for that field, as text, a selected value, a selection flag, a null flag and picked
 * Uris. customFieldDetails carries the same kinds of entry state and builds its option list by
 * splitting its comma-separated values string.
 */
package com.fenratec.salestrendz.Account.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModelAccountCreateForm {
    public boolean status;
    public String message;

    public List<Setting> settings;

    /**
     * One configured field: the fields from custom_form_setting_id to custom_field_details hold
     * its configuration, and the fields after them hold entry state.
     */
    public static class Setting {
        public int custom_form_setting_id;
        public int form_component_id;
        public String requested_label;
        public int is_mendatory;
        public int cust_appearance;
        public int lead_appearance;
        public int sup_appearance;
        public int position_priority;
        public String status;
        public int comp_id;
        public int add_by;
        public int mdf_by;
        public String updated_at;
        public String created_at;
        public customFieldDetails custom_field_details;
        String accountName;
        public String textEnter;
        public boolean isNull = false;
        public String selectValue;
        public boolean isSelect = false;
        public Uri uri;
        /**
         * Starts as an empty list, so callers can add Uris without a null check; setArrayList
         * replaces the reference and does not copy.
         */
        public List<Uri> arrayList= new ArrayList<>();

        public Uri getUri() {
            return uri;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }

        public List<Uri> getArrayList() {
            return arrayList;
        }

        public void setArrayList(List<Uri> arrayList) {
            this.arrayList = arrayList;
        }

        public String getTextEnter() {
            return textEnter;
        }

        public void setTextEnter(String textEnter) {
            this.textEnter = textEnter;
        }

    }


    /**
     * Unlike Setting, its flags such as is_mendatory are strings, and it can nest another
     * customFieldDetails of the same type.
     */
    public static class customFieldDetails {
        public String component_label;
        public int form_component_id;
        /**
         * Defaults to an empty string, so string comparisons on the type don't meet null before it
         * is set.
         */
        public String component_type = "";
        public String is_system_field;
        public String is_mendatory;
        public String is_editable;
        public String placeholder;
        public String values;
        public String default_value;
        public String is_default = "0";
        public customFieldDetails custom_field_details;
        /**
         * getValuess overwrites this on every call, so a list given through setValuess lasts only
         * until the next getter call.
         */
        public List<String> valuess = new ArrayList<>();
        public boolean isSelect = false;
        public List<Uri> arrayList= new ArrayList<>();
        public Uri uri;

        /**
         * TextEnter and textEnter are separate fields; setting one leaves the other unchanged.
         */
        public String TextEnter;
        public String textEnter;
        public String selectValue;
        public boolean isNull = false;

        /**
         * Boxed Boolean, so after setOnlyForDisplay(null) the getter returns null.
         */
        Boolean onlyForDisplay=false;

        public Boolean getOnlyForDisplay() {
            return onlyForDisplay;
        }

        public void setOnlyForDisplay(Boolean onlyForDisplay) {
            this.onlyForDisplay = onlyForDisplay;
        }


        public String getDefault_value() {
            return default_value;
        }

        public void setDefault_value(String default_value) {
            this.default_value = default_value;
        }


        // Splits the comma-separated values into a list, or gives the single value as a one-item list
        public List<String> getValuess() {
            // values must be non-null here or this throws NullPointerException; spaces are not
            // trimmed, so "a, b" gives "a" and " b".
            if (values.contains(",")) {

                // Arrays.asList gives a fixed-size list whose add and remove throw, unlike the
                // else branch; split drops trailing empties, e.g. "Red,Green," gives
                // ["Red","Green"].
                valuess = Arrays.asList(values.split(","));

            } else {
                // Replaces the list with a new one holding just the single value, so repeated
                // calls give the same result.
                valuess = new ArrayList<>(Arrays.asList(values));
            }

            return valuess;
        }

        public void setValuess(List<String> valuess) {
            this.valuess = valuess;
        }


    }
}
