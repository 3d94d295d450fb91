/*
 * Abstract data-binding base for the stockviewactivity layout. It exposes six views as public
 * final fields and offers static inflate and bind factories. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, and the data-binding runtime
 * returns the generated subclass that fills the fields. The overloads without a component argument
 * use DataBindingUtil's default component.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;

/**
 * Typed handle to stockviewactivity, one product line of a recorded stock take. No model variable: the holder sets the views.
 */
public abstract class AddStockViewActivityItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgviewProduct;

  @NonNull
  public final TextView tvCasesTitle;

  @NonNull
  public final TextView tvUnitTitle;

  @NonNull
  public final TextView txthsnvalue;

  @NonNull
  public final TextView txtproductname;

  @NonNull
  public final TextView txtskuvalue;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view fields are
   * assigned once here and are final.
   */
  protected AddStockViewActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgviewProduct, TextView tvCasesTitle, TextView tvUnitTitle, TextView txthsnvalue, TextView txtproductname, TextView txtskuvalue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgviewProduct = imgviewProduct;
    this.tvCasesTitle = tvCasesTitle;
    this.tvUnitTitle = tvUnitTitle;
    this.txthsnvalue = txthsnvalue;
    this.txtproductname = txtproductname;
    this.txtskuvalue = txtskuvalue;
  }

  @NonNull
  public static AddStockViewActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root. Adapters pass false and let
    // RecyclerView attach the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddStockViewActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddStockViewActivityItemBinding>inflateInternal(inflater, R.layout.stockviewactivity, root, attachToRoot, component);
  }

  @NonNull
  public static AddStockViewActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddStockViewActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so any layout params the root view would take from a parent are not
    // applied.
    return ViewDataBinding.<AddStockViewActivityItemBinding>inflateInternal(inflater, R.layout.stockviewactivity, null, false, component);
  }

  public static AddStockViewActivityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddStockViewActivityItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated. The cast assumes the view came from
    // stockviewactivity.
    return (AddStockViewActivityItemBinding)bind(component, view, R.layout.stockviewactivity);
  }
}
