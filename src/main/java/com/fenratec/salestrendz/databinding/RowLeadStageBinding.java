/*
 * Declares the typed binding for row_lead_stage. It carries the bound StageList.Stage in
 * mAdapterData, while the abstract setAdapterData lets the subclass store the value and flag it
 * dirty in one step. The static inflate and bind overloads resolve R.layout.row_lead_stage through
 * ViewDataBinding to that subclass, defaulting to DataBindingUtil's component when none is passed.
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
import com.fenratec.salestrendz.lead.model.StageList;

/**
 * Typed handle to row_lead_stage, one stage in the stage sheets; adapterData is the StageList.Stage shown.
 */
public abstract class RowLeadStageBinding extends ViewDataBinding {
  /**
   * Write through setAdapterData; a direct assignment sets no dirty flag, and the shown stage name
   * would not change.
   */
  @Bindable
  protected StageList.Stage mAdapterData;

  protected RowLeadStageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted; the stage text is then empty.
   */
  public abstract void setAdapterData(@Nullable StageList.Stage adapterData);

  @Nullable
  public StageList.Stage getAdapterData() {
    // Null before the first setAdapterData.
    return mAdapterData;
  }

  @NonNull
  public static RowLeadStageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLeadStageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowLeadStageBinding>inflateInternal(inflater, R.layout.row_lead_stage, root, attachToRoot, component);
  }

  @NonNull
  public static RowLeadStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLeadStageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the root is returned unattached for the caller to place.
    return ViewDataBinding.<RowLeadStageBinding>inflateInternal(inflater, R.layout.row_lead_stage, null, false, component);
  }

  public static RowLeadStageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowLeadStageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class for view, which is what the cast to
    // RowLeadStageBinding depends on.
    return (RowLeadStageBinding)bind(component, view, R.layout.row_lead_stage);
  }
}
