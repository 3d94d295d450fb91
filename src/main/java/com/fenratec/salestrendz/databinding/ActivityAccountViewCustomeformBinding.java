/*
 * Binds the account-view custom-form layout to typed fields for its header view, its empty-state
 * LinearLayout and its RecyclerView. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.activity_account_view_customeform, using the
 * default DataBindingUtil component unless one is passed. bind attaches to a view already inflated
 * from that layout. The concrete subclass supplies the three views to the protected constructor.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

public abstract class ActivityAccountViewCustomeformBinding extends ViewDataBinding {
  @NonNull
  public final View header;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyview;

  /**
   * _localFieldCount is the number of observable fields this binding tracks. The views are stored
   * once in final fields and never reassigned.
   */
  protected ActivityAccountViewCustomeformBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View header, LinearLayout llEmpty, RecyclerView recyview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.llEmpty = llEmpty;
    this.recyview = recyview;
  }

  /**
   * attachToRoot follows LayoutInflater rules: true adds the inflated view to root, while false
   * only uses root for layout parameters.
   */
  @NonNull
  public static ActivityAccountViewCustomeformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountViewCustomeformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountViewCustomeformBinding>inflateInternal(inflater, R.layout.activity_account_view_customeform, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountViewCustomeformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountViewCustomeformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountViewCustomeformBinding>inflateInternal(inflater, R.layout.activity_account_view_customeform, null, false, component);
  }

  public static ActivityAccountViewCustomeformBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountViewCustomeformBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id and casts it to this type. The view must come from
    // this layout for the cast to hold.
    return (ActivityAccountViewCustomeformBinding)bind(component, view, R.layout.activity_account_view_customeform);
  }
}
