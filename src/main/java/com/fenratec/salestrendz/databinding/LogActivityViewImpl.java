/*
 * Finishes the activity-log row binding. mapBindings walks the inflated row once and fills a
 * nine-slot array with the root and the eight id'd views. The private constructor then casts slots
 * 1 to 8, in order, into the LogActivityView constructor. The only mutable state is a dirty bit
 * guarded by the instance lock: construction and invalidateAll set it, hasPendingBindings reports
 * it, and executeBindings clears it without touching any view.
 */
package com.fenratec.salestrendz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenratec.salestrendz.R;

/**
 * Binding for the activity-log row with no variables. A rebind only clears the dirty flag.
 */
public class LogActivityViewImpl extends LogActivityView {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the cast order in the private constructor, so adding an id means
        // renumbering the slots and raising the count of 9 passed to mapBindings.
        sViewsWithIds.put(R.id.cardview, 1);
        sViewsWithIds.put(R.id.carview_visitact, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.linear1, 4);
        sViewsWithIds.put(R.id.txt_date, 5);
        sViewsWithIds.put(R.id.txt_for, 6);
        sViewsWithIds.put(R.id.txtdesc, 7);
        sViewsWithIds.put(R.id.view1, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LogActivityViewImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LogActivityViewImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the layout's element types: iv_icon must be a TextView, view1 a plain
        // View, and cardview and carview_visitact CardViews. A mismatch throws ClassCastException
        // when the row is bound.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1, so hasPendingBindings is true until the first scheduled rebind
        // clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
