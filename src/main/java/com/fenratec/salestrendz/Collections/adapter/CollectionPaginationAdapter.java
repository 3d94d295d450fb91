/*
 * Binds paged collections and one optional status row after them. The paging base class owns the
 * items, compared through DIFF_CALLBACK. This adapter adds the status row on top: it counts one
 * extra position while hasExtraRow holds, gives that position the progress view type and binds it
 * from the stored networkState. setNetworkState is the only way the row appears, changes or goes,
 * and it sends the matching insert, remove or change notice. Row taps and trash taps go to the two
 * listeners given at construction.
 */
package com.fenratec.salestrendz.Collections.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Collections.CollectionSalesManModel;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.NetworkState;
import com.fenratec.salestrendz.Utills.Utils;

/**
 * Paged list of collections (collection_adapter rows). The trash action asks for a delete, a tap
 * on the row opens the collection. While the network state is neither null nor LOADED, the last
 * position is a progress or error row.
 */
public class CollectionPaginationAdapter extends PagedListAdapter<CollectionSalesManModel.CollectionBean, RecyclerView.ViewHolder> {
    /**
     * View types: 0 is the status row and 1 a collection row; onCreateViewHolder picks the layout
     * by them.
     */
    private static final int TYPE_PROGRESS = 0;
    private static final int TYPE_ITEM = 1;
    private onClickCollection onClickCollection;
    private onClickViewCollection onClickViewCollection;
    private SharedPreferences mPRefs;
    private Context context;
    /**
     * Null until setNetworkState is first called; null and LOADED both mean there is no status
     * row.
     */
    private NetworkState networkState;

    /**
     * onClick(bean, position) is the delete request from the trash action.
     */
    public interface onClickCollection {
        void onClick(CollectionSalesManModel.CollectionBean collectionBean, int position);
    }

    /**
     * onItemClick(bean) is a tap on the row.
     */
    public interface onClickViewCollection {
        void onItemClick(CollectionSalesManModel.CollectionBean collectionBean);
    }

