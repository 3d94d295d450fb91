/*
 * Maps a customer-type list response through Gson annotations: each @SerializedName binds a JSON
 * key to a field, and @Expose marks the field for Gson instances set to honour that annotation.
 * The response holds a status, a message, two numeric counters and a list of Result types, each
 * with its own org list under "type_orgs". Every numeric and boolean field is boxed, so a key
 * missing from the JSON leaves null rather than 0 or false.
 */
package com.fenratec.salestrendz.lead.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomerListResponseModel implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("result")
    @Expose
    private List<Result> result = null;
    @SerializedName("mdf_dt_time")
    @Expose
    private Integer mdfDtTime;
    @SerializedName("totalRows")
    @Expose
    private Integer totalRows;




    /**
     * Returns the "status" value under the name getSuccess; it is null when the key is absent, so
     * unboxing it directly throws NullPointerException.
     */
    public Boolean getSuccess() {
        return status;
    }

    public void setSuccess(Boolean status) {
        this.status = status;
    }

    public List<CustomerListResponseModel.Result> getResult() {
        return result;
    }

    public void setResult(List<CustomerListResponseModel.Result> result) {
        this.result = result;
    }

    public Integer getMdfDtTime() {
        return mdfDtTime;
    }

    public void setMdfDtTime(Integer mdfDtTime) {
        this.mdfDtTime = mdfDtTime;
    }

    /**
     * Like OrgList and ActivitylstJson, an inner non-static class, so each instance belongs to an
     * enclosing CustomerListResponseModel.
     */
    public class Result implements Serializable{
        @SerializedName("cust_sup_type_id")
        @Expose
        public  Integer cust_sup_type_id;
        @SerializedName("type")
        @Expose
        public  String type;

        @SerializedName("type_name")
        @Expose
        public  String type_name;
        @SerializedName("status")
        @Expose
        public  String status;
        @SerializedName("comp_id")
        @Expose
        public  Integer comp_id;

        /**
         * The Java field is named result but reads the "type_orgs" key, and getResult returns that
         * org list.
         */
        @SerializedName("type_orgs" )
        @Expose
        public List<OrgList> result = null;

        public List<OrgList> getResult() {
            return result;
        }

        public void setResult(List<OrgList> result) {
            this.result = result;
        }
    }

    /**
     * cust_sup_type_id has no accessor here; only orgId and orgName can be read or set from
     * outside.
     */
    public class OrgList implements Serializable{
        @SerializedName("cust_sup_type_id")
        @Expose
        private Integer cust_sup_type_id;
        @SerializedName("org_id")
        @Expose
        private Integer orgId;
        @SerializedName("org_name")
        @Expose
        private String orgName;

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

    /**
     * Maps the "id", "value", "activity_list_name" and "activity_list_descr" keys; the Java names
     * use camel case while the JSON keys use underscores.
     */
    public class ActivitylstJson implements Serializable {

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


}
