/*
 * Exposes the day TextView and the nested RecyclerView of a list_expense row as public final
 * fields. No bound expression fills them, so these fields are the only route to the day text and
 * the inner list. inflate builds the row, bind wraps an existing one, and overloads lacking a
 * component use DataBindingUtil's default.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

/**
 * Typed handle to list_expense, one day of the expense list (the date and that day's expenses). No model variable.
 */
public abstract class Expensesitem extends ViewDataBinding {
  /**
   * Set once in the constructor from bound index 1.
   */
  @NonNull
  public final TextView day;

  /**
   * Set once from bound index 2.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The subclass casts both views from its mapped array before passing them here.
   */
  protected Expensesitem(Object _bindingComponent, View _root, int _localFieldCount, TextView day, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.day = day;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static Expensesitem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Goes through the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Expensesitem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Expensesitem>inflateInternal(inflater, R.layout.list_expense, root, attachToRoot, component);
  }

  @NonNull
  public static Expensesitem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Expensesitem inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the row is not attached and its file layout parameters are not
    // applied.
    return ViewDataBinding.<Expensesitem>inflateInternal(inflater, R.layout.list_expense, null, false, component);
  }

  public static Expensesitem bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Expensesitem bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_expense.
    return (Expensesitem)bind(component, view, R.layout.list_expense);
  }
}
