// Stand-in for Material CalendarView's DayViewDecorator (com.prolificinteractive:material-calendarview),
// whose served build needs the unserved android.support libraries. Picks days and adds spans
// (e.g. spans.DotSpan) to how they are drawn.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
