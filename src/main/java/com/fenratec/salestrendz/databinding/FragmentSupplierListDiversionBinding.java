/*
 * Typed entry point for R.layout.fragment_supplier_list_diversion that carries no view fields, so
 * it can only inflate or attach the layout and expose the root through the base class. Overloads
 * without a component argument substitute DataBindingUtil.getDefaultComponent() and forward to the
 * component-taking ones, which hand the layout id to ViewDataBinding.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;

/**
 * Typed handle to fragment_supplier_list_diversion. No code reads its views and it declares no model variable.
 */
public abstract class FragmentSupplierListDiversionBinding extends ViewDataBinding {
  /**
   * Only the base class receives anything here: a subclass passes the tracked-field count and the
   * already inflated root.
   */
  protected FragmentSupplierListDiversionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentSupplierListDiversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; when it is given with attachToRoot false, it supplies layout parameters
    // only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupplierListDiversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSupplierListDiversionBinding>inflateInternal(inflater, R.layout.fragment_supplier_list_diversion, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSupplierListDiversionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupplierListDiversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSupplierListDiversionBinding>inflateInternal(inflater, R.layout.fragment_supplier_list_diversion, null, false, component);
  }

  public static FragmentSupplierListDiversionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSupplierListDiversionBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns whatever binding the base class builds for this layout id, cast to this type.
    return (FragmentSupplierListDiversionBinding)bind(component, view, R.layout.fragment_supplier_list_diversion);
  }
}
