/*
 * Provides typed references to the eighteen identified views of the addstockadapter layout. They
 * include one ImageView, two EditTexts, and paired minus and plus TextViews for the cases and
 * units entries. No bindable variable is declared. The class therefore only stores views passed in
 * by a subclass and offers static inflate and bind factories over that layout resource. The layout
 * name differs from the class name, so these factories are the link between them.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;

public abstract class AddStockItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgviewProduct;

  @NonNull
  public final LinearLayout lineartop;

  @NonNull
  public final LinearLayout llCasesQty;

  @NonNull
  public final LinearLayout llQty;

  @NonNull
  public final LinearLayout llUnitsQty;

  @NonNull
  public final TextView tvCasesTitle;

  @NonNull
  public final TextView tvUnitTitle;

  @NonNull
  public final TextView txtCasesMinus;

  @NonNull
  public final TextView txtCasesPlus;

  /**
   * One of only two editable views in this binding; the matching minus and plus views are plain
   * TextViews.
   */
  @NonNull
  public final EditText txtCasesQty;

  @NonNull
  public final TextView txtUnitsMinus;

  @NonNull
  public final TextView txtUnitsPlus;

  @NonNull
  public final EditText txtUnitsQty;

  @NonNull
  public final TextView txthsn;

  @NonNull
  public final TextView txthsnvalue;

  @NonNull
  public final TextView txtproductname;

  @NonNull
  public final TextView txtsku;

  @NonNull
  public final TextView txtskuvalue;

  /**
   * There are eleven TextView arguments, plus two EditTexts that would also fit a TextView
   * parameter. Four LinearLayouts also share a type, so only the argument order keeps each field
   * on its intended view.
   */
  protected AddStockItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgviewProduct, LinearLayout lineartop, LinearLayout llCasesQty, LinearLayout llQty,
      LinearLayout llUnitsQty, TextView tvCasesTitle, TextView tvUnitTitle, TextView txtCasesMinus,
      TextView txtCasesPlus, EditText txtCasesQty, TextView txtUnitsMinus, TextView txtUnitsPlus,
      EditText txtUnitsQty, TextView txthsn, TextView txthsnvalue, TextView txtproductname,
      TextView txtsku, TextView txtskuvalue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgviewProduct = imgviewProduct;
    this.lineartop = lineartop;
    this.llCasesQty = llCasesQty;
    this.llQty = llQty;
    this.llUnitsQty = llUnitsQty;
    this.tvCasesTitle = tvCasesTitle;
    this.tvUnitTitle = tvUnitTitle;
    this.txtCasesMinus = txtCasesMinus;
    this.txtCasesPlus = txtCasesPlus;
    this.txtCasesQty = txtCasesQty;
    this.txtUnitsMinus = txtUnitsMinus;
    this.txtUnitsPlus = txtUnitsPlus;
    this.txtUnitsQty = txtUnitsQty;
    this.txthsn = txthsn;
    this.txthsnvalue = txthsnvalue;
    this.txtproductname = txtproductname;
    this.txtsku = txtsku;
    this.txtskuvalue = txtskuvalue;
  }

  @NonNull
  public static AddStockItemBinding inflate(@NonNull LayoutInflater inflater,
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
  public static AddStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.addstockadapter. With attachToRoot false the parent only provides layout
    // parameters.
    return ViewDataBinding.<AddStockItemBinding>inflateInternal(inflater, R.layout.addstockadapter, root, attachToRoot, component);
  }

  @NonNull
  public static AddStockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AddStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout_ attributes on the layout's root element are not applied until
    // the view is added to a container.
    return ViewDataBinding.<AddStockItemBinding>inflateInternal(inflater, R.layout.addstockadapter, null, false, component);
  }

  @NonNull
  public static AddStockItemBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AddStockItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from addstockadapter; the library chooses the binding
    // class from the view's layout tag.
    return (AddStockItemBinding)bind(component, view, R.layout.addstockadapter);
  }
}
