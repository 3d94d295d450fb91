// Stand-in for Material CalendarView's OnDateSelectedListener (com.prolificinteractive:material-calendarview),
// whose served build needs the unserved android.support libraries. Told each day the user taps.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
