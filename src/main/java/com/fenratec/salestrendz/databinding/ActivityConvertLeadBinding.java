/*
 * Holds typed references to the views of the activity_convert_lead layout, plus one bindable
 * variable, mLeadData, that refers to a ConvertLeadActivity. inflate and bind create instances
 * through inflateInternal or bind with R.layout.activity_convert_lead and a component that
 * defaults to DataBindingUtil.getDefaultComponent(). A subclass passes every view to the protected
 * constructor and must implement setLeadData. getLeadData only reads the field back. Neither
 * inflate nor bind assigns the variable, so callers set it after obtaining the binding.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.lead.activity.ConvertLeadActivity;

public abstract class ActivityConvertLeadBinding extends ViewDataBinding {
    @Bindable
    protected ConvertLeadActivity mLeadData;
    @NonNull
    public final BottomSheetLayout bottomsheet;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final Button btnSubmit;
    /**
     * checkBoxAddexisting and creatCheckBox are both RadioButtons, so their checked state comes
     * from isChecked().
     */
    @NonNull
    public final RadioButton checkBoxAddexisting;
    @NonNull
    public final RadioButton creatCheckBox;
    @NonNull
    public final Toolbar createCustomHeader;
    /**
     * edtAccount, edtAccountType, edtOrganizationName and edtRouteType are typed as TextViews,
     * while edtCompanyName, edtContactNo, edtEmail and edtname are EditTexts.
     */
    @NonNull
    public final TextView edtAccount;
    @NonNull
    public final TextView edtAccountType;
    @NonNull
    public final EditText edtCompanyName;
    @NonNull
    public final EditText edtContactNo;
    @NonNull
    public final EditText edtEmail;
    @NonNull
    public final TextView edtOrganizationName;
    @NonNull
    public final TextView edtRouteType;
    @NonNull
    public final EditText edtname;
    @NonNull
    public final ImageView imgRiac;
    @NonNull
    public final ImageView imgRiacompany;
    @NonNull
    public final ImageView imgRitype;
    @NonNull
    public final ImageView imgRoute;
    @NonNull
    public final LinearLayout linearAddExitingaccount;
    @NonNull
    public final LinearLayout linearAssociateDeals;
    @NonNull
    public final LinearLayout linearaccount;
    @NonNull
    public final LinearLayout llRightTitle;
    @NonNull
    public final LinearLayout lnrAccountType;
    @NonNull
    public final LinearLayout lnrOrganizationName;
    @NonNull
    public final LinearLayout lnrRoute;
    @NonNull
    public final RelativeLayout relOrganizationName;
    @NonNull
    public final RelativeLayout rlAccountType;
    @NonNull
    public final RelativeLayout rlHeaderSearch;
    @NonNull
    public final RelativeLayout rlRoute;
    @NonNull
    public final ScrollView scrollView;
    /**
     * The only SwitchCompat here; its isChecked() state is the on/off choice the layout shows.
     */
    @NonNull
    public final SwitchCompat switchassoDealers;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvorgtitle;
    @NonNull
    public final TextView tvroutetitle;
    @NonNull
    public final TextView txtCompanyName;
    @NonNull
    public final TextView txtDone;

    /**
     * Each argument is stored unchanged in the field of the same name, so order matters. Several
     * parameters share a type (nine TextViews, seven LinearLayouts, four EditTexts, four
     * ImageViews, four RelativeLayouts), and a swapped pair would still compile but point fields
     * at the wrong widgets.
     */
    protected ActivityConvertLeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BottomSheetLayout bottomsheet, ImageButton btnBack, Button btnSubmit,
        RadioButton checkBoxAddexisting, RadioButton creatCheckBox, Toolbar createCustomHeader,
        TextView edtAccount, TextView edtAccountType, EditText edtCompanyName, EditText edtContactNo,
        EditText edtEmail, TextView edtOrganizationName, TextView edtRouteType, EditText edtname,
        ImageView imgRiac, ImageView imgRiacompany, ImageView imgRitype, ImageView imgRoute,
        LinearLayout linearAddExitingaccount, LinearLayout linearAssociateDeals,
        LinearLayout linearaccount, LinearLayout llRightTitle, LinearLayout lnrAccountType,
        LinearLayout lnrOrganizationName, LinearLayout lnrRoute, RelativeLayout relOrganizationName,
        RelativeLayout rlAccountType, RelativeLayout rlHeaderSearch, RelativeLayout rlRoute,
        ScrollView scrollView, SwitchCompat switchassoDealers, TextView tvTitle, TextView tvorgtitle,
        TextView tvroutetitle, TextView txtCompanyName, TextView txtDone) {
        // _localFieldCount sizes the base class's table of observed objects, and Java requires
        // this call before the assignments below.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomsheet = bottomsheet;
        this.btnBack = btnBack;
        this.btnSubmit = btnSubmit;
        this.checkBoxAddexisting = checkBoxAddexisting;
        this.creatCheckBox = creatCheckBox;
        this.createCustomHeader = createCustomHeader;
        this.edtAccount = edtAccount;
        this.edtAccountType = edtAccountType;
        this.edtCompanyName = edtCompanyName;
        this.edtContactNo = edtContactNo;
        this.edtEmail = edtEmail;
        this.edtOrganizationName = edtOrganizationName;
        this.edtRouteType = edtRouteType;
        this.edtname = edtname;
        this.imgRiac = imgRiac;
        this.imgRiacompany = imgRiacompany;
        this.imgRitype = imgRitype;
        this.imgRoute = imgRoute;
        this.linearAddExitingaccount = linearAddExitingaccount;
        this.linearAssociateDeals = linearAssociateDeals;
        this.linearaccount = linearaccount;
        this.llRightTitle = llRightTitle;
        this.lnrAccountType = lnrAccountType;
        this.lnrOrganizationName = lnrOrganizationName;
        this.lnrRoute = lnrRoute;
        this.relOrganizationName = relOrganizationName;
        this.rlAccountType = rlAccountType;
        this.rlHeaderSearch = rlHeaderSearch;
        this.rlRoute = rlRoute;
        this.scrollView = scrollView;
        this.switchassoDealers = switchassoDealers;
        this.tvTitle = tvTitle;
        this.tvorgtitle = tvorgtitle;
        this.tvroutetitle = tvroutetitle;
        this.txtCompanyName = txtCompanyName;
        this.txtDone = txtDone;
    }

    /**
     * Implemented by the concrete binding; getLeadData reads mLeadData, so an implementation must
     * store the value there for the getter to see it.
     */
    public abstract void setLeadData(@Nullable ConvertLeadActivity leadData);

    @Nullable
    public ConvertLeadActivity getLeadData() {
        // Returns whatever mLeadData currently holds, which is null before any assignment.
        return mLeadData;
    }

    @NonNull
    public static ActivityConvertLeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component; with attachToRoot true the new view is added to
        // root, as with LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConvertLeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_convert_lead and returns the binding created
        // for it, typed by the explicit type argument.
        return ViewDataBinding.<ActivityConvertLeadBinding>inflateInternal(inflater, R.layout.activity_convert_lead, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityConvertLeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the layout's top view keeps no
        // parent-resolved layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConvertLeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityConvertLeadBinding>inflateInternal(inflater, R.layout.activity_convert_lead, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_convert_lead instead of inflating a new one;
     * mLeadData is not set by this call.
     */
    public static ActivityConvertLeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityConvertLeadBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base class match the view to this layout, and the cast is needed
        // because ViewDataBinding.bind returns the general type.
        return (ActivityConvertLeadBinding)bind(component, view, R.layout.activity_convert_lead);
    }
}
