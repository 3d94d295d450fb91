/*
 * Turns an inflated dashboard my-self details view tree into a populated
 * ActivityDashBoardMySelfDetailsBinding. The public constructor runs mapBindings with the 16
 * id-to-slot entries from the static block into a 17-slot array. The private constructor casts
 * slots 1 to 16 into the superclass fields and keeps the root LinearLayout from slot 0 in
 * mboundView0. mDirtyFlags is guarded by the object lock: invalidateAll sets it and schedules a
 * rebind, and executeBindings clears it.
 */
package com.fenratec.salestrendz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.viewmodel.DashboardMySelfModel;

public class ActivityDashBoardMySelfDetailsBindingImpl extends ActivityDashBoardMySelfDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for every view with an id; the private constructor consumes each of slots 1 to
     * 16 once.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.rl_header_search, 3);
        sViewsWithIds.put(R.id.maintitle, 4);
        sViewsWithIds.put(R.id.re, 5);
        sViewsWithIds.put(R.id.txt_main_title, 6);
        sViewsWithIds.put(R.id.iv_arrow, 7);
        sViewsWithIds.put(R.id.txt_subtitle, 8);
        sViewsWithIds.put(R.id.txt_left_title, 9);
        sViewsWithIds.put(R.id.ll_right_title, 10);
        sViewsWithIds.put(R.id.iv_searchIcon, 11);
        sViewsWithIds.put(R.id.btn_right_title, 12);
        sViewsWithIds.put(R.id.ll_searchview, 13);
        sViewsWithIds.put(R.id.searchView, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
        sViewsWithIds.put(R.id.recyview, 16);
    }

    /**
     * The root has no entry in sViewsWithIds and no public field, so it is kept here from slot 0.
     */
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityDashBoardMySelfDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 17 is the highest slot, 16, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityDashBoardMySelfDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , ((android.widget.ImageButton) bindings[2])
                , ((android.widget.ImageButton) bindings[12])
                , ((android.widget.ImageButton) bindings[7])
                , ((android.widget.ImageView) bindings[11])
                , ((android.widget.LinearLayout) bindings[10])
                , ((android.widget.LinearLayout) bindings[13])
                , ((android.widget.RelativeLayout) bindings[4])
                , ((android.widget.ProgressBar) bindings[15])
                , ((android.widget.RelativeLayout) bindings[5])
                , ((androidx.recyclerview.widget.RecyclerView) bindings[16])
                , ((android.widget.LinearLayout) bindings[3])
                , ((androidx.appcompat.widget.SearchView) bindings[14])
                , ((androidx.appcompat.widget.Toolbar) bindings[1])
                , ((android.widget.TextView) bindings[9])
                , ((android.widget.TextView) bindings[6])
                , ((android.widget.TextView) bindings[8])
        );
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        // Clears the root's plain tag after mapping; setRootTag then stores the binding on the
        // root under its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind scheduled, so hasPendingBindings stays true until
        // the first executeBindings.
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
        // Accepts only variable id 2, anything else returns false with no state changed. With id
        // 2, a value that is not a DashboardMySelfModel throws ClassCastException.
        boolean variableSet = true;
        // 2 is the generated id of the dataViewDash variable
        if (2 == variableId) {
            setDataViewDash((DashboardMySelfModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model without setting a dirty bit or calling requestRebind.
     */
    @Override
    public void setDataViewDash(@Nullable DashboardMySelfModel DataViewDash) {
        this.mDataViewDash = DataViewDash;
    }

    /**
     * Clearing the flags to 0 is the whole rebind, so pending bindings end without any view being
     * written.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * No observable fields are registered, because the local field count is 0, so this never asks
     * for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
