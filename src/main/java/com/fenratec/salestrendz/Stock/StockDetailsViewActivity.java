/*
 * Lists the stock-take lines recorded for one account and visit, read as paged LiveData from
 * StockDetailsViewModel and shown through ViewStockTakeActivityAdapter. The account_id and
 * visit_id intent extras, both read as strings, go to the view model before its LiveData is
 * observed. Network state from the same view model feeds the adapter's status row.
 */
package com.fenratec.salestrendz.Stock;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Stock.ViewModel.StockDetailsViewModel;
import com.fenratec.salestrendz.databinding.ActivityStockDetailsViewBinding;

public class StockDetailsViewActivity extends AppCompatActivity {
    private ActivityStockDetailsViewBinding binding;
    private ViewStockTakeActivityAdapter madapter;
    public SharedPreferences mPRefs;
    private static DatabaseHandler db;
    private String TAG="StockDetailsViewActivity";
    StockDetailsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stock_details_view);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        db = DatabaseHandler.getInstance(this.getApplicationContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        viewModel = ViewModelProviders.of(this).get(StockDetailsViewModel.class);
        // Runs before getArticleLiveData below; the extras are passed as they come, and a missing
        // one arrives as null.
        viewModel.StockDetailsViewModel(this, mPRefs, db,getIntent().getStringExtra("account_id"),getIntent().getStringExtra("visit_id"));
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        madapter = new ViewStockTakeActivityAdapter(this);

        // If both the adapter's current list and the incoming list exist, the incoming items are
        // added onto the current list and that list is submitted again; otherwise the incoming
        // list, or null, replaces it.
        viewModel.getArticleLiveData().observe(this, pagedList -> {
            PagedList oldList = madapter.getCurrentList();
            if (pagedList != null && oldList != null) {
                oldList.addAll(pagedList);
                Log.e(TAG, "if condtiton");
                madapter.submitList(oldList);
            } else {
                Log.e(TAG, "else condtiton");
                madapter.submitList(pagedList);
            }
        });
        // Each state is passed on so the adapter can add, remove or refresh its trailing status
        // row.
        viewModel.getNetworkState().observe(this, networkState -> {
            madapter.setNetworkState(networkState);
        });
        binding.recyclerview.setAdapter(madapter);
    }
}
