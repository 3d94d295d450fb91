/*
 * Gives typed access to the example_dialog view tree and declares no model. The inflate overloads
 * build the tree from that layout, with or without a parent, and the bind overloads wrap a view
 * already built. Overloads with no component argument pass DataBindingUtil's default component.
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
 * Typed handle to example_dialog. No code reads its views and it declares no model variable.
 */
public abstract class ExampleDialogBinding extends ViewDataBinding {
  protected ExampleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is forwarded unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ExampleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExampleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExampleDialogBinding>inflateInternal(inflater, R.layout.example_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ExampleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExampleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the view is neither attached nor given a parent's layout
    // parameters.
    return ViewDataBinding.<ExampleDialogBinding>inflateInternal(inflater, R.layout.example_dialog, null, false, component);
  }

  public static ExampleDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExampleDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view built from example_dialog.
    return (ExampleDialogBinding)bind(component, view, R.layout.example_dialog);
  }
}
