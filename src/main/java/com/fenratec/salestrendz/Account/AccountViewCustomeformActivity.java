/*
 * Shows one account's custom-form field values as a vertical list. onCreate reads the company id
 * from the default shared preferences and binds the layout. It hides the header's done button,
 * makes back call finish, then calls setData. setData finds the account either directly from the
 * "account_id" extra or, when that extra is 0 or absent, by resolving the "id" and "account_type"
 * extras through the database. It then loads the field settings for the lower-cased account type,
 * filters them against the account with Utils.checkSelectIteam, and either fills the list or shows
 * the empty view.
 */
package com.fenratec.salestrendz.Account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenratec.salestrendz.Account.adapter.ViewAccountFormCustomeAdapter;
import com.fenratec.salestrendz.Account.model.AccountViewCustomeFormViewModel;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Account.model.ModelAccountCreateForm;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.ActivityAccountViewCustomeformBinding;

import java.util.List;

import org.json.JSONException;

public class AccountViewCustomeformActivity extends AppCompatActivity {
    ActivityAccountViewCustomeformBinding binding;
    public AccountViewCustomeFormViewModel viewModel;
    private LinearLayoutManager layoutManager;
    String comp_id;
    /**
     * Static, but reassigned from DatabaseHandler.getInstance on every onCreate before setData
     * uses it.
     */
    private static DatabaseHandler db;
    private SharedPreferences mPRefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to "" when no company id is stored, and is passed to every account lookup in
        // setData.
        comp_id = mPRefs.getString("COMPANY_ID", "");
        // The binding is created here, so every later use of binding depends on this step running
        // first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_view_customeform);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyview.setLayoutManager(layoutManager);

        binding.header.findViewById(R.id.txt_done).setVisibility(View.INVISIBLE);

        binding.header.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A JSONException from setData is only printed, and the screen stays with whatever
        // visibility was set before the failure.
        try {
            setData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setData() throws JSONException {

        Account_Model accountmodel = null;
        // An extra of 0, which is also the default when it is missing, selects the indirect lookup
        // below.
        if (getIntent().getIntExtra("account_id", 0) != 0) {
            accountmodel = db.getAccountByAccountId(getIntent().getIntExtra("account_id", 0), comp_id);
        } else {
            // The numeric "id" is turned into a string, so id 5 with type "Customer" calls
            // getAccountID("5", "Customer"), and the type is passed here without lower-casing.
            accountmodel = db.getAccountByAccountId(db.getAccountID(getIntent().getIntExtra("id", 0) + "", getIntent().getStringExtra("account_type")), comp_id);
        }
        List<ModelAccountCreateForm.Setting> getacountCustomFormFieldSetting;
        // A missing account_type becomes "", otherwise it is lower-cased, so "Customer" becomes
        // "customer" for the settings lookup.
        getacountCustomFormFieldSetting = db.getAcountCustomFormFieldSetting(mPRefs.getString("COMPANY_ID", ""), getIntent().getStringExtra("account_type") != null ? getIntent().getStringExtra("account_type").toLowerCase() : "");
        // Returns before the title is set, so accountmodel.name is never read when the account is
        // null.
        if (getacountCustomFormFieldSetting == null || accountmodel == null) {
            binding.recyview.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
            return;
        }
        binding.recyview.setVisibility(View.VISIBLE);
        binding.llEmpty.setVisibility(View.GONE);
        ((TextView) binding.header.findViewById(R.id.tv_title)).setText(accountmodel.name);
        List<ModelAccountCreateForm.Setting> setData = Utils.checkSelectIteam(getacountCustomFormFieldSetting, accountmodel, false);
        // Settings can exist but still leave nothing to show after filtering, and that case also
        // falls back to the empty view.
        if (setData == null || setData.size() <= 0) {
            binding.recyview.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
        } else {
            ViewAccountFormCustomeAdapter adapter = new ViewAccountFormCustomeAdapter(setData, AccountViewCustomeformActivity.this);
            binding.recyview.setAdapter(adapter);
        }
    }
}
