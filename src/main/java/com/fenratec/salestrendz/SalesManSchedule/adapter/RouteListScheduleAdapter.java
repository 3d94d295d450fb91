/*
 * Shows a paginated route list with single selection, where each row is either a route item or a
 * trailing loading row. Callers append pages with addAll, bracket a load with addLoadingFooter and
 * removeLoadingFooter, and reset with clear or replace the list through setFilter or setMovies. A
 * checkbox tap marks one route selected and reports its position through a listener held in a
 * static field. The ItemTouchHelperAdapter callbacks let drag and swipe gestures reorder or drop
 * rows.
 */
package com.fenratec.salestrendz.SalesManSchedule.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.orderbooking.SubDealersListActivity;
import com.fenratec.salestrendz.orderbooking.order_interface.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class RouteListScheduleAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Static, so all instances share it and the most recently constructed adapter's listener
     * receives clicks from every instance.
     */
    static onClickRoute onClickCustomer;
    double totaltones;
    /**
     * Live backing list: getMovies returns it as is, and setMovies or setFilter swap it without
     * copying.
     */
    public List<RoutesModel> movieResults;
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;
    Boolean misVisible = false;
    /**
     * Index of the last tapped row; a checkbox shows ticked only when its position equals this and
     * its model is also selected.
     */
    private int selectedPosition = 0;
    private String errorMsg;
    /**
     * Created on the thread that builds the adapter, so runnables posted to it run on that
     * thread's looper.
     */
    final Handler mHandler = new Handler();
    private Context context;

    public RouteListScheduleAdapter(Context context, onClickRoute onClickCustomer) {
        this.context = context;
        movieResults = new ArrayList<>();
        RouteListScheduleAdapter.onClickCustomer = onClickCustomer;

    }

    public List<RoutesModel> getMovies() {
        return movieResults;
    }

    public void setMovies(List<RoutesModel> movieResults) {
        this.movieResults = movieResults;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View viewItem = inflater.inflate(R.layout.roots_adapter, parent, false);
                viewHolder = new ItemViewHolder(viewItem);
                break;
            case LOADING:
                View viewLoading = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(viewLoading);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read before the type switch, so the loading row also fetches its placeholder
        // RoutesModel.
        final RoutesModel result = movieResults.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.txt_route_name.setText(result.getRoute_name());
                if (result.getRoute_name() != null) {
                    // The first character of the route name becomes the letter badge, for example
                    // "North" shows N.
                    char na = result.getRoute_name().charAt(0);
                    itemViewHolder.txtLetter.setText(na + "");
                }

                itemViewHolder.checkBoxSelectCustomer.setChecked(position == selectedPosition && result.isSelected());
                itemViewHolder.checkBoxSelectCustomer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears every item first so at most one stays selected; the tapped item
                        // was just cleared, so the toggle below always sets it true. Example:
                        // tapping row 3 sets selectedPosition to 3, passes 3 to the listener, then
                        // marks row 3 selected.
                        for (RoutesModel item : movieResults) {
                            item.setSelected(false);
                        }

                        selectedPosition = position;
                        onClickCustomer.onClickPositionsupplier(position);
                        result.setSelected(!result.isSelected());

                        notifyDataSetChanged();
                    }
                });


                break;
            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;
                loadingVH.mProgressBar.setVisibility(View.VISIBLE);

                break;
        }

    }

    @Override
    public int getItemCount() {
        return movieResults == null ? 0 : movieResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is a LOADING row only while isLoadingAdded is true; every other
        // position is an ITEM.
        if (context instanceof SubDealersListActivity) {

            return (position == movieResults.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        } else {
            return (position == movieResults.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        }

    }

    /**
     * Stores the flag and redraws all rows, then echoes the argument back to the caller.
     */
    public boolean onChangeClick(boolean ischange) {
        this.misVisible = ischange;
        notifyDataSetChanged();
        return ischange;
    }


    public void add(RoutesModel mc) {
        movieResults.add(mc);
        notifyItemInserted(movieResults.size() - 1);
        notifyDataSetChanged();
    }


    public void addAll(List<RoutesModel> mcList) {

        // Duplicates are dropped only within the incoming page, by RoutesModel's equals and
        // hashCode, and the HashSet does not keep the page's order; items already in the list are
        // not compared.
        HashSet<RoutesModel> hashSet = new HashSet<RoutesModel>(mcList);
        ArrayList<RoutesModel> listWithoutDuplicates = new ArrayList<RoutesModel>(hashSet);


        movieResults.addAll(listWithoutDuplicates);

        Runnable add = new Runnable() {
            @Override
            public void run() {
                notifyItemInserted(movieResults.size() - 1);
            }
        };
        add.run();
        notifyDataSetChanged();
    }


    /**
     * Found with indexOf, so the first equal element is removed; an item not in the list is
     * ignored.
     */
    public void remove(RoutesModel city) {
        int position = movieResults.indexOf(city);
        if (position > -1) {
            movieResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is reset first, so a list refilled after clearing starts without a loading row.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // Setting the flag before add makes the appended empty RoutesModel bind as the LOADING
        // row, since it now sits at the last position.
        isLoadingAdded = true;
        add(new RoutesModel());
    }

    public void removeLoadingFooter() {
        // Clearing the flag turns the last position back into an ITEM view type.
        isLoadingAdded = false;

        int position = movieResults.size() - 1;
        RoutesModel result = getItem(position);

        if (result != null) {
            Runnable removeloading = new Runnable() {
                @Override
                public void run() {
                }
            };
            removeloading.run();


        }
    }

    /* Shows the sum of the route ids as total on the activity; safe to call from any thread */

    void setDataFromAnyThread() {

        // Runs on the looper of the thread that built the adapter, and context must be a
        // SubDealersListActivity or the cast throws. Example: routes with ids 2 and 5 give
        // tones[0] = 7.0, shown as "Total  7.0" followed by UOM.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                double tones[] = {0};
                for (RoutesModel movie : movieResults) {

                    tones[0] += movie.getRoute_id();
                }

                ((SubDealersListActivity) context).txt_total_tones.setText("Total  "
                        + tones[0] + ((SubDealersListActivity) context).UOM);

            }

        });
    }

    public RoutesModel getItem(int position) {
        return movieResults.get(position);
    }


    /**
     * Stores the retry flag and redraws only the last row, where a footer would sit; a null
     * errorMsg keeps the previous message.
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(movieResults.size() - 1);
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView txtLetter, txt_route_name;
        CheckBox checkBoxSelectCustomer;

        public ItemViewHolder(View itemView) {
            super(itemView);

            txt_route_name = itemView.findViewById(R.id.txt_route_name);
            txtLetter = itemView.findViewById(R.id.txtLetter);
            checkBoxSelectCustomer = itemView.findViewById(R.id.checkBoxSelectInvoice);

        }
    }

    @Override
    public void onItemDismiss(int position) {
        movieResults.remove(position);

        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(movieResults, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        notifyDataSetChanged();
        return true;
    }

    /**
     * The given list becomes the backing list itself, so later add or remove calls change the
     * caller's list too.
     */
    void setFilter(List<RoutesModel> countryModels) {
        movieResults = countryModels;
        notifyDataSetChanged();
    }

    /**
     * Holder for the loading row: it only shows the progress bar, and its click handler does
     * nothing.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ProgressBar mProgressBar;


        public LoadingVH(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.loadmore_progress);


        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Receives the position of the row whose checkbox was tapped, before that row's selected flag
     * is toggled.
     */
    public interface onClickRoute {
        void onClickPositionsupplier(int position);
    }


}
