/*
 * Binds one row per attendance-schedule entry into a RecyclerView, showing the day of month, a
 * short weekday name, and either check-in/check-out times or a leave status, with a colored marker
 * view. Binding runs in three stages: two independent blocks fill in the times for rows with no
 * leave id, then an if/else chain picks the marker color, visibility and text for each combination
 * of check-in, check-out and leave id, possibly overwriting what the first blocks wrote, and
 * finally the date labels are set. Each time shown is the second whitespace-separated token of the
 * stored date-time value, passed through Utils.SpinAdapter.getConvertDatenewnn.
 */
package com.fenratec.salestrendz.SalesManSchedule.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSchedule.AttendanceScheduleModel;
import com.fenratec.salestrendz.Utills.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class CheckInCheckOutAdapter extends RecyclerView.Adapter<CheckInCheckOutAdapter.ViewHolder> {

    Context context;

    /**
     * Holds the list reference passed to the constructor rather than a copy, and each position
     * indexes straight into it, so the caller owns its contents and size.
     */
    private List<AttendanceScheduleModel.ResultBean> resultBeans;

    public CheckInCheckOutAdapter(Context context, List<AttendanceScheduleModel.ResultBean> Mylist) {
        this.resultBeans = Mylist;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_checkout_adapter, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Applies a single foreground color span over the whole text; SPAN_EXCLUSIVE_EXCLUSIVE means
     * text inserted later at either edge does not take the color.
     */
    static Spannable getColoredString(Context context,CharSequence text, int color) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AttendanceScheduleModel.ResultBean area = resultBeans.get(position);


        // Used at the end of binding to parse the entry's date, so getDate must be in yyyy-MM-dd
        // form for the day labels to be set.
        SimpleDateFormat   dateFormat = new SimpleDateFormat("yyyy-MM-dd");


        // Applies only to rows with a check-in and a leave id of 0; leave rows get their times in
        // the chain further down.
        if(area.getCheckin_date_time()!=null && area.getLeave_id()==0){

            holder.CHECKiNtIME.setVisibility(View.VISIBLE);

            // value is "date time"; the second token is the time
            StringTokenizer tokens = new StringTokenizer(String.valueOf(area.getCheckin_date_time()));
            // StringTokenizer splits on whitespace, so a value with fewer than two tokens makes
            // nextToken throw NoSuchElementException, which is not caught here and ends the bind.
            String first = tokens.nextToken();
            String second = tokens.nextToken();;

            // The parse acts as a gate: if the time token does not parse, ParseException skips
            // setText and the recycled view keeps whatever text it showed before.
            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm:ss");
            SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");
            Date date = null;
            try {
                date = displayFormat.parse(second);
                // The "hh:mm a" result goes only to standard output, for example "08:05:30" prints
                // "08:05 AM"; the visible text comes from getConvertDatenewnn.
                System.out.println("Time Display: " + parseFormat.format(date));
                if( area.getCheckin_date_time() !=null) {
                    holder.CHECKiNtIME.setText(Utils.SpinAdapter.getConvertDatenewnn(second,context));
                }
            } catch (ParseException e) {
                e.printStackTrace();

            }

        }

        //checkout-time

        if(area.getCheckout_date_time()!=null && area.getLeave_id()==0){

            // Mirrors the check-in block for the check-out value and shows the check-out time view
            // before filling it.
            holder.CHECKoutTime.setVisibility(View.VISIBLE);

            StringTokenizer tokens = new StringTokenizer(String.valueOf(area.getCheckout_date_time()));
            String first = tokens.nextToken();
            String second = tokens.nextToken();;

            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm:ss");
            SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");
            Date date = null;
            try {
                date = displayFormat.parse(second);
                System.out.println("Time Display: " + parseFormat.format(date));
                if( area.getCheckin_date_time() !=null) {

                    holder.CHECKoutTime.setText(Utils.SpinAdapter.getConvertDatenewnn(second,context));
                }
            } catch (ParseException e) {
                e.printStackTrace();

            }

        }

        // No check-in and no leave: darkred marker. The item's date is compared with today at
        // whole-day resolution. A future day and today get empty text, and a past day gets
        // "Absent".
        if((area.getCheckin_date_time()==null )&& (area.getLeave_id()==0)){

            // Forces CHECKiNtIME visible even though there is no time, because this branch reuses
            // it to show "Absent" or an empty string.
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.darkred));
            holder.CHECKiNtIME.setVisibility(View.VISIBLE);

            // Today is formatted to yyyy-MM-dd and then parsed back, so both values sit at
            // midnight and compareTo ignores the time of day.
            CharSequence currentDateandTime = DateFormat.format("yyyy-MM-dd", new Date().getTime());
            Date date1;
            Date date2;
            SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd");

            date1 = null;
            try {
                // On a ParseException, neither setText runs and the text left from an earlier bind
                // stays.
                date1 = dates.parse(area.getDate());
                date2 = dates.parse(currentDateandTime.toString());

                if (date1.compareTo(date2) > 0) {
                    holder.CHECKiNtIME.setText("");
                    System.out.println("Date1 is after Date2");
                } else if (date1.compareTo(date2) < 0) {
                    holder.CHECKiNtIME.setText("Absent");
                    System.out.println("Date1 is before Date2");
                } else if (date1.compareTo(date2) == 0) {
                    holder.CHECKiNtIME.setText("");
                    System.out.println("Date1 is equal to Date2");
                } else {
                    System.out.println("How to get here?");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Only the status text in CHECKiNtIME stays visible for a row with no check-in and no
            // leave.
            holder.CHECKoutTime.setVisibility(View.GONE);
            holder.txtCheckOut.setVisibility(View.GONE);
            holder.txtCheckIn.setVisibility(View.GONE);
        }else if(area.getLeave_id()!=0 && area.getCheckin_date_time()==null &&  area.getCheckout_date_time()==null) {

            // Reached when there is a leave id and no check-in or check-out; getStatus must not be
            // null, since equals is called on it. A status other than the three checked here
            // leaves the text and the marker color as they were from an earlier bind.
            holder.CHECKiNtIME.setVisibility(View.VISIBLE);

            if(area.getStatus().equals("approved")){
                // Html.fromHtml turns the font tags into color spans, so "approved" renders as
                // "Leave" in black followed by "( approved )" in green.
                String texts = "<font color=#000>Leave</font><font color=#739166> ( "+area.getStatus()+" ) </font>";
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                holder.CHECKiNtIME.setText((Html.fromHtml(texts)));
            }
            if(area.getStatus().equals("rejected")){
                String texts = "<font color=#000>Leave</font><font color=#FF0000> ( "+area.getStatus()+" ) </font>";
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                holder.CHECKiNtIME.setText((Html.fromHtml(texts)));
            }
            if(area.getStatus().equals("pending")){
                String texts = "<font color=#000>Leave</font><font color=#FF7E00> ( "+area.getStatus()+" ) </font>";
                holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_color));
                holder.CHECKiNtIME.setText((Html.fromHtml(texts)));
            }

            holder.CHECKoutTime.setVisibility(View.GONE);
            holder.txtCheckOut.setVisibility(View.GONE);
            holder.txtCheckIn.setVisibility(View.GONE);



            holder.CHECKoutTime.setVisibility(View.GONE);
            holder.txtCheckOut.setVisibility(View.GONE);
            holder.txtCheckIn.setVisibility(View.GONE);

        }else if(area.getLeave_id()!=0 &&  area.getCheckin_date_time()!=null){

            // Leave row that also has a check-in: green marker, check-in time always shown,
            // check-out time shown only if it exists.
            holder.CHECKoutTime.setVisibility(View.GONE);
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            holder.txtCheckOut.setVisibility(View.GONE);
            holder.txtCheckIn.setVisibility(View.VISIBLE);
            holder.CHECKiNtIME.setVisibility(View.VISIBLE);
            StringTokenizer tokens = new StringTokenizer(String.valueOf(area.getCheckin_date_time()));
            String first = tokens.nextToken();
            String second = tokens.nextToken();;

            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm:ss");
            SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");
            Date date = null;
            try {
                date = displayFormat.parse(second);
                System.out.println("Time Display: " + parseFormat.format(date));
                if( area.getCheckin_date_time() !=null) {
                    holder.CHECKiNtIME.setText(Utils.SpinAdapter.getConvertDatenewnn(second,context));
                }
            } catch (ParseException e) {
                e.printStackTrace();

            }
            if(area.getCheckout_date_time()!=null) {

                // The inner block shows check-out again because it was hidden a few lines above.
                holder.CHECKoutTime.setVisibility(View.VISIBLE);
                holder.txtCheckOut.setVisibility(View.VISIBLE);

                StringTokenizer tokens1 = new StringTokenizer(String.valueOf(area.getCheckout_date_time()));
                String first1 = tokens1.nextToken();
                String second1 = tokens1.nextToken();;

                 displayFormat = new SimpleDateFormat("hh:mm:ss");
                 parseFormat = new SimpleDateFormat("hh:mm a");
                 date = null;
                try {
                    date = displayFormat.parse(second);
                    System.out.println("Time Display: " + parseFormat.format(date));
                    if( area.getCheckout_date_time() !=null) {
                        holder.CHECKoutTime.setText(Utils.SpinAdapter.getConvertDatenewnn(second1,context));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();

                }
            }


        }else if(area.getLeave_id()!=0 && area.getCheckout_date_time()!=null) {

            // Reached for a leave row with a check-out but no check-in, since the branch above
            // already takes every leave row that has a check-in.
            holder.CHECKoutTime.setVisibility(View.VISIBLE);
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            holder.txtCheckOut.setVisibility(View.VISIBLE);
            holder.txtCheckIn.setVisibility(View.GONE);
            holder.CHECKiNtIME.setVisibility(View.GONE);


            holder.CHECKoutTime.setVisibility(View.VISIBLE);
            holder.txtCheckOut.setVisibility(View.VISIBLE);

            StringTokenizer tokens = new StringTokenizer(String.valueOf(area.getCheckout_date_time()));
            String first = tokens.nextToken();
            String second = tokens.nextToken();;

            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm:ss");
            SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");
            Date date = null;
            try {
                date = displayFormat.parse(second);
                System.out.println("Time Display: " + parseFormat.format(date));
                if( area.getCheckout_date_time() !=null) {
                    holder.CHECKoutTime.setText(Utils.SpinAdapter.getConvertDatenewnn(second,context));
                }
            } catch (ParseException e) {
                e.printStackTrace();

            }
        }else if (area.getCheckout_date_time()==null){

            // By this point every row with a leave id, and every row without a check-in, has been
            // taken, so this branch means checked in but not yet checked out.
            holder.CHECKoutTime.setVisibility(View.GONE);
            holder.txtCheckOut.setVisibility(View.GONE);
            holder.txtCheckIn.setVisibility(View.VISIBLE);
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.green));

        } else {

            // Checked in and checked out, with no leave: both time views and both labels are
            // shown.
            holder.CHECKoutTime.setVisibility(View.VISIBLE);
            holder.txtCheckOut.setVisibility(View.VISIBLE);
            holder.txtCheckIn.setVisibility(View.VISIBLE);
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.green));

        }





        Date d = null;
        try {
            d = dateFormat.parse(area.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reformats to "dd/MMM/yyyy" and splits on "/" to get a zero-padded day, for example day 5
        // gives "05" in str[0].
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yyyy");
        String result = formatter.format(d);

        String[] str = result.split("/");

        String day = str[0];
        String mnth = str[1];
        String year = str[2];



        // If the date fails to parse, the empty catch leaves the Calendar at the current time, so
        // the weekday shown would be today's.
        Calendar c = Calendar.getInstance();
        try{
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(area.getDate()));
        }
        catch (ParseException e){

        }
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);


        holder.txtDate.setText(day);

        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), and each value maps to a fixed
        // three-letter English label.
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                holder.txttDAy.setText("Sun");
                break;
            case Calendar.MONDAY:
                holder.txttDAy .setText("Mon");
                break;
            case Calendar.TUESDAY:
                holder.txttDAy .setText("Tue");
                break;
            case Calendar.WEDNESDAY:
                holder.txttDAy .setText("Wed");
                break;
            case Calendar.THURSDAY:
                holder.txttDAy .setText("Thu");
                break;
            case Calendar.FRIDAY:
                holder.txttDAy .setText("Fri");

                break;
            case Calendar.SATURDAY:
                holder.txttDAy .setText("Sat");
                break;
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the list size with no extra rows, so the list must not be null when
        // RecyclerView asks for it.
        return resultBeans.size();
    }

    /**
     * Looks up each child view once at construction so that binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtDate,txttDAy,CHECKiNtIME,CHECKoutTime,txtCheckOut,txtCheckIn;
        View view;




        public ViewHolder(View itemView) {
            super(itemView);

            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txttDAy = (TextView) itemView.findViewById(R.id.txttDAy);
            CHECKiNtIME = (TextView) itemView.findViewById(R.id.CHECKiNtIME);
            CHECKoutTime = (TextView) itemView.findViewById(R.id.CHECKoutTime);
            // Kept as a plain View because it only serves as the colored status marker.
            view = itemView.findViewById(R.id.view);
            txtCheckOut = (TextView) itemView.findViewById(R.id.txtCheckOut);
            txtCheckIn = (TextView) itemView.findViewById(R.id.txtCheckIn);



        }
    }
}
