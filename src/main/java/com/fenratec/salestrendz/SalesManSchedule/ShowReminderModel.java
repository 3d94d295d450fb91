/*
 * Holds the parsed list of reminders, each with an id, a name, a days-before value and a time.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import java.util.List;

/**
 * Reply of workplan/setting/reminders/all: the company's schedule reminders.
 */
public class ShowReminderModel {

    private List<RemindersBean> reminders;

    public List<RemindersBean> getReminders() {
        return reminders;
    }

    public static class RemindersBean {
        private int reminder_id;
        private String reminder_name;
        /**
         * The days-before value and the time are strings, as in CustomReminder, so a reminder can
         * be copied into a CustomReminder row without conversion.
         */
        private String day_before;
        private String time_at;

        public int getReminder_id() {
            return reminder_id;
        }

        public String getReminder_name() {
            return reminder_name;
        }

        public String getDay_before() {
            return day_before;
        }

        public String getTime_at() {
            return time_at;
        }
    }
}
