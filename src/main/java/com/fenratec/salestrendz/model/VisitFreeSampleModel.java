/*
 * A read-only free-sample record: customer, module, two coordinate pairs, a verification flag,
 * sample id, user, date and products. Without setters, values come only by reflective filling,
 * such as JSON deserialization; otherwise they stay null or 0.
 */
package com.fenratec.salestrendz.model;

import java.io.Serializable;
import java.util.List;

public class VisitFreeSampleModel {

    private String cust_name;
    private String module;
    private String freesample_latitude;
    private String freesample_longitude;
    /**
     * Boxed, so it is null when no value came in; unboxing it straight into a boolean would then
     * throw NullPointerException.
     */
    private Boolean activity_verify;
    private String latitude;
    private String longitude;
    private int sample_id;
    private String user_fname;
    private String add_dt;
    private List<products> products;

    public String getCust_name() {
        return cust_name;
    }

    public String getModule() {
        return module;
    }

    public String getFreesample_latitude() {
        return freesample_latitude;
    }

    public String getFreesample_longitude() {
        return freesample_longitude;
    }

    public Boolean getActivity_verify() {
        return activity_verify;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getSample_id() {
        return sample_id;
    }

    public String getUser_fname() {
        return user_fname;
    }

    public String getAdd_dt() {
        return add_dt;
    }

    public List<products> getProducts() {
        return products;
    }

    /**
     * Serializable on its own, unlike the outer class, so product entries can pass through Java
     * serialization apart from this model.
     */
    public static class products implements Serializable {

        private String prod_name;

        public String getProd_name() {
            return prod_name;
        }
    }
}
