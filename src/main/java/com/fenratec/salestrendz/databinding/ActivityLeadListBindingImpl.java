/*
 * Connects a LeadListViewModel's observable leads list to the layout's RecyclerView by calling
 * BindingAdaptersKt.addItems. setLeadData sets bit 0x2, a change reported by the registered list
 * sets 0x1, and invalidateAll sets 0x4. executeBindings does its work whenever any of the three is
 * set. Each pass reads leads from the current view model, moves the single listener slot onto that
 * list and passes it, or null, to addItems. The other views are only located by id for the
 * activity's own use.
 */
package com.fenratec.salestrendz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;

public class ActivityLeadListBindingImpl extends ActivityLeadListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 25 are views found by these ids; slots 0 and 1, the root drawer and the list,
        // are the two bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.rl_header_search, 4);
        sViewsWithIds.put(R.id.txt_title, 5);
        sViewsWithIds.put(R.id.txt_left_title, 6);
        sViewsWithIds.put(R.id.ll_right_title, 7);
        sViewsWithIds.put(R.id.iv_icon, 8);
        sViewsWithIds.put(R.id.btn_right_title, 9);
        sViewsWithIds.put(R.id.submit, 10);
        sViewsWithIds.put(R.id.search, 11);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 12);
        sViewsWithIds.put(R.id.rlAddLead, 13);
        sViewsWithIds.put(R.id.fab, 14);
        sViewsWithIds.put(R.id.right_drawer, 15);
        sViewsWithIds.put(R.id.rl_header_search2, 16);
        sViewsWithIds.put(R.id.filter_custom_toolbar, 17);
        sViewsWithIds.put(R.id.btn_filter_apply, 18);
        sViewsWithIds.put(R.id.txt_filter_subtitle, 19);
        sViewsWithIds.put(R.id.txt_reset, 20);
        sViewsWithIds.put(R.id.ll_filter, 21);
        sViewsWithIds.put(R.id.txt_title2, 22);
        sViewsWithIds.put(R.id.chip_cloud, 23);
        sViewsWithIds.put(R.id.txt_title_schedule, 24);
        sViewsWithIds.put(R.id.txt_title_schedule_today, 25);
    }

    public ActivityLeadListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is one more than the highest slot, 25, so every id'd view fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityLeadListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by the leads list that executeBindings registers as slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Button) bindings[18]
            , (android.widget.ImageButton) bindings[9]
            , (com.adroitandroid.chipcloud.ChipCloud) bindings[23]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.appcompat.widget.SearchView) bindings[11]
            , (android.widget.Button) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        // Clears the mapping tags of the two bound views.
        this.drawerLayout.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        // A full refresh, so the list is handed to addItems on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies within mask 0x7, so this bit alone triggers a full pass.
                mDirtyFlags = 0x4L;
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
        // Id 3 is the only variable; other ids return false.
        if (3 == variableId) {
            setLeadData((com.fenratec.salestrendz.lead.viewmodel.LeadListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeadData(@Nullable com.fenratec.salestrendz.lead.viewmodel.LeadListViewModel LeadData) {
        this.mLeadData = LeadData;
        synchronized(this) {
            // Replacing the view model, even with null, makes the next pass read leads again and
            // re-register the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLeadDataLeads((androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.lead.model.LeadList.Lead>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeadDataLeads(androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.lead.model.LeadList.Lead> LeadDataLeads, int fieldId) {
        // Only fieldId 0 sets the dirty bit; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a list change during this pass leaves its bit for
        // the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.lead.model.LeadList.Lead> leadDataLeads = null;
        com.fenratec.salestrendz.lead.viewmodel.LeadListViewModel leadData = mLeadData;

        // All three bits lead here; a list change alone gives 0x1, and 0x1 & 0x7 is 1, so the list
        // is read again even though the view model is unchanged.
        if ((dirtyFlags & 0x7L) != 0) {


                if (leadData != null) {
                    // read LeadData.leads
                    leadDataLeads = leadData.leads;
                }
                // Points slot 0 at the current list or null, dropping any list from a replaced
                // view model.
                updateRegistration(0, leadDataLeads);
        }
        // Runs on every pass that had any bit set, with the list read above, or null when the view
        // model or its list is null.
        if ((dirtyFlags & 0x7L) != 0) {

            com.fenratec.salestrendz.lead.adapter.BindingAdaptersKt.addItems(this.list, leadDataLeads);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leadData.leads
        flag 1 (0x2L): leadData
        flag 2 (0x4L): null
    flag mapping end*/
}
