/*
 * Lets the user pick a from-dealer and a to-dealer from the active suppliers in the local
 * database. It fetches the from-dealer's invoices from the server and diverts a tapped invoice
 * after a confirm dialog. The ViewModel holds the supplier list, both choices and an invoices
 * LiveData. Choosing a from-dealer runs getInvoices on a worker thread that posts the list back,
 * and the observer rebuilds the RecyclerView adapter. A confirmed diversion posts to the server,
 * shows the reply message, then refetches so the list reflects the change.
 */
package com.fenratec.salestrendz.diversion.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.databinding.ActivityDiversionBinding;
import com.fenratec.salestrendz.diversion.adapter.InvoiceViewAdapter;
import com.fenratec.salestrendz.diversion.viewmodel.DiversionActivityViewModel;
import com.fenratec.salestrendz.model.SupplierModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Diversion: moves invoices of one dealer (supplier) to another. Pick the from-dealer and the to-dealer, then
 * tap an invoice of the from-dealer and confirm.
 */
public class DiversionActivity extends AppCompatActivity {

    private ActivityDiversionBinding mBinding;
    private DiversionActivityViewModel viewModel;
    private SharedPreferences mPRefs;
    private TextView txtNoInvoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is set as listdata so the layout can read from it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_diversion);
        viewModel = new ViewModelProvider(this).get(DiversionActivityViewModel.class);
        mBinding.setListdata(viewModel);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        mBinding.txttitle.setText("Diversion");
        mBinding.btnback.setOnClickListener(v -> onBackPressed());

        // Inflates the diversion content into frameDiversion and attaches it there; the views
        // below are found in that content.
        View content = getLayoutInflater().inflate(R.layout.diversion_content, mBinding.frameDiversion, true);
        Spinner spFrom = content.findViewById(R.id.sp_from_dealer);
        Spinner spTo = content.findViewById(R.id.sp_to_dealer);
        RecyclerView recyInvoices = content.findViewById(R.id.recy_invoices);
        txtNoInvoice = content.findViewById(R.id.txt_no_invoice);
        recyInvoices.setLayoutManager(new LinearLayoutManager(this));

        // Spinner positions index this list, because names is built from it in the same order.
        viewModel.models = DatabaseHandler.getInstance(this).getSupplierActiveLists("");
        List<String> names = new ArrayList<>();
        for (SupplierModel model : viewModel.models) {
            names.add(model.getSup_name());
        }
        // One adapter feeds both spinners, so a position means the same dealer in either spinner.
        ArrayAdapter<String> dealerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names);
        spFrom.setAdapter(dealerAdapter);
        spTo.setAdapter(dealerAdapter);
        spFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinners also report their first selection, so the first dealer's invoices load
                // without a tap.
                viewModel.mSelectFromoDelear = viewModel.models.get(position);
                getInvoices();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only stored here; the to-dealer is checked when an invoice is tapped.
                viewModel.mSelectToDelear = viewModel.models.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        viewModel.invoices.observe(this, invoiceList -> {
            // Each new list replaces the adapter outright; an empty list shows txtNoInvoice
            // instead.
            txtNoInvoice.setVisibility(invoiceList.isEmpty() ? View.VISIBLE : View.GONE);
            recyInvoices.setAdapter(new InvoiceViewAdapter(invoiceList, this::confirmDiversion));
        });
    }

    private void getInvoices() {
        // When offline, a dialog is shown and no request starts, so the current list stays.
        if (!Utils.isOnline(this)) {
            Utils.noInternetDialog(this);
            return;
        }
        SupplierModel dealer = viewModel.mSelectFromoDelear;
        // The company id, user id and token are read from the default SharedPreferences.
        String query = "app/getDiversionInvoices?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid="
                + mPRefs.getString("USER_ID", "") + "&sup_id=" + dealer.getSup_id();
        String token = mPRefs.getString("TOKEN", "");
        // The request runs on a plain thread; postValue carries the list back to the main thread
        // for the observer.
        new Thread(() -> {
            List<JSONObject> invoiceList = new ArrayList<>();
            String result = WebAccess.executeGetRequest(query, token);
            try {
                // Only a reply starting with { is parsed. A null reply, any other reply, or one
                // with no result array gives an empty list, and a row that fails mid-way keeps the
                // rows read so far. Example: {"result":[{...},{...}]} yields two invoices.
                JSONArray rows = result != null && result.startsWith("{") ? new JSONObject(result).optJSONArray("result") : null;
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    invoiceList.add(rows.getJSONObject(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A late answer for a dealer no longer chosen is dropped, so it can't replace the chosen one's invoices.
            if (dealer == viewModel.mSelectFromoDelear) {
                viewModel.invoices.postValue(invoiceList);
            }
        }).start();
    }

    private void confirmDiversion(JSONObject invoice) {
        SupplierModel from = viewModel.mSelectFromoDelear, to = viewModel.mSelectToDelear;
        // Stops with a toast when no to-dealer is set or its getSup_id equals the from-dealer's by
        // ==.
        if (to == null || to.getSup_id() == from.getSup_id()) {
            Toast.makeText(this, "Select another dealer to divert to", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog names the invoice the same way the row does, comp_ord_id first.
        new AlertDialog.Builder(this)
                .setMessage("Divert invoice #" + invoice.optString("comp_ord_id", invoice.optString("ord_id")) + " from " + from.getSup_name() + " to " + to.getSup_name() + "?")
                .setPositiveButton("Divert", (dialog, which) -> divert(invoice.optString("ord_id"), from, to))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Sends ord_id as invoice_id, plus both dealer ids and the stored company and user ids.
     */
    private void divert(String invoiceId, SupplierModel from, SupplierModel to) {
        Map<String, String> params = new HashMap<>();
        params.put("invoice_id", invoiceId);
        params.put("from_sup_id", "" + from.getSup_id());
        params.put("to_sup_id", "" + to.getSup_id());
        params.put("comp_id", mPRefs.getString("COMPANY_ID", ""));
        params.put("logged_in_userid", mPRefs.getString("USER_ID", ""));
        String token = mPRefs.getString("TOKEN", "");
        new Thread(() -> {
            String result = WebAccess.executePostRequest("app/divertInvoice", params, token);
            // The toast falls back to this text when the reply is missing, does not start with {,
            // or has no message.
            String message = "Diversion failed";
            try {
                if (result != null && result.startsWith("{")) {
                    message = new JSONObject(result).optString("message", message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String finalMessage = message;
            // Back on the main thread, the toast shows and getInvoices reloads the from-dealer's
            // list, whatever the outcome.
            runOnUiThread(() -> {
                Toast.makeText(this, finalMessage, Toast.LENGTH_SHORT).show();
                getInvoices();
            });
        }).start();
    }
}
