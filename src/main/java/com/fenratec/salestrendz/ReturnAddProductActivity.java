/*
 * Collects a return in three steps. First, a multi-choice product list where each tick opens a
 * quantity dialog. Next, a submit that checks the input and posts form fields from a background
 * thread. Last, a response handler on the UI thread that copies the accepted return into local
 * tables. Ticks and quantities are written onto the ProductModel objects in products, and submit
 * reads them back from there. A non-zero cust_id selects the customer path throughout; otherwise
 * the supplier is used.
 */
package com.fenratec.salestrendz;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.ProductModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Returns (visit activity 4) of the customer "selected_cust_id" or supplier "selected_sup_id": tick the returned
 * products of the account's type (Table_Product) with their quantities, give the reason, and submit (wa/addReturn);
 * the server's return is then kept in SQLite (Table_Return and its detail rows) for the account's returns list.
 */
public class ReturnAddProductActivity extends AppCompatActivity {

    SharedPreferences mPRefs;
    DatabaseHandler db;
    /**
     * Row positions in the list view are indexes into this list, so it must not be reordered or
     * refiltered while the screen is open.
     */
    List<ProductModel> products = new ArrayList<>();
    ListView listView;
    EditText ev_comment;
    /**
     * cust_id decides the account: non-zero means customer, otherwise supplier, whatever sup_id
     * holds.
     */
    int cust_id, sup_id;
    String accountName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_add_product);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        db = DatabaseHandler.getInstance(getApplicationContext());
        cust_id = getIntent().getIntExtra("selected_cust_id", 0);
        sup_id = getIntent().getIntExtra("selected_sup_id", 0);
        // The account name is looked up once and reused for the subtitle and for the customer or
        // supplier name in the local return row.
        accountName = cust_id != 0 ? db.getCustomerDetails(cust_id).getCust_name() : db.getSupplierDetails(sup_id).getSup_name();
        ((TextView) findViewById(R.id.txt_subtitle)).setText(accountName);
        ev_comment = findViewById(R.id.ev_comment);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Products are filtered by the account's type ids and the stored organisation, with an
        // empty search string. The list order set here is what the click and dialog handlers rely
        // on.
        products.addAll(db.getProducts("", getIntent().getIntExtra("selected_cust_type_id", 0), getIntent().getIntExtra("selected_sup_type_id", 0), mPRefs.getInt("ORGANISATION_ID", 0)));
        List<String> names = new ArrayList<>();
        for (ProductModel product : products) {
            names.add(product.getProd_name());
        }
        findViewById(R.id.txt_empty).setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        listView = findViewById(R.id.listview);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isItemChecked already reflects this tap, so the model copies the new tick state.
                // An unticked product keeps its last quantity, but submit skips it.
                products.get(position).setSelected(listView.isItemChecked(position));
                if (listView.isItemChecked(position)) {
                    askQty(position);
                }
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** The returned quantity of a ticked product (1 unless changed); 0 unticks it. */
    void askQty(final int position) {
        final ProductModel product = products.get(position);
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Pre-filled with the product's current quantity, so a product ticked again shows its
        // earlier value.
        input.setText(String.valueOf(product.getProd_no_of_qty()));
        new AlertDialog.Builder(this).setTitle(product.getProd_name()).setView(input)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input counts as 0. Closing the dialog without OK keeps the tick
                        // and the previous quantity.
                        int qty = input.getText().toString().isEmpty() ? 0 : Integer.parseInt(input.getText().toString());
                        product.setProd_no_of_qty(qty);
                        // Zero unticks the row in both the model and the list view, so the two
                        // cannot disagree.
                        if (qty <= 0) {
                            product.setSelected(false);
                            listView.setItemChecked(position, false);
                        }
                    }
                }).show();
    }

    /**
     * Builds the request from the ticked products, then validates, then posts on a worker thread.
     */
    void submit() {
        final HashMap<String, String> params = new HashMap<>();
        final List<ProductModel> returned = new ArrayList<>();
        for (ProductModel product : products) {
            if (product.isSelected()) {
                // Ticked products become indexed form fields; the index is returned.size() before
                // the add, so the indexes have no gaps. For example, with the first and third
                // products ticked, the third sends products[1][prod_id] and
                // products[1][returns_qty].
                params.put("products[" + returned.size() + "][prod_id]", String.valueOf(product.getProd_id()));
                params.put("products[" + returned.size() + "][returns_qty]", String.valueOf(product.getProd_no_of_qty()));
                returned.add(product);
            }
        }
        final String reason = ev_comment.getText().toString().trim();
        // Checks run after the parameters are built, in order: a product, a reason, then
        // connectivity. The first failure stops submission.
        if (returned.isEmpty()) {
            Toast.makeText(this, "Please select a product", Toast.LENGTH_SHORT).show();
            return;
        }
        if (reason.isEmpty()) {
            ev_comment.setError("Please enter the reason");
            return;
        }
        if (!Utils.isOnline(this)) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        // Visit extras are optional and are sent as empty strings when missing.
        final String visitId = getIntent().getStringExtra("visit_id") != null ? getIntent().getStringExtra("visit_id") : "";
        final String visitTime = getIntent().getStringExtra("visit_intime") != null ? getIntent().getStringExtra("visit_intime") : "";
        params.put("cust_id", String.valueOf(cust_id));
        params.put("sup_id", String.valueOf(sup_id));
        // Same rule as elsewhere: "customer" when cust_id is non-zero, otherwise "supplier".
        params.put("user_type", cust_id != 0 ? "customer" : "supplier");
        params.put("comp_id", mPRefs.getString("COMPANY_ID", ""));
        params.put("org_id", String.valueOf(mPRefs.getInt("ORGANISATION_ID", 0)));
        params.put("logged_in_userid", mPRefs.getString("USER_ID", ""));
        params.put("reason", reason);
        params.put("visit_id", visitId);
        params.put("visit_intime", visitTime);
        Utils.showProgressDialog(this, "Please wait");
        // The post runs off the UI thread. Every result, including null, is passed back through
        // runOnUiThread, where the progress dialog is dismissed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String strRes = WebAccess.executePostRequest("wa/addReturn", params, mPRefs.getString("TOKEN", ""));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.dismissProgressDialog();
                        // returned, reason and the visit values are passed along so the local
                        // record matches what was sent.
                        onReturnResponse(strRes, returned, reason, visitId, visitTime);
                    }
                });
            }
        }).start();
    }

    /**
     * Stores the return locally only after the server accepts it, then closes with RESULT_OK so
     * the caller can refresh.
     */
    void onReturnResponse(String strRes, List<ProductModel> returned, String reason, String visitId, String visitTime) {
        if (strRes == null || strRes.isEmpty()) {
            Toast.makeText(this, "Something went wrong try again", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(strRes);
            // A missing or false "success" shows response.message when a response object is
            // present, otherwise the generic text.
            if (!jsonObject.optBoolean("success")) {
                Toast.makeText(this, jsonObject.optJSONObject("response") != null ? jsonObject.getJSONObject("response").optString("message") : "Something went wrong try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // The server's id for the new return keys the local return row and all its detail
            // rows.
            int returnsId = jsonObject.getJSONObject("response").getInt("result");
            // A local timestamp in a fixed yyyy-MM-dd HH:mm:ss pattern, used twice in the return
            // row.
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            // The values are positional. The account name goes into the customer or supplier slot
            // by the cust_id rule, and the other slot gets an empty string. USER_ID must be
            // numeric, since parseInt throws NumberFormatException, which this catch does not
            // handle.
            db.addReturn(returnsId, cust_id, cust_id != 0 ? accountName : "", sup_id, sup_id != 0 ? accountName : "", cust_id != 0 ? "customer" : "supplier", now,
                    "", "", "", "", now, "Returned", 0, reason, reason, Integer.parseInt(mPRefs.getString("USER_ID", "0")), mPRefs.getString("USER_FNAME", ""), "",
                    mPRefs.getInt("ORGANISATION_ID", 0), false, visitId, visitTime, "", Utils.getCurrentTimeActivity());
            // Each returned product gets a detail row with the quantity chosen in the dialog,
            // linked to the server's return id.
            for (ProductModel product : returned) {
                db.addReturnDetail(0, product.getProd_id(), product.getProd_name(), product.getProd_no_of_qty(), returnsId);
            }
            Toast.makeText(this, jsonObject.getJSONObject("response").optString("message"), Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        } catch (JSONException e) {
            Toast.makeText(this, "Something went wrong try again", Toast.LENGTH_SHORT).show();
        }
    }
}
