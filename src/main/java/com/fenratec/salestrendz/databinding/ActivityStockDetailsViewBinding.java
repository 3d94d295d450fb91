/*
 * Holds typed, non-null references to the eleven identified views of the
 * activity_stock_details_view layout, and provides static factories that create the binding. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout resource, while bind
 * wraps a view that was already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and passes them up
 * through the protected constructor, which only stores them, so each field is set once and never
 * reassigned.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

public abstract class ActivityStockDetailsViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Toolbar createCustomHeader;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llRightTitle;

  @NonNull
  public final LinearLayout llSearchview;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlHeaderSearch;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtDone;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field tracking
   * from it. Several arguments share a type (three LinearLayouts, three TextViews), so two swapped
   * arguments would still compile, and only this order keeps each field on its intended view.
   */
  protected ActivityStockDetailsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, Toolbar createCustomHeader, LinearLayout llEmpty,
      LinearLayout llRightTitle, LinearLayout llSearchview, RecyclerView recyclerview,
      RelativeLayout rlHeaderSearch, SearchView searchView, TextView tvDetails, TextView tvTitle,
      TextView txtDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.createCustomHeader = createCustomHeader;
    this.llEmpty = llEmpty;
    this.llRightTitle = llRightTitle;
    this.llSearchview = llSearchview;
    this.recyclerview = recyclerview;
    this.rlHeaderSearch = rlHeaderSearch;
    this.searchView = searchView;
    this.tvDetails = tvDetails;
    this.tvTitle = tvTitle;
    this.txtDone = txtDone;
  }

  @NonNull
  public static ActivityStockDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component registered through DataBindingUtil, which is whatever was last
    // set there, possibly none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityStockDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent still supplies layout parameters, and the binding's root
    // is the inflated view rather than the parent.
    return ViewDataBinding.<ActivityStockDetailsViewBinding>inflateInternal(inflater, R.layout.activity_stock_details_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStockDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityStockDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout_ attributes on the layout's root element are not applied
    // until the caller adds the view to a container.
    return ViewDataBinding.<ActivityStockDetailsViewBinding>inflateInternal(inflater, R.layout.activity_stock_details_view, null, false, component);
  }

  @NonNull
  public static ActivityStockDetailsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityStockDetailsViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_stock_details_view, because the library
    // picks the binding class from the layout tag on the view.
    return (ActivityStockDetailsViewBinding)bind(component, view, R.layout.activity_stock_details_view);
  }
}
