/*
 * Connects the convert-lead screen's inflated view tree to typed widget references and holds a
 * ConvertLeadActivity as its one bindable variable. The public constructor walks the root with
 * mapBindings, using the id-to-slot table from the static block. The private constructor then
 * casts each slot to its widget type and passes them to the superclass. invalidateAll sets
 * mDirtyFlags and schedules a rebind, and executeBindings only clears those flags. So
 * hasPendingBindings is true from construction or invalidation until that rebind runs.
 */
package com.fenratec.salestrendz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;

/**
 * Extends ActivityConvertLeadBinding, whose constructor receives the 36 cast views in the order
 * listed below.
 */
public class ActivityConvertLeadBindingImpl extends ActivityConvertLeadBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings gets null here and resolves views
     * only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is kept for the root view, so entries run from 1 to 35. The private constructor
        // reads each of those slots exactly once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_custom_header, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.rl_header_search, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ll_right_title, 5);
        sViewsWithIds.put(R.id.txt_done, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.creat_checkBox, 8);
        sViewsWithIds.put(R.id.checkBox_addexisting, 9);
        sViewsWithIds.put(R.id.edtname, 10);
        sViewsWithIds.put(R.id.edtEmail, 11);
        sViewsWithIds.put(R.id.edtContactNo, 12);
        sViewsWithIds.put(R.id.linear_addExitingaccount, 13);
        sViewsWithIds.put(R.id.edtCompanyName, 14);
        sViewsWithIds.put(R.id.linearaccount, 15);
        sViewsWithIds.put(R.id.edtAccount, 16);
        sViewsWithIds.put(R.id.img_riac, 17);
        sViewsWithIds.put(R.id.lnrOrganizationName, 18);
        sViewsWithIds.put(R.id.tvorgtitle, 19);
        sViewsWithIds.put(R.id.relOrganizationName, 20);
        sViewsWithIds.put(R.id.edtOrganizationName, 21);
        sViewsWithIds.put(R.id.txtCompanyName, 22);
        sViewsWithIds.put(R.id.img_riacompany, 23);
        sViewsWithIds.put(R.id.lnrAccountType, 24);
        sViewsWithIds.put(R.id.rlAccountType, 25);
        sViewsWithIds.put(R.id.edtAccountType, 26);
        sViewsWithIds.put(R.id.img_ritype, 27);
        sViewsWithIds.put(R.id.lnrRoute, 28);
        sViewsWithIds.put(R.id.tvroutetitle, 29);
        sViewsWithIds.put(R.id.rlRoute, 30);
        sViewsWithIds.put(R.id.edtRouteType, 31);
        sViewsWithIds.put(R.id.imgRoute, 32);
        sViewsWithIds.put(R.id.linearAssociateDeals, 33);
        sViewsWithIds.put(R.id.switchassoDealers, 34);
        // The largest slot is 35, which is why mapBindings is asked for an array of 36.
        sViewsWithIds.put(R.id.btn_submit, 35);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it before
     * requestRebind is called.
     */
    private long mDirtyFlags = -1L;

    /**
     * Runs when the layout is inflated or bound. mapBindings searches root for the ids in
     * sViewsWithIds and returns an Object[36] with each found view at its mapped slot and the root
     * at slot 0.
     */
    public ActivityConvertLeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private ActivityConvertLeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, which matches onFieldChange tracking nothing. Each
        // cast must match the widget type in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
                , ((com.flipboard.bottomsheet.BottomSheetLayout) bindings[0])
                , ((android.widget.ImageButton) bindings[2])
                , ((android.widget.Button) bindings[35])
                , ((android.widget.RadioButton) bindings[9])
                , ((android.widget.RadioButton) bindings[8])
                , ((androidx.appcompat.widget.Toolbar) bindings[1])
                , ((android.widget.TextView) bindings[16])
                , ((android.widget.TextView) bindings[26])
                , ((android.widget.EditText) bindings[14])
                , ((android.widget.EditText) bindings[12])
                , ((android.widget.EditText) bindings[11])
                , ((android.widget.TextView) bindings[21])
                , ((android.widget.TextView) bindings[31])
                , ((android.widget.EditText) bindings[10])
                , ((android.widget.ImageView) bindings[17])
                , ((android.widget.ImageView) bindings[23])
                , ((android.widget.ImageView) bindings[27])
                , ((android.widget.ImageView) bindings[32])
                , ((android.widget.LinearLayout) bindings[13])
                , ((android.widget.LinearLayout) bindings[33])
                , ((android.widget.LinearLayout) bindings[15])
                , ((android.widget.LinearLayout) bindings[5])
                , ((android.widget.LinearLayout) bindings[24])
                , ((android.widget.LinearLayout) bindings[18])
                , ((android.widget.LinearLayout) bindings[28])
                , ((android.widget.RelativeLayout) bindings[20])
                , ((android.widget.RelativeLayout) bindings[25])
                , ((android.widget.RelativeLayout) bindings[3])
                , ((android.widget.RelativeLayout) bindings[30])
                , ((android.widget.ScrollView) bindings[7])
                , ((androidx.appcompat.widget.SwitchCompat) bindings[34])
                , ((android.widget.TextView) bindings[4])
                , ((android.widget.TextView) bindings[19])
                , ((android.widget.TextView) bindings[29])
                , ((android.widget.TextView) bindings[22])
                , ((android.widget.TextView) bindings[6])
        );
        // Clears the plain tag on the root bottom sheet once mapping has read it.
        this.bottomsheet.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is accessed under this object's lock because setters, hasPendingBindings and
        // the scheduled executeBindings may run on different threads.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later frame instead of running it now, so repeated
        // invalidations lead to one pass.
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
        // Example: setVariable(3, activity) stores the activity and returns true, while
        // setVariable(5, x) returns false and changes nothing. With id 3, a value of any other
        // type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 3 is the generated id of the leadData variable
        if (3 == variableId) {
            setLeadData((com.fenratec.salestrendz.lead.activity.ConvertLeadActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference; it sets no dirty bit and calls no requestRebind.
     */
    @Override
    public void setLeadData(@Nullable com.fenratec.salestrendz.lead.activity.ConvertLeadActivity LeadData) {
        this.mLeadData = LeadData;
    }

    /**
     * Called when a scheduled rebind fires; resetting the flags to 0 makes hasPendingBindings
     * return false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Always false, since a local field count of 0 means no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
