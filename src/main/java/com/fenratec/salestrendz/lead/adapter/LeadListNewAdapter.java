/*
 * Feeds paged lead records into a RecyclerView as one card per lead, plus an optional last row
 * that shows loading progress or a failure message. setNetworkState decides whether that extra row
 * exists, and getItemCount and getItemViewType expose it as the final position. onCreateViewHolder
 * switches the shared SwipeRefreshLayout on or off depending on which kind of row it creates. Each
 * card passes stage, status, visit, comment and more taps to the supplied
 * HandleStageChangeOnClickListener, while a tap on the card body opens LeadSubActivity directly.
 * Card background colours cycle through a counter shared by all holders, so they follow the order
 * of binding rather than position.
 */
package com.fenratec.salestrendz.lead.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.LeadListNew;
import com.fenratec.salestrendz.databinding.NetworkItemBinding;
import com.fenratec.salestrendz.lead.activity.LeadSubActivity;
import com.fenratec.salestrendz.lead.viewmodel.LeadListNewViewModel;

/**
 * Adapter for the list of leads.
 *
 * This uses the Paging library's PagedListAdapter which is an implementation of a RecyclerView
 * Adapter that is meant to be used with PagedLists.
 */
public class LeadListNewAdapter extends PagedListAdapter<Account_Model, RecyclerView.ViewHolder> {

    /**
     * View type ids: 0 marks the trailing status row and 1 a lead card; getItemViewType returns
     * one of these and onCreateViewHolder branches on it.
     */
    private static final int TYPE_PROGRESS = 0;
    private static final int TYPE_ITEM = 1;
    Context mcontext;


    /**
     * Counter shared by every card holder; bindTo walks it through 0, 1, 3, 6 and back to 0,
     * picking one of four card colours on each bind.
     */
    int color = 0;
    SwipeRefreshLayout swipeRefreshLayout;
    // The network state to be shown on the last item as either error or progress - when first
    // page is loaded. (So that users can scroll down list easily)
    private NetworkState networkState;
    LeadListNewViewModel viewModel;
    SharedPreferences mPRefs;
    HandleStageChangeOnClickListener handleOnClickListener;

    /**
     * Callbacks supplied by the hosting screen. Cards call them on taps. The status row calls
     * onRecords(0) after a failure and onRecords(1) otherwise, each time it is bound.
     */
    public interface HandleStageChangeOnClickListener {
        void onStageChange(Account_Model model,TextView mView);
        void onStatusChange(Account_Model model,TextView mView);

        void onElementClick(int position);
        void onVisitSelect(Account_Model articleType);
        void onCommentSelect(Account_Model articleType);
        void onMoreSelect(Account_Model articleType);
        void onRecords(int records);
    }

