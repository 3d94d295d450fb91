/*
 * Shows one row per day of expenses, with the day as a header and that day's expenses in a nested
 * vertical list. The nested list is filled by an ExpenseAdapter1 in mode 2, so tapping any expense
 * opens MyExpense. The header first gets the raw date text, which is then replaced by a
 * day-month-year form when the text parses. The cardData field is shared across binds and is
 * overwritten each time a row is bound.
 */
package com.fenratec.salestrendz.Expense.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Expense.Model.EditModel;
import com.fenratec.salestrendz.Expense.Model.ExpenseShow;
import com.fenratec.salestrendz.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.ViewHolder> {
    public List<ExpenseShow.ExpenseBean> mdata;
    String prev_day = null;
    /**
     * Holds the expense list of whichever day was bound most recently, not a per-row value.
     */
    List<ExpenseShow.ExpenseBean.ExpensesBean> cardData;
    private Context context;
    private onJsonListener onJsonListener;
    private EditModel model;
    SharedPreferences mPRefs;
    private ArrayList<EditModel.ExpenseInfoBean> category;
    LinearLayout linearLayout;

    public ExpenseAdapter(List<ExpenseShow.ExpenseBean> mdata, Context context, SharedPreferences mPRefs) {
        this.mdata = mdata;
        this.context = context;
        this.mPRefs=mPRefs;
        cardData = new ArrayList<>();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_expense, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        // The raw text is set first so the header still shows something if the reformatting below
        // throws.
        holder.day.setText(mdata.get(position).getDate());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.recyclerView.setLayoutManager(layoutManager);
        // Each nested list gets a new layout manager and adapter on every bind, so a recycled row
        // never keeps the previous day's expenses.
        holder.recyclerView.setHasFixedSize(true);
        cardData = mdata.get(position).getExpenses();
        // Flag 2 is any value other than 1, so in ExpenseAdapter1 a tap opens MyExpense whatever
        // the expense's status.
        ExpenseAdapter1 adpap = new ExpenseAdapter1(cardData, holder.itemView.getContext(),mPRefs,2);
        holder.recyclerView.setAdapter(adpap);






        // Reorders a "yyyy-MM-dd" value into "dd-MM-yyyy", keeping the same day, month and year.
        // If parsing fails, the exception is printed and the header keeps the raw text set above.
        try {
            String olddatez = "yyyy-MM-dd";
            String newdatez = "dd-MM-yyyy";

            SimpleDateFormat sdf = new SimpleDateFormat(olddatez);
            Date d = sdf.parse(mdata.get(position).getDate());
            sdf = new SimpleDateFormat(newdatez);
            String date = sdf.format(d);
            Log.d("dated", date);
            holder.day.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view instead of a NullPointerException.
        if (mdata == null) {

            return 0;
        }
        Log.d("size", mdata.size() + "");
        return mdata.size();

    }

    /**
     * Binds the day header, the empty_set layout and the nested recycler for one day row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView day;
        private LinearLayout linearLayout;
        private TextView hide, name, expense_created;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            day = itemView.findViewById(R.id.day);
            linearLayout = itemView.findViewById(R.id.empty_set);
            recyclerView = itemView.findViewById(R.id.recyclerview);


        }
    }

    public interface onJsonListener {
        void addExpenseDetails1(JSONObject jsonObject);
    }


}
