/*
 * Ties the userdashboardmyselfadapter layout to a typed holder whose five views are fixed once a
 * subclass passes them to the protected constructor. The overloads without a component argument
 * insert DataBindingUtil.getDefaultComponent() and forward to the component-taking ones. Every
 * inflate therefore ends in inflateInternal and every bind in the base bind, both with this layout
 * id. The class name differs from that layout name.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;

/**
 * Typed handle to userdashboardmyselfadapter, one tile of the "my self" dashboard (letter badge, title, count). No model variable.
 */
public abstract class MySelfDashBoardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView4;

  /**
   * relMain is a child of the tile, not its root; the root is reachable only through getRoot().
   */
  @NonNull
  public final RelativeLayout relMain;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCnt;

  @NonNull
  public final TextView txtLetter;

  protected MySelfDashBoardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView4, RelativeLayout relMain, TextView title, TextView tvCnt, TextView txtLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView4 = imageView4;
    this.relMain = relMain;
    this.title = title;
    this.tvCnt = tvCnt;
    this.txtLetter = txtLetter;
  }

  @NonNull
  public static MySelfDashBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MySelfDashBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a list as root and attachToRoot false, the tile gets layout parameters from the parent
    // but stays detached, so the caller can add it later.
    return ViewDataBinding.<MySelfDashBoardBinding>inflateInternal(inflater, R.layout.userdashboardmyselfadapter, root, attachToRoot, component);
  }

  @NonNull
  public static MySelfDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MySelfDashBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MySelfDashBoardBinding>inflateInternal(inflater, R.layout.userdashboardmyselfadapter, null, false, component);
  }

  public static MySelfDashBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MySelfDashBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from userdashboardmyselfadapter, because the cast relies on
    // the base method building the matching binding for that id.
    return (MySelfDashBoardBinding)bind(component, view, R.layout.userdashboardmyselfadapter);
  }
}
