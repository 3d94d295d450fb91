/*
 * This is serialized as a request body. Each Date wraps a single date string, so the dates are
 * sent as a list of objects.
 */
package com.fenratec.salestrendz.schedule.model;

import java.util.List;

/**
 * Body of schedule/delete/new: removes one schedule of a user on the given dates.
 */
public class ScheduleDeleteModel {
    public String comp_id;
    public String user_id;
    public String schedule_id;
    public List<Date> dates;

    public static class Date {
        public String date;
    }
}
