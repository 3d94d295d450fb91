/*
 * Builds the concrete add-schedule binding by walking the inflated view tree once and placing each
 * view into a 46-slot array. It then hands typed array entries to the parent constructor. The
 * static sViewsWithIds map tells that walk which slot each view id goes to. mDirtyFlags drives the
 * rebind cycle under the object's lock: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it. With no variables and no observed fields, a rebind changes no view
 * and only resets the flag.
 */
package com.fenratec.salestrendz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;

public class ActivityAddScheduleBindingImpl extends ActivityAddScheduleBinding  {

    /**
     * Null, so mapBindings looks up no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. For example,
        // R.id.edtNote maps to 45, so bindings[45] becomes edtNote. Slot 0 has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.rl_header_search, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_right_title, 4);
        sViewsWithIds.put(R.id.txt_done, 5);
        sViewsWithIds.put(R.id.llEdit, 6);
        sViewsWithIds.put(R.id.txtdate, 7);
        sViewsWithIds.put(R.id.calendar, 8);
        sViewsWithIds.put(R.id.linear_accountFor, 9);
        sViewsWithIds.put(R.id.llFor, 10);
        sViewsWithIds.put(R.id.edtfor, 11);
        sViewsWithIds.put(R.id.imgedtfor, 12);
        sViewsWithIds.put(R.id.linear_Type, 13);
        sViewsWithIds.put(R.id.llType, 14);
        sViewsWithIds.put(R.id.txtType, 15);
        sViewsWithIds.put(R.id.imgedttype, 16);
        sViewsWithIds.put(R.id.linear_Related_to, 17);
        sViewsWithIds.put(R.id.llRelatedTo, 18);
        sViewsWithIds.put(R.id.txtRelatedTo, 19);
        sViewsWithIds.put(R.id.imgedtreledto, 20);
        sViewsWithIds.put(R.id.linear_Address, 21);
        sViewsWithIds.put(R.id.llAttendees, 22);
        sViewsWithIds.put(R.id.txtAttendees, 23);
        sViewsWithIds.put(R.id.imgedtattendees, 24);
        sViewsWithIds.put(R.id.linear_setTime, 25);
        sViewsWithIds.put(R.id.txtsetTime, 26);
        sViewsWithIds.put(R.id.switch_AllDays, 27);
        sViewsWithIds.put(R.id.linear_FromDate, 28);
        sViewsWithIds.put(R.id.llFromDate, 29);
        sViewsWithIds.put(R.id.txtFromDate, 30);
        sViewsWithIds.put(R.id.imgetxtFromDate, 31);
        sViewsWithIds.put(R.id.linear_ToDate, 32);
        sViewsWithIds.put(R.id.llToDate, 33);
        sViewsWithIds.put(R.id.txtToDate, 34);
        sViewsWithIds.put(R.id.imgetxtToDate, 35);
        sViewsWithIds.put(R.id.linear_Repeat, 36);
        sViewsWithIds.put(R.id.llRepeat, 37);
        sViewsWithIds.put(R.id.txtRepeat, 38);
        sViewsWithIds.put(R.id.imgetxtRepeat, 39);
        sViewsWithIds.put(R.id.linear_Reminder, 40);
        sViewsWithIds.put(R.id.llReminders, 41);
        sViewsWithIds.put(R.id.txtReminders, 42);
        sViewsWithIds.put(R.id.imgetxtReminders, 43);
        sViewsWithIds.put(R.id.txtnote, 44);
        sViewsWithIds.put(R.id.edtNote, 45);
    }

    public ActivityAddScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 is the array length, covering slots 0 to 45, and 45 is the highest index put in
        // sViewsWithIds; a larger index would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityAddScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable objects are tracked. Each cast must
        // match the view found at that slot, or construction throws ClassCastException; for
        // example, bindings[27] must be the SwitchCompat with id switch_AllDays.
        super(bindingComponent, root, 0
            , (com.flipboard.bottomsheet.BottomSheetLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.EditText) bindings[45]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[26]
            );
        // bindings[0] fills bottomsheet, and its tag is cleared to null once mapping is done.
        this.bottomsheet.setTag(null);
        // Stores this binding as the root view's tag so it can later be found from the view, for
        // example with DataBindingUtil.getBinding.
        setRootTag(root);
        // Runs after every field is set, so the first scheduled rebind sees a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 1; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings resets the flag to 0; the read happens
            // under the same lock as those writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observed change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is touched, which makes hasPendingBindings report
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
