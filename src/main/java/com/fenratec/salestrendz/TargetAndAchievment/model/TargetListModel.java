/*
 * Holds a list of targets as plain mutable data: an outer object with a boolean status flag and a
 * List of ResponseBean entries, each a flat set of target fields. Getters return what setters last
 * stored, with no checks or derived values, and unset fields read false, 0 or null.
 */
package com.fenratec.salestrendz.TargetAndAchievment.model;

import java.util.List;

public class TargetListModel {

    private boolean status;
    /**
     * Stored and returned by reference, so the list given to setResponse is the one getResponse
     * returns; null until set, with no empty list substituted.
     */
    private List<ResponseBean> response;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    /**
     * Static nested, so entries can be built without a TargetListModel instance and gathered into
     * a list for setResponse.
     */
    public static class ResponseBean {

        private int target_id;
        /**
         * An int while target_name and the dates are Strings, so a code with leading zeros cannot
         * keep them once held here.
         */
        private int target_code;
        private String target_name;
        private String target_date;
        private String update_date;
        private String target_type;
        private String target_criteria;
        /**
         * A String here but an int in AchievmentDetail.ResponseBean, so carrying a value across
         * needs parsing, which fails on null or non-numeric text.
         */
        private String target_period;
        /**
         * Free text; no set of allowed values is enforced by the setter.
         */
        private String target_status;
        private String profileImage;
        private String from_enable_date;
        private String to_enable_date;
        /**
         * A single String rather than a list, so several entities would have to be packed into it
         * by whoever sets it; nothing here splits or counts them.
         */
        private String relevent_entities;

        public String getRelevent_entities() {
            return relevent_entities;
        }

        public void setRelevent_entities(String relevent_entities) {
            this.relevent_entities = relevent_entities;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public void setProfileImage(String profileImage) {
            this.profileImage = profileImage;
        }

        public String getFrom_enable_date() {
            return from_enable_date;
        }

        public void setFrom_enable_date(String from_enable_date) {
            this.from_enable_date = from_enable_date;
        }

        public String getTo_enable_date() {
            return to_enable_date;
        }

        public void setTo_enable_date(String to_enable_date) {
            this.to_enable_date = to_enable_date;
        }

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }

        public int getTarget_code() {
            return target_code;
        }

        public void setTarget_code(int target_code) {
            this.target_code = target_code;
        }

        public String getTarget_name() {
            return target_name;
        }

        public void setTarget_name(String target_name) {
            this.target_name = target_name;
        }

        public String getTarget_date() {
            return target_date;
        }

        public void setTarget_date(String target_date) {
            this.target_date = target_date;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public String getTarget_type() {
            return target_type;
        }

        public void setTarget_type(String target_type) {
            this.target_type = target_type;
        }

        public String getTarget_criteria() {
            return target_criteria;
        }

        public void setTarget_criteria(String target_criteria) {
            this.target_criteria = target_criteria;
        }

        public String getTarget_period() {
            return target_period;
        }

        public void setTarget_period(String target_period) {
            this.target_period = target_period;
        }

        public String getTarget_status() {
            return target_status;
        }

        public void setTarget_status(String target_status) {
            this.target_status = target_status;
        }
    }
}
