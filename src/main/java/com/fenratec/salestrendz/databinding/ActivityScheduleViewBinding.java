/*
 * Declares the typed handle for the schedule screen layout. It exposes each identified view as a
 * public final field, including a bottom-sheet root, a drawer layout with a right-hand drawer,
 * calendar and date controls, and a refreshable list with an empty-state panel. The subclass
 * constructor fills the fields once. The inflate overloads build activity_schedule_view through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to their
 * component-taking counterparts.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.fenratec.salestrendz.R;

public abstract class ActivityScheduleViewBinding extends ViewDataBinding {
  /**
   * Outermost view of the layout; ActivityScheduleViewBindingImpl fills it from slot 0.
   */
  @NonNull
  public final BottomSheetLayout bottomsheet;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final CardView cardHeader;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Has no id in the Impl's table; it is taken from slot 1, which mapBindings fills by tag.
   */
  @NonNull
  public final LinearLayout rightDrawer;

  @NonNull
  public final RelativeLayout rlAddSchedule;

  @NonNull
  public final RelativeLayout rlCal;

  @NonNull
  public final RelativeLayout rlUserName;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUserName;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSeparater;

  /**
   * Nineteen views arrive already cast in this parameter order, which the subclass must follow;
   * _localFieldCount is passed to the base class unchanged.
   */
  protected ActivityScheduleViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomSheetLayout bottomsheet, ImageView calendarIcon,
      CardView cardHeader, DrawerLayout drawerLayout, ImageView ivBack, ImageView ivInfo,
      LinearLayout llEmpty, LinearLayout llSwitch, RecyclerView recyclerView,
      LinearLayout rightDrawer, RelativeLayout rlAddSchedule, RelativeLayout rlCal,
      RelativeLayout rlUserName, SwipeRefreshLayout swipeRefreshLayout, TextView txtDate,
      TextView txtNoData, TextView txtTitle, TextView txtUserName, View viewSeparater) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomsheet = bottomsheet;
    this.calendarIcon = calendarIcon;
    this.cardHeader = cardHeader;
    this.drawerLayout = drawerLayout;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.llEmpty = llEmpty;
    this.llSwitch = llSwitch;
    this.recyclerView = recyclerView;
    this.rightDrawer = rightDrawer;
    this.rlAddSchedule = rlAddSchedule;
    this.rlCal = rlCal;
    this.rlUserName = rlUserName;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtDate = txtDate;
    this.txtNoData = txtNoData;
    this.txtTitle = txtTitle;
    this.txtUserName = txtUserName;
    this.viewSeparater = viewSeparater;
  }

  @NonNull
  public static ActivityScheduleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScheduleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root for layout params, and adds the result to root only if attachToRoot is
    // true.
    return ViewDataBinding.<ActivityScheduleViewBinding>inflateInternal(inflater, R.layout.activity_schedule_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScheduleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScheduleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the caller receives a detached root view.
    return ViewDataBinding.<ActivityScheduleViewBinding>inflateInternal(inflater, R.layout.activity_schedule_view, null, false, component);
  }

  public static ActivityScheduleViewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_schedule_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScheduleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it to this type.
    return (ActivityScheduleViewBinding)bind(component, view, R.layout.activity_schedule_view);
  }
}
