/*
 * Abstract binding for one supplier-type row. Each inflate and bind factory resolves to
 * row_supplier_account_type_list and yields the concrete binding for that layout, which owns
 * setAdapterData. getAdapterData returns the last SupplierListResponseModel.Result set, or null
 * before the first.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.lead.model.SupplierListResponseModel;

/**
 * Typed handle to row_supplier_account_type_list, one supplier type in the lead categorisation lists; adapterData is the type shown.
 */
public abstract class RowSupplierAccountTypeListBinding extends ViewDataBinding {
  /**
   * Changed only by the subclass setter, which also notifies property id 1 so observers hear of
   * the change.
   */
  @Bindable
  protected SupplierListResponseModel.Result mAdapterData;

  protected RowSupplierAccountTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAdapterData(@Nullable SupplierListResponseModel.Result adapterData);

  @Nullable
  public SupplierListResponseModel.Result getAdapterData() {
    return mAdapterData;
  }

  @NonNull
  public static RowSupplierAccountTypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds DataBindingUtil's default component and calls the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSupplierAccountTypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root lends layout params and the row returns unattached, the form
    // list adapters use.
    return ViewDataBinding.<RowSupplierAccountTypeListBinding>inflateInternal(inflater, R.layout.row_supplier_account_type_list, root, attachToRoot, component);
  }

  @NonNull
  public static RowSupplierAccountTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowSupplierAccountTypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the row is inflated standalone with no parent layout params.
    return ViewDataBinding.<RowSupplierAccountTypeListBinding>inflateInternal(inflater, R.layout.row_supplier_account_type_list, null, false, component);
  }

  public static RowSupplierAccountTypeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowSupplierAccountTypeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed must be the root of row_supplier_account_type_list for this cast to hold.
    return (RowSupplierAccountTypeListBinding)bind(component, view, R.layout.row_supplier_account_type_list);
  }
}
