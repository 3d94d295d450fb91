/*
 * Declares the typed binding for row_customer_acount_type_item. It holds the bound Result in
 * mAdapterData and leaves writing it to the subclass's setAdapterData, which also schedules the
 * view update. The static inflate and bind overloads pass the layout id to ViewDataBinding so that
 * the matching subclass is built. They use DataBindingUtil's default component unless one is
 * given.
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
import com.fenratec.salestrendz.lead.model.CustomerListResponseModel;

/**
 * Typed handle to row_customer_acount_type_item, one customer type in the lead categorisation lists; adapterData is the type shown.
 */
public abstract class RowCustomerAcountTypeItemBinding extends ViewDataBinding {
  /**
   * Write it through setAdapterData: assigning the field directly sets no dirty flag, so the row
   * keeps showing its old text.
   */
  @Bindable
  protected CustomerListResponseModel.Result mAdapterData;

  protected RowCustomerAcountTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted; the row then shows empty text.
   */
  public abstract void setAdapterData(@Nullable CustomerListResponseModel.Result adapterData);

  @Nullable
  public CustomerListResponseModel.Result getAdapterData() {
    // Null until setAdapterData is first called.
    return mAdapterData;
  }

  @NonNull
  public static RowCustomerAcountTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCustomerAcountTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null component supplies the binding adapters used for this tree in place of the
    // default.
    return ViewDataBinding.<RowCustomerAcountTypeItemBinding>inflateInternal(inflater, R.layout.row_customer_acount_type_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowCustomerAcountTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCustomerAcountTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached, for the caller to add.
    return ViewDataBinding.<RowCustomerAcountTypeItemBinding>inflateInternal(inflater, R.layout.row_customer_acount_type_item, null, false, component);
  }

  public static RowCustomerAcountTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowCustomerAcountTypeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for view; the cast expects view to be the root
    // of this layout.
    return (RowCustomerAcountTypeItemBinding)bind(component, view, R.layout.row_customer_acount_type_item);
  }
}
