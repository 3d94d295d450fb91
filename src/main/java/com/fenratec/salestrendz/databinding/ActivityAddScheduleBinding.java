/*
 * Holds typed references to the views of the activity_add_schedule layout, so screen code can
 * reach each widget without looking it up by id. The static inflate methods create that layout
 * through ViewDataBinding.inflateInternal. The bind methods wrap a view that already holds the
 * layout. Both take a binding component that defaults to DataBindingUtil.getDefaultComponent(). A
 * subclass passes the views to the protected constructor, which stores them in final fields that
 * never change afterwards; no variables or binding expressions are declared, so the object only
 * exposes views.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.fenratec.salestrendz.R;

/**
 * Abstract, so instances come only from a subclass constructor; callers get one through inflate or
 * bind rather than with new.
 */
public abstract class ActivityAddScheduleBinding extends ViewDataBinding {
    /**
     * Every view field is marked NonNull, which holds only if the subclass passes a real view for
     * each constructor argument.
     */
    @NonNull
    public final BottomSheetLayout bottomsheet;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final ImageView calendar;
    @NonNull
    public final EditText edtNote;
    /**
     * edtfor is typed as a TextView, unlike edtNote, so callers get the plain TextView API here,
     * not the EditText one.
     */
    @NonNull
    public final TextView edtfor;
    @NonNull
    public final ImageView imgedtattendees;
    @NonNull
    public final ImageView imgedtfor;
    @NonNull
    public final ImageView imgedtreledto;
    @NonNull
    public final ImageView imgedttype;
    @NonNull
    public final ImageView imgetxtFromDate;
    @NonNull
    public final ImageView imgetxtReminders;
    @NonNull
    public final ImageView imgetxtRepeat;
    @NonNull
    public final ImageView imgetxtToDate;
    @NonNull
    public final LinearLayout linearAccountFor;
    @NonNull
    public final LinearLayout linearAddress;
    @NonNull
    public final LinearLayout linearFromDate;
    @NonNull
    public final LinearLayout linearRelatedTo;
    @NonNull
    public final LinearLayout linearReminder;
    @NonNull
    public final LinearLayout linearRepeat;
    @NonNull
    public final LinearLayout linearSetTime;
    @NonNull
    public final LinearLayout linearToDate;
    @NonNull
    public final LinearLayout linearType;
    @NonNull
    public final RelativeLayout llAttendees;
    @NonNull
    public final RelativeLayout llEdit;
    @NonNull
    public final RelativeLayout llFor;
    @NonNull
    public final RelativeLayout llFromDate;
    @NonNull
    public final RelativeLayout llRelatedTo;
    @NonNull
    public final RelativeLayout llReminders;
    @NonNull
    public final RelativeLayout llRepeat;
    @NonNull
    public final LinearLayout llRightTitle;
    @NonNull
    public final RelativeLayout llToDate;
    @NonNull
    public final RelativeLayout llType;
    @NonNull
    public final RelativeLayout rlHeaderSearch;
    /**
     * The only SwitchCompat field; read the all-day choice from its isChecked() state.
     */
    @NonNull
    public final SwitchCompat switchAllDays;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView txtAttendees;
    @NonNull
    public final TextView txtDone;
    @NonNull
    public final TextView txtFromDate;
    @NonNull
    public final TextView txtRelatedTo;
    @NonNull
    public final TextView txtReminders;
    @NonNull
    public final TextView txtRepeat;
    @NonNull
    public final TextView txtToDate;
    @NonNull
    public final TextView txtType;
    @NonNull
    public final TextView txtdate;
    @NonNull
    public final TextView txtnote;
    @NonNull
    public final TextView txtsetTime;

