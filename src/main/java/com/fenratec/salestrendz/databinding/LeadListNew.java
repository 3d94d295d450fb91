/*
 * Gives typed access to the views of the leadlistnewadapter item layout: a card with text views, a
 * status button, a rating bar and a SwipeLayout. No bindable variable is declared, so the binding
 * only exposes views. Instances come from the static inflate overloads or from bind on an already
 * inflated view. The overloads without a component argument forward DataBindingUtil's default
 * component to the deprecated ones.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.fenratec.salestrendz.R;

public abstract class LeadListNew extends ViewDataBinding {
  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView ivIcon;

  @NonNull
  public final LinearLayout linStatus;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final LinearLayout lnrMore;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvVisit;

  @NonNull
  public final Button txtStatus;

  @NonNull
  public final TextView txtorg;

  @NonNull
  public final TextView txtstage;

  @NonNull
  public final TextView txtstagevalue;

  @NonNull
  public final TextView txttitle;

  /**
   * Stores each view passed in by the subclass; _localFieldCount tells the base class how many
   * observable fields to watch.
   */
  protected LeadListNew(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardview, TextView ivIcon, LinearLayout linStatus, LinearLayout llNormal,
      LinearLayout lnrMore, RatingBar ratingBar, RelativeLayout rel, RelativeLayout rel1,
      SwipeLayout swipeLayout, TextView tvComment, TextView tvCount, TextView tvMore,
      TextView tvVisit, Button txtStatus, TextView txtorg, TextView txtstage,
      TextView txtstagevalue, TextView txttitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.ivIcon = ivIcon;
    this.linStatus = linStatus;
    this.llNormal = llNormal;
    this.lnrMore = lnrMore;
    this.ratingBar = ratingBar;
    this.rel = rel;
    this.rel1 = rel1;
    this.swipeLayout = swipeLayout;
    this.tvComment = tvComment;
    this.tvCount = tvCount;
    this.tvMore = tvMore;
    this.tvVisit = tvVisit;
    this.txtStatus = txtStatus;
    this.txtorg = txtorg;
    this.txtstage = txtstage;
    this.txtstagevalue = txtstagevalue;
    this.txttitle = txttitle;
  }

  @NonNull
  public static LeadListNew inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated item becomes a child of root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeadListNew inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.leadlistnewadapter and returns the binding registered for that layout id.
    return ViewDataBinding.<LeadListNew>inflateInternal(inflater, R.layout.leadlistnewadapter, root, attachToRoot, component);
  }

  @NonNull
  public static LeadListNew inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and gives a view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeadListNew inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned root is not attached to any parent and lacks parent layout parameters.
    return ViewDataBinding.<LeadListNew>inflateInternal(inflater, R.layout.leadlistnewadapter, null, false, component);
  }

  public static LeadListNew bind(@NonNull View view) {
    // Wraps a view already inflated from leadlistnewadapter instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeadListNew bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from leadlistnewadapter.
    return (LeadListNew)bind(component, view, R.layout.leadlistnewadapter);
  }
}
