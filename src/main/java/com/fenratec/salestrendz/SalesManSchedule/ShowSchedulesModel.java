/*
 * Holds the parsed month view on two levels. The outer ResultBeanX list has one entry per date,
 * and each of those holds its own ResultBean list. An inner entry is either a schedule, carrying a
 * schedule id, type, route or customer and start time, or a leave, carrying the leave fields.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import java.util.List;

/**
 * Reply of schedule/admin/schedule/view: the month's days, each with its entries (a route or
 * customer visit of a schedule type, or a leave application).
 */
public class ShowSchedulesModel {

    /**
     * The outer list is named result, and so is each day's inner list, but the element types
     * differ: ResultBeanX outside and ResultBean inside.
     */
    private List<ResultBeanX> result;

    public List<ResultBeanX> getResult() {
        return result;
    }

    public static class ResultBeanX {
        private String date;
        private List<ResultBean> result;

        public String getDate() {
            return date;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private int schedule_id;
            /**
             * Each entry carries its own date besides the date of the day it sits under.
             */
            private String date;
            private String start_time;
            private int schedule_type_id;
            private String schedule_type_name;
            /**
             * Route and customer ids are ints, so an entry without a route or customer reads 0
             * rather than null, while the text fields read null when absent.
             */
            private int route_id;
            private String route_name;
            private int cust_id;
            private String cust_name;
            /**
             * The leave ids here are strings, whereas AttendanceScheduleModel keeps leave_id as an
             * int where 0 means no leave.
             */
            private String leave_id;
            private String leave_application_id;
            private String leave_type;
            private String leave_status;

            public int getSchedule_id() {
                return schedule_id;
            }

            public String getDate() {
                return date;
            }

            public String getStart_time() {
                return start_time;
            }

            public int getSchedule_type_id() {
                return schedule_type_id;
            }

            public String getSchedule_type_name() {
                return schedule_type_name;
            }

            public int getRoute_id() {
                return route_id;
            }

            public String getRoute_name() {
                return route_name;
            }

            public int getCust_id() {
                return cust_id;
            }

            public String getCust_name() {
                return cust_name;
            }

            public String getLeave_id() {
                return leave_id;
            }

            public String getLeave_application_id() {
                return leave_application_id;
            }

            public String getLeave_type() {
                return leave_type;
            }

            public String getLeave_status() {
                return leave_status;
            }
        }
    }
}
