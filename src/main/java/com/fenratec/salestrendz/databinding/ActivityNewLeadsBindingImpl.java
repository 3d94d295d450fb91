/*
 * Connects the new-leads screen layout to the typed view fields declared in
 * ActivityNewLeadsBinding. The public constructor calls mapBindings, which walks the inflated tree
 * and fills a 38-slot array using the static id table. The private constructor then casts each
 * slot into the matching superclass field and keeps the two root-level views in slots 0 and 1.
 * Rebind state is one dirty-flag word: invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it, because the layout binds no variables or expressions.
 */
package com.fenratec.salestrendz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;

public class ActivityNewLeadsBindingImpl extends ActivityNewLeadsBinding {

    /**
     * Null because no included layout gets a binding object of its own; the view with id include
     * is held as a plain View in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, covering slots 2 through 37; slots 0
     * and 1 are absent, so mapBindings locates those views by their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.create_custom_header, 4);
        sViewsWithIds.put(R.id.btn_back, 5);
        sViewsWithIds.put(R.id.rl_header_search, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.ll_right_title, 8);
        sViewsWithIds.put(R.id.txt_done, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.tvAccountName, 11);
        sViewsWithIds.put(R.id.linear_refer, 12);
        sViewsWithIds.put(R.id.txtrefertitle, 13);
        sViewsWithIds.put(R.id.tv_refer, 14);
        sViewsWithIds.put(R.id.edt_name, 15);
        sViewsWithIds.put(R.id.edtcontactnumber, 16);
        sViewsWithIds.put(R.id.linearorgansation, 17);
        sViewsWithIds.put(R.id.txtorgtitle, 18);
        sViewsWithIds.put(R.id.txt_orgname, 19);
        sViewsWithIds.put(R.id.linear_route, 20);
        sViewsWithIds.put(R.id.txtroutetitle, 21);
        sViewsWithIds.put(R.id.tv_route, 22);
        sViewsWithIds.put(R.id.potentialNo, 23);
        sViewsWithIds.put(R.id.linearsatge, 24);
        sViewsWithIds.put(R.id.linearStage, 25);
        sViewsWithIds.put(R.id.lead_stage, 26);
        sViewsWithIds.put(R.id.linearleadtype, 27);
        sViewsWithIds.put(R.id.leadType, 28);
        sViewsWithIds.put(R.id.linearstagestatus, 29);
        sViewsWithIds.put(R.id.leadstagestatus, 30);
        sViewsWithIds.put(R.id.linearProductList, 31);
        sViewsWithIds.put(R.id.product_interested, 32);
        sViewsWithIds.put(R.id.recyview, 33);
        sViewsWithIds.put(R.id.editAccountName, 34);
        sViewsWithIds.put(R.id.switch_assoDealers, 35);
        sViewsWithIds.put(R.id.fab, 36);
        sViewsWithIds.put(R.id.btn_submit, 37);
    }
    // views
    @NonNull
    private final ConstraintLayout boundView0;
    @NonNull
    private final RelativeLayout boundView1;

    public ActivityNewLeadsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the array size: the highest slot, 37 for btn_submit, plus one, so every id slot
        // and the two tagged views fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityNewLeadsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; for
        // example, the third view passed, the submit Button, comes from slot 37. The 0 tells the
        // base class this binding observes no local fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.Button) bindings[37]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[34]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[36]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[35]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            );
        // Slot 0 is the root ConstraintLayout; its tag is cleared once mapBindings has used it to
        // find the view.
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        // Slot 1 is a RelativeLayout that is not in the id table; it too is found by tag, and the
        // tag is cleared after mapping.
        this.boundView1 = (android.widget.RelativeLayout) bindings[1];
        this.boundView1.setTag(null);
        // Records this binding on the root view so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Marks the binding dirty at once, so a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every method here reads or writes mDirtyFlags only while holding this object's lock.
        synchronized(this) {
                // Any nonzero value means a rebind is pending; 0x1L is the only bit this binding
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags start with all 64 bits set, so this returns true from construction until
        // executeBindings sets them to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored, and the method returns true for
     * every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change notification can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind; afterwards hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
