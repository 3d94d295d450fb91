/*
 * Gives typed access to the layout_collection_saleman_listadapter view tree. The inflate overloads
 * build the tree, with or without a parent, and the bind overloads wrap a view that already
 * exists. Overloads lacking a component argument pass DataBindingUtil's default component, and the
 * subclass handles the dirty flag.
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
 * Typed handle to layout_collection_saleman_listadapter. No code reads its views and it declares no model variable.
 */
public abstract class Collectionlist extends ViewDataBinding {
  /**
   * _localFieldCount goes straight to the base; the subclass passes 0 because nothing is observed.
   */
  protected Collectionlist(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static Collectionlist inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Routes to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Collectionlist inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Collectionlist>inflateInternal(inflater, R.layout.layout_collection_saleman_listadapter, root, attachToRoot, component);
  }

  @NonNull
  public static Collectionlist inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Collectionlist inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the root is not attached and its layout parameters from the
    // file are not applied.
    return ViewDataBinding.<Collectionlist>inflateInternal(inflater, R.layout.layout_collection_saleman_listadapter, null, false, component);
  }

  public static Collectionlist bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Collectionlist bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (Collectionlist)bind(component, view, R.layout.layout_collection_saleman_listadapter);
  }
}
