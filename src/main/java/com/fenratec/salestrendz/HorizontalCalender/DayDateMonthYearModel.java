/*
 * Plain holder of a day's month name and year. Both fields are public and stay null until
 * assigned.
 */
package com.fenratec.salestrendz.HorizontalCalender;

/**
 * One day of the horizontal calendar strip: its month as a short month name (e.g. "Mar") and its
 * year, as the schedule and attendance screens read them.
 */
public class DayDateMonthYearModel {
    public String month;
    public String year;
}
