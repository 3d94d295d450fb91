// Stand-in for Material CalendarView's DayViewFacade (com.prolificinteractive:material-calendarview),
// whose served build needs the unserved android.support libraries. Collects the spans a decorator
// puts on one day's label.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * Only addSpan; no background, selection drawable or disabled days.
 */
public class DayViewFacade {

    final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    public void addSpan(Object span) {
        spans.add(span);
    }
}
