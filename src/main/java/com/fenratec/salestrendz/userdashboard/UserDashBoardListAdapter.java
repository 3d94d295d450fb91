/*
 * Renders dashboard users in a RecyclerView. Each row shows role, name, team count, an avatar
 * loaded with Picasso or the name's first letter, and five labelled analytics figures. Rows live
 * in movieResults: addAll replaces them wholesale, while add, remove, clear and the drag and swipe
 * callbacks change them in place. The constructor used decides which fragment is known. Only the
 * top-level fragment's adapter opens details on a row click, reading the activity's isDetails flag
 * to decide.
 */
package com.fenratec.salestrendz.userdashboard;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.orderbooking.order_interface.ItemTouchHelperAdapter;
import com.fenratec.salestrendz.orderbooking.order_interface.ItemTouchHelperViewHolder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserDashBoardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w200";
    private Context context;
    /**
     * getItemViewType only ever produces ViewOnly or LOADING, and onCreateViewHolder builds a
     * holder for just those two codes.
     */
    private static final int ViewOnly = 2;
    private static final int LOADING = 1;
    private static final int ITEM = 0;

    /**
     * No extra row is added for the footer. While this is true, the last user row itself is given
     * the LOADING type; for example, with 5 users, position 4 shows the progress bar.
     */
    private boolean isLoadingAdded = false;
    /**
     * Set through showRetry together with errorMsg.
     */
    private boolean retryPageLoad = false;

    private String errorMsg;

    Boolean misVisible = false;
    int selectPostion = -1;

    UserDashBoardFragment userDashBoardFragment;
    UserDashBoardDetailsFragment userDashBoardDetailsFragment;

    /**
     * Backing list for every position. setMovies swaps the reference without sending any change
     * notification.
     */
    public List<UserDashBoardModel.UserList> movieResults;
    double totaltones;

    public List<UserDashBoardModel.UserList> getMovies() {
        return movieResults;
    }

    public void setMovies(List<UserDashBoardModel.UserList> movies) {
        movieResults = movies;
    }

    /**
     * Constructor for the details screen. userDashBoardFragment stays null, so rows get no click
     * handler.
     */
    public UserDashBoardListAdapter(Context context, UserDashBoardDetailsFragment userDashBoardDetailsFragment) {
        this.context = context;
        this.userDashBoardDetailsFragment = userDashBoardDetailsFragment;
        movieResults = new ArrayList<>();
    }
    /**
     * Constructor for the top-level dashboard, whose rows open details when clicked.
     */
    public UserDashBoardListAdapter(Context context, UserDashBoardFragment userDashBoardFragment) {
        this.context = context;
        this.userDashBoardFragment = userDashBoardFragment;
        movieResults = new ArrayList<>();
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ViewOnly:
                View v3 = inflater.inflate(R.layout.userdashboard_list_layout, parent, false);
                viewHolder = new ItemViewHolder(v3);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ViewOnly:
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                ((ItemViewHolder) holder).tv_role_name.setText(movieResults.get(position).user_type_name);
                ((ItemViewHolder) holder).tv_user_name.setText(movieResults.get(position).user_name);
                ((ItemViewHolder) holder).tv_user_cnt.setText("" + movieResults.get(position).team_count);


                itemViewHolder.tv_role_name.setSelected(true);
                itemViewHolder.tv_user_name.setSelected(true);
                itemViewHolder.tv_user_cnt.setSelected(true);

                // A non-empty URL loads the photo with a profile placeholder. Otherwise the photo
                // is hidden and the name's first character is shown, and the letter is left
                // unchanged when the name is null or empty.
                if (movieResults.get(position).image_url != null && !movieResults.get(position).image_url.isEmpty()) {
                    Picasso.with(context).load(movieResults.get(position).image_url).
                            placeholder(R.drawable.ic_profile).into(itemViewHolder.profile_img);
                } else {
                    itemViewHolder.txtLetter.setVisibility(View.VISIBLE);
                    itemViewHolder.profile_img.setVisibility(View.GONE);
                    if(movieResults.get(position).user_name != null && movieResults.get(position).user_name.length() > 0)
                        itemViewHolder.txtLetter.setText(String.valueOf(movieResults.get(position).user_name.charAt(0)));
                }

                // Each figure gets a one-letter label, followed by the formatted value when
                // positive or "-" when not. For example, order_weight 0 gives "W: -". When
                // user_analytics is null, these views keep whatever text they already had.
                if(movieResults.get(position).user_analytics!=null) {
                    NumberFormat.getCurrencyInstance();
                    if(movieResults.get(position).user_analytics.order_weight > 0)
                        itemViewHolder.tv_one.setText("W: "+Utils.getTwoDecimalNumber(movieResults.get(position).user_analytics.order_weight));
                    else
                        itemViewHolder.tv_one.setText("W: "+"-");
                    if(movieResults.get(position).user_analytics.order_amount > 0)
                        itemViewHolder.tv_two.setText("A: "+Utils.getTwoDecimalNumber(movieResults.get(position).user_analytics.order_amount));
                    else
                        itemViewHolder.tv_two.setText("A: "+"-");

                    if(movieResults.get(position).user_analytics.collection_amount > 0)
                        itemViewHolder.tv_three.setText("C: "+Utils.getTwoDecimalNumber(movieResults.get(position).user_analytics.collection_amount));
                    else
                        itemViewHolder.tv_three.setText("C: "+"-");
                    if(movieResults.get(position).user_analytics.number_of_visits > 0)
                        itemViewHolder.tv_four.setText("V: "+Utils.getTwoDecimalNumber(movieResults.get(position).user_analytics.number_of_visits));
                    else
                        itemViewHolder.tv_four.setText("V: "+"-");
                    if(movieResults.get(position).user_analytics.number_of_orders > 0)
                        itemViewHolder.tv_five.setText("O: "+Utils.getTwoDecimalNumber(movieResults.get(position).user_analytics.number_of_orders));
                    else
                        itemViewHolder.tv_five.setText("O: "+"-");
                    itemViewHolder.tv_one.setSelected(true);
                    itemViewHolder.tv_two.setSelected(true);
                    itemViewHolder.tv_three.setSelected(true);
                    itemViewHolder.tv_four.setSelected(true);
                    itemViewHolder.tv_five.setSelected(true);
                }


                // The lambda uses the position captured at bind time. In details mode the row at
                // position 0 is ignored and any other row opens details for its user; outside
                // details mode every row does.
                if(userDashBoardFragment !=null){
                    itemViewHolder.linear_main.setOnClickListener(view -> {
                        if(!((UserDashBoardActivity)userDashBoardFragment.getActivity()).isDetails || position!=0)
                            ((UserDashBoardActivity)userDashBoardFragment.getActivity()).setDetailsActvity(movieResults.get(position));
                    });
                }

                break;

            // The LOADING branch only makes the progress bar visible, and no user data is bound to
            // that row.
            case LOADING:
                ((LoadingVH) holder).mProgressBar.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return movieResults == null ? 0 : movieResults.size();
    }

    @Override
    public int getItemViewType(int position) {

        return (position == movieResults.size() - 1 && isLoadingAdded) ? LOADING :
                ViewOnly;

    }


    /**
     * Appends one row, signals the insert at the new last index, then refreshes everything.
     */
    public void add(UserDashBoardModel.UserList r) {
        movieResults.add(r);
        Runnable notifyRunnable = new Runnable() {
            @Override
            public void run() {
                notifyItemInserted(movieResults.size() - 1);
            }
        };

        notifyRunnable.run();
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the same list object, so callers must pass a non-null list.
     * ArrayList.addAll on null throws NullPointerException.
     */
    public void addAll(List<UserDashBoardModel.UserList> moveResults) {
        if (movieResults != null)
            movieResults.clear();
        movieResults.addAll(moveResults);
        Runnable notifyRunnable = new Runnable() {
            @Override
            public void run() {
                notifyItemInserted(movieResults.size() - 1);
            }
        };

        notifyRunnable.run();
        notifyDataSetChanged();
    }

    /**
     * indexOf relies on equals, which UserList does not override here, so only the same instance
     * is found. An absent item is ignored.
     */
    public void remove(UserDashBoardModel.UserList r) {
        int position = movieResults.indexOf(r);
        if (position > -1) {
            movieResults.remove(position);
            notifyItemRemoved(position);

        }
    }


    /**
     * Drops the footer flag, then removes the head row until none remain, notifying each removal
     * on its own.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    /**
     * Only resets the flag and sends no notification, so the last row takes the normal type at its
     * next bind. Here that happens through the full refresh addAll has just sent.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        if (getItem(movieResults.size() - 1) != null) {
            Runnable notifyRunnable = new Runnable() {
                @Override
                public void run() {
                }
            };

            notifyRunnable.run();
        }
    }

    /**
     * Direct list access; an index outside the list throws IndexOutOfBoundsException.
     */
    public UserDashBoardModel.UserList getItem(int position) {
        return movieResults.get(position);
    }

    /**
     * Displays pagination retry footer view along with appropriate errorMsg
     *
     * @param show     whether the retry footer should be shown
     * @param errorMsg to display if page load fails
     */
    public void showRetry(boolean show, String errorMsg) {
        // Rebinds only the last row; a null message keeps the previous errorMsg.
        retryPageLoad = show;
        notifyItemChanged(movieResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * View Holders
     **/

    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressBar mProgressBar;

        public LoadingVH(View itemView) {
            super(itemView);

            // The progress bar this holder shows while a row has the LOADING type.
            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
        }

        @Override
        public void onClick(View view) {

        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public TextView tv_role_name;
        public TextView tv_user_name;
        public TextView tv_one;
        public TextView tv_two;
        public TextView tv_three;
        public TextView tv_four;
        public TextView tv_five;
        public TextView txtLetter;
        public TextView tv_user_cnt;
        CheckBox checkBox1;
        CircleImageView profile_img;
        LinearLayout linear_main;


        public ItemViewHolder(View itemView) {

            super(itemView);
            tv_user_cnt = itemView.findViewById(R.id.tv_user_cnt);
            tv_role_name = itemView.findViewById(R.id.tv_role_name);
            profile_img = itemView.findViewById(R.id.profile_img);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);

            tv_one = itemView.findViewById(R.id.tv_one);
            tv_two = itemView.findViewById(R.id.tv_two);
            tv_three = itemView.findViewById(R.id.tv_three);
            tv_four = itemView.findViewById(R.id.tv_four);
            tv_five = itemView.findViewById(R.id.tv_five);
            txtLetter = itemView.findViewById(R.id.txtLetter);
            linear_main = itemView.findViewById(R.id.linear_main);

            // Holders start non-recyclable. onItemSelected allows recycling while a row is dragged
            // and onItemClear forbids it again.
            setIsRecyclable(false);


        }

        @Override
        public void onItemSelected() {
            // Grey highlight while selected; 0 is a fully transparent colour.
            itemView.setBackgroundColor(Color.LTGRAY);
            setIsRecyclable(true);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
            setIsRecyclable(false);
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // Deletes the swiped row from the backing list, then signals the removal and a full
        // refresh.
        movieResults.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps just the two positions given, then reports the move; returning true accepts it.
        Collections.swap(movieResults, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        notifyDataSetChanged();
        return true;
    }

}
