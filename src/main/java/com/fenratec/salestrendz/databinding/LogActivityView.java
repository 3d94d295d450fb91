/*
 * Gives typed access to the views of the logactvityview layout: two card views, a date, a
 * description and a few text views. No bindable variable is declared. Instances come from the
 * static inflate overloads or from bind on an already inflated view. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated ones.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;

public abstract class LogActivityView extends ViewDataBinding {
  @NonNull
  public final CardView cardview;

  @NonNull
  public final CardView carviewVisitact;

  @NonNull
  public final TextView ivIcon;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtFor;

  @NonNull
  public final TextView txtdesc;

  @NonNull
  public final View view1;

  /**
   * Views arrive in this parameter order and are assigned once to the final fields.
   */
  protected LogActivityView(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardview, CardView carviewVisitact, TextView ivIcon, LinearLayout linear1,
      TextView txtDate, TextView txtFor, TextView txtdesc, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.carviewVisitact = carviewVisitact;
    this.ivIcon = ivIcon;
    this.linear1 = linear1;
    this.txtDate = txtDate;
    this.txtFor = txtFor;
    this.txtdesc = txtdesc;
    this.view1 = view1;
  }

  @NonNull
  public static LogActivityView inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view becomes a child of root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogActivityView inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.logactvityview and returns the binding registered for that layout id.
    return ViewDataBinding.<LogActivityView>inflateInternal(inflater, R.layout.logactvityview, root, attachToRoot, component);
  }

  @NonNull
  public static LogActivityView inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogActivityView inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the view detached, so the caller adds it to a parent.
    return ViewDataBinding.<LogActivityView>inflateInternal(inflater, R.layout.logactvityview, null, false, component);
  }

  public static LogActivityView bind(@NonNull View view) {
    // Binds an existing view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogActivityView bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from logactvityview.
    return (LogActivityView)bind(component, view, R.layout.logactvityview);
  }
}
