/*
 * Abstract binding for one route row. The inflate and bind factories all end in row_route_item and
 * return the layout's concrete binding, which implements setAdapterData. getAdapterData hands back
 * the last RoutesModel set, or null until then.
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
import com.fenratec.salestrendz.model.RoutesModel;

/**
 * Typed handle to row_route_item, one route in the lead categorisation lists; adapterData is the RoutesModel shown.
 */
public abstract class RowRouteItemBinding extends ViewDataBinding {
  /**
   * Set only through the subclass setter, which also notifies property id 1.
   */
  @Bindable
  protected RoutesModel mAdapterData;

  protected RowRouteItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAdapterData(@Nullable RoutesModel adapterData);

  @Nullable
  public RoutesModel getAdapterData() {
    return mAdapterData;
  }

  @NonNull
  public static RowRouteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowRouteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false leaves the row detached and uses root only for its layout params.
    return ViewDataBinding.<RowRouteItemBinding>inflateInternal(inflater, R.layout.row_route_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowRouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowRouteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the row is built standalone.
    return ViewDataBinding.<RowRouteItemBinding>inflateInternal(inflater, R.layout.row_route_item, null, false, component);
  }

  public static RowRouteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowRouteItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from row_route_item.
    return (RowRouteItemBinding)bind(component, view, R.layout.row_route_item);
  }
}
