/*
 * Gives row_call_log a typed binding entry point. The inflate overloads build a new view tree from
 * the layout and return its binding, while the bind overloads wrap a tree that already exists. All
 * of them pass R.layout.row_call_log to ViewDataBinding, which picks the matching subclass. Those
 * without a component argument use DataBindingUtil's default component.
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
 * Typed handle to row_call_log. No code reads its views and it declares no model variable.
 */
public abstract class RowCallLogBinding extends ViewDataBinding {
  protected RowCallLogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is the number of observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RowCallLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCallLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowCallLogBinding>inflateInternal(inflater, R.layout.row_call_log, root, attachToRoot, component);
  }

  @NonNull
  public static RowCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCallLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new root unattached, so the caller must add
    // it to a ViewGroup, and the root's layout params are not resolved against any parent.
    return ViewDataBinding.<RowCallLogBinding>inflateInternal(inflater, R.layout.row_call_log, null, false, component);
  }

  public static RowCallLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowCallLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built for view, which is why the cast to
    // RowCallLogBinding is expected to hold.
    return (RowCallLogBinding)bind(component, view, R.layout.row_call_log);
  }
}
