/*
 * Locates every view of the user dashboard layout by id, hands them to
 * FragmentUserDashBoardBinding and runs the dirty-flag cycle that the base class drives. The
 * public constructor calls mapBindings to fill 21 slots: slot 0 holds the NestedScrollView root
 * and slots 1 to 20 hold the ids in sViewsWithIds. The private constructor then casts each slot to
 * its field. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * instance lock: a nonzero flag plus requestRebind leads to executeBindings, which here only
 * clears it.
 */
package com.fenratec.salestrendz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.userdashboard.UserDashBoardViewModel;

public class FragmentUserDashBoardBindingImpl extends FragmentUserDashBoardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the index of its slot in the array that mapBindings fills; index 0 is
     * left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must be unique and below the size 21 passed in the public constructor. For
        // example, R.id.linear_amount_zero lands in slot 2, which the private constructor casts to
        // LinearLayout.
        sViewsWithIds.put(R.id.linearlayout, 1);
        sViewsWithIds.put(R.id.linear_amount_zero, 2);
        sViewsWithIds.put(R.id.tv_zero, 3);
        sViewsWithIds.put(R.id.tv_zero_title, 4);
        sViewsWithIds.put(R.id.view_, 5);
        sViewsWithIds.put(R.id.linear_first, 6);
        sViewsWithIds.put(R.id.linear_first_inner, 7);
        sViewsWithIds.put(R.id.tv_first, 8);
        sViewsWithIds.put(R.id.tv_first_title, 9);
        sViewsWithIds.put(R.id.linear_second, 10);
        sViewsWithIds.put(R.id.tv_seond, 11);
        sViewsWithIds.put(R.id.tv_second_title, 12);
        sViewsWithIds.put(R.id.linear_third, 13);
        sViewsWithIds.put(R.id.linear_third_inner, 14);
        sViewsWithIds.put(R.id.tv_third, 15);
        sViewsWithIds.put(R.id.tv_third_title, 16);
        sViewsWithIds.put(R.id.linear_four, 17);
        sViewsWithIds.put(R.id.tv_four, 18);
        sViewsWithIds.put(R.id.tv_four_title, 19);
        sViewsWithIds.put(R.id.recyclerView, 20);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;

    public FragmentUserDashBoardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one root slot plus the 20 mapped ids. mapBindings walks the views under root and
        // returns the array the private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentUserDashBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // linearAmountZero comes from slot 2, linearFirst from slot 6 and view from slot 5. The
        // local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[20]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[5]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so bind and DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // By the time this body runs, the field initializer has set mDirtyFlags to all ones.
        // invalidateAll replaces that value with 0x2L and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; the lock orders this write against
                // executeBindings clearing the flag.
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
        // 4 is the generated id of the "listdata" variable
        if (4 == variableId) {
            setListdata((UserDashBoardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListdata(@Nullable UserDashBoardViewModel Listdata) {
        // Stores the reference only; mDirtyFlags is left unchanged and no rebind is requested.
        this.mListdata = Listdata;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Sets no view attributes; it only resets the flag, after which hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
