/*
 * Maps a JSON reply that lists customer or supplier types, each with the organisations attached to
 * it, along with a status flag, a modification time value, a row count and a message.
 * @SerializedName binds each JSON key to its field, and @Expose marks the field for Gson's
 * expose-only mode. Result holds one type and its OrgList entries. ActivitylstJson is a further
 * mapped shape with an id, a value, a name and a description.
 */
package com.fenratec.salestrendz.lead.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SupplierListResponseModel implements Serializable {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("result")
    @Expose
    private List<Result> result = null;
    @SerializedName("mdf_dt_time")
    @Expose
    private Integer mdfDtTime;

    /**
     * totalRows and message have no accessors, so only reflection-based mapping fills them.
     */
    @SerializedName("totalRows")
    @Expose
    private Integer totalRows;
    @SerializedName("message")
    @Expose
    private String message;


    /**
     * Reads the field bound to the status key; the accessor is named success even though the JSON
     * key is status.
     */
    public Boolean getSuccess() {
        return status;
    }

    public void setSuccess(Boolean status) {
        this.status = status;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public Integer getMdfDtTime() {
        return mdfDtTime;
    }

    public void setMdfDtTime(Integer mdfDtTime) {
        this.mdfDtTime = mdfDtTime;
    }

    public class ActivitylstJson implements Serializable{

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("value")
        @Expose
        private String value;
        @SerializedName("activity_list_name")
        @Expose
        private String activityListName;
        @SerializedName("activity_list_descr")
        @Expose
        private String activityListDescr;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getActivityListName() {
            return activityListName;
        }

        public void setActivityListName(String activityListName) {
            this.activityListName = activityListName;
        }

        public String getActivityListDescr() {
            return activityListDescr;
        }

        public void setActivityListDescr(String activityListDescr) {
            this.activityListDescr = activityListDescr;
        }

    }

    /**
     * Non-static inner class, so building one in code needs an enclosing response instance.
     */
    public class Result implements Serializable {

        @SerializedName("status")
        @Expose
        public String status;
        /**
         * The JSON key type_orgs lands in a field named result, the same name as the outer list of
         * Result objects.
         */
        @SerializedName("type_orgs")
        @Expose
        public List<OrgList> result = null;
        @SerializedName("comp_id")
        @Expose
        public Integer comp_id;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("type_name")
        @Expose
        public String type_name;
        /**
         * Boxed, so it is null when the key is missing; OrgList maps the same key too.
         */
        @SerializedName("cust_sup_type_id")
        @Expose
        public Integer cust_sup_type_id;

        public List<OrgList> getResult() {
            return result;
        }

        public void setResult(List<OrgList> result) {
            this.result = result;
        }
    }

    public class OrgList implements Serializable {

        @SerializedName("org_id")
        @Expose
        private Integer orgId;
        @SerializedName("org_name")
        @Expose
        private String orgName;
        /**
         * Has no accessor, unlike orgId and orgName.
         */
        @SerializedName("cust_sup_type_id")
        @Expose
        private Integer cust_sup_type_id;


        public Integer getOrgId() {
            return orgId;
        }

        public void setOrgId(Integer orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }
    }
}
