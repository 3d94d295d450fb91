/*
 * Shows where an activity took place on a Google map, using only values passed in the launching
 * intent. setData labels the activity from module_name and builds up to two marker entries: the
 * user's position and the customer/supplier position, each only when its latitude is present and
 * not "0". It also fills the info panel, turns the user's position into an address line and loads
 * the profile picture. It ends by requesting the map. onMapReady places one marker per entry and
 * moves the camera; with no entries it only switches to the terrain view.
 */
package com.fenratec.salestrendz;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.LatLngBean;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ActivityOnMapActivity extends FragmentActivity implements OnMapReadyCallback {
    SupportMapFragment mapFragment;
    private GoogleMap mMap;
    ArrayList<LatLngBean> arrayList;
    private ArrayList<LatLng> listLatLng;
    HashMap<Marker, LatLngBean> hashMapMarker;
    private LinearLayout ll_marker;
    private RoundedImageView iv_profile;
    private TextView txt_user_name;
    private TextView txt_address;
    private TextView txt_cust_sup_name;
    private TextView txt_activity_name;
    private TextView txt_activity_verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_map);
         // Looked up before setData runs, because setData ends by calling getMapAsync on this
         // fragment.
         mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        init();
        setData();
    }

    void init() {
        ImageButton btn_back = (ImageButton) findViewById(R.id.btn_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_subtitle = (TextView) findViewById(R.id.tv_subtitle);
        TextView txt_right_title = (TextView) findViewById(R.id.txt_right_title);
        txt_right_title.setVisibility(View.GONE);
        tv_title.setText("Activity");
        tv_subtitle.setText("Map");
        ll_marker = (LinearLayout) findViewById(R.id.ll_marker);
        iv_profile = (RoundedImageView) findViewById(R.id.iv_profile);
        txt_user_name = (TextView) findViewById(R.id.txt_user_name);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_cust_sup_name = (TextView) findViewById(R.id.txt_cust_sup_name);
        txt_activity_name = (TextView) findViewById(R.id.txt_activity_name);
        txt_activity_verify = (TextView) findViewById(R.id.txt_activity_verify);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setData() {
            // Each check is a substring test, and they run in order, so when several words match
            // the last one wins. For example, "order_return" matches order and then return, and
            // ends as Return. With no match, or no extra at all, the label keeps its layout text.
            if (getIntent().getStringExtra("module_name") !=null){
                if (getIntent().getStringExtra("module_name").contains("collection"))
                txt_activity_name.setText("Collection");
                if (getIntent().getStringExtra("module_name").contains("order"))
                txt_activity_name.setText("Order");
                if (getIntent().getStringExtra("module_name").contains("stock"))
                txt_activity_name.setText("Stock");
                if (getIntent().getStringExtra("module_name").contains("return"))
                txt_activity_name.setText("Return");
                if (getIntent().getStringExtra("module_name").contains("visit"))
                txt_activity_name.setText("Visit");
                if (getIntent().getStringExtra("module_name").contains("free_sample"))
                txt_activity_name.setText("Free Sample");
                if (getIntent().getStringExtra("module_name").contains("supplied"))
                txt_activity_name.setText("Supplied");
                if (getIntent().getStringExtra("module_name").contains("liveimage"))
                txt_activity_name.setText("Live Image");
                if (getIntent().getStringExtra("module_name").contains("brochure"))
                txt_activity_name.setText("Brochure");
            }

        // Entry order matters, because onMapReady picks the marker icon by index and the user
        // entry is added first when present.
        arrayList = new ArrayList<>();
        LatLngBean latLngBean = new LatLngBean();
        latLngBean.setTitle(getIntent().getStringExtra("user_name"));
        // The snippet reuses the label just set, so this line must come after the module_name
        // checks.
        latLngBean.setSnippet(txt_activity_name.getText().toString());
        latLngBean.setLatitude(getIntent().getStringExtra("user_latitude"));
        latLngBean.setLongitude(getIntent().getStringExtra("user_longitude"));
        // A missing latitude, or the exact text "0", leaves this entry off the map; the longitude
        // is not checked.
        if (getIntent().getStringExtra("user_latitude") != null && !getIntent().getStringExtra("user_latitude").equalsIgnoreCase("0")) {
            arrayList.add(latLngBean);
        }

        LatLngBean latLngBean1 = new LatLngBean();
        latLngBean1.setTitle(getIntent().getStringExtra("cust_sup_name"));
        latLngBean1.setSnippet("");


        latLngBean1.setLatitude(getIntent().getStringExtra("latitude"));
        System.out.println("Lati ^^ " + getIntent().getStringExtra("latitude"));
        latLngBean1.setLongitude(getIntent().getStringExtra("longitude"));
        System.out.println("Lonf^^ ^^ " + getIntent().getStringExtra("longitude"));
        if (getIntent().getStringExtra("latitude") != null && !getIntent().getStringExtra("latitude").equalsIgnoreCase("0")) {
            arrayList.add(latLngBean1);
        }

        txt_user_name.setText(getIntent().getStringExtra("user_name"));
        // Placeholder text that the geocoding block below overwrites with an address or a
        // not-available message when it gets that far.
        txt_address.setText(Utils.getDate(latLngBean.getAdd_dt()));
        txt_cust_sup_name.setText(getIntent().getStringExtra("cust_sup_name"));
        txt_activity_verify.setText(getIntent().getStringExtra("activity_verified"));
        // Only "verified", in any case, gets the icon_order_placed drawable; any other text gets
        // ic_error.
        if (getIntent().getStringExtra("activity_verified").equalsIgnoreCase("verified")) {
            txt_activity_verify.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_order_placed, 0, 0, 0);
        } else {
            txt_activity_verify.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error, 0, 0, 0);
        }
        List<Address> addresses = null;
        Geocoder geocoder;
        // The Geocoder builds address text in the device's default locale.
        geocoder = new Geocoder(this, Locale.getDefault());
        try {
            if (getIntent().getStringExtra("user_latitude")!=null && !getIntent().getStringExtra("user_latitude").isEmpty()
                    && getIntent().getStringExtra("user_longitude")!=null && !getIntent().getStringExtra("user_longitude").isEmpty()){
                // Asks for at most one address for the user's coordinates, and only when both are
                // non-empty.
                addresses = geocoder.getFromLocation(Double.parseDouble(getIntent().getStringExtra("user_latitude")), Double.parseDouble(getIntent().getStringExtra("user_longitude")), 1);
            }
            // Both "0" and "0.0" mean no position. For "0", the else branch below still runs: an
            // address from the lookup replaces this message, while an empty or null result throws
            // there and is caught, so the message stays.
            if (getIntent().getStringExtra("user_latitude").equalsIgnoreCase("0")) {
                txt_address.setText("Address not available!");
            }
            if (getIntent().getStringExtra("user_latitude").equalsIgnoreCase("0.0")) {
                txt_address.setText("Address not available!");
            } else {
                txt_address.setText(MessageFormat.format("{0}", addresses.get(0).getAddressLine(0)));
            }
        } catch (IOException e) {
            // Each caught failure is only logged; txt_address keeps whichever text was set last.
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        if (getIntent().getStringExtra("user_profile_pic")!=null && !getIntent().getStringExtra("user_profile_pic").isEmpty()) {
            // Picasso loads the picture in the background and shows img_fullsize until it arrives;
            // without a URL the view keeps its layout image.
            Picasso.with(getApplicationContext()).load(getIntent().getStringExtra("user_profile_pic")).placeholder(R.drawable.img_fullsize).into(iv_profile);
        }
        // onMapReady arrives later, after arrayList is complete, and it reads that list.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        System.out.println("ArrayListSize## "+String.valueOf(arrayList.size()));
        // With no usable position the map only switches to terrain and keeps its default camera.
        if (arrayList.size() > 0) {
            try {
                listLatLng = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); i++) {
                LatLngBean latLngBean = arrayList.get(i);
                hashMapMarker = new HashMap<>();

                // Coordinates are parsed from the extras' text. A bad number ends the whole loop
                // through the catch below, so markers already added stay and later entries are
                // skipped.
                double lati = Double.parseDouble(latLngBean.getLatitude());
                double longi = Double.parseDouble(latLngBean.getLongitude());
                LatLng latLng = new LatLng(lati,longi);
                // The icon depends on the index, so when the user entry was left out, the
                // customer/supplier entry sits at index 0 and gets cust_map_icon.
                BitmapDescriptor icon_1 = BitmapDescriptorFactory.fromResource(R.drawable.cust_map_icon);
                BitmapDescriptor icon_2 = BitmapDescriptorFactory.fromResource(R.drawable.circle_map_icon);

                // the user's own position gets the first icon, the customer/supplier the second
                mMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title(latLngBean.getTitle())
                        .snippet(latLngBean.getSnippet())
                        .icon(i == 0 ? icon_1 : icon_2));
                // Each pass moves the camera to its own marker, so the view ends on the last entry
                // (the customer/supplier when both are present), animated to zoom level 15.
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

                mMap.animateCamera(CameraUpdateFactory.zoomTo(15));
                LatLng latLngA = new LatLng(lati,longi);
                listLatLng.add(latLngA);
            }
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        } else {
            mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        }
}
}
