/*
 * Declares the typed handle for the schedule search layout. It exposes each identified view as a
 * public final field: back and search buttons, a search view, a type spinner, an apply button, a
 * list, and a tab strip paired with a ViewPager2. The protected constructor assigns the fields
 * once from already cast views. The static inflate and bind overloads are the only way in, and
 * those without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenratec.salestrendz.R;

public abstract class ActivitySearchScheduleBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApply;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton ibSearch;

  @NonNull
  public final RelativeLayout ll2;

  @NonNull
  public final LinearLayout llSearchview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Spinner sprType;

  @NonNull
  public final TextView title;

  /**
   * Typed as a LinearLayout even though its name suggests text, so it needs no cast to be used as
   * a container.
   */
  @NonNull
  public final LinearLayout tvRight;

  @NonNull
  public final TextView txtAdd;

  /**
   * A TabLayout field sits alongside the ViewPager2 field; any link between them must be set up by
   * the caller, since this class does not connect them.
   */
  @NonNull
  public final TabLayout viewPagerTab;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Thirteen views are passed in the same order as the fields; a subclass must keep that order.
   * _localFieldCount goes to the base class unchanged.
   */
  protected ActivitySearchScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnApply, ImageButton btnBack, ImageButton ibSearch,
      RelativeLayout ll2, LinearLayout llSearchview, RecyclerView recyclerView,
      SearchView searchView, Spinner sprType, TextView title, LinearLayout tvRight, TextView txtAdd,
      TabLayout viewPagerTab, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.ibSearch = ibSearch;
    this.ll2 = ll2;
    this.llSearchview = llSearchview;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.sprType = sprType;
    this.title = title;
    this.tvRight = tvRight;
    this.txtAdd = txtAdd;
    this.viewPagerTab = viewPagerTab;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivitySearchScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the new view is attached only when attachToRoot is true.
    return ViewDataBinding.<ActivitySearchScheduleBinding>inflateInternal(inflater, R.layout.activity_search_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached root view.
    return ViewDataBinding.<ActivitySearchScheduleBinding>inflateInternal(inflater, R.layout.activity_search_schedule, null, false, component);
  }

  public static ActivitySearchScheduleBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_search_schedule.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchScheduleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id and casts it to this type.
    return (ActivitySearchScheduleBinding)bind(component, view, R.layout.activity_search_schedule);
  }
}
