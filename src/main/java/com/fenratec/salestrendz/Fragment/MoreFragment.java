/*
 * Builds the signed-in user's "more" menu: a header with three role-dependent shortcut tabs and a
 * profile area, and a sectioned list. The list's rows depend on USER_TYPE and on labels stored in
 * the default SharedPreferences. onCreateView reads the user from preferences and wires the views
 * through init. onResume then reloads the labels, rebuilds the list through prepareListData1 and
 * registers local broadcast receivers, which onPause unregisters. Row clicks are dispatched by row
 * title to activities, to tabs of MainActivity's tab host, or to fragments swapped in through the
 * parent BaseContainerFragment. The refresh button wipes local data through setClearData and
 * starts a fresh sync, and signout performs a server sign-out followed by a local wipe.
 */
package com.fenratec.salestrendz.Fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.Manager;
import com.couchbase.lite.android.AndroidContext;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenratec.salestrendz.AboutActivity;
import com.fenratec.salestrendz.AccountActivity;
import com.fenratec.salestrendz.ActivitiesTypeMasterActivity;
import com.fenratec.salestrendz.AdminActivity;
import com.fenratec.salestrendz.AdminPanelFlashMessageListActivity;
import com.fenratec.salestrendz.AnalyticsActivity;
import com.fenratec.salestrendz.ChangeOrganisationSettingsActivity;
import com.fenratec.salestrendz.ChannelActivity;
import com.fenratec.salestrendz.Container.BaseContainerFragment;
import com.fenratec.salestrendz.Container.OverviewContainerFragment;
import com.fenratec.salestrendz.Container.RouteContainerFragment;
import com.fenratec.salestrendz.CustSupFlashMessageActivity;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.CustomerTypeMasterActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Expense.Expense;
import com.fenratec.salestrendz.LiveTrackingSettingActivity;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.ManagerActivity;
import com.fenratec.salestrendz.MoreScheduleTab;
import com.fenratec.salestrendz.NewLoginActivity;
import com.fenratec.salestrendz.OrganizationsAcitivty;
import com.fenratec.salestrendz.PerformanceMatrixActivity;
import com.fenratec.salestrendz.PickOrganizationActivity;
import com.fenratec.salestrendz.PriceListMasterActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SalesManSubActivity;
import com.fenratec.salestrendz.SupplierTypeMasterActivity;
import com.fenratec.salestrendz.SyncDatabaseActivity;
import com.fenratec.salestrendz.TargetAndAchievment.TargetActivity;
import com.fenratec.salestrendz.Utills.Service_Syc;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.diversion.view.DiversionActivity;
import com.fenratec.salestrendz.forms.FormListActivity;
import com.fenratec.salestrendz.lead.activity.LeadListNewActivity;
import com.fenratec.salestrendz.model.MoreModel;
import com.fenratec.salestrendz.schedule.ScheduleViewActivity;
import com.fenratec.salestrendz.userdashboard.UserDashBoardActivity;
import com.fenratec.salestrendz.visit_in_out.Visit_In_Out_SettingActivity;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import tarek360.animated.icons.AnimatedIconView;

/**
 * Implements View.OnClickListener itself, so the header tabs, the profile area and the refresh
 * button all share one onClick that branches on the tapped view's id.
 */
public class MoreFragment extends Fragment implements View.OnClickListener {
    Switch switchCompat;
    TextView txt_switch;
    LinearLayout ll;
    private TextView txt_last_synced;
    private ExpandableHeightListView listView;
    private DatabaseHandler db;
    private SharedPreferences mPRefs;
    /**
     * Role read once in onCreateView from USER_TYPE_ID, defaulting to 1. It picks the header tabs,
     * the list rows, where the flash badge appears and where several rows navigate.
     */
    private int USER_TYPE;
    /**
     * Title of the expense row. It starts as "Expense" and is replaced in onResume from the
     * "Expense" preference, and the click handler matches rows against the current value.
     */
    private String mExpense;
    private ImageView header_btn1, header_btn2, header_btn3;
    private TextView header_txt1, header_txt2, header_txt3;
    /**
     * Header badge for the flash message count, used only for user types 3 and 4; list rows have
     * their own badge in the ViewHolder.
     */
    private TextView tv_count;
    /**
     * Recreated on every onResume, and the item click listener reads rows through this field, so
     * clicks always resolve against the list currently shown.
     */
    private listAdapter adapter;
    private String USER_NAME;
    /**
     * Name of the Couchbase Lite database that setClearData and signout open and delete.
     */
    public static final String DATABASE_NAME = "cb-database";
    /**
     * Display names read from preferences in onResume before the list is built. prepareListData1
     * uses them as row titles and the click listener's default branch matches against them, so
     * both must see the same values.
     */
    private String LABEL_ORG_Name, LABEL_Supplier, LABEL_Customer, LABEL_LEAD, LABEL_Salesman, LABEL_Overview, LABEL_Route;
    LinearLayout ll_salesman;
    private TextView txt_sync_salesman;
    private LinearLayout ll_tab1;
    private LinearLayout ll_tab2;
    private LinearLayout ll_tab3;
    /**
     * Screen width in pixels less 50, set in init from the default display metrics.
     */
    int width;
    /**
     * Header-level receivers registered in onResume and unregistered and nulled in onPause, so
     * each resume holds exactly one registration of each.
     */
    private BroadcastReceiver mFlashReceiver, mNetworkReceiver;
    /**
     * Receivers created for each bound list row in getView. Rebinding a recycled row swaps out its
     * old entry, and onPause unregisters every remaining one and empties the list.
     */
    private final List<BroadcastReceiver> rowReceivers = new ArrayList<>();

    /**
     * Public no-argument constructor, which the framework needs when it recreates the fragment.
     */
    public MoreFragment() {
        mExpense = "Expense";
    }

    /**
     * Request code passed with the location permission request made in onCreateView.
     */
    private static final int REQUEST_CODE_PERMISSION = 2;
    /**
     * Timestamp format whose zone onResume fixes to UTC, so any text it formats or parses is read
     * as UTC rather than device time.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Permission checked, and requested if missing, each time the view is created.
     */
    String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;


