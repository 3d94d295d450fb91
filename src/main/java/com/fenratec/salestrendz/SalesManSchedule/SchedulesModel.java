/*
 * Holds the parsed schedules of one day. Each schedule has a customer name, a visit time and a
 * nested list of the users it is for.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import java.util.List;

/**
 * Reply of getSchedules: the schedules of a day, each with its customer, visit time and the users
 * it is for.
 */
public class SchedulesModel {

    private List<ScheduleListBean> schedule_list;

    public List<ScheduleListBean> getSchedule_list() {
        return schedule_list;
    }

    public static class ScheduleListBean {
        private String cust_name;
        /**
         * The visit time stays as the server's text and is not parsed here.
         */
        private String visit_datetime;
        /**
         * This list is null when the reply lacks the key, and each entry carries only a user name.
         */
        private List<ScheduleUsersBean> schedule_users;

        public String getCust_name() {
            return cust_name;
        }

        public String getVisit_datetime() {
            return visit_datetime;
        }

        public List<ScheduleUsersBean> getSchedule_users() {
            return schedule_users;
        }

        public static class ScheduleUsersBean {
            private String user_name;

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
