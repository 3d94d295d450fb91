/*
 * Declares the typed view handles and the leadData variable for the lead-categorization layout,
 * and gives static factories that inflate or bind that layout. Every factory ends in the library's
 * inflateInternal or bind, always with R.layout.activity_select_lead_categorization. The concrete
 * subclass fills in the views and implements setLeadData. The no-component overloads forward the
 * default component taken from DataBindingUtil. Callers get a typed binding whose view fields are
 * set once in the constructor and never reassigned.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.lead.activity.SelectLeadCategorzation;

public abstract class ActivitySelectLeadCategorizationBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Toolbar createCustomHeader;

  @NonNull
  public final RecyclerView customerTypeList;

  @NonNull
  public final LinearLayout itemList;

  @NonNull
  public final LinearLayout llRightTitle;

  @NonNull
  public final RecyclerView orglist;

  @NonNull
  public final RelativeLayout rlHeaderSearch;

  @NonNull
  public final RecyclerView routelist;

  @NonNull
  public final SearchView search;

  @NonNull
  public final RecyclerView supplierTypeList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtDone;

  /**
   * Holds the variable last passed to setLeadData. getLeadData reads it, and the subclass reads it
   * again on each rebind to find the lists it shows.
   */
  @Bindable
  protected SelectLeadCategorzation mLeadData;

  /**
   * Receives views already found by slot in the subclass and stores each one unchanged. The local
   * field count is passed up so the base class can size its observer slots.
   */
  protected ActivitySelectLeadCategorizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBack, Toolbar createCustomHeader,
      RecyclerView customerTypeList, LinearLayout itemList, LinearLayout llRightTitle,
      RecyclerView orglist, RelativeLayout rlHeaderSearch, RecyclerView routelist, SearchView search,
      RecyclerView supplierTypeList, TextView tvTitle, TextView txtDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.createCustomHeader = createCustomHeader;
    this.customerTypeList = customerTypeList;
    this.itemList = itemList;
    this.llRightTitle = llRightTitle;
    this.orglist = orglist;
    this.rlHeaderSearch = rlHeaderSearch;
    this.routelist = routelist;
    this.search = search;
    this.supplierTypeList = supplierTypeList;
    this.tvTitle = tvTitle;
    this.txtDone = txtDone;
  }

  /**
   * Implemented in the subclass, which stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setLeadData(@Nullable SelectLeadCategorzation leadData);

  @Nullable
  public SelectLeadCategorzation getLeadData() {
    return mLeadData;
  }

  /**
   * Forwards to the four-argument form with the default component. When attachToRoot is true, the
   * inflated layout is added to root.
   */
  @NonNull
  public static ActivitySelectLeadCategorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectLeadCategorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic call fixes the return type, so no cast is needed here.
    return ViewDataBinding.<ActivitySelectLeadCategorizationBinding>inflateInternal(inflater, R.layout.activity_select_lead_categorization, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivitySelectLeadCategorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectLeadCategorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the two-argument form, but with no parent and attachToRoot false.
    return ViewDataBinding.<ActivitySelectLeadCategorizationBinding>inflateInternal(inflater, R.layout.activity_select_lead_categorization, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static ActivitySelectLeadCategorizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectLeadCategorizationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from activity_select_lead_categorization.
    return (ActivitySelectLeadCategorizationBinding)bind(component, view, R.layout.activity_select_lead_categorization);
  }
}