    public CollectionPaginationAdapter(onClickCollection onClickCollection, onClickViewCollection onClickViewCollection, SharedPreferences mPRefs, Context context) {
        super(CollectionSalesManModel.CollectionBean.DIFF_CALLBACK);
        this.onClickCollection = onClickCollection;
        this.onClickViewCollection = onClickViewCollection;
        this.mPRefs = mPRefs;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PROGRESS) {
            return new NetworkStateItemViewHolder(inflater.inflate(R.layout.item_network_state, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.collection_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItem can return null for a position not loaded yet; bindTo returns early for it.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindTo(getItem(position), position);
        } else {
            ((NetworkStateItemViewHolder) holder).bindView(networkState);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The status row is always the last position, after every loaded item.
        if (hasExtraRow() && position == getItemCount() - 1) {
            return TYPE_PROGRESS;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // super.getItemCount is the paged item count, so the status row's index equals that count.
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    private boolean hasExtraRow() {
        return networkState != null && networkState != NetworkState.LOADED;
    }

    public void setNetworkState(NetworkState newNetworkState) {
        // Both values are taken before networkState changes, since hasExtraRow reads the field.
        NetworkState previousState = this.networkState;
        boolean previousExtraRow = hasExtraRow();
        this.networkState = newNetworkState;
        boolean newExtraRow = hasExtraRow();
        // Example with 20 items: LOADED to RUNNING inserts at 20; RUNNING to FAILED changes
        // position 20; FAILED to LOADED removes position 20; null to LOADED sends nothing.
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (newExtraRow && previousState != newNetworkState) {
            // Same row, new content, for example a progress bar turning into an error message.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private String capitizeString(String input) {
        // Null or blank input gives an empty string; otherwise only the first character is
        // uppercased, so collected becomes Collected and the rest is kept as is.
        if (input == null || input.trim().equals("")) {
            return "";
        } else {
            return input.substring(0, 1).toUpperCase() + input.substring(1);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDate, txtColectionId, txtCollectedAmount, txt_status, txtSalesManName, txtLetter;
        View rlAmountStatus, trash;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtColectionId = itemView.findViewById(R.id.txtColectionId);
            txtCollectedAmount = itemView.findViewById(R.id.txtCollectedAmount);
            rlAmountStatus = itemView.findViewById(R.id.rlAmountStatus);
            txt_status = itemView.findViewById(R.id.txt_status);
            txtSalesManName = itemView.findViewById(R.id.txtSalesManName);
            trash = itemView.findViewById(R.id.trash);
            txtLetter = itemView.findViewById(R.id.txtLetter);
        }

        void bindTo(CollectionSalesManModel.CollectionBean collectionBean, int position) {
            // A null item, for a position not loaded yet, leaves the row as it is.
            if (collectionBean == null) {
                return;
            }
            txtDate.setText(collectionBean.getDate());
            txtColectionId.setText("Collection #" + collectionBean.getCollection_id());
            txtCollectedAmount.setText(Utils.getFormattedCurrencyString(mPRefs, collectionBean.getColl_amount()));
            txt_status.setText(capitizeString(collectionBean.getCollection_status()));
            // The name line shows the account name, while the initial badge uses the user name.
            txtSalesManName.setText(collectionBean.getAccount_name());
            if (collectionBean.getUser_name() != null && !collectionBean.getUser_name().isEmpty()) {
                txtLetter.setText("" + collectionBean.getUser_name().charAt(0));
            }
            // A null status becomes an empty string because a switch on a null String throws
            // NullPointerException; the cases match exact lower-case values, not the capitalised
            // label set above.
            String status = collectionBean.getCollection_status() == null ? "" : collectionBean.getCollection_status();
            switch (status) {
                case "confirmed":
                    rlAmountStatus.setBackgroundResource(R.drawable.shape_confirmed);
                    txt_status.setTextColor(context.getResources().getColor(R.color.green));
                    break;
                case "rejected":
                    rlAmountStatus.setBackgroundResource(R.drawable.shape_not_recieved);
                    txt_status.setTextColor(context.getResources().getColor(R.color.red));
                    break;
                case "collected":
                    rlAmountStatus.setBackgroundResource(R.drawable.shape_collected);
                    txt_status.setTextColor(context.getResources().getColor(R.color.theme_color));
                    break;
            }
            // A confirmed collection cannot be deleted, as in CollectionListAdapter.
            trash.setOnClickListener(v -> {
                // status and position are captured when the row is bound, so a tap reports the
                // values of that bind.
                if (status.equals("confirmed")) {
                    // Only an information dialog; onClickCollection is not called for a confirmed
                    // collection.
                    AlertDialog.Builder upDatedialog = new AlertDialog.Builder(context);
                    upDatedialog.setTitle("Alert!");
                    upDatedialog.setMessage("Collection status:" + status + " can't be deleted");
                    upDatedialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    upDatedialog.show();
                } else {
                    onClickCollection.onClick(collectionBean, position);
                }
            });
            // A row tap passes the bean only; the position is sent only with the delete request.
            itemView.setOnClickListener(v -> onClickViewCollection.onItemClick(collectionBean));
        }
    }

    public class NetworkStateItemViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView errorMsg;

        public NetworkStateItemViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            errorMsg = itemView.findViewById(R.id.error_msg);
        }

        void bindView(NetworkState networkState) {
            // Progress shows only while RUNNING and the error text only while FAILED; any other
            // status, or null, hides both.
            progressBar.setVisibility(networkState != null && networkState.getStatus() == NetworkState.Status.RUNNING ? View.VISIBLE : View.GONE);
            if (networkState != null && networkState.getStatus() == NetworkState.Status.FAILED) {
                errorMsg.setVisibility(View.VISIBLE);
                errorMsg.setText(networkState.getMsg());
            } else {
                errorMsg.setVisibility(View.GONE);
            }
        }
    }
}
