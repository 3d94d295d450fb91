/*
 * Shows a list of CustomerModel rows for SubDealersListActivity, which it casts its context to
 * when binding and when choosing view types. The activity's typeValues flag picks, for the whole
 * list, between rows with a quantity editor and read-only rows, and the isLoadingAdded flag turns
 * the last position into a progress row. A quantity can be edited by typing or by the plus and
 * minus buttons, and each edit passes through one TextWatcher that writes the number into the
 * model, sets its selected flag and asks the activity to update totals. Drag and swipe callbacks
 * from ItemTouchHelperAdapter reorder or remove entries in the same list.
 */
package com.fenratec.salestrendz.orderbooking.adapter_pack;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.orderbooking.SubDealersListActivity;
import com.fenratec.salestrendz.orderbooking.order_interface.ItemTouchHelperAdapter;
import com.fenratec.salestrendz.orderbooking.order_interface.ItemTouchHelperViewHolder;
import com.fenratec.salestrendz.orderbooking.order_interface.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {


    /**
     * Backing list for every row; getMovies returns this same list and setMovies replaces it
     * without notifying, so callers must refresh the view themselves.
     */
    public List<CustomerModel> movieResults;

    private Context context;

    /**
     * Only a flag: no placeholder entry is added, so while it is set the last customer in
     * movieResults is drawn with the progress layout.
     */
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;

    private String errorMsg;


    /**
     * Set through onChangeClick; when true, editable rows with a quantity above zero show their
     * drag handle.
     */
    Boolean misVisible = false;

    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int ViewOnly = 2;
    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w200";

    OnStartDragListener mDragStartListener;

    /**
     * The list starts empty; the listener receives the holder whose handle is touched so that a
     * drag can begin.
     */
    public PaginationAdapter(Context context, OnStartDragListener dragStartListener) {
        this.context = context;
        this.movieResults = new ArrayList<CustomerModel>();
        this.mDragStartListener = dragStartListener;
    }

    public List<CustomerModel> getMovies() {
        return movieResults;
    }

    public void setMovies(List<CustomerModel> movieResults) {
        this.movieResults = movieResults;
    }

    /**
     * Reset to zero when row 0 is bound and again on every quantity change.
     */
    double totaltones;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type outside the three cases below, and getItemViewType never
        // returns one.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View v1 = inflater.inflate(R.layout.subdealer_influled, parent, false);
                viewHolder = new ItemViewHolder(v1);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
            // The read-only layout reuses ItemViewHolder, so the same id lookups run against that
            // layout.
            case ViewOnly:
                View v3 = inflater.inflate(R.layout.subdealer_influted_viewonly, parent, false);
                viewHolder = new ItemViewHolder(v3);
                break;
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Fetched for every view type, so the last index must hold a real entry even while it is
        // shown as the loading footer.
        final CustomerModel result = movieResults.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                final ItemViewHolder holderView = (ItemViewHolder) holder;

                if (position == 0) {
                    totaltones = 0;
                }
                // The handle is shown only in reorder mode and only for customers that already
                // have a quantity; a quantity of 0 keeps it hidden even when misVisible is true.
                if (misVisible && movieResults.get(position).getSelect_Quantity() > 0)
                    holderView.handleView.setVisibility(View.VISIBLE);
                else
                    holderView.handleView.setVisibility(View.GONE);

                // The initial is set only for names longer than one character; a one-character or
                // null name leaves txtLetter unchanged.
                if (movieResults.get(position).getCust_name() != null && movieResults.get(position).getCust_name().length() > 1) {
                    holderView.txtLetter.setText(String.valueOf(movieResults.get(position).getCust_name().charAt(0)));
                }
                holderView.tv_name.setText(movieResults.get(position).getCust_name());
                // Appending an empty string turns the activity's UOM into text, which gives "null"
                // if it is a null reference.
                holderView.tv_unit_title.setText(((SubDealersListActivity) context).UOM + "");

                // Customers with a positive quantity get the text_color name color and the rest
                // get black; the watcher below repeats this after each edit.
                holderView.tv_name.setTextColor(movieResults.get(position).getSelect_Quantity() > 0 ? context.getResources().getColor(R.color.text_color) : context.getResources().getColor(R.color.black));

                holderView.tv_desc.setText(movieResults.get(position).getCust_route_name());

                // The text is set before this bind attaches its watcher, so this assignment does
                // not pass through the watcher added below.
                holderView.txt_selling_price.setText(movieResults.get(position).getSelect_Quantity() + "");

                // Any touch event on the handle, not just a press, starts a drag, and returning
                // true consumes it so the row does not also react.
                holderView.handleView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        mDragStartListener.onStartDrag(holderView);
                        return true;
                    }
                });
                // Empty text counts as 0. A result below zero, or NaN, is replaced by the stored
                // quantity, so "0.0" stays "0.0". Non-numeric text is left as it is.
                holderView.txt_selling_price_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String selling_Price = (holderView.txt_selling_price.getText().toString() != null && !holderView.txt_selling_price.getText().toString().isEmpty()) ? holderView.txt_selling_price.getText().toString() : "0";

                        double selling_Price_double;
                        try {
                            selling_Price_double = Double.parseDouble(selling_Price) - 1;
                        } catch (NumberFormatException e) {
                            return;
                        }

                        if (!(selling_Price_double >= 0))
                            selling_Price_double = movieResults.get(position).getSelect_Quantity();

                        // Setting the text fires the watcher below, which stores the value; for
                        // example "3" becomes "2.0", while "0" gives -1.0 and is replaced by the
                        // stored quantity.
                        holderView.txt_selling_price.setText(selling_Price_double + "");
                    }
                });
                // Uses the same parsing as the minus button but has no upper limit; for example ""
                // counts as 0 and becomes "1.0", and non-numeric text is left unchanged.
                holderView.txt_pselling_price_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String selling_Price = (holderView.txt_selling_price.getText().toString() != null && !holderView.txt_selling_price.getText().toString().isEmpty()) ? holderView.txt_selling_price.getText().toString() : "0";

                        double selling_Price_double;
                        try {
                            selling_Price_double = Double.parseDouble(selling_Price) + 1;
                        } catch (NumberFormatException e) {
                            return;
                        }

                        holderView.txt_selling_price.setText(selling_Price_double + "");
                    }
                });
                // Every parsable text change, including those from the buttons, is written back to
                // the model at the index captured when this row was bound.
                holderView.txt_selling_price.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String selling_Price = (holderView.txt_selling_price.getText().toString() != null && !holderView.txt_selling_price.getText().toString().isEmpty()) ? holderView.txt_selling_price.getText().toString() : "0";

                        double selling_Price_double;
                        try {
                            selling_Price_double = Double.parseDouble(selling_Price);
                        } catch (NumberFormatException e) {
                            return;
                        }

                        // The model is updated first because the selected flag, totals and name
                        // color below all read the quantity back from it.
                        movieResults.get(position).setSelect_Quantity(selling_Price_double);

                        totaltones = 0;
                        // A quantity of exactly zero or below clears the selection; for example
                        // "0.0" unselects and "0.5" selects.
                        if (movieResults.get(position).getSelect_Quantity() > 0) {
                            movieResults.get(position).setSelected(true);
                        } else {
                            movieResults.get(position).setSelected(false);
                        }
                        ((SubDealersListActivity) context).setTotalTonesCnt(movieResults.get(position));

                        holderView.tv_name.setTextColor(context.getResources().getColor(movieResults.get(position).getSelect_Quantity() > 0 ? R.color.text_color : R.color.black));
                    }
                });
                break;
            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;
                loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                break;
            // Read-only rows show the quantity as plain text in tv_totalcnt and have no editor;
            // the drag handle is their only listener.
            case ViewOnly:
                final ItemViewHolder holderView1 = (ItemViewHolder) holder;

                holderView1.tv_name.setText(movieResults.get(position).getCust_name());
                holderView1.tv_name.setTextColor(movieResults.get(position).getSelect_Quantity() > 0 ? context.getResources().getColor(R.color.text_color) : context.getResources().getColor(R.color.black));
                holderView1.tv_desc.setText(movieResults.get(position).getCust_route_name());
                holderView1.tv_totalcnt.setText(movieResults.get(position).getSelect_Quantity() + "");
                holderView1.tv_unit_title.setText(((SubDealersListActivity) context).UOM + "");

                holderView1.handleView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        mDragStartListener.onStartDrag(holderView1);
                        return true;
                    }
                });

                // History view hides the handle, so rows in that mode cannot be dragged by it.
                if (((SubDealersListActivity) context).isHistoryView)
                    holderView1.handleView.setVisibility(View.GONE);
                else holderView1.handleView.setVisibility(View.VISIBLE);
                break;
        }


    }

    @Override
    public int getItemCount() {
        return movieResults == null ? 0 : movieResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout choice taken from the activity; with the footer flag set,
        // position size - 1 is LOADING, so 10 customers put the progress row at position 9.
        boolean istypeValues = ((SubDealersListActivity) context).typeValues;
        if (istypeValues)
            return (position == movieResults.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        else
            return (position == movieResults.size() - 1 && isLoadingAdded) ? LOADING : ViewOnly;

    }

    /**
     * Only stores the flag and returns it; nothing is notified, so the handles change on the next
     * bind of each row.
     */
    public boolean onChangeClick(boolean visible) {
        misVisible = visible;
        return misVisible;
    }

    /**
     * Holds the views for both item layouts; the ItemTouchHelperViewHolder callbacks grey the row
     * while it is dragged and clear the background afterwards.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public final TextView tv_name, tv_desc, txtLetter, tv_totalcnt;
        public final ImageView handleView, img_profile;
        RelativeLayout rel_middle;
        public final TextView tv_unit_title;

        EditText txt_selling_price;
        ImageButton txt_selling_price_minus, txt_pselling_price_plus;

        public ItemViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_desc = (TextView) view.findViewById(R.id.tv_desc);
            txtLetter = (TextView) view.findViewById(R.id.txtLetter);
            tv_totalcnt = (TextView) view.findViewById(R.id.tv_totalcnt);

            txt_selling_price_minus = (ImageButton) view.findViewById(R.id.txt_selling_price_minus);
            txt_pselling_price_plus = (ImageButton) view.findViewById(R.id.txt_pselling_price_plus);

            handleView = (ImageView) view.findViewById(R.id.img_drag);
            img_profile = (ImageView) view.findViewById(R.id.img_profile);
            rel_middle = (RelativeLayout) view.findViewById(R.id.rel_middle);
            txt_selling_price = (EditText) view.findViewById(R.id.txt_selling_price);
            tv_unit_title = (TextView) view.findViewById(R.id.tv_unit_title);
            // Marks the holder non-recyclable, so RecyclerView does not reuse it for another
            // position; the drag callbacks below keep it that way.
            setIsRecyclable(false);

        }

        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
            setIsRecyclable(false);
        }

        public void onItemClear() {
            itemView.setBackgroundColor(0);
            setIsRecyclable(false);
        }
    }

    /**
     * Loading footer ViewHolder
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressBar mProgressBar;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgressBar = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);

        }

        @Override
        public void onClick(View view) {
        }
    }

    /*
       Helpers
    _________________________________________________________________________________________________
     */

    public void add(CustomerModel r) {
        // Each add refreshes the whole list rather than inserting one row.
        movieResults.add(r);
        notifyDataSetChanged();
    }

    public void addAll(List<CustomerModel> moveResults) {
        movieResults.addAll(moveResults);
        notifyDataSetChanged();
    }

    public void remove(CustomerModel r) {
        // indexOf uses equals and finds the first match; an entry that is not in the list is
        // ignored.
        int position = movieResults.indexOf(r);
        if (position > -1) {
            movieResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The footer flag is cleared first, then entries are removed from the front one at a time,
        // each with its own removal notice, until the list is empty.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // Sets only the flag; the change appears when rows are next bound.
        isLoadingAdded = true;
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // With an empty list or a null last entry nothing is refreshed, though the flag is still
        // cleared.
        int position = movieResults.size() - 1;
        if (position >= 0) {
            CustomerModel result = getItem(position);

            if (result != null) {
                // The runnable is run directly on the calling thread, so the refresh happens
                // before this method returns.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                };
                runnable.run();
            }
        }
    }

    final Handler mHandler = new Handler();

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public CustomerModel getItem(int position) {
        return movieResults.get(position);
    }

    /**
     * Stores the retry state and error message and refreshes the last item.
     *
     * @param show     whether a page load should be retried
     * @param errorMsg message to keep if the page load failed
     */
    public void showRetry(boolean show, String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(movieResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the swiped entry, then also refreshes every row, so rows bound afterwards
        // capture their new indexes in their listeners.
        movieResults.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries and reports a move; returning true accepts this drag step.
        Collections.swap(movieResults, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }
}
