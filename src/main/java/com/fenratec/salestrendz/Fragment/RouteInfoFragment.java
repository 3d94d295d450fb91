/*
 * Shows one route's name, organisation, creation date and a created-by name from the local
 * database, with an edit button that opens EditRouteActivity. init reads the route id from the
 * host activity's intent, and onResume fills the views. An "update_route" local broadcast,
 * registered from onResume until onPause, writes the same fields again.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.EditRouteActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.RoutesModel;

public class RouteInfoFragment extends Fragment {

	int route_id;
	TextView txt_route_name, txt_phone_value, txt_created_by, txt_date;
	private SharedPreferences mPRefs;
	String user_name;
	private BroadcastReceiver receiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// The created-by field shows the signed-in user's first name from preferences, not a value
		// stored on the route.
		user_name=mPRefs.getString("USER_FNAME", "");
		View view = inflater.inflate(R.layout.fragment_route_info, container, false);
		init(view);
		return view;
	}

	void init(View view) {
		txt_route_name = (TextView) view.findViewById(R.id.txt_route_name);
		txt_phone_value = (TextView) view.findViewById(R.id.txt_phone_value);
		txt_created_by = (TextView) view.findViewById(R.id.txt_created_by);
		txt_date = (TextView) view.findViewById(R.id.txt_date);
		ImageButton iv_edit = (ImageButton) view.findViewById(R.id.iv_edit);
		TextView txt_og_name = (TextView) view.findViewById(R.id.txt_og_name);
		txt_og_name.setText(mPRefs.getString("lbl_Organisation", "Organisation"));
		// Defaults to 1 when the intent has no route_id.
		route_id = getActivity().getIntent().getIntExtra("route_id", 1);

		iv_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), EditRouteActivity.class);
				intent.putExtra("route_id", route_id);
				startActivity(intent);

			}
		});
		TextView tv_route_name = (TextView)view.findViewById(R.id.tv_route_name);
		// Builds the label from the configurable route term, for example "Route Name".
		tv_route_name.setText(mPRefs.getString("lbl_Route","Route")+" Name");
	}

	@Override
	public void onResume() {
		super.onResume();
		MyApplication.getApplication().trackScreenView("Route Info Fragment");
		final DatabaseHandler db = DatabaseHandler.getInstance(getActivity());
		// Read once per resume; the receiver below captures this model, so a broadcast re-applies
		// these values rather than querying again.
		final RoutesModel model = db.getRouteDetails(route_id);
		if (getActivity() != null) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (action.equals("update_route")) {
						if (model != null) {
							txt_route_name.setText(model.getRoute_name());
							txt_phone_value.setText(model.getOrg_name());
							txt_date.setText(Utils.getConvertDate(model.getAdd_dt()));
							txt_created_by.setText(user_name);
						}
					}
				}
			};
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("update_route"));
		}

		// Nothing is written if the route is not in the database, so the layout's default texts
		// stay.
		if (model != null) {
			txt_route_name.setText(model.getRoute_name());
			txt_phone_value.setText(model.getOrg_name());
			txt_date.setText(Utils.getConvertDate(model.getAdd_dt()));
			txt_created_by.setText(user_name);
		}
	}

	@Override
	public void onPause() {
		// Unregisters before super.onPause, pairing the registration in onResume so only one
		// receiver is active.
		if (receiver != null && getActivity() != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
			receiver = null;
		}
		super.onPause();
	}
}
