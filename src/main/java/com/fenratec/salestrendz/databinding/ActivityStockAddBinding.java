/*
 * Declares typed handles for every view in the stock-add layout and gives static factories that
 * inflate or bind that layout. The layout has no bound variables, so the class only exposes views.
 * They are set once in the constructor and never reassigned. Every factory ends in the library's
 * inflateInternal or bind with R.layout.activity_stock_add. The no-component overloads forward the
 * default component from DataBindingUtil, and the deprecated forms accept an explicit one.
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

/**
 * The concrete subclass locates the views by slot and passes them to the constructor below.
 */
public abstract class ActivityStockAddBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Toolbar createCustomHeader;

  @NonNull
  public final RelativeLayout linearCnt;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llRightTitle;

  @NonNull
  public final LinearLayout llSearchview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relcancel;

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

  @NonNull
  public final TextView txtProductCnt;

  @NonNull
  public final TextView txtSubTotal;

  @NonNull
  public final TextView txtupdate;

  /**
   * Stores each view exactly as received. The order of these parameters must match the order in
   * which the subclass passes its cast views. The local field count goes to the base class so it
   * can size its observer slots, and none are used here.
   */
  protected ActivityStockAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, Toolbar createCustomHeader, RelativeLayout linearCnt,
      LinearLayout ll1, LinearLayout llApply, LinearLayout llEmpty, LinearLayout llRightTitle,
      LinearLayout llSearchview, RecyclerView recyclerView, RelativeLayout relcancel,
      RelativeLayout rlHeaderSearch, SearchView searchView, TextView tvDetails, TextView tvTitle,
      TextView txtDone, TextView txtProductCnt, TextView txtSubTotal, TextView txtupdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.createCustomHeader = createCustomHeader;
    this.linearCnt = linearCnt;
    this.ll1 = ll1;
    this.llApply = llApply;
    this.llEmpty = llEmpty;
    this.llRightTitle = llRightTitle;
    this.llSearchview = llSearchview;
    this.recyclerView = recyclerView;
    this.relcancel = relcancel;
    this.rlHeaderSearch = rlHeaderSearch;
    this.searchView = searchView;
    this.tvDetails = tvDetails;
    this.tvTitle = tvTitle;
    this.txtDone = txtDone;
    this.txtProductCnt = txtProductCnt;
    this.txtSubTotal = txtSubTotal;
    this.txtupdate = txtupdate;
  }

  /**
   * Forwards to the four-argument form with the default component. When attachToRoot is true, the
   * inflated layout is added to root.
   */
  @NonNull
  public static ActivityStockAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic call fixes the return type, so callers need no cast.
    return ViewDataBinding.<ActivityStockAddBinding>inflateInternal(inflater, R.layout.activity_stock_add, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivityStockAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the two-argument inflate, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityStockAddBinding>inflateInternal(inflater, R.layout.activity_stock_add, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static ActivityStockAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from activity_stock_add.
    return (ActivityStockAddBinding)bind(component, view, R.layout.activity_stock_add);
  }
}
