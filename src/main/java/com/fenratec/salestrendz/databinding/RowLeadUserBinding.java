/*
 * Declares the typed binding for row_lead_user. Besides holding the bound LeadList.Lead in
 * mAdapterData, it exposes five views of the row as public final fields: the SwipeLayout, the
 * LeadMiddle layout and three TextViews. Code that holds the binding can reach them without
 * findViewById. The subclass looks the views up and passes them to the constructor, and the
 * inflate and bind overloads resolve R.layout.row_lead_user to that subclass.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.lead.model.LeadList;

/**
 * Typed handle to row_lead_user, one lead of the legacy lead list: the name, a tap area and the swipe actions (stage, visit, more).
 */
public abstract class RowLeadUserBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and refers to a view in this binding's own
   * tree.
   */
  @NonNull
  public final LinearLayout LeadMiddle;

  /**
   * SwipeLayout comes from the com.daimajia.swipe library.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvVisit;

  @NonNull
  public final TextView updateStage;

  @Bindable
  protected LeadList.Lead mAdapterData;

  /**
   * The three TextView parameters share a type, so passing them in the wrong order still compiles
   * but wires tvMore, tvVisit and updateStage to the wrong views.
   */
  protected RowLeadUserBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout LeadMiddle, SwipeLayout swipeLayout, TextView tvMore, TextView tvVisit, TextView updateStage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LeadMiddle = LeadMiddle;
    this.swipeLayout = swipeLayout;
    this.tvMore = tvMore;
    this.tvVisit = tvVisit;
    this.updateStage = updateStage;
  }

  /**
   * Null is accepted; what the row shows for it depends on the subclass.
   */
  public abstract void setAdapterData(@Nullable LeadList.Lead adapterData);

  @Nullable
  public LeadList.Lead getAdapterData() {
    // Null until a lead has been stored.
    return mAdapterData;
  }

  @NonNull
  public static RowLeadUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLeadUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null component supplies the binding adapters in place of DataBindingUtil's default.
    return ViewDataBinding.<RowLeadUserBinding>inflateInternal(inflater, R.layout.row_lead_user, root, attachToRoot, component);
  }

  @NonNull
  public static RowLeadUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLeadUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return the root detached, so the caller must add it to
    // a ViewGroup.
    return ViewDataBinding.<RowLeadUserBinding>inflateInternal(inflater, R.layout.row_lead_user, null, false, component);
  }

  public static RowLeadUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowLeadUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built for view, which is what the cast to
    // RowLeadUserBinding relies on.
    return (RowLeadUserBinding)bind(component, view, R.layout.row_lead_user);
  }
}
