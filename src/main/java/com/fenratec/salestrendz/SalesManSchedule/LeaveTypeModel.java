/*
 * Holds the parsed reply as a list of id and name pairs; the list is null when the reply lacks the
 * key.
 */
package com.fenratec.salestrendz.SalesManSchedule;

import java.util.List;

/**
 * Reply of leave/type/setting: the leave types the company offers.
 */
public class LeaveTypeModel {

    private List<LeaveTypeSettingBean> leave_type_setting;

    public List<LeaveTypeSettingBean> getLeave_type_setting() {
        return leave_type_setting;
    }

    public static class LeaveTypeSettingBean {
        /**
         * The id is an int here, but LeaveApplicationModel carries the same id as a string.
         */
        private int leave_type_id;
        private String leave_type_name;

        public int getLeave_type_id() {
            return leave_type_id;
        }

        public String getLeave_type_name() {
            return leave_type_name;
        }
    }
}
