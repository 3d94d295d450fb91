/*
 * Declares the widget references of the lead layout (view pager, submit button, tab layout and
 * toolbar) and a LeadActivity as the bindable leadData variable. Each static inflate or bind
 * overload hands R.layout.activity_lead to the data binding library, which returns the concrete
 * subclass. That subclass fills these fields through the protected constructor and implements
 * setLeadData.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.lead.activity.LeadActivity;

/**
 * Abstract because the subclass supplies the setter and rebind logic.
 */
public abstract class ActivityLeadBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager leadsViewpager;
    @NonNull
    public final Button submit;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Holds what the subclass's setLeadData stores; getLeadData returns it unchanged, possibly
     * null.
     */
    @Bindable
    protected LeadActivity mLeadData;

    /**
     * The subclass passes the views in this order after mapping them from the layout; each is
     * assigned once to a final field.
     */
    protected ActivityLeadBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ViewPager leadsViewpager
            , Button submit
            , TabLayout tabLayout
            , Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leadsViewpager = leadsViewpager;
        this.submit = submit;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    public abstract void setLeadData(LeadActivity leadData);

    public LeadActivity getLeadData() {
        return mLeadData;
    }

    @NonNull
    public static ActivityLeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityLeadBinding) ViewDataBinding.<ActivityLeadBinding>inflateInternal(inflater, R.layout.activity_lead, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLeadBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so attaching the result is left to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLeadBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityLeadBinding) ViewDataBinding.<ActivityLeadBinding>inflateInternal(inflater, R.layout.activity_lead, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from activity_lead.
     */
    public static ActivityLeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLeadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Calls the inherited static ViewDataBinding.bind with this layout id and casts the
        // result.
        return (ActivityLeadBinding)bind(bindingComponent, view, R.layout.activity_lead);
    }
}
