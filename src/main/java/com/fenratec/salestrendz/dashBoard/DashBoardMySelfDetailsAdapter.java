/*
 * Shows a paged list of dashboard tiles, each with a title, a count and a two-letter badge on a
 * randomly picked color, and can add one status row whose spinner or error text follows the
 * adapter's NetworkState. getItemCount and getItemViewType both rely on hasExtraRow, so the status
 * row, when present, sits at the last position. setNetworkState adds, removes or refreshes that
 * row. Tapping a tile compares the selected user id held by the hosting
 * DashBoardMySelfDetailsActivity with USER_ID in shared preferences, then starts
 * SalesManSubActivity with a FRAGMENT_ID chosen from the tile id and from whether the two ids
 * match.
 */
package com.fenratec.salestrendz.dashBoard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSubActivity;
import com.fenratec.salestrendz.dashBoard.datasource.DashBoardMySelfDetailsModel;
import com.fenratec.salestrendz.databinding.MySelfDashBoardBinding;
import com.fenratec.salestrendz.databinding.NetworkItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Paged list of dashboard tiles for one user. While a network state other than LOADED is set, a
 * status row follows the last tile.
 */
public class DashBoardMySelfDetailsAdapter extends PagedListAdapter<DashBoardMySelfDetailsModel.ListData, RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder: 0 is the
     * status row, 1 is a tile.
     */
    private static final int TYPE_PROGRESS = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Used to start activities, and cast to DashBoardMySelfDetailsActivity when a tile is tapped,
     * so tile clicks need that activity as the context.
     */
    private Context context;
    /**
     * Read at click time for USER_ID, USER_FNAME and USER_TYPE_ID.
     */
    SharedPreferences mPRefs;
    /**
     * Null or LOADED means no status row is shown.
     */
    private NetworkState networkState;

    protected DashBoardMySelfDetailsAdapter(@NonNull Context context, SharedPreferences mPRef) {
        // DIFF_CALLBACK lets the paging adapter work out which tiles changed when a new page list
        // arrives.
        super(DashBoardMySelfDetailsModel.ListData.DIFF_CALLBACK);
        this.context = context;
        mPRefs=mPRef;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_PROGRESS) {
            NetworkItemBinding itemBinding = NetworkItemBinding.inflate(layoutInflater, parent, false);
            return new NetworkStateItemViewHolder(itemBinding);
        }

        MySelfDashBoardBinding itemBinding = MySelfDashBoardBinding.inflate(layoutInflater, parent, false);
        return new ArticleItemViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // A tile holder's position is a real index into the paged list; the status row's position
        // equals super.getItemCount(), so it is never passed to getItem.
        if (holder instanceof ArticleItemViewHolder) {
            DashBoardMySelfDetailsModel.ListData item = getItem(i);
            ((ArticleItemViewHolder) holder).bindTo(item);
        } else {
            ((NetworkStateItemViewHolder) holder).bindView(networkState);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 20 loaded tiles with a RUNNING state gives 21 rows; with LOADED or null it
        // gives 20.
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    private boolean hasExtraRow() {
        return networkState != null && networkState != NetworkState.LOADED;
    }

    @Override
    public int getItemViewType(int position) {
        // With 20 tiles and a status row, only position 20 gets TYPE_PROGRESS.
        if (hasExtraRow() && position == getItemCount() - 1) {
            return TYPE_PROGRESS;
        } else {
            return TYPE_ITEM;
        }
    }

    public void setNetworkState(NetworkState newNetworkState) {
        // Both values are captured before the field is reassigned, because hasExtraRow reads the
        // field.
        NetworkState previousState = this.networkState;
        boolean previousExtraRow = hasExtraRow();
        // An empty list takes no status row: the tiles would be put above it, and the list would
        // open at their end.
        this.networkState = super.getItemCount() > 0 ? newNetworkState : null;
        boolean newExtraRow = hasExtraRow();
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                // The row that is going away sat directly after the last tile, at index
                // super.getItemCount().
                notifyItemRemoved(super.getItemCount());
            } else {
                // The new row goes directly after the last tile.
                notifyItemInserted(super.getItemCount());
            }
        } else if (newExtraRow && previousState != newNetworkState) {
            // The row stays but its state changed, for example RUNNING to FAILED, so it is rebound
            // to swap the spinner for the error text.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public class NetworkStateItemViewHolder extends RecyclerView.ViewHolder {
        private NetworkItemBinding binding;

        public NetworkStateItemViewHolder(NetworkItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The spinner shows only for RUNNING and the message only for FAILED; a null state or any
         * other status hides both.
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

    public class ArticleItemViewHolder extends RecyclerView.ViewHolder {
        private MySelfDashBoardBinding binding;

        public ArticleItemViewHolder(MySelfDashBoardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindTo(DashBoardMySelfDetailsModel.ListData article) {
            binding.title.setText(article.title);
            binding.tvCnt.setText(article.value);
            // A TextView runs marquee scrolling only while it is selected.
            binding.title.setSelected(true);
            setIcon(article.title);
            // Tile 6 has no navigation in the click handler below, and its imageView4 is hidden
            // here.
            if(article.id==6){
                binding.imageView4.setVisibility(View.INVISIBLE);
            }
            // Ids and names are read when the tile is tapped, not when it is bound.
            binding.relMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Integer selectedUserId;
                    Integer loggedInUserId = 0;
                    String selectedUsername = "";

                        // Integer.valueOf throws NumberFormatException on a non-numeric string;
                        // USER_ID falls back to "0" when it is missing.
                        selectedUserId = Integer.valueOf(((DashBoardMySelfDetailsActivity)context).user_id);
                        loggedInUserId = Integer.valueOf(mPRefs.getString("USER_ID","0"));
                        selectedUsername = ((DashBoardMySelfDetailsActivity)context).userName;

                    // The logged-in user opens their own screens; any other user opens the leaf screens
                    switch (article.id) {
                        // Tiles 0 and 1 open FRAGMENT_ID 1 with the logged-in user's name, id and
                        // stored type, or FRAGMENT_ID 0 with the selected user and user_type_id 4.
                        case 0:
                        case 1: {
                            if(loggedInUserId.intValue() == selectedUserId.intValue()){
                                context.startActivity(new Intent(context, SalesManSubActivity.class).putExtra("title",mPRefs.getString("USER_FNAME","")).
                                        putExtra("id",Integer.parseInt(mPRefs.getString("USER_ID",""))).putExtra("user_type_id",mPRefs.getInt("USER_TYPE_ID", 1)).putExtra("FRAGMENT_ID", 1).putExtra("myself","myself"));

                            }else {
                                context.startActivity(new Intent(context, SalesManSubActivity.class).putExtra("FRAGMENT_ID", 0).putExtra("title", selectedUsername).putExtra("id", selectedUserId).putExtra("user_type_id", 4));
                            }
                            break;
                        }
                        // Tiles 2 to 5 open FRAGMENT_ID 3 for the logged-in user, or 2 for another
                        // user.
                        case 2:
                        case 3:
                        case 4:
                        case 5: {
                            if(loggedInUserId.intValue() == selectedUserId.intValue()){
                                Intent intent=new Intent(context, SalesManSubActivity.class);
                                intent.putExtra("title",mPRefs.getString("USER_FNAME","")).
                                        putExtra("id",Integer.parseInt(mPRefs.getString("USER_ID",""))).
                                        putExtra("user_type_id",mPRefs.getInt("USER_TYPE_ID", 1));
                                intent.putExtra("myself","myself");

                                intent.putExtra("FRAGMENT_ID", 3);
                                context.startActivity(intent);

                            }else {
                                context.startActivity(new Intent(context, SalesManSubActivity.class).putExtra("FRAGMENT_ID", 2).putExtra("title", selectedUsername).putExtra("id", selectedUserId).putExtra("user_type_id", 4));
                            }
                            break;
                        }
                        // Tile 6 starts nothing when tapped.
                        case 6:
                        {
                            break;
                        }
                        // Tile 7 opens FRAGMENT_ID 10 for the logged-in user, or 9 for another
                        // user.
                        case 7: {
                            if(loggedInUserId.intValue() == selectedUserId.intValue()){
                                Intent intent=new Intent(context, SalesManSubActivity.class);
                                intent.putExtra("title",mPRefs.getString("USER_FNAME","")).
                                        putExtra("id",Integer.parseInt(mPRefs.getString("USER_ID",""))).
                                        putExtra("user_type_id",mPRefs.getInt("USER_TYPE_ID", 1));
                                intent.putExtra("myself","myself");

                                intent.putExtra("FRAGMENT_ID", 10);
                                context.startActivity(intent);

                            }else {
                                context.startActivity(new Intent(context, SalesManSubActivity.class).putExtra("FRAGMENT_ID", 9).putExtra("title", selectedUsername).putExtra("id", selectedUserId).putExtra("user_type_id", 4));
                            }
                            break;
                        }

                        // Tile ids not listed above start nothing.
                        default: {

                        }

                    }
                }
            });
        }

        /**
         * Shows the first two characters of the text, for example "Orders" gives "Or"; text that
         * is shorter, or null, is shown as is. Any exception is swallowed, and the badge color is
         * still set.
         */
        private void setIcon(String text) {
            try {
                if (text != null && text.length() >= 2) {
                    binding.txtLetter.setText(text.substring(0, 2));
                } else {
                    binding.txtLetter.setText(text);
                }
            } catch (Exception e) {
            }
            binding.txtLetter.setBackgroundColor(getRandomIconBackgroundColor());
        }

        /**
         * Rebuilds the four colors on every call and picks one with nextInt(4), an index from 0 to
         * 3, so the same tile can get a different color each time it is bound.
         */
        private int getRandomIconBackgroundColor() {
            List<Integer> colorCodes = new ArrayList<>();
            colorCodes.add(itemView.getContext().getResources().getColor(R.color.order_account_background_blue_teal));
            colorCodes.add(itemView.getContext().getResources().getColor(R.color.order_account_background_pink_dark));
            colorCodes.add(itemView.getContext().getResources().getColor(R.color.order_account_background_green_parrot));
            colorCodes.add(itemView.getContext().getResources().getColor(R.color.order_account_background_yellow_orange));

            return colorCodes.get(new Random().nextInt(colorCodes.size()));
        }
    }

    /**
     * Declares a single getter that returns the selected user id as a string.
     */
    interface GetActivityData{
        public String getSelectUserId();
    }
}
