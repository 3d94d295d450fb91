/*
 * Groups schedule entries under one date string: ScheduleModel holds the date and a list of
 * SubScheduleModel rows, each with a text label, a text id and a numeric schedule id.
 */
package com.fenratec.salestrendz.model;

import java.util.List;

public class ScheduleModel {

    private String date;
    /**
     * null until setList runs; getter and setter pass the same list reference, so callers that add
     * rows change this model directly.
     */
    private List<SubScheduleModel> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<SubScheduleModel> getList() {
        return list;
    }

    public void setList(List<SubScheduleModel> list) {
        this.list = list;
    }

    public static class SubScheduleModel {

        private String string1;
        private String id;
        private int schedule_id;

        public String getString1() {
            return string1;
        }

        public void setString1(String string1) {
            this.string1 = string1;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSchedule_id() {
            return schedule_id;
        }

        public void setSchedule_id(int schedule_id) {
            this.schedule_id = schedule_id;
        }
    }
}
