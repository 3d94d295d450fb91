/*
 * Shows either customers (type 1) or suppliers (any other type) from one list passed as an Object,
 * and lets the user pick one entry by tapping a row or its check box. Selection is kept both in
 * checkPosition and in each model's selected flag: once checkPosition is set, each bind rewrites a
 * row's flag to match it, and each click sets checkPosition then calls notifyDataSetChanged so the
 * rows are bound again. When acttype is 1 the owner is an ExpenseUserListFragment that receives
 * the chosen id, name and user type; otherwise the owner is cast to SubDealersListActivity and
 * clicks only update selection.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Expense.fragments.ExpenseUserListFragment;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.orderbooking.SubDealersListActivity;
import com.fenratec.salestrendz.orderbooking.order_interface.ItemTouchHelperViewHolder;

import java.util.List;

public class ExpenaseUserPaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int ViewOnly = 2;
    private boolean isLoadingAdded = false;
    final Handler mHandler = new Handler();
    private Context context;
    List<SupplierModel> supplierModelList;
    public List<CustomerModel> customerModelList;
    Object object;
    int acttype;
    ExpenseUserListFragment expenseUserListFragment;
    SubDealersListActivity collectionInfoActivity;
    int type;
    double totaltones;
    /**
     * Position of the chosen row; it stays -1 until a row is clicked or a bound customer is
     * already flagged selected, and clear() resets it.
     */
    public int checkPosition = -1;

    public ExpenaseUserPaginationAdapter(Context context, Object object, int type, Object activity, int acttype) {
        this.context = context;
        this.acttype=acttype;
        // acttype decides the owner's cast: 1 means ExpenseUserListFragment, any other value
        // SubDealersListActivity; an owner of the other class throws ClassCastException here.
        if (acttype==1) {
            expenseUserListFragment = (ExpenseUserListFragment) activity;
        }else{
            collectionInfoActivity = (SubDealersListActivity) activity;
        }
        this.object = object;
        this.type = type;
        // Only the list that matches type is assigned here; getItemCount and getItemViewType
        // re-assign it from object on each call.
        if (type == 1) {
            customerModelList = (List<CustomerModel>) object;
        } else {
            supplierModelList = (List<SupplierModel>) object;
        }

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
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // getItemViewType yields only ViewOnly or LOADING, and the ITEM case binds nothing.
        int Type=getItemViewType(position);

        switch (Type) {

            case ITEM:
                break;
            case ViewOnly:
                final  ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                if(type==1)
                {
                    // The type is shown with the route in parentheses, e.g. type "Retail" and
                    // route "North" give "Retail(North)".
                    itemViewHolder.tv_supplier_type.setText(customerModelList.get(position).getCust_type_name()+"("+customerModelList.get(position).getCust_route_name()+")");
                    ((ItemViewHolder) holder).tv_supplier_name.setText(customerModelList.get(position).getCust_name());

                    // The initial is uppercased, e.g. "zenith" shows "Z"; a null, empty or
                    // one-letter name leaves it unset.
                    if(customerModelList.get(position).getCust_name()!=null && customerModelList.get(position).getCust_name().length() > 1 ) {
                        itemViewHolder.txtLetter.setText(String.valueOf(customerModelList.get(position).getCust_name().toUpperCase().charAt(0)));
                    }

                     // Once a row is chosen, every bound row's flag is forced to match
                     // checkPosition, so at most one customer ends up selected.
                     if (checkPosition >= 0) {
                        customerModelList.get(position).setSelected(checkPosition == position ? true : false );

                    }
                    // A customer already flagged in the data seeds checkPosition before any click,
                    // so rows bound after it lose their flags.
                    if (customerModelList.get(position).isSelected()){
                        checkPosition=position;
                    }
                    itemViewHolder.radio_select.setChecked(customerModelList.get(position).isSelected());
                 // The row and its check box run the same logic. The toggle is followed by a
                 // rebind that sets the flag from checkPosition, so the clicked row always ends up
                 // selected: clicking row 3 twice toggles it true then false, and each rebind sets
                 // it back to true.
                 itemViewHolder.rel_main.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View view) {
                             checkPosition=position;
                             customerModelList.get(position).setSelected(!customerModelList.get(position).isSelected());

                             if (checkPosition>=0){
                                 if (acttype==1) {
                                     // Reports the customer's id and name with user type 1 to the
                                     // fragment and also writes its user_id and user_type fields;
                                     // with any other acttype the click only changes selection.
                                     expenseUserListFragment.getUserDataFromAdapter(customerModelList.get(checkPosition).getCust_id(), customerModelList.get(checkPosition).getCust_name(), 1);
                                     expenseUserListFragment.user_id=customerModelList.get(checkPosition).getCust_id();
                                     expenseUserListFragment.user_type=1;

                                     Toast.makeText(context,"Customer Select"+customerModelList.get(checkPosition).getCust_name(), Toast.LENGTH_SHORT).show();
                                 }
                             }
                             // Rebinding every row is what clears the previous choice, because
                             // each bind compares its position with the new checkPosition.
                             notifyDataSetChanged();
                         }
                     });

                    itemViewHolder.radio_select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkPosition=position;
                            customerModelList.get(position).setSelected(!customerModelList.get(position).isSelected());

                            if (checkPosition>=0){
                                if (acttype==1) {
                                    expenseUserListFragment.getUserDataFromAdapter(customerModelList.get(checkPosition).getCust_id(), customerModelList.get(checkPosition).getCust_name(), 1);
                                    expenseUserListFragment.user_id=customerModelList.get(checkPosition).getCust_id();
                                    expenseUserListFragment.user_type=1;

                                    Toast.makeText(context,"Customer Select"+customerModelList.get(checkPosition).getCust_name(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            notifyDataSetChanged();
                        }
                    });
                }else{
                    // This branch mirrors the customer one, but a supplier already flagged
                    // selected does not seed checkPosition, and the type is shown without a route.
                    supplierModelList = (List<SupplierModel>) object;
                    if (checkPosition >= 0) {
                        supplierModelList.get(position).setSelected(checkPosition == position);
                    }
                    itemViewHolder.radio_select.setChecked(supplierModelList.get(position).isSelected());
                    itemViewHolder.tv_supplier_type.setText(supplierModelList.get(position).getSup_type_name());
                    itemViewHolder.tv_supplier_name.setText(supplierModelList.get(position).getSup_name());
                    if(supplierModelList.get(position).getSup_name()!=null && supplierModelList.get(position).getSup_name().length() > 1 ) {
                        itemViewHolder.txtLetter.setText(String.valueOf(supplierModelList.get(position).getSup_name().toUpperCase().charAt(0)));
                    }
                    itemViewHolder.rel_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkPosition=position;
                            supplierModelList.get(position).setSelected(!supplierModelList.get(position).isSelected());

                            if (checkPosition>=0){
                                if (acttype==1) {
                                    // Suppliers are reported to the fragment with user type 2.
                                    expenseUserListFragment.getUserDataFromAdapter(supplierModelList.get(checkPosition).getSup_id(), supplierModelList.get(checkPosition).getSup_name(), 2);
                                    expenseUserListFragment.user_id=supplierModelList.get(checkPosition).getSup_id();
                                    expenseUserListFragment.user_type=2;

                                    Toast.makeText(context,"Supplier Select"+supplierModelList.get(checkPosition).getSup_name(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            notifyDataSetChanged();
                        }
                    });

                    itemViewHolder.radio_select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkPosition=position;
                            supplierModelList.get(position).setSelected(!supplierModelList.get(position).isSelected());

                            if (checkPosition>=0){
                                if (acttype==1) {
                                    expenseUserListFragment.getUserDataFromAdapter(supplierModelList.get(checkPosition).getSup_id(), supplierModelList.get(checkPosition).getSup_name(), 2);
                                    expenseUserListFragment.user_id=supplierModelList.get(checkPosition).getSup_id();
                                    expenseUserListFragment.user_type=2;

                                    Toast.makeText(context,"Supplier Select"+supplierModelList.get(checkPosition).getSup_name(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            notifyDataSetChanged();
                        }
                    });

                }

                break;
            case LOADING:
                LoadingVH loadVh = (LoadingVH) holder;
                loadVh.mProgressBar.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Re-casts object on each call so the typed field follows the same list; a null list
        // counts as zero.
        return type == 1 ? (customerModelList = (List<CustomerModel>) object) == null ? 0 : customerModelList.size() :
                (supplierModelList = (List<SupplierModel>) object) == null ? 0 : supplierModelList.size();
    }
    @Override
    public int getItemViewType(int position) {

        int viewType;
        if(type==1) {
            customerModelList = (List<CustomerModel>) object;
            viewType = ViewOnly;
            // When addLoadingFooter has set the flag, the last position becomes the progress row;
            // no footer entry is appended, so that entry is drawn as a spinner instead of a
            // customer.
            viewType = (position == customerModelList.size()-1 && isLoadingAdded) ? LOADING : viewType;
        }else{
            supplierModelList = (List<SupplierModel>) object;
            viewType = ViewOnly;
            // Same rule for suppliers, e.g. four suppliers with the flag set make position 3
            // LOADING.
            viewType = (position == supplierModelList.size()-1 && isLoadingAdded) ? LOADING : viewType;
        }
        return viewType;
    }

    /**
     * Resets the footer flag and the selection before emptying the caller's list in place, so the
     * next bind starts with no chosen row.
     */
    public void clear() {
        isLoadingAdded = false;
        checkPosition = -1;
        while (getItemCount() > 0) {
            ((List<?>) object).remove(0);
        }
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addLoadingFooter() {
        // Only sets the flag; the last entry becomes the progress row the next time rows are
        // bound.
        isLoadingAdded = true;
    }

    public void add(CustomerModel listResponse) {

    }

    public void addAll(List<CustomerModel> listResponses) {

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
        RelativeLayout rel_main;
        public CheckBox radio_select;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_supplier_name = (TextView) itemView.findViewById(R.id.tv_supplier_name);
            tv_supplier_type = (TextView) itemView.findViewById(R.id.tv_supplier_type);
            txtLetter = (TextView) itemView.findViewById(R.id.txtLetter);
            rel_main = (RelativeLayout) itemView.findViewById(R.id.rel_main);
            radio_select = (CheckBox) itemView.findViewById(R.id.radio_select);
            // RecyclerView keeps these holders out of its reuse pool; onItemSelected and
            // onItemClear here change only the background colour, not this flag.
            setIsRecyclable(false);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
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
