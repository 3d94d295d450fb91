/*
 * Shows one salesman's travelled route for a chosen day on a Google map, with the distance and
 * duration beside it. The fetch is started when the fragment is created, when it becomes visible
 * to the user, or when a date is picked. Each fetch runs the journeyASYC task, which requests the
 * journey path for that date and parses the first tracking entry into points, start and end
 * markers and totals. The task's results are stored in shared fragment fields, and then the map is
 * redrawn on the main thread. The chosen date is kept as text in the parent JourneyMainFragment's
 * title, which is read back when the fragment becomes visible again.
 */
package com.fenratec.salestrendz.Fragment;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.LatLngBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and date listener, so the calendar icon and the date dialog both
 * call back into this instance. It expects its parent fragment to be a JourneyMainFragment,
 * because the title text and the distance callbacks are reached through a cast that would throw
 * for any other parent.
 */
public class SalesmanJourneyFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int COLOR_BLACK_ARGB = -16777216;
    private static final int COLOR_BLUE_ARGB = -38656;
    /**
     * The dotted pattern is a 20-pixel gap followed by a dot, in that order.
     */
    private static final PatternItem DOT = new Dot();
    private static final PatternItem GAP = new Gap(20.0f);
    private static final List<PatternItem> PATTERN_POLYLINE_DOTTED = Arrays.asList(GAP, DOT);
    private static final int PATTERN_GAP_LENGTH_PX = 20;
    private static final int POLYLINE_STROKE_WIDTH_PX = 5;
    String comp_id;
    String date;
    View layoutListView;
    View layoutMap;
    View layoutMobileHistory;
    private String mParam1;
    SharedPreferences mPRefs;
    SupportMapFragment mapFragment;
    int org_id;
    private View progressBar;
    int salesman_id;
    TextView txtListView;
    TextView txtMapView;
    TextView txtMobile;
    TextView txt_date_value;
    TextView txt_distance;
    TextView txt_duration;
    String user_id;
    int user_type;
    LinearLayout viewPopup;
    /**
     * Holds the points of the route currently shown, in the order the server returned them. It is
     * replaced as a whole by each fetch rather than cleared, so a drawing callback that is still
     * running keeps the list it already read.
     */
    List<LatLng> latLng = new ArrayList<>();
    /**
     * Each parsed point adds the same latLng list here once more. Its size therefore equals the
     * point count, and get(0) is the whole route. For example, three points give three entries
     * that all point to one three-element list.
     */
    List<List<LatLng>> latLngs = new ArrayList();
    /**
     * Gets one true value per parsed point and is rebuilt whenever a response has at least one
     * point.
     */
    List<Boolean> addMarker = new ArrayList();
    /**
     * Supplies the dialog's starting year, month and day. onDateSet does not change it, so the
     * dialog always opens on the date this field took when the fragment was built.
     */
    Calendar cal = Calendar.getInstance();
    LinearLayout llMapView, ll;
    LinearLayout llListView;
    LinearLayout llMobileHistory;
    /**
     * Used for the request's date parameter and for the title text that setUserVisibleHint reads
     * back as a date, so both uses must keep this one pattern for a picked day to survive a
     * visibility change.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Calendar c = Calendar.getInstance();
    /**
     * Written by the background parse and only overwritten when the response has the matching key.
     * If the key is missing, the value from an earlier day stays and is shown again.
     */
    String total_distance;
    String total_time;

    /**
     * Only param1 is stored, under ARG_PARAM1 in the fragment arguments.
     */
    public static Fragment newInstance(String param1, String param2) {
        SalesmanJourneyFragment fragment = new SalesmanJourneyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads identity values before init runs, because init may start a fetch straight away and the
     * request URL is built from these fields. The map is looked up through the child fragment
     * manager, so it must be declared inside this fragment's layout.
     */
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_salesman_journey, container, false);
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        this.progressBar = view.findViewById(R.id.progressBar);
        // Without the "id" extra the salesman id is 0. This value goes into the request as
        // user_id, while the stored USER_ID goes in as logged_in_userid.
        this.salesman_id = getActivity().getIntent().getIntExtra("id", 0);
        // Defaults are organisation 1 and an empty company id. The user type falls back to 1 when
        // the host intent has no "user_type_id".
        this.org_id = this.mPRefs.getInt("ORGANISATION_ID", 1);
        this.comp_id = this.mPRefs.getString("COMPANY_ID", "");
        this.user_id = this.mPRefs.getString("USER_ID", "");
        this.user_type = getActivity().getIntent().getIntExtra("user_type_id", 1);
        init(view);
        return view;
    }

    /**
     * Binds the date, duration and distance views and the calendar icon, then fetches today's
     * route if the device reports it is online.
     */
    void init(View view) {
        this.txt_date_value = (TextView) view.findViewById(R.id.txt_date_value);
        this.txt_duration = (TextView) view.findViewById(R.id.txt_duration);
        this.txt_distance = (TextView) view.findViewById(R.id.txt_distance);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_calendar);
        imageView.setOnClickListener(this);
        this.ll = (LinearLayout) view.findViewById(R.id.ll);
        // This stored value is only printed. Nothing else in this fragment reads it.
        String updateLongLat = this.mPRefs.getString("Update_lt_long", "");
        System.out.println("Values Get From the Share Preferance%%%%%% " + updateLongLat);
        // The fetch still runs only if getUserVisibleHint is true, because getFormDetails checks
        // it before starting the task.
        if (Utils.isOnline()) {
            getFormDetails(this.dateFormat.format(this.c.getTime()));
        }
    }

    /**
     * Does nothing when the fragment is detached, because the dialog needs a context.
     */
    public void callDatedata() {
        if (getContext() != null) {
            // Calendar field numbers 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The month is
            // zero-based, which matches what DatePickerDialog expects.
            DatePickerDialog datePicker = new DatePickerDialog(getContext(), this, this.cal.get(1), this.cal.get(2), this.cal.get(5));
            datePicker.show();
        }
    }

    // Writes the given text to a file on external storage, asking for storage permissions first if they are missing.
    private void createLatLongFile(String input) throws IOException {
        // Only one missing permission is requested per call, write before read, with request codes
        // 2 and 3. A call that requests a permission returns without writing, so the text is
        // written only on a call made after both permissions are granted.
        int permissionCheck = ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        int permissionCheck2 = ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE");
        if (permissionCheck != 0) {
            String[] s = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            ActivityCompat.requestPermissions(getActivity(), s, 2);
        } else if (permissionCheck2 != 0) {
            String[] s2 = {"android.permission.READ_EXTERNAL_STORAGE"};
            ActivityCompat.requestPermissions(getActivity(), s2, 3);
        } else {
            File sdCard = new File(String.valueOf(Environment.getExternalStorageDirectory()));
            File dir = sdCard;
            if (!dir.exists()) {
                dir.mkdir();
            }
            // The same fixed file name in the storage root is used every time. createNewFile
            // leaves an existing file alone, and the stream then overwrites it from the start.
            String filePath = Environment.getExternalStorageDirectory() + "/AlexFile.txt";
            System.out.println("Alex File Path%%%% " + filePath);
            File file = new File(filePath);
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(input.getBytes());
            fos.close();
            System.out.println("Your file has been written");
        }
    }

    /**
     * The task is built from the date string alone. It starts only while getUserVisibleHint is
     * true, so a call made while the fragment is hidden fetches nothing. A JSONException from put
     * is printed, and no fetch happens.
     */
    public void getFormDetails(String date) {
        try {
            JSONObject outputObj = new JSONObject();
            outputObj.put("user_id", this.salesman_id);
            outputObj.put("comp_id", this.comp_id);
            outputObj.put("date", date);
            outputObj.put("user_type", this.user_type);
            outputObj.put("org_id", this.org_id);
            if (getUserVisibleHint()) {
                new journeyASYC().execute(date);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refetches each time the fragment becomes visible, but only once it is resumed. A hint that
     * arrives before onResume starts no request, and onResume does not start one either.
     */
    @Override // androidx.fragment.app.Fragment
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Calendar currentCal;
        String checkDate;
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            // An empty, null or "Today" title means the current day. Any other title text is sent
            // unchanged as the date, so it must already be in the yyyy-MM-dd form that onDateSet
            // writes.
            if (((JourneyMainFragment) getParentFragment()).tv_todayTitle.getText() == null || ((JourneyMainFragment) getParentFragment()).tv_todayTitle.getText().toString().isEmpty() || ((JourneyMainFragment) getParentFragment()).tv_todayTitle.getText().toString().equalsIgnoreCase("Today")) {
                currentCal = Calendar.getInstance();
                checkDate = this.dateFormat.format(currentCal.getTime());
            } else {
                checkDate = ((JourneyMainFragment) getParentFragment()).tv_todayTitle.getText().toString();
            }
            try {
                JSONObject jsObject = new JSONObject();
                jsObject.put("user_id", this.salesman_id);
                jsObject.put("comp_id", this.comp_id);
                jsObject.put("date", checkDate);
                jsObject.put("user_type", this.user_type);
                jsObject.put("org_id", this.org_id);
                if (getUserVisibleHint()) {
                    new journeyASYC().execute(checkDate);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
    }

    /**
     * Used for every drawn segment. Because each segment is its own polyline, the circle end cap
     * appears at every point after the first. The cap bitmap's reference width is 10, the stroke
     * is 5 pixels wide, and joint type 2 is the round joint.
     */
    private void stylePolylineWithCircle(Polyline polyline) {
        polyline.setEndCap(new CustomCap(BitmapDescriptorFactory.fromResource(R.drawable.circle), 10.0f));
        polyline.setWidth(5.0f);
        polyline.setColor(COLOR_BLUE_ARGB);
        polyline.setJointType(2);
    }

    /**
     * DatePicker gives a zero-based month, which Calendar.set takes as is. The hour and minutes
     * stay at the current time, which is enough for the date-only format and the isToday check.
     */
    @Override // android.app.DatePickerDialog.OnDateSetListener
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar selectedCal = Calendar.getInstance();
        selectedCal.set(year, month, dayOfMonth);
        this.date = this.dateFormat.format(selectedCal.getTime());
        // Today's date is shown as "Today" rather than as a date. setUserVisibleHint maps that
        // word back to the current day, so both paths ask for the same date.
        if (!DateUtils.isToday(selectedCal.getTimeInMillis())) {
            ((JourneyMainFragment) getParentFragment()).tv_todayTitle.setText(this.dateFormat.format(selectedCal.getTime()));
        } else {
            ((JourneyMainFragment) getParentFragment()).tv_todayTitle.setText("Today");
        }
        try {
            JSONObject outputObj = new JSONObject();
            outputObj.put("user_id", this.salesman_id);
            outputObj.put("comp_id", this.comp_id);
            outputObj.put("date", this.dateFormat.format(selectedCal.getTime()));
            outputObj.put("user_type", this.user_type);
            outputObj.put("org_id", this.org_id);
            // The fetch for the picked date is skipped if the fragment is not currently marked
            // visible. The title has already changed by then, so the next time the fragment
            // becomes visible that date is fetched.
            if (getUserVisibleHint()) {
                new journeyASYC().execute(this.dateFormat.format(selectedCal.getTime()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The calendar icon opens the same dialog as callDatedata, but without its null-context check.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_calendar) {
            DatePickerDialog datePicker = new DatePickerDialog(getContext(), this, this.cal.get(1), this.cal.get(2), this.cal.get(5));
            datePicker.show();
        } else if (id == R.id.llDialog) {
            showDialog();
        }
    }

    /**
     * Toggles viewPopup with a 500 ms vertical slide. It hides by sliding the view down by its own
     * height and shows by sliding it up from that offset. setFillAfter keeps the view at the end
     * position of the slide.
     */
    private void showDialog() {
        // Visibility values 0 and 8 are View.VISIBLE and View.GONE.
        if (this.viewPopup.getVisibility() == 0) {
            this.viewPopup.setVisibility(8);
            TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, this.viewPopup.getHeight());
            animation.setDuration(500L);
            animation.setFillAfter(true);
            this.viewPopup.startAnimation(animation);
            return;
        }
        this.viewPopup.setVisibility(0);
        TranslateAnimation animation2 = new TranslateAnimation(0.0f, 0.0f, this.viewPopup.getHeight(), 0.0f);
        animation2.setDuration(500L);
        animation2.setFillAfter(true);
        this.viewPopup.startAnimation(animation2);
    }

    /**
     * Posts to the UI thread because it is also called from doInBackground and from setData's
     * worker thread. If the fragment has no activity, the call does nothing.
     */
    private void showProgress(final boolean b) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    if (b) {
                        SalesmanJourneyFragment.this.progressBar.setVisibility(0);
                    } else {
                        SalesmanJourneyFragment.this.progressBar.setVisibility(8);
                    }
                }
            });
        }
    }

    /**
     * Picks the start cap from the polyline's tag and then applies the shared round end cap,
     * 5-pixel width, black colour and round joints. An absent or unknown tag keeps the default
     * start cap.
     */
    private void stylePolyline(Polyline polyline) {
        String type = "";
        if (polyline.getTag() != null) {
            type = polyline.getTag().toString();
        }
        // Switches on the hash first and confirms with equals, so another string with the same
        // hash takes no branch. "A" hashes to 65 and "B" to 66.
        switch (type.hashCode()) {
            case 65:
                if (type.equals("A")) {
                    polyline.setStartCap(new CustomCap(BitmapDescriptorFactory.fromResource(R.drawable.ic_arrow), 10.0f));
                    break;
                }
                break;
            case 66:
                if (type.equals("B")) {
                    polyline.setStartCap(new RoundCap());
                    break;
                }
                break;
        }
        polyline.setEndCap(new RoundCap());
        polyline.setWidth(5.0f);
        polyline.setColor(COLOR_BLACK_ARGB);
        polyline.setJointType(2);
    }

    /**
     * Does the same fetch, parse and draw as journeyASYC, but on a plain thread that writes
     * straight into the fragment fields. Unlike the task, it does not check the response's
     * "status" flag. When the device is offline it returns without changing anything.
     */
    public void setData(JSONObject object, final String s, final String date) {
        if (Utils.isOnline(getContext())) {
            // The fragment's point lists are replaced before the thread starts, so the map is
            // drawn from this response's points only.
            this.latLngs = new ArrayList();
            this.latLng = new ArrayList<>();
            final ArrayList<LatLngBean> arrayList = new ArrayList<>();
            showProgress(true);
            new Thread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    try {
                        PrintStream printStream = System.out;
                        // The logged URL and the requested URL are built the same way. The date is
                        // appended last and the token comes from the stored TOKEN, or is empty if
                        // none is stored.
                        StringBuilder append = new StringBuilder().append("url sent journey/journeypath?logged_in_userid=").append(SalesmanJourneyFragment.this.user_id).append("&comp_id=").append(SalesmanJourneyFragment.this.comp_id).append("&user_id=").append(SalesmanJourneyFragment.this.salesman_id).append("&format=json&date=");
                        String logDate = date;
                        printStream.println(append.append(logDate).toString());
                        StringBuilder append2 = new StringBuilder().append("journey/journeypath?logged_in_userid=").append(SalesmanJourneyFragment.this.user_id).append("&comp_id=").append(SalesmanJourneyFragment.this.comp_id).append("&user_id=").append(SalesmanJourneyFragment.this.salesman_id).append("&format=json&date=");
                        String urlDate = date;
                        final String response = WebAccess.executeGetRequestSocket(append2.append(urlDate).toString(), SalesmanJourneyFragment.this.mPRefs.getString("TOKEN", ""));
                        if (response != null) {
                            try {
                                System.out.println("Response @@@ " + response);
                                JSONObject jsonRootObject = new JSONObject(response);
                                // Only the first entry of location_tracking is read. A missing key
                                // or an empty array throws JSONException, which is caught below,
                                // and the map is still redrawn with whatever was parsed before the
                                // failure.
                                JSONArray jsonArray = jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations");
                                Log.e("timer", jsonArray.toString());
                                if (jsonArray.length() != 0) {
                                    SalesmanJourneyFragment.this.addMarker = new ArrayList();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonobject = jsonArray.getJSONObject(i);
                                        SalesmanJourneyFragment.this.latLng.add(new LatLng(jsonobject.getDouble("lat"), jsonobject.getDouble("long")));
                                        SalesmanJourneyFragment.this.addMarker.add(true);
                                        // Adds the same latLng list again for each point, so
                                        // latLngs ends with one entry per point.
                                        SalesmanJourneyFragment.this.latLngs.add(SalesmanJourneyFragment.this.latLng);
                                    }
                                    // The start marker uses locations[0] and the last-location
                                    // marker uses locations[length-1]. With a single point, both
                                    // markers sit on the same spot. Their latitude and longitude
                                    // are kept as strings and parsed again when the markers are
                                    // drawn.
                                    LatLngBean latLngBean = new LatLngBean();
                                    latLngBean.setTitle("Start Check-in");
                                    latLngBean.setSnippet(Utils.getConvertTimeUTC22(jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations").getJSONObject(0).getString("createdAt")));
                                    latLngBean.setLatitude(jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations").getJSONObject(0).getString("lat"));
                                    latLngBean.setLongitude(jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations").getJSONObject(0).getString("long"));
                                    arrayList.add(latLngBean);
                                    LatLngBean latLngBean1 = new LatLngBean();
                                    latLngBean1.setTitle("Last location");
                                    jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations").length();
                                    int index = jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations").length() - 1;
                                    latLngBean1.setSnippet(Utils.getConvertTimeUTC22(jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations").getJSONObject(index).getString("createdAt")));
                                    latLngBean1.setLatitude(jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations").getJSONObject(index).getString("lat"));
                                    latLngBean1.setLongitude(jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations").getJSONObject(index).getString("long"));
                                    arrayList.add(latLngBean1);
                                }
                                // "tatal_distance_covered" is the key exactly as the server sends
                                // it. optString returns an empty string if the stored value is
                                // JSON null.
                                if (jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).has("tatal_distance_covered")) {
                                    SalesmanJourneyFragment.this.total_distance = jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).optString("tatal_distance_covered");
                                }
                                // The duration is taken only when total_time_travelled holds an
                                // "inString" member. Otherwise total_time keeps its previous
                                // value.
                                if (jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).has("total_time_travelled") && jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).optJSONObject("total_time_travelled").has("inString")) {
                                    SalesmanJourneyFragment.this.total_time = jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONObject("total_time_travelled").optString("inString");
                                }
                                SalesmanJourneyFragment.this.showProgress(false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                SalesmanJourneyFragment.this.showProgress(false);
                            }
                            // The map is redrawn after any parse outcome, but only while the
                            // fragment is attached.
                            if (SalesmanJourneyFragment.this.getActivity() != null) {
                                try {
                                    SalesmanJourneyFragment.this.mapFragment.getMapAsync(new OnMapReadyCallback() {
                                        @Override // com.google.android.gms.maps.OnMapReadyCallback
                                        public void onMapReady(GoogleMap googleMap) {
                                            googleMap.clear();
                                            // Draws one two-point polyline per pair of
                                            // neighbouring points in each entry. For example,
                                            // three points give j = 0 and 1, which is two segments
                                            // per entry. A list of one point draws no segment.
                                            for (int k = 0; k < SalesmanJourneyFragment.this.latLngs.size(); k++) {
                                                SalesmanJourneyFragment.this.latLng = SalesmanJourneyFragment.this.latLngs.get(k);
                                                for (int j = 0; j < SalesmanJourneyFragment.this.latLng.size() - 1; j++) {
                                                    Polyline polyline = googleMap.addPolyline(new PolylineOptions().clickable(true).add(SalesmanJourneyFragment.this.latLng.get(j), SalesmanJourneyFragment.this.latLng.get(j + 1)));
                                                    polyline.setTag("A");
                                                    SalesmanJourneyFragment.this.stylePolylineWithCircle(polyline);
                                                }
                                            }
                                            // A non-empty route hides ll, centres at zoom 15 on
                                            // the first point and shows the totals. For example, a
                                            // distance of "12.5" reads "Distance: 12.5 km", while
                                            // a null value is formatted as "null".
                                            if (SalesmanJourneyFragment.this.latLngs.size() > 0) {
                                                Log.e("latlonglist", "size" + SalesmanJourneyFragment.this.latLngs.size());
                                                SalesmanJourneyFragment.this.ll.setVisibility(8);
                                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(SalesmanJourneyFragment.this.latLngs.get(0).get(0), 15.0f));
                                                SalesmanJourneyFragment.this.txt_distance.setText(MessageFormat.format("Distance: {0} km", SalesmanJourneyFragment.this.total_distance));
                                                SalesmanJourneyFragment.this.txt_duration.setText(MessageFormat.format("Duration: {0}", SalesmanJourneyFragment.this.total_time));
                                                ((JourneyMainFragment) SalesmanJourneyFragment.this.getParentFragment()).onsetDistance(SalesmanJourneyFragment.this.total_distance);
                                                ((JourneyMainFragment) SalesmanJourneyFragment.this.getParentFragment()).onsetCheckStatus(SalesmanJourneyFragment.this.total_distance, SalesmanJourneyFragment.this.total_time);
                                            } else {
                                                ((JourneyMainFragment) SalesmanJourneyFragment.this.getParentFragment()).onsetDistance(null);
                                                // With no points, ll is hidden as well, the parent
                                                // is told the distance is null, and a short toast
                                                // says there is no journey.
                                                SalesmanJourneyFragment.this.ll.setVisibility(8);
                                                Toast.makeText(SalesmanJourneyFragment.this.getContext(), "There is no journey", Toast.LENGTH_SHORT).show();
                                            }
                                            // Adds the start and last markers in that order and
                                            // moves the camera to each in turn. The view therefore
                                            // ends on the last location at zoom 15. Both markers
                                            // use the same icon resource.
                                            if (arrayList.size() > 0) {
                                                try {
                                                    List<LatLng> kmpPoints = new ArrayList<>();
                                                    for (int p = 0; p < arrayList.size(); p++) {
                                                        LatLngBean locationPoints = arrayList.get(p);
                                                        double lat = Double.parseDouble(locationPoints.getLatitude());
                                                        double lng = Double.parseDouble(locationPoints.getLongitude());
                                                        LatLng myPlace_loc = new LatLng(lat, lng);
                                                        BitmapDescriptor home = BitmapDescriptorFactory.fromResource(R.drawable.circle_map_icon);
                                                        BitmapDescriptor last = BitmapDescriptorFactory.fromResource(R.drawable.circle_map_icon);
                                                        BitmapDescriptor mapIcon = p == 0 ? home : last;
                                                        googleMap.addMarker(new MarkerOptions().position(myPlace_loc).title(locationPoints.getTitle()).snippet(locationPoints.getSnippet()).icon(mapIcon));
                                                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(myPlace_loc));
                                                        googleMap.animateCamera(CameraUpdateFactory.zoomTo(15.0f));
                                                        kmpPoints.add(new LatLng(lat, lng));
                                                    }
                                                } catch (NumberFormatException ex) {
                                                    ex.printStackTrace();
                                                } catch (IndexOutOfBoundsException ex2) {
                                                    ex2.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                } catch (IndexOutOfBoundsException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            // This path is taken when the request returns null, which means no
                            // response.
                            Toast.makeText(SalesmanJourneyFragment.this.getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
                        }
                    } catch (IndexOutOfBoundsException ex) {
                        ex.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Runs one date's request and parse off the main thread, then hands the results to the
     * fragment and redraws the map. A new instance is made for every fetch, because an AsyncTask
     * can be executed only once.
     */
    public class journeyASYC extends AsyncTask<String, Void, Boolean> {
        /**
         * Holds at most two beans per run: the start check-in and the last location.
         */
        ArrayList<LatLngBean> arrayList = new ArrayList<>();
        PolylineOptions polylineOptions = new PolylineOptions();
        List<LatLng> latLng = new ArrayList<>();
        List<List<LatLng>> latLngs = new ArrayList();

        @Override // android.os.AsyncTask
        protected void onPreExecute() {
            super.onPreExecute();
            SalesmanJourneyFragment.this.showProgress(true);
            // Each task owns its point lists. They are replaced here, on the calling thread,
            // before doInBackground fills them, and handed to the fragment fields when the task
            // ends, so the previous date's points are dropped.
            this.polylineOptions = new PolylineOptions();
            this.latLngs = new ArrayList();
            this.latLng = new ArrayList<>();
        }

        /**
         * Runs on the main thread after doInBackground. It publishes this task's lists to the
         * fragment fields before redrawing, so the map callback below reads this run's points. The
         * totals were already written by doInBackground.
         */
        @Override // android.os.AsyncTask
        protected void onPostExecute(final Boolean aVoid) {
            super.onPostExecute(aVoid);
            SalesmanJourneyFragment.this.latLngs = this.latLngs;
            SalesmanJourneyFragment.this.latLng = this.latLng;
            SalesmanJourneyFragment.this.showProgress(false);
            try {
                // The drawing happens when the map is ready. A map that is already ready calls
                // back immediately, otherwise the callback comes later.
                SalesmanJourneyFragment.this.mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override // com.google.android.gms.maps.OnMapReadyCallback
                    public void onMapReady(GoogleMap googleMap) {
                        BitmapDescriptor last;
                        googleMap.clear();
                        // False means a null response, a false "status", or a parse error. In
                        // those cases the cleared map gets a "no journey" toast when a context is
                        // available, and nothing is drawn.
                        if (SalesmanJourneyFragment.this.getActivity() != null && aVoid.booleanValue()) {
                            // Draws each neighbouring pair of points as its own styled segment.
                            // For example, n points give n−1 segments, and zero or one point gives
                            // none.
                            for (int j = 0; j < SalesmanJourneyFragment.this.latLng.size() - 1; j++) {
                                Polyline polyline = googleMap.addPolyline(new PolylineOptions().clickable(true).add(SalesmanJourneyFragment.this.latLng.get(j), SalesmanJourneyFragment.this.latLng.get(j + 1)));
                                polyline.setTag("A");
                                SalesmanJourneyFragment.this.stylePolylineWithCircle(polyline);
                            }
                            // latLngs is empty only when "status" was true but the locations array
                            // had no entries. That case clears the totals in the parent through
                            // onsetDistance(null).
                            if (SalesmanJourneyFragment.this.latLngs.size() > 0) {
                                Log.e("latlonglist", "size" + SalesmanJourneyFragment.this.latLngs.size());
                                SalesmanJourneyFragment.this.ll.setVisibility(8);
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(SalesmanJourneyFragment.this.latLngs.get(0).get(0), 15.0f));
                                SalesmanJourneyFragment.this.txt_distance.setText(MessageFormat.format("Distance: {0} km", SalesmanJourneyFragment.this.total_distance));
                                SalesmanJourneyFragment.this.txt_duration.setText(MessageFormat.format("Duration: {0}", SalesmanJourneyFragment.this.total_time));
                                ((JourneyMainFragment) SalesmanJourneyFragment.this.getParentFragment()).onsetDistance(SalesmanJourneyFragment.this.total_distance);
                                ((JourneyMainFragment) SalesmanJourneyFragment.this.getParentFragment()).onsetCheckStatus(SalesmanJourneyFragment.this.total_distance, SalesmanJourneyFragment.this.total_time);
                            } else {
                                ((JourneyMainFragment) SalesmanJourneyFragment.this.getParentFragment()).onsetDistance(null);
                                SalesmanJourneyFragment.this.ll.setVisibility(8);
                                Toast.makeText(SalesmanJourneyFragment.this.getContext(), "There is no journey", Toast.LENGTH_SHORT).show();
                            }
                            // Each marker moves the camera in turn, so after the loop the view is
                            // centred on the last location at zoom 15. A bad coordinate string
                            // stops the loop at that marker, and any markers added before it stay
                            // on the map.
                            if (journeyASYC.this.arrayList.size() > 0) {
                                try {
                                    List<LatLng> kmpPoints = new ArrayList<>();
                                    for (int p = 0; p < journeyASYC.this.arrayList.size(); p++) {
                                        LatLngBean locationPoints = journeyASYC.this.arrayList.get(p);
                                        double lat = Double.parseDouble(locationPoints.getLatitude());
                                        double lng = Double.parseDouble(locationPoints.getLongitude());
                                        LatLng myPlace_loc = new LatLng(lat, lng);
                                        BitmapDescriptor home = BitmapDescriptorFactory.fromResource(R.drawable.circle_map_icon);
                                        BitmapDescriptor last2 = BitmapDescriptorFactory.fromResource(R.drawable.circle_map_icon);
                                        if (p == 0) {
                                            last = home;
                                        } else {
                                            last = last2;
                                        }
                                        googleMap.addMarker(new MarkerOptions().position(myPlace_loc).title(locationPoints.getTitle()).snippet(locationPoints.getSnippet()).icon(last));
                                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(myPlace_loc));
                                        googleMap.animateCamera(CameraUpdateFactory.zoomTo(15.0f));
                                        kmpPoints.add(new LatLng(lat, lng));
                                    }
                                } catch (NumberFormatException ex) {
                                    ex.printStackTrace();
                                } catch (IndexOutOfBoundsException ex2) {
                                    ex2.printStackTrace();
                                }
                            }
                        } else if (SalesmanJourneyFragment.this.getContext() != null) {
                            // Shown for a failed or unsuccessful response, but only while the
                            // fragment still has a context.
                            Toast.makeText(SalesmanJourneyFragment.this.getContext(), "There is no journey", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }
        }

        /**
         * The only parameter is the date text. Every field it reads from the fragment was set on
         * the main thread before the task started. The distance and duration fields are written
         * here, off the main thread.
         */
        @Override // android.os.AsyncTask
        protected Boolean doInBackground(String... params) {
            PrintStream printStream = System.out;
            StringBuilder append = new StringBuilder().append("url sent journey/journeypath?logged_in_userid=").append(SalesmanJourneyFragment.this.user_id).append("&comp_id=").append(SalesmanJourneyFragment.this.comp_id).append("&user_id=").append(SalesmanJourneyFragment.this.salesman_id).append("&format=json&date=");
            String logDate = params[0];
            printStream.println(append.append(logDate).toString());
            StringBuilder append2 = new StringBuilder().append("journey/journeypath?logged_in_userid=").append(SalesmanJourneyFragment.this.user_id).append("&comp_id=").append(SalesmanJourneyFragment.this.comp_id).append("&user_id=").append(SalesmanJourneyFragment.this.salesman_id).append("&format=json&date=");
            String urlDate = params[0];
            // Blocks this background thread until the server replies. A null result means no
            // response and makes the task return false.
            final String response = WebAccess.executeGetRequestSocket(append2.append(urlDate).toString(), SalesmanJourneyFragment.this.mPRefs.getString("TOKEN", ""));
            if (response != null) {
                try {
                    System.out.println("Response @@@ " + response);
                    JSONObject jsonRootObject = new JSONObject(response);
                    // A response without a "status" key throws JSONException, which ends up in the
                    // false branch below.
                    if (jsonRootObject.getBoolean("status")) {
                        JSONArray jsonArray = jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations");
                        Log.e("timer", jsonArray.toString());
                        // An empty locations array skips the points and markers but still reads
                        // the totals. The task then returns true with empty lists.
                        if (jsonArray.length() != 0) {
                            SalesmanJourneyFragment.this.addMarker = new ArrayList();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonobject = jsonArray.getJSONObject(i);
                                this.latLng.add(new LatLng(jsonobject.getDouble("lat"), jsonobject.getDouble("long")));
                                SalesmanJourneyFragment.this.addMarker.add(true);
                                this.polylineOptions.color(-65536);
                                this.polylineOptions.width(3.0f);
                                // Adds the same latLng list for each point, so latLngs.size()
                                // equals the point count.
                                this.latLngs.add(this.latLng);
                            }
                            LatLngBean latLngBean = new LatLngBean();
                            latLngBean.setTitle("Start Check-in");
                            latLngBean.setSnippet(Utils.getConvertTimeUTC22(jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations").getJSONObject(0).getString("createdAt")));
                            latLngBean.setLatitude(jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations").getJSONObject(0).getString("lat"));
                            latLngBean.setLongitude(jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations").getJSONObject(0).getString("long"));
                            this.arrayList.add(latLngBean);
                            LatLngBean latLngBean1 = new LatLngBean();
                            latLngBean1.setTitle("Last location");
                            jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations").length();
                            // index is the position of the last location. For example, five
                            // locations give index 4, and a single location gives index 0, the
                            // same as the start marker.
                            int index = jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations").length() - 1;
                            latLngBean1.setSnippet(Utils.getConvertTimeUTC22(jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations").getJSONObject(index).getString("createdAt")));
                            latLngBean1.setLatitude(jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations").getJSONObject(index).getString("lat"));
                            latLngBean1.setLongitude(jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONArray("locations").getJSONObject(index).getString("long"));
                            this.arrayList.add(latLngBean1);
                        }
                        // The key is read under its exact server spelling. If it is absent, the
                        // distance shown is the value kept from an earlier fetch.
                        if (jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).has("tatal_distance_covered")) {
                            SalesmanJourneyFragment.this.total_distance = jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).optString("tatal_distance_covered");
                        }
                        if (jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).has("total_time_travelled") && jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).optJSONObject("total_time_travelled").has("inString")) {
                            SalesmanJourneyFragment.this.total_time = jsonRootObject.getJSONObject("journey_history").getJSONArray("location_tracking").getJSONObject(0).getJSONObject("total_time_travelled").optString("inString");
                            return true;
                        }
                        // The task reports success whether or not the duration was present, so the
                        // earlier return in the duration branch gives the same result.
                        return true;
                    }
                    // Reached when "status" is false. onPostExecute then shows the "no journey"
                    // toast.
                    return false;
                } catch (JSONException e) {
                    // The progress bar is hidden here and again in onPostExecute. Both calls post
                    // to the UI thread, so hiding it twice is harmless.
                    e.printStackTrace();
                    SalesmanJourneyFragment.this.showProgress(false);
                    return false;
                }
            }
            // A null response means no data, so the map is cleared and no route is drawn.
            return false;
        }
    }
}
