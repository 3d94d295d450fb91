/*
 * Exposes the contact layout's list and submit button as fields, together with a ContactFragment
 * held as the bound variable leadData. Reads go through getLeadData, and writes go through
 * setLeadData, which is left to the subclass. The static inflate and bind factories all target
 * R.layout.fragment_contact and fall back to DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.lead.fragment.ContactFragment;

public abstract class FragmentContactBinding extends ViewDataBinding {
  @Bindable
  protected ContactFragment mLeadData;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button submit;

  protected FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, Button submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.submit = submit;
  }

  /**
   * Abstract here; the concrete binding decides how the fragment is stored and whether a rebind
   * follows.
   */
  public abstract void setLeadData(@Nullable ContactFragment leadData);

  @Nullable
  public ContactFragment getLeadData() {
    return mLeadData;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is returned
    // unattached.
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, null, false, component);
  }

  public static FragmentContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContactBinding)bind(component, view, R.layout.fragment_contact);
  }
}
