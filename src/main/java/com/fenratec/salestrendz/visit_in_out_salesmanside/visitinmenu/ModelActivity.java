/*
 * Holds one activity type as a pair of strings whose fields are public as well as behind
 * accessors, so both routes read and write the same values, and the id compares as text.
 */
package com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu;

import java.io.Serializable;

/**
 * One visit activity type offered in the visit menu (id "1" to "23", see ActivityAdapter.setIcon).
 */
public class ModelActivity implements Serializable {

    public String activity_id;
    public String activity_name;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }
}
