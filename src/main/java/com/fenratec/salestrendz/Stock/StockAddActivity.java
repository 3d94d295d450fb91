/*
 * Shows a searchable, paged list of products for one account and sends the rows the user picked
 * back through StockAddViewModel. The intent supplies account_id, type and account_name, plus a
 * serialized Account_Model when type is 15; these go to the view model once in onCreate, before
 * any list LiveData is requested. Each search string asks the view model for a new LiveData, and
 * track keeps only the latest one observed, so the adapter gets pages from a single query at a
 * time. Network state from the view model drives the adapter's status row.
 */
package com.fenratec.salestrendz.Stock;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Stock.ViewModel.StockAddViewModel;
import com.fenratec.salestrendz.databinding.ActivityStockAddBinding;

import org.json.JSONException;

public class StockAddActivity extends AppCompatActivity {
   String TAG = "StockAddActivity";
    ActivityStockAddBinding binding;
    StockAddViewModel viewModel;
    AddStockAdapter madapter;
    int callType;
    public SharedPreferences mPRefs;
    /**
     * Static field, reassigned on every onCreate with the value DatabaseHandler.getInstance
     * returns for the application context.
     */
    private static DatabaseHandler db;
    /**
     * Stays 0 when the intent has no account_id extra.
     */
    int SelectAccount_id=0;
    /**
     * Stays null unless type is 15 and the intent carries a model extra; it is passed to the view
     * model either way.
     */
    Account_Model LeadAccountModel;
    String keyword = "";
    /**
     * The LiveData whose observers track removes on the next search; a wildcard type is enough
     * because it is only used for removeObservers.
     */
    private LiveData<?> searchLiveData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_stock_add);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        SelectAccount_id = getIntent().getIntExtra("account_id",0);
        db = DatabaseHandler.getInstance(this.getApplicationContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        viewModel = ViewModelProviders.of(this).get(StockAddViewModel.class);

        callType = getIntent().getIntExtra("type", 0);

        // type 15: opened for a lead
        if (callType == 15) {
            if (getIntent().getSerializableExtra("model") != null) {
                LeadAccountModel = ((Account_Model) getIntent().getSerializableExtra("model"));
            }
            binding.tvTitle.setText(" Lead Product ");
        }
        // Gives the view model its context, preferences, database, account, type, count view and
        // lead model; this happens before getArticleLiveData is first called below.
        viewModel.setValueStockAddViewModel(this, mPRefs, db,SelectAccount_id, callType, binding.txtProductCnt,LeadAccountModel);
        binding.llApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = " To update the stock ?";

                if (callType == 15) {
                    msg = " To update the product ?";
                }
                final SweetAlertDialog sweetalertDialog = new SweetAlertDialog(StockAddActivity.this);
                sweetalertDialog.setTitleText("Are you sure !")
                        .setContentText(msg)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                try {
                                    // The apply button is disabled and relabelled before
                                    // submitting, so a second tap cannot start another submit
                                    // while this one runs; nothing in this method re-enables it.
                                    binding.llApply.setClickable(false);
                                    binding.llApply.setEnabled(false);
                                    binding.txtupdate.setText("Please wait");
                                    // Submits whatever list the adapter currently holds, which
                                    // comes from the most recent search only.
                                    viewModel.submitSelectListData(madapter.getCurrentList(),binding);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                sDialog.dismiss();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .show();
                // The buttons are looked up after show(), once the dialog's views exist, and then
                // get the round background.
                sweetalertDialog.showCancelButton(true);
                Button btnsave = sweetalertDialog.findViewById(R.id.confirm_button);
                Button btncancel = sweetalertDialog.findViewById(R.id.cancel_button);
                btnsave.setBackground(getResources().getDrawable(R.drawable.round_button));
                btncancel.setBackground(getResources().getDrawable(R.drawable.round_button));
            }
        });

        //Set Title value
        binding.tvDetails.setText(getIntent().getStringExtra("account_name"));


        // The same count view given to the view model is handed to the adapter.
        madapter = new AddStockAdapter(this, callType,binding.txtProductCnt);
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The list is cleared first, so the previous search's rows are not shown while the
                // new one loads.
                madapter.submitList(null);
                madapter.notifyDataSetChanged();
                keyword = newText;
                Log.d(TAG, "onQueryTextChange: "+keyword);
                // This runs on every text change, including when the text is cleared.
                // Each emission replaces the shown list; the previous search stops being observed.
                track(viewModel.getArticleLiveData(keyword)).observe(StockAddActivity.this, pagedList -> madapter.submitList(pagedList));
                return false;
            }
        });
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.relcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Initial load with an empty keyword; routing it through track registers this LiveData, so
        // the first search detaches its observer.
        track(viewModel.getArticleLiveData(keyword)).observe(this, pagedList -> madapter.submitList(pagedList));
        // Each state is passed on so the adapter can add, remove or refresh its trailing status
        // row.
        viewModel.getNetworkState().observe(this, networkState -> {
            madapter.setNetworkState(networkState);
        });
        binding.recyclerView.setAdapter(madapter);
    }

    /**
     * Call with each new LiveData before observing it: removes the observers this activity placed
     * on the previously tracked LiveData, records the new one and returns it unchanged so observe
     * can be chained. On the first call there is nothing to remove. removeObservers(this) only
     * affects observers bound to this activity as lifecycle owner.
     */
    private <T> LiveData<T> track(LiveData<T> liveData) {
        if (searchLiveData != null) {
            searchLiveData.removeObservers(this);
        }
        searchLiveData = liveData;
        return liveData;
    }
}
