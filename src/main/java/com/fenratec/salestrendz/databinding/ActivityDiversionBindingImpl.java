/*
 * Builds an ActivityDiversionBinding from an inflated diversion view tree. mapBindings fills an
 * 8-slot array using the 7 id entries from the static block. The private constructor casts slots 1
 * to 7 into the superclass fields and keeps the root RelativeLayout from slot 0. invalidateAll and
 * executeBindings set and clear mDirtyFlags under the object lock, and that state is what
 * hasPendingBindings reports.
 */
package com.fenratec.salestrendz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.diversion.viewmodel.DiversionActivityViewModel;

public class ActivityDiversionBindingImpl extends ActivityDiversionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 7; slot 0 is reserved for the root, so the array holds 8 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.manager_custom_header, 1);
        sViewsWithIds.put(R.id.btnback, 2);
        sViewsWithIds.put(R.id.txttitle, 3);
        sViewsWithIds.put(R.id.ll_right_title, 4);
        sViewsWithIds.put(R.id.ivicon, 5);
        sViewsWithIds.put(R.id.btnrighttitle, 6);
        sViewsWithIds.put(R.id.frameDiversion, 7);
    }

    /**
     * Root view from slot 0, held privately because it has no id entry or public field.
     */
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityDiversionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityDiversionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , ((android.widget.ImageView) bindings[2])
                , ((android.widget.ImageButton) bindings[6])
                , ((android.widget.FrameLayout) bindings[7])
                , ((android.widget.TextView) bindings[5])
                , ((android.widget.LinearLayout) bindings[4])
                , ((androidx.appcompat.widget.Toolbar) bindings[1])
                , ((android.widget.TextView) bindings[3])
        );
        this.mboundView0 = ((android.widget.RelativeLayout) bindings[0]);
        // Clears the root's plain tag once mapping has used it, before setRootTag attaches the
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty with a rebind scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 4 is accepted; other ids return false. A wrong value type with id 4 fails at the
        // cast with ClassCastException.
        boolean variableSet = true;
        // 4 is the generated id of the listdata variable
        if (4 == variableId) {
            setListdata((DiversionActivityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model only; no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setListdata(@Nullable DiversionActivityViewModel Listdata) {
        this.mListdata = Listdata;
    }

    /**
     * Only resets the flags to 0, so hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns false because no observable fields are tracked, since the local field count is 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
