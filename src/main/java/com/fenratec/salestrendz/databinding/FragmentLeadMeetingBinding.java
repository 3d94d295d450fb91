/*
 * Gives typed access to the fragment_lead_meeting layout with no named views. All inflate
 * overloads reach ViewDataBinding.inflateInternal with this layout id. The ones without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated forms. bind wraps a tree
 * that already exists. Only the base class's root is exposed.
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
 * Typed handle to fragment_lead_meeting. The layout has no views the code reads and no model variable.
 */
public abstract class FragmentLeadMeetingBinding extends ViewDataBinding {
  /**
   * No view fields are taken, so getRoot() from the base class is the only entry to the layout.
   */
  protected FragmentLeadMeetingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentLeadMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeadMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root at once; with false, a non-null root only
    // contributes layout parameters.
    return ViewDataBinding.<FragmentLeadMeetingBinding>inflateInternal(inflater, R.layout.fragment_lead_meeting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLeadMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeadMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root view is inflated without a parent and so carries no container layout parameters
    // yet.
    return ViewDataBinding.<FragmentLeadMeetingBinding>inflateInternal(inflater, R.layout.fragment_lead_meeting, null, false, component);
  }

  public static FragmentLeadMeetingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeadMeetingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_lead_meeting for the cast to this type to hold.
    return (FragmentLeadMeetingBinding)bind(component, view, R.layout.fragment_lead_meeting);
  }
}
