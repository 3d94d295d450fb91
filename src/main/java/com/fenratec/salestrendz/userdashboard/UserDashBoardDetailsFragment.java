/*
 * Loads one user's statistics from the server and shows the rows in a RecyclerView. onCreate reads
 * the selected user from the "userList" argument, and onCreateView sets up preferences, database
 * and adapter. getListFromServer must run after onCreateView, with a UserDashBoardActivity as
 * host, because it uses those fields and the activity's range. The request combines the activity's
 * date range and search key with the saved filter; a successful reply is parsed with Gson and
 * appended to the adapter.
 */
package com.fenratec.salestrendz.userdashboard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.PaginationScrollListener;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.FragmentUserDashBoardDetailsBinding;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.fenratec.salestrendz.userdashboard.fliter.UserDashBoardFilter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Detail list for one user; fetches the statistics of the user in the "userList" argument into
 * userDashBoardModel and shows them in the list. It must be hosted by UserDashBoardActivity.
 */
public class UserDashBoardDetailsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    FragmentUserDashBoardDetailsBinding fragmentUserDashBoardBinding;
    LinearLayoutManager layoutManager;
    UserDashBoardListAdapter madapter;
    /**
     * Read in onCreateView, defaulting to 1 when no organisation is stored.
     */
    int organization_id;
    private SharedPreferences mPRefs;
    private DatabaseHandler db;

    private boolean isLastPage;


    PaginationScrollListener paginationScrollListener;
    private int currentPage = 1;
    /**
     * Replaced by each successful response; its result list is what reaches the adapter.
     */
    private UserDashBoardModel userDashBoardModel;
    /**
     * The selected user; its user_id and user_type_id are sent with every request, so it must be
     * present before getListFromServer runs.
     */
    UserDashBoardModel.UserList userList;
    UserDetailsModelView viewModel;

    public UserDashBoardDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the argument bundle, where onCreate reads them back.
     */
    public static UserDashBoardDetailsFragment newInstance(String param1, String param2) {
        UserDashBoardDetailsFragment fragment = new UserDashBoardDetailsFragment();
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
        }
        // Read outside the null check, so it depends on the arguments bundle being set.
        userList = (UserDashBoardModel.UserList) getArguments().getSerializable("userList");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        db = DatabaseHandler.getInstance(getContext());
        organization_id = mPRefs.getInt("ORGANISATION_ID", 1);

        fragmentUserDashBoardBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_dash_board_details, container, false);
        View view = fragmentUserDashBoardBinding.getRoot();

        layoutManager = new LinearLayoutManager(getContext());
        fragmentUserDashBoardBinding.recyclerView.setLayoutManager(layoutManager);
        // Fixed size means content changes don't re-measure the list; with nested scrolling off,
        // it scrolls along with its enclosing container.
        fragmentUserDashBoardBinding.recyclerView.setHasFixedSize(true);
        fragmentUserDashBoardBinding.recyclerView.setNestedScrollingEnabled(false);
        // The adapter receives this fragment as well as the context.
        madapter = new UserDashBoardListAdapter(getContext(), this);
        fragmentUserDashBoardBinding.recyclerView.setAdapter(madapter);
        return view;
    }

    /**
     * Fetches page 1 with up to 200 rows in one call and appends the result; nothing here clears
     * earlier rows first.
     */
    public void getListFromServer() {
        // The dialog is dismissed in both branches of onResponse.
        Utils.showProgressDialog(getContext(), "");
        // The stored token goes into the request prefixed with "Bearer ".
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService service = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String user_id = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        mPRefs.getInt("ORGANISATION_ID", 0);
        // The range and search key are the host activity's; the figures are those saved on its
        // filter screen, or all of them while none are saved.
        UserDashBoardActivity activity = (UserDashBoardActivity) getActivity();
        // The saved filter is keyed by company, the host intent's "id" extra (0 when absent) and
        // the current user.
        UserDashBoardFilter filter = db.getUserDashBoardFilter(company_id, "" + activity.getIntent().getIntExtra("id", 0), user_id);
        // Each metric is sent as its column name when no filter is saved or its flag is 1, else as
        // an empty string; for example, a filter with weight 0 blanks only the weight column.
        // activity.startDate is passed twice, once before the "custom" range type.
        Call<ResponseBody> call = service.getUserDashBoarddetailList(
                token,
                company_id,
                "json",
                user_id, activity.startDate
                , "custom", 1, 200,
                filter == null || filter.amount == 1 ? "order_amount" : "", filter == null || filter.weight == 1 ? "order_weight" : "",
                filter == null || filter.collection == 1 ? "collection_amount" : "", filter == null || filter.visit == 1 ? "number_of_visits" : "",
                filter == null || filter.order == 1 ? "number_of_orders" : "", userList.user_id + "",
                userList.user_type_id + "", activity.startDate, activity.endDate, activity.mSearchKey
                );
        // The call runs asynchronously; Retrofit's Android callbacks arrive on the main thread,
        // where UI updates are allowed.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String url = call.request().url().toString();
                System.out.println("Details URL "+url);
                Log.d("url",url);
                // Only HTTP 200 is parsed; any other code has its error body read and discarded.
                if (response.code() == 200) {

                    try {
                        Utils.dismissProgressDialog();
                        // The body stream is read into a string here and parsed from that string.
                        String jsonResponse = response.body().string();
                        JSONObject jRoot = new JSONObject(jsonResponse);
                        // A false "status" leaves the list unchanged; a missing key throws
                        // JSONException, which is caught below.
                        boolean isSuccess = jRoot.getBoolean("status");
                        if (isSuccess) {
                            System.out.println("ResponseUserDashBoardList "+response.body().toString());

                            Gson gson = new Gson();
                            // The whole JSON root is mapped to the model, then its result list is
                            // handed to the adapter's addAll.
                            userDashBoardModel = gson.fromJson(jRoot.toString(), UserDashBoardModel.class);
                            madapter.addAll(userDashBoardModel.result);



                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.dismissProgressDialog();
                    try {
                        response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

}
