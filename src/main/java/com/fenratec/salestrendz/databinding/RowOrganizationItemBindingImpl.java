/*
 * Binds one organisation row. setAdapterData keeps the model, raises dirty bit 0x1 and requests a
 * rebind; the later executeBindings pass copies getOrg_name into the single bound TextView.
 * invalidateAll raises bit 0x2 instead, so a pass writes the text even before any model arrives.
 * The two paths meet only in the dirty flags, which are read and written under the instance lock.
 */
package com.fenratec.salestrendz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows adapterData.getOrg_name in the row's one bound text; RVAdapter sets adapterData (variable 1) for each row.
 */
public class RowOrganizationItemBindingImpl extends RowOrganizationItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so the bindings array holds just the root and the text.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public RowOrganizationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root layout and 1 for the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowOrganizationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag lets the binding be found from root. The invalidate that follows schedules
        // the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough for a full pass, since the pass tests 0x3.
                mDirtyFlags = 0x2L;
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
        // Variable id 1 is adapterData. Other ids are ignored and answered with false.
        if (1 == variableId) {
            setAdapterData((com.fenratec.salestrendz.model.OrganizationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapterData(@Nullable com.fenratec.salestrendz.model.OrganizationModel AdapterData) {
        // The field is set first and the bit second, so the pass that finds 0x1 reads this model.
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
        long dirtyFlags = 0;
        // Taking and clearing the flags together lets a set that lands during the pass raise a new
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String adapterDataText = null;
        com.fenratec.salestrendz.model.OrganizationModel adapterData = mAdapterData;

        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 = 0x2, so the text is written even when
        // no model was ever set.
        if ((dirtyFlags & 0x3L) != 0) {

                if (adapterData != null) {
                    // read adapterData.getOrg_name()
                    adapterDataText = adapterData.getOrg_name();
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
