/*
 * Holds one achievement result as plain mutable data: an outer object carries a boolean status
 * flag and a single ResponseBean, which in turn holds target-level fields plus two lists, one of
 * RowsBean entries and one of DatesBean entries. No method computes or checks anything; each
 * getter returns the field as last set and each setter overwrites it, so values travel only by one
 * caller filling the object and another reading it. No call order is required, but until a setter
 * runs, status reads false, int fields read 0, the float reads 0.0 and every String or List reads
 * null.
 */
package com.fenratec.salestrendz.TargetAndAchievment.model;

import java.util.List;

public class AchievmentDetail {

    /**
     * Null until setResponse is called, so a reader must check it before walking into rows or
     * dates.
     */
    private ResponseBean response;
    /**
     * Starts false; nothing here ties it to whether response is present, so a true status
     * alongside a null response can be stored.
     */
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Static nested, so it can be created and filled without an AchievmentDetail instance and
     * attached later through setResponse.
     */
    public static class ResponseBean {

        /**
         * Unlike TargetListModel.ResponseBean, which keeps target_period as a String, this one
         * stores it as an int, so moving a value between the two types needs a conversion.
         */
        private int target_period;
        private String target_type;
        private String target_criteria;
        private String target_name;
        /**
         * A plain count with no link to the size of rows; nothing updates it when the list
         * changes.
         */
        private int relevant_entity_count;
        private String from_enable_date;
        private String to_enable_date;
        /**
         * Stored and returned by reference: the list object passed to setRows is the one getRows
         * hands back, so changes made through either side are seen by the other. Null until set,
         * and no empty list is substituted.
         */
        private List<RowsBean> rows;
        /**
         * Same reference handling and null default as rows; the two lists are independent and
         * nothing keeps their lengths or order aligned.
         */
        private List<DatesBean> dates;

        public int getTarget_period() {
            return target_period;
        }

        public void setTarget_period(int target_period) {
            this.target_period = target_period;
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

        public String getTarget_name() {
            return target_name;
        }

        public void setTarget_name(String target_name) {
            this.target_name = target_name;
        }

        public int getRelevant_entity_count() {
            return relevant_entity_count;
        }

        public void setRelevant_entity_count(int relevant_entity_count) {
            this.relevant_entity_count = relevant_entity_count;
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

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public List<DatesBean> getDates() {
            return dates;
        }

        public void setDates(List<DatesBean> dates) {
            this.dates = dates;
        }

        /**
         * Like the outer class it has only the default constructor and no validation, so negative
         * or zero values are kept exactly as given.
         */
        public static class RowsBean {

            private int days_left;
            /**
             * Separate from pending_value below; the two fields are stored independently and
             * nothing here keeps them equal.
             */
            private int pending_val;
            /**
             * Its own field, distinct from the enclosing ResponseBean's from_enable_date; setting
             * one does not change the other.
             */
            private String from_enables_date;
            private String to_enables_date;
            private int target_id;
            private int user_id;
            private String initials;
            private String target_entity;
            private int assigned_value;
            private String entity_designation;
            private String profileImage;
            /**
             * Held as a float while assigned_value is an int, so fractional amounts survive here
             * but not there; comparing the two promotes the int to float, e.g. 100 against 99.5f
             * gives 100.0f > 99.5f.
             */
            private float achieved_value;
            private String target_order_no;
            private int pending_value;
            /**
             * Kept as text, not a number; nothing derives it from achieved_value and
             * assigned_value, so a caller needing arithmetic must parse it and handle null or
             * non-numeric text.
             */
            private String percentage;
            /**
             * Reads 0 when never set, which cannot be told apart from an explicit 0.
             */
            private int variant_id;

            public int getVariant_id() {
                return variant_id;
            }

            public void setVariant_id(int variant_id) {
                this.variant_id = variant_id;
            }

            public int getDays_left() {
                return days_left;
            }

            public void setDays_left(int days_left) {
                this.days_left = days_left;
            }

            public int getPending_val() {
                return pending_val;
            }

            public void setPending_val(int pending_val) {
                this.pending_val = pending_val;
            }

            public String getFrom_enables_date() {
                return from_enables_date;
            }

            public void setFrom_enables_date(String from_enables_date) {
                this.from_enables_date = from_enables_date;
            }

            public String getTo_enables_date() {
                return to_enables_date;
            }

            public void setTo_enables_date(String to_enables_date) {
                this.to_enables_date = to_enables_date;
            }

            public int getTarget_id() {
                return target_id;
            }

            public void setTarget_id(int target_id) {
                this.target_id = target_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getInitials() {
                return initials;
            }

            public void setInitials(String initials) {
                this.initials = initials;
            }

            public String getTarget_entity() {
                return target_entity;
            }

            public void setTarget_entity(String target_entity) {
                this.target_entity = target_entity;
            }

            public int getAssigned_value() {
                return assigned_value;
            }

            public void setAssigned_value(int assigned_value) {
                this.assigned_value = assigned_value;
            }

            public String getEntity_designation() {
                return entity_designation;
            }

            public void setEntity_designation(String entity_designation) {
                this.entity_designation = entity_designation;
            }

            public String getProfileImage() {
                return profileImage;
            }

            public void setProfileImage(String profileImage) {
                this.profileImage = profileImage;
            }

            public float getAchieved_value() {
                return achieved_value;
            }

            public void setAchieved_value(float achieved_value) {
                this.achieved_value = achieved_value;
            }

            public String getTarget_order_no() {
                return target_order_no;
            }

            public void setTarget_order_no(String target_order_no) {
                this.target_order_no = target_order_no;
            }

            public int getPending_value() {
                return pending_value;
            }

            public void setPending_value(int pending_value) {
                this.pending_value = pending_value;
            }

            public String getPercentage() {
                return percentage;
            }

            public void setPercentage(String percentage) {
                this.percentage = percentage;
            }
        }

        /**
         * Each entry pairs two date strings; no parsing or ordering check is done, so an end date
         * earlier than the start date is stored unchanged.
         */
        public static class DatesBean {

            private String assigned_date;
            private String assigned_end_date;

            public String getAssigned_date() {
                return assigned_date;
            }

            public void setAssigned_date(String assigned_date) {
                this.assigned_date = assigned_date;
            }

            public String getAssigned_end_date() {
                return assigned_end_date;
            }

            public void setAssigned_end_date(String assigned_end_date) {
                this.assigned_end_date = assigned_end_date;
            }
        }
    }
}
