/*
 * Holds typed references to the list, search box and add label of the supplier schedule layout,
 * and creates instances from R.layout.fragment_supplier_account_schedule. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to their component-taking
 * counterparts. Inflating and binding therefore each funnel into a single base-class call carrying
 * this layout id. A subclass finds the three views and passes them to the constructor, after which
 * the fields are fixed.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

/**
 * Typed handle to fragment_supplier_account_schedule, the supplier twin of fragment_customer_account_schedule.
 */
public abstract class FragmentSupplierAccountScheduleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the AndroidX SearchView, not android.widget.SearchView, so listeners must use the
   * nested types of androidx.appcompat.widget.SearchView.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView txtAdd;

  protected FragmentSupplierAccountScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SearchView searchView, TextView txtAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.txtAdd = txtAdd;
  }

  @NonNull
  public static FragmentSupplierAccountScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupplierAccountScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSupplierAccountScheduleBinding>inflateInternal(inflater, R.layout.fragment_supplier_account_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSupplierAccountScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupplierAccountScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view, which gets layout parameters
    // only when the caller adds it to a container.
    return ViewDataBinding.<FragmentSupplierAccountScheduleBinding>inflateInternal(inflater, R.layout.fragment_supplier_account_schedule, null, false, component);
  }

  public static FragmentSupplierAccountScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSupplierAccountScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view's layout is fragment_supplier_account_schedule, because that
    // id decides which binding class the base method builds.
    return (FragmentSupplierAccountScheduleBinding)bind(component, view, R.layout.fragment_supplier_account_schedule);
  }
}
