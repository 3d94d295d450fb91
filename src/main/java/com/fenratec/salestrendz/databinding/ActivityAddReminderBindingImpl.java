/*
 * Concrete binding for the add-reminder layout, which declares no variables or expressions.
 * sViewsWithIds gives each of the twelve views with an id a slot from 1 to 12, and mapBindings
 * fills a thirteen-slot array whose slot 0 is the root LinearLayout. The constructor casts the
 * slots into the parent's fields, then invalidateAll schedules a first pass. executeBindings only
 * clears the dirty flag.
 */
package com.fenratec.salestrendz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;

public class ActivityAddReminderBindingImpl extends ActivityAddReminderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow layout order, and the constructor reads them by index; for example,
        // ivAdd is slot 7 and txtCancel is slot 12. Changing a number here means changing its
        // cast.
        sViewsWithIds.put(R.id.cardHeader, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.txtSave, 4);
        sViewsWithIds.put(R.id.recylerReminder, 5);
        sViewsWithIds.put(R.id.llAddReminder, 6);
        sViewsWithIds.put(R.id.ivAdd, 7);
        sViewsWithIds.put(R.id.linearAddReminder, 8);
        sViewsWithIds.put(R.id.editdaybefore, 9);
        sViewsWithIds.put(R.id.txtselectDate, 10);
        sViewsWithIds.put(R.id.txtaddReminer, 11);
        sViewsWithIds.put(R.id.txtCancel, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddReminderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root plus twelve views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAddReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. The casts follow the parent constructor's field-name order,
        // not slot order, so bindings[1] comes first and bindings[12] eighth.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a rebind as pending; requestRebind then schedules executeBindings.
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
        // Any variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the dirty flag under the same lock that invalidateAll uses; there is nothing else
        // to bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
