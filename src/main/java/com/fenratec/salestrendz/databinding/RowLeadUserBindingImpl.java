/*
 * Binds one lead row in two steps. setAdapterData stores the Lead, raises dirty bit 0x1 and asks
 * for a rebind. executeBindings runs afterwards and copies the lead name into the bound TextView.
 * invalidateAll raises bit 0x2 instead, so a first or forced pass writes the text even when no
 * lead is set. The setter and the pass share only the dirty flags, and both touch them under the
 * instance lock. The five views registered by id go to the base class for the caller to fill.
 */
package com.fenratec.salestrendz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenratec.salestrendz.R;

/**
 * Shows adapterData.getLeadName in the row's one bound text; RVAdapter sets adapterData (variable 1) for each row.
 */
public class RowLeadUserBindingImpl extends RowLeadUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers lead_middle, swipeLayout, tv_more, tv_visit and update_stage in slots 2 to 6.
        // Slots 0 and 1 hold the root and the bound text that the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lead_middle, 2);
        sViewsWithIds.put(R.id.swipeLayout, 3);
        sViewsWithIds.put(R.id.tv_more, 4);
        sViewsWithIds.put(R.id.tv_visit, 5);
        sViewsWithIds.put(R.id.update_stage, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public RowLeadUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the highest slot used, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowLeadUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.daimajia.swipe.SwipeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setTag(null) clears each bound view's tag. setRootTag then links root to this binding so
        // the binding can be found from the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the text is written even if setAdapterData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing cannot lose a pending 0x1, because the pass tests
                // the mask 0x3, which covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // executeBindings zeroes the flags, so after a pass this returns false until the next
            // set or invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1, adapterData, is known. Any other id changes nothing and returns false.
        if (1 == variableId) {
            setAdapterData((com.fenratec.salestrendz.lead.model.LeadList.Lead) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapterData(@Nullable com.fenratec.salestrendz.lead.model.LeadList.Lead AdapterData) {
        // The field is written before the bit is raised, so the pass that sees 0x1 reads the new
        // lead.
        this.mAdapterData = AdapterData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing in one locked step means a set that arrives during this pass raises
        // a fresh bit and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String adapterDataText = null;
        com.fenratec.salestrendz.lead.model.LeadList.Lead adapterData = mAdapterData;

        // Example: after setAdapterData alone, dirtyFlags is 0x1 and 0x1 & 0x3 is 0x1, so the name
        // is read and written. With no bit set, the pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

                if (adapterData != null) {
                    // read adapterData.getLeadName()
                    adapterDataText = adapterData.getLeadName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null adapterData, or a null value, shows an empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, adapterDataText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapterData
        flag 1 (0x2L): null
    flag mapping end*/
}
