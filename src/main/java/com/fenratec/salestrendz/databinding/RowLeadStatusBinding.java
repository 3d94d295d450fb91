/*
 * Declares the typed binding for row_lead_status. It stores the bound LeadSatusModel in
 * mAdapterData and declares setAdapterData abstract, so the subclass stores the value and
 * schedules the update together. The static inflate and bind overloads map
 * R.layout.row_lead_status to that subclass through ViewDataBinding, using DataBindingUtil's
 * default component unless one is supplied.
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
import com.fenratec.salestrendz.lead.model.LeadSatusModel;

/**
 * Typed handle to row_lead_status, one choice (Cold/Warm/Hot) in the status sheet; adapterData is the LeadSatusModel shown.
 */
public abstract class RowLeadStatusBinding extends ViewDataBinding {
  /**
   * Set through setAdapterData only if the row should refresh; assigning the field directly raises
   * no dirty flag.
   */
  @Bindable
  protected LeadSatusModel mAdapterData;

  protected RowLeadStatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted and shows as empty text.
   */
  public abstract void setAdapterData(@Nullable LeadSatusModel adapterData);

  @Nullable
  public LeadSatusModel getAdapterData() {
    // Null until the first setAdapterData.
    return mAdapterData;
  }

  @NonNull
  public static RowLeadStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLeadStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowLeadStatusBinding>inflateInternal(inflater, R.layout.row_lead_status, root, attachToRoot, component);
  }

  @NonNull
  public static RowLeadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLeadStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add.
    return ViewDataBinding.<RowLeadStatusBinding>inflateInternal(inflater, R.layout.row_lead_status, null, false, component);
  }

  public static RowLeadStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowLeadStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding type for view.
    return (RowLeadStatusBinding)bind(component, view, R.layout.row_lead_status);
  }
}
