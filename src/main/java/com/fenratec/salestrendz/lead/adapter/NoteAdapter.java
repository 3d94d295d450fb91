/*
 * Shows paged notes in a RecyclerView with the same trailing status row scheme as the lead list.
 * setNetworkState adds, removes or refreshes a last row showing progress or an error, and
 * getItemCount and getItemViewType count that row past the end of the paged data. Binding a note
 * fills in its author, title, description and formatted update date, and every note bind stops the
 * shared SwipeRefreshLayout spinner. Activites_Type chooses which author field is shown.
 */
package com.fenratec.salestrendz.lead.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.NetworkItemBinding;
import com.fenratec.salestrendz.databinding.NoteViewAdapter;
import com.fenratec.salestrendz.lead.model.AccountNotesModel;

/**
 * Adapter for the list of notes.
 * <p>
 * This uses the Paging library's PagedListAdapter which is an implementation of a RecyclerView
 * Adapter that is meant to be used with PagedLists.
 */
public class NoteAdapter extends PagedListAdapter<AccountNotesModel, RecyclerView.ViewHolder> {

    /**
     * 0 is the status row type and 1 a note row; getItemViewType returns these and
     * onCreateViewHolder branches on them.
     */
    private static final int TYPE_PROGRESS = 0;
    private static final int TYPE_ITEM = 1;
    Context mcontext;

    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Compared with 4 in bindTo: at 4 the author line shows note_add_by, otherwise it shows
     * user_name.
     */
    int Activites_Type;
    // The network state to be shown on the last item as either error or progress - when first
    // page is loaded. (So that users can scroll down list easily)
    private NetworkState networkState;

    /**
     * swipeRefreshLayout must be non-null, since every note bind stops its refreshing. The diff
     * callback from AccountNotesModel lets the paging base class compute updates.
     */
    public NoteAdapter(Context mcontext, SwipeRefreshLayout swipeRefreshLayout, int Activites_Type) {
        super(AccountNotesModel.DIFF_CALLBACK);

        this.mcontext = mcontext;
        this.Activites_Type = Activites_Type;
        this.swipeRefreshLayout = swipeRefreshLayout;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Creating either row type leaves the refresh spinner alone; the spinner is stopped only
        // when a note is bound.
        if (viewType == TYPE_PROGRESS) {

            NetworkItemBinding networkItemBinding =
                    NetworkItemBinding.inflate(layoutInflater, parent, false);
            holder = new NetworkStateItemViewHolder(networkItemBinding);
        } else {

            NoteViewAdapter itemArticleBinding =
                    NoteViewAdapter.inflate(layoutInflater, parent, false);
            holder = new ArticleItemViewHolder(itemArticleBinding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only note positions bind getItem; the extra last position binds the network state.
        if (holder instanceof ArticleItemViewHolder) {
            ((ArticleItemViewHolder) holder).bindTo(getItem(position));
        } else {
            ((NetworkStateItemViewHolder) holder).bindView(networkState);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 5 notes and a FAILED state give 6 rows, and position 5 is the status row.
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
        // Only a non-null state other than LOADED creates the extra row.
        return networkState != null && networkState != NetworkState.LOADED;
    }

    public void setNetworkState(NetworkState newNetworkState) {
        NetworkState previousState = this.networkState;
        boolean previousExtraRow = hasExtraRow();
        // An empty list takes no status row: the first page would be put above it, and the list
        // would open at that page's end.
        this.networkState = super.getItemCount() > 0 ? newNetworkState : null;
        // The transitions match the lead list. A row that appears is inserted at
        // super.getItemCount(), a row that disappears is removed there, and a new state while the
        // row stays redraws only the last position. For example, 12 notes going from RUNNING to
        // LOADED sends notifyItemRemoved(12).
        boolean newExtraRow = hasExtraRow();
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (newExtraRow && previousState != newNetworkState) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * View Holder for an [Article] RecyclerView list item.
     */
    public class ArticleItemViewHolder extends RecyclerView.ViewHolder {

        private NoteViewAdapter binding;


        public ArticleItemViewHolder(NoteViewAdapter binding) {

            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindTo(AccountNotesModel notesModel) {


            // Stopping the spinner here ends it as soon as any note is drawn, which is once the
            // first page has arrived.
            swipeRefreshLayout.setRefreshing(false);
            if (Activites_Type == 4) {
                this.binding.txtFor.setText(notesModel.note_add_by);
                this.binding.txtTitle.setText(notesModel.note_title);
                this.binding.txtdesc.setText(notesModel.note_description);
                // Both branches format updated_at through Utils.getDateIn_LeadLog; only the author
                // field differs.
                this.binding.txtDate.setText(Utils.getDateIn_LeadLog(notesModel.updated_at));

            } else {
                this.binding.txtFor.setText(notesModel.user_name);
                this.binding.txtTitle.setText(notesModel.note_title);
                this.binding.txtdesc.setText(notesModel.note_description);
                this.binding.txtDate.setText(Utils.getDateIn_LeadLog(notesModel.updated_at));
            }

            // The icon letter always comes from user_name, even when the author line shows
            // note_add_by. Names shorter than two characters leave the icon as it was.
            if (notesModel.user_name != null && notesModel.user_name.length() > 1) {
                this.binding.ivIcon.setText(String.valueOf(notesModel.user_name.charAt(0)));
            }

        }
    }

    /**
     * View Holder for a [NetworkState] RecyclerView list item.
     */
    public class NetworkStateItemViewHolder extends RecyclerView.ViewHolder {

        private NetworkItemBinding binding;

        public NetworkStateItemViewHolder(NetworkItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The progress bar is visible only for RUNNING and the error message only for FAILED, with
         * its text from getMsg(); a null state hides both. Unlike the lead list, no listener is
         * told the outcome.
         */
        public void bindView(NetworkState networkState) {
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
