/*
 * Converts date-range choices between labels from string resources and fixed lowercase tokens such
 * as today or year_to_date. Each method compares exact strings and returns its input unchanged
 * when nothing matches.
 */
package com.fenratec.salestrendz.Utills;

import android.content.Context;

import com.fenratec.salestrendz.R;

public class DateFilterUtils {

    /**
     * Labels are read from resources on each call, so matching follows the device language. Both
     * the full year-to-date label and the ytd label give year_to_date. A null preset throws
     * NullPointerException at the first equals.
     */
    public static String convertToApiViewDateFilter(Context context, String dateFilterPreset) {

        String response = dateFilterPreset;
        if (dateFilterPreset.equals(context.getString(R.string.date_filter_preset_today))) {

            response = "today";

        }
        else if ( dateFilterPreset.equals(context.getString(R.string.date_filter_preset_month_to_date))) {
            response = "month_to_date";
        }

        else if ( dateFilterPreset.equals(context.getString(R.string.date_filter_preset_week_to_date))) {

            response = "week_to_date";
        }

        else if ( dateFilterPreset.equals(context.getString(R.string.date_filter_preset_quarter_to_date))) {

            response = "quarter_to_date";
        }

        else if (dateFilterPreset.equals(context.getString(R.string.date_filter_preset_year_to_date)) ||
                dateFilterPreset.equals(context.getString(R.string.date_filter_ytd))) {

            response = "year_to_date";
        }

        return response;

    }



    /**
     * A String switch throws NullPointerException on null. year_to_date always returns the full
     * label, so a ytd label converted both ways comes back as that full label.
     */
    public static String convertToUserViewDateFilter(Context context, String dateFilterPreset) {

        String response = dateFilterPreset;

        switch (dateFilterPreset) {
            case "today":
                response = context.getString(R.string.date_filter_preset_today);
                break;

            case "month_to_date":
                response = context.getString(R.string.date_filter_preset_month_to_date);
                break;


            case "week_to_date":
                response = context.getString(R.string.date_filter_preset_week_to_date);
                break;

            case "quarter_to_date":
                response = context.getString(R.string.date_filter_preset_quarter_to_date);
                break;

            case "year_to_date":
                response = context.getString(R.string.date_filter_preset_year_to_date);
                break;


        }
        return response;

    }




}
