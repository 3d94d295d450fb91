/*
 * Gives typed access to the add button, list and refresh container of the notes layout, and builds
 * instances either by inflating R.layout.fragment_notes_lead or by attaching to a view already
 * inflated from it. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the one that takes it. As a result, every
 * path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The
 * views arrive through the protected constructor, and the fields never change afterwards.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.fenratec.salestrendz.R;

/**
 * Typed handle to fragment_notes_lead: the pull-to-refresh list of notes and the add button. No model variable.
 */
public abstract class FragmentNotesLeadBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Only a subclass calls this, and it hands over views it has already found in the inflated tree.
   * _localFieldCount is the number of observable fields the base class tracks.
   */
  protected FragmentNotesLeadBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fab, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentNotesLeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only lends layout parameters, and the
    // inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotesLeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotesLeadBinding>inflateInternal(inflater, R.layout.fragment_notes_lead, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotesLeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotesLeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotesLeadBinding>inflateInternal(inflater, R.layout.fragment_notes_lead, null, false, component);
  }

  public static FragmentNotesLeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotesLeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNotesLeadBinding)bind(component, view, R.layout.fragment_notes_lead);
  }
}
