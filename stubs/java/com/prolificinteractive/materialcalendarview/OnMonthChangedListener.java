// Stand-in for Material CalendarView's OnMonthChangedListener (com.prolificinteractive:material-calendarview),
// whose served build needs the unserved android.support libraries. Told the first day of the month
// now shown.
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
