/*
 * Shows the passed LatLngBean items as markers on a full-screen map. onCreate reads the list and
 * attaches a SupportMapFragment. onMapReady places a marker for each position that parses, then
 * fits the camera around them once the map has loaded.
 */
package com.fenratec.salestrendz;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.model.LatLngBean;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * The accounts of the map screen ("itemslist", a list of LatLngBean) on a full-screen map, one
 * marker each.
 */
public class MapOnFullScreenActivity extends AppCompatActivity implements OnMapReadyCallback {

    ArrayList<LatLngBean> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_on_full_screen);
        // A missing extra becomes an empty list, so onMapReady adds no markers and leaves the
        // camera alone.
        items = (ArrayList<LatLngBean>) getIntent().getSerializableExtra("itemslist");
        if (items == null) {
            items = new ArrayList<>();
        }
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // commitNow attaches the fragment at once, before getMapAsync is requested on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commitNow();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        int count = 0;
        for (LatLngBean item : items) {
            // Latitude and longitude arrive as strings. A null value or one that fails to parse
            // skips only that item.
            try {
                LatLng position = new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()));
                googleMap.addMarker(new MarkerOptions().position(position).title(item.getTitle()).snippet(item.getSnippet()));
                bounds.include(position);
                count++;
            } catch (NumberFormatException | NullPointerException e) {
                // an account without a stored position gets no marker
            }
        }
        // LatLngBounds.Builder.build throws when no point was included, hence the count check.
        if (count > 0) {
            LatLngBounds area = bounds.build();
            // newLatLngBounds with padding needs the map's laid-out size, so the camera move waits
            // for the loaded callback. The 100 is padding in pixels around the markers.
            googleMap.setOnMapLoadedCallback(() -> googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(area, 100)));
        }
    }
}