    /**
     * Runs after onCreateView, so mPRefs, USER_TYPE and the views looked up in init are already
     * set. Everything registered here is undone in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view under the name "More Fragment" each time the fragment becomes
        // visible.
        MyApplication.getApplication().trackScreenView("More Fragment");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Shows the flash message badge in the header for user types 3 and 4
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver only shows the badge with the new count; hiding it when the count
                // is zero happens only in the check below, on each resume.
                if (intent.getAction().equals("add_flash_msg")) {
                    if ((USER_TYPE == 4 || USER_TYPE == 3)) {
                        if (mPRefs.getInt("flash_msg_count", 0) > 0) {
                            tv_count.setVisibility(View.VISIBLE);
                            tv_count.setText(String.valueOf(mPRefs.getInt("flash_msg_count", 0)));
                        }
                    }
                }
            }
        };

        // The same badge check runs once now, because a broadcast sent while paused is not
        // delivered to a receiver onPause already unregistered. With a stored count of 3 the badge
        // shows "3"; with 0 it is hidden.
        if ((USER_TYPE == 4 || USER_TYPE == 3)) {
            if (mPRefs.getInt("flash_msg_count", 0) > 0) {
                tv_count.setVisibility(View.VISIBLE);
                tv_count.setText(String.valueOf(mPRefs.getInt("flash_msg_count", 0)));
                Log.e("flash msg count", "msg no " + mPRefs.getInt("flash_msg_count", 0));
            } else if (mPRefs.getInt("flash_msg_count", 0) == 0) {
                tv_count.setVisibility(View.GONE);
                Log.e("flash msg count", "msg no " + mPRefs.getInt("flash_msg_count", 0));
            }
        }


        // The instance is kept in mFlashReceiver so onPause can unregister this exact object.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, new IntentFilter("add_flash_msg"));
        mFlashReceiver = broadcastReceiver;

        // Guarded by getActivity() because the network receiver is registered against the activity
        // context.
        if (getActivity() != null) {
            BroadcastReceiver broadcastReceiver_network = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("network_available")) {
                        txt_last_synced.setText("Online");
                    } else if (intent.getAction().equals("network_unavailable")) {
                        txt_last_synced.setText("Offline");
                    }
                }
            };

            // One receiver is registered under two filters; a single unregisterReceiver call in
            // onPause removes both registrations.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver_network, new IntentFilter("network_available"));
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver_network, new IntentFilter("network_unavailable"));
            mNetworkReceiver = broadcastReceiver_network;
        }

        // Sets the initial status text, because the receiver above only reports changes that
        // happen after it is registered.
        if (Utils.isOnline(getActivity())) {
            txt_last_synced.setText("Online");

        } else {
            txt_last_synced.setText("Offline");

        }

        // Labels are reloaded here, before prepareListData1 runs, so a label changed elsewhere
        // appears both in the rebuilt list and in click matching.
        mExpense = mPRefs.getString("Expense", "Expense");
        LABEL_ORG_Name = mPRefs.getString("ORGANISATION_NAME", "Select Org.");
        LABEL_Customer = mPRefs.getString("lbl_Customer", "Customer");
        LABEL_Supplier = mPRefs.getString("lbl_Supplier", "Supplier");
        LABEL_LEAD = mPRefs.getString("lbl_Lead", "Lead");
        // Route and Overview titles are fixed strings rather than preference values.
        LABEL_Route = "Route";
        LABEL_Salesman = mPRefs.getString("lbl_Salesman", "Sales Rep.");
        LABEL_Overview = "Overview";

        // A new adapter is built on each resume; the previous adapter's row receivers were already
        // released in onPause.
        adapter = new listAdapter(getActivity(), prepareListData1());
        listView.setAdapter(adapter);
        // Makes the list measure the full height of all its rows instead of using a fixed
        // scrolling height.
        listView.setExpanded(true);


    }

    /**
     * Mirrors onResume: each header receiver is unregistered once and nulled, and every row
     * receiver collected by getView is released, so none outlives the visible fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getContext());
        if (mFlashReceiver != null) {
            lbm.unregisterReceiver(mFlashReceiver);
            mFlashReceiver = null;
        }
        if (mNetworkReceiver != null) {
            lbm.unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
        for (BroadcastReceiver r : rowReceivers) {
            lbm.unregisterReceiver(r);
        }
        // Leaves the list empty, ready for the rows bound after the next resume.
        rowReceivers.clear();
    }

    /**
     * Moves the time forward by DAY_IN_MILLIS and asks whether the result falls on the current
     * local day. A time from the previous calendar day lands on today and returns true; a time
     * from today lands on tomorrow and returns false. Because the shift is a fixed 24 hours, times
     * near midnight on a daylight-saving change day can be classed differently.
     */
    public static boolean isYesterday(final Date date) {
        return DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS);
    }

    /**
     * Reads the preferences and the user before calling init, because init uses mPRefs, USER_TYPE
     * and USER_NAME to fill the profile area.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_fragment, container, false);
        // Shared DatabaseHandler instance; both setClearData and signout clear it.
        db = DatabaseHandler.getInstance(getActivity());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A missing preference falls back to type 1, which gets the general role list plus the
        // admin section.
        USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);
        String user_id = mPRefs.getString("USER_ID", "");
        // Defaults to "SUPERADMIN" when no first name is stored; init may shorten this value for
        // the title.
        USER_NAME = mPRefs.getString("USER_FNAME", "SUPERADMIN");
        AnimatedIconView notification_button = (AnimatedIconView) view.findViewById(R.id.iv_notification);
        Utils.setNotificationValues(getContext(), db, user_id, notification_button);

        // Requests fine location if it is not granted. The request is made on the host activity,
        // so its result goes to the activity's permission callback. Any exception here is printed,
        // and the view is still returned.
        try {
            if (ActivityCompat.checkSelfPermission(getContext(), mPermission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{mPermission}, REQUEST_CODE_PERMISSION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before the role block below, which writes to the header views that init looks
        // up.
        init(view);
        // Sets the header tab labels and icons per role; type 1 keeps whatever the layout defines.
        if (USER_TYPE == 2) {
            header_txt1.setText("Schedule");
            header_txt2.setText("Notifications");
            header_txt3.setText("Profile");
            header_btn1.setImageResource(R.drawable.ic_uncheck_calendar);
            header_btn2.setImageResource(R.drawable.ic_notification);
            header_btn3.setImageResource(R.drawable.ic_profile1);
            ll_tab1.setOnClickListener(this);
            ll_tab2.setOnClickListener(this);
            ll_tab3.setOnClickListener(this);
        } else if (USER_TYPE == 3) {
            header_txt1.setText("Schedule");
            header_txt2.setText("Notifications");
            header_txt3.setText("Flash Message");
            header_btn1.setImageResource(R.drawable.ic_uncheck_calendar);
            header_btn2.setImageResource(R.drawable.ic_notification);
            header_btn3.setImageResource(R.drawable.ic_app_settings);
            ll_tab1.setOnClickListener(this);
            ll_tab2.setOnClickListener(this);
            ll_tab3.setOnClickListener(this);
        } else if (USER_TYPE == 4) {
            header_txt1.setText("Activity");
            header_txt2.setText("Schedule");
            header_txt3.setText("Flash Message");
            header_btn1.setImageResource(R.drawable.ic_activities);
            header_btn2.setImageResource(R.drawable.ic_uncheck_calendar);
            header_btn3.setImageResource(R.drawable.ic_app_settings);

        }
        return view;
    }

    /**
     * Looks up every view the fragment uses, fills the profile area and attaches the click
     * handlers. mPRefs, USER_TYPE and USER_NAME must already be set.
     */
    void init(View view) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels - 50;
        ll = (LinearLayout) view.findViewById(R.id.ll);
        ll_salesman = (LinearLayout) view.findViewById(R.id.ll_salesman);
        txt_switch = (TextView) view.findViewById(R.id.txt_switch);
        switchCompat = (Switch) view.findViewById(R.id.new_switch);
        txt_sync_salesman = (TextView) view.findViewById(R.id.txt_sync_salesman);
        TextView txt_sub_title = (TextView) view.findViewById(R.id.txt_sub_title);
        txt_sub_title.setText(Utils.getUser(USER_TYPE));
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setText(USER_NAME);

        // Names longer than 23 characters are cut to their first 23 and end with an ellipsis, so a
        // 30-character name shows as 24 characters.
        if (USER_NAME.length() > 23) {
            txt_title.setText(MessageFormat.format("{0}\u2026", USER_NAME.substring(0, 23)));
        } else {
            txt_title.setText(USER_NAME);
        }

        txt_last_synced = (TextView) view.findViewById(R.id.txt_last_synced);
        ImageButton ib_refresh = (ImageButton) view.findViewById(R.id.ib_refresh);

        ib_refresh.setOnClickListener(this);

        header_btn1 = (ImageView) view.findViewById(R.id.header_btn1);
        header_btn2 = (ImageView) view.findViewById(R.id.header_btn2);
        header_btn3 = (ImageView) view.findViewById(R.id.header_btn3);
        header_txt1 = (TextView) view.findViewById(R.id.header_txt1);
        header_txt2 = (TextView) view.findViewById(R.id.header_txt2);
        header_txt3 = (TextView) view.findViewById(R.id.header_txt3);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        RelativeLayout ll_profile = (RelativeLayout) view.findViewById(R.id.ll_profile);
        listView = (ExpandableHeightListView) view.findViewById(R.id.listview);
        ll_tab1 = (LinearLayout) view.findViewById(R.id.ll_tab1);
        ll_tab2 = (LinearLayout) view.findViewById(R.id.ll_tab2);
        ll_tab3 = (LinearLayout) view.findViewById(R.id.ll_tab3);

        ImageView img_profile = (ImageView) view.findViewById(R.id.img_profile);
        String last_letter = mPRefs.getString("USER_FNAME", "SUPERADMIN");

        // The letter placeholder is used when the stored picture is empty, missing or the string
        // "piclist". Otherwise Picasso loads the stored value into img_profile, showing
        // img_fullsize until the image arrives.
        if (mPRefs.getString("PROFILE_PIC", "").isEmpty() ||
                mPRefs.getString("PROFILE_PIC", "") == null ||
                mPRefs.getString("PROFILE_PIC", "").equals("") ||
                mPRefs.getString("PROFILE_PIC", "").equals("piclist")) {
            view.findViewById(R.id.txtLetter).setVisibility(View.VISIBLE);
            view.findViewById(R.id.img_profile).setVisibility(View.GONE);
            // Only names of two or more characters replace the letter view's text with their first
            // character; a one-character name leaves the layout's text in place.
            if (last_letter != null) {
                if (last_letter.length() > 1) {
                    last_letter = String.valueOf(last_letter.charAt(0));
                    TextView txtLetter = ((TextView) view.findViewById(R.id.txtLetter));
                    txtLetter.setText(last_letter);
                }
            }
        } else {
            System.out.println("valeusssimage " + mPRefs.getString("PROFILE_PIC", ""));
            Picasso.with(getContext()).load(mPRefs.getString("PROFILE_PIC", ""))
                    .placeholder(R.drawable.img_fullsize)
                    .into(img_profile);
        }

        // All the header areas share this fragment's onClick.
        ll_profile.setOnClickListener(this);
        ll_tab1.setOnClickListener(this);
        ll_tab2.setOnClickListener(this);
        ll_tab3.setOnClickListener(this);

        // ll_empty is shown in place of the list whenever the adapter reports no rows.
        listView.setEmptyView(view.findViewById(R.id.ll_empty));

        // Separator rows are disabled in the adapter, so this handler only receives SubModel rows
        // and the cast below holds.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                MoreModel.SubModel sub = (MoreModel.SubModel) adapter.getItem(i);
                // Switches on the row's displayed title. Fixed titles are matched by the cases,
                // and titles built from configurable labels fall through to the default branch.
                // While a label still has its default text, such as "Customer", its case here
                // matches before the default branch is reached.
                switch (sub.getName()) {
                    case "MySelf": {
                        Intent intent = new Intent(getActivity(), SalesManSubActivity.class);
                        intent.putExtra("title", mPRefs.getString("USER_FNAME", ""));
                        // USER_ID is stored as a string and must hold a decimal integer, because
                        // parseInt throws on anything else, including the empty default.
                        intent.putExtra("id", Integer.parseInt(mPRefs.getString("USER_ID", "")));
                        intent.putExtra("user_type_id", mPRefs.getInt("USER_TYPE_ID", 1));
                        intent.putExtra("myself", "myself");
                        startActivity(intent);
                    }
                    break;

                    case "Managers":
                        startActivity(new Intent(getActivity(), ManagerActivity.class));
                        break;

                    case "Admins":
                        startActivity(new Intent(getActivity(), AdminActivity.class));
                        break;

                    case "Organisations":
                        startActivity(new Intent(getActivity(), OrganizationsAcitivty.class));
                        break;

                    case "Customer Type Masters":
                        startActivity(new Intent(getActivity(), CustomerTypeMasterActivity.class));

                        break;
                    case "Supplier Type Masters":
                        startActivity(new Intent(getActivity(), SupplierTypeMasterActivity.class));
                        break;
                    case "Price List Masters":
                        startActivity(new Intent(getActivity(), PriceListMasterActivity.class));
                        break;
                    case "User Dashboard":
                        startActivity(new Intent(getActivity(), UserDashBoardActivity.class));
                        break;

                    // Opens the store app through a market URI. If no installed app handles it,
                    // the ActivityNotFoundException path opens the store's web page instead.
                    case "Rate us on the App Store":
                        if (getContext() != null) {
                            Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

                            // NO_HISTORY keeps the store screen off the back stack once the user
                            // leaves it, and MULTIPLE_TASK together with the document flag opens
                            // it in a separate task. Platforms below API 21 get the flag available
                            // there.
                            int flags = Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
                            if (Build.VERSION.SDK_INT >= 21) {
                                flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
                            } else {
                                flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
                            }
                            myAppLinkToMarket.addFlags(flags);

                            try {
                                startActivity(myAppLinkToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                            }
                        }

                        break;
                    case "Share":
                        if (getContext() != null) {
                            // Sends a plain-text recommendation containing the store link through
                            // the system chooser; any failure is printed and nothing else happens.
                            try {
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "SalesTrendz");
                                String message = "\nLet me recommend you this application\n\n";
                                message = message + "https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
                                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                                startActivity(Intent.createChooser(sendIntent, "choose one"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    // These titles are accepted but start nothing from this handler.
                    case "Acknowledgement":
                    case "Report a Bug":
                    case "SIGN OUT":
                        break;

                    case "Tutorial Video":
                        startActivity(new Intent(getActivity(), ChannelActivity.class));
                        break;

                    case "About":
                        startActivity(new Intent(getActivity(), AboutActivity.class));
                        break;

                    case "Settings":
                        startActivity(new Intent(getActivity(), ChangeOrganisationSettingsActivity.class));
                        break;
                    case "EOD Report":
                        startActivity(new Intent(getActivity(), FormListActivity.class));
                        break;

                    case "Analytics":
                        startActivity(new Intent(getActivity(), AnalyticsActivity.class));
                        break;
                    case "Orders":
                        // Replaces the parent container's content with an order fragment, and both
                        // role branches make the same call. getParentFragment must be a
                        // BaseContainerFragment, or the cast throws.
                        if (USER_TYPE == 4) {
                            ((BaseContainerFragment) getParentFragment()).replaceFragment(MoreBookOrderFragment.newInstance("0", false, false, false), true);

                        } else {
                            ((BaseContainerFragment) getParentFragment()).replaceFragment(MoreBookOrderFragment.newInstance("0", false, false, false), true);

                        }
                        break;
                    case "Performance Matrix":
                        startActivity(new Intent(getActivity(), PerformanceMatrixActivity.class));
                        break;

                    case "Target":
                        startActivity(new Intent(getActivity(), TargetActivity.class));
                        break;
                    case "Leads":
                        startActivity(new Intent(getActivity(), LeadListNewActivity.class));
                        break;
                    case "Diversion":
                        startActivity(new Intent(getActivity(), DiversionActivity.class));
                        break;

                    case "Flash Message":
                        startActivity(new Intent(getContext(), AdminPanelFlashMessageListActivity.class));
                        break;

                    case "Activity Masters":
                        startActivity(new Intent(getActivity(), ActivitiesTypeMasterActivity.class));
                        break;
                    case "Chat":
                        ((BaseContainerFragment) getParentFragment()).replaceFragment(new ChatFragment(), true);
                        break;

                    case "Visit-In/Out Setting":
                        startActivity(new Intent(getActivity(), Visit_In_Out_SettingActivity.class));
                        break;
                    case "Live Tracking Setting":
                        startActivity(new Intent(getActivity(), LiveTrackingSettingActivity.class));
                        break;
                    case "Calender":
                        startActivity(new Intent(getActivity(), ScheduleViewActivity.class));
                        break;

                    // Type 4 jumps to tab index 2 of MainActivity's static tab host; other roles
                    // push a SupplierAccountFragment into the parent container.
                    case "Supplier":
                        if (USER_TYPE == 4) {
                            MainActivity.mFragmentTabHost.setCurrentTab(2);
                        } else {
                            ((BaseContainerFragment) getParentFragment()).replaceFragment(new SupplierAccountFragment(), true);
                        }
                        break;

                    // Every role selects tab index 1 here.
                    case "Customer":
                        if (USER_TYPE == 4) {
                            MainActivity.mFragmentTabHost.setCurrentTab(1);
                        } else {
                            MainActivity.mFragmentTabHost.setCurrentTab(1);
                        }
                        break;

                    // Type 4 selects tab index 3; other roles push a RouteContainerFragment into
                    // the parent container instead.
                    case "Route":
                        if (USER_TYPE == 4) {
                            MainActivity.mFragmentTabHost.setCurrentTab(3);
                        } else {
                            ((BaseContainerFragment) getParentFragment()).replaceFragment(new RouteContainerFragment(), true);
                        }
                        break;

                    // Both titles go to the same tab: index 1 for type 4 and index 2 for the
                    // others. "Sales Rep." is also the default value of lbl_Salesman.
                    case "Sales Rep.":
                    case "SalesMan":
                        if (USER_TYPE == 4) {
                            MainActivity.mFragmentTabHost.setCurrentTab(1);
                        } else {
                            MainActivity.mFragmentTabHost.setCurrentTab(2);
                        }
                        break;

                    case "Overview":
                        ((BaseContainerFragment) getParentFragment()).replaceFragment(new OverviewContainerFragment(), true);
                        break;

                    // Matches the organisation row while ORGANISATION_NAME is unset and its
                    // default label is shown. Type 4 never opens the organisation picker.
                    case "Select Org.":
                        if (USER_TYPE != 4) {
                            startActivity(new Intent(getActivity(), PickOrganizationActivity.class));
                        }
                        break;

                    // The label checks below run in a fixed order, so when two labels share the
                    // same text the earlier branch wins. For example, a customer label equal to
                    // the lead label opens the lead list.
                    default:

                        // Entries whose titles come from configurable labels
                        if (sub.getName().equals(LABEL_ORG_Name)) {
                            if (USER_TYPE != 4) {
                                startActivity(new Intent(getActivity(), PickOrganizationActivity.class));
                            }
                        } else if (sub.getName().equals(LABEL_LEAD)) {
                            startActivity(new Intent(getActivity(), LeadListNewActivity.class));
                        } else if (sub.getName().equals(LABEL_Customer)) {
                            if (USER_TYPE == 4) {
                                MainActivity.mFragmentTabHost.setCurrentTab(1);
                            } else {
                                MainActivity.mFragmentTabHost.setCurrentTab(1);
                            }
                        } else if (sub.getName().equals(mExpense)) {
                            startActivity(new Intent(getActivity(), Expense.class));
                        } else if (sub.getName().equals(LABEL_Supplier)) {
                            if (USER_TYPE == 4) {
                                MainActivity.mFragmentTabHost.setCurrentTab(2);
                            } else {
                                ((BaseContainerFragment) getParentFragment()).replaceFragment(new SupplierAccountFragment(), true);
                            }
                        } else if (sub.getName().equals(LABEL_Route)) {
                            if (USER_TYPE == 4) {
                                MainActivity.mFragmentTabHost.setCurrentTab(3);
                            } else {
                                ((BaseContainerFragment) getParentFragment()).replaceFragment(new RouteContainerFragment(), true);
                            }
                        } else if (sub.getName().equals(LABEL_Salesman)) {
                            if (USER_TYPE == 4) {
                                MainActivity.mFragmentTabHost.setCurrentTab(1);
                            } else {
                                MainActivity.mFragmentTabHost.setCurrentTab(2);
                            }
                        } else if (sub.getName().equals(LABEL_Overview)) {
                            ((BaseContainerFragment) getParentFragment()).replaceFragment(new OverviewContainerFragment(), true);
                        } else if (sub.getName().equals(LABEL_Customer + " Type Masters")) {
                            // The type master titles are matched exactly as prepareListData1
                            // builds them: the current label followed by " Type Masters".
                            startActivity(new Intent(getActivity(), CustomerTypeMasterActivity.class));
                        } else if (sub.getName().equals(LABEL_Supplier + " Type Masters")) {
                            startActivity(new Intent(getActivity(), SupplierTypeMasterActivity.class));

                        } else if (sub.getName().equalsIgnoreCase(mPRefs.getString("lbl_Organisation", "Organisation"))) {
                            startActivity(new Intent(getActivity(), OrganizationsAcitivty.class));
                        }
                        break;
                }
            }
        });
    }


    /**
     * Wipes local state, then hands off to SyncDatabaseActivity to load data again, in this order.
     * It queues a stop to the sync service, resets the MyApplication start counters and clears the
     * local database. It then resets the sync flags, offsets and timestamps in preferences, logs
     * the company and user ids to Crashlytics and deletes the Couchbase Lite database. Finally it
     * starts the sync screen.
     */
    public void setClearData() {
        Intent serviceIntent_sync = new Intent(getContext(), Service_Syc.class);
        serviceIntent_sync.putExtra("stop", true);
        // The stop request goes through the service's enqueueWork with a "stop" extra, and it is
        // queued before anything is cleared.
        Service_Syc.enqueueWork(getActivity(), serviceIntent_sync);
        MyApplication.start_customer = 0;
        MyApplication.start_supplier = 0;
        MyApplication.start_salesman = 0;
        MyApplication.start_route = 0;
        MyApplication.start_order = 0;
        MyApplication.start_brochure = 0;
        db.clearDatabase(getActivity());
        // All edits go into one editor and are written asynchronously by apply. Where a key is put
        // twice the later value wins, so START_SUPPLIER and START_ORDER end at 0, not 1. ISLOGIN
        // and First_TIME are set to true, and every *_api flag to false.
        mPRefs.edit()
                .putBoolean("ISLOGIN", true)
                .putBoolean("organization_api_api", false)
                .putBoolean("activity_type_master_api", false)
                .putBoolean("customer_type_master_api", false)
                .putBoolean("supplier_type_master_api", false)
                .putBoolean("product_category_api", false)
                .putBoolean("Visit_InLabel_api", false)
                .putBoolean("Visit_OutLabel_api", false)
                .putBoolean("Account_label", false)
                .putBoolean("salesman_api", false)
                .putBoolean("supplier_api", false)
                .putBoolean("customer_api", false)
                .putBoolean("ow_product_list", false)
                .putBoolean("route_api", false)
                .putBoolean("brochure_api", false)
                .putBoolean("order_api", false)
                .putBoolean("notification_api", false)
                .putInt("PREF_SYNC_COUNT", 0)
                .putInt("START_ROUTE", 1)
                .putInt("START_CUSTOMER", 0)
                .putInt("START_SUPPLIER", 1)
                .putInt("START_SALESMAN", 1)
                .putInt("START_ORDER", 1)
                .putString("app_version_code", Utils.getVersionInfo(getActivity()))
                .putBoolean("Orgnation_mapping", false)
                .putBoolean("route_mapping_api", false)
                .putBoolean("User_mapping_api", false)
                .putBoolean("First_TIME", true)
                .putBoolean("ContactList_account_api", false)
                .putBoolean("Supplier_account_api", false)
                .putBoolean("LEAD_account_api", false)
                .putBoolean("Orgnation_mapping", false)
                .putBoolean("Account_Default_mapping", false)
                .putBoolean("account_api", false)
                .putInt("START_ACCOUNT", 0)
                .putInt("ACCOUNT_COUNT", 0)
                .putInt("START_SUPPLIER_ACCOUNT", 0)
                .putInt("START_ORGANATION_ACCOUNT", 0)
                .putInt("START_ACCOUNT_DEFAULT_MAPPING_ACCOUNT", 0)
                .putInt("START_LEAD_ACCOUNT", 0)
                .putInt("START_CONTACTLIST_ACCOUNT", 0)
                .putInt("START_OW_PRODUCT", 0)
                .putInt("START_SUPPLIER", 0)
                .putInt("START_NOTIFICATION", 0)
                .putInt("START_BROCHURE", 0)
                .putInt("START_ORDER", 0)
                .putInt("START_USER_MAPPING", 0)
                .putString("timestamp_organiation", "")
                .putString("timestamp_activity_type_master", "")
                .putString("timestamp_customer_type_master", "")
                .putString("timestamp_supplier_type_master", "")
                .putString("timestamp_customer", "")
                .putString("timestamp_route", "")
                .putString("timestamp_supplier", "")
                .putString("timestamp_salesman", "")
                .putString("timestamp_order", "")
                .apply();


        // Adds a log line with the company and user ids to later crash reports.
        FirebaseCrashlytics mFirebaseCrashlytics = FirebaseCrashlytics.getInstance();
        if (mFirebaseCrashlytics != null) {
            mFirebaseCrashlytics.log(" Comp_id " + mPRefs.getString("COMPANY_ID", "") + "& logged_in_userid =" + mPRefs.getString("USER_ID", ""));
        }

        // Any failure to open or delete the database, including a native library that cannot load,
        // is only printed, and the sync screen still starts.
        Manager manager = null;
        try {
            manager = new Manager(new AndroidContext(getActivity()), Manager.DEFAULT_OPTIONS);
            Database database = manager.getDatabase(DATABASE_NAME);
            database.delete();
        } catch (IOException | CouchbaseLiteException e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(getContext(), SyncDatabaseActivity.class);
        startActivity(intent);
    }

    /**
     * Calls the sign-out service on a new thread so the network request stays off the main thread,
     * with a progress dialog shown meanwhile. The reply is handled on the UI thread, and only
     * while the fragment is still attached to an activity. An empty reply just closes the dialog.
     */
    void signout(final String udid, final String auth_token, final String user_id) {
        Utils.showProgressDialog(getContext(), "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String strRes = WebAccess.signout(udid, auth_token, user_id);
                if (!Utils.isEmpty(strRes)) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Utils.dismissProgressDialog();
                                    Log.d("response", strRes);
                                    // The reply must be a JSON object with a boolean "success" and
                                    // an object "response". "response" is read before "success" is
                                    // checked, so a reply without it throws JSONException, which
                                    // is printed and closes the dialog.
                                    JSONObject jsonObject1 = new JSONObject(strRes);
                                    JSONObject jsonObject = jsonObject1.getJSONObject("response");
                                    Log.d("response", jsonObject.toString());

                                    // On success it queues a stop to the sync service and clears
                                    // the default preferences and the YOUR_PREFS file. It then
                                    // starts the login screen, resets the counters, clears both
                                    // local databases and finishes the host activity, so back does
                                    // not return to it.
                                    if (jsonObject1.getBoolean("success")) {
                                        Intent serviceIntent_sync = new Intent(getContext(), Service_Syc.class);
                                        serviceIntent_sync.putExtra("stop", true);
                                        Service_Syc.enqueueWork(getActivity(), serviceIntent_sync);
                                        mPRefs.edit().clear().apply();
                                        mPRefs.edit().clear().commit();
                                        SharedPreferences.Editor editor = mPRefs.edit();
                                        editor.clear();
                                        editor.commit();
                                        getActivity().getSharedPreferences("YOUR_PREFS", Context.MODE_PRIVATE).edit().clear().apply();
                                        startActivity(new Intent(getActivity(), NewLoginActivity.class));
                                        MyApplication.start_customer = 0;
                                        MyApplication.start_supplier = 0;
                                        MyApplication.start_salesman = 0;
                                        MyApplication.start_route = 0;
                                        MyApplication.start_order = 0;
                                        MyApplication.start_brochure = 0;
                                        db.clearDatabase(getActivity());
                                        Manager manager = null;
                                        try {
                                            manager = new Manager(new AndroidContext(getActivity()), Manager.DEFAULT_OPTIONS);
                                            Database database = manager.getDatabase(DATABASE_NAME);
                                            database.delete();

                                        } catch (IOException | CouchbaseLiteException e) {
                                            e.printStackTrace();
                                        } catch (UnsatisfiedLinkError e) {
                                            e.printStackTrace();
                                        }
                                        getActivity().finish();
                                    } else {
                                        // On failure the "message" field of the response object is
                                        // shown as a toast, and local data is kept.
                                        Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Utils.dismissProgressDialog();
                                }
                            }
                        });
                    }

                } else {
                    Utils.dismissProgressDialog();
                }
            }
        }).start();
    }

    /**
     * Branches on the tapped view's id, then on USER_TYPE for the three header tabs, so each
     * role's tab action matches the label set in onCreateView. AccountActivity receives the page
     * to open as viewpager_position.
     */
    @Override
    public void onClick(View v) {
        // Types 1 and 4 open AccountActivity at page 3; types 2 and 3 open MoreScheduleTab, which
        // matches their Schedule label.
        if (v.getId() == R.id.ll_tab1) {
            if (USER_TYPE == 4) {
                Intent intent = new Intent(getActivity(), AccountActivity.class);
                intent.putExtra("viewpager_position", 3);
                startActivity(intent);
            } else if (USER_TYPE == 1) {
                Intent intent = new Intent(getActivity(), AccountActivity.class);
                intent.putExtra("viewpager_position", 3);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), MoreScheduleTab.class));
            }
        }
        // Only types 4 and 1 act on the second tab: type 4 opens its schedule, and type 1 opens
        // AccountActivity at page 4.
        if (v.getId() == R.id.ll_tab2) {
            if (USER_TYPE == 4) {
                startActivity(new Intent(getActivity(), MoreScheduleTab.class));
            } else if (USER_TYPE == 1) {
                Intent intent = new Intent(getActivity(), AccountActivity.class);
                intent.putExtra("viewpager_position", 4);
                startActivity(intent);
            }
        }
        // Types 3 and 4 open their flash messages, and type 2 opens AccountActivity at page 0 to
        // match its Profile label. Any other type opens page 5.
        if (v.getId() == R.id.ll_tab3) {
            if (USER_TYPE == 4) {
                startActivity(new Intent(getActivity(), CustSupFlashMessageActivity.class));
            } else if (USER_TYPE == 2) {
                Intent intent = new Intent(getActivity(), AccountActivity.class);
                intent.putExtra("viewpager_position", 0);
                startActivity(intent);
            } else if (USER_TYPE == 3) {
                startActivity(new Intent(getActivity(), CustSupFlashMessageActivity.class));
            } else {
                Intent intent = new Intent(getActivity(), AccountActivity.class);
                intent.putExtra("viewpager_position", 5);
                startActivity(intent);
            }
        }
        // The profile area opens AccountActivity at page 0 for every role.
        if (v.getId() == R.id.ll_profile) {
            Intent intent = new Intent(getActivity(), AccountActivity.class);
            intent.putExtra("viewpager_position", 0);
            startActivity(intent);
        }

        // Refresh asks for confirmation before calling setClearData, because it erases local data.
        // With no connection the no-internet dialog is shown instead, and nothing is erased.
        if (v.getId() == R.id.ib_refresh) {
            if (Utils.isOnline(getActivity())) {
                Utils.showDialog(getContext(), "Do you want to Syc data?", "Yes", "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setClearData();
                    }
                });
            } else {
                Utils.noInternetDialog(getActivity());
            }
        }
    }

    /**
     * Adapter over a mixed list: SubModel entries are menu rows, and any other object is a section
     * title drawn from its string value. getCount and getItem read models directly, which is the
     * same list passed to the superclass.
     */
    class listAdapter extends ArrayAdapter<Object> {
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_SEPARATOR = 1;
        private LayoutInflater mInflater;
        List<Object> models;

        listAdapter(Context context, List<Object> textArray) {
            super(context, 0, textArray);
            mInflater = LayoutInflater.from(context);
            this.models = textArray;
        }

        public int getCount() {
            return this.models.size();
        }

        public Object getItem(int i) {
            return this.models.get(i);
        }

        /**
         * Anything that is not a SubModel counts as a separator; in practice these are the section
         * title strings from prepareListData1.
         */
        public int getItemViewType(int position) {
            if (getItem(position) instanceof MoreModel.SubModel) {
                return TYPE_ITEM;
            } else {
                return TYPE_SEPARATOR;
            }
        }

        /**
         * Separators report themselves as disabled so taps on them never reach the item click
         * listener, which casts every clicked item to SubModel.
         */
        @Override
        public boolean isEnabled(int position) {
            return getItemViewType(position) == TYPE_ITEM ? true : false;
        }

        /**
         * Inflates or reuses a view per type, then binds it. getViewTypeCount returns 2 and
         * getItemViewType is stable per position, so a recycled view always comes back for the
         * same type and its tag is the holder built for that type.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            int type = getItemViewType(position);
            if (convertView == null) {
                holder = new ViewHolder();
                switch (type) {
                    case TYPE_ITEM:
                        convertView = mInflater.inflate(R.layout.row_moreview, parent, false);
                        holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                        holder.text1 = (TextView) convertView.findViewById(R.id.textView1);
                        holder.img_arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
                        holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
                        convertView.setTag(holder);

                        break;

                    case TYPE_SEPARATOR:
                        // Separators are built in code rather than inflated: a full-width TextView
                        // with the txt_40sp height, in capitals, with the horizontal margin as its
                        // left padding.
                        holder.text_title = new TextView(getContext());
                        int text_height = getDimen(R.dimen.txt_40sp);
                        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, text_height);
                        holder.text_title.setLayoutParams(layoutParams);
                        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size
                        // from being scaled a second time.
                        holder.text_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        holder.text_title.setAllCaps(true);
                        holder.text_title.setGravity(Gravity.CENTER_VERTICAL);
                        holder.text_title.setPadding(getDimen(R.dimen.activity_horizontal_margin), 0, 0, 0);
                        holder.text_title.setOnClickListener(null);
                        holder.text_title.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_bold_color));
                        holder.text_title.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light));
                        convertView = holder.text_title;
                        convertView.setTag(holder);
                        break;
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (type == TYPE_ITEM) {
                MoreModel.SubModel moreModel = (MoreModel.SubModel) getItem(position);
                // Position 1 is always the organisation name row, because prepareListData1 puts
                // the organisation title at 0 and that row at 1. It gets black text and no badge.
                if (position == 1) {
                    holder.text1.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    holder.tv_count.setVisibility(View.GONE);
                }
                holder.iv_icon.setImageDrawable(ContextCompat.getDrawable(getActivity(), moreModel.getImage()));
                holder.text1.setText(moreModel.getName());
                // The SIGN OUT row hides its arrow. Every other row shows it, which also resets a
                // recycled view that last showed SIGN OUT.
                if (moreModel.getName().contentEquals("SIGN OUT")) {
                    holder.img_arrow.setVisibility(View.GONE);
                } else {
                    holder.img_arrow.setVisibility(View.VISIBLE);
                }

                // Shows the flash message badge on the list row for user types 1 and 2
                BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // The receiver captures the row's model when it is created, so it only
                        // updates this row's badge while the view stays bound to that model.
                        if (intent.getAction().equals("add_flash_msg")) {
                            if ((USER_TYPE == 2 || USER_TYPE == 1) && (moreModel.getName().equalsIgnoreCase("Flash Message"))) {
                                if (mPRefs.getInt("flash_msg_count", 0) > 0) {
                                    holder.tv_count.setVisibility(View.VISIBLE);
                                    holder.tv_count.setText(String.valueOf(mPRefs.getInt("flash_msg_count", 0)));
                                }
                            }
                        }
                    }
                };

                // The row's badge is also set now from the stored count, because the receiver only
                // reacts to later broadcasts.
                if ((USER_TYPE == 2 || USER_TYPE == 1) && (moreModel.getName().equalsIgnoreCase("Flash Message"))) {
                    if (mPRefs.getInt("flash_msg_count", 0) > 0) {
                        holder.tv_count.setVisibility(View.VISIBLE);
                        holder.tv_count.setText(String.valueOf(mPRefs.getInt("flash_msg_count", 0)));
                    } else {
                        holder.tv_count.setVisibility(View.GONE);
                    }
                }

                // A recycled view carries the receiver from its previous binding. That receiver is
                // unregistered and dropped from rowReceivers before the new one is stored, so each
                // live view holds one registration.
                if (holder.receiver != null) {
                    LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(holder.receiver);
                    rowReceivers.remove(holder.receiver);
                }
                holder.receiver = broadcastReceiver;
                rowReceivers.add(broadcastReceiver);
                // Registered for every item row, although the receiver only acts on the Flash
                // Message row for types 1 and 2.
                LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, new IntentFilter("add_flash_msg"));


            } else if (type == TYPE_SEPARATOR) {
                // Section titles are the strings from prepareListData1, written through
                // String.valueOf.
                holder.text_title.setText(String.valueOf(getItem(position)));
            }
            return convertView;
        }

        @Override
        public long getItemId(int i) {
            // A row's id is its position.
            return i;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the two values getItemViewType returns, because ListView keeps a separate
            // recycle pool for each type.
            return 2;
        }

        /**
         * Per-view cache of looked-up children. Item rows fill the icon, text, arrow and count
         * fields, and separators fill only text_title. receiver is the flash receiver registered
         * for the row currently bound to this view.
         */
        private class ViewHolder {

            private ImageView iv_icon;
            private TextView text1, text_title, tv_count;
            private ImageView img_arrow;
            private BroadcastReceiver receiver;

        }

    }

    /**
     * Builds the flat list the adapter shows, with title strings as separators and SubModel
     * entries as rows. The order is: organisation title, organisation name row, the role's rows,
     * then for types 1 and 2 a separator with the admin rows. After that come a separator with the
     * app rows and two trailing titles. Pinned_section_array therefore needs at least five items.
     * For type 1 this gives 2 + 13 + 9 + 5 + 2 = 31 entries.
     */
    private List<Object> prepareListData1() {
        List<Object> listDataHeader = new ArrayList<>();
        List<String> arrayList = Arrays.asList(getContext().getResources().getStringArray(R.array.Pinned_section_array));
        // Admin rows for types 1 and 2; the type master titles are built from the current labels,
        // exactly as the click handler rebuilds them.
        String[] ADMIN = new String[]{"Admins", "Managers", LABEL_Customer + " Type Masters", LABEL_Supplier + " Type Masters",
                mPRefs.getString("lbl_Organisation", "Organisation"), "Activity Masters", "Flash Message", "Visit-In/Out Setting"
        };

        // Images pair with titles by index, and the loop is bounded by the title count, so this
        // array must be at least as long as ADMIN.
        int[] ADMIN_IMG = new int[]{R.drawable.ic_admin, R.drawable.ic_manager, R.drawable.ic_price_list, R.drawable.ic_customer_type,
                R.drawable.ic_supplier_type, R.drawable.ic_organisations_setting, R.drawable.ic_activity_master,
                R.drawable.a7, R.drawable.a7, R.drawable.a7, R.drawable.a7, R.drawable.a7};

        String[] SUPERADMIN = null;
        int[] SUPERADMIN_IMG = null;

        // Role rows: type 3 gets a Managers row that type 2 lacks, and type 4 gets a short list
        // with its own Flash Message row. Every other type, including 1, gets the last list. Each
        // title array has an image array of equal length: 15, 14, 8 and 13 entries.
        if (USER_TYPE == 2 || USER_TYPE == 3) {
            if (USER_TYPE == 3) {
                SUPERADMIN = new String[]{"MySelf", "Managers", LABEL_Salesman, LABEL_Customer, LABEL_Supplier, LABEL_Route, "Orders", "Settings", "Target", "EOD Report", "Calender", mExpense, LABEL_LEAD, "Diversion", "User Dashboard"};
                SUPERADMIN_IMG = new int[]{R.drawable.ic_salesman, R.drawable.ic_manager, R.drawable.ic_salesman, R.drawable.ic_customer_type, R.drawable.ic_supplier_type, R.drawable.ic_route, R.drawable.ic_order_sv_, R.drawable.ic_settings_svg, R.drawable.ic_target, R.drawable.ic_price_list, R.drawable.calender, R.drawable.ic_salesman, R.drawable.lead_icon, R.drawable.lead_icon, R.drawable.ic_salesman};
            } else {
                SUPERADMIN = new String[]{"MySelf", LABEL_Salesman, LABEL_Customer, LABEL_Supplier, LABEL_Route, "Orders", "Settings", "Target", "EOD Report", "Calender", mExpense, LABEL_LEAD, "Diversion", "User Dashboard"};
                SUPERADMIN_IMG = new int[]{R.drawable.ic_salesman, R.drawable.ic_salesman, R.drawable.ic_customer_type, R.drawable.ic_supplier_type, R.drawable.ic_route, R.drawable.ic_order_sv_, R.drawable.ic_settings_svg, R.drawable.ic_target, R.drawable.ic_price_list, R.drawable.calender, R.drawable.ic_salesman, R.drawable.lead_icon, R.drawable.lead_icon, R.drawable.ic_salesman};
            }

        } else if (USER_TYPE == 4) {
            SUPERADMIN = new String[]{"MySelf", LABEL_Customer, LABEL_Supplier, "Route", "Flash Message", LABEL_LEAD, "Diversion", "User Dashboard"};
            SUPERADMIN_IMG = new int[]{R.drawable.ic_salesman, R.drawable.ic_customer_type, R.drawable.ic_supplier_type, R.drawable.ic_route, R.drawable.a7, R.drawable.lead_icon, R.drawable.lead_icon, R.drawable.ic_salesman};
        } else {
            SUPERADMIN = new String[]{LABEL_Salesman, LABEL_Customer, "Target", LABEL_Supplier, "Route", "Calender", "Orders", "Settings", "EOD Report", mExpense, LABEL_LEAD, "Diversion", "User Dashboard"};
            SUPERADMIN_IMG = new int[]{R.drawable.ic_salesman, R.drawable.ic_customer_type, R.drawable.ic_target, R.drawable.ic_supplier_type, R.drawable.ic_route, R.drawable.calender, R.drawable.ic_order_sv_, R.drawable.ic_settings_svg, R.drawable.ic_price_list, R.drawable.ic_salesman, R.drawable.lead_icon, R.drawable.lead_icon, R.drawable.ic_salesman};
        }
        // App rows. Their images are taken by index up to ORG's size, so ORG_IMG must stay at
        // least as long as ORG.
        List<String> ORG = Arrays.asList("Rate us on the App Store", "Share", "About", "Tutorial Video");
        int[] ORG_IMG = {R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.youtube};


        // Entry 0 is the organisation title string, so it renders as a separator. Entry 1 is the
        // row named after the selected organisation, which getView styles by its position.
        listDataHeader.add(mPRefs.getString("lbl_Organisation", "Organisation"));
        MoreModel.SubModel model = new MoreModel.SubModel();
        model.setName(LABEL_ORG_Name);
        model.setImage(R.drawable.ic_organisation);
        listDataHeader.add(model);

        for (int i = 0; i < SUPERADMIN.length; i++) {
            MoreModel.SubModel model1 = new MoreModel.SubModel();
            model1.setName(SUPERADMIN[i]);
            model1.setImage(SUPERADMIN_IMG[i]);
            listDataHeader.add(model1);
        }
        // Only types 1 and 2 get the admin section, headed by item 1 of the resource array.
        int permission = USER_TYPE;
        if (permission == 1 || permission == 2) {
            listDataHeader.add(arrayList.get(1));
            for (int i = 0; i < ADMIN.length; i++) {
                MoreModel.SubModel model1 = new MoreModel.SubModel();
                model1.setName(ADMIN[i]);
                model1.setImage(ADMIN_IMG[i]);
                listDataHeader.add(model1);
            }
        }
        // The app section is headed by item 2 of the resource array.
        listDataHeader.add(arrayList.get(2));
        for (int i = 0; i < ORG.size(); i++) {
            MoreModel.SubModel model1 = new MoreModel.SubModel();
            model1.setName(ORG.get(i));
            model1.setImage(ORG_IMG[i]);
            listDataHeader.add(model1);
        }
        // The last two resource titles are added with no rows after them, so they render as
        // separators at the end of the list.
        listDataHeader.add(arrayList.get(3));
        listDataHeader.add(arrayList.get(4));

        return listDataHeader;
    }

    /**
     * Converts a dimension resource to whole pixels for layout sizes.
     */
    private int getDimen(int dimens) {
        return getResources().getDimensionPixelSize(dimens);
    }
}
