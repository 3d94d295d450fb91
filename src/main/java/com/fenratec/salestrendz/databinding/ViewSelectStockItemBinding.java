/*
 * Exposes the five views of stocklayoutview (checkBox1, imgviewProduct, txthsnvalue,
 * txtproductname, txtskuvalue) as final fields, so callers fill and read them directly instead of
 * calling findViewById. There is no data variable. The inflate and bind factories all resolve to
 * stocklayoutview and return the concrete binding, whose constructor supplies these views.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;

/**
 * Typed handle to stocklayoutview, the selectable product row of the stock-take picker. No model variable: the holder sets the views.
 */
public abstract class ViewSelectStockItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final ImageView imgviewProduct;

  @NonNull
  public final TextView txthsnvalue;

  @NonNull
  public final TextView txtproductname;

  @NonNull
  public final TextView txtskuvalue;

  /**
   * Each field is set once here from the subclass's bindings slots 1 to 5 and is never reassigned.
   */
  protected ViewSelectStockItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox1, ImageView imgviewProduct, TextView txthsnvalue, TextView txtproductname, TextView txtskuvalue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox1 = checkBox1;
    this.imgviewProduct = imgviewProduct;
    this.txthsnvalue = txthsnvalue;
    this.txtproductname = txtproductname;
    this.txtskuvalue = txtskuvalue;
  }

  @NonNull
  public static ViewSelectStockItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectStockItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false returns the row unattached, with root lending only layout params.
    return ViewDataBinding.<ViewSelectStockItemBinding>inflateInternal(inflater, R.layout.stocklayoutview, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSelectStockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectStockItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent at all.
    return ViewDataBinding.<ViewSelectStockItemBinding>inflateInternal(inflater, R.layout.stocklayoutview, null, false, component);
  }

  public static ViewSelectStockItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSelectStockItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a stocklayoutview root for the cast to succeed.
    return (ViewSelectStockItemBinding)bind(component, view, R.layout.stocklayoutview);
  }
}
