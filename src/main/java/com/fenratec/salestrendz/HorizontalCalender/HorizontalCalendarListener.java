/*
 * The callback interface of the calendar strip. Each call passes the affected day's month and
 * year.
 */
package com.fenratec.salestrendz.HorizontalCalender;

/**
 * Callbacks of the horizontal calendar strip: a day was tapped, or the strip scrolled into another
 * month.
 */
public interface HorizontalCalendarListener {
    void updateMonthOnScroll(DayDateMonthYearModel selectedDay);

    void newDateSelected(DayDateMonthYearModel selectedDay);
}
