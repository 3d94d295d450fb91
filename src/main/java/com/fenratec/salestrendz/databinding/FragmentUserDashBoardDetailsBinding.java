/*
 * Gives typed access to the views of the user dashboard details layout and holds the
 * UserDetailsModelView bound to its listdata variable. The views are set once in the constructor
 * and exposed as public final fields. There are two entry points: the static inflate overloads
 * build the layout, and bind wraps an existing view. Overloads without a component argument
 * forward DataBindingUtil's default component to the deprecated ones. The subclass implements
 * setListdata.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.userdashboard.UserDetailsModelView;

public abstract class FragmentUserDashBoardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearAmount;

  @NonNull
  public final LinearLayout linearCollection;

  @NonNull
  public final LinearLayout linearWeight;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final View view;

  /**
   * Null until setListdata stores a model; getListdata hands back this reference directly.
   */
  @Bindable
  protected UserDetailsModelView mListdata;

  /**
   * The views arrive in this parameter order, and the subclass must cast its slots to match it.
   */
  protected FragmentUserDashBoardDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearAmount, LinearLayout linearCollection,
      LinearLayout linearWeight, LinearLayout linearlayout, RecyclerView recyclerView,
      TextView tvAmount, TextView tvCollection, TextView tvWeight, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearAmount = linearAmount;
    this.linearCollection = linearCollection;
    this.linearWeight = linearWeight;
    this.linearlayout = linearlayout;
    this.recyclerView = recyclerView;
    this.tvAmount = tvAmount;
    this.tvCollection = tvCollection;
    this.tvWeight = tvWeight;
    this.view = view;
  }

  /**
   * The subclass supplies the storing behaviour.
   */
  public abstract void setListdata(@Nullable UserDetailsModelView listdata);

  @Nullable
  public UserDetailsModelView getListdata() {
    return mListdata;
  }

  @NonNull
  public static FragmentUserDashBoardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view becomes a child of root; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentUserDashBoardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_user_dash_board_details and returns the binding registered for
    // that layout id.
    return ViewDataBinding.<FragmentUserDashBoardDetailsBinding>inflateInternal(inflater, R.layout.fragment_user_dash_board_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserDashBoardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, giving a view without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDashBoardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must add the returned root view to a parent itself.
    return ViewDataBinding.<FragmentUserDashBoardDetailsBinding>inflateInternal(inflater, R.layout.fragment_user_dash_board_details, null, false, component);
  }

  public static FragmentUserDashBoardDetailsBinding bind(@NonNull View view) {
    // Binds to a view that was inflated elsewhere from the same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserDashBoardDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from fragment_user_dash_board_details.
    return (FragmentUserDashBoardDetailsBinding)bind(component, view, R.layout.fragment_user_dash_board_details);
  }
}
