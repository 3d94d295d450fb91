/*
 * Gives holders direct access to the error text and progress bar of R.layout.item_network_state,
 * creating instances either by inflation or by attaching to an existing view. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to the component-taking ones,
 * which make the single base-class call with this layout id.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;

/**
 * Typed handle to item_network_state, the loading/error footer of the paged lists. No model variable: holders set the views.
 */
public abstract class NetworkItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Both views come from a subclass that has already located them in the inflated tree, and they
   * are never reassigned.
   */
  protected NetworkItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView errorMsg, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMsg = errorMsg;
    this.progressBar = progressBar;
  }

  @NonNull
  public static NetworkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetworkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing the list as root with attachToRoot false gives the footer the parent's layout
    // parameters without adding it to the parent.
    return ViewDataBinding.<NetworkItemBinding>inflateInternal(inflater, R.layout.item_network_state, root, attachToRoot, component);
  }

  @NonNull
  public static NetworkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NetworkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NetworkItemBinding>inflateInternal(inflater, R.layout.item_network_state, null, false, component);
  }

  public static NetworkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NetworkItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view belonging to item_network_state, because that id selects the
    // binding class the base method returns.
    return (NetworkItemBinding)bind(component, view, R.layout.item_network_state);
  }
}
