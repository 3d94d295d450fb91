/*
 * Declares the typed view handles for fragment_customer_account_schedule: the account list, the
 * search box and the add text. All inflate overloads end in ViewDataBinding.inflateInternal with
 * this layout id. The overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * their deprecated counterparts. bind wraps a view that was inflated elsewhere. The three fields
 * are filled once in the constructor from views the subclass has already mapped.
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
 * Typed handle to fragment_customer_account_schedule: search box, "add" action and the list of accounts to relate a schedule to.
 */
public abstract class FragmentCustomerAccountScheduleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView txtAdd;

  /**
   * _localFieldCount is the number of observable slots the subclass reserves. All three view
   * fields are final and are assigned only here.
   */
  protected FragmentCustomerAccountScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SearchView searchView, TextView txtAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.txtAdd = txtAdd;
  }

  @NonNull
  public static FragmentCustomerAccountScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerAccountScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree joins root at once; with false, a non-null root only
    // lends its layout parameters.
    return ViewDataBinding.<FragmentCustomerAccountScheduleBinding>inflateInternal(inflater, R.layout.fragment_customer_account_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomerAccountScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerAccountScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the root view has no container layout parameters until a caller adds
    // it somewhere.
    return ViewDataBinding.<FragmentCustomerAccountScheduleBinding>inflateInternal(inflater, R.layout.fragment_customer_account_schedule, null, false, component);
  }

  public static FragmentCustomerAccountScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerAccountScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_customer_account_schedule; the base bind result is cast to
    // this type.
    return (FragmentCustomerAccountScheduleBinding)bind(component, view, R.layout.fragment_customer_account_schedule);
  }
}
