/*
 * Declares the list handle and the leadData variable for fragment_lead_notes, together with the
 * factories that create the binding. The inflate overloads end in ViewDataBinding.inflateInternal
 * with this layout id, and the shorter ones pass DataBindingUtil.getDefaultComponent().
 * setLeadData is left to the subclass, which also schedules the rebind. getLeadData reads back the
 * stored fragment.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.lead.fragment.NotesFragment;

/**
 * Base binding for fragment_lead_notes: the notes list of the legacy lead screen, filled from leadData.notes.
 */
public abstract class FragmentLeadNotesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * Written only through setLeadData in the subclass and read there by executeBindings.
   */
  @Bindable
  protected NotesFragment mLeadData;

  protected FragmentLeadNotesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * The subclass stores the fragment and flags a rebind; assigning mLeadData any other way would
   * leave list unchanged.
   */
  public abstract void setLeadData(@Nullable NotesFragment leadData);

  @Nullable
  public NotesFragment getLeadData() {
    // Returns the last fragment set, or null if none has been set.
    return mLeadData;
  }

  @NonNull
  public static FragmentLeadNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeadNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false with a non-null root only lends layout
    // parameters.
    return ViewDataBinding.<FragmentLeadNotesBinding>inflateInternal(inflater, R.layout.fragment_lead_notes, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLeadNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeadNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLeadNotesBinding>inflateInternal(inflater, R.layout.fragment_lead_notes, null, false, component);
  }

  public static FragmentLeadNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeadNotesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLeadNotesBinding)bind(component, view, R.layout.fragment_lead_notes);
  }
}
