/*
 * Keeps four RecyclerViews in step with four observable lists read from the leadData variable.
 * setLeadData and list-change callbacks each set a bit in mDirtyFlags and request a rebind.
 * executeBindings takes a snapshot of the bits, reads only the lists whose bits are set, moves the
 * change listener onto each new list, and passes each list to addItems for its RecyclerView. Every
 * read mask also includes the leadData bit and the full-refresh bit, so replacing leadData or
 * calling invalidateAll refreshes all four lists.
 */
package com.fenratec.salestrendz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenratec.salestrendz.R;

public class ActivitySelectLeadCategorizationBindingImpl extends ActivitySelectLeadCategorizationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 11 hold views with ids only. Slots 0 to 4 are the root and the four
        // RecyclerViews, which carry binding tags instead of entries here.
        sViewsWithIds.put(R.id.create_custom_header, 5);
        sViewsWithIds.put(R.id.btn_back, 6);
        sViewsWithIds.put(R.id.rl_header_search, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.ll_right_title, 9);
        sViewsWithIds.put(R.id.txt_done, 10);
        sViewsWithIds.put(R.id.search, 11);
    }

    public ActivitySelectLeadCategorizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Needs 12 slots: five tagged views in slots 0 to 4 plus the seven table entries in slots
        // 5 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySelectLeadCategorizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observer slots 0 to 3, one for each list that onFieldChange and
        // updateRegistration refer to by number.
        super(bindingComponent, root, 4
            , (android.widget.ImageButton) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.SearchView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Removes the binding tags from the five tagged views once they have been captured.
        this.customerTypeList.setTag(null);
        this.itemList.setTag(null);
        this.orglist.setTag(null);
        this.routelist.setTag(null);
        this.supplierTypeList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x20. Every mask in executeBindings includes
                // 0x20, so the next pass rereads all four lists.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id of leadData
        if (3 == variableId) {
            setLeadData((com.fenratec.salestrendz.lead.activity.SelectLeadCategorzation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLeadData(@Nullable com.fenratec.salestrendz.lead.activity.SelectLeadCategorzation LeadData) {
        this.mLeadData = LeadData;
        synchronized(this) {
            // Bit 0x10 is part of all four read masks, so a new leadData makes every list be
            // reread.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of property 3 that the value changed, then schedules the rebind that
        // reads from the new object.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration. An id outside 0 to 3 returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLeadDataOrgList((androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.model.OrganizationModel>) object, fieldId);
            case 1 :
                return onChangeLeadDataSupplierAccountList((androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.lead.model.SupplierListResponseModel.Result>) object, fieldId);
            case 2 :
                return onChangeLeadDataCustomerAccountList((androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.lead.model.CustomerListResponseModel.Result>) object, fieldId);
            case 3 :
                return onChangeLeadDataRouteList((androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.model.RoutesModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeadDataOrgList(androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.model.OrganizationModel> LeadDataOrgList, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            // Any other field id returns false and leaves the flags unchanged. The same rule holds
            // in the three handlers below, each with its own bit.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeadDataSupplierAccountList(androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.lead.model.SupplierListResponseModel.Result> LeadDataSupplierAccountList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeadDataCustomerAccountList(androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.lead.model.CustomerListResponseModel.Result> LeadDataCustomerAccountList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeadDataRouteList(androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.model.RoutesModel> LeadDataRouteList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while binding sets
        // fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.model.OrganizationModel> javaUtilListLeadDataOrgList = null;
        androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.lead.model.SupplierListResponseModel.Result> javaUtilListLeadDataSupplierAccountList = null;
        androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.lead.model.CustomerListResponseModel.Result> leadDataCustomerAccountList = null;
        androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.model.RoutesModel> leadDataRouteList = null;
        com.fenratec.salestrendz.lead.activity.SelectLeadCategorzation leadData = mLeadData;

        // 0x3f covers all six bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is orgList's own bit 0x1 plus 0x10 and 0x20. For example, an orgList change
            // sets 0x1, so only this block and the matching orglist update run.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read LeadData != null
                    javaUtilListLeadDataOrgList = null;
                if ((leadData) != null) {
                    // read LeadData.orgList
                    javaUtilListLeadDataOrgList = leadData.orgList;
                }
                // Moves observer slot 0 from the previous list to the one just read. When leadData
                // is null, this passes null.
                updateRegistration(0, javaUtilListLeadDataOrgList);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read LeadData != null
                    javaUtilListLeadDataSupplierAccountList = null;
                if ((leadData) != null) {
                    // read LeadData.supplierAccountList
                    javaUtilListLeadDataSupplierAccountList = leadData.supplierAccountList;
                }
                updateRegistration(1, javaUtilListLeadDataSupplierAccountList);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read LeadData != null
                    leadDataCustomerAccountList = null;
                if ((leadData) != null) {
                    // read LeadData.customerAccountList
                    leadDataCustomerAccountList = leadData.customerAccountList;
                }
                updateRegistration(2, leadDataCustomerAccountList);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // read LeadData != null
                    leadDataRouteList = null;
                if ((leadData) != null) {
                    // read LeadData.routeList
                    leadDataRouteList = leadData.routeList;
                }
                updateRegistration(3, leadDataRouteList);
            }
        }
        // Each update uses the same mask as its read, so the list passed in is always the one read
        // in this pass and never a leftover null. For example, a customer list change sets 0x4.
        // Since 0x4 & 0x34 is nonzero and 0x4 & 0x31 is zero, only customerTypeList is updated.
        if ((dirtyFlags & 0x34L) != 0) {

            // The list may be null when leadData is null or has no list.
            com.fenratec.salestrendz.lead.adapter.BindingAdaptersKt.addItems(this.customerTypeList, leadDataCustomerAccountList);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.fenratec.salestrendz.lead.adapter.BindingAdaptersKt.addItems(this.orglist, javaUtilListLeadDataOrgList);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.fenratec.salestrendz.lead.adapter.BindingAdaptersKt.addItems(this.routelist, leadDataRouteList);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.fenratec.salestrendz.lead.adapter.BindingAdaptersKt.addItems(this.supplierTypeList, javaUtilListLeadDataSupplierAccountList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leadData.orgList
        flag 1 (0x2L): leadData.supplierAccountList
        flag 2 (0x4L): leadData.customerAccountList
        flag 3 (0x8L): leadData.routeList
        flag 4 (0x10L): leadData
        flag 5 (0x20L): null
    flag mapping end*/
}
