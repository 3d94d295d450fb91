/*
 * Declares the views of the activity_lead_list layout as public fields and holds a
 * LeadListViewModel variable for it. The static inflate and bind methods hand the layout id to
 * ViewDataBinding, which returns the concrete binding. The overloads without a component fill in
 * DataBindingUtil's default component. Storing the variable and asking for a rebind is left to
 * setLeadData in the subclass, while getLeadData reads the stored value back.
 */
package com.fenratec.salestrendz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLeadListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.Button btnFilterApply;
    @NonNull
    public final android.widget.ImageButton btnRightTitle;
    @NonNull
    public final com.adroitandroid.chipcloud.ChipCloud chipCloud;
    /**
     * In the concrete binding this drawer is the root view, slot 0 of the mapped array.
     */
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final androidx.appcompat.widget.Toolbar filterCustomToolbar;
    @NonNull
    public final android.widget.ImageView ivIcon;
    /**
     * The RecyclerView to which the concrete binding passes the view model's leads list through
     * addItems.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.widget.LinearLayout llFilter;
    @NonNull
    public final android.widget.LinearLayout llRightTitle;
    @NonNull
    public final android.widget.LinearLayout rightDrawer;
    @NonNull
    public final android.widget.RelativeLayout rlAddLead;
    @NonNull
    public final android.widget.LinearLayout rlHeaderSearch;
    @NonNull
    public final android.widget.RelativeLayout rlHeaderSearch2;
    @NonNull
    public final androidx.appcompat.widget.SearchView search;
    @NonNull
    public final android.widget.Button submit;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView txtFilterSubtitle;
    @NonNull
    public final android.widget.TextView txtLeftTitle;
    @NonNull
    public final android.widget.TextView txtReset;
    @NonNull
    public final android.widget.TextView txtTitle;
    @NonNull
    public final android.widget.TextView txtTitle2;
    @NonNull
    public final android.widget.TextView txtTitleSchedule;
    @NonNull
    public final android.widget.TextView txtTitleScheduleToday;
    // variables
    @Bindable
    protected com.fenratec.salestrendz.lead.viewmodel.LeadListViewModel mLeadData;

    /**
     * Views arrive already cast from the mapped array and are assigned by position, so swapping
     * two arguments of the same type, such as two TextViews, would compile yet wire the wrong
     * fields; _localFieldCount is the number of observable slots, 1 in the concrete binding.
     */
    protected ActivityLeadListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnBack
        , android.widget.Button btnFilterApply
        , android.widget.ImageButton btnRightTitle
        , com.adroitandroid.chipcloud.ChipCloud chipCloud
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , androidx.appcompat.widget.Toolbar filterCustomToolbar
        , android.widget.ImageView ivIcon
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.LinearLayout llFilter
        , android.widget.LinearLayout llRightTitle
        , android.widget.LinearLayout rightDrawer
        , android.widget.RelativeLayout rlAddLead
        , android.widget.LinearLayout rlHeaderSearch
        , android.widget.RelativeLayout rlHeaderSearch2
        , androidx.appcompat.widget.SearchView search
        , android.widget.Button submit
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView txtFilterSubtitle
        , android.widget.TextView txtLeftTitle
        , android.widget.TextView txtReset
        , android.widget.TextView txtTitle
        , android.widget.TextView txtTitle2
        , android.widget.TextView txtTitleSchedule
        , android.widget.TextView txtTitleScheduleToday
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments follow the parameter list one to one; adding a view means changing the
        // field, the parameter and the caller's argument together.
        this.btnBack = btnBack;
        this.btnFilterApply = btnFilterApply;
        this.btnRightTitle = btnRightTitle;
        this.chipCloud = chipCloud;
        this.drawerLayout = drawerLayout;
        this.fab = fab;
        this.filterCustomToolbar = filterCustomToolbar;
        this.ivIcon = ivIcon;
        this.list = list;
        this.llFilter = llFilter;
        this.llRightTitle = llRightTitle;
        this.rightDrawer = rightDrawer;
        this.rlAddLead = rlAddLead;
        this.rlHeaderSearch = rlHeaderSearch;
        this.rlHeaderSearch2 = rlHeaderSearch2;
        this.search = search;
        this.submit = submit;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.txtFilterSubtitle = txtFilterSubtitle;
        this.txtLeftTitle = txtLeftTitle;
        this.txtReset = txtReset;
        this.txtTitle = txtTitle;
        this.txtTitle2 = txtTitle2;
        this.txtTitleSchedule = txtTitleSchedule;
        this.txtTitleScheduleToday = txtTitleScheduleToday;
    }

    /**
     * The concrete binding stores the view model, sets its dirty bit, notifies listeners of
     * variable 3 and requests a rebind; null is accepted and leads to addItems receiving null.
     */
    public abstract void setLeadData(@Nullable com.fenratec.salestrendz.lead.viewmodel.LeadListViewModel LeadData);

    @Nullable
    public com.fenratec.salestrendz.lead.viewmodel.LeadListViewModel getLeadData() {
        // Returns null until setLeadData has been called with a value.
        return mLeadData;
    }

    @NonNull
    public static ActivityLeadListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLeadListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_lead_list and casts the result; the cast holds only when that
        // layout maps to this binding type.
        return (ActivityLeadListBinding)androidx.databinding.ViewDataBinding.<ActivityLeadListBinding>inflateInternal(inflater, com.fenratec.salestrendz.R.layout.activity_lead_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLeadListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLeadListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes null as parent and false for attach, the only combination that works without a
        // parent.
        return (ActivityLeadListBinding)androidx.databinding.ViewDataBinding.<ActivityLeadListBinding>inflateInternal(inflater, com.fenratec.salestrendz.R.layout.activity_lead_list, null, false, component);
    }
    @NonNull
    public static ActivityLeadListBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from activity_lead_list, such as an activity's content view.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLeadListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds by layout id, so the view must come from activity_lead_list.
        return (ActivityLeadListBinding)bind(component, view, com.fenratec.salestrendz.R.layout.activity_lead_list);
    }
}
