/*
 * Shows a LeadActivity's lead name, business type and lead status in three text views and keeps
 * them current. setLeadData, or setVariable with id 3, stores the activity and sets a dirty bit. A
 * change in any of the three observable fields comes back through onFieldChange and sets that
 * field's own bit. executeBindings takes and clears the bits under the object lock, re-registers
 * listeners on the fields it reads, and rewrites only the text views whose bits were set. A null
 * activity or a null field leaves the matching text view with null text.
 */
package com.fenratec.salestrendz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;

public class ActivityLeadBindingImpl extends ActivityLeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 7 of the mapped array are views found by these ids; slots 0 to 3 hold the
        // root layout and the three text views that the bindings write.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.submit, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.leads_viewpager, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityLeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 must be one more than the highest slot used, 7, or the casts below
        // would index past its end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching the three cases handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (android.widget.Button) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked each bound view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so the first executeBindings fills all three text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask executeBindings tests (0x19, 0x1a, 0x1c), so this single
                // bit refreshes all three views.
                mDirtyFlags = 0x10L;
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
        // Only id 3 is accepted; any other id returns false and leaves the binding unchanged.
        if (3 == variableId) {
            setLeadData((com.fenratec.salestrendz.lead.activity.LeadActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeadData(@Nullable com.fenratec.salestrendz.lead.activity.LeadActivity LeadData) {
        this.mLeadData = LeadData;
        synchronized(this) {
            // 0x8 is in each of the three masks, so a new activity, or null, refreshes every text
            // view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        // The rebind is requested rather than run here, so several changes made before the next
        // pass are written together.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateRegistration: 0 business type, 1 lead
        // name, 2 lead status; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLeadDataBuisnessType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLeadDataLeadName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLeadDataLeadStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeadDataBuisnessType(androidx.databinding.ObservableField<java.lang.String> LeadDataBuisnessType, int fieldId) {
        // Only fieldId 0 marks the view dirty; other ids return false and set no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeadDataLeadName(androidx.databinding.ObservableField<java.lang.String> LeadDataLeadName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeadDataLeadStatus(androidx.databinding.ObservableField<java.lang.String> LeadDataLeadStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits inside the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String leadDataBuisnessTypeGet = null;
        java.lang.String leadDataLeadNameGet = null;
        java.lang.String leadDataLeadStatusGet = null;
        com.fenratec.salestrendz.lead.activity.LeadActivity leadData = mLeadData;
        androidx.databinding.ObservableField<java.lang.String> leadDataBuisnessType = null;
        androidx.databinding.ObservableField<java.lang.String> leadDataLeadName = null;
        androidx.databinding.ObservableField<java.lang.String> leadDataLeadStatus = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers a full refresh, a new activity or a business type change; for a lead
            // name change alone the bits are 0x2, so 0x2 & 0x19 is 0 and this block is skipped,
            // while 0x2 & 0x1a is 0x2 and the next block runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (leadData != null) {
                        // read LeadData.buisnessType
                        leadDataBuisnessType = leadData.buisnessType;
                    }
                    // Moves listener slot 0 to the field the activity now holds, or to null, so a
                    // replaced field is no longer watched.
                    updateRegistration(0, leadDataBuisnessType);


                    if (leadDataBuisnessType != null) {
                        // read LeadData.buisnessType.get()
                        leadDataBuisnessTypeGet = leadDataBuisnessType.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (leadData != null) {
                        // read LeadData.leadName
                        leadDataLeadName = leadData.leadName;
                    }
                    updateRegistration(1, leadDataLeadName);


                    if (leadDataLeadName != null) {
                        // read LeadData.leadName.get()
                        leadDataLeadNameGet = leadDataLeadName.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (leadData != null) {
                        // read LeadData.leadStatus
                        leadDataLeadStatus = leadData.leadStatus;
                    }
                    updateRegistration(2, leadDataLeadStatus);


                    if (leadDataLeadStatus != null) {
                        // read LeadData.leadStatus.get()
                        leadDataLeadStatusGet = leadDataLeadStatus.get();
                    }
            }
        }
        // Each write uses the same mask as its read, so a text view is only set when its value was
        // just read; otherwise the still-null local would blank it.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, leadDataLeadNameGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, leadDataBuisnessTypeGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, leadDataLeadStatusGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leadData.buisnessType
        flag 1 (0x2L): leadData.leadName
        flag 2 (0x4L): leadData.leadStatus
        flag 3 (0x8L): leadData
        flag 4 (0x10L): null
    flag mapping end*/
}
