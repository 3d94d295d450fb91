/*
 * Declares the typed view handles for the activitylistadapter_account layout and the static
 * factories that create them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * the same layout id. The shorter overloads fill in DataBindingUtil.getDefaultComponent() and pass
 * on to the longer ones. bind attaches to a view that is already inflated instead of creating one.
 * The two view fields are set once in the constructor from the views the subclass mapped, and they
 * never change afterwards.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

/**
 * Typed handle to activitylistadapter_account: one day of the account timeline (its date and the inner list of that day's activities).
 */
public abstract class FeedItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewInner;

  @NonNull
  public final TextView text1;

  /**
   * _localFieldCount is the number of observable slots the subclass reserves; FeedItemBindingImpl
   * passes 0 because this layout watches nothing.
   */
  protected FeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerViewInner, TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewInner = recyclerViewInner;
    this.text1 = text1;
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, a non-null root only
    // supplies layout parameters for the new view.
    return ViewDataBinding.<FeedItemBinding>inflateInternal(inflater, R.layout.activitylistadapter_account, root, attachToRoot, component);
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container until a
    // caller adds it to one.
    return ViewDataBinding.<FeedItemBinding>inflateInternal(inflater, R.layout.activitylistadapter_account, null, false, component);
  }

  public static FeedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activitylistadapter_account; the result of the base bind is cast to
    // this type.
    return (FeedItemBinding)bind(component, view, R.layout.activitylistadapter_account);
  }
}
