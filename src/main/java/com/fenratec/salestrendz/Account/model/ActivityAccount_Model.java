/*
 * A day bucket for a timeline list: date is the key and lists holds that day's mixed entries.
 * DIFF_CALLBACK lets a list adapter match days across reloads.
 */
package com.fenratec.salestrendz.Account.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One day of an account's activity timeline: the day key ("yyyy-MM-dd") and that day's
 * visits, remote visits and comments.
 */
public class ActivityAccount_Model {

    private String date;
    private List<Object> lists;

    public static final DiffUtil.ItemCallback<ActivityAccount_Model> DIFF_CALLBACK = new DiffUtil.ItemCallback<ActivityAccount_Model>() {
        @Override
        public boolean areItemsTheSame(@NonNull ActivityAccount_Model oldItem, @NonNull ActivityAccount_Model newItem) {
            // Days match by key. An item with a null date never matches, so it is always treated
            // as new.
            return oldItem.date != null && oldItem.date.equals(newItem.date);
        }

        @Override
        public boolean areContentsTheSame(@NonNull ActivityAccount_Model oldItem, @NonNull ActivityAccount_Model newItem) {
            // Contents compare with List.equals, which relies on each entry's equals; a null list
            // never counts as unchanged.
            return areItemsTheSame(oldItem, newItem) && oldItem.lists != null && oldItem.lists.equals(newItem.lists);
        }
    };

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Object> getLists() {
        return lists;
    }

    public void setLists(List<Object> lists) {
        this.lists = lists;
    }

    /**
     * The day key as a date; null when the key does not start with "yyyy-MM-dd".
     */
    public Date getDateTime() {
        try {
            // parse reads only the leading "yyyy-MM-dd", so a trailing time is ignored.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