    /**
     * Each argument is stored unchanged in the field of the same name, so callers must pass views
     * in exactly this parameter order. Many parameters share a type (ten LinearLayouts, ten
     * RelativeLayouts, thirteen TextViews), so a swapped pair still compiles but points fields at
     * the wrong widgets.
     */
    protected ActivityAddScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BottomSheetLayout bottomsheet, ImageButton btnBack, ImageView calendar, EditText edtNote,
        TextView edtfor, ImageView imgedtattendees, ImageView imgedtfor, ImageView imgedtreledto,
        ImageView imgedttype, ImageView imgetxtFromDate, ImageView imgetxtReminders,
        ImageView imgetxtRepeat, ImageView imgetxtToDate, LinearLayout linearAccountFor,
        LinearLayout linearAddress, LinearLayout linearFromDate, LinearLayout linearRelatedTo,
        LinearLayout linearReminder, LinearLayout linearRepeat, LinearLayout linearSetTime,
        LinearLayout linearToDate, LinearLayout linearType, RelativeLayout llAttendees,
        RelativeLayout llEdit, RelativeLayout llFor, RelativeLayout llFromDate,
        RelativeLayout llRelatedTo, RelativeLayout llReminders, RelativeLayout llRepeat,
        LinearLayout llRightTitle, RelativeLayout llToDate, RelativeLayout llType,
        RelativeLayout rlHeaderSearch, SwitchCompat switchAllDays, TextView tvTitle,
        TextView txtAttendees, TextView txtDone, TextView txtFromDate, TextView txtRelatedTo,
        TextView txtReminders, TextView txtRepeat, TextView txtToDate, TextView txtType,
        TextView txtdate, TextView txtnote, TextView txtsetTime) {
        // _localFieldCount sizes the base class's table of observed objects, and Java requires
        // this call before any field assignment.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomsheet = bottomsheet;
        this.btnBack = btnBack;
        this.calendar = calendar;
        this.edtNote = edtNote;
        this.edtfor = edtfor;
        this.imgedtattendees = imgedtattendees;
        this.imgedtfor = imgedtfor;
        this.imgedtreledto = imgedtreledto;
        this.imgedttype = imgedttype;
        this.imgetxtFromDate = imgetxtFromDate;
        this.imgetxtReminders = imgetxtReminders;
        this.imgetxtRepeat = imgetxtRepeat;
        this.imgetxtToDate = imgetxtToDate;
        this.linearAccountFor = linearAccountFor;
        this.linearAddress = linearAddress;
        this.linearFromDate = linearFromDate;
        this.linearRelatedTo = linearRelatedTo;
        this.linearReminder = linearReminder;
        this.linearRepeat = linearRepeat;
        this.linearSetTime = linearSetTime;
        this.linearToDate = linearToDate;
        this.linearType = linearType;
        this.llAttendees = llAttendees;
        this.llEdit = llEdit;
        this.llFor = llFor;
        this.llFromDate = llFromDate;
        this.llRelatedTo = llRelatedTo;
        this.llReminders = llReminders;
        this.llRepeat = llRepeat;
        this.llRightTitle = llRightTitle;
        this.llToDate = llToDate;
        this.llType = llType;
        this.rlHeaderSearch = rlHeaderSearch;
        this.switchAllDays = switchAllDays;
        this.tvTitle = tvTitle;
        this.txtAttendees = txtAttendees;
        this.txtDone = txtDone;
        this.txtFromDate = txtFromDate;
        this.txtRelatedTo = txtRelatedTo;
        this.txtReminders = txtReminders;
        this.txtRepeat = txtRepeat;
        this.txtToDate = txtToDate;
        this.txtType = txtType;
        this.txtdate = txtdate;
        this.txtnote = txtnote;
        this.txtsetTime = txtsetTime;
    }

    /**
     * Uses the process-wide default component; with attachToRoot true the new view is added to
     * root, as with LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityAddScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_add_schedule and returns the binding created
        // for it, typed by the explicit type argument.
        return ViewDataBinding.<ActivityAddScheduleBinding>inflateInternal(inflater, R.layout.activity_add_schedule, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the layout's top view is left detached and its layout params are
     * not resolved against a parent.
     */
    @NonNull
    public static ActivityAddScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null and false is what leaves the view detached, ready to be handed to something
        // like setContentView.
        return ViewDataBinding.<ActivityAddScheduleBinding>inflateInternal(inflater, R.layout.activity_add_schedule, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_add_schedule instead of inflating a new one.
     */
    public static ActivityAddScheduleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddScheduleBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base class match the view to this layout, and the cast is needed
        // because ViewDataBinding.bind returns the general type.
        return (ActivityAddScheduleBinding)bind(component, view, R.layout.activity_add_schedule);
    }
}
