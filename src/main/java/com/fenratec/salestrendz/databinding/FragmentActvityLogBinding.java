/*
 * Gives typed access to the activity log layout's empty-state container, list and pull-to-refresh
 * wrapper, and offers static factories that inflate or bind R.layout.fragment_actvity_log. Every
 * inflate overload ends in inflateInternal with that layout id, and every bind overload ends in
 * the base bind with the same id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.R;

public abstract class FragmentActvityLogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stores the three views once. They are final, so the concrete subclass must look them up before
   * calling this constructor.
   */
  protected FragmentActvityLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmpty, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentActvityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActvityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActvityLogBinding>inflateInternal(inflater, R.layout.fragment_actvity_log, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is returned unattached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentActvityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActvityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentActvityLogBinding>inflateInternal(inflater, R.layout.fragment_actvity_log, null, false, component);
  }

  public static FragmentActvityLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActvityLogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result; for the cast to hold, the view must come from this layout.
    return (FragmentActvityLogBinding)bind(component, view, R.layout.fragment_actvity_log);
  }
}
