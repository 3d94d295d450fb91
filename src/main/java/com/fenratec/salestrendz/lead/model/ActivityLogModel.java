/*
 * Holds one activity-log entry of an account as public fields: who changed which key to what value
 * and when, plus a DiffUtil callback for list diffs.
 */
package com.fenratec.salestrendz.lead.model;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DiffUtil;

public class ActivityLogModel extends BaseObservable {
    public String _id;
    public int account_id;
    public int comp_id;
    public String update_by;
    public String updated_key;
    public String updated_value;
    public String updated_at;
    public String created_at;
    public String display_message;
    public String updated_by_name;
    public String updated_date;
    public String updated_time;
    public String descriptions;


    /**
     * No two entries ever count as the same item, so diffing a new list treats every old row as
     * removed and every new row as inserted.
     */
    public static DiffUtil.ItemCallback<ActivityLogModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<ActivityLogModel>() {
        @Override
        public boolean areItemsTheSame(ActivityLogModel oldConcert, ActivityLogModel newConcert) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(ActivityLogModel oldConcert, ActivityLogModel newConcert) {
            return false;
        }
    };
}
