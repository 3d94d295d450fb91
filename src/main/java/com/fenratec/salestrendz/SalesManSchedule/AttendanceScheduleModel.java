/*
 * Holds the parsed reply as a list of per-day ResultBean rows. There are no setters, so the fields
 * are filled by a JSON parser that writes them by name, and their names must match the reply's
 * keys.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import java.util.List;

/**
 * Reply of schedule/admin/attendance: one row per day of the month, with the day's check-in and
 * check-out, or its leave application (leave_id 0 when none) and that leave's status.
 */
public class AttendanceScheduleModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String date;
        /**
         * checkin_id is boxed, so a day whose reply lacks it reads null here, while leave_id is a
         * primitive and falls back to 0 when absent.
         */
        private Integer checkin_id;
        private String checkin_date_time;
        private String checkout_date_time;
        /**
         * The 0 default is what lets a day without a leave application read as "none" without a
         * null check.
         */
        private int leave_id;
        private String status;

        public String getDate() {
            return date;
        }

        public Integer getCheckin_id() {
            return checkin_id;
        }

        public String getCheckin_date_time() {
            return checkin_date_time;
        }

        public String getCheckout_date_time() {
            return checkout_date_time;
        }

        public int getLeave_id() {
            return leave_id;
        }

        public String getStatus() {
            return status;
        }
    }
}
