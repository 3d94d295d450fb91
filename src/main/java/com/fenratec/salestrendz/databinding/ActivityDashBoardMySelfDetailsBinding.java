/*
 * Declares the typed widget references and the bindable DashboardMySelfModel for the dashboard
 * my-self details layout, along with static factories that inflate or bind that layout. Every
 * inflate and bind overload ends in a data binding call keyed by
 * R.layout.activity_dash_board_my_self_details, which returns the concrete subclass. That subclass
 * supplies the mapped views to the protected constructor and implements setDataViewDash. Callers
 * reach widgets through the public final fields and the model through the setter and getter.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.viewmodel.DashboardMySelfModel;

/**
 * Abstract so that a layout-specific subclass can supply the variable setter and rebind logic on
 * top of the view fields fixed here.
 */
public abstract class ActivityDashBoardMySelfDetailsBinding extends ViewDataBinding {

    /**
     * Each widget field is final, so it is assigned once in the constructor from the views the
     * subclass mapped out of the layout.
     */
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final ImageButton btnRightTitle;
    @NonNull
    public final ImageButton ivArrow;
    @NonNull
    public final ImageView ivSearchIcon;
    @NonNull
    public final LinearLayout llRightTitle;
    @NonNull
    public final LinearLayout llSearchview;
    @NonNull
    public final RelativeLayout maintitle;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout re;
    @NonNull
    public final RecyclerView recyview;
    @NonNull
    public final LinearLayout rlHeaderSearch;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView txtLeftTitle;
    @NonNull
    public final TextView txtMainTitle;
    @NonNull
    public final TextView txtSubtitle;
    /**
     * Backing field for the dataViewDash variable; subclasses assign it in setDataViewDash and
     * getDataViewDash returns it as is, possibly null.
     */
    @Bindable
    protected DashboardMySelfModel mDataViewDash;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the subclass in
     * this package passes 0.
     */
    protected ActivityDashBoardMySelfDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton btnBack
            , ImageButton btnRightTitle
            , ImageButton ivArrow
            , ImageView ivSearchIcon
            , LinearLayout llRightTitle
            , LinearLayout llSearchview
            , RelativeLayout maintitle
            , ProgressBar progressBar
            , RelativeLayout re
            , RecyclerView recyview
            , LinearLayout rlHeaderSearch
            , SearchView searchView
            , Toolbar toolbar
            , TextView txtLeftTitle, TextView txtMainTitle, TextView txtSubtitle) {
        // Runs first, as Java requires, so the base class holds the root and component before the
        // view fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnRightTitle = btnRightTitle;
        this.ivArrow = ivArrow;
        this.ivSearchIcon = ivSearchIcon;
        this.llRightTitle = llRightTitle;
        this.llSearchview = llSearchview;
        this.maintitle = maintitle;
        this.progressBar = progressBar;
        this.re = re;
        this.recyview = recyview;
        this.rlHeaderSearch = rlHeaderSearch;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.txtLeftTitle = txtLeftTitle;
        this.txtMainTitle = txtMainTitle;
        this.txtSubtitle = txtSubtitle;
    }

    /**
     * Reached directly or through setVariable when the subclass recognises the dataViewDash id.
     */
    public abstract void setDataViewDash(DashboardMySelfModel dataViewDash);

    public DashboardMySelfModel getDataViewDash() {
        return mDataViewDash;
    }

    /**
     * Uses the app-wide default binding component. With attachToRoot true the inflated layout is
     * added to root; otherwise root only supplies layout params.
     */
    @NonNull
    public static ActivityDashBoardMySelfDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDashBoardMySelfDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding built for it, which is cast
        // back to this type.
        return (ActivityDashBoardMySelfDetailsBinding) ViewDataBinding.<ActivityDashBoardMySelfDetailsBinding>inflateInternal(inflater, R.layout.activity_dash_board_my_self_details, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against
     * until the caller adds the view to a parent.
     */
    @NonNull
    public static ActivityDashBoardMySelfDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDashBoardMySelfDetailsBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityDashBoardMySelfDetailsBinding) ViewDataBinding.<ActivityDashBoardMySelfDetailsBinding>inflateInternal(inflater, R.layout.activity_dash_board_my_self_details, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityDashBoardMySelfDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDashBoardMySelfDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Calls the inherited static ViewDataBinding.bind with this layout id, so the view passed
        // in must come from activity_dash_board_my_self_details.
        return (ActivityDashBoardMySelfDetailsBinding)bind(bindingComponent, view, R.layout.activity_dash_board_my_self_details);
    }
}
