/*
 * Gives typed access to the fragment_diversion_form layout without naming any of its views. Each
 * inflate overload reaches ViewDataBinding.inflateInternal with this layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() along. bind attaches the binding
 * to a view that already exists. Callers reach the tree only through the base class.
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
 * Typed handle to fragment_diversion_form. No code reads its views and it declares no model variable.
 */
public abstract class FragmentDiversionFormBinding extends ViewDataBinding {
  /**
   * With no view fields, the root from the base class's getRoot() is the only handle this type
   * offers.
   */
  protected FragmentDiversionFormBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDiversionFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiversionFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false with a non-null root only borrows its layout
    // parameters.
    return ViewDataBinding.<FragmentDiversionFormBinding>inflateInternal(inflater, R.layout.fragment_diversion_form, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiversionFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiversionFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing no parent means the root view gets no container layout parameters at inflate time.
    return ViewDataBinding.<FragmentDiversionFormBinding>inflateInternal(inflater, R.layout.fragment_diversion_form, null, false, component);
  }

  public static FragmentDiversionFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiversionFormBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_diversion_form for this cast to hold.
    return (FragmentDiversionFormBinding)bind(component, view, R.layout.fragment_diversion_form);
  }
}