    /**
     * The diff callback from Account_Model lets the paging base class work out item changes.
     * swipeRefreshLayout must be non-null, because every call to onCreateViewHolder sets its
     * refreshing flag.
     */
    public LeadListNewAdapter(Context mcontext, HandleStageChangeOnClickListener handleOnClickListener, SwipeRefreshLayout swipeRefreshLayout) {
        super(Account_Model.DIFF_CALLBACK);

        this.mcontext = mcontext;
        this.handleOnClickListener = handleOnClickListener;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewModel = viewModel;
        this.mPRefs = mPRefs;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_PROGRESS) {
            // Creating a status row turns the pull-to-refresh spinner on and creating a lead card
            // turns it off, so the spinner follows whichever kind of row was inflated last.
            swipeRefreshLayout.setRefreshing(true);
            NetworkItemBinding networkItemBinding =
                    NetworkItemBinding.inflate(layoutInflater, parent, false);
            holder = new NetworkStateItemViewHolder(networkItemBinding);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            LeadListNew itemArticleBinding =
                    LeadListNew.inflate(layoutInflater, parent, false);
            holder = new ArticleItemViewHolder(itemArticleBinding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions inside the paged data bind a lead; the one position past them, present only
        // while hasExtraRow is true, binds the current network state.
        if (holder instanceof ArticleItemViewHolder) {
            ((ArticleItemViewHolder) holder).bindTo(getItem(position));
        } else {
            ((NetworkStateItemViewHolder) holder).bindView(networkState);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 20 leads and a RUNNING state, getItemCount is 21, so position 20 is the status row
        // and positions 0 to 19 are leads.
        if (hasExtraRow() && position == getItemCount() - 1) {
            return TYPE_PROGRESS;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one to the paged count while a non-LOADED state is held, which makes room for the
        // status row after the last lead.
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    private boolean hasExtraRow() {
        // A null state and LOADED both mean there is nothing to show; any other state, such as a
        // RUNNING or FAILED one, adds the row.
        return networkState != null && networkState != NetworkState.LOADED;
    }

    public void setNetworkState(NetworkState newNetworkState) {
        NetworkState previousState = this.networkState;
        boolean previousExtraRow = hasExtraRow();
        // An empty list takes no status row: the first page would be put above it, and the list
        // would open at that page's end.
        this.networkState = super.getItemCount() > 0 ? newNetworkState : null;
        boolean newExtraRow = hasExtraRow();
        // Example: with 20 leads, a move from LOADED to RUNNING finds no previous row but a new
        // one, so notifyItemInserted(20) adds it after index 19, and moving back to LOADED sends
        // notifyItemRemoved(20). If the row stays but the state object changes, say from RUNNING
        // to FAILED, only the last position is redrawn.
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                // super.getItemCount() is the index just past the last lead, which is where the
                // status row sits.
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

        private LeadListNew binding;


        public ArticleItemViewHolder(LeadListNew binding) {

            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Fills a card from one lead and rewires all of its click targets. Holders are reused, so
         * every view set here has to be set again on each call.
         */
        public void bindTo(Account_Model article) {
            // A lead without a stage shows an empty stage label instead of keeping the label of a
            // lead bound earlier.
            this.binding.txtstagevalue.setText(article.lead_stage != null ? article.lead_stage.lead_stage_name : "");
            this.binding.txttitle.setSelected(true);
            this.binding.txtorg.setSelected(true);
            this.binding.txttitle.setText(Utils.upperCaseAllFirst(article.name));
            // The first letter goes into the round icon only when the name has at least two
            // characters; shorter or null names leave the icon text as it was.
            if (article.name != null && article.name.length() > 1) {
                this.binding.ivIcon.setText(String.valueOf(article.name.charAt(0)));
            }
            // A rating of exactly 0.0 counts as no rating and hides the bar; any other value is
            // shown.
            if (article.customer_rating != 0.0f) {
                binding.ratingBar.setRating(article.customer_rating);
                binding.ratingBar.setVisibility(View.VISIBLE);
            } else {
                binding.ratingBar.setRating(0.0f);
                binding.ratingBar.setVisibility(View.GONE);
            }

            this.binding.txtorg.setText(article.getOrgName());
            // Colour walk by example: the first card bound gets blueround (color becomes 1), the
            // second yellowround (3), the third redround (6), the fourth bluewround (back to 0),
            // and the fifth starts the cycle again.
            if (color == 0) {
                binding.cardview.setCardBackgroundColor(mcontext.getResources().getColor(R.color.blueround));
                color++;
            } else if (color == 1) {
                binding.cardview.setCardBackgroundColor(mcontext.getResources().getColor(R.color.yellowround));
                color += 2;
            } else if (color == 3) {
                binding.cardview.setCardBackgroundColor(mcontext.getResources().getColor(R.color.redround));
                color += 3;
            } else {
                binding.cardview.setCardBackgroundColor(mcontext.getResources().getColor(R.color.bluewround));
                color = 0;
            }
            binding.txtStatus.setText(article.status);

            // Status, more, visit and comment actions are wired only for leads not yet converted
            // to an account (is_converted_account == 0); a converted lead's row drops them.
            if (article.is_converted_account == 0) {
                binding.txtStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleOnClickListener.onStatusChange(article,binding.txtStatus);
                    }
                });
                binding.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        handleOnClickListener.onMoreSelect(article);
                        binding.swipeLayout.close();
                    }
                });
                binding.tvVisit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        handleOnClickListener.onVisitSelect(article);
                        binding.swipeLayout.close();
                    }
                });
                binding.tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        handleOnClickListener.onCommentSelect(article);
                        binding.swipeLayout.close();
                    }
                });

            } else {
                // Clearing the listeners matters because a holder last bound to an unconverted
                // lead would otherwise keep firing that lead's callbacks.
                binding.txtStatus.setOnClickListener(null);
                binding.tvMore.setOnClickListener(null);
                binding.tvVisit.setOnClickListener(null);
                binding.tvComment.setOnClickListener(null);
            }
            // The card body stays clickable whether or not the lead is converted, and it opens the
            // detail screen itself instead of going through the listener.
            binding.llNormal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // account_id is sent under three keys, one of them as a String under
                    // "custumerId". is_converted_account tells the detail screen the lead's state.
                    Intent showmoredetail = new Intent(mcontext, LeadSubActivity.class);
                    showmoredetail.putExtra("title", article.name);
                    showmoredetail.putExtra("type_id", article.lead_type_id);
                    showmoredetail.putExtra("cust_sup_type", "Lead");
                    showmoredetail.putExtra("is_converted_account", article.is_converted_account);
                    showmoredetail.putExtra("custumerId", String.valueOf(article.account_id));
                    showmoredetail.putExtra("id", article.account_id);
                    showmoredetail.putExtra("account_id", article.account_id);
                    mcontext.startActivity(showmoredetail);

                }
            });
            // Stage changes are offered for every lead. The listener receives the stage TextView
            // so it can update the label in place.
            binding.rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleOnClickListener.onStageChange(article,binding.txtstagevalue);
                }
            });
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
         * The progress bar shows only for RUNNING and the error text only for FAILED; a null state
         * hides both.
         */
        public void bindView(NetworkState networkState) {
            if (networkState != null && networkState.getStatus() == NetworkState.Status.RUNNING) {
                binding.progressBar.setVisibility(View.VISIBLE);
            } else {
                binding.progressBar.setVisibility(View.GONE);
            }

            if (networkState != null && networkState.getStatus() == NetworkState.Status.FAILED) {
                // Every bind of the status row calls onRecords: 0 when the state is FAILED and 1
                // for any other state.
                handleOnClickListener.onRecords(0);
                binding.errorMsg.setVisibility(View.VISIBLE);
                binding.errorMsg.setText(networkState.getMsg());
            } else {
                handleOnClickListener.onRecords(1);
                binding.errorMsg.setVisibility(View.GONE);
            }
        }
    }

}
