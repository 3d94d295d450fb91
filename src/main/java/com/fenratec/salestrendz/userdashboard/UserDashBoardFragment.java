/*
 * Shows a team sales dashboard: a header of five aggregate figures above a list of users, each
 * with their own figures. It takes the view model from the hosting UserDashBoardActivity and
 * shares it and the activity's isDetails flag with the activity. The fragment registers observers
 * for four view model events; each one reads viewModel.userDashBoardModel and pushes its result
 * list into the adapter and its analytics into the header. When the activity is not in details
 * mode, the first list request is made only after all observers are registered.
 */
package com.fenratec.salestrendz.userdashboard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.PaginationScrollListener;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.FragmentUserDashBoardBinding;

public class UserDashBoardFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    FragmentUserDashBoardBinding fragmentUserDashBoardBinding;
    UserDashBoardListAdapter madapter;
    private SharedPreferences mPRefs;
    int organization_id;
    private DatabaseHandler db;

    private String mParam1;
    private String mParam2;

    private boolean isLastPage;
    UserDashBoardViewModel viewModel;
    PaginationScrollListener paginationScrollListener;
    LinearLayoutManager layoutManager;
    private int currentPage = 1;

    /**
     * The user whose team details are requested. It is read from the "userList" argument, which
     * newInstance does not set, so it stays null unless a caller puts that key into the arguments
     * itself.
     */
    UserDashBoardModel.UserList userList;

    public UserDashBoardFragment() {
        // Required empty public constructor
    }



    public static UserDashBoardFragment newInstance(String param1, String param2) {
        UserDashBoardFragment fragment = new UserDashBoardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // getSerializable returns null when the key is absent, so the detail observers below
            // check userList before using it.
            userList = (UserDashBoardModel.UserList) getArguments().getSerializable("userList");
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        db = DatabaseHandler.getInstance(getContext());
        // Falls back to organisation 1 when nothing is stored under ORGANISATION_ID.
        organization_id = mPRefs.getInt("ORGANISATION_ID", 1);

        fragmentUserDashBoardBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_dash_board, container, false);
        // The cast requires this fragment to be hosted by UserDashBoardActivity; any other host
        // throws ClassCastException here and in each observer.
        viewModel = ((UserDashBoardActivity) getActivity()).viewModel;

        View view = fragmentUserDashBoardBinding.getRoot();

        layoutManager = new LinearLayoutManager(getContext());
        fragmentUserDashBoardBinding.recyclerView.setLayoutManager(layoutManager);
        fragmentUserDashBoardBinding.recyclerView.setHasFixedSize(true);
        fragmentUserDashBoardBinding.recyclerView.setNestedScrollingEnabled(false);
        madapter = new UserDashBoardListAdapter(getContext(), this);

        // Runs after the top-level list arrives and switches the activity out of details mode.
        // With no model it only shows a toast and leaves the list as it was.
        viewModel.fetchData.observe(getViewLifecycleOwner(), state -> {
            ((UserDashBoardActivity) getActivity()).isDetails = false;
            if (viewModel.userDashBoardModel != null) {
                if (madapter != null) {
                    madapter.notifyDataSetChanged();
                }
                // The adapter is attached only once data exists, so the list is blank until the
                // first result arrives.
                fragmentUserDashBoardBinding.recyclerView.setAdapter(madapter);
                // addAll clears the adapter's list before copying, so each fetch replaces the rows
                // instead of appending. For example, 3 old rows and 5 new ones give 5 rows.
                madapter.addAll(viewModel.userDashBoardModel.result);

                setHeaderData();

                // A null or empty result marks the last page; a non-empty one drops the
                // loading-footer flag so the last row renders as a normal user.
                if (viewModel.userDashBoardModel.result != null && viewModel.userDashBoardModel.result.size() > 0) {
                    madapter.removeLoadingFooter();
                } else {
                    isLastPage = true;
                }
            } else
                Toast.makeText(getContext(), "no Records found", Toast.LENGTH_SHORT).show();


        });

        // Opening one user's details: the activity enters details mode and the current rows are
        // emptied in place so the old team is not shown while the new one loads. The details
        // request is then sent with the adapter.
        viewModel.fetchData_Click_Details.observe(getViewLifecycleOwner(), state -> {
            ((UserDashBoardActivity) getActivity()).isDetails = true;
            if (viewModel.userDashBoardModel != null) {
                // This empties the same list object the adapter copied from, but not the adapter's
                // own copy.
                viewModel.userDashBoardModel.result.clear();
                if (madapter != null) {
                    madapter.notifyDataSetChanged();
                }

            }
            if (userList != null)
                viewModel.getListDetailsServer(userList, madapter);


        });

        // Title comes from the first row's user_name. With an empty result it falls back to the
        // saved USER_FNAME, or an empty string if none is saved.
        viewModel.fetchData_userDetails.observe(getViewLifecycleOwner(), state -> {
            if (viewModel.userDashBoardModel != null) {
                if (viewModel.userDashBoardModel.result.size() > 0) {
                    ((UserDashBoardActivity) getActivity()).mBinding.txtTitle.setText(viewModel.userDashBoardModel.result.get(0).user_name);
                    ((UserDashBoardActivity) getActivity()).mBinding.txtSubTitle.setText("Team Statistics");
                } else {
                    ((UserDashBoardActivity) getActivity()).mBinding.txtTitle.setText(mPRefs.getString("USER_FNAME", ""));
                    ((UserDashBoardActivity) getActivity()).mBinding.txtSubTitle.setText("Team Statistics");
                }

                madapter.notifyDataSetChanged();

                fragmentUserDashBoardBinding.recyclerView.setAdapter(madapter);
                madapter.addAll(viewModel.userDashBoardModel.result);

                // The header is refreshed only when this response carries aggregate analytics, so
                // the previous header stays otherwise.
                if (viewModel.userDashBoardModel.analytics_upper != null) {
                    setHeaderData();
                }

                if (viewModel.userDashBoardModel.result != null && viewModel.userDashBoardModel.result.size() > 0) {
                    madapter.removeLoadingFooter();
                } else {
                    isLastPage = true;
                }
            } else
                Toast.makeText(getContext(), "no Records found", Toast.LENGTH_SHORT).show();


        });
        // A date change in details mode re-requests the same user's details; nothing happens while
        // userList is null.
        viewModel.setDate_Details.observe(getViewLifecycleOwner(), state -> {
            if (userList != null)
                viewModel.getListDetailsServer(userList, madapter);


        });

        // Skips the top-level fetch when the activity is already showing details, for example when
        // this view is recreated in that mode.
        if (!((UserDashBoardActivity) getActivity()).isDetails)
            viewModel.getListFromServer();

        return view;
    }

    /**
     * Each of the five figures shows its Utils.getTwoDecimalNumber form when positive and "-" when
     * zero or negative. For example, order_amount 0 gives "-" while number_of_orders 12 gives its
     * formatted value. Nothing changes when analytics_upper is null.
     */
    private void setHeaderData() {
        if (viewModel.userDashBoardModel.analytics_upper != null) {
            if (viewModel.userDashBoardModel.analytics_upper.order_amount > 0)
                fragmentUserDashBoardBinding.tvZero.setText("" + Utils.getTwoDecimalNumber(viewModel.userDashBoardModel.analytics_upper.order_amount));
            else
                fragmentUserDashBoardBinding.tvZero.setText("-");
            if (viewModel.userDashBoardModel.analytics_upper.order_weight > 0)
                fragmentUserDashBoardBinding.tvFirst.setText("" + Utils.getTwoDecimalNumber(viewModel.userDashBoardModel.analytics_upper.order_weight));
            else
                fragmentUserDashBoardBinding.tvFirst.setText("-");
            if (viewModel.userDashBoardModel.analytics_upper.collection_amount > 0)
                fragmentUserDashBoardBinding.tvSeond.setText("" + Utils.getTwoDecimalNumber(viewModel.userDashBoardModel.analytics_upper.collection_amount));
            else
                fragmentUserDashBoardBinding.tvSeond.setText("-");
            if (viewModel.userDashBoardModel.analytics_upper.number_of_visits > 0)
                fragmentUserDashBoardBinding.tvThird.setText("" + Utils.getTwoDecimalNumber(viewModel.userDashBoardModel.analytics_upper.number_of_visits));
            else
                fragmentUserDashBoardBinding.tvThird.setText("-");
            if (viewModel.userDashBoardModel.analytics_upper.number_of_orders > 0)
                fragmentUserDashBoardBinding.tvFour.setText("" + Utils.getTwoDecimalNumber(viewModel.userDashBoardModel.analytics_upper.number_of_orders));
            else
                fragmentUserDashBoardBinding.tvFour.setText("-");
            // Marks the views selected, the state a TextView needs for marquee scrolling when its
            // layout enables it.
            fragmentUserDashBoardBinding.tvZero.setSelected(true);
            fragmentUserDashBoardBinding.tvFirst.setSelected(true);
            fragmentUserDashBoardBinding.tvSeond.setSelected(true);
            fragmentUserDashBoardBinding.tvThird.setSelected(true);
            fragmentUserDashBoardBinding.tvFour.setSelected(true);
        }
    }

    /**
     * Always returns false, so back presses are never consumed here.
     */
    public boolean onBackPressed() {
        return false;
    }


}
