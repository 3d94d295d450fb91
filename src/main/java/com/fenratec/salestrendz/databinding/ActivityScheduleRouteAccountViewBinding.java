/*
 * Declares the typed handle for the scheduled-route account list layout, with one public final
 * field for each identified view. The subclass constructor fills each field once. The static
 * inflate overloads build the layout resource through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so every path ends in one of the two component-taking
 * methods. The constructor is protected, so callers get instances only through these factories.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.R;

public abstract class ActivityScheduleRouteAccountViewBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once in the constructor; the NonNull marks depend on the
   * layout always containing these views.
   */
  @NonNull
  public final CardView cardHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSearchview;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlUserName;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUserName;

  /**
   * The views arrive already cast and in this parameter order, which a subclass must match.
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected ActivityScheduleRouteAccountViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardHeader, ImageView ivBack, LinearLayout llEmpty,
      LinearLayout llSearchview, LinearLayout llSwitch, RecyclerView recyclerView,
      RelativeLayout rlUserName, SearchView searchView, SwipeRefreshLayout swipeRefreshLayout,
      TextView txtTitle, TextView txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardHeader = cardHeader;
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.llSearchview = llSearchview;
    this.llSwitch = llSwitch;
    this.recyclerView = recyclerView;
    this.rlUserName = rlUserName;
    this.searchView = searchView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtTitle = txtTitle;
    this.txtUserName = txtUserName;
  }

  @NonNull
  public static ActivityScheduleRouteAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScheduleRouteAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and the new view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityScheduleRouteAccountViewBinding>inflateInternal(inflater, R.layout.activity_schedule_route_account_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScheduleRouteAccountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScheduleRouteAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<ActivityScheduleRouteAccountViewBinding>inflateInternal(inflater, R.layout.activity_schedule_route_account_view, null, false, component);
  }

  public static ActivityScheduleRouteAccountViewBinding bind(@NonNull View view) {
    // For a view already inflated from activity_schedule_route_account_view, such as an activity's
    // content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScheduleRouteAccountViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the cast narrows it to this type.
    return (ActivityScheduleRouteAccountViewBinding)bind(component, view, R.layout.activity_schedule_route_account_view);
  }
}
