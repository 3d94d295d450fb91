/*
 * RecyclerView adapter that lists expenses grouped by day: each row shows the day's date and a
 * nested RecyclerView holding that day's entries through ExpenseAdapter1. The date arrives as
 * yyyy-MM-dd and is shown as dd-MM-yyyy; if it cannot be parsed, the raw text stays.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Expense.Adapter.ExpenseAdapter1;
import com.fenratec.salestrendz.Expense.Model.EditModel;
import com.fenratec.salestrendz.Expense.Model.ExpenseShow;
import com.fenratec.salestrendz.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpenseAdapter2 extends RecyclerView.Adapter<ExpenseAdapter2.ViewHolder> {

    List<ExpenseShow.ExpenseBean> mdata;
    private SharedPreferences mPRefs;
    private Context context;
    List<ExpenseShow.ExpenseBean.ExpensesBean> cardData;
    private EditModel model2;
    private ArrayList<EditModel.ExpenseInfoBean> category2;

    public ExpenseAdapter2(List<ExpenseShow.ExpenseBean> response, Context context, SharedPreferences mPRefs) {
        this.mdata = response;
        this.context = context;
        this.mPRefs = mPRefs;
        // Starts empty and is replaced on each bind with the expense list of the row being bound.
        cardData = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflate the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_expense, null);
        ViewHolder vh = new ViewHolder(v); // pass the view to View Holder
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The raw date is set first, so the row still shows it if the reformatting below fails.
        holder.day.setText(mdata.get(position).getDate());
        LinearLayoutManager layoutmanager = new LinearLayoutManager(context);
        holder.recyclerView.setLayoutManager(layoutmanager);
        holder.recyclerView.setHasFixedSize(true);
        // Each bind gives the nested list a new layout manager and a new ExpenseAdapter1 for this
        // day's entries, so a recycled row never keeps the previous day's entries.
        cardData = mdata.get(position).getExpenses();
        ExpenseAdapter1 adapter2 = new ExpenseAdapter1(cardData, holder.itemView.getContext(), mPRefs, 1);
        holder.recyclerView.setAdapter(adapter2);
        try {
            // Reorders the same fields: text ending in -09-15 in yyyy-MM-dd starts with 15-09- in
            // dd-MM-yyyy. A parse error is printed and the raw text is kept.
            Date d = new SimpleDateFormat("yyyy-MM-dd").parse(mdata.get(position).getDate());
            String s = new SimpleDateFormat("dd-MM-yyyy").format(d);
            Log.d("dated", s);
            holder.day.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // One row per day in the response list given to the constructor.
        return mdata.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView day;
        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            day = (TextView) itemView.findViewById(R.id.day);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);

        }
    }
}
