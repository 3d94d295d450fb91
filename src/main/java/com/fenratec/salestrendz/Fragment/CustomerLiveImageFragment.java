/*
 * Shows a customer's live images from the server, grouped under date headers, and lets the user
 * take a new photo that is uploaded with the current location, after which the list is reloaded.
 * onResume reads the ids and token and starts loadCustomerLiveImage. That method parses on a
 * worker thread and then sorts and binds on the UI thread. Adding an image runs in this order:
 * onClick, the camera permission check, dispatchTakePictureIntent, onActivityResult,
 * galleryAddPic, ImageCompression and then addImage. Fields carry state between these steps:
 * mPRefs, the ids, mCurrentPhotoPath and latitude/longitude are set in one step and read in a
 * later one.
 */
package com.fenratec.salestrendz.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenratec.salestrendz.Custom.DownloadTask;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.LiveImageModel;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.completedActivity.VisitTrackerModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the refresh and click listener interfaces so the fragment itself receives the
 * pull-to-refresh gesture and the tap on the add button; init registers it for both.
 */
public class CustomerLiveImageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private ExpandableListView listview;
    /**
     * Assigned in onResume; addImage and ImageCompression read it, so they rely on onResume having
     * run first.
     */
    SharedPreferences mPRefs;
    String user_id, comp_id;
    /**
     * account_id and cust_id come from the host activity's intent extras "account_id" and "id",
     * defaulting to 0; account_id drives the list request and the upload, cust_id the offline
     * check in onClick.
     */
    int org_id, account_id, cust_id;
    /**
     * Replaced by a new list on every load, filled on the worker thread and sorted and bound on
     * the UI thread.
     */
    List<LiveImageModel> models;
    private customAdapter adapter;
    private TextView txt_total_live_image;
    private LinearLayout ll_add_update;
    /**
     * Set by createImageFile before the camera opens and read again after the camera returns, by
     * galleryAddPic and ImageCompression.
     */
    private String mCurrentPhotoPath;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Used both as the camera permission request code and as the startActivityForResult request
     * code, so both callbacks test for it.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 99;
    View vi;
    private DatabaseHandler db;

    /**
     * Two entries, which matches the grantResults.length == 2 check in onRequestPermissionsResult.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,};
    /**
     * Set in onClick from the tracker; when location is unavailable they keep their earlier values
     * (null the first time) and are uploaded as they are.
     */
    String latitude, longitude;
    LocationTracker tracker;
    public static final int REQUEST_LOCATION = 1;
    /**
     * Copied from preferences in addImage and sent with each upload.
     */
    private String visit_id, visit_intime, visit_type;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_customer_live_image, container, false);
        // Shared database handle, used by onClick for the customer lookup and by addImage for the
        // activity tracker row.
        db = DatabaseHandler.getInstance(getActivity());
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A builder with no detections set up installs an empty VM policy, which replaces whatever
        // VM policy was in force for the whole process.
        StrictMode.setVmPolicy(builder.build());
        checkPermission();

        // init must run here, before onResume, because onResume posts to swipeRefreshLayout.
        init(v);
        return v;
    }


    /**
     * Reloads ids from preferences and the intent and refetches the list each time the fragment
     * becomes visible, so returning from the camera also triggers a reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getApplication().trackScreenView("Supplier Stock Fragment");
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        org_id =  mPRefs.getInt("ORGANISATION_ID", 0);
        account_id=getActivity().getIntent().getIntExtra("account_id",0);
        cust_id=getActivity().getIntent().getIntExtra("id",0);
        if (Utils.isOnline(getActivity())) {
            // Posting defers the work to the view's message queue, so setRefreshing(true) runs
            // once the layout is attached and the spinner actually shows.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Fetching data from server
                    swipeRefreshLayout.setRefreshing(true);
                    loadCustomerLiveImage();
                }
            });
        }else
        {
            // Offline: only a dialog is shown, and the current list stays as it is.
            Utils.noInternetDialog(getContext());
        }
    }

    /**
     * Fetches the date-keyed image lists on a background thread, builds one LiveImageModel per
     * date holding its images, then switches to the UI thread to sort the groups, rebuild the
     * adapter and show the total count.
     */
    void loadCustomerLiveImage() {
        models = new ArrayList<>();
        // A one-element array lets the anonymous Runnable classes update the count, since they can
        // only capture effectively final locals; for example, two dates holding 3 and 2 images
        // give 5.
        final int[] total_live_image_size = {0};
        new Thread(new Runnable() {
            public void run() {
                // GET request with account_id, user_id and comp_id as query parameters and the
                // stored TOKEN; the code treats a null result as a failed request.
                final String mRes = WebAccess.executeGetRequest("v4/account/liveimage/lists?account_id=" + account_id + "&logged_in_userid=" + user_id + "&comp_id=" + comp_id,mPRefs.getString("TOKEN",""));

                if (mRes == null) {
                    // The thread can finish after the fragment is detached, so every UI hop first
                    // checks getActivity().
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                                Toast.makeText(getActivity(), "Somethings wrong to load data", Toast.LENGTH_SHORT).show();
                            }
                        });
                } else
                    try {
                        JSONObject mJRes = new JSONObject(mRes);
                        // getBoolean throws JSONException when "success" is missing, which sends
                        // the response to the catch block below.
                        boolean success = mJRes.getBoolean("success");
                        mJRes.getJSONObject("response").getString("message");
                        if (success) {
                            // Only a JSON object result is parsed, its keys being date strings in
                            // yyyy-MM-dd form; any other result type leaves models empty, so an
                            // empty adapter and a total of 0 are still shown.
                            if (mJRes.getJSONObject("response").get("result") instanceof JSONObject) {
                                JSONObject jsonObject = mJRes.getJSONObject("response").getJSONObject("result");
                                // Key iteration order is not guaranteed, which is why the groups
                                // are sorted afterwards on the UI thread.
                                Iterator<String> dates = jsonObject.keys();
                                while (dates.hasNext()) {
                                    LiveImageModel liveImageModel = new LiveImageModel();
                                    String key = dates.next();
                                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                                    List<LiveImageModel.SubLiveImageModel> subStockModels = new ArrayList<>();
                                    // Each array element becomes one child row; the opt getters
                                    // return "" or 0 for missing fields instead of throwing.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject mJObj = jsonArray.getJSONObject(i);
                                        LiveImageModel.SubLiveImageModel subLiveImageModel = new LiveImageModel.SubLiveImageModel();
                                        subLiveImageModel.setAdd_dt(mJObj.optString("add_dt"));
                                        subLiveImageModel.setCust_id(mJObj.optInt("cust_id"));
                                        subLiveImageModel.setCust_name(mJObj.optString("cust_name"));
                                        subLiveImageModel.setSup_id(mJObj.optInt("sup_id"));
                                        subLiveImageModel.setSup_name(mJObj.optString("sup_name"));
                                        subLiveImageModel.setUser_fname(mJObj.optString("user_fname"));
                                        subLiveImageModel.setActivity_id(mJObj.optInt("activity_id"));
                                        subLiveImageModel.setAdd_by(mJObj.optInt("add_by"));
                                        subLiveImageModel.setImg_latitude(mJObj.optString("img_latitude"));
                                        subLiveImageModel.setImg_longitude(mJObj.optString("img_longitude"));
                                        subLiveImageModel.setLiveimage(mJObj.optString("liveimage"));
                                        subLiveImageModel.setLiveimage_id(mJObj.optInt("liveimage_id"));
                                        subLiveImageModel.setModule(mJObj.optString("module"));
                                        subStockModels.add(subLiveImageModel);
                                    }
                                    // Dates with an empty array are dropped, so no header is shown
                                    // without children and they add nothing to the total.
                                    if (subStockModels.size() != 0) {
                                        liveImageModel.setDate(key);
                                        liveImageModel.setSubLiveImageModels(subStockModels);

                                        models.add(liveImageModel);
                                        total_live_image_size[0] += subStockModels.size();
                                    }

                                }

                            }
                            Utils.dismissProgressDialog();
                            if (getActivity() != null)
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setRefreshing(false);

                                        // The comparator compares cls2 with cls1, so groups are
                                        // ordered newest date first; a date that fails to parse is
                                        // rethrown as IllegalArgumentException out of the sort.
                                        if (models != null)
                                            Collections.sort(models, new Comparator<LiveImageModel>() {
                                                // One SimpleDateFormat per sort, used only on the UI
                                                // thread, so it is not shared between threads.
                                                DateFormat f = new SimpleDateFormat("yyyy-MM-dd");

                                                @Override
                                                public int compare(LiveImageModel cls1, LiveImageModel cls2) {
                                                    try {
                                                        // When either group's getAdd_dt() is null the
                                                        // comparator returns 0 and the two groups keep their
                                                        // relative order.
                                                        if (cls2.getAdd_dt() != null && cls1.getAdd_dt() != null) {
                                                            return f.parse(cls2.getDate()).compareTo(f.parse(cls1.getDate()));
                                                        }
                                                        return 0;
                                                    } catch (ParseException e) {
                                                        throw new IllegalArgumentException(e);
                                                    }
                                                }
                                            });
                                        // A new adapter is created on every load, wrapping the
                                        // same models list this load filled.
                                        if (getActivity() != null)
                                            adapter = new customAdapter(getActivity(),
                                                    models);
                                        listview.setAdapter(adapter);
                                        // MessageFormat formats the number through NumberFormat,
                                        // so 1234 shows as "1,234" in locales that group digits.
                                        txt_total_live_image.setText(MessageFormat.format("Total Live Image : {0}", total_live_image_size[0]));
                                    }
                                });
                        } else if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            });
                        }

                    } catch (JSONException e) {
                        // A malformed response only closes the progress dialog and prints the
                        // stack trace; no UI update is posted.
                        Utils.dismissProgressDialog();
                        e.printStackTrace();
                    }
            }
        }).start();
    }
    /**
     * Binds the views and listeners; it runs from onCreateView, so swipeRefreshLayout is set
     * before setColorScheme and onResume use it.
     */
    void init(View v) {
        listview = v.findViewById(R.id.listview);
        ll_add_update = v.findViewById(R.id.ll_add);
        ll_add_update.setOnClickListener(this);

        txt_total_live_image = v.findViewById(R.id.txt_total_live_image);
        vi = v.findViewById(R.id.ll_empty);
        swipeRefreshLayout =  v.findViewById(R.id.swipe_refresh_layout);
        setColorScheme(R.color.theme_color);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The add button is visible only when the host is CustomerSubActivity and its
        // liveImage_Flag is true; any other host hides it.
        if (getActivity() instanceof CustomerSubActivity)
        {
            boolean check=((CustomerSubActivity) getActivity()).liveImage_Flag;
            if (check)
                ll_add_update.setVisibility(View.VISIBLE);
            else
                ll_add_update.setVisibility(View.GONE);
        }else
            ll_add_update.setVisibility(View.GONE);
    }


    /**
     * Only the add button is handled; it checks the customer, reads the location and then opens
     * the camera, asking for camera permission first when needed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_add) {
            // A customer marked offline must be synced before an image can be attached; a null
            // result (no local record) goes on to the capture.
            CustomerModel customerModel=db.getCustomerDetails(cust_id);
            if (customerModel!=null && customerModel.is_offline())
                Toast.makeText(getActivity(), "Please sync Customer first..!", Toast.LENGTH_SHORT).show();
            else {
                // Requests storage permission if missing; the request is asynchronous, so the code
                // below does not wait for the answer.
                verifyStoragePermissions(getActivity());
                tracker = new LocationTracker(getContext(), getActivity());
                // If either location check fails, a settings alert is shown, but the capture below
                // still starts with the previous latitude and longitude.
                if (tracker.canGetLocation()) {
                    if (tracker.canAppGetLocation()) {
                        double lat = tracker.getLatitude();
                        double lng = tracker.getLongitude();

                        latitude = String.valueOf(lat);
                        longitude = String.valueOf(lng);


                        // When both coordinates read exactly 0.0 they are read once more; the
                        // second read may still give 0.0, and that value is kept.
                        if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0")) {
                            double lat1 = tracker.getLatitude();
                            double lng1 = tracker.getLongitude();

                            latitude = String.valueOf(lat1);
                            longitude = String.valueOf(lng1);
                        }

                    } else {
                        tracker.showAppSettingsAlert();
                    }
                } else {
                    tracker.showSettingsAlert();
                }
                // On API 23 and above, camera permission is checked at runtime; when it is
                // requested, onRequestPermissionsResult opens the camera once it is granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA},
                                REQUEST_IMAGE_CAPTURE);
                    } else {
                        dispatchTakePictureIntent();
                    }
                } else {
                    dispatchTakePictureIntent();
                }
            }
        }
    }

    /**
     * File.createTempFile inserts random digits between the prefix and the ".jpg" suffix, so each
     * capture gets a new file in the app's external pictures directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "customer_live_image";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Stored so the path is still known after the camera activity returns, since the result
        // intent is not used to find the file.
        mCurrentPhotoPath = image.getAbsolutePath();
        Log.d("imageFilePath", mCurrentPhotoPath);
        return image;
    }

    /**
     * Opens the camera app with EXTRA_OUTPUT pointing at a new file, so the full-size photo is
     * written there; if no camera app resolves or the file cannot be created, nothing happens.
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
                // The authority, package name plus ".provider", must match the FileProvider
                // declared for the app, or getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(getContext(),
                        getContext().getApplicationContext().getPackageName() + ".provider",
                        photoFile);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // On API 21 and below, grant flags on the intent are not applied to EXTRA_OUTPUT,
                // so the URI is also placed in ClipData with read and write grants so the camera
                // can write the file.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    takePictureIntent.setClipData(ClipData.newRawUri("", photoURI));
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                // Started from the fragment, so the result arrives in this fragment's
                // onActivityResult.
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Runs after a successful capture; it asks the media scanner to index the new photo and then
     * starts compression, whose completion triggers the upload.
     */
    private void galleryAddPic() {
        if (mCurrentPhotoPath != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(mCurrentPhotoPath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            getActivity().sendBroadcast(mediaScanIntent);
            new ImageCompression().execute(mCurrentPhotoPath);
            Log.e("path", String.valueOf(mCurrentPhotoPath));
        }
    }
    /**
     * Checks only WRITE_EXTERNAL_STORAGE, but when it is missing asks for both storage permissions
     * through the activity.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
    /**
     * Only the camera request code is handled: OK starts the scan and upload, cancel and any other
     * result code just show a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                galleryAddPic();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Records an "Add Live Image" row in the local activity tracker, shows a progress dialog and
     * uploads the photo on a background thread, then parses the reply on the UI thread and reloads
     * the list when it succeeds.
     */
    void addImage(final String logged_in_userid, final String comp_id, final String customer_id, final String picture_path, final String latitude, final String longitude, final String token) {
        VisitTrackerModel trackerModel = new VisitTrackerModel();
        trackerModel.name = "Add Live Image";
        trackerModel.value = "";
        trackerModel.time = Utils.getUTCTime();
        // Integer.valueOf throws NumberFormatException if the stored USER_ID is not numeric; "0"
        // is used when the key is absent.
        trackerModel.user_id = Integer.valueOf(mPRefs.getString("USER_ID", "0"));
        db.addActivityTracker(trackerModel, mPRefs.getString("COMPANY_ID", ""));

        if (mPRefs.getString("Visit_in_id", "") != null && mPRefs.getString("Visit_in_Time", "") != null && mPRefs.getString("Visit_in_Type", "") != null) {
            // The visit id, time and type are read from preferences ("" when absent) and sent with
            // the upload.
            visit_id = mPRefs.getString("Visit_in_id", "");
            visit_intime = mPRefs.getString("Visit_in_Time", "");
            visit_type = mPRefs.getString("Visit_in_Type", "");
        }
        Utils.showProgressDialog(getContext(), "");
        new Thread(new Runnable() {
            public void run() {
                // The upload uses account_id and the given picture path, coordinates and token
                // along with the current visit fields; a null reply is treated as a failed upload.
                final String strRes = WebAccess.AddImage("v4/account", "account_id", logged_in_userid, comp_id, account_id + "", picture_path, latitude, longitude, token,visit_id, visit_intime,visit_type);
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (strRes != null) {
                                try {

                                    JSONObject obj = new JSONObject(strRes);
                                    boolean response = obj.getBoolean("success");
                                    JSONObject mResObj = obj.getJSONObject("response");
                                    final String msg = mResObj.getString("message");
                                    // When the server returns a visit_id, it and its datetime are
                                    // stored so later uploads send the new visit id; Visit_in_Type
                                    // is left as it was.
                                    if (mResObj.has("visit_id")) {
                                        final String visitID = mResObj.getString("visit_id");
                                        final String datetime = mResObj.getString("datetime");

                                        System.out.println("SetVisit IDfeedback " + visitID);
                                        System.out.println("SetVisit datetimefeedback " + datetime);
                                        mPRefs.edit()
                                                .putString("Visit_in_id", visitID)
                                                .putString("Visit_in_Time", datetime)
                                                .apply();
                                    }
                                    Log.e("response", strRes);
                                    Utils.dismissProgressDialog();

                                    // On success the server message is shown and the list is
                                    // reloaded when online; otherwise only the message is shown.
                                    if (getActivity() != null)
                                        if (response) {
                                            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                            if (Utils.isOnline(getActivity())) {
                                                swipeRefreshLayout.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Fetching data from server
                                                        swipeRefreshLayout.setRefreshing(true);
                                                        loadCustomerLiveImage();
                                                    }
                                                });
                                            } else {
                                                Utils.noInternetDialog(getContext());
                                            }

                                        } else {
                                            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                                        }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Utils.dismissProgressDialog();
                                }
                            } else {
                                // A null reply closes the dialog and reports the failure; the list
                                // is not reloaded.
                                Utils.dismissProgressDialog();
                                Toast.makeText(getActivity(), "Failed to upload image", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            }
        }).start();
    }


    /**
     * Pull-to-refresh handler: reloads when online, otherwise stops the spinner the gesture
     * started and shows the offline dialog.
     */
    @Override
    public void onRefresh() {
        if (Utils.isOnline(getActivity())) {
            swipeRefreshLayout.setRefreshing(true);
            loadCustomerLiveImage();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(getContext());
        }
    }

    /**
     * Set color scheme of Swipe layout.
     */
    public void setColorScheme(int color) {
        swipeRefreshLayout.setColorScheme(color);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Camera grant opens the camera straight away, continuing the flow that onClick paused; a
        // denial is only logged.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(getContext(), "camera permission granted", Toast.LENGTH_LONG).show();
                dispatchTakePictureIntent();
            } else {
                Log.d("permission", "camera permission denied");
            }
        } else if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // Storage counts as granted only when exactly two results arrive and both are granted.
            if (grantResults.length == 2
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), "Permission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * If either storage permission is missing, asks for both through the host activity; it is
     * called once from onCreateView.
     */
    public void checkPermission() {
        // Check if the storage permission has been granted
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
        } else if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
        }
    }
    /**
     * Compresses the captured file off the UI thread, then starts the upload from onPostExecute,
     * which runs on the UI thread where addImage shows its dialog.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... strings) {
            // An empty argument list or a null path gives null without calling
            // Utils.compressImage.
            if (strings.length == 0 || strings[0] == null)
                return null;
            return Utils.compressImage(strings[0], getActivity());
        }

        protected void onPostExecute(String imgPath) {
            // Uploads using the path held in mCurrentPhotoPath together with the latitude and
            // longitude captured in onClick and the stored token.
            addImage(user_id, comp_id, String.valueOf(cust_id), mCurrentPhotoPath, latitude, longitude, mPRefs.getString("TOKEN", ""));
        }
    }

    /**
     * Shared by header and child rows; each row type fills only its own fields (txt_header for
     * headers, txt_date, ll_visit and iv_live_image for children).
     */
    private class ViewHolder {
        TextView txt_subtitle, header_name, txt_header, txt_date, txt_for;
        LinearLayout ll_visit;
        ImageView iv_more, iv_live_image;
    }

    /**
     * Two-level adapter: each group is one date from models and its children are that date's
     * images, in server order.
     */
    class customAdapter extends BaseExpandableListAdapter {

        private LayoutInflater infalInflater;
        /**
         * models is the same list object the fragment built; orignal_models holds a shallow copy
         * of its contents taken at construction.
         */
        List<LiveImageModel> models, orignal_models = new ArrayList<>();

        customAdapter(Context context, List<LiveImageModel> models) {
            this.models = models;
            orignal_models.addAll(models);
            infalInflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            return models.size();
        }

        @Override
        public int getChildrenCount(int i) {
            return models.get(i).getSubLiveImageModels().size();
        }

        @Override
        public String getGroup(int i) {
            return models.get(i).getDate();
        }

        @Override
        public LiveImageModel.SubLiveImageModel getChild(int i, int i1) {
            return models.get(i).getSubLiveImageModels().get(i1);
        }

        /**
         * Ids are plain positions, which matches hasStableIds returning false, since each reload
         * rebuilds the lists.
         */
        @Override
        public long getGroupId(int i) {
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Header rows show the date and are kept expanded, so every date's images are visible
         * without tapping.
         */
        @Override
        public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
            final ViewHolder holder;
            final String date = getGroup(i);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = infalInflater.inflate(R.layout.listivew_header_row, viewGroup, false);
                ExpandableListView eLV = (ExpandableListView) viewGroup;
                // Runs only when a new header view is inflated, and then expands every group at
                // once, so all dates are open by default.
                for (int k = 0; k < models.size(); k++) {
                    eLV.expandGroup(k);
                }

                holder.txt_header = convertView.findViewById(R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.txt_header.setText(Utils.getConvertDate2(date));
            holder.txt_header.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rectangle));
            // setOnClickListener marks the view clickable even with a null listener, so the header
            // takes the tap itself and the list does not toggle the group.
            convertView.setOnClickListener(null);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = infalInflater.inflate(R.layout.rowview_live_image, viewGroup, false);
                holder.txt_date = convertView
                        .findViewById(R.id.txt_date);
                holder.ll_visit = convertView
                        .findViewById(R.id.ll_live_image);
                holder.iv_live_image = convertView
                        .findViewById(R.id.iv_live_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final LiveImageModel.SubLiveImageModel model = getChild(groupPosition, childPosition);
            // The date text is always hidden in child rows, since the group header already shows
            // the date.
            holder.txt_date.setVisibility(View.GONE);
            if (model.getLiveimage() != null && !model.getLiveimage().isEmpty()) {
                // Picasso loads the image URL into the row, showing the placeholder while loading;
                // rows with an empty or null URL skip the load.
                Picasso.with(getContext()).load(model.getLiveimage())
                        .placeholder(R.drawable.img_fullsize)
                        .into(holder.iv_live_image);
            }
            holder.iv_live_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getLiveimage() != null && !model.getLiveimage().isEmpty()) {
                        // Tapping the image hands its URL to DownloadTask with the current
                        // activity; nothing happens when the URL is empty.
                        new DownloadTask(getActivity(), model.getLiveimage());
                    }
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            // Children are selectable, so the list delivers clicks on child rows.
            return true;
        }
    }
}
