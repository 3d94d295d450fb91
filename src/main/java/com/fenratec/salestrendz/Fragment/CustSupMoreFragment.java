/*
 * Shows the "more" menu for a customer or supplier user, reading identity and role values from
 * default shared preferences and displaying the name, role label and profile picture above a
 * sectioned list. The list is rebuilt on each resume by prepareListData1, which mixes fixed
 * entries with entries enabled by local database checks on the user's customer or supplier type.
 * listAdapter renders String items as section headers and SubModel items as clickable rows, and
 * item clicks are dispatched by row name to tab switches, fragment replacement, other screens,
 * share or rate intents, or a sign-out request on a worker thread. A local broadcast receiver,
 * registered in onResume and unregistered in onPause, keeps the flash message count badge current.
 */
package com.fenratec.salestrendz.Fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.fenratec.salestrendz.AboutActivity;
import com.fenratec.salestrendz.Container.BaseContainerFragment;
import com.fenratec.salestrendz.CustSupCollectionListActivity;
import com.fenratec.salestrendz.CustSupFlashMessageActivity;
import com.fenratec.salestrendz.CustSupReturnListActivity;
import com.fenratec.salestrendz.CustSupStockListActivity;
import com.fenratec.salestrendz.CustSupSurveyActivity;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.CustomerSupplierHomeActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.NewLoginActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.MoreModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustSupMoreFragment extends Fragment implements View.OnClickListener {
    private TextView header_txt1, header_txt2, header_txt3, tv_count;
    /**
     * Role id read from preferences; the value 6 adds the "Order to Supply" row and is passed to
     * Utils.getUser for the subtitle.
     */
    private int USER_TYPE;
    private LinearLayout ll_tab1, ll_tab2, ll_tab3;
    private ImageView header_btn1, header_btn2, header_btn3;
    private String USER_NAME;
    private ExpandableHeightListView listView;
    private listAdapter adapter;
    private SharedPreferences mPRefs;
    private DatabaseHandler db;
    private BroadcastReceiver br;
    /**
     * Ids from preferences, 0 when the key is absent; a nonzero customer id or type id steers
     * navigation and menu gating toward the customer branch.
     */
    int cust_id,sup_id,cust_type_id,sup_type_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cust_sup_more, container, false);
        db = DatabaseHandler.getInstance(getActivity());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults apply when a key is missing: role 1, name "SUPPLIER", and 0 for every id.
        USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);
        USER_NAME = mPRefs.getString("USER_FNAME", "SUPPLIER");
        cust_id = mPRefs.getInt("CUSTOMER_ID",0);
        sup_id = mPRefs.getInt("SUPPLIER_ID",0);
        cust_type_id = mPRefs.getInt("CUSTOMER_TYPE_ID",0);
        sup_type_id = mPRefs.getInt("SUPPLIER_TYPE_ID",0);
        // init assigns the header fields, so it must run before the setText calls below or they
        // would hit null references.
        init(view);
        header_txt1.setText("My Profile");
        header_txt2.setText("Notifications");
        header_txt3.setText("Flash Message");
        return view;
    }


    /**
     * Binds the header, title and list views and installs the item click dispatcher; of the three
     * tabs only the third is wired to this fragment's onClick.
     */
    void init(View view)
    {
        TextView txt_sub_title = (TextView) view.findViewById(R.id.txt_sub_title);
        txt_sub_title.setText(Utils.getUser(USER_TYPE));
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setText(USER_NAME);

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

        ll_tab3.setOnClickListener(this);
        ImageView img_profile = (ImageView) view.findViewById(R.id.img_profile);
        // Picasso shows the placeholder drawable until the stored profile picture loads.
        Picasso.with(getContext()).load(mPRefs.getString("PROFILE_PIC", "")).placeholder(R.drawable.img_fullsize).into(img_profile);

        // The empty layout is shown instead of the list whenever the adapter reports no rows.
        listView.setEmptyView(view.findViewById(R.id.ll_empty));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows are disabled by listAdapter.isEnabled, so only SubModel rows reach
                // this cast; the switch matches the exact labels built in prepareListData1, and a
                // label with no case is ignored.
                switch (((MoreModel.SubModel) adapter.getItem(position)).getName()) {

                    case "Activities":
                        // Tab switches go through the static tab host on the home activity, so
                        // that activity must be hosting this fragment.
                        CustomerSupplierHomeActivity.mFragmentTabHost.setCurrentTab(0);
                        break;
                    case "Info":
                        // A customer user (nonzero customer id) goes to tab 3; any other user gets
                        // the info screen swapped into the parent container, which must be a
                        // BaseContainerFragment for the cast to succeed.
                        if (cust_id != 0) {
                            CustomerSupplierHomeActivity.mFragmentTabHost.setCurrentTab(3);
                        } else {
                            ((BaseContainerFragment) getParentFragment()).replaceFragment(new CustSupInfoFragment(), true);
                        }
                        break;
                    case "Order Placed":
                        CustomerSupplierHomeActivity.mFragmentTabHost.setCurrentTab(1);
                        break;
                    // This row is added only when USER_TYPE is 6, and it opens the same tab index
                    // as the customer Info path.
                    case "Order to Supply":
                        CustomerSupplierHomeActivity.mFragmentTabHost.setCurrentTab(3);
                        break;
                    case "About":
                        startActivity(new Intent(getActivity(), AboutActivity.class));
                        break;
                    case "Share":
                        // getContext returns null once the fragment is detached, so the share is
                        // skipped in that case.
                        if (getContext() != null) {
                            Intent sendIntent = null;
                            try {
                                sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "SalesTrendz");
                                String sAux = "\nLet me recommend you this application\n\n";
                                // The store link is built from the installed package name, so it
                                // always points to the running app's own listing.
                                sAux = sAux + "https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
                                sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                                // The chooser lets the user pick the sending app; any failure is
                                // only printed and the click does nothing more.
                                startActivity(Intent.createChooser(sendIntent, "choose one"));
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                        break;
                    case "Rate us on the App Store":
                        if (getContext() != null) {
                            // The market: scheme is handled by an installed store app; when none
                            // exists the catch below opens the web store URL instead.
                            Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // To count with Play market backstack, After pressing back button,
                            // to taken back to our application, we need to add following flags to intent.
                            if (Build.VERSION.SDK_INT >= 21) {
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            } else {
                                //noinspection deprecation
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            }
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                            }

                        }
                        break;
                    case "Survey":
                        Intent i = new Intent(getActivity(), CustSupSurveyActivity.class);
                        startActivity(i);
                        break;
                    case "SIGN OUT":
                        // Sign-out needs the server call, so offline users get a dialog and stay
                        // logged in.
                        if (Utils.isOnline(getActivity())) {
                            // The device id is read only as a fallback for a missing "UDID"
                            // preference, but it is fetched every time because Java evaluates the
                            // argument before getString runs.
                            String acc_id = Settings.System.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                            signout(mPRefs.getString("UDID", acc_id),
                                    mPRefs.getString("TOKEN", ""), mPRefs.getString("USER_ID", ""));
                        } else {
                            Utils.noInternetDialog(getActivity());
                        }
                        break;
                    case "Stock Take":
                        Intent i2 = new Intent(getActivity(), CustSupStockListActivity.class);
                        startActivity(i2);
                        break;
                    case "Returns":
                        Intent i3 = new Intent(getActivity(), CustSupReturnListActivity.class);
                        startActivity(i3);
                        break;
                    case "Payments":
                        Intent i4 = new Intent(getActivity(), CustSupCollectionListActivity.class);
                        startActivity(i4);
                        break;
                }
            }
        });
    }

    /**
     * The network call runs on a worker thread. Everything that touches the UI or the activity is
     * posted back with runOnUiThread. When the server returns an empty result, the progress
     * dialog is dismissed and a message is shown.
     */
    void signout(final String udid, final String token, final String user_id) {

        // The progress dialog is shown on the calling UI thread before the worker starts; every
        // path below dismisses it.
        Utils.showProgressDialog(getContext(), "");
        // The activity is captured up front because getActivity can return null once the fragment
        // detaches while the request is still running.
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            public void run() {
                // Blocking network call, kept off the UI thread.
                final String strRes = WebAccess.signout(udid, token, user_id);
                // An empty reply skips parsing and takes the else branch, which shows the failure
                // toast.
                if (!Utils.isEmpty(strRes)) {

                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {

                                Utils.dismissProgressDialog();
                                // The reply must hold a "response" object and a "success" flag; a
                                // missing key throws JSONException, and the catch below dismisses
                                // the dialog and shows nothing.
                                JSONObject response = new JSONObject(strRes);
                                JSONObject responseO = response.getJSONObject("response");
                                Log.d("response", responseO.toString());
                                if (response.getBoolean("success")) {
                                    // Order matters: the flag is written, the login screen is
                                    // launched, then all preferences (the flag included) and the
                                    // local database are wiped, and last the host activity is
                                    // finished so Back cannot return to a signed-in screen.
                                    mPRefs.edit().putBoolean("ISLOGIN", false).apply();
                                    activity.startActivity(new Intent(activity, NewLoginActivity.class));
                                    mPRefs.edit().clear().apply();
                                    db.clearDatabase(activity);

                                    // The fragment may already be detached, in which case finish
                                    // is skipped and only the login screen remains in front.
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                } else {
                                    // On a false "success" the server's message from the nested
                                    // response object is shown and the user stays signed in.
                                    Toast.makeText(activity, responseO.getString("message"), Toast.LENGTH_SHORT).show();
                                }


                            } catch (JSONException je) {
                                je.printStackTrace();
                                Utils.dismissProgressDialog();
                            }
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Utils.dismissProgressDialog();
                            Toast.makeText(activity, "Sign out failed. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        }).start();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to the application's analytics tracker on every resume.
        MyApplication.getApplication().trackScreenView("Customer / Supplier More Fragment");
        // A new receiver is created each resume and paired with the unregister in onPause, so at
        // most one is registered while the fragment is visible.
        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // The filter registered below only admits "add_flash_msg", so the action is
                // non-null here. A positive count shows the badge, but a count of 0 leaves it as
                // it was.
                if (action.equals("add_flash_msg")) {
                    if (mPRefs.getInt("flash_msg_count", 0) > 0) {
                        tv_count.setVisibility(View.VISIBLE);
                        tv_count.setText(String.valueOf(mPRefs.getInt("flash_msg_count", 0)));

                    }
                }

            }
        };
        // Initial badge state: a stored count of 3 shows "3", a count of 0 hides the badge, and a
        // negative value matches neither branch and leaves visibility unchanged.
        if (mPRefs.getInt("flash_msg_count", 0) > 0) {
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText(String.valueOf(mPRefs.getInt("flash_msg_count", 0)));
            Log.d("flash msg count", "msg no " + mPRefs.getInt("flash_msg_count", 0));
        } else if (mPRefs.getInt("flash_msg_count", 0) == 0) {
            tv_count.setVisibility(View.GONE);
            Log.d("flash msg count", "msg no " + mPRefs.getInt("flash_msg_count", 0));
        }
        // LocalBroadcastManager delivers only intents sent through it within this process, not
        // system-wide broadcasts.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(br, new IntentFilter("add_flash_msg"));

        // The menu is rebuilt on every resume so that changes to the database activity tables show
        // up when the user returns.
        adapter = new listAdapter(getActivity(), prepareListData1());
        listView.setAdapter(adapter);
        // Expanded mode makes the list measure all of its rows, so it grows to full height instead
        // of scrolling on its own.
        listView.setExpanded(true);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver added in onResume so no badge updates arrive while the fragment
        // is paused.
        if (br != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(br);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the flash message tab is registered with this listener, so other views never reach
        // this method.
        if (v.getId() == R.id.ll_tab3) {
            Intent intent = new Intent(getActivity(), CustSupFlashMessageActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Builds a mixed list in which Strings become section headers and SubModels become rows. The
     * order is: a user name header, the core rows, the gated rows, header 2 of the string array,
     * five fixed rows, header 3, the sign-out row and a trailing header 4. The array therefore
     * needs at least five entries, and entries 0 and 1 are not used.
     */
    private List<Object> prepareListData1() {
        List<Object> objectList = new ArrayList<>();

        String[] mSubItemsString = getContext().getResources().getStringArray(R.array.Pinned_section_array);
        List<String> listSubData = Arrays.asList(mSubItemsString);

        // There is one icon per fixed entry in listData, paired by index; adding a sixth name
        // without a sixth icon would throw ArrayIndexOutOfBoundsException in the loop below.
        int[] img = {R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5};


        objectList.add(USER_NAME);


        objectList.add(new MoreModel.SubModel("Activities", R.drawable.o1));
        objectList.add(new MoreModel.SubModel("Info", R.drawable.o2));
        objectList.add(new MoreModel.SubModel("Order Placed", R.drawable.o6));
        // Role 6 is the only role that gets the supply row.
        if (USER_TYPE == 6) {
            objectList.add(new MoreModel.SubModel("Order to Supply", R.drawable.o6));
        }
        // Each gated row needs its activity id enabled globally and then for the user's type. The
        // customer type is checked if it is nonzero; otherwise the supplier type is checked. For
        // example, a customer type of 0 and a supplier type of 7 checks
        // CheckActivityAvailableInSupplierType(7, 3), and a row is never added when both types are
        // 0.
        if (db.CheckActivityAvailable(3)) {
            if(cust_type_id != 0){
                if(db.CheckActivityAvailableInCustomerType(cust_type_id,3)){
                    objectList.add(new MoreModel.SubModel("Stock Take", R.drawable.o4));
                }
            }else {
                if(sup_type_id != 0){
                    if(db.CheckActivityAvailableInSupplierType(sup_type_id,3)){
                        objectList.add(new MoreModel.SubModel("Stock Take", R.drawable.o4));
                    }
                }
            }

        }
        if (db.CheckActivityAvailable(4)) {
            if(cust_type_id != 0){
                if(db.CheckActivityAvailableInCustomerType(cust_type_id,4)){
                    objectList.add(new MoreModel.SubModel("Returns", R.drawable.o6));
                }
            }else {
                if(sup_type_id != 0){
                    if(db.CheckActivityAvailableInSupplierType(sup_type_id,4)){
                        objectList.add(new MoreModel.SubModel("Returns", R.drawable.o6));
                    }
                }
            }

        }
        if (db.CheckActivityAvailable(5)) {
            if(cust_type_id != 0){
                if(db.CheckActivityAvailableInCustomerType(cust_type_id,5)){
                    objectList.add(new MoreModel.SubModel("Payments", R.drawable.o7));
                }
            }else {
                if(sup_type_id != 0){
                    if(db.CheckActivityAvailableInSupplierType(sup_type_id,5)){
                        objectList.add(new MoreModel.SubModel("Payments", R.drawable.o7));
                    }
                }
            }

        }
        // The gated blocks run in a fixed order (3, 4, 5, 8, 6), and that order is the on-screen
        // order of these rows.
        if (db.CheckActivityAvailable(8)) {
            if(cust_type_id != 0){
                if(db.CheckActivityAvailableInCustomerType(cust_type_id,8)){
                    objectList.add(new MoreModel.SubModel("Survey", R.drawable.o8));
                }
            }else {
                if(sup_type_id != 0){
                    if(db.CheckActivityAvailableInSupplierType(sup_type_id,8)){
                        objectList.add(new MoreModel.SubModel("Survey", R.drawable.o8));
                    }
                }
            }

        }
        if (db.CheckActivityAvailable(6)) {
            if(cust_type_id != 0){
                if(db.CheckActivityAvailableInCustomerType(cust_type_id,6)){
                    objectList.add(new MoreModel.SubModel("Brochure", R.drawable.o8));
                }
            }else {
                if(sup_type_id != 0){
                    if(db.CheckActivityAvailableInSupplierType(sup_type_id,6)){
                        objectList.add(new MoreModel.SubModel("Brochure", R.drawable.o8));
                    }
                }
            }

        }

        String[] mItemsString = new String[]{"Report a Bug", "Rate us on the App Store", "Share",
                "About", "Acknowledgement"};
        List<String> listData = new ArrayList<>();
        listData.add(mItemsString[0]);
        listData.add(mItemsString[1]);
        listData.add(mItemsString[2]);
        listData.add(mItemsString[3]);
        listData.add(mItemsString[4]);
        // The header is inserted before the loop so the fixed rows appear beneath it.
        objectList.add(listSubData.get(2));
        // Entry i of listData gets icon img[i]; for example, "Share" at index 2 gets b3.
        for (int i = 0; i < listData.size(); i++) {
            MoreModel.SubModel model = new MoreModel.SubModel();
            model.setName(listData.get(i));
            model.setImage(img[i]);
            objectList.add(model);
        }

        // The sign-out row sits alone under its own header, and its name must stay "SIGN OUT" to
        // match both the click case and the arrow check in getView.
        objectList.add(listSubData.get(3));
        MoreModel.SubModel model = new MoreModel.SubModel();
        model.setName("SIGN OUT");
        model.setImage(R.drawable.c1);
        objectList.add(model);

        // A trailing header closes the list after the sign-out row.
        objectList.add(listSubData.get(4));
        return objectList;
    }


    /**
     * getDimensionPixelSize converts a dimension resource to whole pixels for the current screen
     * density.
     */
    private int getDimen(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }


    /**
     * The adapter decides each position's row kind from the item's class: SubModel gives a
     * clickable row and any other object gives a header.
     */
    class listAdapter extends ArrayAdapter<Object> {

        private static final int TYPE_ITEM = 0;
        private static final int TYPE_SEPARATOR = 1;
        List<Object> models;

        private LayoutInflater mInflater;

        listAdapter(Context context, List<Object> models) {
            // Passing 0 as the layout resource is harmless because getView is overridden and never
            // uses the base class inflation.
            super(context, 0, models);
            mInflater = LayoutInflater.from(context);
            this.models = models;
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public Object getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2; // TYPE_ITEM and TYPE_SEPARATOR
        }

        @Override
        public int getItemViewType(int position) {
            // With two view types, the ListView hands getView only a recycled view of the same
            // type as the position, so the cached holder always matches its view.
            return (getItem(position) instanceof MoreModel.SubModel) ? TYPE_ITEM : TYPE_SEPARATOR;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header positions report disabled, so they are neither clickable nor delivered to the
            // item click listener.
            return getItemViewType(position) == TYPE_ITEM;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                switch (type) {
                    case TYPE_ITEM:
                        convertView = mInflater.inflate(R.layout.row_moreview, parent, false);
                        holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                        holder.text1 = (TextView) convertView.findViewById(R.id.textView1);
                        holder.img_arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
                        convertView.setTag(holder);
                        break;
                    case TYPE_SEPARATOR:
                        // Header views are built in code rather than inflated; the text size is
                        // given in raw pixels from the dimension so it is not scaled a second
                        // time.
                        holder.text_title = new TextView(getContext());
                        convertView = holder.text_title;
                        int height = getDimen(R.dimen.txt_40sp);
                        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
                        holder.text_title.setLayoutParams(layoutParams);
                        holder.text_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));

                        holder.text_title.setAllCaps(true);
                        holder.text_title.setGravity(Gravity.CENTER_VERTICAL);
                        holder.text_title.setPadding(getDimen(R.dimen.activity_horizontal_margin), 0, 0, 0);
                        // Setting even a null click listener marks the view clickable, so the
                        // header consumes its own taps.
                        holder.text_title.setOnClickListener(null);
                        holder.text_title.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_bold_color));
                        holder.text_title.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light));
                        convertView.setTag(holder);
                        break;
                }
            } else {

                // A recycled view already carries the holder that was made when it was created.
                holder = (ViewHolder) convertView.getTag();
            }
            switch (type) {
                case TYPE_ITEM:
                    MoreModel.SubModel model1 = (MoreModel.SubModel) getItem(position);
                    // Position 0 is always the user name header, so position 1 is always the
                    // "Activities" row.
                    if (position == 1) {

                        holder.text1.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    }
                    // The model stores a drawable resource id, resolved here against the activity.
                    holder.iv_icon.setImageDrawable(ContextCompat.getDrawable(getActivity(), model1.getImage()));
                    holder.text1.setText(model1.getName());
                    // The else branch matters because a recycled view may come from the sign-out
                    // row and would otherwise keep its arrow hidden.
                    if (model1.getName().contentEquals("SIGN OUT")) {
                        holder.img_arrow.setVisibility(View.GONE);
                    } else {
                        holder.img_arrow.setVisibility(View.VISIBLE);
                    }
                    break;
                case TYPE_SEPARATOR:
                    // Header items are plain Strings; String.valueOf renders them as they are.
                    holder.text_title.setText(String.valueOf(getItem(position)));
                    break;
            }
            return convertView;
        }

        /**
         * Item rows use the icon, text and arrow fields, while header rows use only text_title.
         */
        private class ViewHolder {

            private ImageView iv_icon;
            private TextView text1;
            private ImageView img_arrow;
            private TextView text_title;
        }
    }
}
