/*
 * Turns the views of the lead-list screen into typed fields once, then runs an empty binding pass,
 * because this layout declares no variables or expressions. The static table gives each view id a
 * fixed slot in the array that mapBindings fills. The private constructor casts those slots into
 * the parent's fields, and the public constructor builds that array first. After construction, the
 * dirty-flag methods only track whether the one pending rebind has run yet.
 */
package com.fenratec.salestrendz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;

public class ActivityLeadListNewBindingImpl extends ActivityLeadListNewBinding  {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no nested bindings
     * to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, from 1 to 34; slot 0 has no entry
        // because it is the root. For example, R.id.fab is put at 15, so after mapping
        // bindings[15] holds that view and the constructor casts it to FloatingActionButton. A
        // view whose id is missing here would never reach a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.rl_header_search, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.txt_left_title, 5);
        sViewsWithIds.put(R.id.ll_right_title, 6);
        sViewsWithIds.put(R.id.iv_icon, 7);
        sViewsWithIds.put(R.id.btn_right_title, 8);
        sViewsWithIds.put(R.id.submit, 9);
        sViewsWithIds.put(R.id.ll_searchview, 10);
        sViewsWithIds.put(R.id.search, 11);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 12);
        sViewsWithIds.put(R.id.recyview, 13);
        sViewsWithIds.put(R.id.rlAddLead, 14);
        sViewsWithIds.put(R.id.fab, 15);
        sViewsWithIds.put(R.id.right_drawer, 16);
        sViewsWithIds.put(R.id.rl_header_search2, 17);
        sViewsWithIds.put(R.id.filter_custom_toolbar, 18);
        sViewsWithIds.put(R.id.btn_filter_apply, 19);
        sViewsWithIds.put(R.id.txt_filter_subtitle, 20);
        sViewsWithIds.put(R.id.txt_reset, 21);
        sViewsWithIds.put(R.id.ll_filter, 22);
        sViewsWithIds.put(R.id.txt_stageTitle, 23);
        sViewsWithIds.put(R.id.chip_cloud_stage, 24);
        sViewsWithIds.put(R.id.txtleadstatusTitle, 25);
        sViewsWithIds.put(R.id.chip_cloud_status, 26);
        sViewsWithIds.put(R.id.txt_title_rating, 27);
        sViewsWithIds.put(R.id.rating_bar, 28);
        sViewsWithIds.put(R.id.txt_title_date, 29);
        sViewsWithIds.put(R.id.chip_date, 30);
        sViewsWithIds.put(R.id.txtconvert, 31);
        sViewsWithIds.put(R.id.txt_convert_lead, 32);
        sViewsWithIds.put(R.id.txt_title_schedule, 33);
        sViewsWithIds.put(R.id.txt_title_schedule_today, 34);
    }

    public ActivityLeadListNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the array at 35 so that slots 0 to 34 all exist. If the count were lower than the
        // highest slot in sViewsWithIds plus one, mapping would have no room for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityLeadListNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. Each slot is cast to the type the
        // parent constructor expects at that position. The arguments follow the parent's parameter
        // order, not slot order, so bindings[19] (the filter apply Button) comes second.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[19]
            , (android.widget.ImageButton) bindings[8]
            , (com.adroitandroid.chipcloud.ChipCloud) bindings[24]
            , (com.adroitandroid.chipcloud.ChipCloud) bindings[26]
            , (com.adroitandroid.chipcloud.ChipCloud) bindings[30]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RatingBar) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.appcompat.widget.SearchView) bindings[11]
            , (android.widget.Button) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[25]
            );
        // Slot 0 is the root DrawerLayout; its tag is cleared once mapping is done with it, and
        // setRootTag then records this binding on the root view.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit so hasPendingBindings reports true until the next executeBindings,
                // then asks the framework to schedule that pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value set before
            // the constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variable id, since the layout defines none to
        // hold.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change can ever request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist to evaluate, so a binding pass only clears the flags under the
            // same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
