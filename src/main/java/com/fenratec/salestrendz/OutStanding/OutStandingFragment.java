/*
 * Displays a customer's outstanding invoices and their total, loading them through
 * MainPresenterImpl and IntractorImpl. initView reads ids and a token from the default shared
 * preferences, builds a presenter with this fragment as its MainView, requests data when online
 * and attaches an adapter over invoiceModelList. setDataToRecyclerView appends to that same list
 * and recomputes the total shown. onAttach must run before initView, because the preferences
 * lookup and every Utils call use the stored context.
 */
package com.fenratec.salestrendz.OutStanding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.network.InvoiceModel;

import java.util.ArrayList;
import java.util.List;

public class OutStandingFragment extends Fragment implements MainContract.MainView {


    /**
     * Bundle keys for the customer id and the user type.
     */
    private static final String ARG_PARAM1 = "Id";
    private static final String ARG_PARAM2 = "userType";
    /**
     * This field is static, so every instance uses the value from the most recent newInstance
     * call; onCreate puts back this instance's value from the arguments bundle.
     */
    public static String user_type;
    /**
     * Stays 0 when the fragment has no arguments, and 0 is then sent as the customer id.
     */
    private int mParam1;

    MainContract.Presenter presenter;
    private RecyclerView recyclerInvoiceList;
    private InvoiceListAdapter invoiceListAdapter;
    /**
     * The adapter holds this same List instance, so rows added here appear after
     * notifyDataSetChanged.
     */
    private List<InvoiceModel> invoiceModelList = new ArrayList<>();
    private Context context;
    private LinearLayout ll_empty;
    private TextView txtTotalAmount;
    private SharedPreferences mPRefs;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_outstanding, container, false);
        initView(rootView);
        return rootView;
    }


    /**
     * param1 goes into the arguments and is later sent as the customer id; userType goes into the
     * arguments and the static field.
     */
    public static OutStandingFragment newInstance(int param1,String userType) {
        OutStandingFragment fragment = new OutStandingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        user_type = userType;
        args.putString(ARG_PARAM2, userType);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View view) {

        // Missing keys fall back to 0 for the organisation id and to empty strings for the rest,
        // and those values are passed on unchanged.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(context);
        int organisationId = mPRefs.getInt("ORGANISATION_ID", 0);
        String userId = mPRefs.getString("USER_ID", "");
        String companyId = mPRefs.getString("COMPANY_ID", "");
        String token = mPRefs.getString("TOKEN", "");
        String parameter = String.valueOf(mParam1);
        txtTotalAmount = view.findViewById(R.id.txtTotalAmount);
        ll_empty = view.findViewById(R.id.ll_empty);

        Log.d("UserId","UserId"+userId);
        Log.d("comp_id","comp_id"+mParam1);
        Log.d("org_id","org_id"+organisationId);
        Log.d("companyId","org_id"+companyId);
        // With no stored token, this is just Bearer followed by a space.
        String auth = "Bearer "+token;

        // The call is asynchronous. The adapter below is attached before the response fills the
        // same list, emptied of rows an earlier view showed.
        invoiceModelList.clear();
        // Each view creation builds a new presenter and interactor, which capture the static
        // user_type as it stands at that moment.
        presenter = new MainPresenterImpl(this,new IntractorImpl(String.valueOf(organisationId),userId,companyId,parameter,auth,user_type));
        if (Utils.isOnline(context))
        {
            presenter.requestDataFromServer();
        }else
        {
            // Offline, no request is made. Because onResume reloads only a non-empty list, nothing
            // is fetched again until the view is created anew.
            Utils.noInternetDialog(context);
        }

        recyclerInvoiceList = view.findViewById(R.id.recyclerInvoiceList);
        RecyclerView.LayoutManager lManager = new LinearLayoutManager(context);
        recyclerInvoiceList.setLayoutManager(lManager);

        invoiceListAdapter = new InvoiceListAdapter(invoiceModelList);
        recyclerInvoiceList.setAdapter(invoiceListAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Back on a shown list, its rows are emptied and loaded again; a reload appends to an
        // empty list instead of duplicating rows.
        if(invoiceModelList !=null && !invoiceModelList.isEmpty()) {
            invoiceModelList.clear();
            invoiceListAdapter.notifyDataSetChanged();
            if (Utils.isOnline(context))
            {
                presenter.requestDataFromServer();
            }else
            {
                Utils.noInternetDialog(context);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            // The argument stored in the bundle takes precedence; the static value is used only
            // when that key is missing.
            user_type = getArguments().getString(ARG_PARAM2, user_type);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void showProgress() {

        Utils.showProgressDialog(context,"");
    }

    @Override
    public void hideProgress() {

        Utils.dismissProgressDialog();
    }

    @Override
    public void setDataToRecyclerView(List<InvoiceModel> invoiceModels) {

        // IntractorImpl passes null when the body or its data is missing.
        if(invoiceModels !=null) {

            ll_empty.setVisibility(View.GONE);

            // Rows are appended, not replaced; initView and onResume clear the list.
            invoiceModelList.addAll(invoiceModels);
            float amount = 0;

            // Sums the pending amounts over the whole list, not only this batch, and updates the
            // label on each pass. With amounts 100 and 250.5, the label ends on the formatted
            // 350.5. An empty list leaves the label as it was.
            for (int i=0;i<invoiceModelList.size();i++)
            {
                amount += invoiceModelList.get(i).getPendingAmount();
                txtTotalAmount.setText(Utils.getFormattedCurrencyString(mPRefs,amount));
            }

            // Visibility depends on this batch's size, so an empty batch hides the list even if
            // earlier rows remain in it.
            if(invoiceModels.size() == 0)
            {
                recyclerInvoiceList.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            }
            else
            {
                recyclerInvoiceList.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }

            invoiceListAdapter.notifyDataSetChanged();
        }
        else
        {
            ll_empty.setVisibility(View.VISIBLE);
            Toast.makeText(context, "Somethings went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponseFailure(Throwable throwable) {


    }
}
