/*
 * Exposes the views of the diversion layout as typed fields and carries a
 * DiversionActivityViewModel as the bindable listdata variable. The static inflate and bind
 * overloads pass R.layout.activity_diversion to the data binding library, which returns the
 * concrete subclass. That subclass fills the fields through the protected constructor and
 * implements setListdata.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.diversion.viewmodel.DiversionActivityViewModel;

public abstract class ActivityDiversionBinding extends ViewDataBinding {

    /**
     * The declared types are ImageView for btnback and TextView for ivicon, so code reaching them
     * must use those types.
     */
    @NonNull
    public final ImageView btnback;
    @NonNull
    public final ImageButton btnrighttitle;
    @NonNull
    public final FrameLayout frameDiversion;
    @NonNull
    public final TextView ivicon;
    @NonNull
    public final LinearLayout llRightTitle;
    @NonNull
    public final Toolbar managerCustomHeader;
    @NonNull
    public final TextView txttitle;
    /**
     * Holds whatever setListdata last stored; getListdata returns it unchanged, possibly null.
     */
    @Bindable
    protected DiversionActivityViewModel mListdata;

    /**
     * Arguments must line up with the fields they fill. Swapping two of the same type, such as the
     * TextViews ivicon and txttitle, would still compile but would wire the wrong views.
     */
    protected ActivityDiversionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView btnback
            , ImageButton btnrighttitle
            , FrameLayout frameDiversion
            , TextView ivicon
            , LinearLayout llRightTitle
            , Toolbar managerCustomHeader
            , TextView txttitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnback = btnback;
        this.btnrighttitle = btnrighttitle;
        this.frameDiversion = frameDiversion;
        this.ivicon = ivicon;
        this.llRightTitle = llRightTitle;
        this.managerCustomHeader = managerCustomHeader;
        this.txttitle = txttitle;
    }

    public abstract void setListdata(DiversionActivityViewModel listdata);

    public DiversionActivityViewModel getListdata() {
        return mListdata;
    }

    @NonNull
    public static ActivityDiversionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the inflated layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDiversionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityDiversionBinding) ViewDataBinding.<ActivityDiversionBinding>inflateInternal(inflater, R.layout.activity_diversion, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDiversionBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving placement to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDiversionBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityDiversionBinding) ViewDataBinding.<ActivityDiversionBinding>inflateInternal(inflater, R.layout.activity_diversion, null, false, bindingComponent);
    }

    /**
     * Binds an already inflated view from this layout rather than inflating anew.
     */
    public static ActivityDiversionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDiversionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves to the inherited static ViewDataBinding.bind keyed by this layout id.
        return (ActivityDiversionBinding)bind(bindingComponent, view, R.layout.activity_diversion);
    }
}
