/*
 * Binds the add-reminder layout to twelve typed view fields, including its header card, two icons,
 * several texts, an input field, a reminder RecyclerView and two LinearLayouts. The inflate
 * overloads reach ViewDataBinding.inflateInternal with R.layout.activity_add_reminder, using the
 * default DataBindingUtil component unless one is given. bind wraps a view already inflated from
 * that layout. The subclass supplies every view through the protected constructor, whose argument
 * order must match the field order.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

public abstract class ActivityAddReminderBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardHeader;

  @NonNull
  public final EditText editdaybefore;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearAddReminder;

  @NonNull
  public final LinearLayout llAddReminder;

  @NonNull
  public final RecyclerView recylerReminder;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtSave;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtaddReminer;

  @NonNull
  public final TextView txtselectDate;

  /**
   * The views arrive sorted by field name, not in layout order. A subclass passes them by
   * position, so it must keep exactly this sequence, or a view lands in the wrong field or fails
   * its cast.
   */
  protected ActivityAddReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardHeader, EditText editdaybefore, ImageView ivAdd, ImageView ivClose,
      LinearLayout linearAddReminder, LinearLayout llAddReminder, RecyclerView recylerReminder,
      TextView txtCancel, TextView txtSave, TextView txtTitle, TextView txtaddReminer,
      TextView txtselectDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardHeader = cardHeader;
    this.editdaybefore = editdaybefore;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.linearAddReminder = linearAddReminder;
    this.llAddReminder = llAddReminder;
    this.recylerReminder = recylerReminder;
    this.txtCancel = txtCancel;
    this.txtSave = txtSave;
    this.txtTitle = txtTitle;
    this.txtaddReminer = txtaddReminer;
    this.txtselectDate = txtselectDate;
  }

  @NonNull
  public static ActivityAddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component for the whole process. With attachToRoot true, the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddReminderBinding>inflateInternal(inflater, R.layout.activity_add_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form but with no parent, so no layout parameters from a container
    // are applied.
    return ViewDataBinding.<ActivityAddReminderBinding>inflateInternal(inflater, R.layout.activity_add_reminder, null, false, component);
  }

  public static ActivityAddReminderBinding bind(@NonNull View view) {
    // Used for a view inflated elsewhere, for example by an activity's content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.activity_add_reminder and casts it. A view from another
    // layout would not give this type.
    return (ActivityAddReminderBinding)bind(component, view, R.layout.activity_add_reminder);
  }
}
