/*
 * Binds a list of expense entries to rows of the list_expense1 layout, one row per entry, with the
 * view lookups cached in the nested ViewHolder. Each bind fills the row's text fields and converts
 * the entry's created time from UTC to the device's zone. It also picks a badge style from the
 * status and attaches a click listener. The listener routes on the same status string: "submitted"
 * opens EditExpense, while "approved", "rejected" and "reimbursed" open MyExpense. Both routes
 * pass the expense id, status, reason and user-name type as extras.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Expense.EditExpense;
import com.fenratec.salestrendz.Expense.Model.ExpenseShow;
import com.fenratec.salestrendz.Expense.MyExpense;
import com.fenratec.salestrendz.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ExpenseAdapterFragment extends RecyclerView.Adapter<ExpenseAdapterFragment.ViewHolder> {
    /**
     * Stored by reference, not copied; getItemCount and every bind read this list directly, so it
     * must not change size without the adapter being notified.
     */
    List<ExpenseShow.ExpenseBean.ExpensesBean> mdata;
    private Context context;

    public ExpenseAdapterFragment(List<ExpenseShow.ExpenseBean.ExpensesBean> mdata, Context context) {
        this.mdata = mdata;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_expense1, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.date.setText(mdata.get(position).getDate());
        holder.approved.setText(mdata.get(position).getLast_status_user());
        // Reset to visible on every bind because holders are recycled and the "submitted" branch
        // below hides this view.
        holder.approved.setVisibility(View.VISIBLE);

        holder.money.setText(mdata.get(position).getAmount());
        // The status must be non-null here: capitizeString trims it before any null check, and the
        // equals calls below also dereference it.
        holder.expense_created.setText(capitizeString(mdata.get(position).getStatus()));
        Log.d("statusss", mdata.get(position).getStatus());

        holder.expense.setText(mdata.get(position).getUserName());
        holder.name.setText(mdata.get(position).getExpense_category_name());
        // On a ParseException the time view keeps whatever text the recycled holder already
        // showed.
        try {
            holder.time.setText(getFormattedDateTime(mdata.get(position).getCreated_time()));
        } catch (ParseException e) {
            e.printStackTrace();

        }
        Log.d("asaasdasda", "onBindViewHolder: ");


        // Matches are exact and case-sensitive; a status outside these four leaves the badge with
        // its layout defaults or with the style of the row this holder last showed.
        if (mdata.get(position).getStatus().equals("submitted")) {
            holder.approved.setVisibility(View.GONE);
            holder.expense_created.setBackground(context.getResources().getDrawable(R.drawable.yellow_back));

        }
        if (mdata.get(position).getStatus().equals("rejected")) {

            holder.expense_created.setTextColor(Color.parseColor("#e0115f"));
            holder.expense_created.setBackground(context.getResources().getDrawable(R.drawable.pink_back));

        }
        if (mdata.get(position).getStatus().equals("approved")) {
            holder.expense_created.setTextColor(Color.parseColor("#50c878"));
            holder.expense_created.setBackground(context.getResources().getDrawable(R.drawable.green_background));

        }
        if (mdata.get(position).getStatus().equals("reimbursed")) {

            holder.expense_created.setBackground(context.getResources().getDrawable(R.drawable.yellow_back));

        }


        // The listener captures the bind-time position and reads the entry at that index when
        // clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("sadasdasd", mdata.get(position).getStatus());
                if (mdata.get(position).getStatus().equals("submitted")) {

                    int expense_id = mdata.get(position).getExpense_id();

                    Intent i = new Intent(context, EditExpense.class);
                    i.putExtra("expense_id", expense_id);
                    i.putExtra("expense_id", expense_id);
                    i.putExtra("status", mdata.get(position).getStatus());
                    i.putExtra("reason", mdata.get(position).getReason());
                    i.putExtra("username_type", mdata.get(position).getUserNameType());
                    context.startActivity(i);
                } else {
                    // Any status other than the four handled ones makes the tap do nothing.
                    if (mdata.get(position).getStatus().equals("approved") || mdata.get(position).getStatus().equals("rejected") || mdata.get(position).getStatus().equals("reimbursed")) {
                        Intent i = new Intent(context, MyExpense.class);
                        i.putExtra("expense_id", mdata.get(position).getExpense_id());
                        i.putExtra("status", mdata.get(position).getStatus());
                        i.putExtra("reason", mdata.get(position).getReason());
                        i.putExtra("username_type", mdata.get(position).getUserNameType());
                        context.startActivity(i);
                    }
                }
            }
        });
    }

    /**
     * Parses a "hh:mm aa" time in UTC and formats it in the default zone. For example, "09:30 am"
     * is uppercased to "09:30 AM" to match the AM/PM marker; it parses as 09:30 UTC on 1 January
     * 1970, and in a UTC+05:30 zone it comes back as "03:00 PM". Because the date part is that
     * fixed day, the zone offset applied is the one in force on it. A string that does not match
     * the pattern throws ParseException, and null throws NullPointerException.
     */
    public String getFormattedDateTime(String dateStr) throws ParseException {
        SimpleDateFormat format1 = new SimpleDateFormat("hh:mm aa");
        format1.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = format1.parse(dateStr.toUpperCase());
        SimpleDateFormat format2 = new SimpleDateFormat("hh:mm aa");
        format2.setTimeZone(TimeZone.getDefault());
        Log.d("xyzw", "" + format2.format(date));
        String result = format2.format(date);
        return format2.format(date);
    }


    @Override
    public int getItemCount() {
        return mdata.size();
    }

    /**
     * Uppercases only the first character and leaves the rest as is, so "rejected" becomes
     * "Rejected". A whitespace-only string returns "", and a string with leading spaces comes back
     * unchanged because its first character is a space. A null argument throws at trim, before the
     * try is reached.
     */
    private String capitizeString(String str) {
        String retStr = str;
        // check if string is blank
        if (!str.trim().equals("")) {
            try {
                // cut the first character
                String first = str.substring(0, 1);
                // cap first character
                first = first.toUpperCase();
                // cut the remaining string
                String end = str.substring(1);
                retStr = first + end;
            } catch (Exception e) {
                e.printStackTrace();
                retStr = str;
            }
        } else {
            retStr = "";
        }
        return retStr;
    }

    /**
     * Looks up each child view once per inflated row so that binds reuse the references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name, expense, expense_created, approved, money, date, time;
        private ImageView image, arrow;
        private TextView day;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.title);
            expense = itemView.findViewById(R.id.expense);
            time = itemView.findViewById(R.id.time);
            expense_created = itemView.findViewById(R.id.expense_created);
            approved = itemView.findViewById(R.id.approval);
            money = itemView.findViewById(R.id.money);
            date = itemView.findViewById(R.id.date);
            image = itemView.findViewById(R.id.image);
            arrow = itemView.findViewById(R.id.arrow);
        }
    }
}
