/*
 * A mutable row holder that the reminder screen reads and writes through plain getters and
 * setters. The day count and the time are kept as text, exactly as entered or received, with no
 * parsing here.
 */
package com.fenratec.salestrendz.SalesManSchedule;

/**
 * One reminder row of the reminder settings screen: how many days before (reminder), at what time,
 * its server id (0 for a new one) and whether it is ticked.
 */
public class CustomReminder {
    private String reminder;
    private int reminder_id;
    private String time;
    /**
     * The tick state is a public field and also has an accessor pair, so it can be changed
     * directly or through setSelect; both touch the same field.
     */
    public boolean isSelect;

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public int getReminder_id() {
        return reminder_id;
    }

    public void setReminder_id(int reminder_id) {
        this.reminder_id = reminder_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
