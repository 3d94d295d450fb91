/*
 * Locates the views of the leadlistnewadapter layout and hands them to LeadListNew. mapBindings
 * fills 18 slots: slot 0 is the root, which is also the swipeLayout field, and slots 1 to 17 are
 * the ids in sViewsWithIds. mDirtyFlags, under the instance lock, is set by invalidateAll, checked
 * by hasPendingBindings and cleared by executeBindings. No layout variables exist, so nothing
 * feeds the rebind besides invalidateAll.
 */
package com.fenratec.salestrendz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.fenratec.salestrendz.R;

public class LeadListNewImpl extends LeadListNew  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a slot index; index 0 is kept for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indices must be unique and below 18. For example, R.id.rating_bar takes slot 17, which
        // is cast to RatingBar for ratingBar.
        sViewsWithIds.put(R.id.lnr_more, 1);
        sViewsWithIds.put(R.id.tv_visit, 2);
        sViewsWithIds.put(R.id.tv_comment, 3);
        sViewsWithIds.put(R.id.tv_more, 4);
        sViewsWithIds.put(R.id.ll_normal, 5);
        sViewsWithIds.put(R.id.cardview, 6);
        sViewsWithIds.put(R.id.iv_icon, 7);
        sViewsWithIds.put(R.id.tv_count, 8);
        sViewsWithIds.put(R.id.rel1, 9);
        sViewsWithIds.put(R.id.rel, 10);
        sViewsWithIds.put(R.id.txtstage, 11);
        sViewsWithIds.put(R.id.txtstagevalue, 12);
        sViewsWithIds.put(R.id.txttitle, 13);
        sViewsWithIds.put(R.id.txtorg, 14);
        sViewsWithIds.put(R.id.lin_status, 15);
        sViewsWithIds.put(R.id.txtStatus, 16);
        sViewsWithIds.put(R.id.rating_bar, 17);
    }

    public LeadListNewImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root slot plus the 17 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LeadListNewImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order: cardview from slot 6, ivIcon from slot 7,
        // and swipeLayout from slot 0 because the SwipeLayout is the root.
        super(bindingComponent, root, 0
            , (CardView) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (RatingBar) bindings[17]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[9]
            , (SwipeLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (Button) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        // swipeLayout is the root here, so the reset applies to the root view.
        this.swipeLayout.setTag(null);
        // Stores this binding on the root so bind can recover it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding as pending; this layout uses 0x1L where the
                // dashboard bindings use 0x2L.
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
        // No variable is declared for this layout, so nothing is stored, and the method returns
        // true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
