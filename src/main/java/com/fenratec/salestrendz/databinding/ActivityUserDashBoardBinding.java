/*
 * Gives access to sixteen identified views of activity_user_dash_board and to one bindable
 * UserDashBoardViewModel variable. The concrete subclass finds the views and stores them once
 * through the protected constructor. getListdata reads the variable back, while the setter is left
 * abstract for the subclass. The static inflate and bind overloads create instances; the variants
 * without a component pass DataBindingUtil's default before calling
 * ViewDataBinding.inflateInternal or bind.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.userdashboard.UserDashBoardViewModel;

import tarek360.animated.icons.AnimatedIconView;

public abstract class ActivityUserDashBoardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrRight;

  @NonNull
  public final ImageView arrowSearch;

  @NonNull
  public final FrameLayout frameDiversion;

  /**
   * Typed as RoundedImageView rather than ImageView, so the view in the layout must be that class,
   * or the cast in the subclass fails.
   */
  @NonNull
  public final RoundedImageView imgProfile;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AnimatedIconView ivNotification;

  @NonNull
  public final RelativeLayout linearDate;

  @NonNull
  public final RelativeLayout llProfile;

  @NonNull
  public final LinearLayout llSearchview;

  @NonNull
  public final RelativeLayout relImg;

  @NonNull
  public final LinearLayout rr1;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView txtLetter;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  @Bindable
  protected UserDashBoardViewModel mListdata;

  /**
   * Several arguments share a type (three ImageViews, three RelativeLayouts, two LinearLayouts,
   * four TextViews). A swapped pair would compile but put views on the wrong fields, so the order
   * must match the subclass's casts.
   */
  protected ActivityUserDashBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrRight, ImageView arrowSearch, FrameLayout frameDiversion,
      RoundedImageView imgProfile, ImageView ivIcon, AnimatedIconView ivNotification,
      RelativeLayout linearDate, RelativeLayout llProfile, LinearLayout llSearchview,
      RelativeLayout relImg, LinearLayout rr1, SearchView searchView, TextView tvDate,
      TextView txtLetter, TextView txtSubTitle, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrRight = arrRight;
    this.arrowSearch = arrowSearch;
    this.frameDiversion = frameDiversion;
    this.imgProfile = imgProfile;
    this.ivIcon = ivIcon;
    this.ivNotification = ivNotification;
    this.linearDate = linearDate;
    this.llProfile = llProfile;
    this.llSearchview = llSearchview;
    this.relImg = relImg;
    this.rr1 = rr1;
    this.searchView = searchView;
    this.tvDate = tvDate;
    this.txtLetter = txtLetter;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  /**
   * Each implementation decides whether assigning the model schedules a rebind; the one in this
   * package only stores the reference.
   */
  public abstract void setListdata(@Nullable UserDashBoardViewModel listdata);

  @Nullable
  public UserDashBoardViewModel getListdata() {
    // Returns the last value assigned, which may be null.
    return mListdata;
  }

  @NonNull
  public static ActivityUserDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, possibly none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUserDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters, and the returned root is
    // the inflated RelativeLayout tree.
    return ViewDataBinding.<ActivityUserDashBoardBinding>inflateInternal(inflater, R.layout.activity_user_dash_board, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the layout's root element are not applied until the
    // view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUserDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is left detached.
    return ViewDataBinding.<ActivityUserDashBoardBinding>inflateInternal(inflater, R.layout.activity_user_dash_board, null, false, component);
  }

  @NonNull
  public static ActivityUserDashBoardBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityUserDashBoardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view's layout tag belonging to activity_user_dash_board; the library
    // picks the binding class from that tag.
    return (ActivityUserDashBoardBinding)bind(component, view, R.layout.activity_user_dash_board);
  }
}
