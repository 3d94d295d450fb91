/*
 * Declares the typed binding for row_lead_notes. It keeps the bound MyLead.Note in mAdapterData
 * and declares setAdapterData abstract, so the subclass can both store the value and mark its
 * dirty flag. The static inflate and bind overloads hand R.layout.row_lead_notes to
 * ViewDataBinding, which builds the matching subclass, with DataBindingUtil's default component
 * unless one is passed.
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
import com.fenratec.salestrendz.lead.model.MyLead;

/**
 * Typed handle to row_lead_notes, one note of a lead; adapterData is the MyLead.Note shown.
 */
public abstract class RowLeadNotesBinding extends ViewDataBinding {
  /**
   * Assigning this field directly bypasses the dirty flags, so the note text would not refresh;
   * use setAdapterData.
   */
  @Bindable
  protected MyLead.Note mAdapterData;

  protected RowLeadNotesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted and leaves the note text empty.
   */
  public abstract void setAdapterData(@Nullable MyLead.Note adapterData);

  @Nullable
  public MyLead.Note getAdapterData() {
    // Null until a note has been set.
    return mAdapterData;
  }

  @NonNull
  public static RowLeadNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLeadNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowLeadNotesBinding>inflateInternal(inflater, R.layout.row_lead_notes, root, attachToRoot, component);
  }

  @NonNull
  public static RowLeadNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLeadNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the new root is returned detached, and the caller attaches
    // it.
    return ViewDataBinding.<RowLeadNotesBinding>inflateInternal(inflater, R.layout.row_lead_notes, null, false, component);
  }

  public static RowLeadNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowLeadNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id having selected this binding type for view.
    return (RowLeadNotesBinding)bind(component, view, R.layout.row_lead_notes);
  }
}
