/*
 * Response model for the schedule calendar. Each day carries its applicable schedules, and each
 * schedule has a type, times, a completion status and an optional account, route or attendee list.
 */
package com.fenratec.salestrendz.schedule.model;

import com.fenratec.salestrendz.model.RoutesModel;

import java.util.List;

/**
 * One day of the schedule calendar (getscheduleView, schedule/admin/schedule/view/new): its date
 * (yyyy-MM-dd) and the schedules that apply to it.
 */
public class ScheduleModelView {
    public String date;
    public List<ApplicationSchedule> applicable_schedules;

    /**
     * One schedule: its type and times, and what it is for (a route, an account or lead, or
     * attendees).
     */
    public static class ApplicationSchedule {
        public int schedule_id;
        public ScheduleType schedule_type;
        public String start_time;
        public String end_time;
        public String schedule_completion_status;
        public Account account;
        public RoutesModel route;
        /**
         * The elements are untyped Objects, so this class maps none of their fields.
         */
        public List<Object> attendies;

        /**
         * The day given with this schedule's start time, or the day alone for an all-day
         * schedule.
         */
        public String getFromDatewithTime(String day) {
            // A null start time, or one containing "All Day", returns the day unchanged. For a
            // start time of 10:30 the result is the day, a space, then 10:30.
            if (start_time == null || start_time.contains("All Day")) {
                return day;
            }
            return day + " " + start_time;
        }
    }

    public static class ScheduleType {
        public String schedule_type_name;
    }

    public static class Account {
        public String name;
        public String type;
    }
}
