/*
 * Holds typed references to the five text views of a note row, and creates instances from
 * R.layout.iteamnoteview either by inflation or by attaching to an already inflated row. Each
 * overload lacking a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to the component-taking one, which makes the single base-class call with this layout
 * id. The views are fixed once a subclass passes them to the protected constructor.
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

import com.fenratec.salestrendz.R;

/**
 * Typed handle to iteamnoteview, one note row (author initial, author, title, text, date). No model variable.
 */
public abstract class NoteViewAdapter extends ViewDataBinding {
  /**
   * ivIcon is a TextView, so it holds text rather than an image.
   */
  @NonNull
  public final TextView ivIcon;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtFor;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtdesc;

  protected NoteViewAdapter(Object _bindingComponent, View _root, int _localFieldCount, TextView ivIcon, TextView txtDate, TextView txtFor, TextView txtTitle, TextView txtdesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.txtDate = txtDate;
    this.txtFor = txtFor;
    this.txtTitle = txtTitle;
    this.txtdesc = txtdesc;
  }

  @NonNull
  public static NoteViewAdapter inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoteViewAdapter inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a parent given and attachToRoot false, the row takes the parent's layout parameters but
    // is not added to it.
    return ViewDataBinding.<NoteViewAdapter>inflateInternal(inflater, R.layout.iteamnoteview, root, attachToRoot, component);
  }

  @NonNull
  public static NoteViewAdapter inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoteViewAdapter inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NoteViewAdapter>inflateInternal(inflater, R.layout.iteamnoteview, null, false, component);
  }

  public static NoteViewAdapter bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoteViewAdapter bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view whose layout is iteamnoteview, since that id decides which binding
    // class the cast receives.
    return (NoteViewAdapter)bind(component, view, R.layout.iteamnoteview);
  }
}
