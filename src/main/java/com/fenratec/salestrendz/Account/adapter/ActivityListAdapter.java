/*
 * Shows a paged feed in which each item is a date heading over a nested list of that date's
 * activities, built on each bind by AccountVisitActivityView from the item's lists. Paging
 * supplies the items through getItem and super.getItemCount, while setNetworkState decides whether
 * a trailing status row exists. getItemCount and getItemViewType both derive from that one flag,
 * so positions stay consistent. The customer id, prefs, title, supplier type and isMySelf given to
 * the constructor are handed to every nested adapter.
 */
package com.fenratec.salestrendz.Account.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Account.model.ActivityAccount_Model;
import com.fenratec.salestrendz.databinding.FeedItemBinding;
import com.fenratec.salestrendz.databinding.NetworkItemBinding;

/**
 * Paged list of activity groups. While the network state is set and not LOADED, one more position
 * after the items is shown as a progress or error row.
 */
public class ActivityListAdapter extends PagedListAdapter<ActivityAccount_Model, RecyclerView.ViewHolder> {

    /**
     * View type ids: getItemViewType returns TYPE_PROGRESS only for the trailing status position,
     * and onCreateViewHolder treats every other value as an item.
     */
    private static final int TYPE_PROGRESS = 0;
    private static final int TYPE_ITEM = 1;
    private Context context;
    int cust_id,cust_sup_type;
    boolean isMySelf;
    SharedPreferences mPRefs;
    String title;
    /**
     * Null until setNetworkState runs, and forced back to null whenever that call finds no loaded
     * items.
     */
    private NetworkState networkState;
    int Activites_Type;

    public ActivityListAdapter(Context context, int cust_id, SharedPreferences mPrefs, String title, int cust_sup_type, int Activites_Type,boolean isMySelf) {
        // DIFF_CALLBACK lets the paging adapter work out which rows changed when a new list is
        // submitted.
        super(ActivityAccount_Model.DIFF_CALLBACK);
        this.context = context;
        this.cust_id = cust_id;
        this.isMySelf = isMySelf;
        this.mPRefs = mPrefs;
        this.title = title;
        this.cust_sup_type = cust_sup_type;
        this.Activites_Type = Activites_Type;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == TYPE_PROGRESS) {
            NetworkItemBinding binding = NetworkItemBinding.inflate(layoutInflater, viewGroup, false);
            return new NetworkStateItemViewHolder(binding);
        } else {
            FeedItemBinding binding = FeedItemBinding.inflate(layoutInflater, viewGroup, false);
            return new ArticleItemViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The holder class, not the position, picks the path, so getItem is never asked for the
        // status row's position, which lies one past the last paged item.
        if (viewHolder instanceof ArticleItemViewHolder) {
            ((ArticleItemViewHolder) viewHolder).bindTo(getItem(position));
        } else {
            ((NetworkStateItemViewHolder) viewHolder).bindView(networkState);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 20 loaded items with a RUNNING state give 21 positions; with LOADED or null
        // they give 20.
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    private boolean hasExtraRow() {
        return networkState != null && networkState != NetworkState.LOADED;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasExtraRow() && position == getItemCount() - 1) {
            return TYPE_PROGRESS;
        } else {
            return TYPE_ITEM;
        }
    }

    public void setNetworkState(NetworkState newNetworkState) {
        // The old state and row flag are captured before the assignment so the change can be
        // reported as one exact insert, remove or change.
        NetworkState previousState = this.networkState;
        boolean previousExtraRow = hasExtraRow();
        // An empty list takes no status row: the first page would be put above it, and the list
        // would open at that page's end.
        this.networkState = super.getItemCount() > 0 ? newNetworkState : null;
        boolean newExtraRow = hasExtraRow();
        // If the row appears, it is inserted; if it goes, it is removed; if it stays but the state
        // object differs (compared by reference), its position is redrawn; otherwise nothing is
        // notified.
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                // With 20 items the status row sits at index 20, which is exactly
                // super.getItemCount().
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (newExtraRow && previousState != newNetworkState) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public class ArticleItemViewHolder extends RecyclerView.ViewHolder {

        private FeedItemBinding binding;

        public ArticleItemViewHolder(FeedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The inner list gets its layout manager once per holder, and its nested scrolling is
            // turned off so the outer feed handles the scrolling.
            this.binding.recyclerViewInner.setLayoutManager(new LinearLayoutManager(context));
            ViewCompat.setNestedScrollingEnabled(binding.recyclerViewInner,false);
        }

        public void bindTo(ActivityAccount_Model model) {
            this.binding.text1.setText(model.getDate());
            // A fresh inner adapter is made on each bind; when getLists() is null, the recycled
            // holder keeps whatever inner adapter an earlier bind set.
            if (model.getLists() != null) {
                binding.recyclerViewInner.setAdapter(new AccountVisitActivityView(context, model.getLists(), mPRefs, cust_id, title, cust_sup_type, isMySelf));
            }
        }
    }

    public class NetworkStateItemViewHolder extends RecyclerView.ViewHolder {

        private NetworkItemBinding binding;

        public NetworkStateItemViewHolder(NetworkItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindView(NetworkState networkState) {
            // The spinner shows only for RUNNING and the error text only for FAILED, using getMsg
            // as its text; a null state hides both.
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
