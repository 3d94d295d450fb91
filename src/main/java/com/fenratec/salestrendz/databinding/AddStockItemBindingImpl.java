/*
 * Data-binding implementation for the stock-entry row. It maps the row's 19 views into an array in
 * one pass, hands the 18 id'd ones to the base constructor in slot order and keeps the root
 * LinearLayout itself. The layout declares no variables or observable fields, so its binding pass
 * has no expressions to run and only does dirty-flag bookkeeping.
 */
package com.fenratec.salestrendz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenratec.salestrendz.R;

/**
 * Binding for the stock-entry row with no variables. A rebind only clears the dirty flag.
 */
public class AddStockItemBindingImpl extends AddStockItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so these ids
        // fill slots 1 to 18, and each slot must match the cast applied to it in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgview_product, 1);
        sViewsWithIds.put(R.id.lineartop, 2);
        sViewsWithIds.put(R.id.ll_cases_qty, 3);
        sViewsWithIds.put(R.id.ll_qty, 4);
        sViewsWithIds.put(R.id.ll_units_qty, 5);
        sViewsWithIds.put(R.id.tv_cases_title, 6);
        sViewsWithIds.put(R.id.tv_unit_title, 7);
        sViewsWithIds.put(R.id.txt_cases_minus, 8);
        sViewsWithIds.put(R.id.txt_cases_plus, 9);
        sViewsWithIds.put(R.id.txt_cases_qty, 10);
        sViewsWithIds.put(R.id.txt_units_minus, 11);
        sViewsWithIds.put(R.id.txt_units_plus, 12);
        sViewsWithIds.put(R.id.txt_units_qty, 13);
        sViewsWithIds.put(R.id.txthsn, 14);
        sViewsWithIds.put(R.id.txthsnvalue, 15);
        sViewsWithIds.put(R.id.txtproductname, 16);
        sViewsWithIds.put(R.id.txtsku, 17);
        sViewsWithIds.put(R.id.txtskuvalue, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AddStockItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 19 is the root plus the 18 id'd views. mapBindings walks the inflated tree once
        // and fills the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AddStockItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are passed because the layout observes nothing. The casts must follow the
        // slot numbers in sViewsWithIds, or a view is cast to the wrong type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on root so later lookups on
        // the same view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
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
        // Every variable id is reported as set and nothing is stored, since the layout has no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, so hasPendingBindings returns false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
