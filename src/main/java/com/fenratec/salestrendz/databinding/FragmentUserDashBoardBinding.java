/*
 * Gives typed access to the views of the user dashboard fragment layout and holds the
 * UserDashBoardViewModel bound to its listdata variable. Each public final field is one view of
 * that layout, assigned once in the constructor. Callers get an instance in one of two ways: the
 * static inflate overloads inflate the layout, and bind wraps a view that is already inflated. The
 * overloads without a component argument fetch DataBindingUtil's default component and delegate to
 * the deprecated ones. A concrete subclass supplies setListdata and the rebind cycle.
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
import com.fenratec.salestrendz.userdashboard.UserDashBoardViewModel;

public abstract class FragmentUserDashBoardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearAmountZero;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearFirstInner;

  @NonNull
  public final LinearLayout linearFour;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final LinearLayout linearThird;

  @NonNull
  public final LinearLayout linearThirdInner;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFirstTitle;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvFourTitle;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvSeond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvThirdTitle;

  @NonNull
  public final TextView tvZero;

  @NonNull
  public final TextView tvZeroTitle;

  @NonNull
  public final View view;

  /**
   * Backing field for the listdata variable; it stays null until setListdata stores a model, and
   * getListdata returns it as is.
   */
  @Bindable
  protected UserDashBoardViewModel mListdata;

  /**
   * Receives views the subclass has already located. _localFieldCount tells the base class how
   * many observable fields it watches. The parameter order here fixes the order in which the
   * subclass must pass its views.
   */
  protected FragmentUserDashBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearAmountZero, LinearLayout linearFirst, LinearLayout linearFirstInner,
      LinearLayout linearFour, LinearLayout linearSecond, LinearLayout linearThird,
      LinearLayout linearThirdInner, LinearLayout linearlayout, RecyclerView recyclerView,
      TextView tvFirst, TextView tvFirstTitle, TextView tvFour, TextView tvFourTitle,
      TextView tvSecondTitle, TextView tvSeond, TextView tvThird, TextView tvThirdTitle,
      TextView tvZero, TextView tvZeroTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearAmountZero = linearAmountZero;
    this.linearFirst = linearFirst;
    this.linearFirstInner = linearFirstInner;
    this.linearFour = linearFour;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
    this.linearThirdInner = linearThirdInner;
    this.linearlayout = linearlayout;
    this.recyclerView = recyclerView;
    this.tvFirst = tvFirst;
    this.tvFirstTitle = tvFirstTitle;
    this.tvFour = tvFour;
    this.tvFourTitle = tvFourTitle;
    this.tvSecondTitle = tvSecondTitle;
    this.tvSeond = tvSeond;
    this.tvThird = tvThird;
    this.tvThirdTitle = tvThirdTitle;
    this.tvZero = tvZero;
    this.tvZeroTitle = tvZeroTitle;
    this.view = view;
  }

  /**
   * Left to the subclass, which decides whether storing the model also marks the binding dirty.
   */
  public abstract void setListdata(@Nullable UserDashBoardViewModel listdata);

  @Nullable
  public UserDashBoardViewModel getListdata() {
    return mListdata;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentUserDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_user_dash_board and builds the binding registered
    // for it. The explicit type argument lets the result come back without a cast.
    return ViewDataBinding.<FragmentUserDashBoardBinding>inflateInternal(inflater, R.layout.fragment_user_dash_board, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the deprecated two-argument overload with the default component, so the view gets no
    // parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root without parent layout parameters, so
    // the caller must attach it.
    return ViewDataBinding.<FragmentUserDashBoardBinding>inflateInternal(inflater, R.layout.fragment_user_dash_board, null, false, component);
  }

  public static FragmentUserDashBoardBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserDashBoardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base bind pick the binding class for this view. The cast relies on
    // the view having come from fragment_user_dash_board.
    return (FragmentUserDashBoardBinding)bind(component, view, R.layout.fragment_user_dash_board);
  }
}
