/*
 * Displays day groups of expenses from a paged list, with the base class comparing items through
 * ExpenseBean.DIFF_CALLBACK. Each day row shows the date as dd-MM-yyyy and nests an
 * ExpenseAdapter1 in mode 1, so submitted expenses open for editing. A trailing status row exists
 * while networkState is neither null nor LOADED. setNetworkState keeps the list view informed of
 * that row by inserting, removing or refreshing it. Day rows are read through getItem from the
 * base adapter, not from the list given to the constructor.
 */
package com.fenratec.salestrendz.Expense.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Expense.Model.ExpenseShow;
import com.fenratec.salestrendz.Utills.NetworkState;
import com.fenratec.salestrendz.databinding.Expensesitem;
import com.fenratec.salestrendz.databinding.NetworkItemBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpensePageingAdapter extends PagedListAdapter<ExpenseShow.ExpenseBean, RecyclerView.ViewHolder> {
    /**
     * The view type of the trailing load-status row.
     */
    private static final int TYPE_PROGRESS = 0;
    /**
     * The view type of a day row of expenses.
     */
    private static final int TYPE_ITEM = 1;
    private SharedPreferences mPRefs;
    private Context context;
    private NetworkState networkState;
    List<ExpenseShow.ExpenseBean.ExpensesBean> cardData;
    Context mcontext;
    List<ExpenseShow.ExpenseBean> mdata;


    public ExpensePageingAdapter(List<ExpenseShow.ExpenseBean> data,Context cnt, SharedPreferences mPRefs) {
        // The base adapter uses this callback to work out which day rows changed between pages.
        super(ExpenseShow.ExpenseBean.DIFF_CALLBACK);
        mcontext=cnt;
        mdata=data;
        this.mPRefs=mPRefs;
        cardData = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only the trailing status row gets TYPE_PROGRESS. Every other position inflates a day
        // row.
        if (i == TYPE_PROGRESS) {
            NetworkItemBinding binding=NetworkItemBinding.inflate(inflater, parent, false);
            viewHolder = new NetworkStateItemViewHolder(binding);
        } else {
            Expensesitem binding = Expensesitem.inflate(inflater, parent, false);

            viewHolder = new ArticleItemViewHolder(binding);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleItemViewHolder) {
            // A date that will not parse is printed and skipped. The nested expenses are set
            // before the date is parsed, so they still show, but the day label is not updated.
            try {
                ((ArticleItemViewHolder) holder).bindTo(getItem(position));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            ((NetworkStateItemViewHolder) holder).bindView(networkState);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 10 day rows and a status row, getItemCount is 11 and position 10 is
        // the status row.
        if (hasExtraRow() && position == getItemCount() - 1) {
            return TYPE_PROGRESS;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // super.getItemCount counts only the paged day rows, and the status row adds one.
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    private boolean hasExtraRow() {
        // Both null (never set, or cleared while the list is empty) and LOADED mean there is no
        // status row.
        if (networkState != null && networkState != NetworkState.LOADED) {
            return true;
        } else {
            return false;
        }
    }

    public void setNetworkState(NetworkState newNetworkState) {
        NetworkState previousState = this.networkState;
        boolean previousExtraRow = hasExtraRow();
        // An empty list takes no status row: the first page would be put above it, and the list
        // would open at that page's end.
        this.networkState = super.getItemCount() > 0 ? newNetworkState : null;
        boolean newExtraRow = hasExtraRow();
        // Going from no row to a row inserts at index super.getItemCount(), just after the last
        // day. The reverse removes that index. If a row stays but its state changes, for example
        // from RUNNING to FAILED, only that row is refreshed so it shows the error.
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (newExtraRow && previousState != newNetworkState) {
            // newExtraRow is true here, so the last position is the status row.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public class ArticleItemViewHolder extends RecyclerView.ViewHolder {
        private Expensesitem binding;

        public ArticleItemViewHolder(Expensesitem binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        public void bindTo(ExpenseShow.ExpenseBean data) throws ParseException {

            // Mode 1: a "submitted" expense opens EditExpense, while approved, rejected or
            // reimbursed ones open MyExpense.
            ExpenseAdapter1 adpap = new ExpenseAdapter1(data.getExpenses(), itemView.getContext(),mPRefs,1);
            // The layout manager uses the constructor context, while the nested adapter uses the
            // row's own context.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext);
            binding.recyclerview.setLayoutManager(layoutManager);
            binding.recyclerview.setAdapter(adpap);

            String olddatez = "yyyy-MM-dd";
            String newdatez = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(olddatez);
            Date d = sdf.parse(data.getDate());
            sdf = new SimpleDateFormat(newdatez);
            String date = sdf.format(d);

            binding.day.setText(date);
        }
    }

    public class NetworkStateItemViewHolder extends RecyclerView.ViewHolder {
        private NetworkItemBinding binding;

        public NetworkStateItemViewHolder(NetworkItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindView(NetworkState networkState) {
            // RUNNING shows the spinner and FAILED shows the message text. Every other state, or
            // null, hides both.
            if (networkState != null && networkState.getStatus() == NetworkState.Status.RUNNING) {
                binding.progressBar.setVisibility(View.VISIBLE);
            } else {
                binding.progressBar.setVisibility(View.GONE);
            }

            if (networkState != null && networkState.getStatus() == NetworkState.Status.FAILED) {
                binding.errorMsg.setVisibility(View.VISIBLE);
                binding.errorMsg.setText(networkState.getMsg());
            } else {
                binding.errorMsg.setVisibility(View.GONE);
            }
        }
    }





}
