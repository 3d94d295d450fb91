/*
 * Declares the views of the activity_lead_list_new layout as public final fields. Unlike the lead
 * list binding it holds no variable and has no setter, so nothing in this type writes to the
 * views; it only gives typed access to them. The static inflate and bind methods pass the
 * activity_lead_list_new layout id to ViewDataBinding, which builds the concrete binding. The
 * overloads without a component fill in DataBindingUtil's default one.
 */
package com.fenratec.salestrendz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLeadListNewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.Button btnFilterApply;
    @NonNull
    public final android.widget.ImageButton btnRightTitle;
    /**
     * The three ChipCloud fields share one type, so only the constructor's argument order decides
     * which view each field holds.
     */
    @NonNull
    public final com.adroitandroid.chipcloud.ChipCloud chipCloudStage;
    @NonNull
    public final com.adroitandroid.chipcloud.ChipCloud chipCloudStatus;
    @NonNull
    public final com.adroitandroid.chipcloud.ChipCloud chipDate;
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final androidx.appcompat.widget.Toolbar filterCustomToolbar;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.LinearLayout llFilter;
    @NonNull
    public final android.widget.LinearLayout llRightTitle;
    @NonNull
    public final android.widget.LinearLayout llSearchview;
    /**
     * Exposed only as a view; no binding expression in this type sets or reads its rating.
     */
    @NonNull
    public final android.widget.RatingBar ratingBar;
    /**
     * No variable here feeds this RecyclerView, so any adapter or items must be set on it
     * directly.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyview;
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
    /**
     * A separate field from txtconvert below; each one is filled from its own constructor
     * argument.
     */
    @NonNull
    public final android.widget.TextView txtConvertLead;
    @NonNull
    public final android.widget.TextView txtFilterSubtitle;
    @NonNull
    public final android.widget.TextView txtLeftTitle;
    @NonNull
    public final android.widget.TextView txtReset;
    @NonNull
    public final android.widget.TextView txtStageTitle;
    @NonNull
    public final android.widget.TextView txtTitle;
    @NonNull
    public final android.widget.TextView txtTitleDate;
    @NonNull
    public final android.widget.TextView txtTitleRating;
    @NonNull
    public final android.widget.TextView txtTitleSchedule;
    @NonNull
    public final android.widget.TextView txtTitleScheduleToday;
    @NonNull
    public final android.widget.TextView txtconvert;
    @NonNull
    public final android.widget.TextView txtleadstatusTitle;

    /**
     * Assigns each view by position; the TextView arguments and the three ChipCloud arguments have
     * matching types, so a reordered call still compiles but puts views in the wrong fields.
     * _localFieldCount goes to the base class, and with no variable there is nothing in this type
     * to observe.
     */
    protected ActivityLeadListNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnBack
        , android.widget.Button btnFilterApply
        , android.widget.ImageButton btnRightTitle
        , com.adroitandroid.chipcloud.ChipCloud chipCloudStage
        , com.adroitandroid.chipcloud.ChipCloud chipCloudStatus
        , com.adroitandroid.chipcloud.ChipCloud chipDate
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , androidx.appcompat.widget.Toolbar filterCustomToolbar
        , android.widget.ImageView ivIcon
        , android.widget.LinearLayout llFilter
        , android.widget.LinearLayout llRightTitle
        , android.widget.LinearLayout llSearchview
        , android.widget.RatingBar ratingBar
        , androidx.recyclerview.widget.RecyclerView recyview
        , android.widget.LinearLayout rightDrawer
        , android.widget.RelativeLayout rlAddLead
        , android.widget.LinearLayout rlHeaderSearch
        , android.widget.RelativeLayout rlHeaderSearch2
        , androidx.appcompat.widget.SearchView search
        , android.widget.Button submit
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView txtConvertLead
        , android.widget.TextView txtFilterSubtitle
        , android.widget.TextView txtLeftTitle
        , android.widget.TextView txtReset
        , android.widget.TextView txtStageTitle
        , android.widget.TextView txtTitle
        , android.widget.TextView txtTitleDate
        , android.widget.TextView txtTitleRating
        , android.widget.TextView txtTitleSchedule
        , android.widget.TextView txtTitleScheduleToday
        , android.widget.TextView txtconvert
        , android.widget.TextView txtleadstatusTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments follow the parameter list one to one; adding a view means changing the
        // field, the parameter and the caller's argument together.
        this.btnBack = btnBack;
        this.btnFilterApply = btnFilterApply;
        this.btnRightTitle = btnRightTitle;
        this.chipCloudStage = chipCloudStage;
        this.chipCloudStatus = chipCloudStatus;
        this.chipDate = chipDate;
        this.drawerLayout = drawerLayout;
        this.fab = fab;
        this.filterCustomToolbar = filterCustomToolbar;
        this.ivIcon = ivIcon;
        this.llFilter = llFilter;
        this.llRightTitle = llRightTitle;
        this.llSearchview = llSearchview;
        this.ratingBar = ratingBar;
        this.recyview = recyview;
        this.rightDrawer = rightDrawer;
        this.rlAddLead = rlAddLead;
        this.rlHeaderSearch = rlHeaderSearch;
        this.rlHeaderSearch2 = rlHeaderSearch2;
        this.search = search;
        this.submit = submit;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.txtConvertLead = txtConvertLead;
        this.txtFilterSubtitle = txtFilterSubtitle;
        this.txtLeftTitle = txtLeftTitle;
        this.txtReset = txtReset;
        this.txtStageTitle = txtStageTitle;
        this.txtTitle = txtTitle;
        this.txtTitleDate = txtTitleDate;
        this.txtTitleRating = txtTitleRating;
        this.txtTitleSchedule = txtTitleSchedule;
        this.txtTitleScheduleToday = txtTitleScheduleToday;
        this.txtconvert = txtconvert;
        this.txtleadstatusTitle = txtleadstatusTitle;
    }

    @NonNull
    public static ActivityLeadListNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLeadListNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_lead_list_new and casts the result; the cast holds only when
        // that layout maps to this binding type.
        return (ActivityLeadListNewBinding)androidx.databinding.ViewDataBinding.<ActivityLeadListNewBinding>inflateInternal(inflater, com.fenratec.salestrendz.R.layout.activity_lead_list_new, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLeadListNewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLeadListNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes null as parent and false for attach, the only combination that works without a
        // parent.
        return (ActivityLeadListNewBinding)androidx.databinding.ViewDataBinding.<ActivityLeadListNewBinding>inflateInternal(inflater, com.fenratec.salestrendz.R.layout.activity_lead_list_new, null, false, component);
    }
    @NonNull
    public static ActivityLeadListNewBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from activity_lead_list_new, such as an activity's content
        // view.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLeadListNewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds by layout id, so the view must come from activity_lead_list_new.
        return (ActivityLeadListNewBinding)bind(component, view, com.fenratec.salestrendz.R.layout.activity_lead_list_new);
    }
}
