/*
 * Declares the list view and the leadData slot for the status sheet, plus the static ways to
 * obtain a binding. inflate builds the view tree from bottomsheet_status_update, and bind wraps a
 * view that is already inflated. Every overload without a component argument passes the default
 * component from DataBindingUtil. The concrete subclass supplies setLeadData and all rebinding.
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
import com.fenratec.salestrendz.lead.fragment.LeadSatusUpdate;

/**
 * Base binding for bottomsheet_status_update: the Cold/Warm/Hot choices of the lead list's status sheet, filled from leadData.leadSatus.
 */
public abstract class BottomsheetStatusUpdateBinding extends ViewDataBinding {
  /**
   * Handed in by the subclass constructor from the mapped views and never reassigned.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Read by the subclass's executeBindings and written through setLeadData, which also flags a
   * rebind.
   */
  @Bindable
  protected LeadSatusUpdate mLeadData;

  protected BottomsheetStatusUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * Implementations store the value and request a rebind. Assigning mLeadData directly sets no
   * dirty bit, so the list would not refresh.
   */
  public abstract void setLeadData(@Nullable LeadSatusUpdate leadData);

  @Nullable
  public LeadSatusUpdate getLeadData() {
    return mLeadData;
  }

  @NonNull
  public static BottomsheetStatusUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetStatusUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomsheetStatusUpdateBinding>inflateInternal(inflater, R.layout.bottomsheet_status_update, root, attachToRoot, component);
  }

  @NonNull
  public static BottomsheetStatusUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetStatusUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the view is not attached, and the root's layout parameters
    // from the file are not applied.
    return ViewDataBinding.<BottomsheetStatusUpdateBinding>inflateInternal(inflater, R.layout.bottomsheet_status_update, null, false, component);
  }

  public static BottomsheetStatusUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetStatusUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bottomsheet_status_update.
    return (BottomsheetStatusUpdateBinding)bind(component, view, R.layout.bottomsheet_status_update);
  }
}
