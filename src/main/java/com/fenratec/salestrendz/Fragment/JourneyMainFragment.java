/*
 * Hosts SalesmanJourneyFragment as a child in journey_container, under a header. The header has a
 * day title that, when tapped, asks the child to choose another day, plus a distance line and a
 * time line. The child is found again after re-creation, or else created once from this fragment's
 * "param1". The two text lines are filled through onsetDistance and onsetCheckStatus.
 */
package com.fenratec.salestrendz.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenratec.salestrendz.R;

/**
 * JOURNEY tab of the rep/manager hubs: the chosen day (tap to pick another) and the day's distance
 * and time above the route map of SalesmanJourneyFragment, which reports them back here.
 */
public class JourneyMainFragment extends Fragment {

    /**
     * Keys of the two string arguments; only "param1" is passed on to the child.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public TextView tv_todayTitle;
    private TextView txt_total_distance, txt_check_status;
    private SalesmanJourneyFragment journeyFragment;

    public static JourneyMainFragment newInstance(String param1, String param2) {
        JourneyMainFragment fragment = new JourneyMainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_journey_main, container, false);
        tv_todayTitle = view.findViewById(R.id.tv_todayTitle);
        txt_total_distance = view.findViewById(R.id.txt_total_distance);
        txt_check_status = view.findViewById(R.id.txt_check_status);
        // The title is reset to "Today" every time the view is made.
        tv_todayTitle.setText("Today");
        // After re-creation the child manager restores the child, so looking it up first stops a
        // second journey fragment from being added.
        journeyFragment = (SalesmanJourneyFragment) getChildFragmentManager().findFragmentById(R.id.journey_container);
        if (journeyFragment == null) {
            // The result of newInstance is cast back to SalesmanJourneyFragment; the child's
            // second argument is always null.
            journeyFragment = (SalesmanJourneyFragment) SalesmanJourneyFragment.newInstance(getArguments() != null ? getArguments().getString(ARG_PARAM1) : null, null);
            getChildFragmentManager().beginTransaction().replace(R.id.journey_container, journeyFragment).commit();
        }
        // The tap is only forwarded; the child's callDatedata does the day selection.
        tv_todayTitle.setOnClickListener(v -> journeyFragment.callDatedata());
        return view;
    }

    /**
     * Distance of the shown day; null when the day has no journey.
     */
    public void onsetDistance(String distance) {
        // For example, "12 km" shows as "Distance 12 km".
        txt_total_distance.setText(distance != null ? "Distance " + distance : "No journey on this day");
    }

    public void onsetCheckStatus(String distance, String time) {
        // For example, time "02:10" shows as "Time travelled 02:10".
        txt_check_status.setText("Time travelled " + time);
    }
}
