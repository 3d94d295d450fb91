/*
 * Abstract binding for one organisation row. Every inflate and bind factory resolves to
 * row_organization_item and returns the concrete binding for that layout, which implements
 * setAdapterData. getAdapterData returns the last model set, or null before any set.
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
import com.fenratec.salestrendz.model.OrganizationModel;

/**
 * Typed handle to row_organization_item, one organisation in the lead categorisation lists; adapterData is the OrganizationModel shown.
 */
public abstract class RowOrganizationItemBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setter, which also reports property id 1 as changed.
   */
  @Bindable
  protected OrganizationModel mAdapterData;

  protected RowOrganizationItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAdapterData(@Nullable OrganizationModel adapterData);

  @Nullable
  public OrganizationModel getAdapterData() {
    return mAdapterData;
  }

  @NonNull
  public static RowOrganizationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's app-wide default component, if one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowOrganizationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row comes back unattached,
    // which is what a RecyclerView holder needs.
    return ViewDataBinding.<RowOrganizationItemBinding>inflateInternal(inflater, R.layout.row_organization_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowOrganizationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowOrganizationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the row gets no layout params from one.
    return ViewDataBinding.<RowOrganizationItemBinding>inflateInternal(inflater, R.layout.row_organization_item, null, false, component);
  }

  public static RowOrganizationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowOrganizationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view comes from row_organization_item.
    return (RowOrganizationItemBinding)bind(component, view, R.layout.row_organization_item);
  }
}
