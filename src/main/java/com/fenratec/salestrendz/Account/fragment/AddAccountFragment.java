/*
 * Fragment that shows a swipe-refresh layout around a form list. When its view is built, it asks
 * the server for the account add-form, sending the saved token, company id and user id. The
 * refresh spinner is switched on before the request and off in both callbacks. When the reply's
 * status is false and its message mentions unfilled forms, the list is hidden.
 */
package com.fenratec.salestrendz.Account.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAccountFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    SharedPreferences mPRefs;
    SwipeRefreshLayout swipe_refresh_layout;
    RecyclerView recyclerForms;
    private String mParam1;
    private String mParam2;

    public AddAccountFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AddAccountFragment.
     */
    public static AddAccountFragment newInstance(String param1, String param2) {
        AddAccountFragment fragment = new AddAccountFragment();
        // The arguments bundle is kept by the framework across recreation and is read back in
        // onCreate.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was built without newInstance, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_account, container, false);
        // Preferences must be loaded before getFormDetails runs, because it reads the token and
        // ids from them.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        recyclerForms = view.findViewById(R.id.recyclerForms);
        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);
        // Runs after both findViewById calls, so the swipe layout it touches at once is already
        // set.
        getFormDetails();
        return view;
    }

    private void getFormDetails() {
        swipe_refresh_layout.setRefreshing(true);
        // When no TOKEN is saved, the header becomes just "Bearer " with an empty token.
        String token = "Bearer " + mPRefs.getString("TOKEN", "");
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String mUserID = mPRefs.getString("USER_ID", "");
        String mCompanyID = mPRefs.getString("COMPANY_ID", "");
        Call<ResponseBody> createAccount_Form_ApiCall = apiService.getAccountAddForm(token, mCompanyID, mUserID);
        // The request runs in the background, and Retrofit on Android delivers these callbacks on
        // the main thread, so the view calls inside them are on the right thread.
        createAccount_Form_ApiCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String url = call.request().url().toString();
                swipe_refresh_layout.setRefreshing(false);
                Log.d("url", url);
                // Only an exact 200 is parsed; every other code, including other 2xx codes, goes
                // to the error branch.
                if (response.code() == 200) {
                    try {
                        // string() reads and closes the body stream, so the content can be read
                        // this one time only.
                        JSONObject jobject = new JSONObject(response.body().string());
                        boolean status_1 = jobject.getBoolean("status");
                        String message = jobject.getString("message");
                        if (status_1) {
                            System.out.println(response.body().toString());
                            Gson gs = new Gson();
                        } else {
                            // This is a plain substring match on the server's message text, so a
                            // change in wording stops the list from being hidden.
                            if (message.contains("did not filled any form")) {
                                recyclerForms.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    Utils.dismissProgressDialog();
                    try {
                        // Reads the error body's text, but the text is not kept.
                        response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after either branch, so a progress dialog shown elsewhere is closed
                // whatever the status code was.
                Utils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only stops the spinner; the list is left as it was and no
                // message is shown.
                swipe_refresh_layout.setRefreshing(false);
            }
        });
    }


}
