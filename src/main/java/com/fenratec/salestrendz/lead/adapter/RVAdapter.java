/*
 * Binds a plain list into RecyclerView rows through data binding, with one layout id for every
 * row. The layout decides the holder. row_lead_user gets a LeadVHolder whose swipe actions and
 * middle tap report positions to a HandleStageChangeOnClickListener. Any other layout gets an
 * RVHolder whose whole row reports taps to a HandleOnClickListener. Row data goes into binding
 * variable id 1. getFilter keeps the unfiltered list in filtereItems, and ValueFilter narrows
 * items by lead name and redraws. openSwipeLayout tracks the open swipe row so that only one stays
 * open.
 */
package com.fenratec.salestrendz.lead.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.databinding.RowLeadUserBinding;
import com.fenratec.salestrendz.lead.model.LeadList;

import java.util.ArrayList;
import java.util.List;

public class RVAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Set only by the constructor that takes a HandleOnClickListener and null otherwise; the click
     * handlers check for null.
     */
    HandleOnClickListener handleOnClickListener;
    /**
     * The list the rows are drawn from; a non-empty filter result replaces this reference.
     */
    public ArrayList<T> items = new ArrayList<>();
    /**
     * Source list for filtering. getFilter points it at items the first time it is empty, so both
     * names refer to the same list object until a filter result replaces items.
     */
    ArrayList<T> filtereItems = new ArrayList<>();
    int layoutId;
    LayoutInflater layoutInflater;
    List<String> mStringFilterList;
    ValueFilter valueFilter;
    /**
     * Position of the row whose swipe layout last started opening; -1 until that happens.
     */
    int swipePos = -1;
    /**
     * The swipe layout most recently opened; it is closed when another row starts to open.
     */
    SwipeLayout openSwipeLayout;
    HandleStageChangeOnClickListener handleStageChangeOnClickListener;

    /**
     * With this constructor neither listener is set, so taps report nothing.
     */
    public RVAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public RVAdapter(int layoutId, HandleOnClickListener handleOnClickListener) {
        this.layoutId = layoutId;
        this.handleOnClickListener = handleOnClickListener;
    }

    public RVAdapter(int layoutId, HandleStageChangeOnClickListener handleOnClickListener) {
        this.layoutId = layoutId;
        this.handleStageChangeOnClickListener = handleOnClickListener;
    }

    /**
     * Clears and refills the existing items object in place, so any other reference to it, such as
     * filtereItems after getFilter, sees the new contents too. The whole list is then redrawn.
     */
    void replaceItems(ArrayList<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // The holder type follows the adapter's single layoutId, so every row of one adapter is
        // the same kind, and onBindViewHolder casts using the same test.
        if (layoutId == R.layout.row_lead_user) {
            RowLeadUserBinding leadUserBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
            return new LeadVHolder(leadUserBinding);
        } else {
            final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
            return new RVHolder(binding);
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Listeners are set on every bind and capture the position at bind time, so each callback
        // reports the index the row had when it was last bound.
        if (layoutId == R.layout.row_lead_user) {
            ((LeadVHolder) holder).itemView.setVariable(1, items.get(position));
            ((LeadVHolder) holder).itemView.executePendingBindings();
            ((LeadVHolder) holder).itemView.updateStage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stage, more and visit actions close the swipe layout after notifying,
                    // whether or not a listener is set.
                    if (handleStageChangeOnClickListener != null)
                        handleStageChangeOnClickListener.onStageChange(position);

                    ((LeadVHolder) holder).itemView.swipeLayout.close();
                }
            });
            ((LeadVHolder) holder).itemView.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handleStageChangeOnClickListener != null)
                        handleStageChangeOnClickListener.onMoreSelect(position);
                    ((LeadVHolder) holder).itemView.swipeLayout.close();
                }
            });
            ((LeadVHolder) holder).itemView.tvVisit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handleStageChangeOnClickListener != null)
                        handleStageChangeOnClickListener.onVisitSelect(position);
                    ((LeadVHolder) holder).itemView.swipeLayout.close();

                }
            });
            ((LeadVHolder) holder).itemView.LeadMiddle.setOnClickListener(view -> {
                Log.v("Item Clicked", "" + position);
                if (handleStageChangeOnClickListener != null) {
                    handleStageChangeOnClickListener.onElementClick(position);
                }
            });
            ((LeadVHolder) holder).itemView.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    // If another row's layout was opened before, that layout is closed before
                    // swipePos moves to this row.
                    if (openSwipeLayout != null && openSwipeLayout != layout) {
                        openSwipeLayout.close();
                    }
                    openSwipeLayout = layout;
                    swipePos = position;
                }

                @Override
                public void onOpen(SwipeLayout layout) {

                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                }

                @Override
                public void onClose(SwipeLayout layout) {

                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                }
            });


        } else {
            ((RVHolder) holder).itemView.setVariable(1, items.get(position));
            ((RVHolder) holder).itemView.executePendingBindings();
            ((RVHolder) holder).itemView.getRoot().setOnClickListener(view -> {
                // Non-lead layouts have no swipe actions; a tap anywhere on the row reports its
                // position.
                Log.v("Item Clicked", "" + position);
                if (handleOnClickListener != null) {
                    handleOnClickListener.onElementClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts the list currently shown, which is the filter result while a filter is active.
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // Keep the unfiltered list so an empty query can restore it
        if (filtereItems.size() == 0) {
            filtereItems = items;
        }

        // The filter object is created once and reused for every later call.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    public interface HandleOnClickListener {
        void onElementClick(int position);

    }

    public interface HandleStageChangeOnClickListener {
        void onStageChange(int position);

        void onElementClick(int position);

        void onVisitSelect(int position);

        void onMoreSelect(int position);
    }

    class RVHolder extends RecyclerView.ViewHolder {
        ViewDataBinding itemView;

        public RVHolder(ViewDataBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }
    }

    class LeadVHolder extends RecyclerView.ViewHolder {
        RowLeadUserBinding itemView;

        public LeadVHolder(RowLeadUserBinding itemView) {
            super(itemView.getRoot());
            this.itemView = itemView;
        }
    }

    private class ValueFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // A null or empty query returns the whole source list, which restores all rows.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<T> filterList = new ArrayList<T>();

                for (int i = 0; i < filtereItems.size(); i++) {

                    // Only LeadList.Lead elements can match; for any other element type, a
                    // non-empty query keeps nothing.
                    if ( filtereItems.get(i) instanceof LeadList.Lead) {
                        String leadOrg = ((LeadList.Lead) filtereItems.get(i)).getLeadName().toUpperCase();
                        // Upper-casing both sides makes the match case-insensitive: the query
                        // "road" matches a lead named "North Road".
                        if (leadOrg.contains(constraint.toString().toUpperCase())) {
                            filterList.add(filtereItems.get(i));
                        }
                    }

                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = filtereItems.size();
                results.values = filtereItems;
            }
            return results;

        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only a result with at least one item replaces items. With zero matches the previous
            // rows remain, and the list is redrawn in either case.
            if (results.count > 0) {
                items = (ArrayList<T>) results.values;
            }
            notifyDataSetChanged();

        }
    }
}
