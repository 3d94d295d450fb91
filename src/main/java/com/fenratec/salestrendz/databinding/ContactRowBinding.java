/*
 * Declares the contact row's adapterData slot and the static ways to get a binding for
 * contact_row. inflate builds the row from the layout, bind wraps a row view that is already
 * built, and overloads with no component use DataBindingUtil's default. The contact is set through
 * the subclass's setAdapterData, which also marks the row for a rebind.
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
import com.fenratec.salestrendz.lead.model.MyLead;

/**
 * Typed handle to contact_row, one contact of a lead; adapterData is the MyLead.Contact shown.
 */
public abstract class ContactRowBinding extends ViewDataBinding {
  /**
   * The contact last set, which may be null. executeBindings reads it on each pass.
   */
  @Bindable
  protected MyLead.Contact mAdapterData;

  /**
   * No views are exposed as fields; the bound TextView stays private to the subclass.
   */
  protected ContactRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the contact and flag a rebind. Null is allowed and gives an empty name.
   */
  public abstract void setAdapterData(@Nullable MyLead.Contact adapterData);

  @Nullable
  public MyLead.Contact getAdapterData() {
    return mAdapterData;
  }

  @NonNull
  public static ContactRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactRowBinding>inflateInternal(inflater, R.layout.contact_row, root, attachToRoot, component);
  }

  @NonNull
  public static ContactRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the row is not attached and gets no parent layout parameters.
    return ViewDataBinding.<ContactRowBinding>inflateInternal(inflater, R.layout.contact_row, null, false, component);
  }

  public static ContactRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from contact_row.
    return (ContactRowBinding)bind(component, view, R.layout.contact_row);
  }
}
