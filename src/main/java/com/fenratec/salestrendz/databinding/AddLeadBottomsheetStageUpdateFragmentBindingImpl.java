/*
 * Keeps the bottom sheet's RecyclerView in step with the stages list of the assigned lead-data
 * object. Assigning that object sets dirty bit 0x2 and schedules a rebind. The list registered
 * under local field 0 reports changes through onFieldChange, which sets bit 0x1. executeBindings
 * copies and clears the flags, registers the current stages list so its later changes are
 * observed, and passes it to BindingAdaptersKt.addItems together with the list view.
 */
package com.fenratec.salestrendz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;

import com.fenratec.salestrendz.lead.adapter.BindingAdaptersKt;
import com.fenratec.salestrendz.lead.fragment.AdddeadStageUpdateFragement;
import com.fenratec.salestrendz.lead.model.StageList;

public class AddLeadBottomsheetStageUpdateFragmentBindingImpl extends AddLeadBottomsheetStageUpdateFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map, so both views are found by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AddLeadBottomsheetStageUpdateFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 2 slots: the root at 0 and the list at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AddLeadBottomsheetStageUpdateFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used for the stages list.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the binding marker tags once the views have been captured.
        this.list.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit with no variable behind it. Every check in executeBindings masks
                // with 0x7, so this bit alone triggers a full pass.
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
        // 3 is the id matched for leadData, and the same id is passed to notifyPropertyChanged in
        // setLeadData.
        if (3 == variableId) {
            setLeadData((AdddeadStageUpdateFragement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeadData(@Nullable AdddeadStageUpdateFragement LeadData) {
        this.mLeadData = LeadData;
        synchronized(this) {
            // Bit 0x2 marks leadData as changed. OR keeps any stage change that is already
            // pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked cast holds because executeBindings only ever registers the stages
                // list in slot 0.
                return onChangeLeadDataStages((ObservableArrayList<StageList.Stage>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeadDataStages(ObservableArrayList<StageList.Stage> LeadDataStages, int fieldId) {
        // List change callbacks arrive with fieldId 0. Any other id is ignored and returns false,
        // so no rebind follows.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive during the pass set
            // fresh bits, which lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList<StageList.Stage> leadDataStages1 = null;
        AdddeadStageUpdateFragement leadData = mLeadData;

        // 0x7 covers all three bits, so a change to the stages' contents, a new leadData or a full
        // invalidate each cause the stages to be read again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (leadData != null) {
                    // read leadData.stages
                    leadDataStages1 = leadData.stages;
                }
                // Moves the slot 0 observer onto the current list. For example, after
                // setLeadData(null), null is registered here, the old list's listener is dropped,
                // and later edits to that list no longer trigger passes.
                updateRegistration(0, leadDataStages1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on every pass, including passes where only the list's contents changed, so
            // addItems receives the same list again.
            BindingAdaptersKt.addItems(this.list, leadDataStages1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leadData.stages
        flag 1 (0x2L): leadData
        flag 2 (0x4L): null
    flag mapping end*/
}
