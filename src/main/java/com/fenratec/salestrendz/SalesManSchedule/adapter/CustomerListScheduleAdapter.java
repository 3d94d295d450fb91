/*
 * A paged RecyclerView adapter that lists customers, each with a selection checkbox, and an
 * optional progress row at the end. While isLoadingAdded is true, getItemViewType treats the last
 * position as the progress row, and addLoadingFooter appends an empty CustomerModel to fill that
 * slot. A checkbox click clears every model's selected flag, records the position, reports it
 * through the static onClickCustomer callback, then toggles that model and redraws all rows. Drag
 * moves swap entries and swipe dismissals remove them through ItemTouchHelperAdapter.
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

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.orderbooking.SubDealersListActivity;
import com.fenratec.salestrendz.orderbooking.order_interface.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerListScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    /**
     * A checkbox is ticked only when its position equals this value and its model is flagged
     * selected, so both must agree.
     */
    private int selectedPosition = 0;
    double totaltones;
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;
    Boolean misVisible=false;
    /**
     * Handler() binds to the Looper of the thread that builds the adapter, so posted work runs on
     * that thread.
     */
    final Handler mHandler = new Handler();
    public List<CustomerModel> movieResults;
    private String errorMsg;
    private Context context;
    /**
     * Static, so every instance shares one callback, and constructing another adapter replaces it
     * for all of them.
     */
    static onClickCustomer onClickCustomer;
    private static final int ITEM = 0, LOADING = 1;

    public CustomerListScheduleAdapter(Context context, onClickCustomer onClick) {
        this.context = context;
        movieResults = new ArrayList<>();
        this.onClickCustomer = onClick;
    }

    public List<CustomerModel> getMovies() {
        return movieResults;
    }

    /**
     * Replaces the list reference without notifying, so the caller must trigger a refresh
     * afterwards.
     */
    public void setMovies(List<CustomerModel> movieResults) {
        this.movieResults = movieResults;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case ITEM:
                View v1 = inflater.inflate(R.layout.roots_adapter, viewGroup, false);
                viewHolder = new ItemViewHolder(v1);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, viewGroup, false);
                viewHolder = new LoadingVH(v2);

                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Read before the view-type switch, so the progress row also fetches its placeholder
        // model.
        final CustomerModel result = movieResults.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                ItemViewHolder rootsHolder = (ItemViewHolder) holder;

                rootsHolder.txt_route_name.setText(result.getCust_name());

                // first letter of the customer name as avatar text
                if(result.getCust_name()!=null && !result.getCust_name().isEmpty()){
                    // The emptiness check above keeps charAt(0) in range; for an empty name,
                    // txtLetter keeps its recycled text.
                    char mystring = result.getCust_name().charAt(0);
                    rootsHolder.txtLetter.setText(""+mystring);
                }

                rootsHolder.checkBoxSelectCustomer.setChecked(position == selectedPosition && result.isSelected());
                rootsHolder.checkBoxSelectCustomer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Clearing runs before the toggle, so clicking an already ticked box sets
                        // its flag false, then true, and it stays ticked.
                        for (CustomerModel item : movieResults) {
                            item.setSelected(false);
                        }
                        selectedPosition = position;
                        onClickCustomer.onClickPositionCust(position);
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
        return (movieResults == null) ? 0 : movieResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (context instanceof SubDealersListActivity) {
            // The last position becomes LOADING only while the footer flag is set; otherwise every
            // row is ITEM.
            return (position == movieResults.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        } else {
            return (position == movieResults.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        }

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txt_route_name,txtLetter;
        CheckBox checkBoxSelectCustomer;

        public ItemViewHolder(View view) {
            super(view);
            txt_route_name = (TextView) view.findViewById(R.id.txt_route_name);
            txtLetter = (TextView) view.findViewById(R.id.txtLetter);
            checkBoxSelectCustomer = (CheckBox) view.findViewById(R.id.checkBoxSelectInvoice);
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressBar mProgressBar;

        public LoadingVH(View itemView) {
            super(itemView);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /*
       Helpers
   _________________________________________________________________________________________________
    */
    public boolean onChangeClick(boolean teenamol) {
        // Stores the flag, redraws every row, and returns the argument unchanged.
        misVisible = teenamol;
        notifyDataSetChanged();
        return teenamol;

    }
    public void add(CustomerModel r) {
        movieResults.add(r);

        // run() is called directly, not posted, so the insert notification fires at once on the
        // calling thread, before the full refresh.
        new Runnable() {
            @Override
            public void run() {
                notifyItemInserted(movieResults.size() - 1);
            }
        }.run();
        notifyDataSetChanged();
    }

    public void addAll(List<CustomerModel> moveResults) {
        movieResults.addAll(moveResults);
        new Runnable() {
            @Override
            public void run() {
                notifyItemInserted(movieResults.size() - 1);
            }
        }.run();
        notifyDataSetChanged();
    }

    public void remove(CustomerModel r) {
        // indexOf matches with equals, and only the first matching entry is removed.
        int position = movieResults.indexOf(r);
        if (position > -1) {
            movieResults.remove(position);
            notifyItemRemoved(position);
        }

    }


    public void clear() {
        isLoadingAdded = false;
        // Removes from the front one entry at a time, each with its own removal notice, until the
        // count reaches 0.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The empty model only fills the last slot so that it can be rendered as the progress row.
        add(new CustomerModel());
    }


    public void removeLoadingFooter() {
        isLoadingAdded = false;
        if (getItem(movieResults.size() - 1) != null) {
            new Runnable() {
                @Override
                public void run() {

                }
            }.run();
        }
    }

    void setDataFromAnyThread() {
        // Casts context to SubDealersListActivity, so it works only when hosted there. It sums
        // getSelect_Quantity over all entries, for example 2.5 and 1.5 give "Total  4.0" followed
        // by the activity's UOM.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                double totalQuntity =0;


                    for (final CustomerModel aList : movieResults) {
                        totalQuntity=totalQuntity + aList.getSelect_Quantity();
                    }
                ((SubDealersListActivity) context).txt_total_tones.setText("Total " + " "+totalQuntity+((SubDealersListActivity)context).UOM);


            }
        });
    }


    public CustomerModel getItem(int position) {
        return movieResults.get(position);
    }


    public void showRetry(boolean show, String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(movieResults.size() - 1);
        // The message is replaced only when a non-null one is passed, so a null call keeps the
        // previous one.
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    @Override
    public void onItemDismiss(int position) {
        movieResults.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps only the two entries named, so a drag across several rows relies on successive
        // adjacent calls.
        Collections.swap(movieResults, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        notifyDataSetChanged();
        return true;
    }

    void setFilter(List<CustomerModel> omkl){

        // Uses the passed list itself from now on, so later add or remove calls change the
        // caller's list.
        movieResults =omkl;
        notifyDataSetChanged();
    }
    public interface onClickCustomer {
        void onClickPositionCust(int position);

    }

}
