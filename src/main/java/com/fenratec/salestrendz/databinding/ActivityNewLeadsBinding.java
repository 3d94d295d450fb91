/*
 * Defines the typed view handle for the new-lead form layout: every id-bearing view, from the
 * input fields to the toolbar and submit button, gets one final field set once in the constructor.
 * Callers obtain it by inflating R.layout.activity_new_leads or by binding to a tree that already
 * has that layout. Each default-component overload forwards to a deprecated overload that takes an
 * explicit component, and those in turn call ViewDataBinding's inflateInternal or bind. The 36
 * fields are public so screens can read input and wire listeners directly.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenratec.salestrendz.R;

public abstract class ActivityNewLeadsBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final Toolbar createCustomHeader;
    /**
     * Typed as TextView even though the name suggests an input, so EditText methods are not
     * available through this field.
     */
    @NonNull
    public final TextView editAccountName;
    @NonNull
    public final EditText edtName;
    @NonNull
    public final EditText edtcontactnumber;
    @NonNull
    public final FloatingActionButton fab;
    /**
     * Held only as a plain View, so callers must cast it or search inside it to reach the views of
     * the included part.
     */
    @NonNull
    public final View include;
    @NonNull
    public final TextView leadStage;
    @NonNull
    public final TextView leadType;
    @NonNull
    public final TextView leadstagestatus;
    @NonNull
    public final LinearLayout linearProductList;
    @NonNull
    public final LinearLayout linearRefer;
    @NonNull
    public final LinearLayout linearRoute;
    /**
     * Both linearStage and linearsatge are separate fields with separate constructor parameters,
     * so they hold two different views; take care to pick the right one.
     */
    @NonNull
    public final LinearLayout linearStage;
    @NonNull
    public final LinearLayout linearleadtype;
    @NonNull
    public final LinearLayout linearorgansation;
    @NonNull
    public final LinearLayout linearsatge;
    @NonNull
    public final LinearLayout linearstagestatus;
    @NonNull
    public final LinearLayout llRightTitle;
    /**
     * An EditText, so its content is read as text and any numeric parsing falls to the caller.
     */
    @NonNull
    public final EditText potentialNo;
    @NonNull
    public final TextView productInterested;
    @NonNull
    public final RecyclerView recyview;
    @NonNull
    public final RelativeLayout rlHeaderSearch;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SwitchCompat switchAssoDealers;
    @NonNull
    public final TextView tvAccountName;
    @NonNull
    public final TextView tvRefer;
    @NonNull
    public final TextView tvRoute;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView txtDone;
    @NonNull
    public final TextView txtOrgname;
    @NonNull
    public final TextView txtorgtitle;
    @NonNull
    public final TextView txtrefertitle;
    @NonNull
    public final TextView txtroutetitle;

    protected ActivityNewLeadsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout, ImageButton btnBack, Button btnSubmit, Toolbar createCustomHeader
        , TextView editAccountName, EditText edtName, EditText edtcontactnumber
        , FloatingActionButton fab, View include, TextView leadStage, TextView leadType
        , TextView leadstagestatus, LinearLayout linearProductList, LinearLayout linearRefer
        , LinearLayout linearRoute, LinearLayout linearStage, LinearLayout linearleadtype
        , LinearLayout linearorgansation, LinearLayout linearsatge, LinearLayout linearstagestatus
        , LinearLayout llRightTitle, EditText potentialNo, TextView productInterested
        , RecyclerView recyview, RelativeLayout rlHeaderSearch, NestedScrollView scrollView
        , SwitchCompat switchAssoDealers, TextView tvAccountName, TextView tvRefer
        , TextView tvRoute, TextView tvTitle, TextView txtDone, TextView txtOrgname
        , TextView txtorgtitle, TextView txtrefertitle, TextView txtroutetitle) {
        // The parent stores the observed-field count and root before any field here is set, so the
        // fields are all assigned only after that call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnBack = btnBack;
        this.btnSubmit = btnSubmit;
        this.createCustomHeader = createCustomHeader;
        this.editAccountName = editAccountName;
        this.edtName = edtName;
        this.edtcontactnumber = edtcontactnumber;
        this.fab = fab;
        this.include = include;
        this.leadStage = leadStage;
        this.leadType = leadType;
        this.leadstagestatus = leadstagestatus;
        this.linearProductList = linearProductList;
        this.linearRefer = linearRefer;
        this.linearRoute = linearRoute;
        this.linearStage = linearStage;
        this.linearleadtype = linearleadtype;
        this.linearorgansation = linearorgansation;
        this.linearsatge = linearsatge;
        this.linearstagestatus = linearstagestatus;
        this.llRightTitle = llRightTitle;
        this.potentialNo = potentialNo;
        this.productInterested = productInterested;
        this.recyview = recyview;
        this.rlHeaderSearch = rlHeaderSearch;
        this.scrollView = scrollView;
        this.switchAssoDealers = switchAssoDealers;
        this.tvAccountName = tvAccountName;
        this.tvRefer = tvRefer;
        this.tvRoute = tvRoute;
        this.tvTitle = tvTitle;
        this.txtDone = txtDone;
        this.txtOrgname = txtOrgname;
        this.txtorgtitle = txtorgtitle;
        this.txtrefertitle = txtrefertitle;
        this.txtroutetitle = txtroutetitle;
    }

    @NonNull
    public static ActivityNewLeadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; attachToRoot decides whether the new tree is
        // added to root or only measured against it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewLeadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed layout through the data-binding path and returns the concrete binding
        // typed as this class.
        return androidx.databinding.ViewDataBinding.<ActivityNewLeadsBinding>inflateInternal(inflater, R.layout.activity_new_leads, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityNewLeadsBinding inflate(@NonNull LayoutInflater inflater) {
        // For screens with no parent container; it ends in the overload that passes a null root
        // and attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewLeadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null root and false flag mean the returned tree has no parent and no parent layout
        // parameters until the caller attaches it.
        return androidx.databinding.ViewDataBinding.<ActivityNewLeadsBinding>inflateInternal(inflater, R.layout.activity_new_leads, null, false, component);
    }
    @NonNull
    public static ActivityNewLeadsBinding bind(@NonNull android.view.View view) {
        // Wraps a view tree that already exists, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewLeadsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Casts the binding found or created for this view and the new-leads layout id to this
        // type.
        return (ActivityNewLeadsBinding)bind(component, view, R.layout.activity_new_leads);
    }
}
