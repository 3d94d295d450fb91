/*
 * Holds a schedule-type response: a status and message as strings plus a list of type beans, each
 * pairing an integer id with a display name. getTypeName flattens the beans into an array of
 * names.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import java.util.List;

public class ScheduleTypeModel {

    private String status;
    private String message;
    private List<ScheduleTypesBean> schedule_types;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ScheduleTypesBean> getSchedule_types() {
        return schedule_types;
    }

    public void setSchedule_types(List<ScheduleTypesBean> schedule_types) {
        this.schedule_types = schedule_types;
    }

    /**
     * Copies names in list order into an array sized to the list, so index i of the result matches
     * bean i. For example, beans {1,"A"} and {2,"B"} give ["A","B"]. An empty list gives an empty
     * array. A null list throws a NullPointerException at the size call.
     */
    public String[] getTypeName() {


        String[] type = new String[schedule_types.size()];

        int i = 0;
        for (ScheduleTypesBean scheduleTypesBean : schedule_types) {
            type[i] = scheduleTypesBean.schedule_type_name;
            i++;
        }
        return type;
    }

    public static class ScheduleTypesBean {

        private int schedule_type_id;
        private String schedule_type_name;


        public int getSchedule_type_id() {
            return schedule_type_id;
        }

        public void setSchedule_type_id(int schedule_type_id) {
            this.schedule_type_id = schedule_type_id;
        }

        public String getSchedule_type_name() {
            return schedule_type_name;
        }

        public void setSchedule_type_name(String schedule_type_name) {
            this.schedule_type_name = schedule_type_name;
        }
    }
}
