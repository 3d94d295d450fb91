/*
 * Binds SupplierModel entries, passed in as a plain Object, to a RecyclerView as rows showing the
 * supplier's initial, type name and name. getItemCount, getItemViewType and onBindViewHolder each
 * re-cast the stored object, so the adapter always reads the caller's current list.
 * getItemViewType marks every row ViewOnly unless the loading flag is set, in which case the last
 * entry is drawn as a progress row. clear() empties the caller's list in place.
 */
package com.fenratec.salestrendz.Expense.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Expense.fragments.ExpenseUserListFragment;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.orderbooking.order_interface.ItemTouchHelperViewHolder;

import java.util.List;

public class ExpenaseSupplierPaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes read by onCreateViewHolder; getItemViewType yields only LOADING or ViewOnly.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int ViewOnly = 2;
    /**
     * When true, the last list position is shown as the progress row; addLoadingFooter sets it and
     * clear() resets it.
     */
    private boolean isLoadingAdded = false;
    final Handler mHandler = new Handler();
    private Context context;
    List<SupplierModel> supplierModelList;
    Object object;
    ExpenseUserListFragment activity;
    int type;
    double totaltones;

    public ExpenaseSupplierPaginationAdapter(Context context, Object object, int type) {
        this.context = context;
        this.object = object;
        this.type = type;
        // The cast is unchecked; a list of another element type fails only when an element is read
        // as SupplierModel.
        supplierModelList = (List<SupplierModel>) object;

    }

    public Object getMovies() {
        if (type == 1) {
            return object;
        } else {
            return object;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v1= null;
        // ITEM and ViewOnly both use ItemViewHolder but inflate different layouts; an unmatched
        // type leaves viewHolder null.
        switch (viewType) {
            case ITEM:
                v1 = inflater.inflate(R.layout.subdealer_influled, parent, false);
                viewHolder = new ItemViewHolder(v1);
                break;
            case LOADING:
                v1 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v1);
                break;
            case ViewOnly:
                v1 = inflater.inflate(R.layout.expense_userlist_influted, parent, false);
                viewHolder = new ItemViewHolder(v1);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        int Type=getItemViewType(position);
        switch (Type) {
            case ViewOnly:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                 supplierModelList = (List<SupplierModel>) object;


                // The initial is set only for names longer than one character, e.g. "Acme" shows
                // "A"; a null or one-letter name leaves txtLetter unchanged.
                if(supplierModelList.get(position).getSup_name()!=null && supplierModelList.get(position).getSup_name().length() > 1 ) {
                    itemViewHolder.txtLetter.setText(String.valueOf(supplierModelList.get(position).getSup_name().charAt(0)));
                }
                itemViewHolder.tv_supplier_type.setText(supplierModelList.get(position).getSup_type_name());
                itemViewHolder.tv_supplier_name.setText(supplierModelList.get(position).getSup_name());
                break;

            case LOADING:
                LoadingVH loadVh = (LoadingVH) holder;
                loadVh.mProgressBar.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        supplierModelList = (List<SupplierModel>) object;
        // A null list counts as zero rows.
        return supplierModelList == null ? 0 : supplierModelList.size();
    }
    @Override
    public int getItemViewType(int position) {

        supplierModelList = (List<SupplierModel>) object;
        int viewType = ViewOnly;
        // Example: with five suppliers and the flag set, position 4 is LOADING; with an empty list
        // size()-1 is -1, so no position matches.
        return (position == supplierModelList.size()-1 && isLoadingAdded) ? LOADING : viewType;
    }

    public void add(CustomerModel listResponse) {
        notifyDataSetChanged();
    }

    public void addAll(List<CustomerModel> listResponses) {
        notifyDataSetChanged();
    }

    public void clear() {
        isLoadingAdded = false;
        // Removes entries from the front of the caller's list until getItemCount reports zero, so
        // the list shared with the caller ends up empty.
        while (getItemCount() > 0) {
            ((List<?>) object).remove(0);
        }
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Sets the flag; add() only triggers a full refresh, so the new CustomerModel is not stored
     * and the last existing entry becomes the progress row.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        if(type==1) {
            add(new CustomerModel());
        }else {
            add(new CustomerModel());
        }
    }

    public void remove(CustomerModel itemToRemove) {

    }

    public void removeLoadingFooter() {

    }

    public void setMovies(List<CustomerModel> supplierModels) {

    }






    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public TextView tv_supplier_name;
        public TextView tv_supplier_type;
        public TextView txtLetter;
        public CheckBox radio_select;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_supplier_name = (TextView) itemView.findViewById(R.id.tv_supplier_name);
            tv_supplier_type = (TextView) itemView.findViewById(R.id.tv_supplier_type);
            txtLetter = (TextView) itemView.findViewById(R.id.txtLetter);
            radio_select = (CheckBox) itemView.findViewById(R.id.radio_select);
            // Holders start non-recyclable, so RecyclerView keeps them out of its reuse pool;
            // onItemSelected allows recycling and onItemClear blocks it again.
            setIsRecyclable(false);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
            setIsRecyclable(true);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
            setIsRecyclable(false);
        }

    }

    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressBar mProgressBar;

        public LoadingVH(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
        }

        @Override
        public void onClick(View v) {

        }

    }




}
