/*
 * Defines the typed view handle for the lead sub-screen layout: one final field per id-bearing
 * view, each filled once in the constructor and never reassigned. Callers get an instance through
 * inflate, which creates the views from R.layout.activity_lead_sub, or through bind, which
 * attaches to a view tree that already exists. The non-deprecated overloads only supply
 * DataBindingUtil's default component and forward to the matching overloads that take a component.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenratec.salestrendz.R;

public abstract class ActivityLeadSubBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final ImageButton btnRightTitle;
    @NonNull
    public final DrawerLayout drawerLayout;
    /**
     * Typed as TextView, not an image view, so callers can only use text methods on it.
     */
    @NonNull
    public final TextView ivIcon;
    @NonNull
    public final LinearLayout linearCardView;
    @NonNull
    public final LinearLayout linearFilter;
    @NonNull
    public final LinearLayout rightDrawer;
    @NonNull
    public final RelativeLayout rlHeaderSearch;
    @NonNull
    public final Toolbar shopCustomToolbar;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TextView tvCarviewcount;
    @NonNull
    public final TextView txtSubtitle;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final ViewPager viewpager;

    protected ActivityLeadSubBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout, ImageButton btnBack, ImageButton btnRightTitle
        , DrawerLayout drawerLayout, TextView ivIcon, LinearLayout linearCardView
        , LinearLayout linearFilter, LinearLayout rightDrawer, RelativeLayout rlHeaderSearch
        , Toolbar shopCustomToolbar, TabLayout tabs, TextView tvCarviewcount, TextView txtSubtitle
        , TextView txtTitle, ViewPager viewpager) {
        // Hands the binding component, root and observed-field count to ViewDataBinding before the
        // view fields are set. Subclasses pass the views already cast from the mapped array.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnBack = btnBack;
        this.btnRightTitle = btnRightTitle;
        this.drawerLayout = drawerLayout;
        this.ivIcon = ivIcon;
        this.linearCardView = linearCardView;
        this.linearFilter = linearFilter;
        this.rightDrawer = rightDrawer;
        this.rlHeaderSearch = rlHeaderSearch;
        this.shopCustomToolbar = shopCustomToolbar;
        this.tabs = tabs;
        this.tvCarviewcount = tvCarviewcount;
        this.txtSubtitle = txtSubtitle;
        this.txtTitle = txtTitle;
        this.viewpager = viewpager;
    }

    @NonNull
    public static ActivityLeadSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Creates the views and the binding in one step. With attachToRoot true the new tree is
        // added to root; with it false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLeadSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed layout id through the data-binding machinery, which
        // returns the concrete binding for it, typed here as this class.
        return androidx.databinding.ViewDataBinding.<ActivityLeadSubBinding>inflateInternal(inflater, R.layout.activity_lead_sub, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLeadSubBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers with no parent view, such as an activity's content; it forwards with a null
        // root and attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLeadSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityLeadSubBinding>inflateInternal(inflater, R.layout.activity_lead_sub, null, false, component);
    }
    @NonNull
    public static ActivityLeadSubBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLeadSubBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up or creates the binding for an already inflated view and casts it. The layout id
        // tells the lookup which binding class to expect.
        return (ActivityLeadSubBinding)bind(component, view, R.layout.activity_lead_sub);
    }
}
