/*
 * Feeds a paged list of activity-log entries into a RecyclerView, adding a trailing status row
 * while a page load is running or has failed. setNetworkState is the only place the status
 * changes. It compares the row's presence before and after the change and sends the matching
 * insert, remove or change notice. getItemCount and getItemViewType derive the extra position from
 * the same check. Binding any log entry also ends the swipe-to-refresh spinner passed to the
 * constructor.
 */
package com.fenratec.salestrendz.lead.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.LogActivityView;
import com.fenratec.salestrendz.databinding.NetworkItemBinding;
import com.fenratec.salestrendz.lead.model.ActivityLogModel;

/**
 * Paged activity-log list. While networkState is neither null nor LOADED, one more position after
 * the entries shows a progress/error row.
 */
public class ActivityLogAdapter extends PagedListAdapter<ActivityLogModel, RecyclerView.ViewHolder> {

    /**
     * Last state passed to setNetworkState, or null while the list is empty; it decides whether
     * the status row exists.
     */
    private NetworkState networkState;
    Context mcontext;
    private static final int TYPE_PROGRESS = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Shared by every entry row so that binding one stops the refresh indicator.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    public ActivityLogAdapter(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(ActivityLogModel.DIFF_CALLBACK);
        this.mcontext = context;
        this.swipeRefreshLayout = swipeRefreshLayout;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PROGRESS) {
            NetworkItemBinding btnBinding = NetworkItemBinding.inflate(inflater, parent, false);
            return new NetworkStateItemViewHolder(btnBinding);
        } else {
            LogActivityView activityLogList = LogActivityView.inflate(inflater, parent, false);
            return new ArticleItemViewHolder(activityLogList);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleItemViewHolder) {
            ((ArticleItemViewHolder) holder).bindTo(getItem(position));
        } else {
            ((NetworkStateItemViewHolder) holder).bindView(networkState);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 10 entries with a RUNNING state give 11 positions, and position 10 is the
        // status row; with LOADED there are 10 positions, all entries.
        if (hasExtraRow() && position == getItemCount() - 1) {
            return TYPE_PROGRESS;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    private boolean hasExtraRow() {
        return networkState != null && networkState != NetworkState.LOADED;
    }

    public void setNetworkState(NetworkState newNetworkState) {
        // The old state and the old row presence are captured before assignment so the two can be
        // compared after it.
        NetworkState previousState = this.networkState;
        boolean previousExtraRow = hasExtraRow();
        // An empty list takes no status row: the first page would be put above it, and the list
        // would open at that page's end.
        this.networkState = super.getItemCount() > 0 ? newNetworkState : null;
        boolean newExtraRow = hasExtraRow();
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                // super.getItemCount() is the index just past the last entry, which is where the
                // status row sat.
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (newExtraRow && previousState != newNetworkState) {
            // The row exists both before and after but its state changed, for example RUNNING to
            // FAILED, so it is rebound in place rather than inserted or removed.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public class NetworkStateItemViewHolder extends RecyclerView.ViewHolder {
        private NetworkItemBinding binding;

        public NetworkStateItemViewHolder(NetworkItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindView(NetworkState networkState) {
            // RUNNING shows only the progress bar and FAILED shows only the message; any other
            // state, including null, hides both.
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

    public class ArticleItemViewHolder extends RecyclerView.ViewHolder {
        private LogActivityView binding;

        public ArticleItemViewHolder(LogActivityView binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindTo(ActivityLogModel activityLog) {
            // Runs on every entry bind, so the spinner clears as soon as the first loaded rows are
            // displayed.
            swipeRefreshLayout.setRefreshing(false);
            binding.txtFor.setText(activityLog.updated_by_name);
            // The initial is set only for names of two or more characters; a null or one-letter
            // name leaves ivIcon as it was.
            if (activityLog.updated_by_name != null && activityLog.updated_by_name.length() > 1) {
                binding.ivIcon.setText(String.valueOf(activityLog.updated_by_name.charAt(0)));
            }

            if (activityLog.display_message != null) {

                SpannableStringBuilder spanRegular = new SpannableStringBuilder();

                // Text before the keyword is dropped. Example: "Lead Updated status to Won"
                // becomes " Updated  status to Won". A message with neither word splits into one
                // part, so it shows just " Created ".
                String string = activityLog.display_message.contains("Updated")
                        ? " Updated " + (activityLog.display_message.split("Updated", 2).length > 1 ? activityLog.display_message.split("Updated", 2)[1] : "")
                        : " Created " + (activityLog.display_message.split("Created", 2).length > 1 ? activityLog.display_message.split("Created", 2)[1] : "");

                SpannableString sAddName = new SpannableString(string);
                // The whole string, including the keyword, is drawn in the light grey colour.
                sAddName.setSpan(new ForegroundColorSpan(mcontext.getResources().getColor(R.color.gray_light_)), 0, string.length(), 0);
                spanRegular.append(sAddName);

                binding.txtdesc.setText(spanRegular, TextView.BufferType.SPANNABLE);
            }
            binding.txtDate.setText(Utils.getDateIn_LeadLog(activityLog.updated_time));

        }

    }

}
