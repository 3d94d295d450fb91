/*
 * Shows seven checkboxes for the dashboard metrics and fills them from the saved filter row for
 * the current company, user and the host activity's "id" extra. Tapping a row toggles its box, and
 * reset clears all boxes without saving. Apply stores the boxes as 1 or 0 and finishes the
 * activity with result code 2. Back finishes without saving. The view model reads the stored row
 * on its next fetch.
 */
package com.fenratec.salestrendz.userdashboard.fliter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;

public class UserDashFilterViewFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public SharedPreferences mPRefs;
    /**
     * Static and reassigned on every onCreateView from DatabaseHandler.getInstance, so each new
     * view uses the current context's handler.
     */
    private static DatabaseHandler db;
    private String mParam1;
    private String mParam2, comp_id, user_id;

    public UserDashFilterViewFragment() {
        // Required empty public constructor
    }


    /**
     * The two strings go into the arguments bundle, which onCreate reads back, so they are
     * restored when the system recreates the fragment.
     */
    public static UserDashFilterViewFragment newInstance(String param1, String param2) {
        UserDashFilterViewFragment fragment = new UserDashFilterViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the bare constructor has no arguments, and both params then stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_dash_filter_view, container, false);
        // The database and preferences must be ready here because the apply listener and the
        // saved-filter lookup below both use them.
        db = DatabaseHandler.getInstance(getContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Without stored ids these are empty strings, so the lookup and the saved row use empty
        // keys.
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        CheckBox check_weight = view.findViewById(R.id.check_weight);
        CheckBox check_amount = view.findViewById(R.id.check_amount);
        CheckBox check_collection = view.findViewById(R.id.check_collection);
        CheckBox check_order = view.findViewById(R.id.check_order);
        CheckBox check_products = view.findViewById(R.id.check_products);
        CheckBox check_visits = view.findViewById(R.id.check_visits);
        CheckBox check_calls = view.findViewById(R.id.check_calls);
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setting a result, so only Apply stores changes.
                getActivity().finish();
            }
        });
        view.findViewById(R.id.rel_weight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's listener flips its box, so a tap anywhere on the row toggles the
                // metric.
                if (check_weight.isChecked())
                    check_weight.setChecked(false);
                else
                    check_weight.setChecked(true);
            }
        });
        view.findViewById(R.id.rel_amount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check_amount.isChecked())
                    check_amount.setChecked(false);
                else
                    check_amount.setChecked(true);
            }
        });
        view.findViewById(R.id.rel_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check_collection.isChecked())
                    check_collection.setChecked(false);
                else
                    check_collection.setChecked(true);
            }
        });
        view.findViewById(R.id.rel_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check_order.isChecked())
                    check_order.setChecked(false);
                else
                    check_order.setChecked(true);
            }
        });
        view.findViewById(R.id.rel_products).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check_products.isChecked())
                    check_products.setChecked(false);
                else
                    check_products.setChecked(true);
            }
        });
        view.findViewById(R.id.rel_visits).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check_visits.isChecked())
                    check_visits.setChecked(false);
                else
                    check_visits.setChecked(true);
            }
        });
        view.findViewById(R.id.rel_Calls).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check_calls.isChecked())
                    check_calls.setChecked(false);
                else
                    check_calls.setChecked(true);
            }
        });
        view.findViewById(R.id.btn_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag order is weight, amount, collection, order, products, visits and calls,
                // then user, company and the "id" extra (0 when absent). The view model's default
                // insert relies on this same order.
                db.addUserDashBoardFilter(isCheck(check_weight), isCheck(check_amount), isCheck(check_collection), isCheck(check_order), isCheck(check_products), isCheck(check_visits), isCheck(check_calls), user_id, comp_id, getActivity().getIntent().getIntExtra("id", 0));
                Intent returnIntent = new Intent();
                returnIntent.putExtra("MESSAGE", "");
                // The launching activity receives result code 2 with an empty MESSAGE extra.
                getActivity().setResult(2, returnIntent);
                getActivity().finish();
            }
        });

        view.findViewById(R.id.tv_resetall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the boxes change; the stored row stays as it was until Apply is pressed.
                check_weight.setChecked(false);
                check_amount.setChecked(false);
                check_collection.setChecked(false);
                check_order.setChecked(false);
                check_products.setChecked(false);
                check_visits.setChecked(false);
                check_calls.setChecked(false);
            }
        });
        // This runs after the listeners are set. With no stored row every box keeps its layout
        // default. Any non-zero flag checks a box here, while the view model treats only exactly 1
        // as on; isCheck writes only 0 or 1, so rows saved here read the same in both places.
        UserDashBoardFilter userDashBoardFilter = db.getUserDashBoardFilter(comp_id, getActivity().getIntent().getIntExtra("id", 0) + "", user_id);
        if (userDashBoardFilter != null) {
            check_weight.setChecked(userDashBoardFilter.weight != 0);
            check_amount.setChecked(userDashBoardFilter.amount != 0);
            check_order.setChecked(userDashBoardFilter.order != 0);
            check_calls.setChecked(userDashBoardFilter.calls != 0);
            check_collection.setChecked(userDashBoardFilter.collection != 0);
            check_visits.setChecked(userDashBoardFilter.visit != 0);
            check_products.setChecked(userDashBoardFilter.product != 0);
        }
        return view;
    }

    /**
     * Converts a checkbox to the 1 or 0 form stored in the filter row.
     */
    private int isCheck(CheckBox checkBox) {
        return checkBox.isChecked() ? 1 : 0;
    }
}
