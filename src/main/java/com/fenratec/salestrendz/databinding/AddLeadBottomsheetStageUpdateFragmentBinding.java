/*
 * Base binding for the add_lead_bottomsheet_stage_update_fragment layout. It exposes the layout's
 * single RecyclerView and one bindable variable typed as AdddeadStageUpdateFragement. The subclass
 * finds the list, implements setLeadData, and feeds the stages of the assigned object into the
 * list. getLeadData returns the stored reference. Static inflate and bind overloads create
 * instances and use DataBindingUtil's default component when none is given.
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
import com.fenratec.salestrendz.lead.fragment.AdddeadStageUpdateFragement;

public abstract class AddLeadBottomsheetStageUpdateFragmentBinding extends ViewDataBinding {
  /**
   * Found through the layout's binding tags; the subclass has no id map.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Read at each pass in the subclass. When it is null, the list receives null in place of a
   * stages collection.
   */
  @Bindable
  protected AdddeadStageUpdateFragement mLeadData;

  /**
   * The subclass passes 1 here, which reserves one observed-field slot for the stages list.
   */
  protected AddLeadBottomsheetStageUpdateFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * In the subclass this also marks the variable dirty, notifies property 3 and requests a rebind.
   */
  public abstract void setLeadData(@Nullable AdddeadStageUpdateFragement leadData);

  @Nullable
  public AdddeadStageUpdateFragement getLeadData() {
    // Returns the last value assigned, which may be null.
    return mLeadData;
  }

  @NonNull
  public static AddLeadBottomsheetStageUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, possibly none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AddLeadBottomsheetStageUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters for the inflated
    // RelativeLayout.
    return ViewDataBinding.<AddLeadBottomsheetStageUpdateFragmentBinding>inflateInternal(inflater, R.layout.add_lead_bottomsheet_stage_update_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddLeadBottomsheetStageUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AddLeadBottomsheetStageUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout_ attributes on the root element are not applied until the view is
    // added somewhere.
    return ViewDataBinding.<AddLeadBottomsheetStageUpdateFragmentBinding>inflateInternal(inflater, R.layout.add_lead_bottomsheet_stage_update_fragment, null, false, component);
  }

  @NonNull
  public static AddLeadBottomsheetStageUpdateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AddLeadBottomsheetStageUpdateFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; the library chooses the binding
    // class from the view's layout tag.
    return (AddLeadBottomsheetStageUpdateFragmentBinding)bind(component, view, R.layout.add_lead_bottomsheet_stage_update_fragment);
  }
}
