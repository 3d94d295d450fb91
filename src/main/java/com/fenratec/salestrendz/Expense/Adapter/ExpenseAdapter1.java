/*
 * Binds individual expense cards, each showing the date with a creation time converted to local
 * time, an amount formatted as currency, the user name, the category with the expense id, and a
 * status badge coloured by status. Tapping a card starts EditExpense or MyExpense with the expense
 * id, status, reason and username_type extras. The flag picks the target: with 1, "submitted"
 * opens EditExpense and "approved", "rejected" or "reimbursed" open MyExpense. With any other
 * flag, every tap opens MyExpense. The preferences field is static, so the instance built most
 * recently decides currency formatting for all of them.
 */
package com.fenratec.salestrendz.Expense.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Expense.EditExpense;
import com.fenratec.salestrendz.Expense.Model.ExpenseShow;
import com.fenratec.salestrendz.Expense.MyExpense;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.StaticData;
import com.fenratec.salestrendz.Utills.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ExpenseAdapter1 extends RecyclerView.Adapter<ExpenseAdapter1.ViewHolder> {
    private Context context;
    /**
     * Read once, when the class is first loaded.
     */
    private static Context mContext = StaticData.appContext;
    /**
     * Static, and each constructor call replaces it, so every live instance formats amounts with
     * the last preferences passed in.
     */
    private static SharedPreferences mPRefs;
    /**
     * Selects the click behaviour. ExpensePageingAdapter passes 1 and ExpenseAdapter passes 2.
     */
    int flag=0;


    List<ExpenseShow.ExpenseBean.ExpensesBean> mdata;

    public ExpenseAdapter1(List<ExpenseShow.ExpenseBean.ExpensesBean> mdata, Context context, SharedPreferences mPRefs, int flag) {
        this.mdata = mdata;
        this.context = context;
        this.mPRefs=mPRefs;
        this.flag=flag;
    }

    @NonNull
    @Override
    public ExpenseAdapter1.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.influted_expense_layout, parent, false);
        ExpenseAdapter1.ViewHolder viewHolder = new ExpenseAdapter1.ViewHolder(view);
        return new ExpenseAdapter1.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpenseAdapter1.ViewHolder holder, final int position) {


        // If the creation time does not parse as "hh:mm aa" or is null, the whole date line is
        // skipped and the view keeps its layout text. Other fields are still bound.
        try {
            holder.tv_date.setText(mdata.get(position).getDate() + " at " + getFormattedDateTime(mdata.get(position).getCreated_time()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The amount is boxed as a Double and formatted through Utils, using the shared static
        // preferences.
        holder.tv_amount.setText(""+ Utils.getFormattedCurrencyString(mPRefs,Double.valueOf(mdata.get(position).getAmount())));
        // A null status leaves the label text and the badge as inflated.
        if (mdata.get(position).getStatus() != null) {
            holder.tv_statusName.setText(capitizeString(mdata.get(position).getStatus()));
        }
        holder.tv_name.setText(mdata.get(position).getUname_from_User_id());
        holder.tv_Title.setText(mdata.get(position).getExpense_category_name() + " " + "#" + mdata.get(position).getExpense_id());
        Log.d("dddd", mdata.get(position).getCreated_time());
        if(mdata.get(position).getStatus() != null){
            // The status match here ignores case. Any other non-null status hides the badge and
            // clears the label. Holders are never recycled, so a hidden badge is not carried over
            // to another expense.
            if (mdata.get(position).getStatus().equalsIgnoreCase("submitted")){
            holder.frame_status.setBackground(context.getResources().getDrawable(R.drawable.blue_rectangle));
            holder.tv_statusName.setTextColor(context.getResources().getColor(R.color.blue));

        } else if (mdata.get(position).getStatus().equalsIgnoreCase("rejected")){
            holder.frame_status.setBackground(context.getResources().getDrawable(R.drawable.pink_backround));
            holder.tv_statusName.setTextColor(context.getResources().getColor(R.color.darkred));

        } else if (mdata.get(position).getStatus().equalsIgnoreCase("approved")){
            holder.frame_status.setBackground(context.getResources().getDrawable(R.drawable.green_rectangle));
            holder.tv_statusName.setTextColor(context.getResources().getColor(R.color.greentextcolor));

        } else if (mdata.get(position).getStatus().equalsIgnoreCase("reimbursed")) {
            holder.frame_status.setBackground(context.getResources().getDrawable(R.drawable.yellow_rectangle));
            holder.tv_statusName.setTextColor(context.getResources().getColor(R.color.txt));
        } else {
            holder.frame_status.setVisibility(View.GONE);
            holder.tv_statusName.setText("");
        }
        }

        // The listener captures the bind-time position. This holds because holders are not reused.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag == 1) {
                    // "submitted" is matched without regard to case. The next branch matches only
                    // exact lowercase "approved", "rejected" or "reimbursed", so any other status
                    // under flag 1 starts nothing.
                    if ("submitted".equalsIgnoreCase(mdata.get(position).getStatus())) {
                        int expense_id = mdata.get(position).getExpense_id();
                        Intent intent = new Intent(context, EditExpense.class);
                        intent.putExtra("expense_id", expense_id);
                        intent.putExtra("status", mdata.get(position).getStatus());
                        intent.putExtra("reason", mdata.get(position).getReason());
                        intent.putExtra("username_type", mdata.get(position).getUserNameType());
                        context.startActivity(intent);
                    } else if ("approved".equals(mdata.get(position).getStatus()) || "rejected".equals(mdata.get(position).getStatus()) || "reimbursed".equals(mdata.get(position).getStatus())) {
                        Intent intent = new Intent(context, MyExpense.class);
                        intent.putExtra("expense_id", mdata.get(position).getExpense_id());
                        intent.putExtra("status", mdata.get(position).getStatus());
                        intent.putExtra("reason", mdata.get(position).getReason());
                        intent.putExtra("username_type", mdata.get(position).getUserNameType());
                        context.startActivity(intent);
                    }
                } else {
                    // Any flag other than 1, such as 2, opens MyExpense for every status.
                    int expense_id = mdata.get(position).getExpense_id();
                    Intent intent = new Intent(context, MyExpense.class);
                    intent.putExtra("expense_id", expense_id);
                    intent.putExtra("status", mdata.get(position).getStatus());
                    intent.putExtra("reason", mdata.get(position).getReason());
                    intent.putExtra("username_type", mdata.get(position).getUserNameType());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null here, because size() is called on it directly.
        return mdata.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date;
        TextView tv_Title;
        TextView tv_amount;
        ImageView profile_image;
        TextView tv_name;
        FrameLayout frame_status;
        TextView tv_statusName;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_Title = (TextView) itemView.findViewById(R.id.tv_Title);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
            profile_image = (ImageView) itemView.findViewById(R.id.profile_image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            frame_status = itemView.findViewById(R.id.frame_status);
            tv_statusName = itemView.findViewById(R.id.tv_statusName);
            // Opts this holder out of recycling, so each bound row gets its own inflated view and
            // no styling from an earlier row is reused.
            setIsRecyclable(false);

        }
    }

    /**
     * Parses a 12-hour time of day as UTC and prints it in the device's default zone. For example,
     * "02:30 pm" is uppercased to "02:30 PM" and, on a device at UTC+5:30, comes out as "08:00
     * PM". With no date part, the parsed value falls on the epoch day, so that day's zone offset
     * is the one applied.
     */
    public String getFormattedDateTime(String dateTime) throws ParseException {
        SimpleDateFormat sdf =   new SimpleDateFormat("hh:mm aa");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));



        // Uppercasing lets lowercase markers such as "pm" match the AM/PM field. A null argument
        // throws NullPointerException, which the caller's catch of Exception also handles.
        Date value = sdf.parse(dateTime.toUpperCase());

        SimpleDateFormat df = new SimpleDateFormat("hh:mm aa"); //this format changeable
        df.setTimeZone(TimeZone.getDefault());

        Log.d("xyzw",df.format(value));

        String formattedDate = df.format(value);
        return formattedDate;
    }

    /**
     * Uppercases only the first character and leaves the rest as is, so "approved" becomes
     * "Approved". Blank or whitespace-only input returns an empty string. Leading spaces are kept,
     * because only the emptiness check trims.
     */
    private String capitizeString(String balance) {
        String s;
        if (!(balance.trim().equals(""))) {
            s = balance.substring(0, 1).toUpperCase() + balance.substring(1);
        } else {
            s = "";
        }
        return s;
    }
}
