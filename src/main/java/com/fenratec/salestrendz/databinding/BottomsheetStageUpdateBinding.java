/*
 * Abstract data-binding base for bottomsheet_stage_update. It exposes the stage RecyclerView and a
 * bindable leadData variable of type LeadStageUpdate. All static inflate and bind factories go
 * through the data-binding runtime with this layout id, which returns the concrete subclass.
 * setLeadData is left abstract for that subclass to implement.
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
import com.fenratec.salestrendz.lead.fragment.LeadStageUpdate;

/**
 * Base binding for bottomsheet_stage_update: the list of stages of the lead list's stage sheet, filled from leadData.stages.
 */
public abstract class BottomsheetStageUpdateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @Bindable
  protected LeadStageUpdate mLeadData;

  protected BottomsheetStageUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * The concrete binding implements this, and the annotation allows null.
   */
  public abstract void setLeadData(@Nullable LeadStageUpdate leadData);

  @Nullable
  public LeadStageUpdate getLeadData() {
    return mLeadData;
  }

  @NonNull
  public static BottomsheetStageUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component. The deprecated overloads pass their
    // component on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetStageUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomsheetStageUpdateBinding>inflateInternal(inflater, R.layout.bottomsheet_stage_update, root, attachToRoot, component);
  }

  @NonNull
  public static BottomsheetStageUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetStageUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the view, such as in a
    // bottom sheet.
    return ViewDataBinding.<BottomsheetStageUpdateBinding>inflateInternal(inflater, R.layout.bottomsheet_stage_update, null, false, component);
  }

  public static BottomsheetStageUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetStageUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bottomsheet_stage_update.
    return (BottomsheetStageUpdateBinding)bind(component, view, R.layout.bottomsheet_stage_update);
  }
}
