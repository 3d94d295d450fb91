/*
 * Holds the parsed reply: one wrapped application bean exposed through getters only. The getter
 * returns null when the reply lacks the key.
 */
package com.fenratec.salestrendz.SalesManSchedule;

/**
 * Reply of leave/applications/details: one leave application with its type, dates and note.
 */
public class LeaveApplicationModel {

    private LeaveApplicationsBean leave_applications;

    public LeaveApplicationsBean getLeave_applications() {
        return leave_applications;
    }

    public static class LeaveApplicationsBean {
        /**
         * The ids here are strings, while LeaveTypeModel holds leave_type_id as an int, so
         * matching an application to a leave type needs a conversion.
         */
        private String leave_application_id;
        private String leave_type_id;
        private String leave_type_name;
        /**
         * The start and end dates stay as the reply's text; no date parsing or range check happens
         * here.
         */
        private String start_date;
        private String end_date;
        private String notes;

        public String getLeave_application_id() {
            return leave_application_id;
        }

        public String getLeave_type_id() {
            return leave_type_id;
        }

        public String getLeave_type_name() {
            return leave_type_name;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getNotes() {
            return notes;
        }
    }
}
