package com.fenratec.salestrendz.Fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenratec.salestrendz.AddCommentActivity;
import com.fenratec.salestrendz.CreateSupplierActivity;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Custom.SpinAdapter;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.PickOrganizationActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.SupplierOnMapActivity;
import com.fenratec.salestrendz.SupplierSubActivity;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.SpinnerModel;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.model.TypeMasterModel;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tarek360.animated.icons.AnimatedIconView;

public class SupplierFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Layout shown by the list when the adapter has no rows; it is attached in the position-0
     * spinner branch and again when the filter drawer is applied.
     */
    View empty_view;
    /**
     * Location as text, filled by the Live Image option from LocationTracker and sent with the
     * uploaded photo; a "0.0" pair from the tracker triggers one more read.
     */
    String latitude;
    /**
     * Supplier type names for the current organization, loaded in setData; a chip index is applied
     * to the array made from this list and to the type model list, so both are expected in the
     * same order.
     */
    List<String> list;
    String longitude;
    private SwipeMenuListView listview;
    private static final String TAG = "SupplierFragment";
    private BottomSheetLayout bottomSheetLayout;
    private ChipCloud chipCloud;
    private ChipCloud chip_cloud_date;
    private CheckBox ckb1;
    private CheckBox ckb2;
    private CheckBox ckb3;
    private CheckBox ckb4;
    /**
     * The single list adapter; addModels swaps in a new row list, and the sort methods reorder the
     * rows in place and redraw.
     */
    private customAdapter adapter;
    private DatabaseHandler db;
    private DrawerLayout drawer_layout;
    private ImageView iv_icon;
    private LinearLayout ll_searchview;
    private LinearLayout right_drawer;
    private SearchView searchView;
    /**
     * Default shared preferences: read for session values, organization, labels and the paging
     * cursor, and written by paging and by the image upload with the returned visit id and time.
     */
    private SharedPreferences mPRefs;
    /**
     * Spinner with three fixed entries, position 0 active, 1 hidden and 2 inactive; its selected
     * position decides which query fills the list, both on selection and on every search
     * keystroke.
     */
    private Spinner spr_type;
    private SpinAdapter spr_Adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Rows currently loaded; after addModels(models) the adapter holds this same list object, so
     * appending to it in additems or sorting it in the adapter's sort methods changes what the
     * list shows.
     */
    List<SupplierModel> models;
    private String user_id;
    private String comp_id;
    private int organization_id;
    /**
     * Word used for a supplier throughout the screen, from preference lbl_Supplier and "Supplier"
     * when unset; it appears in the toolbar, drawer title and spinner labels.
     */
    private String LABEL_Supplier;
    /**
     * Comma-separated ids of the chosen supplier types, for example "3,7", kept in step with
     * selected by the chip callbacks and emptied by init and reset.
     */
    String selected_int;
    /**
     * Comma-separated, single-quoted names of the chosen supplier types, for example
     * "'Retail','Bulk'", passed as the type argument to every supplier query and count; init and
     * the reset option set it to an empty string.
     */
    String selected;
    String selected_date;
    private int USER_TYPE;

    /**
     * Supplier id of the row last acted on in the bottom sheet; the image upload that finishes
     * later in ImageCompression sends it as the record id.
     */
    int sup_id;
    /**
     * Index into today_filter_list for the period shown in txt_left_title; each tap on the title
     * advances it and wraps back to 0 after the last entry.
     */
    int today_filter_pos = 0;
    /**
     * Period labels; getView and the amount, order and visit sorts compare the lower-cased text of
     * txt_left_title against the words today, weekly, monthly and yearly, so the labels must keep
     * those words.
     */
    String[] today_filter_list = {"Today", "Weekly", "Monthly", "Yearly"};
    private TextView txt_left_title;
    private TextView txt_subtitle;
    ProgressBar progressBar;
    /**
     * Set when the scroll listener reaches the bottom of the list and cleared on the UI thread
     * once additems has appended a page.
     */
    boolean flag_loading = false;
    /**
     * Copy of the paging cursor taken from preferences when additems starts; the worker thread
     * queries with this value.
     */
    int sup_db_start;
    /**
     * Absolute path of the file the camera writes into; createImageFile sets it, and after capture
     * galleryAddPic and the upload read it.
     */
    private String mCurrentPhotoPath;
    /**
     * Request code shared by the camera permission request and the image capture activity, so
     * onRequestPermissionsResult and onActivityResult both test this one value.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 99;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Location helper, created anew each time Live Image is picked.
     */
    LocationTracker tracker;
    /**
     * Runtime permissions requested together by verifyStoragePermissions.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Visit id, start time and type copied from preferences just before an image upload and sent
     * with it.
     */
    private String visit_id, visit_type, visit_intime;
    /**
     * Receiver for local "insert_supplier" broadcasts; it is non-null only between onResume and
     * onPause.
     */
    private BroadcastReceiver mMessageReceiver;


    @Override
    public void onResume() {
        super.onResume();
        // Records a screen view under a fixed name on every resume, including the direct onResume
        // calls made after a period change or a status change.
        MyApplication.getApplication().trackScreenView("Supplier List Fragment");
        if (getActivity() != null) {
            // registering local broadcast Manager.
            if (mMessageReceiver != null) {
                // Dropping any earlier receiver first keeps repeated onResume calls, which onClick
                // and the network callbacks also make directly, from registering a second receiver
                // for the same action.
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
            }
            mMessageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // isResumed keeps a broadcast that arrives while the fragment is not resumed
                    // from rebuilding the views.
                    if (intent.getAction().equals("insert_supplier") && isResumed()) {
                        setData();
                    }
                }
            };
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                    new IntentFilter("insert_supplier"));
            // The refresh listener is attached here, before every reload, rather than once in
            // init.
            swipeRefreshLayout.setOnRefreshListener(this);
            // setData rebuilds the spinner, and the spinner's selection callback reloads the rows,
            // so a new supplier inserted elsewhere shows up on resume.
            setData();
        }

        // verify storage permission
        verifyStoragePermissions(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMessageReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
    }

    /**
     * Rebuilds the filter UI from preferences and the database: the spinner listener and adapter,
     * the header texts and both chip clouds. Rows are not loaded here directly; they come from the
     * spinner's selection callback for the selected position. It needs the views, adapter and
     * preferences that init binds, so it must run after init.
     */
    void setData() {
        List spinnermodels = new ArrayList();
        // Read again on each rebuild because the organization can change in
        // PickOrganizationActivity between resumes.
        organization_id = mPRefs.getInt("ORGANISATION_ID", 1);
        // The listener is attached before the new adapter is set further down, so the selection
        // made on that adapter reaches this callback.
        spr_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Active view: types from selected, status "active", empty search text.
                if (position == 0) {
                    models = new ArrayList();
                    models = db.getSupplierBySupplierType(organization_id, selected, "active", "");
                    System.out.println("Model ListSize@@ " + String.valueOf(models.size()));
                    // Subtracting ids orders the newest first: compare(5, 9) returns 9 - 5 = 4, so
                    // the row with id 9 is placed before the row with id 5.
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            return s2.getSup_id() - s1.getSup_id();// Descending
                        }
                    });
                    adapter.addModels(models);
                    // The active entry shows the total active count for the chosen types, for
                    // example "42 Supplier"; the hidden and inactive entries keep their name in
                    // title1 and a bracketed count in title2.
                    spr_Adapter.getItem(0).setTitle1(db.getNoOfSupplier(organization_id, "active", selected) + " " + LABEL_Supplier);
                    // The hidden count passes an empty status string to getNoOfSupplier.
                    int rejected = db.getNoOfSupplier(organization_id, "", selected);
                    spr_Adapter.getItem(1).setTitle1("Hidden " + LABEL_Supplier);
                    spr_Adapter.getItem(1).setTitle2("(" + rejected + ")");
                    int inactive = db.getNoOfSupplier(organization_id, "inactive", selected);
                    spr_Adapter.getItem(2).setTitle1("Inactive " + LABEL_Supplier);
                    spr_Adapter.getItem(2).setTitle2("(" + inactive + ")");

                    // The spinner redraws its labels only after this notification.
                    spr_Adapter.notifyDataSetChanged();

                    listview.setEmptyView(empty_view);
                    // Sorted descending, the last row has the smallest sup_id; storing it gives
                    // additems the point to continue from, and an empty result leaves the previous
                    // cursor as it was.
                    if (models.size() > 0) {
                        mPRefs.edit().putInt("sup_db_start", models.get(models.size() - 1).getSup_id()).apply();
                    }
                } else if (position == 1) {
                    // Hidden view uses the three-argument query, which takes no status; its badge
                    // shows how many rows were loaded.
                    models = new ArrayList();
                    models = db.getSupplierBySupplierType(organization_id, selected, "");
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            return s2.getSup_id() - s1.getSup_id();// Descending
                        }
                    });
                    adapter.addModels(models);
                    spr_Adapter.getItem(1).setTitle1("Hidden " + LABEL_Supplier);
                    spr_Adapter.getItem(1).setTitle2("(" + adapter.getCount() + ")");
                    spr_Adapter.notifyDataSetChanged();
                } else if (position == 2) {
                    // Inactive view first shows the active rows and refreshes the active and
                    // hidden labels, then replaces them with the inactive rows; the second
                    // addModels clears the first list before adopting the new one.
                    adapter.addModels(db.getSupplierBySupplierType(organization_id, selected, "active", ""));
                    SpinnerModel spinnerModel = spr_Adapter.getItem(0);
                    // Adds an "s" only above one: with the default label, 3 gives "3 Suppliers"
                    // and 1 gives "1 Supplier".
                    spinnerModel.setTitle1(db.getNoOfSupplier(organization_id, "active", selected) + (db.getNoOfSupplier(organization_id, "active", selected) > 1 ? " " + LABEL_Supplier + "s" : " " + LABEL_Supplier));
                    // This hidden count comes from the size of a query with an empty type string
                    // and empty search text, so the chip selection does not narrow it.
                    int rejected = db.getSupplierBySupplierType(organization_id, "", "").size();
                    spr_Adapter.getItem(1).setTitle1("Hidden " + LABEL_Supplier);
                    spr_Adapter.getItem(1).setTitle2("(" + rejected + ")");
                    models = new ArrayList();
                    models = db.getSupplierBySupplierType(organization_id, selected, "inactive", "");
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            return s2.getSup_id() - s1.getSup_id();// Descending
                        }
                    });
                    adapter.addModels(models);
                    spr_Adapter.getItem(2).setTitle1("Inactive " + LABEL_Supplier);
                    // Counted from the adapter, which after the last addModels holds only the
                    // inactive rows.
                    spr_Adapter.getItem(2).setTitle2("(" + adapter.getCount() + ")");
                    spr_Adapter.notifyDataSetChanged();
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // today_filter_pos survives rebuilds, so the period chosen before a reload is shown again.
        txt_left_title.setText(today_filter_list[today_filter_pos]);

        String org_name = "";
       // For user type 4 a missing organization name falls back to the user's first name and then
       // to Utils.getUser; other types fall back to "Select Org.".
       if (USER_TYPE == 4) {
            org_name = mPRefs.getString("ORGANISATION_NAME", mPRefs.getString("USER_FNAME", Utils.getUser(USER_TYPE)));
            txt_subtitle.setText(org_name);
        } else {
            org_name = mPRefs.getString("ORGANISATION_NAME", "Select Org.");
            txt_subtitle.setText(org_name);
        }


        // Fresh spinner entries: active with its count, hidden and inactive with "(0)" until a
        // selection callback fills in their counts.
        spinnermodels.add(new SpinnerModel(db.getNoOfSupplier(organization_id, "active", selected) + " " + LABEL_Supplier, ""));
        spinnermodels.add(new SpinnerModel("Hidden " + LABEL_Supplier, "(0)"));
        spinnermodels.add(new SpinnerModel("Inactive " + LABEL_Supplier, "(0)"));

        // An empty array leaves the type chip cloud with no labels when the organization has no
        // supplier types.
        String[] sup_type_name = new String[0];
        list = db.getSupplierTypeListName(mPRefs.getInt("ORGANISATION_ID", 1));
        final List<TypeMasterModel> modelList = db.getSupplierTypeList(mPRefs.getInt("ORGANISATION_ID", 1));
        if (modelList.size() > 0) {
            sup_type_name = list.toArray(new String[0]);
        }

        // A new SpinAdapter on every rebuild; the selection listener reaches it through the
        // spr_Adapter field, so it always updates the latest instance.
        spr_Adapter = new SpinAdapter(getActivity(), spr_type, spinnermodels);
        spr_type.setAdapter(spr_Adapter);
        // Selects position 0 without animation.
        spr_type.setSelection(0, false);

        // Final copy so the chip listener can use the names array.
        final String[] finalSup_type_name = sup_type_name;
        // Multi-select chip cloud of supplier types; the listener maps each chip index to a name
        // in finalSup_type_name and a type id in modelList.
        new ChipCloud.Configure()
                .chipCloud(chipCloud)
                .selectedColor(Color.parseColor("#ff6900"))
                .selectedFontColor(Color.parseColor("#ffffff"))
                .deselectedColor(Color.parseColor("#e0e0e0"))
                .deselectedFontColor(Color.parseColor("#84837a"))
                .selectTransitionMS(500)
                .deselectTransitionMS(250)
                .labels(sup_type_name)
                .mode(ChipCloud.Mode.MULTI)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.LEFT)
                .textSize(getResources().getDimensionPixelSize(R.dimen.default_textsize))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.vertical_spacing))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.min_horizontal_spacing))
                .chipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {
                        // Appends the chosen name in single quotes, with a comma only when the
                        // string already has an entry: picking Retail and then Bulk gives
                        // "'Retail','Bulk'".
                        if (selected.isEmpty()) {
                            selected = selected.concat("'" + finalSup_type_name[index] + "'");
                        } else {
                            selected = selected.concat(",'" + finalSup_type_name[index] + "'");
                        }
                        // Ids build up the same way, without quotes: picking types 3 and then 7
                        // gives "3,7".
                        if (selected_int.isEmpty()) {
                            selected_int = selected_int.concat(String.valueOf(modelList.get(index).getCust_type_id()));
                        } else {
                            selected_int = selected_int.concat("," + String.valueOf(modelList.get(index).getCust_type_id()));
                        }
                        Log.e("selected", selected_int);
                    }

                    @Override
                    public void chipDeselected(int index) {
                        // Matches case-insensitively, then removes the quoted name in each of its
                        // three possible forms: followed by a comma, preceded by a comma, or
                        // alone. From "'Retail','Bulk'", deselecting Retail removes "'Retail',"
                        // and leaves "'Bulk'"; deselecting Bulk removes ",'Bulk'" and leaves
                        // "'Retail'".
                        if (selected.trim().toLowerCase().contains(finalSup_type_name[index].trim().toLowerCase())) {
                            selected = selected.replace("'" + finalSup_type_name[index] + "',", "");
                            selected = selected.replace(",'" + finalSup_type_name[index] + "'", "");
                            selected = selected.replace("'" + finalSup_type_name[index] + "'", "");
                        }
                        // Removes the id with a leading comma, then the bare id: deselecting 7
                        // from "3,7" leaves "3", and deselecting 3 from "3" leaves "". replaceAll
                        // takes a regular expression, which for digits matches the same as plain
                        // text.
                        if (selected_int.contains(String.valueOf(modelList.get(index).getCust_type_id()))) {
                            selected_int = selected_int.replaceAll("," + String.valueOf(modelList.get(index).getCust_type_id()), "");
                            selected_int = selected_int.replaceAll(String.valueOf(modelList.get(index).getCust_type_id()) + "',", "");
                            selected_int = selected_int.replaceAll(String.valueOf(modelList.get(index).getCust_type_id()), "");
                        }
                        Log.e("deselected", selected_int);
                    }
                })
                .build();
        // A rebuilt chip cloud starts unselected, so chips named in selected are selected again:
        // each comma-separated piece has its quotes stripped and selects every chip whose name it
        // contains; an exception from setSelectedChip is printed and the loop goes on.
        if (!selected.isEmpty()) {
            List<String> sType = Arrays.asList(selected.split(","));
            for (int i = 0; i < sType.size(); i++) {
                String remove_spchar = sType.get(i).replace("'", "");
                for (int j = 0; j < sup_type_name.length; j++) {
                    if (remove_spchar.contains(sup_type_name[j])) {
                        try {
                            chipCloud.setSelectedChip(j);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // Single-select chip cloud of period labels from resources; both of its callbacks are
        // empty, so a choice here changes no query.
        new ChipCloud.Configure()
                .chipCloud(chip_cloud_date)
                .selectedColor(Color.parseColor("#ff6900"))
                .selectedFontColor(Color.parseColor("#ffffff"))
                .deselectedColor(Color.parseColor("#e0e0e0"))
                .deselectedFontColor(Color.parseColor("#84837a"))
                .selectTransitionMS(500)
                .deselectTransitionMS(250)
                .labels(getResources().getStringArray(R.array.filter_labels))
                .mode(ChipCloud.Mode.SINGLE)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.LEFT)
                .textSize(getResources().getDimensionPixelSize(R.dimen.txt_12sp))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .chipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {
                    }

                    @Override
                    public void chipDeselected(int index) {
                    }
                })
                .build();

        // Hides the loading indicator once the rebuild is done.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supplier, container, false);
        // Shared database handler used by every query and count in this class.
        this.db = DatabaseHandler.getInstance(getActivity());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // init binds the views now; their contents are filled by setData when the fragment
        // resumes.
        init(view);
        return view;
    }

    /**
     * Binds every view and listener once per view creation and seeds the filter strings and
     * session values from preferences. The spinner, chips and rows are filled later by setData on
     * resume, so nothing here queries supplier rows.
     */
    void init(View view) {
        // The three filter strings start empty on each new view; the chip callbacks append to them
        // without null checks.
        selected = "";
        selected_int = "";
        selected_date = "";
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults when unset: user type 1, organization 1, empty user and company ids.
        USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        LABEL_Supplier = mPRefs.getString("lbl_Supplier", "Supplier");
        organization_id = mPRefs.getInt("ORGANISATION_ID", 1);
        empty_view = view.findViewById(R.id.ll_empty);
        spr_type = (Spinner) view.findViewById(R.id.spr_type);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        ImageButton ib_search = (ImageButton) view.findViewById(R.id.ib_search);
        listview = (SwipeMenuListView) view.findViewById(R.id.listview);
        txt_left_title = (TextView) view.findViewById(R.id.txt_left_title);

        Toolbar custom_toolbar = (Toolbar) view.findViewById(R.id.custom_toolbar);
        RelativeLayout rr_sync = (RelativeLayout) view.findViewById(R.id.rr_sync);

        TextView txt_reset = (TextView) view.findViewById(R.id.txt_reset);
        txt_reset.setOnClickListener(this);


        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        // Drawer title such as "Supplier Type", built from the configured label.
        txt_title.setText(MessageFormat.format("{0} Type", mPRefs.getString("lbl_Supplier", "Supplier")));
        chipCloud = (ChipCloud) view.findViewById(R.id.chip_cloud);
        chip_cloud_date = (ChipCloud) view.findViewById(R.id.chip_cloud_date);

        AnimatedIconView icon = (AnimatedIconView) view.findViewById(R.id.icon);
        // Sets the notification icon from the database for this user.
        Utils.setNotificationValues(getContext(), db, user_id, icon);

        Utils.setupUI(view.findViewById(R.id.bottomsheet), getActivity());

        // The sync row is hidden when Supplier_account_api is true or unset, and shown only when
        // it is stored as false.
        if (mPRefs.getBoolean("Supplier_account_api", true)) {
            rr_sync.setVisibility(View.GONE);
        } else {
            rr_sync.setVisibility(View.VISIBLE);
        }
        ImageButton map = (ImageButton) view.findViewById(R.id.map_icon);
        map.setOnClickListener(this);
        ((AppCompatActivity) getActivity()).setSupportActionBar(custom_toolbar);

        drawer_layout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        // Locked closed so edge swipes cannot open the filter drawer; only the filter icon opens
        // it, through onClick.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        right_drawer = (LinearLayout) view.findViewById(R.id.right_drawer);

        Button btn_filter_apply = (Button) view.findViewById(R.id.btn_filter_apply);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        ll_searchview = (LinearLayout) view.findViewById(R.id.ll_searchview);
        searchView = (SearchView) view.findViewById(R.id.searchView);
        RelativeLayout rl_header_search = (RelativeLayout) view.findViewById(R.id.rl_header_search);

        TextView txt_main_title = (TextView) view.findViewById(R.id.txt_main_title);
        TextView txtAdd = (TextView) view.findViewById(R.id.txt_add);

        bottomSheetLayout = (BottomSheetLayout) view.findViewById(R.id.bottomsheet);
        ImageButton iv_arrow = (ImageButton) view.findViewById(R.id.iv_arrow);
        txt_subtitle = (TextView) view.findViewById(R.id.txt_subtitle);

        txt_left_title.setOnClickListener(this);
        btn_filter_apply.setOnClickListener(this);
        iv_icon.setOnClickListener(this);
        // swipe refresh layout..
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // Refresh indicator colored with the theme color.
        setColorScheme(R.color.theme_color);

        txt_main_title.setText(LABEL_Supplier);
        searchView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));
        // Only user types 1, 2 and 3 see the arrow and can tap the header to open the organization
        // picker; other types get an invisible arrow and no header listener.
        if (1 == USER_TYPE || 2 == USER_TYPE || 3 == USER_TYPE) {
            iv_arrow.setVisibility(View.VISIBLE);
            rl_header_search.setOnClickListener(this);
        } else {
            iv_arrow.setVisibility(View.INVISIBLE);
        }
        /* creating adapter instance and setting swipe menu creator */
        adapter = new customAdapter(getActivity());
        listview.setAdapter(adapter);
        // Adds the swipe buttons and the row tap handling.
        listviewLinsner();
        // Every keystroke reruns the query for the spinner's current view with the typed text as
        // the search argument and updates that view's label; submit adds nothing.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (spr_type.getSelectedItemPosition() == 0) {
                    models = new ArrayList();
                    models = db.getSupplierBySupplierType(organization_id, selected, "active", s);
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            return s2.getSup_id() - s1.getSup_id();// Descending
                        }
                    });
                    adapter.addModels(models);
                    // The active label takes the matched row count here, not the total, so it
                    // shows how many rows fit the search.
                    spr_Adapter.getItem(0).setTitle1(adapter.getCount() + " " + LABEL_Supplier);
                    spr_Adapter.notifyDataSetChanged();
                } else if (spr_type.getSelectedItemPosition() == 1) {
                    models = new ArrayList();
                    models = db.getSupplierBySupplierType(organization_id, selected, s);
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            return s2.getSup_id() - s1.getSup_id();// Descending
                        }
                    });
                    adapter.addModels(models);
                    spr_Adapter.getItem(1).setTitle1("Hidden " + LABEL_Supplier);
                    spr_Adapter.getItem(1).setTitle2("(" + adapter.getCount() + ")");
                    spr_Adapter.notifyDataSetChanged();
                } else if (spr_type.getSelectedItemPosition() == 2) {
                    models = new ArrayList();
                    models = db.getSupplierBySupplierType(organization_id, selected, "inactive", s);
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            return s2.getSup_id() - s1.getSup_id();// Descending
                        }
                    });
                    adapter.addModels(models);
                    spr_Adapter.getItem(2).setTitle1("Inactive " + LABEL_Supplier);
                    spr_Adapter.getItem(2).setTitle2("(" + adapter.getCount() + ")");
                    spr_Adapter.notifyDataSetChanged();
                }
                // Returning false lets SearchView apply its default handling as well.
                return false;
            }
        });

        txtAdd.setOnClickListener(this);
        ib_search.setOnClickListener(this);
        searchView.setOnClickListener(this);

        ckb1 = (CheckBox) view.findViewById(R.id.ckb1);
        ckb2 = (CheckBox) view.findViewById(R.id.ckb2);
        ckb3 = (CheckBox) view.findViewById(R.id.ckb3);
        ckb4 = (CheckBox) view.findViewById(R.id.ckb4);
        ckb1.setOnClickListener(this);
        ckb2.setOnClickListener(this);
        ckb3.setOnClickListener(this);
        ckb4.setOnClickListener(this);

        // Background alpha 0 keeps every sort checkbox looking unselected until one is tapped.
        ckb1.getBackground().setAlpha(0);
        ckb2.getBackground().setAlpha(0);
        ckb3.getBackground().setAlpha(0);
        ckb4.getBackground().setAlpha(0);


        // Scroll listener that pages in more active rows when the end of the list is reached.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            // First visible position from the previous callback, compared with the current one to
            // tell the scroll direction.
            private int mLastFirstVisibleItem;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                System.out.println("Values firstVisibleItem " + String.valueOf(firstVisibleItem));
                System.out.println("Values visibleItemCount " + String.valueOf(visibleItemCount));
                System.out.println("Values totalItemCount " + String.valueOf(totalItemCount));
                System.out.println("Values mLastFirstVisibleItem " + String.valueOf(mLastFirstVisibleItem));
                // A larger first visible position means the list moved down, for example from 10
                // to 12.
                if (mLastFirstVisibleItem < firstVisibleItem) {
                    Log.i("SCROLLING DOWN", "TRUE");
                    if (mLastFirstVisibleItem < firstVisibleItem) {
                        Log.i("SCROLLING DOWN", "TRUE");
                        // reached the end of the list: load the next page
                        if ((visibleItemCount + firstVisibleItem) == totalItemCount && totalItemCount != 0) {
                            flag_loading = true;
                            // With fewer than 25 rows loaded, no further page is requested. Only
                            // the active list is paged.
                            if (models.size() >= 25 && spr_type.getSelectedItemPosition() == 0) {
                                additems();
                            }
                        }
                    }

                    if (mLastFirstVisibleItem > firstVisibleItem) {
                        Log.i("SCROLLING UP", "TRUE");
                    }
                }
                // Updated on every callback, so the direction is judged against the immediately
                // previous position.
                mLastFirstVisibleItem = firstVisibleItem;
            }
        });
        // When is_supplier_create_restrict is 1 the add button is hidden; any other value,
        // including unset, shows it.
        if (mPRefs.getInt("is_supplier_create_restrict", 0) == 1) {
            txtAdd.setVisibility(View.GONE);
        } else {
            txtAdd.setVisibility(View.VISIBLE);
        }

    }

    void additems() {
        // Reads the cursor written by the last full load or the last page (10 if none was ever
        // stored). The query runs on a worker thread. The append, the adapter notification and
        // the cursor update go back to the UI thread, because list views must be told of
        // changes on that thread.
        sup_db_start = mPRefs.getInt("sup_db_start", 10);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final List<SupplierModel> newcustomerlist;
                // The worker thread reads organization_id and selected as they are when it runs
                // and passes the saved cursor as the query's extra argument.
                newcustomerlist = db.getSupplierBySupplierType(organization_id, selected, "active", "", sup_db_start);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // models is the list the adapter shows after addModels(models), so
                        // appending here and notifying below makes the new rows appear.
                        models.addAll(newcustomerlist);
                        // Sorting the merged list again keeps the newest-first order across old
                        // and new rows.
                        Collections.sort(models, new Comparator<SupplierModel>() {
                            @Override
                            public int compare(SupplierModel s, SupplierModel t1) {
                                return t1.getSup_id() - s.getSup_id(); // Descending
                            }
                        });
                        adapter.notifyDataSetChanged();
                        // The cursor moves to the last row of the page only when the page has
                        // rows, so an empty page leaves it where it was.
                        if (newcustomerlist.size() > 0) {
                            mPRefs.edit().putInt("sup_db_start", newcustomerlist.get(newcustomerlist.size() - 1).getSup_id()).apply();
                        }

                        flag_loading = false;
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Handles every click registered in init: drawer, organization picker, period cycling, add,
     * map, search toggle, the four sort checkboxes, and the drawer's reset and apply buttons.
     */
    @Override
    public void onClick(View v) {
        // Text colors for the chosen sort checkbox and for the others.
        int darkcolor = ContextCompat.getColor(getActivity(), R.color.dark_color);
        int themecolor = ContextCompat.getColor(getActivity(), R.color.theme_color);

        switch (v.getId()) {
            case R.id.iv_icon:
                // The only place the filter drawer is opened, since init locks it closed.
                drawer_layout.openDrawer(right_drawer);
                break;
            case R.id.rl_header_search:
                startActivity(new Intent(getActivity(), PickOrganizationActivity.class));
                break;
            case R.id.txt_left_title:
                // Cycles the period: from Yearly at index 3, 3 + 1 = 4 equals the array length, so
                // it wraps to index 0, Today.
                today_filter_pos = today_filter_pos + 1;
                if (today_filter_list.length == today_filter_pos) {
                    today_filter_pos = 0;
                }
                txt_left_title.setText(today_filter_list[today_filter_pos]);
                // Calling onResume reruns setData, so rows redraw with the new period's figures;
                // it also re-registers the receiver and checks storage permission again.
                onResume();
                break;
            case R.id.txt_add:
                startActivity(new Intent(getActivity(), CreateSupplierActivity.class));
                break;
            case R.id.map_icon:
                startActivity(new Intent(getActivity(), SupplierOnMapActivity.class));
                break;
            case R.id.ib_search:
                // Toggles the search bar between shown and gone.
                if (ll_searchview.getVisibility() == View.VISIBLE) {
                    ll_searchview.setVisibility(View.GONE);
                } else {
                    ll_searchview.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ckb1:
                // The tapped checkbox gets dark text and an opaque background, the other three get
                // theme text and a transparent background, so one sort looks active at a time.
                ckb1.setTextColor(darkcolor);
                ckb2.setTextColor(themecolor);
                ckb3.setTextColor(themecolor);
                ckb4.setTextColor(themecolor);
                ckb1.getBackground().setAlpha(255);
                ckb2.getBackground().setAlpha(0);
                ckb3.getBackground().setAlpha(0);
                ckb4.getBackground().setAlpha(0);
                // The box flips on each tap, so taps alternate the order: checked sorts ascending,
                // unchecked descending.
                boolean checked1 = ((CheckBox) v).isChecked();
                // Sorts by name without regard to case.
                adapter.mFilterbyName(checked1);
                break;
            case R.id.ckb2:
                ckb2.setTextColor(darkcolor);
                ckb1.setTextColor(themecolor);
                ckb3.setTextColor(themecolor);
                ckb4.setTextColor(themecolor);
                ckb1.getBackground().setAlpha(0);
                ckb2.getBackground().setAlpha(255);
                ckb3.getBackground().setAlpha(0);
                ckb4.getBackground().setAlpha(0);
                boolean checked2 = ((CheckBox) v).isChecked();
                // Sorts by visit count for the period in txt_left_title.
                adapter.mFilterbyVisit(checked2);
                break;
            case R.id.ckb3:
                ckb3.setTextColor(darkcolor);
                ckb1.setTextColor(themecolor);
                ckb2.setTextColor(themecolor);
                ckb4.setTextColor(themecolor);
                ckb1.getBackground().setAlpha(0);
                ckb2.getBackground().setAlpha(0);
                ckb3.getBackground().setAlpha(255);
                ckb4.getBackground().setAlpha(0);
                boolean checked3 = ((CheckBox) v).isChecked();
                // Sorts by order count for the period in txt_left_title.
                adapter.mFilterbyOrder(checked3);
                break;
            case R.id.ckb4:
                ckb4.setTextColor(darkcolor);
                ckb1.setTextColor(themecolor);
                ckb2.setTextColor(themecolor);
                ckb3.setTextColor(themecolor);
                ckb1.getBackground().setAlpha(0);
                ckb2.getBackground().setAlpha(0);
                ckb3.getBackground().setAlpha(0);
                ckb4.getBackground().setAlpha(255);
                boolean checked4 = ((CheckBox) v).isChecked();
                // Sorts by total price for the period in txt_left_title.
                adapter.mFilterbyAmt(checked4);
                break;
            case R.id.searchView:
                // Expands the search field when the collapsed view is tapped.
                searchView.setIconified(false);
                break;
            case R.id.txt_reset:
                // Sets both chip clouds to Mode.NONE and empties the filter strings; the list is
                // not queried again until Apply or the next setData.
                chipCloud.setMode(ChipCloud.Mode.NONE);
                chip_cloud_date.setMode(ChipCloud.Mode.NONE);
                selected = "";
                selected_int = "";
                selected_date = "";
                break;
            case R.id.btn_filter_apply:
                // Apply closes the drawer and reloads the active view with the chosen types, as
                // spinner position 0 does.
                drawer_layout.closeDrawer(right_drawer);
                models = new ArrayList();
                models = db.getSupplierBySupplierType(organization_id, selected, "active", "");
                Collections.sort(models, new Comparator<SupplierModel>() {
                    @Override
                    public int compare(SupplierModel s1,
                                       SupplierModel s2) {
                        return s2.getSup_id() - s1.getSup_id();// Descending
                    }
                });
                adapter.addModels(models);
                spr_Adapter.getItem(0).setTitle1(db.getNoOfSupplier(organization_id, "active", selected) + " " + LABEL_Supplier);
                // Both the Hidden and the Inactive badges here take the count queried with status
                // "inactive".
                int rejected = db.getNoOfSupplier(organization_id, "inactive", selected);
                spr_Adapter.getItem(1).setTitle1("Hidden " + LABEL_Supplier);
                spr_Adapter.getItem(1).setTitle2("(" + rejected + ")");
                int inactive = db.getNoOfSupplier(organization_id, "inactive", selected);
                spr_Adapter.getItem(2).setTitle1("Inactive " + LABEL_Supplier);
                spr_Adapter.getItem(2).setTitle2("(" + inactive + ")");
                spr_Adapter.notifyDataSetChanged();
                listview.setEmptyView(empty_view);
                // Resets the paging cursor to the last row of the newly loaded list.
                if (models.size() > 0) {
                    mPRefs.edit().putInt("sup_db_start", models.get(models.size() - 1).getSup_id()).apply();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull to refresh reloads from the local database only when online and
        // Supplier_account_api is true or unset; with the flag false it only stops the indicator.
        if (Utils.isOnline(getActivity())) {
            if (mPRefs.getBoolean("Supplier_account_api", true)) {
                getData();
            } else {
                // Setting true and then false stops the indicator the pull gesture started,
                // without a reload.
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
            // Offline: the indicator stops and a no-internet dialog is shown.
            Utils.noInternetDialog(getContext());
        }
    }

    /**
     * Installs three swipe buttons on every row and the handlers for those buttons, for swipe
     * start and for plain row taps.
     */
    void listviewLinsner() {
        // Buttons are indexed 0, 1 and 2 in the order they are added, which is the order the
        // switch in onMenuItemClick expects.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "visit" item
                SwipeMenuItem sup_images = new SwipeMenuItem(
                        getActivity());
                // Each button has only a width and a background drawable, no title or icon.
                sup_images.setWidth((int) getResources().getDimension(R.dimen.swipe_row_width));
                sup_images.setBackground(R.drawable.visitimages);
                menu.addMenuItem(sup_images);

                // create "remote activity" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity());

                deleteItem.setWidth((int) getResources().getDimension(R.dimen.swipe_row_width));
                deleteItem.setBackground(R.drawable.remoteactivity);
                // add to menu
                menu.addMenuItem(deleteItem);

                SwipeMenuItem moreOption = new SwipeMenuItem(
                        getActivity());
                moreOption.setWidth((int) getResources().getDimension(R.dimen.swipe_row_width));
                moreOption.setBackground(R.drawable.commment);
                menu.addMenuItem(moreOption);
            }
        };
        // listener item
        listview.setMenuCreator(creator);
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position indexes the adapter's current rows.
                final SupplierModel model = adapter.getItem(position);
                if (USER_TYPE != 2 && USER_TYPE != 1) {
                    // For user types other than 1 and 2, a stored check-in time that Utils.comp
                    // accepts blocks every swipe action and shows the check-in dialog instead; an
                    // empty stored time skips this check.
                    if (mPRefs.getString("CHECK_IN_TIME", "0") != null && !mPRefs.getString("CHECK_IN_TIME", "0").isEmpty() && Utils.comp(mPRefs.getString("CHECK_IN_TIME", "0"), mPRefs)) {
                        Utils.showCheckInDialogBoxSupplier(model,getContext(),"visit", true);
                        searchView.clearFocus();
                        // Returning false lets the swipe menu close.
                        return false;
                    }
                }
                switch (index) {
                    case 0:
                        // User types 4, 6, 8 and 3 need the CHECK_IN preference set to true to
                        // start a visit, or they get the check-in dialog; any other type opens
                        // VisitInMenuActivity directly.
                        if (USER_TYPE != 4 && USER_TYPE != 6 && USER_TYPE != 8 && USER_TYPE != 3) {
                            // Request code 100; onActivityResult acts only on code 99, so this
                            // launch's result is not handled here.
                            startActivityForResult(new Intent(getContext(), VisitInMenuActivity.class)
                                    .putExtra("model", model)
                                    .putExtra("selected_sup_id", String.valueOf(model.getSup_id()))
                                    .putExtra("cust_sup_type", "supplier")
                                    .putExtra("cust_type_id", String.valueOf(model.getSup_type_id()))
                                    .putExtra("Visit_in_Type", "visit"),100);
                        } else {
                            if (mPRefs.getBoolean("CHECK_IN", false)) {
                                startActivityForResult(new Intent(getContext(), VisitInMenuActivity.class)
                                        .putExtra("model", model)
                                        .putExtra("selected_sup_id", String.valueOf(model.getSup_id()))
                                        .putExtra("cust_sup_type", "supplier")
                                        .putExtra("cust_type_id", String.valueOf(model.getSup_type_id()))
                                        .putExtra("Visit_in_Type", "visit"),100);
                            } else {
                                Utils.showCheckInDialogBoxSupplier(model, getContext(), "visit", false);
                            }
                        }
                        break;
                    case 1:
                        // Remote visit follows the same user-type rule as a visit, with
                        // Visit_in_Type "remote" and no cust_type_id extra.
                        if (USER_TYPE != 4 && USER_TYPE != 6 && USER_TYPE != 8 && USER_TYPE != 3) {
                            startActivityForResult(new Intent(getContext(), VisitInMenuActivity.class)
                                    .putExtra("model", model)
                                    .putExtra("cust_sup_type", "supplier")
                                    .putExtra("selected_sup_id", String.valueOf(model.getSup_id()))
                                    .putExtra("Visit_in_Type","remote"),100);
                        } else {
                            if (mPRefs.getBoolean("CHECK_IN", false)) {
                                startActivityForResult(new Intent(getContext(), VisitInMenuActivity.class)
                                        .putExtra("model", model)
                                        .putExtra("cust_sup_type", "supplier")
                                        .putExtra("selected_sup_id", String.valueOf(model.getSup_id()))
                                        .putExtra("Visit_in_Type","remote"),100);
                            } else {
                                Utils.showCheckInDialogBoxSupplier(model, getContext(), "remote",  false);
                            }
                        }
                        break;
                    case 2:
                        // The comment screen gets model.getId(), not getSup_id(), under the key
                        // "sup_id", along with the supplier name.
                        Intent intent = new Intent(getContext(), AddCommentActivity.class);
                        intent.putExtra("sup_id", model.getId());
                        intent.putExtra("cust_sup_name", model.getSup_name());
                        getContext().startActivity(intent);
                        break;
                }

                // Returning false makes SwipeMenuListView close the opened menu after any button.
                return false;
            }
        });
        // set SwipeListener
        listview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // Opens the menu as soon as a swipe starts instead of waiting for the drag to
                // finish.
                listview.smoothOpenMenu(position);
            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });
        // set MenuStateChangeListener
        listview.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
            }

            @Override
            public void onMenuClose(int position) {
            }
        });
        // set OnItemClickListener
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Search focus is dropped before the detail screen opens.
                searchView.clearFocus();
                SupplierModel customerModel = adapter.getItem(position);
                // Opens the detail screen without a FRAGMENT_ID extra, unlike the bottom-sheet
                // options, which pass 0, 2 or 4.
                Intent intent = new Intent(getActivity(), SupplierSubActivity.class);
                intent.putExtra("title", customerModel.getSup_name());
                intent.putExtra("cust_sup_type", "Supplier");
                intent.putExtra("id", customerModel.getSup_id());
                intent.putExtra("type_id", customerModel.getSup_type_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a bottom sheet of actions for the row at position: view orders, toggle active status,
     * activities, access and Live Image. Each option opens SupplierSubActivity with its own
     * FRAGMENT_ID, or starts the status request or the camera flow, and the sheet is dismissed
     * after any choice.
     */
    void showmoreselection(final int position) {
        final View dialoglayout = LayoutInflater.from(getActivity()).inflate(R.layout.popup_chatmore, null);
        TextView btn_cancel = (TextView) dialoglayout.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
            }
        });

        // The toggle label follows the current status: a status equal to "active" in any case
        // offers Mark as Inactive, any other status offers Mark as Active.
        String title_status = adapter.getItem(position).getSup_status_name().toLowerCase().equalsIgnoreCase("active") ? "Mark as Inactive" : "Mark as Active";
        ListView options = (ListView) dialoglayout.findViewById(R.id.listview);
        // The LinkedList copy gives the options adapter a list it can change.
        final LinkedList<String> options_array = new LinkedList<>(Arrays.asList("View Order", title_status, "Activities", "Access", "Live Image"));
        final ArrayAdapter<String> adapter_options = new ArrayAdapter<String>(getActivity(), R.layout.row_popup_chat, options_array);
        options.setAdapter(adapter_options);

        options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position_option, long id) {
                String label = adapter_options.getItem(position_option);
                SupplierModel supplierModel = adapter.getItem(position);
                // Saves the id for the Live Image upload, which finishes later in ImageCompression
                // after the camera returns.
                sup_id = supplierModel.getSup_id();
                // A status change needs the network and sends the opposite of the current status:
                // an active supplier is sent "Inactive", any other "Active".
                if (label.equals(title_status)) {
                    if (Utils.isOnline(getActivity())) {
                        changeStatus(supplierModel.getSup_id(), supplierModel.getSup_status_name().toLowerCase().equalsIgnoreCase("active") ? "Inactive" : "Active", user_id, comp_id, mPRefs.getString("TOKEN", ""));
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                } else if (label.equals("Access")) {
                    Intent intent = new Intent(getActivity(), SupplierSubActivity.class);
                    intent.putExtra("FRAGMENT_ID", 2);
                    intent.putExtra("title", supplierModel.getSup_name());
                    intent.putExtra("id", supplierModel.getSup_id());
                    intent.putExtra("type_id", supplierModel.getSup_type_id());
                    startActivity(intent);
                } else if (label.equals("View Order")) {
                    // Orders open only if activity 2 is available and the supplier's type allows
                    // activity 4; when the first check passes and the second fails, nothing
                    // happens and no message is shown.
                    if (db.CheckActivityAvailable(2)) {
                        if (db.CheckActivityAvailableInSupplierType(supplierModel.getSup_type_id(), 4)) {
                            Intent intent = new Intent(getActivity(), SupplierSubActivity.class);
                            intent.putExtra("FRAGMENT_ID", 4);
                            intent.putExtra("title", supplierModel.getSup_name());
                            intent.putExtra("id", supplierModel.getSup_id());
                            intent.putExtra("type_id", supplierModel.getSup_type_id());
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(getContext(), "Activity not Available...!", Toast.LENGTH_SHORT).show();
                    }
                } else if (label.equals("Activities")) {
                    Intent intent = new Intent(getActivity(), SupplierSubActivity.class);
                    intent.putExtra("FRAGMENT_ID", 0);
                    intent.putExtra("title", supplierModel.getSup_name());
                    intent.putExtra("id", supplierModel.getSup_id());
                    intent.putExtra("type_id", supplierModel.getSup_type_id());
                    startActivity(intent);
                } else if (label.equalsIgnoreCase("Live Image")) {
                    Log.e("camera", "imagebar");
                    // The location is read before the camera starts so the upload has coordinates
                    // to send.
                    tracker = new LocationTracker(getContext(), getActivity());
                    //check if GPS enabled
                    if (!tracker.canGetLocation()) {
                        tracker.showSettingsAlert();
                    } else if (!tracker.canAppGetLocation()) {
                        tracker.showAppSettingsAlert();
                    } else {
                        double getLati = tracker.getLatitude();
                        double getLong = tracker.getLongitude();
                        latitude = String.valueOf(getLati);
                        longitude = String.valueOf(getLong);
                        // A reading of 0.0 for both gets exactly one more read; the second result
                        // is kept whatever it is.
                        if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0")) {
                            double getLati1 = tracker.getLatitude();
                            double getLong1 = tracker.getLongitude();
                            latitude = String.valueOf(getLati1);
                            longitude = String.valueOf(getLong1);
                        }
                    }

                    // The camera step runs after any of the three location branches, so latitude
                    // and longitude keep earlier values when none were read. On Android 6.0 and
                    // later a missing camera permission is requested first and the capture
                    // continues in onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Check Permissions Now
                        int hasCameraPermission = getActivity().checkSelfPermission(android.Manifest.permission.CAMERA);
                        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
                        } else {
                            dispatchTakePictureIntent();
                        }
                    } else {
                        dispatchTakePictureIntent();
                    }
                }
                // The sheet closes after any option, including one that did nothing.
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
            }
        });
        // The sheet view is built fresh on each call.
        bottomSheetLayout.showWithSheetView(dialoglayout);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled; a grant starts the capture at once, and a denial
        // only shows a toast.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), "camera permission granted", Toast.LENGTH_LONG).show();
                dispatchTakePictureIntent();

            } else {
                // Permission Denied
                Toast.makeText(getContext(), "camera permission denied", Toast.LENGTH_LONG)
                        .show();

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the capture request is handled; results for other request codes are ignored.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                // A finished capture is scanned into the media store and then compressed and
                // uploaded.
                galleryAddPic();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Image capture canceled
                Toast.makeText(getContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                // Image not captured
                Toast.makeText(getContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the status change as a GET on a worker thread, with id, new value, user and company in
     * the query string and the token passed separately. On a success response it shows the
     * server's message and calls onResume to reload; a null response, success false or unparseable
     * JSON ends without any message.
     */
    void changeStatus(final int sup_id, final String status, final String logged_in_userid, final String comp_id, final String token) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                String strRes = WebAccess.executeGetRequest("supplier/action?id=" + sup_id + "&val=" + status + "&logged_in_userid=" + logged_in_userid + "&comp_id=" + comp_id, token);
                if (strRes != null) {
                    JSONObject mainResponse = null;

                    String message;
                    try {
                        mainResponse = new JSONObject(strRes);
                        boolean isfound = mainResponse.getBoolean("success");
                        if (isfound) {
                            JSONObject response = mainResponse.getJSONObject("response");
                            message = response.getString("message");
                            // Toast and reload must run on the UI thread, so they are posted there
                            // from the worker.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                    // onResume reruns setData, so the counts and rows show the new
                                    // status.
                                    onResume();
                                }
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Same flow as changeStatus through WebAccess.hideAndUnhideSupplier, with one added step: on
     * success the local database is updated with val on the worker thread before the toast and
     * reload, so the reload already sees the change.
     */
    void markhideunhide(final int sup_id, final int val, final String logged_in_userid, final String comp_id, final String token) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                String strRes = WebAccess.hideAndUnhideSupplier(sup_id,val,logged_in_userid,comp_id,token);
                if (strRes != null) {
                    JSONObject mainResponse = null;
                    String message;
                    try {
                        mainResponse = new JSONObject(strRes);
                        boolean isfound = mainResponse.getBoolean("success");
                        if (isfound) {
                            JSONObject response = mainResponse.getJSONObject("response");
                            message = response.getString("message");
                            // Written before the UI reload is posted, so the queries run by
                            // onResume read the new hidden state.
                            db.hideUnhide_supplier(sup_id,val);
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                    onResume();
                                }
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Stops the refresh indicator and reloads from the local database; no network request is made
     * here.
     */
    void getData() {
        swipeRefreshLayout.setRefreshing(false);
        setData();
    }

    public void setColorScheme(int resourceId) {
        // Takes a color resource id for the refresh indicator.
        swipeRefreshLayout.setColorScheme(resourceId);
    }

    /**
     * Joins the array's strings with newlines, the format getView splits to find the first
     * picture: ["a.jpg","b.jpg"] gives "a.jpg\nb.jpg". A null array gives an empty string; a
     * non-string entry raises JSONException.
     */
    public String getProfileImages(JSONArray jsonarray) throws JSONException {
        List<String> list = new ArrayList<>();
        if (jsonarray != null) {
            for (int i = 0; i < jsonarray.length(); i++) {
                list.add(jsonarray.getString(i));
            }
        }
        String strValue = TextUtils.join("\n", list);
        return strValue;
    }

    /**
     * Uploads the photo with location and the current visit data on a worker thread while a
     * progress dialog shows, and handles the response on the UI thread. If the server returns a
     * visit_id, it and the returned datetime replace the stored visit id and time, so later
     * uploads go with that visit.
     */
    void addImage(String logged_in_userid, String comp_id, String user_id, String picture_path, String latitude, String longitude, String token) {
        // getString with a default returns null only when null was stored, so the visit fields
        // normally take the stored values or empty strings.
        if (mPRefs.getString("Visit_in_id", "") != null && mPRefs.getString("Visit_in_Time", "") != null
                && mPRefs.getString("Visit_in_Type", "") != null) {
            visit_id = mPRefs.getString("Visit_in_id", "");
            visit_intime = mPRefs.getString("Visit_in_Time", "");
            visit_type = mPRefs.getString("Visit_in_Type", "");
        }
        Utils.showProgressDialog(getContext(),"");
        Thread thread = new Thread(new Runnable() {
            public void run() {
                // Fixed entity name "supplier" and key "sup_id"; the user_id argument carries the
                // supplier id as text.
                String strRes = WebAccess.AddImage("supplier","sup_id", logged_in_userid, comp_id, user_id,
                        picture_path,  latitude,  longitude,  token,  visit_id,
                        visit_intime,  visit_type);
                // The response is dropped when the fragment is no longer attached to an activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (strRes != null) {
                                JSONObject mainResponse = null;
                                try {
                                    mainResponse = new JSONObject(strRes);

                                    boolean status = mainResponse.getBoolean("success");
                                    // The response object is read before anything is shown, so a
                                    // missing "response" key goes to the catch, which dismisses
                                    // the dialog.
                                    JSONObject response = mainResponse.getJSONObject("response");
                                    String message = response.getString("message");
                                    if (response.has("visit_id")) {
                                        String visit_id = response.getString("visit_id");
                                        String visit_datetime = response.getString("datetime");
                                        System.out.println("SetVisit IDfeedback " + visit_id);
                                        System.out.println("SetVisit datetimefeedback " + visit_datetime);
                                        mPRefs.edit()
                                                .putString("Visit_in_id", visit_id)
                                                .putString("Visit_in_Time", visit_datetime)
                                                .apply();
                                    }
                                    Log.e("response", strRes);
                                    Utils.dismissProgressDialog();
                                    final boolean finalStatus = status;
                                    final String finalMessage = message;
                                    // Already on the UI thread here, so runOnUiThread runs the
                                    // toast at once.
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            // Both outcomes show the server's message the same
                                            // way.
                                            if (finalStatus) {
                                                Toast.makeText(getActivity(), finalMessage, Toast.LENGTH_LONG).show();
                                            } else {
                                                Toast.makeText(getActivity(), finalMessage, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Utils.dismissProgressDialog();
                                }
                            }
                        }
                    });
                }
            }
        });
        thread.start();
    }


    /**
     * Creates an empty .jpg in the app's external Pictures directory; createTempFile puts a random
     * number between the prefix and the suffix, so each capture gets a new file. Its path is kept
     * in mCurrentPhotoPath for use after the camera returns.
     */
    private File createImageFile() throws IOException {
        // Create an image getFileName
        String imageFileName = "supplier_live_image";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        mCurrentPhotoPath = image.getAbsolutePath();
        Log.d("imageFilePath", mCurrentPhotoPath);
        return image;
    }

    /**
     * Starts the camera app, writing into a new file; it does nothing when no app handles
     * ACTION_IMAGE_CAPTURE or the file cannot be created.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Asks the media scanner to index the photo, then compresses it off the UI thread; the upload
     * starts when compression finishes.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
        new ImageCompression().execute(String.valueOf(mCurrentPhotoPath));
        Log.e("path", String.valueOf(mCurrentPhotoPath));
    }

    /**
     * Checks if the app has permission to write to device storage
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The request is made through the activity, so its result reaches the activity's callback,
        // not this fragment's onRequestPermissionsResult.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Compresses the captured photo on a background thread, then uploads it from the UI thread.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // No path means nothing to compress; onPostExecute still runs and starts the upload.
            if (strings.length == 0 || strings[0] == null)
                return null;
            return Utils.compressImage(strings[0], getActivity());
        }

        protected void onPostExecute(String imagePath) {
            // The upload takes mCurrentPhotoPath, the sup_id saved by showmoreselection, the
            // coordinates read by Live Image and the token from preferences.
            addImage(user_id, comp_id, String.valueOf(sup_id), mCurrentPhotoPath, latitude, longitude, mPRefs.getString("TOKEN", ""));
        }
    }

    /**
     * View holder class
     */
    private class ViewHolder {
        /**
         * Views of one row, looked up once and kept in the row's tag so reused rows skip
         * findViewById.
         */
        RoundedImageView iv_icon;
        TextView txt_title;
        TextView txt_subtitle;
        TextView tv_count;
        TextView txt_status;
        CheckBox ck1;
    }

    /**
     * Adapter class
     */
    class customAdapter extends BaseAdapter {

        /**
         * Inflater from the context given at construction, used for every new row.
         */
        LayoutInflater inflater;

        public customAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Rows shown; addModels replaces this reference with the caller's list.
         */
        private List<SupplierModel> items = new ArrayList<>();

        /**
         * Clears the current list and then keeps the given list itself, not a copy, so later
         * changes to that list show on the next redraw; clearing first also empties any list a
         * caller still holds from an earlier addModels. It notifies through the fragment's adapter
         * field, which is this instance.
         */
        void addModels(List<SupplierModel> items) {
            this.items.clear();
            this.items = items;
            adapter.notifyDataSetChanged();
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<SupplierModel> getItems() {
            return this.items;
        }

        /**
         * Sorts the rows in place by name, ignoring case, ascending when isasc; an empty list is
         * left alone.
         */
        void mFilterbyName(final boolean isasc) {
            if (getCount() > 0) {
                Collections.sort(items, new Comparator<SupplierModel>() {
                    public int compare(SupplierModel o1, SupplierModel o2) {
                        if (isasc)
                            return String.CASE_INSENSITIVE_ORDER.compare(o1.getSup_name(), o2.getSup_name());
                        else
                            return String.CASE_INSENSITIVE_ORDER.compare(o2.getSup_name(), o1.getSup_name());
                    }
                });
                notifyDataSetChanged();
            }
        }

        /**
         * Sorts models, the list the adapter shows after addModels(models), by total price for the
         * period in txt_left_title, ascending when isasc; a label matching none of the four words
         * leaves the order unchanged. Example: daily totals 40 and 15 sorted ascending give 15
         * then 40.
         */
        void mFilterbyAmt(final boolean isasc) {
            if (txt_left_title.getText().toString().toLowerCase().contains("today")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            if (isasc) {
                                return s1.getDaily_total_price() - s2.getDaily_total_price();// Ascending
                            } else {
                                return s2.getDaily_total_price() - s1.getDaily_total_price();// Descending
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("weekly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            if (isasc) {
                                return s1.getWeekly_total_price() - s2.getWeekly_total_price();// Ascending
                            } else {
                                return s2.getWeekly_total_price() - s1.getWeekly_total_price();// Descending
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("monthly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            if (isasc) {
                                return s1.getMonthly_total_price() - s2.getMonthly_total_price();// Ascending
                            } else {
                                return s2.getMonthly_total_price() - s1.getMonthly_total_price();// Descending
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("yearly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            if (isasc) {
                                return s1.getYearly_total_price() - s2.getYearly_total_price();// Ascending
                            } else {
                                return s2.getYearly_total_price() - s1.getYearly_total_price();// Descending
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Same period selection as the amount sort, comparing order counts: weekly counts 2 and 7
         * sorted descending give 7 then 2.
         */
        void mFilterbyOrder(final boolean isasc) {
            if (txt_left_title.getText().toString().toLowerCase().contains("today")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            if (isasc) {
                                return s1.getDaily_order_count() - s2.getDaily_order_count();// Ascending
                            } else {
                                return s2.getDaily_order_count() - s1.getDaily_order_count();// Descending
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("weekly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            if (isasc) {
                                return s1.getWeekly_order_count() - s2.getWeekly_order_count();// Ascending
                            } else {
                                return s2.getWeekly_order_count() - s1.getWeekly_order_count();// Descending
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("monthly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            if (isasc) {
                                return s1.getMonthly_order_count() - s2.getMonthly_order_count();// Ascending
                            } else {
                                return s2.getMonthly_order_count() - s1.getMonthly_order_count();// Descending
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("yearly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            if (isasc) {
                                return s1.getYearly_order_count() - s2.getYearly_order_count();// Ascending
                            } else {
                                return s2.getYearly_order_count() - s1.getYearly_order_count();// Descending
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Same period selection, comparing visit counts: monthly counts 4 and 1 sorted ascending
         * give 1 then 4.
         */
        void mFilterbyVisit(final boolean isasc) {
            if (txt_left_title.getText().toString().toLowerCase().contains("today")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            if (isasc) {
                                return s1.getDaily_visit_count() - s2.getDaily_visit_count();// Ascending
                            } else {
                                return s2.getDaily_visit_count() - s1.getDaily_visit_count();// Descending
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("weekly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            if (isasc) {
                                return s1.getWeekly_visit_count() - s2.getWeekly_visit_count();// Ascending
                            } else {
                                return s2.getWeekly_visit_count() - s1.getWeekly_visit_count();// Descending
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("monthly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            if (isasc) {
                                return s1.getMonthly_visit_count() - s2.getMonthly_visit_count();// Ascending
                            } else {
                                return s2.getMonthly_visit_count() - s1.getMonthly_visit_count();// Descending
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            } else if (txt_left_title.getText().toString().toLowerCase().contains("yearly")) {
                if (getCount() > 0) {
                    Collections.sort(models, new Comparator<SupplierModel>() {
                        @Override
                        public int compare(SupplierModel s1,
                                           SupplierModel s2) {
                            if (isasc) {
                                return s1.getYearly_visit_count() - s2.getYearly_visit_count();// Ascending
                            } else {
                                return s2.getYearly_visit_count() - s1.getYearly_visit_count();// Descending
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public int getCount() {
            // Size of the current row list.
            return items.size();
        }

        @Override
        public SupplierModel getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row position doubles as the id.
            return i;
        }

        /**
         * Fills a reused or new row with the supplier's name, type and the visit, order and amount
         * figures for the period shown in txt_left_title, then loads the first picture.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // reuse views
            ViewHolder holder;
            View rowView = view;
            // A ViewHolder is created only when a new row is inflated; reused rows take it from
            // their tag.
            if (rowView == null) {
                holder = new ViewHolder();
                rowView = inflater.inflate(R.layout.row_more_supplier, parent, false);
                holder.iv_icon = (RoundedImageView) rowView.findViewById(R.id.iv_icon);
                holder.tv_count = (TextView) rowView.findViewById(R.id.tv_count);
                holder.txt_status = (TextView) rowView.findViewById(R.id.txt_status);
                holder.txt_title = (TextView) rowView.findViewById(R.id.txt_title);
                holder.txt_subtitle = (TextView) rowView.findViewById(R.id.txt_subtitle);
                // configure view holder
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }

            SupplierModel customerModel = getItem(position);

            // Non-empty names are capitalized by Utils.upperCaseAllFirst; a null or empty name is
            // set unchanged.
            if (customerModel.getSup_name() != null && !customerModel.getSup_name().isEmpty()) {
                holder.txt_title.setText(Utils.upperCaseAllFirst(customerModel.getSup_name()));
            } else {
                holder.txt_title.setText(customerModel.getSup_name());
            }
            // A TextView scrolls a marquee-ellipsized text only while selected.
            holder.txt_title.setSelected(true);
            holder.txt_status.setText(customerModel.getSup_type_name());
            // Picks the figures for the period word in the title, for example "Weekly: 3 Visits ·
            // 1 Orders · " and the formatted weekly total; a label matching no period shows
            // today's figures.
            if (txt_left_title.getText().toString().toLowerCase().contains("today")) {
                holder.txt_subtitle.setText("Today: " + customerModel.getDaily_visit_count() + " Visits " + getString(R.string.dots) + " " + customerModel.getDaily_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, customerModel.getDaily_total_price()));
            } else if (txt_left_title.getText().toString().toLowerCase().contains("weekly")) {
                holder.txt_subtitle.setText("Weekly: " + customerModel.getWeekly_visit_count() + " Visits " + getString(R.string.dots) + " " + customerModel.getWeekly_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, customerModel.getWeekly_total_price()));
            } else if (txt_left_title.getText().toString().toLowerCase().contains("monthly")) {
                holder.txt_subtitle.setText("Monthly: " + customerModel.getMonthly_visit_count() + " Visits " + getString(R.string.dots) + " " + customerModel.getMonthly_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, customerModel.getMonthly_total_price()));
            } else if (txt_left_title.getText().toString().toLowerCase().contains("yearly")) {
                holder.txt_subtitle.setText("Yearly: " + customerModel.getYearly_visit_count() + " Visits " + getString(R.string.dots) + " " + customerModel.getYearly_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, customerModel.getYearly_total_price()));
            } else {
                holder.txt_subtitle.setText("Today: " + customerModel.getDaily_visit_count() + " Visits " + getString(R.string.dots) + " " + customerModel.getDaily_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, customerModel.getDaily_total_price()));
            }
            if (customerModel.getSup_pic_lst() != null && !customerModel.getSup_pic_lst().isEmpty()) {
                // The picture list holds newline-separated entries, as getProfileImages builds
                // them; only the first is loaded, with the default image shown while it loads.
                List<String> items = Arrays.asList(customerModel.getSup_pic_lst().split("\n"));
                Picasso.with(getContext())
                        .load(items.get(0))
                        .placeholder(R.drawable.userlist_defalut_image)
                        .into(holder.iv_icon);
            } else {
                // Rows without pictures show the default image, which also replaces any picture
                // left over from reuse.
                holder.iv_icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.userlist_defalut_image));
            }

            return rowView;
        }
    }

    /**
     * Repeats setData's rebuild split across AsyncTask stages: onPreExecute sets the spinner
     * listener and header texts on the UI thread, doInBackground runs the count and type queries
     * off it, and onPostExecute installs the spinner adapter and both chip clouds.
     */
    public class featchData extends AsyncTask<Void, Void, List<SpinnerModel>> {

        /**
         * Spinner entries built in the background and handed to onPostExecute.
         */
        List<SpinnerModel> Spinnermodels = new ArrayList<>();

        @Override
        protected List<SpinnerModel> doInBackground(Void... voids) {

            // Reads organization_id and selected from the background thread; onPreExecute set
            // organization_id just before.
            Spinnermodels.add(new SpinnerModel(db.getNoOfSupplier(organization_id, "active", selected) + " " + LABEL_Supplier, ""));
            Spinnermodels.add(new SpinnerModel("Hidden " + LABEL_Supplier, "(0)"));
            Spinnermodels.add(new SpinnerModel("Inactive " + LABEL_Supplier, "(0)"));
            // Writes the fragment's list field from the background thread.
            list = db.getSupplierTypeListName(mPRefs.getInt("ORGANISATION_ID", 1));
            modelList = db.getSupplierTypeList(mPRefs.getInt("ORGANISATION_ID", 1));

            String[] empty_names = new String[0];
            // Type names are used only when the organization has types; otherwise an empty array.
            finalSup_type_name = modelList.size() > 0 ? list.toArray(new String[0]) : empty_names;
            return Spinnermodels;
        }

        /**
         * Fields shared between the background stage and onPostExecute; modelList and
         * finalSup_type_name are set in doInBackground before onPostExecute reads them.
         */
        String[] sup_type_name = new String[0];
        List<TypeMasterModel> modelList;
        String[] finalSup_type_name;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Read again because the organization can change between runs.
            organization_id = mPRefs.getInt("ORGANISATION_ID", 1);
            // Same three branches as the listener in setData: active, hidden and inactive views,
            // each sorted newest first and updating the spinner badges.
            spr_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    if (position == 0) {
                        models = new ArrayList();
                        models = db.getSupplierBySupplierType(organization_id, selected, "active", "");
                        System.out.println("Model ListSize@@ " + String.valueOf(models.size()));
                        Collections.sort(models, new Comparator<SupplierModel>() {
                            @Override
                            public int compare(SupplierModel s1,
                                               SupplierModel s2) {
                                return s2.getSup_id() - s1.getSup_id();// Descending
                            }
                        });
                        adapter.addModels(models);
                        spr_Adapter.getItem(0).setTitle1(db.getNoOfSupplier(organization_id, "active", selected) + " " + LABEL_Supplier);
                        int rejected = db.getNoOfSupplier(organization_id, "", selected);
                        spr_Adapter.getItem(1).setTitle1("Hidden " + LABEL_Supplier);
                        spr_Adapter.getItem(1).setTitle2("(" + rejected + ")");
                        int inactive = db.getNoOfSupplier(organization_id, "inactive", selected);
                        spr_Adapter.getItem(2).setTitle1("Inactive " + LABEL_Supplier);
                        spr_Adapter.getItem(2).setTitle2("(" + inactive + ")");

                        spr_Adapter.notifyDataSetChanged();

                        // The empty view is attached in the active branch, as in setData.
                        listview.setEmptyView(empty_view);
                        if (models.size() > 0) {
                            mPRefs.edit().putInt("sup_db_start", models.get(models.size() - 1).getSup_id()).apply();
                        }
                    } else if (position == 1) {
                        models = new ArrayList();
                        models = db.getSupplierBySupplierType(organization_id, selected, "");
                        Collections.sort(models, new Comparator<SupplierModel>() {
                            @Override
                            public int compare(SupplierModel s1,
                                               SupplierModel s2) {
                                return s2.getSup_id() - s1.getSup_id();// Descending
                            }
                        });
                        adapter.addModels(models);
                        spr_Adapter.getItem(1).setTitle1("Hidden " + LABEL_Supplier);
                        spr_Adapter.getItem(1).setTitle2("(" + adapter.getCount() + ")");
                        spr_Adapter.notifyDataSetChanged();
                    } else if (position == 2) {
                        // As in setData, the active rows are shown first and then replaced by the
                        // inactive rows.
                        adapter.addModels(db.getSupplierBySupplierType(organization_id, selected, "active", ""));
                        SpinnerModel spinnerModel = spr_Adapter.getItem(0);
                        spinnerModel.setTitle1(db.getNoOfSupplier(organization_id, "active", selected) + (db.getNoOfSupplier(organization_id, "active", selected) > 1 ? " " + LABEL_Supplier + "s" : " " + LABEL_Supplier));
                        int rejected = db.getSupplierBySupplierType(organization_id, "", "").size();
                        spr_Adapter.getItem(1).setTitle1("Hidden " + LABEL_Supplier);
                        spr_Adapter.getItem(1).setTitle2("(" + rejected + ")");
                        models = new ArrayList();
                        models = db.getSupplierBySupplierType(organization_id, selected, "inactive", "");
                        Collections.sort(models, new Comparator<SupplierModel>() {
                            @Override
                            public int compare(SupplierModel s1,
                                               SupplierModel s2) {
                                return s2.getSup_id() - s1.getSup_id();// Descending
                            }
                        });
                        adapter.addModels(models);
                        spr_Adapter.getItem(2).setTitle1("Inactive " + LABEL_Supplier);
                        spr_Adapter.getItem(2).setTitle2("(" + adapter.getCount() + ")");
                        spr_Adapter.notifyDataSetChanged();
                    }
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // Period label and organization subtitle are restored on the UI thread before the
            // background stage runs.
            txt_left_title.setText(today_filter_list[today_filter_pos]);
            String org_name = "";
            if (USER_TYPE == 4) {
                org_name = mPRefs.getString("ORGANISATION_NAME", mPRefs.getString("USER_FNAME", Utils.getUser(USER_TYPE)));
                txt_subtitle.setText(org_name);
            } else {
                org_name = mPRefs.getString("ORGANISATION_NAME", "Select Org.");
                txt_subtitle.setText(org_name);
            }
        }

        @Override
        protected void onPostExecute(List<SpinnerModel> models) {
            super.onPostExecute(models);
            // The returned list is the entries built in doInBackground; a null result keeps the
            // existing spinner adapter.
            if (models != null) {
                spr_Adapter = new SpinAdapter(getActivity(), spr_type, models);
                spr_type.setAdapter(spr_Adapter);
                spr_type.setSelection(0, false);
            }
            // Type chip cloud rebuilt with the same colors, spacing and listener as in setData.
            new ChipCloud.Configure()
                    .chipCloud(chipCloud)
                    .selectedColor(Color.parseColor("#ff6900"))
                    .selectedFontColor(Color.parseColor("#ffffff"))
                    .deselectedColor(Color.parseColor("#e0e0e0"))
                    .deselectedFontColor(Color.parseColor("#84837a"))
                    .selectTransitionMS(500)
                    .deselectTransitionMS(250)
                    .labels(sup_type_name)
                    .mode(ChipCloud.Mode.MULTI)
                    .allCaps(false)
                    .gravity(FlowLayout.Gravity.LEFT)
                    .textSize(getResources().getDimensionPixelSize(R.dimen.default_textsize))
                    .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.vertical_spacing))
                    .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.min_horizontal_spacing))
                    .chipListener(new ChipListener() {
                        @Override
                        public void chipSelected(int index) {
                            // Appends the quoted name in the same way as setData's listener, for
                            // example "'Retail'" then "'Retail','Bulk'".
                            if (selected.isEmpty()) {
                                selected = selected.concat("'" + finalSup_type_name[index] + "'");
                            } else {
                                selected = selected.concat(",'" + finalSup_type_name[index] + "'");
                            }
                            if (selected_int.isEmpty()) {
                                selected_int = selected_int.concat(String.valueOf(modelList.get(index).getCust_type_id()));
                            } else {
                                selected_int = selected_int.concat("," + String.valueOf(modelList.get(index).getCust_type_id()));
                            }
                            Log.e("selected", selected_int);
                        }

                        @Override
                        public void chipDeselected(int index) {
                            // Removes the name and id in the same three forms as setData's
                            // listener.
                            if (selected.trim().toLowerCase().contains(finalSup_type_name[index].trim().toLowerCase())) {
                                selected = selected.replace("'" + finalSup_type_name[index] + "',", "");
                                selected = selected.replace(",'" + finalSup_type_name[index] + "'", "");
                                selected = selected.replace("'" + finalSup_type_name[index] + "'", "");
                            }
                            if (selected_int.contains(String.valueOf(modelList.get(index).getCust_type_id()))) {
                                selected_int = selected_int.replaceAll("," + String.valueOf(modelList.get(index).getCust_type_id()), "");
                                selected_int = selected_int.replaceAll(String.valueOf(modelList.get(index).getCust_type_id()) + "',", "");
                                selected_int = selected_int.replaceAll(String.valueOf(modelList.get(index).getCust_type_id()), "");
                            }
                            Log.e("deselected", selected_int);
                        }
                    })
                    .build();
            // Reselects chips whose names appear in selected, as setData does after a rebuild.
            if (!selected.isEmpty()) {
                List<String> sType = Arrays.asList(selected.split(","));
                for (int i = 0; i < sType.size(); i++) {
                    String remove_spchar = sType.get(i).replace("'", "");
                    for (int j = 0; j < sup_type_name.length; j++) {
                        if (remove_spchar.contains(sup_type_name[j])) {
                            try {
                                chipCloud.setSelectedChip(j);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            // Period chip cloud with empty callbacks, as in setData.
            new ChipCloud.Configure()
                    .chipCloud(chip_cloud_date)
                    .selectedColor(Color.parseColor("#ff6900"))
                    .selectedFontColor(Color.parseColor("#ffffff"))
                    .deselectedColor(Color.parseColor("#e0e0e0"))
                    .deselectedFontColor(Color.parseColor("#84837a"))
                    .selectTransitionMS(500)
                    .deselectTransitionMS(250)
                    .labels(getResources().getStringArray(R.array.filter_labels))
                    .mode(ChipCloud.Mode.SINGLE)
                    .allCaps(false)
                    .gravity(FlowLayout.Gravity.LEFT)
                    .textSize(getResources().getDimensionPixelSize(R.dimen.txt_12sp))
                    .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                    .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                    .chipListener(new ChipListener() {
                        @Override
                        public void chipSelected(int index) {
                        }

                        @Override
                        public void chipDeselected(int index) {
                        }
                    })
                    .build();
            // Hides the loading indicator when the rebuild completes.
            progressBar.setVisibility(View.GONE);
        }
    }
}
